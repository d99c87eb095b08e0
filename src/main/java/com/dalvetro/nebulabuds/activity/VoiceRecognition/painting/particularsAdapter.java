/*
 * Lists painitngBean items as rows: each bean's text goes in TvTime and its translation in TvText.
 * The list is kept by reference, so refills made by the owner appear once the adapter is notified
 * or replaced. A click listener that reports a row position can be stored on the adapter.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.painting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;

import java.util.List;

public class particularsAdapter extends RecyclerView.Adapter<particularsAdapter.ViewHolder>{
    private OnItemClickListener onItemClickListener;
    private List<painitngBean> paintBeans;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the particulars_item row without attaching it; RecyclerView attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.particulars_item, parent, false);
        return new ViewHolder(view);
    }


    // 点击回调
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Reports the adapter position of a clicked row, not the bean itself.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        painitngBean paintBean = paintBeans.get(position);
        // Although it is named TvTime, this view shows the source text here, not a time.
        holder.TvTime.setText(paintBean.getText());
        holder.TvText.setText(paintBean.getTranslate());
    }

    /**
     * Finds each row's views once; LvYour is found but not read by this adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView TvTime;
        TextView TvText;
        LinearLayout LvYour;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // 初始化视图组件
            TvTime = (TextView) itemView.findViewById(R.id.TvTime);
            TvText = (TextView) itemView.findViewById(R.id.TvText);
            LvYour = (LinearLayout) itemView.findViewById(R.id.LvYour);
        }
    }

    public particularsAdapter(List<painitngBean> paintBeans) {
        this.paintBeans = paintBeans;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return paintBeans != null ? paintBeans.size() : 0;
    }
}
