/*
 * Mutable holder for a single access token string, set and read through plain accessors.
 */
package com.torberio.game.proxy.qihoologin;

public class TokenInfo {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
