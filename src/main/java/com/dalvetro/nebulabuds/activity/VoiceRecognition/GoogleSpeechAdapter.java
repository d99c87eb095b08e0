/*
 * Shows a growing list of recognized speech sentences, each with an optional translation line and
 * a play icon. New text arrives through addNewSentence or updateCurrentSentence, which edit
 * sentenceList and tell the RecyclerView exactly which row changed. updateAnimationState changes
 * one row's play state and sends a string payload, so the payload bind redraws only the colour and
 * icon instead of the whole row. Font size is read from the PZInfoUtils setting at every full
 * bind. bindRecyclerView must be called before updateAnimationState has any effect.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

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
import java.util.Objects;

public class GoogleSpeechAdapter extends RecyclerView.Adapter<GoogleSpeechAdapter.ViewHolder> {
    // 翻译文本的最小字号（sp）
    private static final int MIN_TRANSLATED_TEXT_SIZE_SP = 20;
    /**
     * Sentence index of the row last appended by updateCurrentSentence. It starts at 0, so a first
     * call with index 0 on an empty list still appends, because 0 is not below size 0.
     */
    int lastSentenceIndex = 0;
    private List<SimultaneousBean> sentenceList; // 句子列表
    private Context context;
    private RecyclerView recyclerView;
    /**
     * While this is null, taps on the play icon are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {

        void onItemClick(SimultaneousBean traslateBean, int position);
    }

    /**
     * Caches the four child views of one item_fate_l row so binds do not look them up again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView originalTextView;
        TextView translatedTextView;
        ImageView ivAnimation;
        RelativeLayout simultaneous_rv;

        public ViewHolder(View itemView) {
            super(itemView);
            originalTextView = itemView.findViewById(R.id.speech_text_view);
            translatedTextView = itemView.findViewById(R.id.translate);
            ivAnimation = itemView.findViewById(R.id.iv_play);
            simultaneous_rv = itemView.findViewById(R.id.simultaneous_rv);
        }
    }


    @NonNull
    @Override
    public GoogleSpeechAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fate_l, parent, false);
        return new GoogleSpeechAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GoogleSpeechAdapter.ViewHolder holder, int position) {
        SimultaneousBean entity = sentenceList.get(position);
        holder.originalTextView.setText(entity.getWord());
        // The stored size is a string with default "14", and Integer.parseInt throws
        // NumberFormatException if it is not an integer.
        holder.originalTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                Integer.parseInt(PZInfoUtils.getInstance().getInfo(Constants.recordSize,"14")));

        // 翻译字号不小于最小字号
        int newTranslatedSize = Math.max(Integer.parseInt(PZInfoUtils.getInstance().getInfo(Constants.recordSize,"14")),MIN_TRANSLATED_TEXT_SIZE_SP);
        // With a stored size of 14, the translation uses 20 sp; with 24, both lines use 24 sp.
        holder.translatedTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, newTranslatedSize);

        // 有翻译时显示翻译文本，否则隐藏
        if (!entity.getTranslate().isEmpty()) {
            holder.translatedTextView.setVisibility(View.VISIBLE);
            holder.translatedTextView.setText(entity.getTranslate());
        } else {
            holder.translatedTextView.setVisibility(View.GONE);
        }
        // The listener gets the entity and position captured at this bind, so the row must be
        // rebound if it moves.
        holder.ivAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(entity,position);
                }
            }
        });
        // 已设置播放状态时更新文字颜色与播放图标
        if (entity.getHe() != null) {
            // A non-null He means a play state has been set, which updateAnimationState does by
            // setting "1". Playing rows show orange text and play_1, others show grey text and
            // play_0.
            holder.translatedTextView.setTextColor(entity.getPlaying()?Color.parseColor("#FF9D48"): Color.parseColor("#666666"));
            holder.ivAnimation.setVisibility(View.VISIBLE);
            holder.ivAnimation.setImageResource(entity.getPlaying() ? R.mipmap.play_1 : R.mipmap.play_0);
        } else {
            holder.translatedTextView.setTextColor(Color.parseColor("#666666"));
            holder.ivAnimation.setVisibility(View.GONE);
        }
    }

    /**
     * 局部刷新方法
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list falls through to the full two-argument bind. Payload strings other
        // than the two handled below leave the row unchanged.
        if (payloads.isEmpty())
        {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Several payloads can be merged into one call, so each one is applied in order.
            int w = 0;
            while (true) {
                if (w >= payloads.size()) {
                    break;
                }
                Object o = payloads.get(w);
                if (o instanceof String) {
                    if (o.equals("updateAnimationState")) {
                        SimultaneousBean entity = sentenceList.get(position);
                        holder.translatedTextView.setTextColor(entity.getPlaying()?Color.parseColor("#FF9D48"): Color.parseColor("#666666"));
                        // The icon is always shown here, because updateAnimationState sets He
                        // before sending this payload.
                        holder.ivAnimation.setVisibility(View.VISIBLE);
                        holder.ivAnimation.setImageResource(entity.getPlaying() ? R.mipmap.play_1 : R.mipmap.play_0);
                    } else if (o.equals("updateTranslate")) {
                        // Refreshes only the translation line and leaves the original text, size
                        // and colour as they are.
                        SimultaneousBean entity = sentenceList.get(position);
                        if (!entity.getTranslate().isEmpty()) {
                            holder.translatedTextView.setVisibility(View.VISIBLE);
                            holder.translatedTextView.setText(entity.getTranslate());
                        } else {
                            holder.translatedTextView.setVisibility(View.GONE);
                        }
                    }
                }
                w++;
            }
        }
    }

    public GoogleSpeechAdapter(Context context) {
        this.context = context;
        this.sentenceList = new ArrayList<>();
    }

    /**
     * 按索引替换已有句子，索引无效时追加到列表末尾
     */
    public void addNewSentence(SimultaneousBean uttEntity, int sentenceIndex) {
        // A null sentence is ignored, and the list and view are left untouched.
        if (uttEntity == null) {
            return;
        }

        // With 3 rows, index 1 replaces row 1, while index 3 or -1 appends a new row at position
        // 3.
        if (sentenceIndex >= 0 && sentenceIndex < sentenceList.size()) {
            // 如果索引已存在于列表，替换对应句子
            sentenceList.set(sentenceIndex, uttEntity);
            notifyItemChanged(sentenceIndex);
        } else {
            // 如果索引不存在，添加新的 itemView
            sentenceList.add(uttEntity);
            notifyItemInserted(sentenceList.size() - 1); // 局部刷新
        }
    }

    /**
     * 绑定 RecyclerView 实例
     */
    public void bindRecyclerView(RecyclerView recyclerView) {
        // Kept only as a flag: updateAnimationState does nothing while this is null.
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return sentenceList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void updateAnimationState(int position,boolean isPlaying) {
        // A position outside 0 to size-1 is a no-op.
        if (recyclerView != null && position >= 0 && position < sentenceList.size()) {
            SimultaneousBean entity=sentenceList.get(position);
            // 仅当状态不同时才更新
            if (entity.getPlaying() != isPlaying||!Objects.equals(entity.getHe(), "1")) {
                entity.setPlaying(isPlaying);
                entity.setHe("1");
                // A range of one with this payload is sent to the three-argument bind, which
                // redraws only the play state.
                notifyItemRangeChanged(position,1,"updateAnimationState");
            }
        }
    }


    /**
     * 根据 sentenceIndex 更新当前句子或添加新句子
     *
     * @param text 输入的文本内容
     */
    public void updateCurrentSentence(String text, int sentenceIndex, String translate) {
        if (text == null) {
            return;
        }
        // A sentence counts as new whenever its index differs from the last one appended.
        boolean isNewSentence = lastSentenceIndex != sentenceIndex;

        // Appended rows go to position size-1, while updates read position sentenceIndex. Rows and
        // sentence indexes line up only while indexes arrive as 0, 1, 2 and so on: with one row
        // and last index 0, index 0 updates row 0, and index 1 appends at position 1.
        if (isNewSentence || sentenceIndex < 0 || sentenceIndex >= sentenceList.size()) {
            SimultaneousBean entity = new SimultaneousBean();
            entity.setWord(text);
            entity.setTranslate(translate);
            sentenceList.add(entity);
            notifyItemInserted(sentenceList.size() - 1);
            lastSentenceIndex = sentenceIndex;
        } else {
            // Same index as last time, so the row is overwritten in place with the latest partial
            // text and translation.
            SimultaneousBean uttEntity = sentenceList.get(sentenceIndex);
            uttEntity.setWord(text);
            uttEntity.setTranslate(translate);
            notifyItemChanged(sentenceIndex);
        }

    }
}
