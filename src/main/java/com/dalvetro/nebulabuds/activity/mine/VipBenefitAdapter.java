/*
 * Renders VipBenefitItem rows as a title and two stamp icons, a year stamp and a season stamp,
 * each shown or hidden by its own flag on the item. updateData swaps in a new list reference and
 * redraws every row.
 */
package com.dalvetro.nebulabuds.activity.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.mine.bean.VipBenefitItem;

import java.util.List;

/**
 * 会员权益页面列表适配器
 */
public class VipBenefitAdapter extends RecyclerView.Adapter<VipBenefitAdapter.ViewHolder> {
    private List<VipBenefitItem> dataList;

    public VipBenefitAdapter(List<VipBenefitItem> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_benefit, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VipBenefitItem item = dataList.get(position);
        holder.benefitTitle.setText(item.getTitle());
        // INVISIBLE hides a stamp but keeps its space in the layout. Both flags are applied on
        // every bind, so a reused row never keeps an old stamp.
        holder.stampYear.setVisibility(item.isYearChecked() ? View.VISIBLE : View.INVISIBLE);
        holder.stampSeason.setVisibility(item.isSeasonChecked() ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    public int getItemCount() {
        // A null list, whether from the constructor or from updateData, shows as an empty list.
        return dataList != null ? dataList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView benefitTitle;
        ImageView stampYear;
        ImageView stampSeason;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            benefitTitle = itemView.findViewById(R.id.benefitTitle);
            stampYear = itemView.findViewById(R.id.stampYear);
            stampSeason = itemView.findViewById(R.id.stampSeason);
        }
    }

    public void updateData(List<VipBenefitItem> newDataList) {
        // Stores the reference, not a copy, so later changes the caller makes to newDataList
        // appear at the next refresh.
        this.dataList = newDataList;
        notifyDataSetChanged(); // 刷新整个列表
    }


}
