/*
 * Routes one click to one of several list adapters' click handlers. The kind code picks the
 * handler and decides what target and item must be. The stored position and the clicked view are
 * passed along unchanged. All fields are final, so a listener's routing is fixed once it is built.
 */
package com.dalvetro.nebulabuds.activity.Fragment.record;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.activity.Meditation.Adapter.CategoryAdapter;
import com.dalvetro.nebulabuds.activity.Meditation.bean.MusicCategory;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.BilingSimultaneousBean;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.SimultaneousBean;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.YourBean;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter.BilingSpeechAdapter;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter.SimultaneousOptimizedFeedAdapter;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter.SimultaneousSplitTextAdapter;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter.SimultaneousTextModeAdapter;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter.YourAdapter;
import com.dalvetro.nebulabuds.activity.main.fragment.vipFrag.FeatureAdapter;
import com.dalvetro.nebulabuds.activity.main.fragment.vipFrag.FeatureItem;
import com.dalvetro.nebulabuds.adapter.RvWallPaerAdapter;

public final class AdapterClickListener implements View.OnClickListener {

    /**
     * Selects the handler in onClick: 0 to 7 each map to one adapter, and any other value falls to
     * the default case.
     */
    public final int kind;
    public final Object target;
    public final Object item;
    public final int position;

    /**
     * Both constructors fill the same fields and differ only in argument order; this one takes
     * target, item, position, kind.
     */
    public AdapterClickListener(Object target, Object item, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.item = item;
        this.position = position;
    }

    /**
     * Takes the adapter, then position, then item, and ends in the same state as the other
     * constructor.
     */
    public AdapterClickListener(RecyclerView.Adapter target, int position, Object item, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Each case casts target and item to the types its handler expects, so a kind paired with
        // the wrong objects throws ClassCastException at click time, not at construction.
        switch (kind) {
            case 0:
                ((RecordAdapter) target).dispatchItemClick(position, (Records) item, v);
                break;
            case 1:
                CategoryAdapter.dispatchCategoryClick((CategoryAdapter) target, position, (MusicCategory) item, v);
                break;
            case 2:
                BilingSpeechAdapter.onSentenceClick((BilingSpeechAdapter) target, (BilingSimultaneousBean) item, position, v);
                break;
            case 3:
                SimultaneousOptimizedFeedAdapter.handlePlayClick((SimultaneousOptimizedFeedAdapter) target, (SimultaneousBean) item, position, v);
                break;
            case 4:
                SimultaneousSplitTextAdapter.handlePlayClick((SimultaneousSplitTextAdapter) target, (SimultaneousBean) item, position, v);
                break;
            case 5:
                SimultaneousTextModeAdapter.handlePlayClick((SimultaneousTextModeAdapter) target, (SimultaneousBean) item, position, v);
                break;
            case 6:
                YourAdapter.invokeItemClick((YourAdapter) target, position, (YourBean) item, v);
                break;
            case 7:
                FeatureAdapter.dispatchItemClick((FeatureAdapter) target, (FeatureItem) item, position, v);
                break;
            default:
                // Unlike the other cases, target here is a ViewHolder and item is the
                // RvWallPaerAdapter; any unmatched kind, including negatives, lands here.
                RvWallPaerAdapter.onDeleteClick((RecyclerView.ViewHolder) target, (RvWallPaerAdapter) item, position, v);
                break;
        }
    }
}
