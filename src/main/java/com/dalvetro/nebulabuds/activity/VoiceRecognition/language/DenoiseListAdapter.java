/*
 * Lists denoise option labels and ties three of them, matched by their localized text, to the same
 * on/off flags DenoiseActivity uses. getView reuses rows through a ViewHolder, shows a toggle icon
 * for the three flag rows and the gain text for the fourth label, and on a row tap flips the
 * matching flag, redraws the list and reports the label to an optional listener.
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
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.util.ArrayList;

public class DenoiseListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> words;

    //声明接口
    public interface OnItemClickListener {
        void onItemClick(String item);
    }
    //添加成员变量
    private OnItemClickListener onItemClickListener;
    //添加设置监听的方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
    /**
     * Stores the given list; getCount, getItem and getView read it directly.
     */
    public DenoiseListAdapter(Context context, ArrayList<String> words) {
        this.context = context;
        this.words = words;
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
        return position;
    }
    /**
     * Scratch value shared across getView calls; it is only read right after being assigned for
     * the current row.
     */
    private boolean isConnection;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final String word = words.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.denoise_list_item, parent, false);
            holder = new ViewHolder();
            holder.list_tv = convertView.findViewById(R.id.list_tv);
            holder.RvSpoken = convertView.findViewById(R.id.title_rv);
            holder.uploading_iv = convertView.findViewById(R.id.uploading_iv);
            holder.version_tv = convertView.findViewById(R.id.version_tv);
            holder.list_tv_ti = convertView.findViewById(R.id.list_tv_ti);
            holder.TvGain= convertView.findViewById(R.id.TvGain);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.list_tv.setText(word);
        // Rows are matched by comparing the word with localized string resources, so the list has
        // to contain those exact texts. For a word matching none of the four labels, visibility
        // and icon keep whatever the reused row last had.
        if (word.equals(context.getString(R.string.denoise_list_text))) {
            holder.list_tv_ti.setVisibility(View.VISIBLE);
            holder.TvGain.setVisibility(View.GONE);
            isConnection = PZInfoUtils.getInstance().getInfo(Constants.User_ifDenoise, "").equals("1");
            holder.uploading_iv.setImageResource(isConnection ? R.mipmap.spoken_join : R.mipmap.spoken_cancel);

        }
        if (word.equals(context.getString(R.string.denoise_list_text2))) {
            holder.list_tv_ti.setVisibility(View.VISIBLE);
            holder.TvGain.setVisibility(View.GONE);
            isConnection = PZInfoUtils.getInstance().getInfo(Constants.User_ifDenoise2, "").equals("1");
            holder.uploading_iv.setImageResource(isConnection ? R.mipmap.spoken_join : R.mipmap.spoken_cancel);

        }
        if (word.equals(context.getString(R.string.denoise_list_text3))) {
            holder.list_tv_ti.setVisibility(View.VISIBLE);
            holder.TvGain.setVisibility(View.GONE);
            isConnection = PZInfoUtils.getInstance().getInfo(Constants.User_ifDenoise3, "").equals("1");
            holder.uploading_iv.setImageResource(isConnection ? R.mipmap.spoken_join : R.mipmap.spoken_cancel);
        }
        if (word.equals(context.getString(R.string.denoise_list_text4))) {
            holder.list_tv_ti.setVisibility(View.GONE);
            holder.TvGain.setVisibility(View.VISIBLE);
        }
        // The listener is set again on every bind, so a recycled row acts on the word it currently
        // shows.
        holder.RvSpoken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = keyFor(word);
                if (key != null) {
                    // A missing flag counts as off, so the first tap stores "1"; the icon is set
                    // right away and saved before the redraw.
                    boolean checked = !PZInfoUtils.getInstance().getInfo(key, "").equals("1");
                    holder.uploading_iv.setImageResource(checked ? R.mipmap.spoken_join : R.mipmap.spoken_cancel);
                    PZInfoUtils.getInstance().saveInfo(key, checked ? "1" : "0");
                }
                // Rebinding reloads every row's icon from the store, so all rows match the saved
                // flags.
                notifyDataSetChanged();
                // Called after saving and for every row, including the gain row, which has no
                // flag.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(word); // 调用监听器的方法
                }
            }
        });

        return convertView;
    }

    /**
     * Returns null for the gain label and any unknown word, and the click handler then skips the
     * flag update.
     */
    private String keyFor(String word) {
        if (word.equals(context.getString(R.string.denoise_list_text))) return Constants.User_ifDenoise;
        if (word.equals(context.getString(R.string.denoise_list_text2))) return Constants.User_ifDenoise2;
        if (word.equals(context.getString(R.string.denoise_list_text3))) return Constants.User_ifDenoise3;
        return null;
    }

    public static class ViewHolder {
        TextView list_tv, version_tv, list_tv_ti, TvGain;
        RelativeLayout RvSpoken;
        ImageView uploading_iv;
    }
}
