/*
 * Feeds a RecyclerView with a two-line row per SimultaneousBean. The first line holds the
 * recognized words, and the second holds either the translation with a play button or a grey
 * placeholder while the translation is missing. Text sizes come from the recordSize setting on
 * each bind, and a divider separates rows except after the last one. The caller owns the list and
 * calls refresh after editing it, and play taps go to the listener from the constructor.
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

public class SimultaneousTextModeAdapter extends RecyclerView.Adapter<SimultaneousTextModeAdapter.ViewHolder> {

    public interface OnPlayClickListener {
        void onPlayClick(SimultaneousBean item, int position);
    }

    private final List<SimultaneousBean> items;
    private final OnPlayClickListener onPlayClickListener;

    public SimultaneousTextModeAdapter(List<SimultaneousBean> items, OnPlayClickListener onPlayClickListener) {
        this.items = items;
        this.onPlayClickListener = onPlayClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simultaneous_text_mode, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SimultaneousBean item = items.get(position);
        // The stored size defaults to 16 and the translation is set one step smaller, so the
        // default gives 16sp and 15sp.
        int textSize = Integer.parseInt(PZInfoUtils.getInstance().getInfo(Constants.recordSize, "16"));
        holder.originalTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        holder.translatedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 1);
        holder.originalTextView.setText(item.getWord());

        // The placeholder branch also clears the play listener, so a recycled holder cannot fire
        // for an earlier item.
        if (TextUtils.isEmpty(item.getTranslate())) {
            holder.translatedTextView.setText(holder.itemView.getContext().getString(R.string.translate_title));
            holder.translatedTextView.setTextColor(Color.parseColor("#A0A8B8"));
            holder.ivPlay.setVisibility(View.GONE);
            holder.ivPlay.setOnClickListener(null);
        } else {
            holder.translatedTextView.setText(item.getTranslate());
            holder.translatedTextView.setTextColor(item.getPlaying() ? Color.parseColor("#2D6BE2") : Color.parseColor("#697184"));
            holder.ivPlay.setVisibility(View.VISIBLE);
            holder.ivPlay.setImageResource(item.getPlaying() ? R.mipmap.play_1 : R.mipmap.play_0);
            // The lambda keeps the position from this bind.
            holder.ivPlay.setOnClickListener(view -> dispatchPlayClick(item, position, view));
        }

        // Hides the divider on the last row only; with 4 items, position 3 has none. Because this
        // depends on the count, appending an item needs the old last row rebound, which refresh
        // does.
        holder.divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    private void dispatchPlayClick(SimultaneousBean item, int position, View view) {
        if (onPlayClickListener != null) {
            onPlayClickListener.onPlayClick(item, position);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView originalTextView;
        final TextView translatedTextView;
        final ImageView ivPlay;
        final View divider;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            originalTextView = itemView.findViewById(R.id.tv_original);
            translatedTextView = itemView.findViewById(R.id.tv_translated);
            ivPlay = itemView.findViewById(R.id.iv_play);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
