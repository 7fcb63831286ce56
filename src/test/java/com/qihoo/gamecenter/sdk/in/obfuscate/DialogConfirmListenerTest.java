/*
 * Checks that DialogConfirmListener's onClick reads its check box. When the box is unchecked, it
 * writes nothing under prompt_7 and calls the callback with null. When the box is checked, it
 * stores prompt_7 as false, leaves prompt_8 at its default, and accepts a null callback.
 */
package com.qihoo.gamecenter.sdk.in.obfuscate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogConfirmListenerTest {

    @Test
    public void checkedBoxTurnsThatPromptOffAndRunsTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = activity.getSharedPreferences(UITool.PREFS, 0);
        // Starts non-null, so the first assertion can tell a call with null apart from no call at
        // all.
        final String[] finished = {"not called"};
        CheckBox box = new CheckBox(activity);

        new DialogConfirmListener(box, activity, 7, "pay", new JSONObject(), data -> finished[0] = data)
                .onClick(null, 0);
        assertEquals(null, finished[0]);
        assertFalse("unchecked: the prompt stays", prefs.contains("prompt_7"));

        box.setChecked(true);
        new DialogConfirmListener(box, activity, 7, "pay", new JSONObject(), null).onClick(null, 0);
        assertFalse(prefs.getBoolean("prompt_7", true));
        // The default of true passes whether the key is absent or true, so this only proves prompt
        // 8 was not switched off.
        assertTrue(prefs.getBoolean("prompt_8", true));
    }
}
