/*
 * A one-shot observer that waits for device initialisation before listing for a WatchCallback. A
 * failed init asks DeviceManager to prepare the target device and keeps this observer registered.
 * A successful init lists through the controller, then unregisters. An error is reported to the
 * callback and also unregisters.
 */
package app.telvavio.task;

import java.util.List;

import observer.WatchListObserver;

import watchfile.WatchCallback;

import error.ErrorFactory;

import manager.DeviceManager;

public final class WatchListOnceCallback implements WatchListObserver {
    public final WatchListController controller;
    public final WatchCallback callback;

    public WatchListOnceCallback(WatchListController controller, WatchCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final void onError(int code) {
        WatchCallback callback = this.callback;
        if (callback != null) {
            // The error is built from the fixed values 13 and 12293 plus the reported code.
            callback.onFailed(ErrorFactory.buildError(13, 12293, code, null));
        }

        // Unregistering happens even when callback is null, so an error always ends this observer.
        DeviceManager.getInstance().callbackManager.unregisterObserver(this);
    }

    @Override
    public final void onInitResult(boolean success) {
        WatchListController list = this.controller;
        if (!success) {
            // getTargetDevice is static, so the device is looked up at the moment init fails.
            DeviceManager.getInstance().prepareDevice(WatchListController.getTargetDevice());
        } else {
            // The list goes to the same callback that later receives errors, so a caller gets
            // either a result or a failure through one object.
            list.listWatchList(this.callback);
        }

        // Unregistering only on success keeps this observer registered for the init result that
        // follows prepareDevice.
        if (success) {
            DeviceManager.getInstance().callbackManager.unregisterObserver(this);
        }
    }

    @Override
    public final void onStateChanged(boolean state) {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onListChanged(List list) {
    }

    @Override
    public final void onListLoaded(List list) {
    }
}
