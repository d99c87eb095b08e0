/*
 * Lists BudsBean entries as cards showing the name, the Bluetooth name and an image fetched with
 * Glide from Constants.ImgUrl plus the entry's image path. Each row sets two markers. language_im
 * follows the adapter's selected index, which taps move. ble_name3 appears when the entry's
 * address matches the MAC saved under Constants.User_BleMac through PZInfoUtils. A tap hands the
 * entry to the listener, then selects that row and rebinds the whole list.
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
import com.dalvetro.nebulabuds.activity.ble.Buds.BudsBean;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.util.List;

public class BleConnectAdapter extends RecyclerView.Adapter<BleConnectAdapter.CardViewHolder> {
    /**
     * Selected row index. It is 0 at start, so the first card is marked before any tap.
     */
    private int  items=0;
    private Context context;
    // 定义数据源
    private List<BudsBean> cardItems;
    private OnItemClickListener onItemClickListener;
    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载卡片布局
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ble_connect_item, parent, false);
        return new CardViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        // 获取卡片数据
        BudsBean item = cardItems.get(position);
        // 设置卡片内容
        holder.ble_name.setText(item.getName());
        holder.ble_name2.setText(item.getBlName());
        String url= Constants.ImgUrl+item.getImage();
        Glide.with(context).load(url).into(holder.ble_connect_iv);
        // Visibility is set in both branches because holders are reused across rows.
        if(items==position)
        {
            holder. language_im.setVisibility(View.VISIBLE);
        }
        else
        {
            holder. language_im.setVisibility(View.GONE);
        }
        // Read again on every bind, so a newly saved MAC takes effect at the next rebind, such as
        // the one that each tap triggers.
        String mac=PZInfoUtils.getInstance().getInfo(Constants.User_BleMac,"");
        String imi=item.getAddress();
        // equals is called on the stored value, so a null address on the entry just gives false
        // and hides ble_name3.
        if(mac.equals(imi))
        {
            holder.ble_name3.setVisibility(View.VISIBLE);
        }
        else
        {
            holder. ble_name3.setVisibility(View.GONE);
        }
        holder.RvSpoken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null)onItemClickListener.onItemClick(item);
              // Example: with the selection at 0, a tap on row 2 sets items to 2.
              // notifyDataSetChanged then rebinds every card, moving the marker from row 0 to row
              // 2.
              items=position;
                notifyDataSetChanged();


            }

        });

    }

    @Override
    public int getItemCount() {
        return cardItems.size();
    }

    public BleConnectAdapter(List<BudsBean> cardItems, Context context) {
        this.cardItems = cardItems;
        this.context = context;
    }

    public static class CardViewHolder extends RecyclerView.ViewHolder {
        ImageView ble_connect_iv;
        TextView ble_name,ble_name2,ble_name3 ;
        RelativeLayout RvSpoken;
        ImageView language_im;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            ble_connect_iv = itemView.findViewById(R.id.ble_connect_iv);
            ble_name = itemView.findViewById(R.id.ble_name);
            ble_name2 = itemView.findViewById(R.id.ble_name2);
            ble_name3 = itemView.findViewById(R.id.ble_name3);
            RvSpoken=itemView.findViewById(R.id.rv_spoken);
            language_im=itemView.findViewById(R.id.language_im);
        }
    }
    /**
     * 自定义监听器
     */
    public interface OnItemClickListener {
        void onItemClick(BudsBean item);
    }

    /**
     * 设置监听器，界面调用
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener=onItemClickListener;
    }
}
