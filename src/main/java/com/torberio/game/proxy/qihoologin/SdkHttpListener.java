/*
 * Listener that gets a response string through onResponse, or an onCancelled notice.
 */
package com.torberio.game.proxy.qihoologin;

public interface SdkHttpListener {
    public void onResponse(String res);
    public void onCancelled();
}
