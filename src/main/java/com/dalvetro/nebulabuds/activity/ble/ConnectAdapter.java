/*
 * Lists BleBean devices as cards on the ble_connect_item layout, showing the name and address with
 * the image view hidden. Each row shows language_im when its position equals the adapter's
 * selected index. It shows ble_name3 when its address matches the MAC saved under
 * Constants.User_BleMac in PZInfoUtils. A tap passes the bean to the listener, moves the selection
 * to that row and rebinds all rows, so the selection marker follows the tap.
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

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.util.List;

public class ConnectAdapter extends RecyclerView.Adapter<ConnectAdapter.CardViewHolder> {
    /**
     * Selected row index. It starts at 0, so the first device is marked before any tap, and only
     * the click handler changes it.
     */
    private int  items=0;
    private Context context;
    // 定义数据源
    private List<BleBean> cardItems;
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
        BleBean item = cardItems.get(position);
        // 设置卡片内容
        holder.ble_name.setText(item.getName());
        holder.ble_name2.setText(item.getDeviceAddress());
        // BleBean carries no image, so the image view from the shared layout is hidden on every
        // bind.
        holder.ble_connect_iv.setVisibility(View.GONE);
        if(items==position)
        {
            holder. language_im.setVisibility(View.VISIBLE);
        }
        else
        {
            holder. language_im.setVisibility(View.GONE);
        }
        // Looked up on each bind, so after a new MAC is saved the match shows at the next rebind.
        String mac=PZInfoUtils.getInstance().getInfo(Constants.User_BleMac,"");
        String imi=item.getDeviceAddress();
        // Example: a saved MAC equal to this bean's address shows ble_name3. Any other address, or
        // a null one, hides it.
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
              // Tapping row 4 while items is 0 sets it to 4. notifyDataSetChanged then rebinds
              // every card, hiding the old marker and showing the new one.
              items=position;
                notifyDataSetChanged();


            }

        });

    }

    @Override
    public int getItemCount() {
        return cardItems.size();
    }

    public ConnectAdapter(List<BleBean> cardItems, Context context) {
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
        void onItemClick(BleBean item);
    }

    /**
     * 设置监听器，界面调用
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener=onItemClickListener;
    }
}
