/*
 * Shows recognized sentences and their optional translations in a RecyclerView, using one of two
 * row layouts depending on each sentence's equipment value. Callers feed it in two ways.
 * addNewSentence replaces or appends finished sentences. updateCurrentSentence streams partial
 * recognition text in and uses simultaneousI to decide whether a call starts a new row or rewrites
 * an existing one. Each bind reads the text sizes from PZInfoUtils again. When a sentence carries
 * an audio file path, its play icon is wired to VoicePlayer.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter;

import android.view.LayoutInflater;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.SimultaneousTranslateBean;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.SoundManager.VoicePlayCallBack;
import com.dalvetro.nebulabuds.tool.Utils.SoundManager.VoicePlayer;

import java.util.ArrayList;
import java.util.List;

public class SpeechSimultaneousAdapter extends RecyclerView.Adapter<SpeechSimultaneousAdapter.ViewHolder> {
    private List<SimultaneousTranslateBean> sentenceList; // 使用 List<SimultaneousTranslateBean>
    private Context context;

    public SpeechSimultaneousAdapter(Context context){
        this.context = context;
        sentenceList = new ArrayList<>();
    }

    /**
     * Holds the three views that both row layouts provide; onBindViewHolder uses all of them
     * without null checks.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView originalTextView;
        TextView translatedTextView;
        ImageView iv_play;

        public ViewHolder(View itemView) {
            super(itemView);
            originalTextView = itemView.findViewById(R.id.speech_text_view);
            translatedTextView = itemView.findViewById(R.id.translate);
            iv_play = itemView.findViewById(R.id.iv_play);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // viewType comes from getItemViewType: 0 for missing, "0" or non-phone equipment, and 1
        // only for "手机".
        if (viewType == 0){

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_speech_biling_translate, parent, false);

        }else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_speech_translate2, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        SimultaneousTranslateBean currentSentence = sentenceList.get(position);
        // Sizes are read from stored settings on every bind, so a changed setting shows up on the
        // next rebind; values that don't parse fall back to 14sp and 20sp.
        holder.originalTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,parseTextSize(Constants.recordSize,"14"));
        holder.translatedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,parseTextSize(Constants.translateRecordSize,"20"));
        //显示原文
        holder.originalTextView.setText(currentSentence.getWord());
        //显示翻译
        if (!currentSentence.getTranslate().isEmpty()){
            holder.translatedTextView.setVisibility(View.VISIBLE);
            holder.translatedTextView.setText(currentSentence.getTranslate());
        }else {
            holder.translatedTextView.setVisibility(View.GONE);

        }
        // The click listener is set only when there is a file with a non-empty path; otherwise it
        // is cleared, because a recycled holder may still carry the listener of an earlier
        // sentence.
        if (currentSentence.getFile()!=null&&!currentSentence.getFile().getAbsolutePath().isEmpty()){
            holder.iv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both callback methods are empty, so the row does not change when playback
                    // finishes or fails.
                    VoicePlayer.getInstance().playVoiceWithCallBack(v.getContext(),
                            currentSentence.getFile().getAbsolutePath(), new VoicePlayCallBack() {
                                @Override
                                public void voicePlayFinish() {
                                }

                                @Override
                                public void onError(Exception e) {

                                }
                            });
                }
            });
        }else {
            holder.iv_play.setOnClickListener(null);
        }
    }

    /**
     * Reads the stored string for key (or defaultValue when nothing is stored) and parses it; if
     * the stored text is not an integer, for example "abc" with default "14", the result is 14.
     */
    private int parseTextSize(String key,String defaultValue) {
        try {
            return Integer.parseInt(PZInfoUtils.getInstance().getInfo(key, defaultValue));
        } catch (NumberFormatException e) {

            return Integer.parseInt(defaultValue);
        }
    }



    /**
     * Example with 3 items: index 1 replaces row 1 and rebinds it, while index 3 or -1 appends a
     * fourth row at position 3.
     */
    public void addNewSentence(SimultaneousTranslateBean sentenceBean,int index) {
        // 位置有效时替换该位置的句子，否则在列表末尾添加
        if (index>=0&&index<sentenceList.size()){
            sentenceList.set(index,sentenceBean);
            notifyItemChanged(index);
        }else{
            sentenceList.add(sentenceBean);
            // 通知 RecyclerView 更新数据
            notifyItemInserted(sentenceList.size() - 1);
        }
    }

    @Override
    public int getItemCount() {
        return sentenceList.size();
    }


    @Override
    public int getItemViewType(int position) {
        //设备来源为手机时使用类型1的界面，其余为0
        String alias = sentenceList.get(position).getEquipment();
        if (alias == null || alias.isEmpty() || alias.equals("0") ) {
            return 0;
        }else {
            if (alias.equals("手机")){
                return 1;
            }

        }

        return 0;
    }

    /**
     * Index of the sentence currently being streamed. It starts at 0, so on a non-empty list a
     * call with index 0 updates in place instead of appending.
     */
    int simultaneousI = 0;

    /**
     * Trace: on an empty list ("he",0) appends row 0 without touching simultaneousI; ("hello",0)
     * rewrites the bean at list position 0 and clears its translation; ("next",1) appends row 1
     * and sets simultaneousI to 1. The in-place branch uses index as the list position but
     * refreshes only the last row.
     */
    public void updateCurrentSentence(String recognizedText, int index) {
        //实时数据显示
        if (sentenceList.isEmpty()) {
            // 列表是空的，需要新建一个备注对象
            SimultaneousTranslateBean newSentenceBean = new SimultaneousTranslateBean();
            newSentenceBean.setWord(recognizedText);
            newSentenceBean.setTranslate("");
            sentenceList.add(newSentenceBean);
            notifyItemInserted(sentenceList.size() - 1);
            return;
        }else{
            if (simultaneousI != index){
                SimultaneousTranslateBean newSentenceBean = new SimultaneousTranslateBean();
                newSentenceBean.setWord(recognizedText);
                newSentenceBean.setTranslate("");
                // 添加新项后，更新RecyclerView
                sentenceList.add(newSentenceBean);
                notifyItemInserted(sentenceList.size() - 1);
                simultaneousI = index;
                return;
            }else{
                SimultaneousTranslateBean lastSentenceBean = sentenceList.get(index);
                lastSentenceBean.setWord(recognizedText);
                lastSentenceBean.setTranslate("");
            }
        }
        notifyItemChanged(sentenceList.size() - 1);
    }


}
