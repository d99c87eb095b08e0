/*
 * Builds a selectable list of language names and, by position, pairs each name with a language
 * code and a voice name taken from shared lists in Constants. The constructor picks the entries
 * from its name argument: "1" gives only the Chinese and Traditional rows, and anything else gives
 * the full list of 22 languages. On binding, the row whose code equals the language saved in
 * PZInfoUtils under Constants.Language gets a blue background. A tap passes that row's name, code
 * and voice name to the registered listener.
 */
package com.dalvetro.nebulabuds.activity.aiWork.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.PZFastClickTool;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class AiChatAdapter extends RecyclerView.Adapter<AiChatAdapter.InnerViewHolder> {
    ArrayList<String> words;
/**
 * Default code and voice-name lists, indexed the same way as words; the "1" case in the
 * constructor swaps both for shorter lists.
 */
ArrayList<String> codes=Constants.codes;
ArrayList<String> voiceNames=Constants.voiceNames;
    private Context context;
    /**
     * Mode string from the constructor: "1" selects the reduced list, and "music" skips voice
     * names and highlighting in onBindViewHolder. It must not be null, since both places call
     * equals on it.
     */
    private String name;

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_chat, parent, false);
        return new InnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, int position) {
        // 获取当前位置的单词
        String word = words.get(position);
        // Position links the three lists, so codes, and voiceNames outside music mode, need at
        // least as many entries as words, or get throws IndexOutOfBoundsException.
        String code = codes.get(position);
        String voiceName = "";
        // In music mode the voice name stays empty and no background is set, so the listener
        // receives "" as voiceName.
        if (!name.equals("music")) {
            voiceName = voiceNames.get(position);
            if (PZInfoUtils.getInstance().getInfo(Constants.Language, "").equals(code)) {
                InnerViewHolder.getTvNameBg(holder).setBackgroundResource(R.drawable.blue_shallow_bg_10);

            } else {
                InnerViewHolder.getTvNameBg(holder).setBackgroundResource(R.drawable.ebf0fe_bg_10);
            }
        }
        // Copied into a variable that is never reassigned so the anonymous click listener can
        // capture it.
        String finalVoiceName = voiceName;

        holder.bind(word, context);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that PZFastClickTool.isFastClick(500) reports as too quick are dropped
                // before they reach the listener.
                if (PZFastClickTool.isFastClick(500)) return;
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(word, code, finalVoiceName);
                }
            }
        });
    }
    public static class InnerViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private RelativeLayout tv_name_bg;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_name_bg = itemView.findViewById(R.id.tv_name_bg);
        }

        public static RelativeLayout getTvNameBg(InnerViewHolder holder) {
            return holder.tv_name_bg;
        }

        public void bind(String word, Context context) {
            tv_name.setText(word);
        }
    }

    public AiChatAdapter(Context context, String name) {
        this.context = context;

        this.name = name;
        if (name.equals("1")) {
            words = new ArrayList<>(Arrays.asList(
                    context.getString(R.string.language_Chinese) + " (Chinese)",
                    context.getString(R.string.language_traditional)+" (Traditional)"
            ));
codes=Constants.CnCodes;
// Indices 0 and 18 of the shared voice list match the positions of Chinese and Traditional in the
// full word list below, so row 0 here gets the Chinese voice and row 1 the Traditional one.
voiceNames=new ArrayList<>(Arrays.asList(Constants.voiceNames.get(0), Constants.voiceNames.get(18)));
        } else {


            // Order matters: position n here must line up with entry n in Constants.codes and
            // Constants.voiceNames. For example, position 18, Traditional, reads codes.get(18) and
            // voiceNames.get(18).
            words = new ArrayList<>(Arrays.asList(
                    context.getString(R.string.language_Chinese) + " (Chinese)",
                    context.getString(R.string.language_English) + " (English)",
                    context.getString(R.string.language_Arabic) + " (Arabic)",
                    context.getString(R.string.language_German) + " (German)",
                    context.getString(R.string.language_Spanish) + " (Spanish)",
                    context.getString(R.string.language_French) + " (French)",
                    context.getString(R.string.language_Italian) + " (Italian)",
                    context.getString(R.string.language_Japanese) + " (Japanese)",
                    context.getString(R.string.language_Korean) + " (Korean)",
                    context.getString(R.string.language_Russian) + " (Russian)",
                    context.getString(R.string.language_Vietnamese) + " (Vietnamese)",
                    context.getString(R.string.language_Portuguese) + " (Portuguese)",
                    context.getString(R.string.language_Hindi) + " (Hindi)",
                    context.getString(R.string.language_Indonesian) + " (Indonesian)",
                    context.getString(R.string.language_Thai) + " (Thai)",
                    context.getString(R.string.language_Malay) + " (Malay)",
                    context.getString(R.string.language_Khmer) + " (Khmer)",
                    context.getString(R.string.language_Burmese) + " (Burmese)",
                    context.getString(R.string.language_traditional)+" (Traditional)",
                    context.getString(R.string.language_Filipino) + " (Filipino)",
                    context.getString(R.string.language_Cantonese) + " (Cantonese)",
                    context.getString(R.string.language_Turkish) + " (Turkish)"
            ));
        }
    }

    @Override
    public int getItemCount() {
        // Count comes from the words list alone: 2 in the "1" mode, 22 otherwise.
        return words.size();
    }

    public interface OnItemClickListener {
        void onItemClick(String word, String code, String voiceName);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


}
