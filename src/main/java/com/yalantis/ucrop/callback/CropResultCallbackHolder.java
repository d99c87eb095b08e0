/*
 * Keeps one shared CropResultCallback in a lazily created singleton, so one component can register
 * the callback with setCallback and another can fetch it later through getCallback.
 */
package com.yalantis.ucrop.callback;

public class CropResultCallbackHolder {
    private CropResultCallback callback;

    private static CropResultCallbackHolder instance;

    private CropResultCallbackHolder() { } // 单例模式，私有化构造函数

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized CropResultCallbackHolder getInstance() {
        if (instance == null) {
            instance = new CropResultCallbackHolder();
        }
        return instance;
    }

    public CropResultCallback getCallback() {
        return callback;
    }

    public void setCallback(CropResultCallback callback) {
        this.callback = callback;
    }
}
