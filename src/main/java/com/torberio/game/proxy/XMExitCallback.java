/*
 * Single-method callback; sangoku passes one to GameProxy.exit and finishes its activity in
 * onExit.
 */
package com.torberio.game.proxy;

public interface XMExitCallback {
    public void onExit();
}
