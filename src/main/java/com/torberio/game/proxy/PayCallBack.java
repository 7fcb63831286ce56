/*
 * Callback reporting a payment outcome as a success or failure string.
 */
package com.torberio.game.proxy;

public interface PayCallBack {
    public void onSuccess(String successInfo);
    public void onFail(String failInfo);
}
