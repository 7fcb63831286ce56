/*
 * Routes login requests to one of two subclass hooks, using a flag that flips on the first call,
 * so every later call on the same instance becomes a relogin.
 */
package com.torberio.game.proxy;

import android.app.Activity;

public abstract class AbstractUpdaterXMLoginer {
    private boolean loggedIn;

    abstract void doLogin(Activity act, XMLoginCallBack callback, String channelInfo);

    abstract void doRelogin(Activity act, XMLoginCallBack callback, String channelInfo);

    // 首次登录走 doLogin，之后走 doRelogin（切换账号）
    public void login(Activity act, XMLoginCallBack callback, String channelInfo) {
        if (loggedIn) {
            doRelogin(act, callback, channelInfo);
        } else {
            // Set before doLogin runs, so the next call goes to doRelogin even if the first login
            // fails or never answers.
            loggedIn = true;
            doLogin(act, callback, channelInfo);
        }
    }
}
