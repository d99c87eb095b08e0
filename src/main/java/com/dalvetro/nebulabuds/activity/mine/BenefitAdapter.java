/*
 * Binds BenefitBean items to item_benefit rows, each showing a title, a description and an icon
 * for the membership benefits screen. The adapter works on the list reference passed in.
 * updateData refills that same list in place and redraws every row. updateItem replaces one entry
 * and redraws only that row.
 */
package com.dalvetro.nebulabuds.activity.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.mine.bean.BenefitBean;

import java.util.List;

/**
 * 会员点进来后 权益
 */
public class BenefitAdapter extends RecyclerView.Adapter<BenefitAdapter.BenefitViewHolder> {
    /**
     * This is the caller's own list, so updateData and updateItem also change it for the caller.
     */
    private final List<BenefitBean> dataList;
    private Context context;

    public BenefitAdapter(Context context, List<BenefitBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public BenefitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_benefit, parent, false);
        return new BenefitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BenefitViewHolder holder, int position) {
        BenefitBean item = dataList.get(position);
        holder.title.setText(item.getTitle());
        holder.desc.setText(item.getDesc());
        // getIconRes must return a drawable resource id.
        holder.icon.setImageResource(item.getIconRes());
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        return dataList != null ? dataList.size() : 0;
    }

    // ViewHolder 内部类
    public static class BenefitViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView desc;
        ImageView icon;

        public BenefitViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.benefit_title);
            desc = itemView.findViewById(R.id.benefit_desc);
            icon = itemView.findViewById(R.id.benefit_icon);
        }
    }

    /**
     * 动态更新适配器数据源
     */
    public void updateData(List<BenefitBean> newData) {
        // clear runs before addAll, so passing the adapter's own list as newData leaves it with
        // zero items.
        dataList.clear();
        dataList.addAll(newData);
        notifyDataSetChanged(); // 刷新整个列表
    }
    /**
     * 根据索引动态更新单个数据项
     */
    public void updateItem(int position, BenefitBean updatedItem) {
        // Positions outside 0 to size-1, including negative ones, are ignored, with no change and
        // no refresh.
        if (position >= 0 && position < dataList.size()) {
            dataList.set(position, updatedItem);
            notifyItemChanged(position); // 刷新指定项
        }
    }
}
