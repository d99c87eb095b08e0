/*
 * Shows a list of FeatureItem entries in a RecyclerView, one item_vip_feature row per entry, and
 * reports row taps to a single registered listener. Callers replace the whole list through
 * setData. The adapter keeps its own copy, so changes to the caller's list are not seen until
 * setData is called again.
 */
package com.dalvetro.nebulabuds.activity.main.fragment.vipFrag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;

import java.util.ArrayList;
import java.util.List;

public class FeatureAdapter extends RecyclerView.Adapter<FeatureAdapter.VH> {

    private final List<FeatureItem> data = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(FeatureItem item, int position);
    }

    private OnItemClickListener listener;

    public static class VH extends RecyclerView.ViewHolder {
        FrameLayout iconWrap;
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvSubtitle;

        public VH(@NonNull View itemView) {
            super(itemView);
            iconWrap = itemView.findViewById(R.id.icon_wrap);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vip_feature, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The item and position are captured at bind time, so the listener receives the values
        // from the last bind of this row.
        FeatureItem item = data.get(position);
        holder.tvTitle.setText(item.title);
        holder.tvSubtitle.setText(item.subtitle);
        holder.ivIcon.setImageResource(item.iconRes);

        holder.itemView.setOnClickListener(v -> {
            // Taps made before a listener is registered are ignored.
            if (listener != null) listener.onItemClick(item, position);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    // --- Helper Methods ---

    public void setData(List<FeatureItem> items) {
        // Copies the given elements into the adapter's own list; passing null clears the list and
        // shows nothing.
        data.clear();
        if (items != null) data.addAll(items);
        // The whole list is redrawn because no per-item change information is tracked.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.listener = l;
    }

    // 工具方法：dp 转 px
    private static float dp(Context ctx, float dp) {
        // Converts dp to pixels by multiplying by the display density, so 8dp at a density of 2.0
        // gives 16px.
        return dp * ctx.getResources().getDisplayMetrics().density;
    }
}
