/*
 * One object serves as item-tap, favorite-tap and pull-to-refresh listener, and forwards each
 * event to a static entry point on the owning activity. Tap events go to
 * MusicFavoriteListActivity, which builds two separate instances of this class, one for each
 * adapter listener. The refresh event goes to MeditationActivity instead.
 */
package com.dalvetro.nebulabuds.activity.Meditation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.Meditation.Adapter.FavoriteMusicAdapter;
import com.dalvetro.nebulabuds.activity.Meditation.bean.FavoriteMusicItem;

public final class FavoriteListListener implements FavoriteMusicAdapter.OnItemClickListener, FavoriteMusicAdapter.OnFavoriteClickListener, SwipeRefreshLayout.OnRefreshListener {
    public final BaseActivity activity;

    public FavoriteListListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override // com.dalvetro.nebulabuds.activity.Meditation.Adapter.FavoriteMusicAdapter.OnFavoriteClickListener
    public void onFavoriteClick(FavoriteMusicItem favoriteMusicItem, int position) {
        // Tapping the favorite icon unfavorites the item at that position.
        MusicFavoriteListActivity.callHandleFavoriteTap((MusicFavoriteListActivity) this.activity, favoriteMusicItem, position);
    }

    /**
     * An unlocked item starts the player and closes the favorites screen, while a locked one only
     * shows a short toast.
     */
    @Override // com.dalvetro.nebulabuds.activity.Meditation.Adapter.FavoriteMusicAdapter.OnItemClickListener
    public void onItemClick(FavoriteMusicItem favoriteMusicItem, int position) {
        MusicFavoriteListActivity.callHandleItemTap((MusicFavoriteListActivity) this.activity, favoriteMusicItem, position);
    }

    /**
     * Requires the stored activity to be a MeditationActivity; any other type throws
     * ClassCastException here.
     */
    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        MeditationActivity.callResetAndRefresh((MeditationActivity) this.activity);
    }
}
