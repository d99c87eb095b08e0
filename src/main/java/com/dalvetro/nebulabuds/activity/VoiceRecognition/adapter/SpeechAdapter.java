/*
 * Keeps its own list of SimultaneousBean sentences and binds each one to a row with the recognized
 * words and a translation that shows only when non-empty. A play icon shows only once getHe() is
 * set. New text arrives through updateCurrentSentence or addNewSentence, which insert or replace
 * entries and send per-row notifications. Playback changes go through updateAnimationState, which
 * needs bindRecyclerView to have been called. It sends a payload, so the payload overload of
 * onBindViewHolder redraws only the colour and icon. Taps on the play icon go to the listener set
 * with setOnItemClickListener.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.SimultaneousBean;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class SpeechAdapter extends RecyclerView.Adapter<SpeechAdapter.ViewHolder> {
    private Context context;
    /**
     * Created empty in the constructor; rows are added or replaced only in addNewSentence and
     * updateCurrentSentence.
     */
    private List<SimultaneousBean> sentenceList; // 存储句子数据
    private OnItemClickListener onItemClickListener;
    /**
     * Used only as a guard in updateAnimationState, where null makes the call do nothing.
     */
    private RecyclerView recyclerView; // 绑定的 RecyclerView

    public SpeechAdapter(Context context) {
        this.context = context;
        sentenceList = new ArrayList<>();
    }
    /**
     * The sentence index from the last updateCurrentSentence call that appended a row, starting at
     * 0.
     */
    int lastSentenceIndex=0;

    // 布局中的控件
    public  static class ViewHolder extends RecyclerView.ViewHolder {

        TextView originalTextView, translatedTextView;
        ImageView ivAnimation;
        RelativeLayout simultaneous_rv;
        public ViewHolder(View itemView) {
            super(itemView);
            originalTextView = itemView.findViewById(R.id.speech_text_view);
            translatedTextView = itemView.findViewById(R.id.translate);
            ivAnimation = itemView.findViewById(R.id.iv_play);
            simultaneous_rv=itemView.findViewById(R.id.simultaneous_rv);
        }
    }
    @NonNull
    @Override
    public SpeechAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fate_l, parent, false);
        return new ViewHolder(view);
    }



    /**
     * Non-numeric stored sizes fall back to the default; for example, a stored "x" with default
     * "20" gives 20.
     */
    private int parseTextSize(String key, String defaultValue) {
        try {
            return Integer.parseInt(PZInfoUtils.getInstance().getInfo(key, defaultValue));
        } catch (NumberFormatException e) {
            return Integer.parseInt(defaultValue);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull SpeechAdapter.ViewHolder holder, int position) {
        SimultaneousBean sentence = sentenceList.get(position);
        holder.originalTextView.setText(sentence.getWord());
        holder.originalTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, parseTextSize(Constants.recordSize,"14"));
        holder.translatedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, parseTextSize(Constants.translateRecordSize,"20"));
        // Visibility is set in both branches, so a recycled holder does not keep a stale
        // translation.
        if (!sentence.getTranslate().isEmpty()){
            holder.translatedTextView.setVisibility(View.VISIBLE);
            holder.translatedTextView.setText(sentence.getTranslate());
        }else   holder.translatedTextView.setVisibility(View.GONE);
            // The listener is attached even while the icon is hidden, and it keeps the position
            // from this bind.
            holder.ivAnimation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                       onItemClickListener.onItemClick(sentence, position);
                    }
                }

            });
        // A non-null getHe() marks the sentence as playable, and updateAnimationState sets it to
        // "1".
        if (sentence.getHe()!=null){
            holder.translatedTextView.setTextColor(sentence.getPlaying()?Color.parseColor("#FF9D48"): Color.parseColor("#666666"));
            holder.ivAnimation.setVisibility(View.VISIBLE);
            holder.ivAnimation.setImageResource(sentence.getPlaying()?R.mipmap.play_1:R.mipmap.play_0);
        }else {
            holder.translatedTextView.setTextColor(Color.parseColor("#666666"));
            holder.ivAnimation.setVisibility(View.GONE);
        }

    }
    @Override
    public void onBindViewHolder(@NonNull SpeechAdapter.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload, RecyclerView's default delegates to the full bind above.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (int i = 0; i < payloads.size(); i++) {
                Object payload = payloads.get(i);
                if (payload instanceof String) {
                    // Only the colour and the icon change here, so the words and the translation
                    // keep their bound values.
                    if (payload.equals("updateAnimationState")) {
                        SimultaneousBean sentence = sentenceList.get(position);
                        holder.translatedTextView.setTextColor(sentence.getPlaying()?Color.parseColor("#FF9D48"): Color.parseColor("#666666"));

                        holder.ivAnimation.setVisibility(View.VISIBLE);
                        holder.ivAnimation.setImageResource(sentence.getPlaying()?R.mipmap.play_1:R.mipmap.play_0);
                    }
                    // Refreshes only the translation line; one bind can carry both payloads, and
                    // the loop applies each of them.
                    if (payload.equals("updateTranslate")){
                        SimultaneousBean sentence = sentenceList.get(position);
                        if (!sentence.getTranslate().isEmpty()){
                            holder.translatedTextView.setVisibility(View.VISIBLE);
                            holder.translatedTextView.setText(sentence.getTranslate());
                        }else   holder.translatedTextView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
    @Override
    public int getItemCount() {
        return sentenceList.size();
    }


    // 绑定 RecyclerView
    public void bindRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
    public void updateAnimationState(int position, boolean isPlaying) {
        // Out-of-range positions and an unbound RecyclerView make the call do nothing.
        if (recyclerView == null || position < 0 || position >= sentenceList.size()) {
            return;
        }

        SimultaneousBean sentence = sentenceList.get(position);

        // Notifies only on a change: the playing flag differs, or getHe() is not yet "1". For
        // example, setting an already playing item to playing again, with He already "1", causes
        // no rebind.
        if (sentence.getPlaying() != isPlaying || !"1".equals(sentence.getHe())) {
            sentence.setPlaying(isPlaying);
            sentence.setHe("1");
            // 使用 Payload 机制局部刷新（需在 Adapter 中实现 onBindViewHolder(holder, position, payloads)）
            notifyItemRangeChanged(position, 1, "updateAnimationState");
        }
    }
    public void addNewSentence(SimultaneousBean sentence, int position) {
        if (sentence==null){
            return;
        }
        // Positions outside 0 to size-1, including -1, append the sentence instead of replacing
        // one.
        if (position>=0&&position<sentenceList.size()){
            sentenceList.set(position,sentence);
            notifyItemChanged(position);
            return;
        }
        sentenceList.add(sentence);
        notifyItemInserted(sentenceList.size() - 1);
    }
    public void updateCurrentSentence(String text, int sentenceIndex, String translate) {
        if (text==null){
            return;
        }
        // A changed index, or one outside the list, appends a row; otherwise the row at
        // sentenceIndex is updated in place. Traced from an empty list: index 0 appends, index 0
        // again updates row 0, and index 1 appends. Any change of index appends even when that
        // index is already in range, so going from 1 back to 0 adds a third row.
        boolean isNewSentence = lastSentenceIndex != sentenceIndex;
        boolean needsNewSentence = sentenceIndex < 0 || sentenceIndex >= sentenceList.size();

        // Built on every call but used only on the append path; the update path edits the existing
        // bean instead.
        SimultaneousBean newSentence=new SimultaneousBean();
        newSentence.setWord(text);
        newSentence.setTranslate(translate);
        if (isNewSentence || needsNewSentence) {
            sentenceList.add(newSentence);
            notifyItemInserted(sentenceList.size() - 1);
            lastSentenceIndex = sentenceIndex;
        } else {
            SimultaneousBean existingSentence = sentenceList.get(sentenceIndex);
            existingSentence.setWord(text);
            existingSentence.setTranslate(translate);
            notifyItemChanged(sentenceIndex); // 通知视图刷新
        }
    }
    /**
     * The click handlers read this field at tap time, so a listener set after binding still takes
     * effect.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
    // 自定义点击接口
    public interface OnItemClickListener {
        void onItemClick(SimultaneousBean sentence, int position);
    }


}
