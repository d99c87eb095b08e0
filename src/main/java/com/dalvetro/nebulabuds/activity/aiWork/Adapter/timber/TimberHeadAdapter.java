/*
 * Shows four fixed head images in a RecyclerView and marks one as selected by swapping in its
 * "pitch" variant. The selected position comes from the string index given to the constructor or
 * to updateData, and every bind compares it with the row position. A tap passes the tapped
 * position, as a string, to the registered listener. It then redraws both the previously stored
 * row and the tapped row.
 */
package com.dalvetro.nebulabuds.activity.aiWork.Adapter.timber;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.util.Arrays;
import java.util.List;

public class TimberHeadAdapter extends RecyclerView.Adapter<TimberHeadAdapter.InnerViewHolder> {

    /**
     * Normal image for each row. Its size sets the item count, which is four here.
     */
    private List<Object> imgList;
    private List<Object> PitchList;
    private OnItemClickListener onItemClickListener;
    private Context context;
    private String index;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public TimberHeadAdapter(Context mContext,String index) {
        this.context = mContext;
        this.index = index;
        imgList = Arrays.asList(
                R.mipmap.timber_group_2,
                R.mipmap.timber_group_1,
                R.mipmap.timber_group_3,
                R.mipmap.timber_group_4);

        // Must match imgList in order and length, because onBindViewHolder reads both lists with
        // the same position.
        PitchList = Arrays.asList(
                R.mipmap.timber_group_pitch_2,
                R.mipmap.timber_group_pitch_1,
                R.mipmap.timber_group_pitch_3,
                R.mipmap.timber_group_pitch_4);
    }

    @Override
    public int getItemCount() {
        return imgList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(String pitchNum);
    }


    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_timber_head, parent, false);
        return new InnerViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // index must be a decimal string or parseInt throws. For index "1", row 1 shows
        // timber_group_pitch_1 and rows 0, 2 and 3 show their plain images. A value outside 0..3,
        // such as "-1", highlights no row.
        if(Integer.parseInt(index) == position){
            int img_Pitch = (int) PitchList.get(position);
            // Each branch sets the image, so a recycled holder never keeps the highlight from the
            // row it showed before.
            holder.head_iv.setImageResource(img_Pitch);
        }else{
            int img_head = (int) imgList.get(position);
            holder.head_iv.setImageResource(img_head);
        }

        holder.head_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the field. It is the number returned for Constants.TimberNum,
                // with "-1" passed as the default, and is used as the earlier selected row so that
                // row can be redrawn.
                int index = Integer.parseInt(PZInfoUtils.getInstance().getInfo(Constants.TimberNum,"-1"));
                // The listener runs before the two notify calls, so any index it sets through
                // updateData is already in place when the rows rebind.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(String.valueOf(position));
                }
                notifyItemChanged(index);
                notifyItemChanged(position);
            }
        });
    }

    public void updateData(String newIndex) {
        this.index = newIndex;
        // Redraws every row, since both the old and the new highlighted row change look.
        notifyDataSetChanged();
    }

    public static class InnerViewHolder extends RecyclerView.ViewHolder {
        private ImageView head_iv;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            head_iv = itemView.findViewById(R.id.head_iv);
        }

        public void bind(String item, Context context) {
        }
    }
}
