/*
 * Callback carrying a typed result on success, or a message and exception on failure.
 */
package com.torberio.game.proxy;

public interface DoAfter<T> {
    public void afterSuccess(T result);
    public void afterFailed(String result, Exception e);
}
