/*
 * Shows a tappable list of language labels, highlights the entry whose code equals the name passed
 * in, and reports taps as a display name plus code. The constructor picks one of two label sets
 * from its code argument, and each label set is paired by position with a matching code list:
 * Constants.codes for the long set, Constants.AiCodes for the short one. onBindViewHolder reads
 * the same position from both lists to colour the row and to wire its click. Clicks reach the
 * caller only after setOnItemClickListener has been called.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.audio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class AiChatAdapter2 extends RecyclerView.Adapter<AiChatAdapter2.InnerViewHolder>{

    private Context context;
    ArrayList<String> words;
    /**
     * Starts as the full code list and is swapped only in the constructor's else branch, so the
     * long label list relies on this default.
     */
    ArrayList<String> codes= Constants.codes;


    public static class InnerViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_name;
        private RelativeLayout tv_name_bg;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_name_bg = itemView.findViewById(R.id.tv_name_bg);

        }

        public void bind(String word, Context context) {
            tv_name.setText(word);
        }

    }

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_chat, parent, false);
        return new InnerViewHolder(itemView);
    }

    public AiChatAdapter2(Context context,String name,String code) {
        this.context = context;
        this.name = name;
        this.code = code;
        // Any value other than "1" selects the short list; a null code throws here.
        if (code.equals("1")) {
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
                context.getString(R.string.language_traditional) + " (Traditional)",
                context.getString(R.string.language_Filipino) + " (Filipino)",
                context.getString(R.string.language_Cantonese) + " (Cantonese)",
                context.getString(R.string.language_Turkish) + " (Turkish)"));

        } else {
            // The four labels below are matched by index to AiCodes, so both must keep the order
            // Chinese, English, Japanese, Spanish.
            codes = Constants.AiCodes;

            words = new ArrayList<>(Arrays.asList(
                context.getString(R.string.language_Chinese) + " (Chinese)",
                context.getString(R.string.language_English) + " (English)",
                context.getString(R.string.language_Japanese) + " (Japanese)",
                context.getString(R.string.language_Spanish) + " (Spanish)"));

        }

    }

    /**
     * Despite its name, this is compared with entries from codes, so it has to hold a code string
     * such as those in the active code list.
     */
    String name;
    String code;



    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, int position) {
        // One position indexes both lists; if codes were shorter than words, this lookup would
        // throw for the extra rows.
        String s = words.get(position);
        String s1 = codes.get(position);
        // A row is highlighted only when its code equals name, for example name "en" marks only
        // the row whose code is "en"; a null name throws.
        if (name.equals(s1)){
            holder.tv_name_bg.setBackgroundResource(R.drawable.blue_shallow_bg_10);
        }else {
            holder.tv_name_bg.setBackgroundResource(R.drawable.ebf0fe_bg_10);

        }
        holder.bind(s,context);
        // A fresh listener is set on every bind and captures s1, so a recycled row always reports
        // the code it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener !=null){
                    // The reported text comes from PZInfoUtils for the code, not from the label
                    // shown in the row.
                    onItemClickListener.onItemClick(PZInfoUtils.getInstance().getLanguageName(context,s1),s1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the label list, which sets how many positions the code list must
        // cover.
        return words.size();
    }



    public interface OnItemClickListener {
        void onItemClick(String item,String code);
    }

    /**
     * Stays null until setOnItemClickListener is called; taps before that do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

}
