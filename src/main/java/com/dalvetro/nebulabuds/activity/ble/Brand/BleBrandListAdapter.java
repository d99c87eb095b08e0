/*
 * Supplies brand rows to an AdapterView through BaseAdapter, using the same row layout as the
 * RecyclerView brand adapter. getView reuses recycled row views through a ViewHolder kept in the
 * view's tag. It picks one of two image hosts from a stored setting, loads the brand image with
 * Glide and sets the name. A click on the row area forwards the bean to the listener from
 * setOnItemClickListener and records the position in listIndex.
 */
package com.dalvetro.nebulabuds.activity.ble.Brand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.util.ArrayList;

public class BleBrandListAdapter extends BaseAdapter{
    private Context context;

    int listIndex=0;
    ArrayList<BleBrandBean> bleBeans;
    public BleBrandListAdapter(Context context,ArrayList<BleBrandBean> bleBeans) {
        this.context = context;
        this.bleBeans=bleBeans;
    }

    @Override
    public int getCount() {
        return bleBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return bleBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so an id follows the position rather than the
        // brand if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BleBrandBean bleBean=bleBeans.get(position);
        bleBean.toString();
        ViewHolder holder;
        // Views are inflated and looked up only for a fresh row; a recycled row carries its holder
        // in the tag, so findViewById runs once per row view.
        if(convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.ble_brand_list_item,parent,false);
            holder=new ViewHolder();
            holder.name_tv=convertView.findViewById(R.id.name_tv);
            holder.rv_spoken=convertView.findViewById(R.id.rv_spoken);
            holder.name_iv=convertView.findViewById(R.id.name_iv);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        String imgUrl;
        // Reads the Constants.GDPRus setting with "1" as the default. When the value is "1" or
        // unset, the first host is used, and any other value selects the second.
        if(PZInfoUtils.getInstance().getInfo(Constants.GDPRus, "1").equals("1")){
            imgUrl="https://img-eu.example/";
        }else{
            imgUrl = "https://img-main.example/";
        }

        Glide.with(context).load(imgUrl + bleBean.getImage()).into(holder.name_iv);

        holder.name_tv.setText(bleBean.getBrandName());

        // A new listener is set on every getView call and replaces the one left from the row's
        // earlier position, so a click reports the bean now shown.
        holder.rv_spoken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(bleBean);
                }
                listIndex=position;
            }
        });
        return convertView;
    }

    /**
     * Caches the three row views so a recycled row skips the lookups.
     */
    public static class ViewHolder {
        TextView name_tv;
        RelativeLayout rv_spoken;
        ImageView name_iv;
    }

    /**
     * item点击事件
     */
    private OnItemClickListener onItemClickListener;      //声明接口全局变量

    //公开接口 点击事件   item点击事件接口
    public interface OnItemClickListener {
        //声明接口, 接口方法    根据需求设定
        void onItemClick(BleBrandBean bleBrandBean);
    }

    //set方法设置点击事件   item点击事件接口
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
