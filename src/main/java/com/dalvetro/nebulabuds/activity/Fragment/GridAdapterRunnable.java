/*
 * Holds a RecyclerView, a GridLayoutManager and an AiChatAdapter, and when run hands all three to
 * one of two static setup methods chosen by kind. Kind 0 goes to MusicFragment.bindLanguageList,
 * and any other value goes to MusicListActivity.setupRecyclerView.
 */
package com.dalvetro.nebulabuds.activity.Fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.activity.Music.MusicListActivity;
import com.dalvetro.nebulabuds.activity.aiWork.Adapter.AiChatAdapter;

public final class GridAdapterRunnable implements Runnable {
    public final int kind;
    public final RecyclerView recyclerView;
    public final GridLayoutManager layoutManager;
    public final AiChatAdapter adapter;

    public GridAdapterRunnable(RecyclerView recyclerView, GridLayoutManager layoutManager, AiChatAdapter adapter, int kind) {
        this.kind = kind;
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        // Only 0 is matched explicitly; every other kind, including negatives, takes the default
        // branch.
        switch (kind) {
            case 0:
                {
                    MusicFragment.bindLanguageList(recyclerView, layoutManager, adapter);
                    return;
                }
            default:
                {
                    MusicListActivity.setupRecyclerView(recyclerView, layoutManager, adapter);
                    return;
                }
        }
    }
}
