/*
 * Process-wide holder, created eagerly when the class loads, for the token and user objects that
 * the login flow stores after a successful login, so that other code can read them through
 * getInstance.
 */
package com.torberio.game.proxy;

import com.torberio.game.proxy.qihoologin.QihooUserInfo;
import com.torberio.game.proxy.qihoologin.TokenInfo;

public class GlobeParams {

    private static GlobeParams instance = new GlobeParams();

    private TokenInfo tokenInfo;
    private QihooUserInfo userInfo;

    private GlobeParams() {
    }

    public static GlobeParams getInstance() {
        return instance;
    }

    public TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(TokenInfo token) {
        tokenInfo = token;
    }

    public QihooUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(QihooUserInfo user) {
        userInfo = user;
    }
}
