/*
 * Builds the settings-center rows from MineBean items. Each row shows a name, an icon and at most
 * one right-hand accessory, chosen by the bean's iconArrows value. A row tap is passed, with its
 * bean, to an optional listener. For the item with id 12, a change label appears while a user
 * email is stored, and tapping it asks for confirmation before opening ChangeEmailActivity. Data
 * is replaced either by swapping the list reference or by refilling the current list in place.
 */
package com.dalvetro.nebulabuds.activity.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.ChangeEmailActivity;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.util.List;

/**
 * 设置 中心页面 适配器 ；
 */
public class MineAdapter extends RecyclerView.Adapter<MineAdapter.ItemViewHolder> {

    private final Context mContext;
    /**
     * Not final: updateData swaps in the caller's list, and updateListView clears and refills
     * whichever list is held at the time.
     */
    private List<MineBean> list;
    private OnItemClickListener onItemClickListener;

    public MineAdapter(Context context, List<MineBean> monDateList) {
        mContext = context;
        list = monDateList;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.mine_up_item, parent, false);
        return new ItemViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        MineBean bean = list.get(position);

        holder.nameTv.setText(bean.getName());
        holder.titleIv.setImageResource(bean.getIcon());
        // All four accessory views are hidden first because view holders are reused. The switch
        // below then shows only what this bean needs, so a row that earlier showed an arrow and
        // text doesn't keep them.
        holder.arrowsIv.setVisibility(View.GONE);
        holder.arrowsSpokenIv.setVisibility(View.GONE);
        holder.arrowsTv.setVisibility(View.GONE);
        holder.arrowsNTv.setVisibility(View.GONE);
        // The row with id 15 draws its name in red. Every other row is reset to the color saved
        // from the layout, so a reused holder does not stay red.
        if (bean.getId() == 15){
            holder.nameTv.setTextColor(Color.parseColor("#FF4E4E"));
        } else {
            holder.nameTv.setTextColor(holder.nameColors);
        }
        // The label shows only for id 12, and only while the stored email is not empty. The stored
        // value is read on each bind, so a change appears after the row is rebound.
        if (bean.getId() == 12 && !PZInfoUtils.getInstance().getInfo(Constants.User_Email, "").isEmpty()) {
            holder.ChangeTv.setVisibility(View.VISIBLE);
        } else {
            holder.ChangeTv.setVisibility(View.GONE);
        }


        // Accessory modes are: 0, the text arrowsNTv alone; 1, the arrow icon plus the arrowsTv
        // text; 2, the arrow icon alone; 3 and 4, the spoken icon, which is spoken_join when
        // isUpload is true and spoken_cancel otherwise. Any other value leaves all accessories
        // hidden. For example, iconArrows 1 with arrows "EN" shows an arrow next to "EN".
        switch (bean.getIconArrows()) {
            case 0:
                holder.arrowsNTv.setVisibility(View.VISIBLE);
                holder.arrowsNTv.setText(bean.getArrows());
                break;
            case 1:
                holder.arrowsIv.setVisibility(View.VISIBLE);
                holder.arrowsTv.setVisibility(View.VISIBLE);
                holder.arrowsTv.setText(bean.getArrows());
                break;
            case 2:
                holder.arrowsIv.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.arrowsSpokenIv.setVisibility(View.VISIBLE);
                holder.arrowsSpokenIv.setImageResource(bean.isUpload() ? R.mipmap.spoken_join : R.drawable.spoken_cancel);
                break;
            case 4:
                holder.arrowsSpokenIv.setVisibility(View.VISIBLE);
                holder.arrowsSpokenIv.setImageResource(bean.isUpload() ? R.mipmap.spoken_join : R.drawable.spoken_cancel);
                break;
            default:
        }
        // The bean captured at bind time is passed whole, so the callback can act on its id rather
        // than on a position.
        holder.alphabet_lin.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(bean);
            }
        });

        // Set on every row, but the label can only be tapped where it is visible. Confirming opens
        // ChangeEmailActivity from mContext; cancelling only dismisses the dialog.
        holder.ChangeTv.setOnClickListener(view -> {
            new AlertDialog.Builder(mContext)
                    .setMessage(mContext.getString(R.string.mine_change))
                    .setPositiveButton(mContext.getString(R.string.main_mine_Service_affirm),
                            (dialog, which) -> {
                                Intent intent = new Intent(mContext, ChangeEmailActivity.class);
                                mContext.startActivity(intent);
                            })
                    .setNegativeButton(mContext.getString(R.string.main_mine_Service_cancel),
                            (dialog, which) -> dialog.dismiss())
                    .show();

        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(MineBean bean);
    }



    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout alphabet_lin;
        final TextView nameTv;
        final ImageView titleIv;
        final ImageView arrowsIv;
        final TextView arrowsTv;
        final ImageView arrowsSpokenIv;
        final TextView arrowsNTv;
        final TextView ChangeTv;
        /**
         * Holds the name colors as inflated from the layout, before any bind changes them. Rows
         * other than id 15 are reset to these colors.
         */
        final ColorStateList nameColors;

        public ItemViewHolder(View itemView) {
            super(itemView);
            alphabet_lin = itemView.findViewById(R.id.alphabet_lin);
            nameTv = itemView.findViewById(R.id.nameTv);
            titleIv = itemView.findViewById(R.id.titleIv);
            arrowsIv = itemView.findViewById(R.id.arrowsIv);
            arrowsTv = itemView.findViewById(R.id.arrowsTv);
            arrowsNTv = itemView.findViewById(R.id.arrowsNTv);
            arrowsSpokenIv = itemView.findViewById(R.id.arrowsSpokenIv);
            ChangeTv = itemView.findViewById(R.id.ChangeTv);
            nameColors = nameTv.getTextColors();

        }
    }


    /**
     * Keeps a reference to the given list, so later changes the caller makes to it show up at the
     * next refresh.
     */
    public void updateData(List<MineBean> monDateList) {
        this.list = monDateList;
        notifyDataSetChanged();
    }

    /**
     * Refills the held list in place. clear runs first, so passing the held list itself as dataSet
     * leaves zero rows.
     */
    public void updateListView(List<MineBean> dataSet) {
        this.list.clear();
        this.list.addAll(dataSet);
        notifyDataSetChanged();
    }

}
