/*
 * Deletes a record row when it is swiped left, by handing the swiped position to
 * RecordAdapter.deleteItem.
 */
package com.dalvetro.nebulabuds.activity.Fragment.record;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
    private RecordAdapter mAdapter;

    public SwipeToDeleteCallback(RecordAdapter adapter) {
        // Enables no drag directions and only left swipes.
        super(0, ItemTouchHelper.LEFT);
        mAdapter = adapter;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false; // 我们不处理拖动事件
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Read at swipe time so that earlier removals are accounted for.
        int position = viewHolder.getAdapterPosition();
        mAdapter.deleteItem(position); // 调用Adapter的删除方法
    }
}
