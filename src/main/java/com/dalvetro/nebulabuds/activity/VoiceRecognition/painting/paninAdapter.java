/*
 * Shows PipInfo records as rows, each with a month-and-day date and its first content text, and
 * passes the tapped row's record to an optional listener. The list given to the constructor is
 * kept by reference, so the owner's later changes to it appear once the adapter is notified.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.painting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class paninAdapter extends RecyclerView.Adapter<paninAdapter.ViewHolder>{
    private OnItemClickListener onItemClickListener;
    private List<PipInfo> PipInfos;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.panin_item, parent, false);
        return new ViewHolder(view);
    }


    // 点击回调
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(PipInfo pipInfo);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PipInfo pipInfo = PipInfos.get(position);
        
        // 格式化时间戳为 M月d日 格式
        SimpleDateFormat sdf = new SimpleDateFormat("M月d日", Locale.CHINA);
        // title is read as a millisecond timestamp and printed with the M月d日 pattern, with no
        // leading zeros on month or day; a new formatter is built on every bind.
        String date = sdf.format(new Date(pipInfo.title));
        holder.TvTime.setText(date);
        
        holder.TvText.setText(pipInfo.first_content);

        // The listener is read when the click happens, not at bind time, so a listener set after
        // binding still gets taps; with no listener a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(pipInfo);
            }
        });
    }

    /**
     * Holds the row's views so they are looked up once per inflated row; LvYour is found but not
     * read by this adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView TvTime;
        TextView TvText;
        LinearLayout LvYour;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // 初始化视图组件
            TvTime = (TextView) itemView.findViewById(R.id.TvTime);
            TvText = (TextView) itemView.findViewById(R.id.TvText);
            LvYour = (LinearLayout) itemView.findViewById(R.id.LvYour);
        }
    }

    public paninAdapter(List<PipInfo> pipInfos) {
        this.PipInfos = pipInfos;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return PipInfos != null ? PipInfos.size() : 0;
    }
}
