/*
 * ListView adapter for a settings-style menu whose rows are the strings passed in; each row's look
 * depends on which resource string it equals. Binding reads saved values from PZInfoUtils: the
 * connection switch state, the app version and the email. A tap on the connection row flips the
 * adapter field isConnection, redraws the row's icon and saves the new state before the shared
 * click listener receives the row string. Every optional view is explicitly shown or hidden on
 * each bind, so recycled rows don't keep another row's state.
 */
package com.dalvetro.nebulabuds.activity.Fragment.AdapterBean;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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

public class MineListAdapter extends BaseAdapter {
    private ArrayList<String> words;
    private Context context;
    /**
     * One value for the whole adapter, written when the connection row is bound and when it is
     * tapped; other rows never touch it.
     */
    private boolean isConnection;
    private OnItemClickListener onItemClickListener;

    public MineListAdapter(Context context, ArrayList<String> words) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        String word = words.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_list_item, parent, false);
            holder = new ViewHolder();
            holder.list_tv = convertView.findViewById(R.id.list_tv);
            holder.RvSpoken = convertView.findViewById(R.id.title_rv);
            holder.uploading_iv = convertView.findViewById(R.id.uploading_iv);
            holder.version_tv = convertView.findViewById(R.id.version_tv);
            holder.email_tv = convertView.findViewById(R.id.email_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For the language row, the label gets "(Language Settings)" appended unless the localized
        // label already is exactly that text. For example, an English label "Language Settings"
        // shows unchanged, while any other translation shows as the translation plus the suffix.
        if(word.equals(context.getString(R.string.main_mine_Language))){
            if(!word.equals("Language Settings")){
                holder.list_tv.setText(word.concat("(Language Settings)"));
            }else {
                holder.list_tv.setText(word);
            }
        }else {
            holder.list_tv.setText(word);
        }
        if (word.equals(context.getString(R.string.main_mine_connection))) {
            holder.uploading_iv.setVisibility(View.VISIBLE);
            String info = PZInfoUtils.getInstance().getInfo(Constants.User_ifConnection, "");
            // Only the saved value "1" counts as connected; the empty default or "0" gives the
            // cancel icon.
            isConnection = info.equals("1");
            holder.uploading_iv.setImageResource(isConnection ? R.mipmap.spoken_join : R.drawable.spoken_cancel);
        } else {
            holder.uploading_iv.setVisibility(View.GONE);
        }
        // Quit and logout rows are drawn red and bold; the else branch resets colour and weight
        // because a recycled view may still carry them.
        if (word.equals(context.getString(R.string.main_mine_quit)) || word.equals(context.getString(R.string.main_mine_logout))) {
            holder.list_tv.setTextColor(Color.parseColor("#ff0000"));
            holder.list_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.list_tv.setTextColor(Color.parseColor("#333333"));
            holder.list_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if (word.equals(context.getString(R.string.main_mine_version))) {
            // With nothing saved, the default gives "vandroidVersion".
            String version = "v" + PZInfoUtils.getInstance().getInfo(Constants.User_Version, "androidVersion");
            holder.version_tv.setVisibility(View.VISIBLE);
            holder.version_tv.setText(version);
        } else {
            holder.version_tv.setVisibility(View.GONE);
        }
        if (word.equals(context.getString(R.string.main_mine_email))) {
            String email = PZInfoUtils.getInstance().getInfo(Constants.User_Email, "");
            holder.email_tv.setVisibility(View.VISIBLE);
            holder.email_tv.setText(email);
        } else {
            holder.email_tv.setVisibility(View.GONE);
        }
        // Rebuilt on every bind so that the captured word and holder belong to the row's current
        // position.
        holder.RvSpoken.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (word.equals(context.getString(R.string.main_mine_connection))) {
                    // Toggles the adapter field, then updates the icon and persists "1" or "0" so
                    // that the next bind reads the new state.
                    if (isConnection) {
                        isConnection = false;
                    } else {
                        isConnection = true;
                    }
                    holder.uploading_iv.setImageResource(isConnection ? R.mipmap.spoken_join : R.drawable.spoken_cancel);
                    PZInfoUtils.getInstance().saveInfo(Constants.User_ifConnection, isConnection ? "1" : "0");
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(word);
                }
            }
        });
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(String string);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder {
        TextView email_tv;
        TextView version_tv;
        TextView list_tv;
        RelativeLayout RvSpoken;
        ImageView uploading_iv;
    }
}
