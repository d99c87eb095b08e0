/*
 * Shows LanguageSelectorBean rows in a RecyclerView, each with a localized name, a show name, a
 * check icon for the current language, and an info icon for the "auto" code. Each row's section
 * key is the first character of its first word, read from the Chinese or English field as the
 * isFirst flag chose. On a recommend list, the first row of each section gets a header. Row taps
 * go to an optional listener and also move the check by redrawing every row.
 */
package com.dalvetro.nebulabuds.activity.LanguageUtile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class LanguageSortAdapter extends RecyclerView.Adapter<LanguageSortAdapter.ViewHolder> implements SectionIndexer {
    private List<LanguageSelectorBean> list ;
    private final Context mContext;
    private final boolean recommend;
    /**
     * Holds the Azure code of the checked row. Each row tap and each setCurrentLanguage call
     * replace it.
     */
    private String currentLanguage;
    /**
     * When true, first words come from getCnFirstWord; otherwise they come from getEnFirstWord.
     */
    private  boolean IsFirst;
    private OnItemClickListener onItemClickListener;
    private OnAutoDetectInfoClickListener onAutoDetectInfoClickListener;

    private static final String AUTO_DETECT_LANGUAGE = "auto";

    public LanguageSortAdapter(Context mContext, List<LanguageSelectorBean> list, String currentLanguage, boolean recommend, boolean isFirst) {
        this.mContext = mContext;
        this.list = list;
        this.currentLanguage = currentLanguage;
        this.recommend = recommend;
        this.IsFirst=isFirst;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnAutoDetectInfoClickListener(OnAutoDetectInfoClickListener onAutoDetectInfoClickListener) {
        this.onAutoDetectInfoClickListener = onAutoDetectInfoClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.alphabet_list_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LanguageSelectorBean bean = list.get(position);
        String first=getFirstWord(bean);
        // The section is the char code of the uppercased first character, not an index into
        // getSections. getPositionForSection scans from the top for the first row with that code,
        // so only the first such row in the whole list gets a header. For example, first words
        // "E", "e", "F" give sections 69, 69, 70, so headers appear on rows 0 and 2.
        int section = getSectionForPosition(position);
        //判断是否推荐列表
        if (recommend) {//推荐列表
            if (position == getPositionForSection(section)) {
                holder.tv_fistletters.setVisibility(View.VISIBLE);
                // A first word of "#" shows the hot_language string instead. Any other first word
                // is shown as stored, without uppercasing.
                holder.tv_fistletters.setText("#".equals(first)?mContext.getString(R.string.hot_language):first);
            } else {
                holder.tv_fistletters.setVisibility(View.GONE);
            }
        } else {//全部列表
            holder.tv_fistletters.setVisibility(View.GONE);
        }
        holder.tv_info.setText(PZInfoUtils.getInstance().getLanguageName(mContext,bean.getAzureCode()));
        holder.tv_dict_yb.setText(bean.getShowName());
        // Every bean needs a non-null Azure code here. A null currentLanguage simply leaves all
        // rows unchecked.
        if (bean.getAzureCode().equals(currentLanguage)){
            holder.language_im.setVisibility(View.VISIBLE);
        }else{
            holder.language_im.setVisibility(View.GONE);
        }
        if (AUTO_DETECT_LANGUAGE.equalsIgnoreCase(bean.getAzureCode())) {
            holder.autoDetectInfoIv.setVisibility(View.VISIBLE);
        } else {
            holder.autoDetectInfoIv.setVisibility(View.GONE);
        }
        // Listeners are set again on every bind because holders are reused. The row lambda
        // captures this position's bean, so a recycled holder reports the bean it currently shows.
        holder.autoDetectInfoIv.setOnClickListener(this::handleAutoDetectClick);
        holder.alphabet_lin.setOnClickListener(view -> handleItemClick(bean, view));
    }

    private String getFirstWord(LanguageSelectorBean languageSelectorBean) {
        String firstWord;
//          判断是否采用cnfirstword
        if(IsFirst){
         firstWord = languageSelectorBean.getCnFirstWord();
        }else{
            firstWord = languageSelectorBean.getEnFirstWord();
        }
        return firstWord;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which also makes getPositionForSection return -1 without
        // reading the list.
        return list != null?list.size():0;
    }

    @Override
    public Object[] getSections() {
        // Collects distinct uppercased first words in list order; for example, "en", "EN", "fr"
        // give ["EN", "FR"]. Whole words are kept here, unlike the single characters used by the
        // position methods.
        List<String> list = new ArrayList<>();
        for (LanguageSelectorBean languageSelectorBean : this.list) {
            String firstWord = getFirstWord(languageSelectorBean).toUpperCase();
            if (!list.contains(firstWord)){
                list.add(firstWord);
            }
        }
        return list.toArray(new String[]{});
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getItemCount(); i++) {
            // Because of charAt(0), an empty first word throws here and in getSectionForPosition.
            if (getFirstWord(list.get(i)).toUpperCase().charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return getFirstWord(list.get(position)).toUpperCase().charAt(0);
    }

    /**
     * 返回指定位置的首字母
     * @param position
     * @return
     */
    public String getAlpha(int position) {
        return getFirstWord(list.get(position));
    }

    /**
     * 获取所有数据
     * @return
     */
    public List<LanguageSelectorBean> getDataList(){
        // Returns the adapter's own list reference, so edits made through it appear only after a
        // notify call.
        return list;
    }
//    填充数据
    public void updateListView(List<LanguageSelectorBean> languageSelectorBeans){
        // The new list is used by reference and every row is redrawn. Passing null empties the
        // view.
        this.list = languageSelectorBeans;
        notifyDataSetChanged();
    }

    private void handleItemClick(LanguageSelectorBean bean, View view) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(bean);
            }
            // The code is stored after the listener returns, so a setCurrentLanguage call made
            // inside the listener is overwritten by the tapped code. The full refresh then moves
            // the check icon.
            currentLanguage = bean.getAzureCode();
            notifyDataSetChanged();
    }

    private void handleAutoDetectClick(View view) {
        if (onAutoDetectInfoClickListener != null) {
            onAutoDetectInfoClickListener.onAutoDetectInfoClick();
        }
    }

    public void setCurrentLanguage(String currentLanguage) {
        // Does not notify the adapter, so rows show the new check only after the next bind or
        // refresh.
        this.currentLanguage = currentLanguage;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout alphabet_lin;
        TextView tv_info;
        TextView tv_dict_yb;
        TextView tv_fistletters;
        ImageView language_im;
        ImageView autoDetectInfoIv;

        public ViewHolder(View itemView) {
            super(itemView);
            alphabet_lin=itemView.findViewById(R.id.alphabet_lin);
            tv_fistletters=itemView.findViewById(R.id.tv_fistletters);
            tv_info=itemView.findViewById(R.id.tv_info);
            tv_dict_yb=itemView.findViewById(R.id.dict_yb);
            language_im=itemView.findViewById(R.id.language_im);
            autoDetectInfoIv=itemView.findViewById(R.id.auto_detect_info_iv);
        }

    }

    /*item 点击事件*/
    public interface OnItemClickListener{
        void onItemClick(LanguageSelectorBean name);
    }

    /*点击 自动识别*/
    public interface OnAutoDetectInfoClickListener{
        void onAutoDetectInfoClick();
    }
}
