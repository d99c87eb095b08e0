/*
 * Receives the favorites-list HTTP reply and hands it to MusicFavoriteListActivity. A success body
 * goes to the JSON parser, and a failure leaves the list unchanged and rechecks the empty view.
 */
package com.dalvetro.nebulabuds.activity.Meditation;

import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;

class FavoriteListRequestCallback implements PZHttpCallBack {

    final MusicFavoriteListActivity activity;

    public FavoriteListRequestCallback(MusicFavoriteListActivity activity) {
        this.activity = activity;
    }

    /**
     * Static entry used by ObjectTaskRunnable. It updates views directly, so it must run on the UI
     * thread.
     */
    public static void runFailUpdate(FavoriteListRequestCallback callback) {
        callback.updateEmptyViewOnFail();
    }

    private void updateEmptyViewOnFail() {
        MusicFavoriteListActivity.callUpdateEmptyView(activity);
    }

    @Override
    public void success(String data) {
        // Parsing runs on whatever thread delivers the reply, and the parser posts each of its
        // view changes to the UI thread.
        MusicFavoriteListActivity.callParseFavoriteList(activity, data);
    }

    @Override
    public void fail(String error) {
        activity.runOnUiThread(() ->
                MusicFavoriteListActivity.callUpdateEmptyView(activity)
        );
    }
}
