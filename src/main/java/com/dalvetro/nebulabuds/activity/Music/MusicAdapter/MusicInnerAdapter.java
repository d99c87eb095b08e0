package com.dalvetro.nebulabuds.activity.Music.MusicAdapter;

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
import com.dalvetro.nebulabuds.activity.Music.utlis.Music;

import java.util.List;

/**
 * The language-learning tracks, one row each with icon and name. A tap hands the row's position
 * and track to the listener, which opens the player at that position.
 */
public class MusicInnerAdapter extends RecyclerView.Adapter<MusicInnerAdapter.ViewHolder> {
    private final List<Music> musicList;
    private final Context context;

    public interface OnItemClickListener {
        void onItemClick(int position, Music music);
    }

    private OnItemClickListener onItemClickListener;

    /**
     * The callers pass an empty type; the rows do not depend on it.
     */
    public MusicInnerAdapter(List<Music> musicList, String type, Context context) {
        this.musicList = musicList;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Music music = musicList.get(position);
        holder.name.setText(music.getName());
        // The icon comes from the same address the player loads it from.
        Glide.with(context).load("https://media-cn.example/images/" + music.getIcon()).into(holder.icon);
        // Fast taps are dropped by the listeners, so every tap is passed on here.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition(), music);
            }
        });
    }

    @Override
    public int getItemCount() {
        return musicList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}
