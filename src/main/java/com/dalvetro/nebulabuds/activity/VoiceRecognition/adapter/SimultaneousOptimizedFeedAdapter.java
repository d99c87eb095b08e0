/*
 * Feeds a RecyclerView with one row per SimultaneousBean, plus one optional trailing row for
 * in-progress text. A sentence row shows the recognized words, and once a translation exists it
 * also shows the translation and a play button. The caller owns the list and calls refresh after
 * changing it. setDraftText and clearDraftText add or remove the trailing row, which getItemCount
 * counts only while the draft is non-empty. Text sizes are re-read from PZInfoUtils on every bind,
 * and play taps go to the listener given at construction.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.SimultaneousBean;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.util.List;

public class SimultaneousOptimizedFeedAdapter extends RecyclerView.Adapter<SimultaneousOptimizedFeedAdapter.ViewHolder> {
    /**
     * Colour of the original text in every row, and of the translation while it is not playing.
     */
    private static final int COLOR_NORMAL = Color.parseColor("#2D6BE2");
    private static final int COLOR_PLAYING = Color.parseColor("#FF9D48");

    /**
     * Receives play taps with the bound item and the adapter position it had when the row was
     * bound.
     */
    public interface OnPlayClickListener {
        void onPlayClick(SimultaneousBean item, int position);
    }

    /**
     * Held by reference, so the caller's edits appear only after refresh or another notify call.
     */
    private final List<SimultaneousBean> items;
    private final OnPlayClickListener onPlayClickListener;
    /**
     * Trimmed in-progress text, where empty means there is no draft row; setDraftText maps null to
     * empty, so this is never null.
     */
    private String draftText = "";

    public SimultaneousOptimizedFeedAdapter(List<SimultaneousBean> items, OnPlayClickListener onPlayClickListener) {
        this.items = items;
        this.onPlayClickListener = onPlayClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fate_l, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions 0 to size-1 are sentences, and the single extra position is the draft. For
        // example, 3 items and draft "hel" give 4 rows, and position 3 binds the draft.
        if (position < items.size()) {
            bindSentence(holder, items.get(position), position);
        } else {
            bindDraft(holder);
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + (TextUtils.isEmpty(draftText) ? 0 : 1);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void clearDraftText() {
        // Skips a full rebind when there is no draft row to remove.
        if (TextUtils.isEmpty(draftText)) {
            return;
        }
        draftText = "";
        notifyDataSetChanged();
    }

    public void setDraftText(String draftText) {
        // Trimming turns whitespace-only input such as "  " into empty text, so the draft row
        // disappears instead of showing a blank line.
        this.draftText = draftText == null ? "" : draftText.trim();
        notifyDataSetChanged();
    }

    private void bindSentence(@NonNull ViewHolder holder, SimultaneousBean item, int position) {
        int originalSize = parseTextSize(Constants.recordSize, "14");
        int translatedSize = parseTextSize(Constants.translateRecordSize, "20");
        holder.originalTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, originalSize);
        holder.translatedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, translatedSize);
        holder.originalTextView.setText(item.getWord());
        holder.originalTextView.setTextColor(COLOR_NORMAL);
        // Holders are recycled between draft and sentence rows, so the opacity that bindDraft
        // lowers must be restored here.
        holder.simultaneousRv.setAlpha(1f);

        // Without a translation only the original shows, and the listener is cleared so a recycled
        // holder cannot fire for an earlier item.
        if (TextUtils.isEmpty(item.getTranslate())) {
            holder.translatedTextView.setVisibility(View.GONE);
            holder.ivPlay.setVisibility(View.GONE);
            holder.ivPlay.setOnClickListener(null);
            return;
        }

        holder.translatedTextView.setVisibility(View.VISIBLE);
        holder.translatedTextView.setText(item.getTranslate());
        holder.translatedTextView.setTextColor(item.getPlaying() ? COLOR_PLAYING : COLOR_NORMAL);
        holder.ivPlay.setVisibility(View.VISIBLE);
        holder.ivPlay.setImageResource(item.getPlaying() ? R.mipmap.play_1 : R.mipmap.play_0);
        // The lambda keeps the position from this bind; refresh rebinds every row, which renews
        // it.
        holder.ivPlay.setOnClickListener(view -> dispatchPlayClick(item, position, view));
    }

    private void bindDraft(@NonNull ViewHolder holder) {
        int originalSize = parseTextSize(Constants.recordSize, "14");
        holder.originalTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, originalSize);
        holder.originalTextView.setText(draftText);
        holder.originalTextView.setTextColor(COLOR_NORMAL);
        holder.translatedTextView.setVisibility(View.GONE);
        holder.ivPlay.setVisibility(View.GONE);
        holder.ivPlay.setOnClickListener(null);
        // The draft row is drawn at 72% opacity to set it apart from finished sentences.
        holder.simultaneousRv.setAlpha(0.72f);
    }

    private void dispatchPlayClick(SimultaneousBean item, int position, View view) {
        if (onPlayClickListener != null) {
            onPlayClickListener.onPlayClick(item, position);
        }
    }

    /**
     * Parses a stored size string, and falls back to the default when the stored value is not
     * numeric. For example, a stored "big" with default "14" yields 14. The default itself must
     * parse.
     */
    private int parseTextSize(String key, String defaultValue) {
        try {
            return Integer.parseInt(PZInfoUtils.getInstance().getInfo(key, defaultValue));
        } catch (NumberFormatException ignored) {
            return Integer.parseInt(defaultValue);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView originalTextView;
        final TextView translatedTextView;
        final ImageView ivPlay;
        final View simultaneousRv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            originalTextView = itemView.findViewById(R.id.speech_text_view);
            translatedTextView = itemView.findViewById(R.id.translate);
            ivPlay = itemView.findViewById(R.id.iv_play);
            simultaneousRv = itemView.findViewById(R.id.play);
        }
    }
}
