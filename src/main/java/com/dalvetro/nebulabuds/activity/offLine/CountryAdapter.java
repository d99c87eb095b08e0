/*
 * Shows language options as RecyclerView rows and reports a tapped row through an optional
 * callback. Because it extends ListAdapter, callers hand over whole lists with submitList, and
 * DiffUtil works out the row changes by comparing item codes and displayed text.
 */
package com.dalvetro.nebulabuds.activity.offLine;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;

public class CountryAdapter extends ListAdapter<CountryOption, CountryAdapter.VH> {
    public interface OnItemClick { void onClick(CountryOption item); }
    private final OnItemClick onItemClick;

    /**
     * Rows count as the same item when their codes match, and their contents count as equal when
     * both labels and the code match; folder and isFolder are not compared. All three strings must
     * be non-null, or equals throws a NullPointerException.
     */
    private static final DiffUtil.ItemCallback<CountryOption> DIFF_CALLBACK = new DiffUtil.ItemCallback<CountryOption>() {
        @Override public boolean areItemsTheSame(@NonNull CountryOption oldItem, @NonNull CountryOption newItem) { return oldItem.code.equals(newItem.code); }
        @Override public boolean areContentsTheSame(@NonNull CountryOption oldItem, @NonNull CountryOption newItem) {
            return oldItem.primary.equals(newItem.primary) && oldItem.secondary.equals(newItem.secondary) && oldItem.code.equals(newItem.code);
        }
    };

    public CountryAdapter(OnItemClick onItemClick) {
        super(DIFF_CALLBACK);
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params and leaves attaching it to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_option, parent, false);
        return new VH(v);
    }

    @Override public void onBindViewHolder(@NonNull VH holder, int pos) {
        CountryOption item = getItem(pos);

        // 模型已就绪的项用深色，否则用浅色
        if (item.isFolder) {
            holder.tvPrimary.setTextColor(Color.parseColor("#333333"));
            holder.tvSecondary.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.tvPrimary.setTextColor(Color.parseColor("#999999"));
            holder.tvSecondary.setTextColor(Color.parseColor("#999999"));
        }

        holder.tvPrimary.setText(item.primary);
        holder.tvSecondary.setText(item.secondary);

        // The listener is set again on each bind and captures this row's item, so a recycled view
        // reports its current item; with a null callback, taps do nothing.
        holder.itemView.setOnClickListener(v -> { if (onItemClick != null) onItemClick.onClick(item); });
    }

    /**
     * Looks up the two label views once for each inflated row, so binding does not search the view
     * tree again.
     */
    public static class VH extends RecyclerView.ViewHolder {
        TextView tvPrimary, tvSecondary;
        public VH(@NonNull View itemView) {
            super(itemView);
            tvPrimary = itemView.findViewById(R.id.tvPrimary);
            tvSecondary = itemView.findViewById(R.id.tvSecondary);
        }
    }
}
