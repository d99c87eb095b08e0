/*
 * Binds call log entries from a shared list into communication_speech rows, each showing a name, a
 * call-type icon, a yyyy-MM-dd date and a status text with its own icon. The adapter keeps the
 * caller's list reference rather than a copy. The owning screen changes that list and then
 * notifies the adapter, while setData only swaps the reference. Taps on the call-type icon and the
 * avatar go to one listener, and taps on the name icon go to a second. Each listener is handed the
 * bound position and the whole list, so both setters need to be called before any row is tapped.
 */
package com.dalvetro.nebulabuds.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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
import com.dalvetro.nebulabuds.bean.CommunicationBean;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.utils.TencentTranslateCallUtils;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Objects;

public class CommunicationAdapter extends RecyclerView.Adapter<CommunicationAdapter.ViewHolder> {

    private Context context;

    /**
     * The list instance passed in by the owner, read on every bind; changes to it appear only
     * after a notify call.
     */
    private List<CommunicationBean.CallLogListDTO> dataList;

    public CommunicationAdapter(Context context, List<CommunicationBean.CallLogListDTO> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.communication_speech, parent, false);
        return new ViewHolder(inflate);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Picks the displayed name. An untitled row shows the other party's id: the caller id when
        // the signed-in user (User_code) is the receiver, and the receiver id when the user is the
        // caller. A titled row, or one where the user matches neither id, shows the title. For
        // example, an empty title with receiver_id equal to User_code and caller_id "A12" shows
        // A12.
        if (TextUtils.isEmpty(dataList.get(position).getTitle()) && Objects.equals(dataList.get(position).getReceiver_id(), PZInfoUtils.getInstance().getInfo(Constants.User_code, ""))) {
            holder.textView.setText(dataList.get(position).getCaller_id());
        } else if(TextUtils.isEmpty(dataList.get(position).getTitle()) && Objects.equals(dataList.get(position).getCaller_id(),PZInfoUtils.getInstance().getInfo(Constants.User_code, ""))){
            holder.textView.setText(dataList.get(position).getReceiver_id());
        }else {
            holder.textView.setText(dataList.get(position).getTitle());
        }
        // Type 1 gets phone_communication_item; any other type value gets
        // icon_voide_communication.
        if (dataList.get(position).getType() == 1) {
            Glide.with(context).load(R.drawable.phone_communication_item).into(holder.IvCallType);
        } else {
            Glide.with(context).load(R.drawable.icon_voide_communication).into(holder.IvCallType);
        }
        // 将毫秒时间戳转换为LocalDate对象
        LocalDate localDate = Instant.ofEpochMilli(Long.parseLong(String.valueOf(dataList.get(position).getCreatetime()))).atZone(ZoneId.systemDefault()).toLocalDate();
        // 定义时间格式化模板
        String format = localDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        // createtime is read as epoch milliseconds and converted to a date in the device's time
        // zone. A value of 0 therefore shows 1970-01-01 in UTC but 1969-12-31 in a zone west of
        // UTC.
        holder.TvAdditionalInfo.setText(format);
        // Status is matched as the strings "1", "2" and "3". Any other value leaves TvCallType
        // and IvIconSpeech empty.
        holder.TvCallType.setText("");
        // Holders are recycled, so the status text and icon are reset first; otherwise an
        // unmatched status would keep the previous row's values.
        Glide.with(context).clear(holder.IvIconSpeech);
        switch (dataList.get(position).getStatus()) {
            case "1":
                // A status "1" row with duration 0 leaves TvCallType empty.
                if (dataList.get(position).getDuration() != 0) {
                    // The duration is formatted by convertTime and appended after the
                    // communication_record_to1 string.
                    holder.TvCallType.setText(context.getString(R.string.communication_record_to1) + TencentTranslateCallUtils.convertTime(dataList.get(position).getDuration(),context));
                }
                // Within each status the icon depends on type: type 1 uses icon_communication2, 3
                // and 6 for statuses 1, 2 and 3, and other types use 1, 4 and 5.
                if (dataList.get(position).getType() == 1) {
                    Glide.with(context).load(R.drawable.icon_communication2).into(holder.IvIconSpeech);
                } else {
                    Glide.with(context).load(R.drawable.icon_communication1).into(holder.IvIconSpeech);
                }
                break;
            case "2":
                holder.TvCallType.setText(context.getString(R.string.communication_record_to2));
                if (dataList.get(position).getType() == 1) {
                    Glide.with(context).load(R.drawable.icon_communication3).into(holder.IvIconSpeech);
                } else {
                    Glide.with(context).load(R.drawable.icon_communication4).into(holder.IvIconSpeech);
                }
                break;
            case "3":
                holder.TvCallType.setText(context.getString(R.string.communication_record_to3));
                if (dataList.get(position).getType() == 1) {
                    Glide.with(context).load(R.drawable.icon_communication6).into(holder.IvIconSpeech);
                } else {
                    Glide.with(context).load(R.drawable.icon_communication5).into(holder.IvIconSpeech);
                }
                break;
        }
        //发起通话
        holder.IvCallType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured when this row was bound, and the handler
                // receives the adapter's current list to look the row up itself.
                onItemClickListener.onItemClick(position, dataList);
            }
        });
        holder.IvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemTitleClickListener.onItemTitleClick(position, dataList);
            }
        });
        holder.IvAvacte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position, dataList);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList != null ? dataList.size() : 0;
    }

    public void setData(List<CommunicationBean.CallLogListDTO> dataList) {
        // Only replaces the reference and issues no notify, so the caller must trigger a redraw
        // itself.
        this.dataList = dataList;
    }

    /**
     * Looks up each row view once when the layout is inflated, so binding does not repeat
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        TextView TvCallType;
        ImageView IvCallType;
        ImageView IvAvacte;
        RelativeLayout mPlay;
        ImageView IvIconSpeech;
        ImageView IvName;
        TextView TvAdditionalInfo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_commun);
            TvCallType = itemView.findViewById(R.id.TvCallType);
            IvCallType = itemView.findViewById(R.id.IvCallType);
            IvAvacte = itemView.findViewById(R.id.IvAvacte);
            mPlay = itemView.findViewById(R.id.play);
            IvIconSpeech = itemView.findViewById(R.id.IvIconSpeech);
            IvName = itemView.findViewById(R.id.IvName);
            TvAdditionalInfo = itemView.findViewById(R.id.TvAdditionalInfo);
        }
    }

    /*************************    点击事件监听器    *****************************/
    /**
     * 头像/通话按钮 点击事件监听器
     */
    public interface OnItemClickListener {
        void onItemClick(int position, List<CommunicationBean.CallLogListDTO> list);
    }

    /**
     * Receives taps on IvCallType and IvAvacte.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 标题 点击事件监听器
     */
    public interface OnItemTitleClickListener {
        void onItemTitleClick(int position, List<CommunicationBean.CallLogListDTO> list);
    }

    /**
     * Receives taps on IvName.
     */
    private OnItemTitleClickListener onItemTitleClickListener;

    public void setOnItemTitleClickListener(OnItemTitleClickListener onItemTitleClickListener) {
        this.onItemTitleClickListener = onItemTitleClickListener;
    }
}
