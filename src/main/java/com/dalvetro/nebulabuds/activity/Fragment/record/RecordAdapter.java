/*
 * Shows saved recordings in a RecyclerView, one row per Records entry, and handles taps and
 * deletions. Binding parses each record's transcript JSON into a comma-joined title and formats
 * its epoch-millisecond time and second-based duration. A tap notifies the optional
 * OnItemClickListener, then parses the transcript again into beans and opens one of two record
 * activities with the record's fields as extras. deleteItem removes a row from the shared list and
 * from either the server or the user-scoped local store, depending on the stored upload setting.
 */
package com.dalvetro.nebulabuds.activity.Fragment.record;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.SimultaneousBean;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.SimultaneousTranslateBean;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.SimultaneousRecordActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.SimultaneousTranslateRecordActivity;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.DateFormatter;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.InnerViewHolder> {
    /**
     * Held by reference, so deleteItem's removals also change the caller's list; rows are read
     * from it by position.
     */
    private List<Records> recordsList;
    /**
     * Used to start the record activities when a row is tapped.
     */
    private Context context;
    /**
     * Optional; while null, a tap only opens the activity.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Receives the adapter position of a tapped row before the activity is launched.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row layout's params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.record_list_item, parent, false);
        return new InnerViewHolder(view);
    }
    /**
     * Requires API 26 because bind formats the date with java.time.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, int position) {
        // Captured once per bind; the click handler below passes this record together with the
        // position it reads later.
        Records mRecords = recordsList.get(position);
        holder.bind(mRecords,context);
        // The position is read at click time, so it stays current after rows are removed.
        holder.itemView.setOnClickListener(v -> {
            int currentPosition = holder.getAdapterPosition();
            // Skipping NO_POSITION drops taps on a row that is being removed or is not yet laid
            // out.
            if (currentPosition != RecyclerView.NO_POSITION) {
                dispatchItemClick(currentPosition, mRecords, v);
            }
        });
    }

    /**
     * The context must be able to start activities, because dispatchItemClick calls startActivity
     * on it.
     */
    public RecordAdapter(List<Records> recordsList, Context context) {
        this.recordsList = recordsList;
        this.context = context;
    }

    /**
     * Package-private so AdapterClickListener kind 0 can call it too. The listener is told first,
     * so it still fires when the transcript fails to parse and no activity opens. Any parse or
     * launch exception is caught and only printed.
     */
    void dispatchItemClick(int position, Records mRecords, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position);
        }

        String speakData = mRecords.getContent();
        String speakDataWithTeach = mRecords.getContentWithRoles();
        // audioType must be non-null, since equals is called on it outside the try. Type "4" uses
        // the translate layout, where content holds objects keyed id, translate, equipment and
        // word.
        if (mRecords.getAudioType().equals("4")){
            try {
                ArrayList<SimultaneousTranslateBean> spokenDataArray = new ArrayList<>();
                // A non-array string or a missing key throws JSONException, which skips the launch
                // entirely.
                JSONArray array = new JSONArray(speakData);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject data = array.getJSONObject(i);
                    SimultaneousTranslateBean bean = new SimultaneousTranslateBean();
                    bean.setId(data.getInt("id"));
                    bean.setTranslate(data.getString("translate"));
                    bean.setEquipment(data.getString("equipment"));
                    bean.setWord(data.getString("word"));
                    spokenDataArray.add(bean);
                }
                Intent intent = new Intent(context, SimultaneousTranslateRecordActivity.class);
                intent.putExtra("id",mRecords.getId());
                intent.putExtra("model",mRecords.getAudioType());
                intent.putExtra("summary",mRecords.getSummary());
                // Always "0" for this type; contentWithRoles is not consulted here.
                intent.putExtra("ContentWith","0");
                intent.putExtra("translate",mRecords.getTranslate());
                // When the upload setting is "1", the stored path is prefixed with one of two
                // server base URLs, picked by the GDPRus setting with "1" as its default.
                // Otherwise the path is passed as stored.
                if (PZInfoUtils.getInstance().getInfo(Constants.User_ifUpload, "").equals("1")){
                    String baseUrl  = PZInfoUtils.getInstance().getInfo(Constants.GDPRus, "1").equals("1")?"https://eu.server.example":"https://main.server.example";
                    intent.putExtra("file",baseUrl+mRecords.getPath());
                }else {
                    intent.putExtra("file",mRecords.getPath());
                }
                intent.putExtra("poi",mRecords.getPoi());
                intent.putExtra("duration",mRecords.getDuration());
                intent.putExtra("Time",mRecords.getTime());
                // SimultaneousTranslateBean must be Parcelable for this extra.
                intent.putParcelableArrayListExtra("arrayList", spokenDataArray);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            ArrayList<SimultaneousBean> spokenDataArray = new ArrayList<>();
            try {
                JSONArray array;
                String mPerson;
                // Role-tagged content wins whenever it is non-null and non-empty. ContentWith
                // tells the activity which source was used: "1" for contentWithRoles, "0" for
                // content.
                if (mRecords.getContentWithRoles()!=null&&!mRecords.getContentWithRoles().isEmpty()){
                    array = new JSONArray(speakDataWithTeach);
                    mPerson = "1";
                }else{
                    array = new JSONArray(speakData);
                    mPerson = "0";
                }
                for (int i = 0; i < array.length(); i++) {
                    JSONObject data = array.getJSONObject(i);
                    SimultaneousBean bean = new SimultaneousBean();
                    // bTime, translate, eTime and word are required in every element; one missing
                    // key aborts the whole launch.
                    bean.setbTime(data.getString("bTime"));
                    bean.setTranslate(data.getString("translate"));
                    bean.seteTime(data.getString("eTime"));
                    bean.setWord(data.getString("word"));
                    // speaker is optional, and both a missing key and a JSON null become an empty
                    // string.
                    if (data.has("speaker") && !data.isNull("speaker")){
                        bean.setSpeaker(data.getString("speaker"));
                    }else{
                        bean.setSpeaker("");
                    }
                    spokenDataArray.add(bean);
                }
                // Same extras as the translate branch except ContentWith, and the target is
                // SimultaneousRecordActivity.
                Intent intent = new Intent(context, SimultaneousRecordActivity.class);
                intent.putExtra("id",mRecords.getId());
                intent.putExtra("model",mRecords.getAudioType());
                intent.putExtra("summary",mRecords.getSummary());
                intent.putExtra("ContentWith",mPerson);
                intent.putExtra("translate",mRecords.getTranslate());
                if (PZInfoUtils.getInstance().getInfo(Constants.User_ifUpload,"").equals("1")){
                    String baseUrl  = PZInfoUtils.getInstance().getInfo(Constants.GDPRus, "1").equals("1")?"https://eu.server.example":"https://main.server.example";
                    intent.putExtra("file", baseUrl+mRecords.getPath());
                }else {
                    intent.putExtra("file", mRecords.getPath());
                }
                intent.putExtra("poi",mRecords.getPoi());
                intent.putExtra("duration",mRecords.getDuration());
                intent.putExtra("Time",mRecords.getTime());
                intent.putParcelableArrayListExtra("arrayList", spokenDataArray);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the row's views once in the constructor so bind only sets text.
     */
    public static class InnerViewHolder extends RecyclerView.ViewHolder {
        TextView time_tv;
        TextView title_tv;
        TextView date_tv;
        TextView site_tv;
        TextView second_tv;
        RelativeLayout RvSpoken;
        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            time_tv = itemView.findViewById(R.id.time_tv);
            title_tv = itemView.findViewById(R.id.title_tv);
            date_tv = itemView.findViewById(R.id.date_tv);
            site_tv = itemView.findViewById(R.id.site_tv);
            second_tv = itemView.findViewById(R.id.second_tv);
            RvSpoken = itemView.findViewById(R.id.rv_spoken);
        }
        /**
         * Fills one row from a record. time must parse as epoch milliseconds and duration as whole
         * seconds, otherwise NumberFormatException escapes to onBindViewHolder. Transcript parse
         * errors are only printed, so the title then holds the words parsed before the failure.
         */
        @RequiresApi(api = Build.VERSION_CODES.O)
        public void bind(Records records, Context mContext) {
            //时间
            long time = Long.parseLong(records.getTime());
            String mDateFormat = DateFormatter.formatTimestamp(time);
            time_tv.setText(mDateFormat);
            //title
            if (records.getAudioType().equals("4")){
                ArrayList<SimultaneousTranslateBean> spokenDataArray = new ArrayList<>();
                try {
                    JSONArray array = new JSONArray(records.getContent());
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject data = array.getJSONObject(i);
                        SimultaneousTranslateBean bean = new SimultaneousTranslateBean();
                        bean.setId(data.getInt("id"));
                        bean.setTranslate(data.getString("translate"));
                        bean.setEquipment(data.getString("equipment"));
                        bean.setWord(data.getString("word"));
                        spokenDataArray.add(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                title_tv.setText(combineWords2(spokenDataArray));
            }else {
                ArrayList<SimultaneousBean> spokenDataArray = new ArrayList<>();
                try {
                    JSONArray array;
                    if (records.getContentWithRoles()!=null&&!records.getContentWithRoles().isEmpty()){
                        array = new JSONArray(records.getContentWithRoles());
                    } else {
                        array = new JSONArray(records.getContent());
                    }
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject data = array.getJSONObject(i);
                        SimultaneousBean bean = new SimultaneousBean();
                        bean.setbTime(data.getString("bTime"));
                        bean.setTranslate(data.getString("translate"));
                        bean.seteTime(data.getString("eTime"));
                        bean.setWord(data.getString("word"));
                        // Speaker is left empty here because the title uses only the words.
                        bean.setSpeaker("");
                        spokenDataArray.add(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                title_tv.setText(combineWords(spokenDataArray));
            }
            //地点
            site_tv.setText(records.getPoi());
            //日期
            long timeStamp = Long.parseLong(records.getTime());
            Instant instant = Instant.ofEpochMilli(timeStamp);
            // Converts in the device's default zone, so a time of 0 shows as 1970/01/01 in UTC but
            // as 1969/12/31 in a zone behind UTC.
            LocalDate localDate = instant.atZone(ZoneId.systemDefault()).toLocalDate();
            String formatter = "yyyy/MM/dd";
            DateTimeFormatter dtf = DateTimeFormatter.ofPattern(formatter);
            String timeText = localDate.format(dtf);
            date_tv.setText(timeText);
            //时长
            int second = Integer.parseInt(records.getDuration());
            // Under 60 seconds shows "< 1min". Otherwise one is added to the whole minutes, so 60
            // gives "< 2min" and 150 gives 150/60+1 = 3, "< 3min".
            if (second<60){
                second_tv.setText("< 1min");
            }else {
                int min = second/60+1;
                second_tv.setText("< "+min+"min");
            }
        }
        /**
         * Joins each bean's word with commas, so "hi" and "there" give "hi,there". An empty list
         * gives an empty string, and a null word appears as the text null.
         */
        public String combineWords(List<SimultaneousBean> spokenDataArray) {
            StringBuilder combinedWords = new StringBuilder();
            for (SimultaneousBean bean : spokenDataArray) {
                combinedWords.append(bean.getWord()).append(",");
            }
            // 删除最后一个逗号
            if (combinedWords.length() > 0) {
                combinedWords.deleteCharAt(combinedWords.length() - 1);
            }
            return combinedWords.toString();
        }

        /**
         * Same joining as combineWords, for the translate-mode beans.
         */
        public String combineWords2(List<SimultaneousTranslateBean> spokenDataArray) {
            StringBuilder combinedWords = new StringBuilder();
            for (SimultaneousTranslateBean bean : spokenDataArray) {
                combinedWords.append(bean.getWord()).append(",");
            }
            // 删除最后一个逗号
            if (combinedWords.length() > 0) {
                combinedWords.deleteCharAt(combinedWords.length() - 1);
            }
            return combinedWords.toString();
        }
    }

    /**
     * Removes the first stored record whose id equals the given one from the user-scoped JSON list
     * and writes the list back. An empty stored string starts from a new RecordBean and a null
     * records list becomes empty, so the save still runs. Any exception, such as malformed JSON or
     * a stored record with a null id, is printed and leaves storage unchanged.
     */
    private void saveAudioDataLocally(String id) {
        try {
            String recordsStr = PZInfoUtils.getInstance().getInfo(PZInfoUtils.getInstance().getUserScopedKey(Constants.RecordListName),"");
            RecordBean recordBean = new RecordBean();
            if (!recordsStr.isEmpty()) {
                Gson gson = new Gson();
                // 使用Gson将JSON字符串转换为RecordBean对象
                recordBean = (RecordBean) gson.fromJson(recordsStr, RecordBean.class);
            }
            List<Records> records = recordBean.getRecords();
            // 如果records为空，则创建一个新的空列表
            if (records == null) {
                records = new ArrayList<>();
            }
            for (int i = 0; i < records.size(); i++) {
                // Stops after the first match, so duplicate ids leave the later copies stored.
                if (records.get(i).getId().equals(id)){
                    //删除
                    records.remove(i);
                    break;
                }
            }
            // 更新为新的JSON字符串并保存
            recordBean.setRecords(records);
            recordBean.toString();
            PZInfoUtils.getInstance().saveInfo(PZInfoUtils.getInstance().getUserScopedKey(Constants.RecordListName),new Gson().toJson(recordBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * position must be a valid index into recordsList. The row is removed locally whatever the
     * server request returns, since its callbacks do nothing. A null id skips both server and
     * local-store deletion, but the row is still removed.
     */
    public void deleteItem(int position) {
        Records record = recordsList.get(position);
        String id = record.getId();
        if (id != null) {
            // 删除服务器上的录音记录
            if (PZInfoUtils.getInstance().getInfo(Constants.User_ifUpload,"").equals("1")){
                PZHttpManager.getInstance().deleteRecord(id, new PZHttpCallBack() {
                    @Override
                    public void success(String response) {
                    }

                    @Override
                    public void fail(String errorMessage) {
                    }
                });
            }else{
                saveAudioDataLocally(id);
            }
        }

        // 从列表中移除记录
        recordsList.remove(position);

        // 通知Adapter数据集改变
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        // Returns the list size; the empty check also yields 0.
        return recordsList.isEmpty() ? 0 : recordsList.size();
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
