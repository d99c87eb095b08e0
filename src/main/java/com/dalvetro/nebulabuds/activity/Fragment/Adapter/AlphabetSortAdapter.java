/*
 * Feeds an alphabetically grouped language list into a ListView and gives SectionIndexer users,
 * such as a fast-scroll bar, a way to jump by first letter. getView pulls each SortModel by
 * position and shows a letter header only on the first row of each letter group. It also marks the
 * row whose language equals currentLanguage with an icon. A row tap goes through handleItemClick,
 * which notifies the listener, moves currentLanguage to the tapped language and redraws so the
 * mark follows. Header and section lookups scan for the first matching row, so the list needs to
 * be sorted by first letter.
 */
package com.dalvetro.nebulabuds.activity.Fragment.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.Fragment.Adapter.Bean.SortModel;

import java.util.ArrayList;
import java.util.List;

public class AlphabetSortAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Language string compared with SortModel.getLanguage() to decide which row shows the
     * selection icon; each row tap changes it.
     */
    private String currentLanguage;
    private final Context mContext;
    /**
     * Held by reference, not copied; updateListView replaces it wholesale.
     */
    private List<SortModel> list = null;
    private OnItemClickListener onItemClickListener;
    public SortModel getItem(int position) {
        return list.get(position);
    }
    public AlphabetSortAdapter(Context mContext, List<SortModel> list, String currentLanguage) {
        this.mContext = mContext;
        this.list = list;
        this.currentLanguage = currentLanguage; // 初始化currentLanguage
    }

    /**
     * 点击条目时通知监听器，并把该条目设为当前选中的语言
     */
    private void handleItemClick(SortModel bean,View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(bean);
        }
        // The listener runs before the selection moves, so during the callback this adapter still
        // holds the old currentLanguage.
        currentLanguage=bean.getLanguage();
        // Redraws every visible row so the icon leaves the old row and appears on the tapped one.
        notifyDataSetChanged(); // 更新列表以反映选中状态
    }
    /**
     * 定义一个点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(SortModel bean);
    }

    /**
     * 设置点击事件监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     * @param list
     */
    public void updateListView(List<SortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * A null list yields zero rows rather than an exception.
     */
    public int getCount() {
        if(list!=null){
            return this.list.size();
        }
        return 0;
    }
    public long getItemId(int position) {
        return position;
    }
    public View getView(int position, View view, ViewGroup arg2) {
        final SortModel sortModel=getItem(position);
        ViewHolder holder;
        // Inflates and caches the child views only for a new row; recycled rows reuse the
        // ViewHolder stored in the tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.alphabet_list_item, arg2,false);
            holder = new ViewHolder();
            holder.alphabet_lin=view.findViewById(R.id.alphabet_lin);
            holder.tv_fistletters=view.findViewById(R.id.tv_fistletters);
            holder.tv_info=view.findViewById(R.id.tv_info);
            holder.tv_dict_yb=view.findViewById(R.id.dict_yb);
            holder.tv_dict_zh=view.findViewById(R.id.dict_zh);
            holder.language_im=view.findViewById(R.id.language_im);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }

        //根据position获取分类的首字母的Char ascii值
        int section = getSectionForPosition(position);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if(position == getPositionForSection(section)){
            holder.tv_fistletters.setVisibility(View.VISIBLE);
            String fisletter=null;
            if(!sortModel.fistLetter.equals("#")){
                fisletter=sortModel.fistLetter;
            }else{
                fisletter="#";
            }
            holder.tv_fistletters.setText(fisletter);
        }else{
            holder.tv_fistletters.setVisibility(View.GONE);
        }
        holder.tv_info.setText(sortModel.getShowLanguage());
        holder.tv_dict_yb.setText(sortModel.getEnLanguage());
        holder.tv_dict_zh.setText(sortModel.getLanguage());
        if(sortModel.getLanguage().equals(currentLanguage)){
            holder.language_im.setVisibility(View.VISIBLE);
        }else{
            holder.language_im.setVisibility(View.GONE);
        }
        // The listener is set on every bind because a recycled row must point at its new
        // SortModel, not the one it showed before.
        holder.alphabet_lin.setOnClickListener(v -> handleItemClick(sortModel, v));
        return view;
    }

    public final static class ViewHolder {
        TextView tv_fistletters;
        TextView tv_info;
        TextView tv_dict_yb;
        TextView tv_dict_zh;
        LinearLayout alphabet_lin;
        ImageView language_im;
    }
    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the character code of the upper-cased first letter, so "b" gives 66, the same
        // kind of value getPositionForSection compares.
        return list.get(position).fistLetter.toUpperCase().charAt(0);
    }
    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Linear scan from the top; returns the first row whose letter matches, or -1 when no row
        // has that letter.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).fistLetter.toUpperCase();
            if (sortStr.charAt(0) == section) {
                return i;
            }
        }

        return -1;
    }

    public Object[] getSections() {
        // Collects distinct upper-cased first letters in list order, so A, A, B, # gives A, B, #.
        ArrayList<String> sections = new ArrayList<>();
        for (SortModel model : list) {
            String firstLetter = model.fistLetter.toUpperCase();
            if (!sections.contains(firstLetter)) {
                sections.add(firstLetter);
            }
        }
        return sections.toArray(new String[0]);
    }
    /**
     * Returns the stored letter as is, without the upper-casing the section methods apply.
     */
    public String getAlpha(int position){
        return list.get(position).fistLetter;
    }
}
