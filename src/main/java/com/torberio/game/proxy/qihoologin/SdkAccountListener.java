/*
 * Callback pair: one takes an authorization code string, one takes an integer error code.
 */
package com.torberio.game.proxy.qihoologin;

public interface SdkAccountListener {
    public void onGotAuthorizationCode(String authorizationCode);
    public void onGotError(int errCode);
}
