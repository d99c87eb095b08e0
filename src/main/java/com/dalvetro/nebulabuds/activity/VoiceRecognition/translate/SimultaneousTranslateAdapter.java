/*
 * Shows translation records, each row giving a speaker label (phone or headset), the recognized
 * words and their translation. The two title views take their text size from the stored recordSize
 * setting on every bind, so a changed setting applies to rows as they are bound again. The context
 * is used for label strings, and both context and list are kept by reference.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.translate;

import android.view.LayoutInflater;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.SimultaneousTranslateBean;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.util.List;

public class SimultaneousTranslateAdapter extends RecyclerView.Adapter<SimultaneousTranslateAdapter.InnerViewHolder> {
    private Context context;
    private List<SimultaneousTranslateBean> list;

    @NonNull
    @Override
    public InnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simultaneous_translate, parent, false);
        return new InnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InnerViewHolder holder, int position) {
        SimultaneousTranslateBean bean = list.get(position);

        bean.toString();

        // The context passed here is used for label strings during binding.
        holder.bind(bean,context);
    }

    public SimultaneousTranslateAdapter(Context context, List<SimultaneousTranslateBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // The list must not be null; size() is called on it directly.
        return list.size();
    }

    public static class InnerViewHolder extends RecyclerView.ViewHolder {
        private TextView word_title;
        private TextView word;
        private TextView translate;
        private TextView translate_title;

        public InnerViewHolder(@NonNull View itemView) {
            super(itemView);
            word_title = (TextView) itemView.findViewById(R.id.word_title);
            word = (TextView) itemView.findViewById(R.id.word);
            translate = (TextView) itemView.findViewById(R.id.translate);
            translate_title = (TextView) itemView.findViewById(R.id.translate_title);
        }

        public void bind(SimultaneousTranslateBean bean,Context context) {


            // The setting is stored as a string and parsed, so the default "14" gives 14sp; a
            // non-numeric value makes Integer.parseInt throw NumberFormatException during binding.
            word_title.setTextSize(TypedValue.COMPLEX_UNIT_SP,Integer.parseInt(PZInfoUtils.getInstance().getInfo(Constants.recordSize, "14")));
            translate_title.setTextSize(TypedValue.COMPLEX_UNIT_SP,Integer.parseInt(PZInfoUtils.getInstance().getInfo(Constants.recordSize, "14")));

            // Only an equipment value equal to this literal gets the phone label; every other
            // value gets the headset label, and a null value throws.
            if (bean.getEquipment().equals("手机")) {
                word_title.setText(context.getString(R.string.translater_phone) + ":");
            } else {
                word_title.setText(context.getString(R.string.translater_headset) + ":");
            }
            word.setText(bean.getWord());

            translate_title.setText(context.getString(R.string.translater_translater) + ":");
            // An empty translation shows the translate_title string as a placeholder; a null
            // translation throws.
            if (bean.getTranslate().equals("")) {
                translate.setText(context.getString(R.string.translate_title));
            } else {
                translate.setText(bean.getTranslate());
            }
        }

    }

}
