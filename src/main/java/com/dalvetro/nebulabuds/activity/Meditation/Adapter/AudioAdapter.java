/*
 * Shows a list of MusicItem rows in a RecyclerView, each with title, introduction, duration, cover
 * image, VIP tag and favorite button. The adapter keeps the list reference it is given rather than
 * a copy. updateMusicList replaces that reference and redraws everything, while addMoreMusic
 * appends in place and reports only the new range. Taps on a row or on the favorite button go to
 * listeners set through the two setters. The adapter never changes favorite state itself, so the
 * caller must update the item and rebind it for the icon to switch.
 */
package com.dalvetro.nebulabuds.activity.Meditation.Adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.Meditation.bean.MusicItem;

import java.util.ArrayList;
import java.util.List;

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.ViewHolder> {
    /**
     * Starts as an empty list so that getItemCount works even through the two-argument
     * constructor, which never assigns this field.
     */
    private List<MusicItem> musicList = new ArrayList<>();
    private OnMusicClickListener onMusicClickListener;
    private OnFavoriteClickListener onFavoriteClickListener;

    // 收藏点击监听器
    public interface OnFavoriteClickListener {
        /**
         * isFavorite is the requested new state, the opposite of the item's current flag, not the
         * state after a change.
         */
        void onFavoriteClick(MusicItem item, int position, boolean isFavorite);
    }

    // 音乐点击监听器
    public interface OnMusicClickListener {
        void onMusicClick(MusicItem item, int position);
    }

    // 简单的音频项数据类
    public static class AudioItem {
        public String title;
        public String desc;
        public String duration;
        public int imageRes;

        public AudioItem(String title, String desc, String duration, int imageRes) {
            this.title = title;
            this.desc = desc;
            this.duration = duration;
            this.imageRes = imageRes;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCover;
        TextView tvTitle;
        TextView tvDesc;
        TextView tvDuration;
        TextView tvVip;
        ImageView btnFavorite;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgCover = itemView.findViewById(R.id.imgCover);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvVip = itemView.findViewById(R.id.tvVip);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            tvDuration = itemView.findViewById(R.id.tvDuration);
            btnFavorite = itemView.findViewById(R.id.btnFavorite);
        }
    }

    /**
     * A null list becomes a new empty list, so later reads and appends need no null checks.
     */
    public AudioAdapter(List<MusicItem> musicList) {
        this.musicList = musicList != null ? musicList : new ArrayList<>();
    }

    /**
     * 创建一个空列表的适配器，传入的音频项不会被使用
     * @param audioItems 音频项列表（未使用）
     * @param isOldVersion 仅用于区分构造函数
     */
    public AudioAdapter(List<AudioItem> audioItems, boolean isOldVersion) {
    }

    @androidx.annotation.NonNull
    @Override
    public AudioAdapter.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio, parent, false);
        return new AudioAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull AudioAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MusicItem item = musicList.get(position);

        holder.tvTitle.setText(item.getTitle());
        holder.tvDesc.setText(item.getIntroduction());
        holder.tvDuration.setText(item.getFormattedDuration());

        // 使用Glide加载封面图片
        if (item.getCoverImage() != null && !item.getCoverImage().isEmpty()) {
            Glide.with(holder.itemView.getContext())
                    .load(item.getCoverImage())
                    .placeholder(R.drawable.bg_ai_chip)
                    .error(R.drawable.bg_ai_chip)
                    .into(holder.imgCover);
        } else {
            Glide.with(holder.itemView.getContext()).clear(holder.imgCover);
            holder.imgCover.setImageResource(R.drawable.bg_ai_chip);
        }

        // 设置收藏按钮状态
        if (holder.btnFavorite != null) {
            if (item.isFavorite()) {
                holder.btnFavorite.setImageResource(R.mipmap.ic_favorite_border2); // 已收藏图标
            } else {
                holder.btnFavorite.setImageResource(R.mipmap.ic_favorite_border); // 未收藏图标
            }

            // 设置收藏按钮点击事件
            holder.btnFavorite.setOnClickListener(v -> {
                if (onFavoriteClickListener != null) {
                    // The item is not modified here. For example, tapping an unfavorited item
                    // sends true, and the icon stays the same until the listener updates the item
                    // and the row is bound again.
                    boolean newState = !item.isFavorite();
                    onFavoriteClickListener.onFavoriteClick(item, position, newState);
                }
            });
        }

        // 设置整个item的点击事件
        holder.itemView.setOnClickListener(v -> {
            if (onMusicClickListener != null) {
                onMusicClickListener.onMusicClick(item, position);
            }
        });

        if (item.isVip() == true) {
            holder.tvVip.setVisibility(View.VISIBLE);
        } else {
            holder.tvVip.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    public void updateMusicList(List<MusicItem> newList) {
        // Stores the given list itself. Any row may differ, so the whole list is redrawn rather
        // than a range.
        this.musicList = newList != null ? newList : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addMoreMusic(List<MusicItem> newList) {
        if (newList != null && !newList.isEmpty()) {
            // Appending 5 items to a list of 10 records start 10 and reports positions 10 to 14 as
            // inserted, so existing rows are not rebound. A null or empty list does nothing.
            int start = musicList.size();
            musicList.addAll(newList);
            notifyItemRangeInserted(start, newList.size());
        }
    }

    public List<MusicItem> getMusicList() {
        return musicList;
    }

    public void setOnMusicClickListener(OnMusicClickListener listener) {
        this.onMusicClickListener = listener;
    }

    public void setOnFavoriteClickListener(OnFavoriteClickListener listener) {
        this.onFavoriteClickListener = listener;
    }
}
