/*
 * Drives swipe-away for the stacked cards: a swiped card moves from its position to the front of
 * the data list so the stack cycles, and while the top card is dragged the cards beneath it shift
 * and grow toward the next level. Only the three-argument constructor sets the list and adapter
 * that onSwiped needs.
 */
package com.dalvetro.nebulabuds.activity.recylerviewswper;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.activity.ble.Buds.BudsBean;

import java.util.List;

public class SwipeCardCallBack extends ItemTouchHelper.SimpleCallback {
    private List<BudsBean> mDatas;
    private UniversalAdapter adapter;
    private RecyclerView mRv;

    public SwipeCardCallBack(List<BudsBean> datas, UniversalAdapter adapter, RecyclerView mRv) {
        // Drag directions of 0 turn off reordering; swipes are accepted in all four directions.
        super(0, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);//初始化触摸移动
        mDatas = datas;
        this.adapter = adapter;
        this.mRv = mRv;


    }

    public SwipeCardCallBack(int dragDirs, int swipeDirs) {
        super(dragDirs, swipeDirs);
    }

    public SwipeCardCallBack() {
        super(0, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder viewHolder1) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // With [A, B, C, D] and D on top, swiping D gives [D, A, B, C], so the card goes to the
        // bottom of the stack instead of being deleted.
        BudsBean bean = mDatas.remove(viewHolder.getLayoutPosition());
        mDatas.add(0, bean);
        // Full rebind, which makes the layout manager lay out the last four items again.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        float maxDistance = recyclerView.getWidth() * 0.5f;//滑动的最大距离
        // Uses horizontal distance only; e.g. a 1000 px wide list gives maxDistance 500, and a dX
        // of -250 gives fraction 0.5.
        double fraction = Math.sqrt((dX * dX)) / maxDistance;//根据滑动距离计算百分比
        //防止卡片滑出界面后比过大出现负1
        if (fraction > 1) {
            fraction = 1f;
        }
        int childCount = recyclerView.getChildCount();//获取子view个数
        //循环动态改变子view的位置
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            //第几个view
            int level = childCount - i - 1;
            // With MAX_SHOW_COUNT at 4 only levels 1 and 2 move; the top card keeps the default
            // drag drawing.
            if (level > 0 && level < CardConfig.MAX_SHOW_COUNT - 1) {
                //第一个不动，动后面的，
                childAt.setTranslationY((float) (CardConfig.TRANS_V_GAP * level - CardConfig.TRANS_V_GAP * fraction));//view移动距离
                childAt.setScaleX((float) (CardConfig.SCALE_GAP * fraction + (1 - CardConfig.SCALE_GAP * level)));//view大小比例
                childAt.setScaleY((float) (CardConfig.SCALE_GAP * fraction + (1 - CardConfig.SCALE_GAP * level)));//view大小比例
            }
        }

    }
}
