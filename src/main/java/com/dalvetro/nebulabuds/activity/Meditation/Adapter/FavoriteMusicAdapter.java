/*
 * Shows the user's favorite tracks, each with cover, title, introduction, formatted duration and
 * VIP tag, and lets the caller remove entries. Rows are drawn from the FavoriteMusicItem list
 * passed to the constructor, which the adapter holds and edits directly in removeItem. Row taps
 * and favorite-button taps go to two separate listeners. The adapter itself decides only whether a
 * row tap is passed on, based on its locked flag.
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

import com.bumptech.glide.Glide;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.Meditation.bean.FavoriteMusicItem;
import com.dalvetro.nebulabuds.activity.Meditation.util.Utils;

import java.util.List;

// 收藏音乐适配器
public class FavoriteMusicAdapter extends RecyclerView.Adapter<FavoriteMusicAdapter.ViewHolder> {
    private Context context;
    private List<FavoriteMusicItem> musicList;
    private OnFavoriteClickListener onFavoriteClickListener;
    private OnItemClickListener onItemClickListener;

    public interface OnFavoriteClickListener {
        void onFavoriteClick(FavoriteMusicItem item, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(FavoriteMusicItem item, int position);
    }

    public FavoriteMusicAdapter(Context context, List<FavoriteMusicItem> musicList) {
        this.context = context;
        this.musicList = musicList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_favorite_music, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FavoriteMusicItem item = musicList.get(position);

        holder.tvTitle.setText(item.getTitle());
        holder.tvArtist.setText(item.getIntroduction());
        // getDuration is multiplied by 1000 as a long before formatting, so large values cannot
        // overflow int arithmetic. For example, 90 becomes 90000.
        holder.tvDuration.setText(Utils.formatTime(item.getDuration() * 1000L));

        // 加载封面图片
        Glide.with(context)
                .load(item.getCover_image())
                .placeholder(R.drawable.img_ai_bg)
                .error(R.drawable.img_ai_bg)
                .into(holder.ivCover);

        // 设置收藏状态
        holder.btnFavorite.setImageResource(R.mipmap.ic_favorite_border2);

        // 根据锁定和VIP状态设置透明度
        if (item.isLocked() || item.isIs_vip()) {
            holder.itemView.setAlpha(0.6f);
        } else {
            holder.itemView.setAlpha(1.0f);
        }
        if (item.isIs_vip() == true) {
            holder.tvVip.setVisibility(View.VISIBLE);
        } else {
            holder.tvVip.setVisibility(View.GONE);
        }

        // 设置点击监听
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null && !item.isLocked()) {
                onItemClickListener.onItemClick(item, position);
            }
        });

        holder.btnFavorite.setOnClickListener(v -> {
            if (onFavoriteClickListener != null) {
                onFavoriteClickListener.onFavoriteClick(item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    public void removeItem(int position) {
        // Out-of-range positions are ignored. After a removal, the rows from that position onward
        // are rebound so their click handlers capture their new indices. For example, removing
        // position 1 from 4 items leaves 3 and rebinds from position 1.
        if (position >= 0 && position < musicList.size()) {
            musicList.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, musicList.size());
        }
    }

    /**
     * Holds the row's views, found once per inflated layout, so binding does not search the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView tvTitle;
        TextView tvArtist;
        TextView tvVip;
        TextView tvDuration;
        ImageView btnFavorite;

        public ViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.ivCover);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvArtist = itemView.findViewById(R.id.tvArtist);
            tvVip = itemView.findViewById(R.id.tvVip);
            tvDuration = itemView.findViewById(R.id.tvDuration);
            btnFavorite = itemView.findViewById(R.id.btnFavorite);
        }
    }

    public void setOnFavoriteClickListener(OnFavoriteClickListener listener) {
        this.onFavoriteClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
