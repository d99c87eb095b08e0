package com.dalvetro.nebulabuds.activity.Meditation;

import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;

/**
 * Callback for the favorite list request. Parsing happens on the calling thread. On failure, only
 * the empty view is refreshed, and that refresh runs on the UI thread.
 */
class MusicFavoriteListActivity$1 implements PZHttpCallBack {

    final MusicFavoriteListActivity activity;

    public MusicFavoriteListActivity$1(MusicFavoriteListActivity activity) {
        this.activity = activity;
    }

    public static void runFailUpdate(MusicFavoriteListActivity$1 callback) {
        callback.updateEmptyViewOnFail();
    }

    private void updateEmptyViewOnFail() {
        MusicFavoriteListActivity.callUpdateEmptyView(activity);
    }

    @Override
    public void success(String data) {
        MusicFavoriteListActivity.callParseFavoriteList(activity, data);
    }

    @Override
    public void fail(String error) {
        activity.runOnUiThread(() ->
                MusicFavoriteListActivity.callUpdateEmptyView(activity)
        );
    }
}
