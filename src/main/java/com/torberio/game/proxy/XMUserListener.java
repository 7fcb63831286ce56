/*
 * Receives login success with an XMUser, login failure with a reason, and logout events.
 */
package com.torberio.game.proxy;

public interface XMUserListener {
    public void onLoginSuccess(XMUser user, Object customParams);
    public void onLoginFailed(String reason, Object customParams);
    public void onLogout(Object customParams);
}
