/*
 * Shows the current play queue of Music entries and marks the track that is playing with animated
 * bars and red text. The playing track is stored in currentPlayingMusic and compared by title on
 * every bind, so setCurrentPlayingMusic redraws the whole list. Delete-button taps and row taps
 * both go through one listener interface. That interface receives only the row position and must
 * look up the Music in its own list.
 */
package com.dalvetro.nebulabuds.activity.Meditation.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.Meditation.bean.Music;
import com.dalvetro.nebulabuds.view.JumpingBarsView;

import java.util.List;

public class PlayingMusicAdapter extends RecyclerView.Adapter<PlayingMusicAdapter.ViewHolder> {
    private Context mContext;
    private List<Music> mData;
    /**
     * Null means nothing is playing, and then every row is drawn in the normal style.
     */
    private Music currentPlayingMusic; // 当前正在播放的音乐
    private onDeleteButtonListener monDeleteButtonListener;

    // 删除按钮和条目点击的监听接口
    public interface onDeleteButtonListener {
        void onClick(int position);
        void onItemClick(int position);
    }

    // 播放列表条目的holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPlayingIndicator;
        JumpingBarsView jumpingDots;
        TextView tvMusicTitle;
        TextView tvArtist;
        TextView tvExplicit;
        TextView tvVipTag;
        ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPlayingIndicator = itemView.findViewById(R.id.ivPlayingIndicator);
            jumpingDots = itemView.findViewById(R.id.jumpingDots);
            tvMusicTitle = itemView.findViewById(R.id.tvMusicTitle);
            tvArtist = itemView.findViewById(R.id.tvArtist);
            tvExplicit = itemView.findViewById(R.id.tvExplicit);
            tvVipTag = itemView.findViewById(R.id.tvVipTag);
            ivDelete = itemView.findViewById(R.id.ivDelete);
        }
    }

    public PlayingMusicAdapter(Context context, List<Music> data) {
        this.mContext = context;
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.playinglist_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Music music = mData.get(position);

        holder.tvMusicTitle.setText(music.title);
        holder.tvArtist.setText(music.introduction);

        if (music.isVip==true) {
            holder.tvVipTag.setVisibility(View.VISIBLE);
        } else {
            holder.tvVipTag.setVisibility(View.GONE);
        }

        // 判断是否为当前播放的音乐
        boolean isPlaying = currentPlayingMusic != null && music.title.equals(currentPlayingMusic.title);
        // INVISIBLE rather than GONE keeps the bars' space, so titles stay aligned whether a row
        // is playing or not.
        holder.jumpingDots.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
        // 如果正在播放，可以改变样式
        if (isPlaying) {
            holder.tvMusicTitle.setTextColor(mContext.getResources().getColor(android.R.color.holo_red_dark));
            holder.tvArtist.setTextColor(mContext.getResources().getColor(android.R.color.holo_red_light));
        } else {
            holder.tvMusicTitle.setTextColor(mContext.getResources().getColor(android.R.color.black));
            holder.tvArtist.setTextColor(mContext.getResources().getColor(android.R.color.darker_gray));
        }

        // 删除按钮点击
        holder.ivDelete.setOnClickListener(v -> {
            if (monDeleteButtonListener != null) {
                monDeleteButtonListener.onClick(position);
            }
        });

        // item点击
        holder.itemView.setOnClickListener(v -> {
            if (monDeleteButtonListener != null) {
                monDeleteButtonListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return mData != null ? mData.size() : 0;
    }

    // 设置当前播放的音乐
    public void setCurrentPlayingMusic(Music currentPlayingMusic) {
        this.currentPlayingMusic = currentPlayingMusic;
        // Any row may gain or lose the playing style, so all rows are rebound rather than just the
        // old and new ones.
        notifyDataSetChanged(); // 通知数据已改变
    }

    public void setOnDeleteButtonListener(onDeleteButtonListener listener) {
        this.monDeleteButtonListener = listener;
    }
}
