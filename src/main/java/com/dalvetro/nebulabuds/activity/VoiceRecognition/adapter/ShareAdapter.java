/*
 * Shows share targets from a list of shareBean items, each row inflated from share_item with a
 * name and an icon. A row tap reports the item's own id, not its position, to the listener set
 * through setOnItemClickListener. The listener's handling therefore does not depend on list order.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.shareBean;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {
    /**
     * The list is kept as given, and a null list shows as empty.
     */
    private final List<shareBean> dataList;
    private Context context;
    private OnItemClickListener onItemClickListener;
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        ImageView IvCon;
        LinearLayout LvYour;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            IvCon = itemView.findViewById(R.id.IvCon);
            LvYour = itemView.findViewById(R.id.LvYour);
        }
    }

    public ShareAdapter(List<shareBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        shareBean item = dataList.get(position);
        holder.textView.setText(item.getName());
        // The icon is set as the view background, so it is stretched to the view's bounds rather
        // than scaled as an image source.
        holder.IvCon.setBackgroundResource(item.getIcon());
        // Clicks go through onShareItemClick, which does nothing until a listener is set.
        holder.itemView.setOnClickListener(view -> onShareItemClick(item, view));
    }

    private void onShareItemClick(shareBean item, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(item.getId());
        }
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

     public interface OnItemClickListener {
        /**
         * Receives shareBean.getId() of the tapped row.
         */
        void onItemClick(int id);
    }


}
