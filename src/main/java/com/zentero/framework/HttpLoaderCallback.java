package com.zentero.framework;

import org.json.JSONObject;

public interface HttpLoaderCallback {
    // code: 1 answer, 2 I/O error, 3 timeout, 4 NullPointerException, 5 other exception, 6 SSL handshake failure
    public void callback(int code, JSONObject json);
}
