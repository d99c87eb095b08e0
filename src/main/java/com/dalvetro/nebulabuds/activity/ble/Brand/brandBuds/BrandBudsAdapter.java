/*
 * Shows a RecyclerView list of Buds items, each row with a name and a remote image.
 * onCreateViewHolder inflates the row layout, and onBindViewHolder takes the item at the position
 * and fills the row through InnerViewHolder.bind. A click anywhere on the row passes the position
 * and the Buds item to the listener set through setOnItemClickListener; without a listener, clicks
 * do nothing. Unlike the brand adapter, no row is highlighted.
 */
package com.dalvetro.nebulabuds.activity.ble.Brand.brandBuds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.Utils.Constants;

import java.util.List;

public class BrandBudsAdapter extends RecyclerView.Adapter<BrandBudsAdapter.InnerViewHolder> {

    private Context context;   //上下文
    private List<Buds> innerDialogueList;   //数据源的


    //内部类ViewHolder
    public static class InnerViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private ImageView iv_icon;
        /**
         * Image base from Constants.ImgUrl, placed in front of each item's image path in bind.
         */
        String iconHttp = Constants.ImgUrl;


        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_icon = itemView.findViewById(R.id.iv_icon);
        }



        public void bind(Buds buds, Context context) {
            tv_name.setText(buds.getName());
           // Glide fetches the base plus the relative path into the icon, replacing whatever image
           // the recycled holder showed before.
           Glide.with(context).load(iconHttp + buds.getImage()).into(iv_icon);

        }


    }


    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //创建item布局的view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.brand_buds_inner, parent, false);

        return new InnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, @SuppressLint("RecyclerView") int i) {
        //为Holder中的内容赋值
        Buds innerDialogue = innerDialogueList.get(i);     // 当前item的bean实体
        holder.bind(innerDialogue, context);

        // The listener is set again on each bind, so a recycled row reports the position and item
        // it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(i, innerDialogue);
                }
            }


        });

    }


    public BrandBudsAdapter(List<Buds> innerDialogueList, Context context) {
        this.innerDialogueList = innerDialogueList;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // Follows the size of the list passed to the constructor, which is kept by reference.
        return innerDialogueList.size();
    }

    /**
     * item点击事件
     */
    private OnItemClickListener onItemClickListener;      //声明接口全局变量


    //公开接口 点击事件   item点击事件接口
    public interface OnItemClickListener {
        //声明接口, 接口方法    根据需求设定
        void onItemClick(int i, Buds buds);
    }

    //set方法设置点击事件   item点击事件接口
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
