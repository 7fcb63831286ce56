/*
 * Single-method callback that is handed a TokenInfo object.
 */
package com.torberio.game.proxy.qihoologin;

public interface TokenInfoListener {
    public void onGotTokenInfo(TokenInfo tokenInfo);
}
