/*
 * Binds a list of BudsBean items to RecyclerView cards. Each card shows two label-prefixed texts
 * built from resource strings and an image loaded with Glide. A tap on the card's crad_tv view
 * hands that card's item to the registered listener. The list is kept by reference, so the caller
 * owns it and must notify the adapter after changing it.
 */
package com.dalvetro.nebulabuds.activity.crad;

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
import com.dalvetro.nebulabuds.activity.ble.Buds.BudsBean;
import com.dalvetro.nebulabuds.tool.Utils.Constants;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {
    private List<BudsBean> cardItems;
    private Context context;

    // 定义回调接口
    public interface OnItemClickListener {
        void onItemClick(BudsBean item);
    }

    /**
     * Optional; while it is null, taps on cards are ignored.
     */
    private OnItemClickListener onItemClickListener;

    // 提供构造函数和setter方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * The context is kept for resource strings and Glide requests made during binding.
     */
    public CardAdapter(List<BudsBean> cardItems, Context context) {
        this.cardItems = cardItems;
        this.context = context;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        // Each text is a resource label, two spaces, then the item's field, e.g. label "Name" and
        // name "X1" give "Name  X1".
        BudsBean cardItem = cardItems.get(position);
        holder.title.setText(context.getString(R.string.ble_bluetooth_name) + "  " +cardItem.getName());
        holder.content.setText(context.getString(R.string.ble_name) + "  " +cardItem.getBlName());
        // The image address is plain concatenation of Constants.ImgUrl and the item's image path,
        // with no separator added between them.
        Glide.with(context).load(Constants.ImgUrl+cardItem.getImage()).into(holder.img);
        // The click listener is replaced on every bind and captures this bind's cardItem, so a
        // recycled holder always reports the item it currently shows.
        holder.crad_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(cardItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the live size of the shared list on every call.
        return cardItems.size();
    }

    /**
     * Looks the four views up once per inflated item_card layout so that binding only sets their
     * content.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        TextView title, content,crad_tv;
        ImageView img;
        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.card_title);
            content = itemView.findViewById(R.id.card_content);
            img = itemView.findViewById(R.id.card_img);
            crad_tv = itemView.findViewById(R.id.crad_tv);
        }
    }
}
