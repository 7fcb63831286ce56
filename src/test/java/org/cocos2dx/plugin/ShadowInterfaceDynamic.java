/*
 * Replaces InterfaceDynamic's static native result callbacks during tests. Each call ignores obj
 * and appends {"pay", ret, msg} or {"login", ret, msg, id, token} to the static results list,
 * which tests read oldest first and clear before each run.
 */
package org.cocos2dx.plugin;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the game's native side: records what the plugin hands back. */
@Implements(InterfaceDynamic.class)
public class ShadowInterfaceDynamic {
    static final List<Object[]> results = new ArrayList<Object[]>();

    @Implementation
    protected static void nativeOnPayResultDynamic(Object obj, int ret, String msg) {
        results.add(new Object[] {"pay", ret, msg});
    }

    @Implementation
    protected static void nativeOnLoginResultDynamic(Object obj, int ret, String msg, String id, String token) {
        results.add(new Object[] {"login", ret, msg, id, token});
    }
}
