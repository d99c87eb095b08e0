/*
 * Shows a single row: a user head image plus a title and background chosen by the string index "0"
 * to "3". The constructor and updateData both rebuild the one-element image list from index with
 * the same mapping. onBindViewHolder picks the title text and background from that index. Indexes
 * "0" and "1" share timber_user_rv_bg, and "2" and "3" share timber_user_rv_bg2. Changing the user
 * goes through updateData, which swaps the list and redraws.
 */
package com.dalvetro.nebulabuds.activity.aiWork.Adapter.timber;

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

import java.util.Arrays;
import java.util.List;

public class TimberUserAdapter extends RecyclerView.Adapter<TimberUserAdapter.InnerViewHolder> {

    private List<Object> imgList;
    private OnItemClickListener onItemClickListener;
    private Context context;
    private String index;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public TimberUserAdapter(Context mContext, String index) {
        this.context = mContext;
        this.index = index;
        // head2 is the default. It covers "0" and any value outside "0".."3", which is why case
        // "0" only breaks. A null index makes the string switch throw NullPointerException.
        int head = R.mipmap.timber_user_head2;
        switch (index){
            case "0":
                break;
            case "1":
                head = R.mipmap.timber_user_head1;
                break;
            case "2":
                head = R.mipmap.timber_user_head3;
                break;
            case "3":
                head = R.mipmap.timber_user_head4;
                break;
        }
        // The list always holds one element, so getItemCount returns 1 and position is always 0.
        imgList = Arrays.asList(
                head);
    }

    @Override
    public int getItemCount() {
        return imgList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(String Num,String  Name,String Degree);
    }


    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("ResourceType") View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_timber_user, parent, false);
        return new InnerViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast unboxes the Integer resource id stored in the Object list.
        int img_head = (int) imgList.get(position);
        holder.head_iv.setImageResource(img_head);

        // Example: index "2" shows timber_user_head3, the timber_speaker_user_3 text and
        // timber_user_rv_bg2. For an index outside "0".."3" no case matches, so the text and
        // background stay as the layout or an earlier bind left them.
        switch (index){
            case "0":
                holder.timber_user_title_tv.setText(context.getString(R.string.timber_speaker_user_1));
                holder.timber_user_title_rv.setBackgroundResource(R.mipmap.timber_user_rv_bg);
                break;
            case "1":
                holder.timber_user_title_tv.setText(context.getString(R.string.timber_speaker_user_2));
                holder.timber_user_title_rv.setBackgroundResource(R.mipmap.timber_user_rv_bg);

                break;
            case "2":
                holder.timber_user_title_tv.setText(context.getString(R.string.timber_speaker_user_3));
                holder.timber_user_title_rv.setBackgroundResource(R.mipmap.timber_user_rv_bg2);
                break;
            case "3":
                holder.timber_user_title_tv.setText(context.getString(R.string.timber_speaker_user_4));
                holder.timber_user_title_rv.setBackgroundResource(R.mipmap.timber_user_rv_bg2);
                break;
        }

    }

    public void updateData(String newIndex) {
        this.index = newIndex;
        // This repeats the constructor's mapping. The two switches must stay in step, or the same
        // index would show a different head after updateData than after construction.
        int head = R.mipmap.timber_user_head2;
        switch (index){
            case "0":
                break;
            case "1":
                head = R.mipmap.timber_user_head1;
                break;
            case "2":
                head = R.mipmap.timber_user_head3;
                break;
            case "3":
                head = R.mipmap.timber_user_head4;
                break;
        }
        // Replacing the list and then calling notifyDataSetChanged rebinds the single row, so the
        // new head and the new title appear together.
        imgList = Arrays.asList(
                head);
        notifyDataSetChanged();
    }

    public static class InnerViewHolder extends RecyclerView.ViewHolder {
        private ImageView head_iv;
        private TextView timber_user_title_tv;
        private RelativeLayout timber_user_title_rv;

        /**
         * Looks up the three views once per holder so binds only set content and do not search the
         * view tree again.
         */
        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            head_iv = itemView.findViewById(R.id.head_iv);
            timber_user_title_tv = itemView.findViewById(R.id.timber_user_title_tv);
            timber_user_title_rv = itemView.findViewById(R.id.timber_user_title_rv);
        }
    }
}
