/*
 * Contract for running an exit flow and reporting its outcome through an XMExitCallback.
 */
package com.torberio.game.proxy;

import android.app.Activity;

public interface XMExiter {
    public void exit(Activity activity, XMExitCallback callback);
}
