/*
 * Backs a ListView of 22 selectable recognition languages, with one row per localized language
 * name. Each row is matched by position to a language code and a voice name taken from the shared
 * Constants lists. The adapter remembers the selected code and shows a check image on the row
 * whose code matches it. A row click first reports the word, code and voice name to the registered
 * listener, then moves the selection to that row and redraws the list.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.Utils.Constants;

import java.util.ArrayList;
import java.util.Arrays;

//-------------------------语音选择-------------------------------
public class LanguageListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Code of the currently selected language, compared with each row's code. If it is null or
     * matches no code, no row is checked.
     */
    private String Language;
    ArrayList<String> words;
    /**
     * Read by position in getView alongside words, so this list and voiceNames must each hold at
     * least 22 entries in the same order as wordArray, or getView throws
     * IndexOutOfBoundsException.
     */
    ArrayList<String> codes = Constants.codes;
    ArrayList<String> voiceNames = Constants.voiceNames;

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(String word, String code, String voiceName);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public LanguageListAdapter(Context context, String Language) {
        this.context = context;
        this.Language=Language;
        // 创建单词列表
        String[] wordArray = {
                context.getString(R.string.language_Chinese),
                context.getString(R.string.language_English),
                context.getString(R.string.language_Arabic),
                context.getString(R.string.language_German),
                context.getString(R.string.language_Spanish),
                context.getString(R.string.language_French),
                context.getString(R.string.language_Italian),
                context.getString(R.string.language_Japanese),
                context.getString(R.string.language_Korean),
                context.getString(R.string.language_Russian),
                context.getString(R.string.language_Vietnamese),
                context.getString(R.string.language_Portuguese),
                context.getString(R.string.language_Hindi),
                context.getString(R.string.language_Indonesian),
                context.getString(R.string.language_Thai),
                context.getString(R.string.language_Malay),
                context.getString(R.string.language_Khmer),
                context.getString(R.string.language_Burmese),
                context.getString(R.string.language_traditional),
                context.getString(R.string.language_Filipino),
                context.getString(R.string.language_Cantonese),
                context.getString(R.string.language_Turkish),
        };
        // The row count comes from this list alone, so adding a name here without matching entries
        // in codes and voiceNames breaks getView for the new position.
        words = new ArrayList<>(Arrays.asList(wordArray));

    }
    /**
     * Lets callers change the checked row from outside. The change shows only once the list is
     * redrawn, since nothing here calls notifyDataSetChanged.
     */
    public static void setLanguage(LanguageListAdapter instance,String Language) {
        instance.Language = Language;
    }
    public static LanguageListAdapter.OnItemClickListener  getOnItemClickListener(LanguageListAdapter instance) {
        return  instance.onItemClickListener ;
    }
    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no separate id, so the position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String word = words.get(position);
        final String code = codes.get(position);
        final String voiceName = voiceNames.get(position); // 获取 voiceName
        final LanguageListAdapter.ViewHolder holder;
        // A recycled row keeps its ViewHolder in the view tag, so findViewById runs only when a
        // row is first inflated.
        if (convertView == null) {
            // 为ListView的每个项目inflate布局
            convertView = LayoutInflater.from(context).inflate(R.layout.language_list_item, parent, false);
            holder = new LanguageListAdapter.ViewHolder();
            holder.language_tv = convertView.findViewById(R.id.language_tv);
            holder.language_im = convertView.findViewById(R.id.language_im);
            holder.RvSpoken = convertView.findViewById(R.id.rv_spoken); // 初始化 RelativeLayout
            convertView.setTag(holder);
        } else {
            holder = (LanguageListAdapter.ViewHolder) convertView.getTag();
        }
        // 设置单词到TextView中
        holder.language_tv.setText(word);
        if(code.equals(Language)){
            holder.language_im.setVisibility(View.VISIBLE);
        }else{
            holder.language_im.setVisibility(View.GONE);
        }
        // The listener is set again on every bind because a recycled row now shows a different
        // position, and the closure must capture this position's word, code and voice name.
        holder.RvSpoken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told before the selection changes, so inside the callback
                // Language still holds the previous code.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(word, code, voiceName); // 传递 voiceName
                }
                // Updating Language and calling notifyDataSetChanged makes every visible row
                // rebind, which hides the check on the previously selected row and shows it only
                // on the clicked one.
                Language=code;
                holder.language_im.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        TextView language_tv;
        ImageView language_im;
        RelativeLayout RvSpoken; // RelativeLayout 的引用
    }


}
