// Stand-in for the 360 game SDK (a sign-in and billing service): the callback through which it answers.
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
    public void onFinished(String data);
}
