/*
 * Shows music categories as a single-choice row of buttons and reports which one the user taps.
 * The selected index lives only in selectedPos. Binding styles each button from it, and a tap
 * moves it and rebinds just the old and new rows. The caller sets the listener to react to the
 * chosen MusicCategory and can swap the list with updateCategories.
 */
package com.dalvetro.nebulabuds.activity.Meditation.Adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.Meditation.bean.MusicCategory;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private List<MusicCategory> categories = new ArrayList<>();
    /**
     * Starts at 0, so the first category appears selected before any tap. updateCategories does
     * not reset it.
     */
    private int selectedPos = 0;
    private OnCategoryClickListener onCategoryClickListener;

    public interface OnCategoryClickListener {
        void onCategoryClick(MusicCategory category, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView btnCategory;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            btnCategory = itemView.findViewById(R.id.btnCategory);
        }
    }

    public CategoryAdapter(List<MusicCategory> categories) {
        this.categories = categories != null ? categories : new ArrayList<>();
    }

    @androidx.annotation.NonNull
    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new CategoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull CategoryAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MusicCategory category = categories.get(position);

        // 设置选中状态的样式
        if (selectedPos == position) {
            holder.btnCategory.setTextColor(Color.parseColor("#FFFFFF"));
            holder.btnCategory.setBackgroundResource(R.drawable.bg_music);
        } else {
            holder.btnCategory.setTextColor(Color.parseColor("#364153"));
            holder.btnCategory.setBackgroundResource(R.drawable.bg_video);
        }

        holder.btnCategory.setText(category.getName());

        // 设置选中状态
        holder.btnCategory.setSelected(position == selectedPos);

        // 设置点击事件
        holder.btnCategory.setOnClickListener(v -> {
            // Saving the old index first lets both rows be redrawn. For example, with 0 selected,
            // tapping 3 rebinds 0 in the unselected style and 3 in the selected one. Tapping the
            // row that is already selected notifies that same row twice.
            int previousPos = selectedPos;
            selectedPos = position;

            // 通知适配器更新视图
            notifyItemChanged(previousPos);
            notifyItemChanged(selectedPos);

            if (onCategoryClickListener != null) {
                onCategoryClickListener.onCategoryClick(category, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void updateCategories(List<MusicCategory> newCategories) {
        this.categories = newCategories != null ? newCategories : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.onCategoryClickListener = listener;
    }
}
