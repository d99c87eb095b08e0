/*
 * Feeds a ListView-style widget with BleBean rows that show each device's name and address, and
 * reports taps through a listener. Rows reuse recycled views, and each row keeps its looked-up
 * child views in a ViewHolder stored as the view's tag.
 */
package com.dalvetro.nebulabuds.activity.ble;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvetro.nebulabuds.R;

import java.util.ArrayList;

public class BleListAdapter             extends BaseAdapter {
    private Context context;
    /**
     * Held by reference. getCount and getView read it directly, so edits to the list appear after
     * the adapter is told the data changed.
     */
    ArrayList<BleBean> bleBeans;
    private OnItemClickListener onItemClickListener;


    public BleListAdapter(Context context, ArrayList<BleBean> bleBeans) {
        this.context = context;
        this.bleBeans = bleBeans;
    }

    public static class ViewHolder {
        TextView name_tv,add_tv;
        RelativeLayout RvSpoken;
    }

    @Override
    public int getCount() {
        return bleBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return bleBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change if the list is reordered.
        return i;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final BleBean translateHistory = bleBeans.get(i);
        ViewHolder viewHolder;
        // A null view means there is nothing to recycle. In that case the row is inflated, its
        // children are found once and kept in the tag. Otherwise the tag already holds them.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.ble_list_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.name_tv = (TextView) view.findViewById(R.id.name_tv);
            viewHolder.add_tv = (TextView) view.findViewById(R.id.add_tv);
            viewHolder.RvSpoken = (RelativeLayout) view.findViewById(R.id.title_rv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.name_tv.setText(translateHistory.getName());
        viewHolder.add_tv.setText(translateHistory.getDeviceAddress());
        //设置点击事件
        viewHolder.RvSpoken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null)onItemClickListener.onItemClick(translateHistory);

            }

        });
        return view;
    }



    /**
     * 自定义监听器
     */
    public interface OnItemClickListener {
        void onItemClick(BleBean item);
    }

    /**
     * 设置监听器，界面调用
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener=onItemClickListener;
    }
}
