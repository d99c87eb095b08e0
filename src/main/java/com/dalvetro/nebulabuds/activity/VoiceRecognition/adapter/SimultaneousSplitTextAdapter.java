/*
 * Feeds a RecyclerView with one text line per SimultaneousBean, in one of two modes fixed at
 * construction. In recognized mode it shows the item's words plus an optional trailing draft row.
 * In translation mode it shows translations, a placeholder while a translation is missing, and
 * optionally a play button. onBindViewHolder picks the branch from showRecognizedText, the item's
 * state and enablePlay, and getItemCount adds the draft row only in recognized mode. The caller
 * owns the list and calls refresh after editing it.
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

import java.util.List;

public class SimultaneousSplitTextAdapter extends RecyclerView.Adapter<SimultaneousSplitTextAdapter.ViewHolder> {
    /**
     * Applied on every bind, so recycled holders all share one size.
     */
    private static final int TEXT_MODE_CONTENT_SIZE_SP = 20;

    public interface OnPlayClickListener {
        void onPlayClick(SimultaneousBean item, int position);
    }

    private final List<SimultaneousBean> items;
    private final OnPlayClickListener onPlayClickListener;
    /**
     * Read only in translation mode; when false, no row shows a play button.
     */
    private final boolean enablePlay;
    /**
     * Fixes the mode for the adapter's lifetime: true shows item words and allows a draft row,
     * false shows translations.
     */
    private final boolean showRecognizedText;
    private String draftText = "";

    public SimultaneousSplitTextAdapter(List<SimultaneousBean> items, boolean showRecognizedText, boolean enablePlay, OnPlayClickListener onPlayClickListener) {
        this.items = items;
        this.showRecognizedText = showRecognizedText;
        this.enablePlay = enablePlay;
        this.onPlayClickListener = onPlayClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simultaneous_text_line, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_MODE_CONTENT_SIZE_SP);
        // A position past the last item exists only in recognized mode with a non-empty draft, so
        // it is the draft row. For example, 2 items plus a draft give 3 rows, and position 2 lands
        // here.
        if (showRecognizedText && position >= items.size()) {
            holder.contentTextView.setText(draftText);
            holder.contentTextView.setTextColor(Color.parseColor("#202634"));
            // Every branch that returns early hides the play view and clears its listener, because
            // the holder may have shown a button for another row.
            holder.playView.setVisibility(View.GONE);
            holder.playView.setOnClickListener(null);
            return;
        }

        SimultaneousBean item = items.get(position);
        if (showRecognizedText) {
            holder.contentTextView.setText(item.getWord());
            holder.contentTextView.setTextColor(Color.parseColor("#202634"));
            holder.playView.setVisibility(View.GONE);
            holder.playView.setOnClickListener(null);
            return;
        }

        String translate = item.getTranslate();
        // An empty or null translation shows the translate_title string in muted grey as a
        // placeholder.
        if (TextUtils.isEmpty(translate)) {
            holder.contentTextView.setText(holder.itemView.getContext().getString(R.string.translate_title));
            holder.contentTextView.setTextColor(Color.parseColor("#A0A8B8"));
            holder.playView.setVisibility(View.GONE);
            holder.playView.setOnClickListener(null);
            return;
        }

        holder.contentTextView.setText(translate);
        // Playing items are drawn in blue and the others in grey.
        holder.contentTextView.setTextColor(item.getPlaying() ? Color.parseColor("#2D6BE2") : Color.parseColor("#697184"));
        if (!enablePlay) {
            holder.playView.setVisibility(View.GONE);
            holder.playView.setOnClickListener(null);
            return;
        }

        holder.playView.setVisibility(View.VISIBLE);
        holder.playView.setImageResource(item.getPlaying() ? R.mipmap.play_1 : R.mipmap.play_0);
        holder.playView.setOnClickListener(view -> dispatchPlayClick(item, position, view));
    }

    @Override
    public int getItemCount() {
        return items.size() + (showRecognizedText && !TextUtils.isEmpty(draftText) ? 1 : 0);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void setDraftText(String draftText) {
        // In translation mode the draft is ignored, so draftText stays empty and no draft row is
        // ever counted.
        if (!showRecognizedText) {
            return;
        }
        // Trimming drops whitespace-only drafts, which removes the draft row.
        this.draftText = draftText == null ? "" : draftText.trim();
        notifyDataSetChanged();
    }

    public void clearDraftText() {
        if (showRecognizedText && !TextUtils.isEmpty(draftText)) {
            draftText = "";
            notifyDataSetChanged();
        }
    }

    /**
     * Stays false in translation mode, because setDraftText never stores a draft there.
     */
    public boolean hasDraftText() {
        return !TextUtils.isEmpty(draftText);
    }

    private void dispatchPlayClick(SimultaneousBean item, int position, View view) {
        if (onPlayClickListener != null) {
            onPlayClickListener.onPlayClick(item, position);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView contentTextView;
        final ImageView playView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            contentTextView = itemView.findViewById(R.id.tv_content);
            playView = itemView.findViewById(R.id.iv_play);
        }
    }
}
