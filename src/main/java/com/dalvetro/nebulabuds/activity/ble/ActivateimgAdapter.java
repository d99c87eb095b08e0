/*
 * Shows a list of Buds_info_list entries as cards, each with a name and an image that Glide loads
 * from Constants.ImgUrl plus the entry's image path. The adapter keeps one selected row index.
 * Binding reads that index to show or hide the marker icon. A tap passes the entry to the
 * listener, moves the selection to that row and rebinds every row, so the marker moves with the
 * tap.
 */
package com.dalvetro.nebulabuds.activity.ble;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.dalvetro.nebulabuds.activity.ble.Buds.Buds_info_list;
import com.dalvetro.nebulabuds.tool.Utils.Constants;

import java.util.List;

public class ActivateimgAdapter extends RecyclerView.Adapter<ActivateimgAdapter.CardViewHolder> {
    /**
     * Position of the selected row. It starts at 0, so the first card shows its marker before any
     * tap, and only the click handler changes it.
     */
    private int  items=0;
    private Context context;
    // 定义数据源
    private List<Buds_info_list> cardItems;
    private OnItemClickListener onItemClickListener;
    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载卡片布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activate_img_item, parent, false);
        return new CardViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        // 获取卡片数据
        Buds_info_list item = cardItems.get(position);
        // 设置卡片内容
        holder.ble_name.setText(item.getName());
        String url= Constants.ImgUrl+item.getImage();
        Glide.with(context).load(url).into(holder.ble_connect_iv);
        // Both branches set visibility because holders are recycled; without the GONE branch a
        // reused card could keep the marker from another row.
        if(items==position)
        {
            holder. language_im.setVisibility(View.VISIBLE);
        }
        else
        {
            holder. language_im.setVisibility(View.GONE);
        }
        holder.RvSpoken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String spoken = item.toString();
                if(onItemClickListener!=null)onItemClickListener.onItemClick(item);
                // The listener runs before the selection moves. Example: with items at 0, tapping
                // the card bound at position 3 sets items to 3. notifyDataSetChanged then rebinds
                // all rows, so card 3 shows the marker and card 0 hides it.
                items=position;
                notifyDataSetChanged();


            }

        });

    }

    @Override
    public int getItemCount() {
        // Reads the list passed to the constructor each time, so changes to that list appear once
        // the adapter is notified.
        return cardItems.size();
    }

    public ActivateimgAdapter(List<Buds_info_list> cardItems, Context context) {
        this.cardItems = cardItems;
        this.context = context;
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        ImageView ble_connect_iv;
        TextView ble_name;
        RelativeLayout RvSpoken;
        ImageView language_im;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            ble_connect_iv = itemView.findViewById(R.id.ble_connect_iv);
            ble_name = itemView.findViewById(R.id.ble_name);
            RvSpoken=itemView.findViewById(R.id.rv_spoken);
            language_im=itemView.findViewById(R.id.language_im);
        }
    }
    /**
     * 自定义监听器
     */
    public interface OnItemClickListener {
        /**
         * Receives the tapped entry itself, not its position.
         */
        void onItemClick(Buds_info_list item);
    }

    /**
     * 设置监听器，界面调用
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener=onItemClickListener;
    }
}
