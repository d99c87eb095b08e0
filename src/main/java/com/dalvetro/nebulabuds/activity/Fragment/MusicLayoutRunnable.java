/*
 * Bundles a recycler view, grid layout manager and adapter so that a later run can hand all three
 * to one of two static setup routines, picked by an integer case stored at construction.
 */
package com.dalvetro.nebulabuds.activity.Fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.activity.Music.MusicListActivity;
import com.dalvetro.nebulabuds.activity.aiWork.Adapter.AiChatAdapter;

public final class MusicLayoutRunnable
  implements Runnable
{
  public final GridLayoutManager layoutManager;
  public final AiChatAdapter adapter;
  /**
   * Selects the routine in run: 0 binds through MusicFragment, and any other value, such as 1 or
   * -1, goes to MusicListActivity.
   */
  public final int caseId;
  public final RecyclerView recyclerView;

  public MusicLayoutRunnable(RecyclerView recyclerView, GridLayoutManager layoutManager, AiChatAdapter adapter, int caseId) {
    this.caseId = caseId;
    this.recyclerView = recyclerView;
    this.layoutManager = layoutManager;
    this.adapter = adapter;
  }

  public final void run()
  {
    switch (caseId) {
    case 0: MusicFragment.bindLanguageList(recyclerView, layoutManager, adapter); break;
    default: MusicListActivity.setupRecyclerView(recyclerView, layoutManager, adapter); break;
    }
  }
}
