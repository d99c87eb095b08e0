/*
 * Lists recorded transcript segments with an optional speaker, translation and time range, and
 * highlights the segment whose range contains the current playback time. The owner pushes playback
 * progress through updateCurrentTime, which stores it and rebinds every row. Each bind passes the
 * display code and that time to the holder, which sets the texts, visibility and colors. Times are
 * millisecond strings: formatMillisecondsToTime turns them into display text, and they are parsed
 * as ints for the highlight. Taps on the speaker area call a listener that receives no position.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.SimultaneousBean;

import java.util.ArrayList;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.InnerViewHolder> {
    /**
     * Playback time in milliseconds, compared against each segment's begin and end times.
     */
    private int currentTime = 0; // 当前的时间
    /**
     * Display code; only "3" shows the translation line.
     */
    private String code;
    private ArrayList<SimultaneousBean> arrayList;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick();
    }

    public RecordAdapter(ArrayList<SimultaneousBean> arrayList, String code) {
        this.arrayList = arrayList;
        this.code = code;
    }

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, parent, false);
        return new InnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder vh, int position) {
        SimultaneousBean simultaneousBean = arrayList.get(position);
        simultaneousBean.toString();
        vh.bind(simultaneousBean, code, currentTime);
        // Only the speaker area is clickable, and the callback gets no item or position, so the
        // listener cannot tell which row was tapped.
        vh.speaker_rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 处理点击事件
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public static class InnerViewHolder extends RecyclerView.ViewHolder {
        private final TextView record_tv_time;
        private final TextView record_tv_cn;
        private final TextView record_tv_en;
        private final TextView record_tv_speaker;
        private final RelativeLayout speaker_rv;
        /**
         * Captured from the layout when the holder is created, so rows that are not highlighted
         * can return the translation line to its default colors, which may be a state list rather
         * than a single color.
         */
        private final ColorStateList record_en_color;
        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            record_tv_time = itemView.findViewById(R.id.record_tv_time);
            record_tv_cn = itemView.findViewById(R.id.record_tv_cn);
            record_tv_en = itemView.findViewById(R.id.record_tv_en);
            record_tv_speaker = itemView.findViewById(R.id.record_tv_speaker);
            speaker_rv = itemView.findViewById(R.id.speaker_rv);
            record_en_color = record_tv_en.getTextColors();
        }

        public void bind(SimultaneousBean simultaneousBean, String code, int currentTime) {
            record_tv_cn.setText(simultaneousBean.getWord());
            if (code.equals("3")) { // 如果是翻译类型
                record_tv_en.setText(simultaneousBean.getTranslate());
            } else {
                // Any code other than "3" hides the translation line.
                record_tv_en.setVisibility(View.GONE);
            }
            // An empty speaker hides the speaker row; otherwise the row shows the name followed by
            // " : ".
            if (simultaneousBean.getSpeaker().isEmpty()) {
                speaker_rv.setVisibility(View.GONE);
            } else {
                speaker_rv.setVisibility(View.VISIBLE);

                record_tv_speaker.setText(simultaneousBean.getSpeaker() + " : ");
            }
            // The range is shown only when both begin and end times are non-empty. Otherwise the
            // time is hidden and the default colors are applied.
            if (!simultaneousBean.getbTime().isEmpty() && !simultaneousBean.geteTime().isEmpty()) {
                String timeShow = formatMillisecondsToTime(simultaneousBean.getbTime()) + "-" + formatMillisecondsToTime(simultaneousBean.geteTime());
                record_tv_time.setText(timeShow);
                record_tv_time.setVisibility(View.VISIBLE);

                int startTime = Integer.parseInt(simultaneousBean.getbTime());
                int endTime = Integer.parseInt(simultaneousBean.geteTime());
                // The range is inclusive: with begin 1000 and end 2000, times 1000, 1500 and 2000
                // highlight the row, but 2001 does not.
                if (currentTime >= startTime && currentTime <= endTime) {
                    // 高亮显示
                    record_tv_cn.setTextColor(Color.parseColor("#FF1D1F"));
                    record_tv_en.setTextColor(Color.parseColor("#BD5F60"));
                } else {
                    // 重置为原来的颜色
                    record_tv_cn.setTextColor(Color.parseColor("#666666"));
                    record_tv_en.setTextColor(record_en_color);
                }
            } else {
                record_tv_time.setVisibility(View.GONE);
                record_tv_cn.setTextColor(Color.parseColor("#666666"));
                record_tv_en.setTextColor(record_en_color);
            }
        }
    }
    /**
     * Converts a millisecond string to HH:MM:SS and drops the leftover milliseconds: "3723456"
     * gives 3723 seconds, which is 1 hour, 2 minutes and 3 seconds, shown as "01:02:03". Hours do
     * not wrap, so 90000000 ms gives "25:00:00".
     */
    public static String formatMillisecondsToTime(String millisecondsStr) {
        try {
            // 将字符串转换为整数
            int milliseconds = Integer.parseInt(millisecondsStr);

            // 将毫秒转换为秒
            int totalSeconds = milliseconds / 1000;

            // 计算小时、分钟和秒
            int hours = totalSeconds / 3600;
            int minutes = (totalSeconds % 3600) / 60;
            int seconds = totalSeconds % 60;

            // 格式化时间字符串
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } catch (NumberFormatException e) {
            // 处理无效的输入
            e.printStackTrace();
            // An unparsable input prints the stack trace and returns this fixed string instead of
            // throwing.
            return "00:00:00.00";
        }
    }
    public void updateCurrentTime(int currentTime) {
        this.currentTime = currentTime;
        // A full refresh is used because the highlighted row can be anywhere in the list.
        notifyDataSetChanged();
    }
}
