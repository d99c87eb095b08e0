/*
 * An observer that reacts only to list changes, by asking its WatchListController to refresh.
 * Every other notification is ignored.
 */
package app.telvavio.task;

import java.util.List;

import observer.WatchListObserver;

public final class WatchListCallback implements WatchListObserver {
    public final WatchListController owner;

    public WatchListCallback(WatchListController owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(int code) {
    }

    @Override
    public final void onInitResult(boolean success) {
    }

    @Override
    public final void onListChanged(List list) {
        // The changed list is not passed on; refreshWatchList takes no argument.
        this.owner.refreshWatchList();
    }

    @Override
    public final void onListLoaded(List list) {
    }

    @Override
    public final void onStateChanged(boolean state) {
    }

    @Override
    public final void onReset() {
    }
}
