/*
 * Stateless Runnable whose run() only calls UserDataCallback.onFailureNoop.
 */
package com.dalvetro.nebulabuds.activity;

public final class UserDataActivityRunnable implements Runnable {
    @Override
    public final void run() {
        UserDataCallback.onFailureNoop();
    }
}
