/*
 * Lists four speaker names from string resources and draws each row as selected or not according
 * to the string index. The selected row gets a play icon and a highlighted background. Its style
 * depends on whether the index is "0"/"1" or another value. All other rows get a pause icon and
 * the plain background. Tapping a row passes its position to the listener and redraws the stored
 * earlier row and the tapped row.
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
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.util.Arrays;
import java.util.List;

public class TimberPronounceAdapter extends RecyclerView.Adapter<TimberPronounceAdapter.InnerViewHolder> {

    private List<String> TextList;
    private Context context;
    private String index;
    private OnItemClickListener onItemClickListener;

    public TimberPronounceAdapter(Context mContext, String index) {
        this.context = mContext;
        this.index = index;
        // The order here fixes which position each name has, and so what clicks report and what
        // index is compared against.
        TextList = Arrays.asList(context.getString(R.string.timber_speaker_1), context.getString(R.string.timber_speaker_2), context.getString(R.string.timber_speaker_3), context.getString(R.string.timber_speaker_4));
    }

    @Override
    public int getItemCount() {
        return TextList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(String Num);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timber_pronounce, parent, false);
        return new InnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.timbre_pronounce_tv.setText(TextList.get(position));
        // parseInt throws on a non-numeric index. Example: with index "2", row 2 gets
        // item_timber_play2 on timber_speaker_confirm2_bg, while rows 0, 1 and 3 get
        // item_timber_pause on timber_speaker_bg.
        if (Integer.parseInt(index) == position) {
            // This tests the raw string rather than the parsed number, so an index like "01" still
            // selects row 1 but takes the second style.
            if (index.equals("0") || index.equals("1")) {
                holder.timbre_pronounce_iv.setImageResource(R.mipmap.item_timber_play);
                holder.timbre_pronounce_rv.setBackgroundResource(R.drawable.timber_speaker_confirm1_bg);
            } else {
                holder.timbre_pronounce_iv.setImageResource(R.mipmap.item_timber_play2);
                holder.timbre_pronounce_rv.setBackgroundResource(R.drawable.timber_speaker_confirm2_bg);
            }
        } else {
            // Both icon and background are set in every branch because a recycled holder keeps the
            // look of the row it last showed.
            holder.timbre_pronounce_iv.setImageResource(R.mipmap.item_timber_pause);
            holder.timbre_pronounce_rv.setBackgroundResource(R.drawable.timber_speaker_bg);
        }

        holder.timbre_pronounce_rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local shadows the field. It is the number returned for Constants.TimberNum,
                // with "-1" as the default, and is used as the earlier selected row to redraw.
                int index = Integer.parseInt(PZInfoUtils.getInstance().getInfo(Constants.TimberNum, "-1"));
                // The listener runs before the notify calls, so an index set through updateData
                // inside it is already used when the two rows rebind.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(String.valueOf(position));
                }
                notifyItemChanged(index);
                notifyItemChanged(position);
            }
        });
    }

    public void updateData(String index) {
        this.index = index;
        // Rebinds all four rows, since the highlight may move to any of them.
        notifyDataSetChanged();
    }

    public static class InnerViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout timbre_pronounce_rv;
        private TextView timbre_pronounce_tv;
        private ImageView timbre_pronounce_iv;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            timbre_pronounce_rv = itemView.findViewById(R.id.timbre_pronounce_rv);
            timbre_pronounce_tv = itemView.findViewById(R.id.timbre_pronounce_tv);
            timbre_pronounce_iv = itemView.findViewById(R.id.timbre_pronounce_iv);
        }
    }
}
