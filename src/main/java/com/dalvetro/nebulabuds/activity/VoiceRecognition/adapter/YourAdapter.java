/*
 * Single-choice list of named items, each with an icon that Glide loads from iconHttp followed by
 * the item's icon value. selectedPosition, starting at 0, decides which row gets the highlighted
 * background and the activated state. A click moves the selection, rebinds the old and new rows,
 * then passes the clicked bean to the registered listener. getSelectedItem returns the name at the
 * current selection.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter;

import android.view.LayoutInflater;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.YourBean;

import java.util.List;

/**
 * 带图标的单选列表适配器。
 * <p>
 * 负责展示名称与图标，并在选中项发生变化时同步界面状态，
 * 通过回调把被点击的数据交给调用方。
 */
public class YourAdapter extends RecyclerView.Adapter<YourAdapter.ViewHolder> {
    /**
     * Prefix joined directly with each item's icon value to form the image address.
     */
    String iconHttp = "https://assets.example/icon/";

    /**
     * Stored as passed; getItemCount treats null as an empty list.
     */
    private final List<YourBean> dataList;
    private OnItemClickListener onItemClickListener; // 点击回调接口
    /**
     * Starts at 0, so the first row is highlighted before any click.
     */
    private int selectedPosition = 0; // 默认选中项

    private Context context;

    /**
     * ViewHolder 持有条目中的文本、图片及容器控件。
     */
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

    public YourAdapter(List<YourBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @NonNull
    @Override
    public YourAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.conclusion_item, parent, false);
        return new YourAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull YourAdapter.ViewHolder holder, int position) {
        //设置数据，点击选中事件监听器

        YourBean item = dataList.get(position);
        holder.textView.setText(item.getName());
        com.bumptech.glide.Glide.with(context)
                .load(iconHttp + item.getIcon())
                .into(holder.IvCon);
        if (position == selectedPosition) {
            // 选中状态背景高亮
            holder.LvYour.setBackgroundResource(R.drawable.your_bg2);
        } else {
            // 未选中状态背景
            holder.LvYour.setBackgroundResource(R.drawable.conclusion_bg);
        }

        //同步选中状态
        holder.itemView.setActivated(position == selectedPosition);

        //item的点击事件监听器
        holder.itemView.setOnClickListener(v -> handleItemClick(position, item, v));
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;  //如果数据集合非 null，则返回集合的大小；否则返回 0。
    }


    /**
     * Example: with row 0 selected, clicking row 3 rebinds rows 0 and 3, and row 3 gets your_bg2.
     * The listener is called after the refresh and is skipped when none is registered.
     */
    private void handleItemClick(int position, YourBean item, View v) {
        //处理item点击事件，设置选中位置
        //更新选中位置之前、之后的item
        int lastSelectedPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(lastSelectedPosition);
        notifyItemChanged(selectedPosition);

        //回调外部方法，将被选中的Item数据传给调用者
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(item);
        }
    }



    /**
     * Returns null when the selection falls outside the list, for example on an empty list.
     */
    public String getSelectedItem() {
        // 返回当前选中项的名称
        if (selectedPosition >= 0 && selectedPosition < dataList.size()) {
            return dataList.get(selectedPosition).getName();
        }
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // 注册点击回调
        this.onItemClickListener = listener;
    }

    /**
     * onItemClick receives the clicked bean itself, despite the parameter name.
     */
    public interface OnItemClickListener {
        void onItemClick(YourBean position);
    }
}
