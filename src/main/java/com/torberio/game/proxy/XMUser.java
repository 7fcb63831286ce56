/*
 * Holder for a logged-in user's identifiers, token and product code, with getters and no setters;
 * it is the type passed to XMUserListener.onLoginSuccess.
 */
package com.torberio.game.proxy;

public class XMUser {
    private String userID;
    private String channelID;
    private String token;
    private String channelUserId;
    private String productCode;

    /**
     * All five values are stored as given, with no null or empty checks.
     */
    public XMUser(String userID, String channelID, String token, String channelUserId, String productCode) {
        this.userID = userID;
        this.channelID = channelID;
        this.token = token;
        this.channelUserId = channelUserId;
        this.productCode = productCode;
    }

    public String getUserID() {
        return userID;
    }

    public String getChannelID() {
        return channelID;
    }

    public String getToken() {
        return token;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    /**
     * Returns the value passed to the constructor as productCode.
     */
    public String getProdcutCode() {
        return productCode;
    }
}
