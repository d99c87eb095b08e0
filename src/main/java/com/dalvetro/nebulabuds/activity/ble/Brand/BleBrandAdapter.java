/*
 * Shows a RecyclerView list of brands, each row with a name and a remote image, and highlights one
 * selected row. onCreateViewHolder inflates the row layout, and onBindViewHolder fills it through
 * InnerViewHolder.bind and tints the row by comparing its position with index. A click on the row
 * area stores that position in index and redraws every row with notifyDataSetChanged, so only the
 * clicked row keeps the tint. It then hands the position and bean to the listener set through
 * setOnItemClickListener. The constructor keeps the caller's list by reference, so getItemCount
 * and binding follow its current contents.
 */
package com.dalvetro.nebulabuds.activity.ble.Brand;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.Utils.Constants;

import java.util.ArrayList;

public class BleBrandAdapter extends RecyclerView.Adapter<BleBrandAdapter.InnerViewHolder> {

    /**
     * Position of the tinted row; it starts at 0, so the first row is highlighted before any
     * click.
     */
    int index=0;
    private Context context;   //上下文
    private ArrayList<BleBrandBean> bleBeans;

    //内部类ViewHolder
    public static class InnerViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private ImageView iv_icon;
        private RelativeLayout rv_spoken;
        /**
         * Image base taken from Constants.ImgUrl; bind puts it in front of each bean's image path.
         */
        String iconHttp = Constants.ImgUrl;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.name_tv);
            iv_icon = itemView.findViewById(R.id.name_iv);
            rv_spoken = itemView.findViewById(R.id.rv_spoken);
        }

        /**
         * Static accessor for a holder's row area, which is both the click target and the part
         * whose background is tinted.
         */
        public static RelativeLayout getRvSpoken(InnerViewHolder innerViewHolder) {
            return innerViewHolder.rv_spoken;
        }

        public void bind(BleBrandBean bleBrandBean, Context context) {

            tv_name.setText(bleBrandBean.getBrandName());
            // Glide loads the base joined with the bean's relative path; with a path of "a.png",
            // the request is the base followed by "a.png".
            Glide.with(context).load(iconHttp + bleBrandBean.getImage()).into(iv_icon);
        }


    }


    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //创建item布局的view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ble_brand_list_item, parent, false);

        return new InnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, @SuppressLint("RecyclerView") int i) {
        //为Holder中的内容赋值
        BleBrandBean bleBrandBean = bleBeans.get(i);     // 当前item的bean实体
        holder.bind(bleBrandBean, context);
        // Every bind runs this check, so after a click only the row whose position equals index is
        // tinted. The others are set to 0, which is transparent, so a recycled view does not keep
        // an old highlight.
        if (index == i) {
            holder.getRvSpoken(holder).setBackgroundColor(Color.parseColor("#E3E8F2"));
        } else {
            holder.getRvSpoken(holder).setBackgroundColor(0);
        }
        holder.getRvSpoken(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click changes nothing, not even the highlight.
                if (onItemClickListener != null) {
                    index=i;
                    // A full redraw is used because the adapter keeps no record of the previously
                    // tinted position, and that row must be cleared too.
                    notifyDataSetChanged();
                    onItemClickListener.onItemClick(i, bleBrandBean);
                }
            }


        });

    }


    public BleBrandAdapter(ArrayList<BleBrandBean> bleBeans, Context context) {
        this.bleBeans = bleBeans;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // Reads the size of the list passed to the constructor, so items added to that list show
        // up after the adapter is notified.
        return bleBeans.size();
    }

    /**
     * item点击事件
     */
    private OnItemClickListener onItemClickListener;      //声明接口全局变量


    //公开接口 点击事件   item点击事件接口
    public interface OnItemClickListener {
        //声明接口, 接口方法    根据需求设定
        void onItemClick(int i, BleBrandBean bleBrandBean);
    }

    //set方法设置点击事件   item点击事件接口
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
