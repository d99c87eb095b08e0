/*
 * Lays out the last four adapter items as a centred stack, placing each card in the middle of the
 * list and then moving it down and shrinking it by its depth. Later positions are added later and
 * so drawn above earlier ones, which makes the last item the top card. Nothing scrolls, and each
 * layout pass scraps and rebuilds the whole stack.
 */
package com.dalvetro.nebulabuds.activity.recylerviewswper;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeCardLayoutManager extends RecyclerView.LayoutManager {
    int TRANS_Y_GAP;
    Context context;

    public SwipeCardLayoutManager(Context context) {
        super();
        // Its own 15 dp gap, computed apart from CardConfig.TRANS_V_GAP but equal to it.
        this.TRANS_Y_GAP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {

        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override

    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Every attached view goes to scrap first so the loop below can take it back from the
        // recycler.
        detachAndScrapAttachedViews(recycler);//让view处于未attach,可以回收
        //当前UI还是那四个，此时menager的几个数据变成了0
        int itemCount = getItemCount();//len
        // E.g. 10 items lays out positions 6 to 9, while 3 items lays out 0 to 2.
        int topPosition = itemCount > 4 ? itemCount - 4 : 0;//4
        for (int position = topPosition; position < itemCount; position++) {

            View itemView = recycler.getViewForPosition(position);
            addView(itemView);

            // Measure once we've attached it to the window so that
            // margins are handled properly.
            measureChildWithMargins(itemView, 0, 0);
            int widthSpace = getWidth() - getDecoratedMeasuredWidth(itemView);
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(itemView);
            // Equal leftover space on each side centres the card.
            layoutDecorated(itemView, widthSpace / 2, heightSpace / 2,
                    widthSpace / 2 + getDecoratedMeasuredWidth(itemView),
                    heightSpace / 2 + getDecoratedMeasuredHeight(itemView));
            // Depth counted from the end: the last position is level 1 and position itemCount-4 is
            // level 4.
            int level = itemCount - position;
            if ((level - 1) > 0) {
                if ((level - 1) < CardConfig.MAX_SHOW_COUNT) {
                    // Level 2 moves one gap down and scales to 0.95 once initConfig has set
                    // SCALE_GAP; level 4 moves three gaps and scales to 0.85.
                    itemView.setTranslationY(TRANS_Y_GAP * (level - 1));
                    itemView.setScaleX(1 - CardConfig.SCALE_GAP * (level - 1));
                    itemView.setScaleY(1 - CardConfig.SCALE_GAP * (level - 1));

                }
            } else {
                // Only level 1, the top card, gets here: level-2 is -1, so it moves up one gap and
                // scales to 1.05.
                itemView.setTranslationY(TRANS_Y_GAP * (level - 2));
                itemView.setScaleX(1 - CardConfig.SCALE_GAP * (level - 2));
                itemView.setScaleY(1 - CardConfig.SCALE_GAP * (level - 2));

            }
        }
    }

}
