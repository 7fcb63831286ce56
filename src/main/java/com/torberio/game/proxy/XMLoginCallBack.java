/*
 * Receives a login result: the user on success, or a reason text on failure.
 */
package com.torberio.game.proxy;

public interface XMLoginCallBack {
    public void onSuccess(XMUser user);
    public void onFailed(String reason);
}
