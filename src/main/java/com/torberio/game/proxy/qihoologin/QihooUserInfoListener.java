/*
 * Single-method callback that is handed a QihooUserInfo object.
 */
package com.torberio.game.proxy.qihoologin;

public interface QihooUserInfoListener {
    public void onGotUserInfo(QihooUserInfo userInfo);
}
