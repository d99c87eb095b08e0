/*
 * ListView adapter over three fixed sample sentences read from string resources when it is built.
 * getView inflates or reuses a row, shows the sentence, and wires the row container so that a tap
 * passes that sentence to the listener set through setOnItemClickListener. The listener is read at
 * click time, so it may be set before or after rows are bound.
 */
package com.dalvetro.nebulabuds.activity.Fragment.AdapterBean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvetro.nebulabuds.R;

import java.util.ArrayList;
import java.util.Arrays;

public class ChatListAdapter extends BaseAdapter {
    ArrayList<String> words ;
    private Context context;
    private OnItemClickListener onItemClickListener;
    public ChatListAdapter(Context context) {
        this.context = context;
        // Loaded once here, so a locale change after construction is not reflected until a new
        // adapter is made.
        this.words = new ArrayList<>(Arrays.asList(context.getString(R.string.data_fragment_chat_Try_ju1), context.getString(R.string.data_fragment_chat_Try_ju2), context.getString(R.string.data_fragment_chat_Try_ju3)));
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        String word = words.get(position);
        // A recycled row keeps its ViewHolder in its tag, so the findViewById lookups run only for
        // newly inflated rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.chat_list_item, parent, false);
            holder = new ViewHolder();
            holder.chat_list_tv = convertView.findViewById(R.id.chat_list_tv);
            holder.RvSpoken = convertView.findViewById(R.id.title_rv_1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.chat_list_tv.setText(word);
        // A fresh click listener is attached on every bind and replaces the one from the row's
        // previous position, so a recycled row reports its current sentence.
        holder.RvSpoken.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(word);
                }
            }
        });
        return convertView;
    }
    public interface OnItemClickListener {
        void onItemClick(String string);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder {
        TextView chat_list_tv;
        RelativeLayout RvSpoken;
    }
}
