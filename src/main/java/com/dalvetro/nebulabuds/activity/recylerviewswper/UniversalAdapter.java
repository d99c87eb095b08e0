/*
 * Binds cards from a list of BudsBean items: each row loads an image through Glide from a URL made
 * of a constant prefix and the bean's image field, and shows the bean's name. The list and context
 * are public fields set by the constructor.
 */
package com.dalvetro.nebulabuds.activity.recylerviewswper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.ble.Buds.BudsBean;
import com.dalvetro.nebulabuds.tool.Utils.Constants;

import java.util.ArrayList;

public class UniversalAdapter extends RecyclerView.Adapter<UniversalAdapter.UniversalViewHolder> {
    public Context context;

    /**
     * Inner, not static, so each holder keeps a reference to its adapter.
     */
    public class UniversalViewHolder extends RecyclerView.ViewHolder {

        public ImageView recy_item_im;
        public TextView recy_item_tv;

        public UniversalViewHolder(View itemView) {
            super(itemView);
            recy_item_im = itemView.findViewById(R.id.recy_item_im);
            recy_item_tv = itemView.findViewById(R.id.recy_item_tv);
        }
    }

    public ArrayList<BudsBean> mData;

    @Override
    public void onBindViewHolder(UniversalViewHolder holder, int position) {
        BudsBean data = mData.get(position);
        // Plain concatenation, so the prefix must supply any separator before the image part.
        String url = Constants.ImgUrl + data.getImage();
        // Glide loads the image asynchronously and fills the view when it is ready.
        Glide.with(context).load(url).into(holder.recy_item_im);
        holder.recy_item_tv.setText(data.getBlName());

    }

    @Override
    public UniversalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent drops the XML root's layout params, so RecyclerView gives the row the
        // layout manager's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.recylerview_item, null);
        return new UniversalViewHolder(view);
    }

    public UniversalAdapter(ArrayList<BudsBean> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }


    @Override
    public int getItemCount() {

        // A null list counts as empty, though binding still reads mData directly.
        return mData == null ? 0 : mData.size();
    }
}
