/*
 * Binds language rows to a RecyclerView and indexes them by group for a letter sidebar. Each row's
 * group word is CnFirstWord when IsFirst is set and EnFirstWord otherwise, and its section number
 * is the uppercased first char of that word. Binding hides # rows unless isAround is set, shows a
 * group header on the first row of each section when recommend is set, and check-marks the row
 * whose AzureCode equals currentLanguage. A row tap notifies the listener and then moves the check
 * mark.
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
import com.dalvetro.nebulabuds.activity.mine.bean.LanguageDisplayName;

import java.util.ArrayList;
import java.util.List;

public class LanguageCameraSortAdapter extends RecyclerView.Adapter<LanguageCameraSortAdapter.ViewHolder> implements SectionIndexer {

    /**
     * Replaced wholesale by updateListView; section lookups take the first matching row as the
     * start of a group, so rows of one group are expected to sit together.
     */
    private List<LanguageCameraBean> list;
    private final Context mContext;
    private OnItemClickListener onItemClickListener;
    private String currentLanguage;
    private boolean recommend;
    /**
     * When false, rows in the # group collapse to zero size; setCurrentLanguage overwrites it.
     */
    private boolean isAround;
    /**
     * Chooses CnFirstWord over EnFirstWord as the group word.
     */
    private boolean IsFirst;

    public LanguageCameraSortAdapter(Context context, List<LanguageCameraBean> list, String language, boolean isRecommend, boolean IsFirst, boolean isAround) {
        this.mContext = context;
        this.list = list;
        this.currentLanguage = language;
        this.recommend = isRecommend;
        this.IsFirst = IsFirst;
        this.isAround = isAround;
    }

    /**
     * Group word of the row at a position, the same key used for headers and sections.
     */
    public String getAlpha(int position) {
        // 返回当前项的首字母分组
        LanguageCameraBean language = list.get(position);
        return getFirstWord(language);
    }

    private String getFirstWord(LanguageCameraBean language) {
        String firstWord;
        if (IsFirst) {
            firstWord = language.getCnFirstWord();
        } else {
            firstWord = language.getEnFirstWord();
        }
        return firstWord;
    }

    public List<LanguageCameraBean> getDataList() {
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.camera_alphabet_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LanguageCameraBean language = list.get(position);
        String firstWord = getFirstWord(language);
        // Section number of this row, compared below with the first row of the same section to
        // decide whether to draw a header.
        int section = getSectionForPosition(position);
        // 如果firstWord是"#"，则不显示ViewHolder（通过设置布局参数）
        if (!isAround) {
            if ("#".equals(firstWord)) {
                holder.itemView.setVisibility(View.GONE);
                // 设置布局参数以隐藏该项
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                return;
            } else {
                // 重置布局参数以确保视图能正常显示
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            }
        } else {
            // 重置布局参数以确保视图能正常显示
            holder.itemView.setVisibility(View.VISIBLE);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        if (recommend) {
            // Header only on the first row of its section: with rows ordered A, A, B the header
            // appears on rows 0 and 2.
            if (position == getPositionForSection(section)) {
                holder.tv_fistletters.setVisibility(View.VISIBLE);
                // The # group is headed by the hot-language string instead of the raw symbol.
                holder.tv_fistletters.setText("#".equals(firstWord) ? mContext.getString(R.string.hot_language) : firstWord);
            } else {
                holder.tv_fistletters.setVisibility(View.GONE);
            }
        } else {
            holder.tv_fistletters.setVisibility(View.GONE);
        }
        holder.tv_info.setText(LanguageDisplayName.INSTANCE.getLanguageDisplayName(mContext, language.getTranslateCode()));
        holder.tv_dict_yb.setText(language.getShowName());
        // The check mark follows the AzureCode held in currentLanguage.
        holder.language_im.setVisibility(language.getAzureCode().equals(currentLanguage) ? View.VISIBLE : View.GONE);

        holder.alphabet_lin.setOnClickListener(view -> bindItemClick(this, language, view));
    }

    /**
     * Calls the listener first, then moves the check mark and rebinds every row.
     */
    private void handleItemClick(LanguageCameraBean language, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(language);
        }
        currentLanguage = language.getAzureCode();
        notifyDataSetChanged();
    }

    private static void bindItemClick(LanguageCameraSortAdapter adapter, LanguageCameraBean language, View view) {
        adapter.handleItemClick(language, view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan returning the first row whose group word has an uppercased first char equal
        // to sectionIndex, or -1 when none does; for example '#' (35) finds the first row of the #
        // group.
        for (int i = 0; i < getItemCount(); i++) {
            String firstWord = getFirstWord(list.get(i));
            if (firstWord.toUpperCase().charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns a char widened to int, the same value getPositionForSection expects.
        String firstWord = getFirstWord(list.get(position));
        return firstWord.toUpperCase().charAt(0);
    }

    //用于生成sortFirst数组，让数组只保存字母，用于标注字母选项，快速查找那个位置
    @Override
    public Object[] getSections() {
        // Distinct uppercased group words in first-seen order.
        List<String> sections = new ArrayList<>();
        for (LanguageCameraBean language : list) {
            String firstWord = getFirstWord(language).toUpperCase();
            if (!sections.contains(firstWord)) {
                sections.add(firstWord);
            }
        }
        return sections.toArray(new String[0]);
    }

    /**
     * Also sets isAround, so an edit of the right slot (isSelect false) collapses # rows; the
     * caller has to notify a data change to rebind.
     */
    public void setCurrentLanguage(String language, boolean isSelect) {
        this.currentLanguage = language;
        isAround = isSelect;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_fistletters;
        TextView tv_info;
        TextView tv_dict_yb;
        LinearLayout alphabet_lin;
        ImageView language_im;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            alphabet_lin = itemView.findViewById(R.id.alphabet_lin);
            tv_fistletters = itemView.findViewById(R.id.tv_fistletters);
            tv_info = itemView.findViewById(R.id.tv_info);
            tv_dict_yb = itemView.findViewById(R.id.dict_yb);
            language_im = itemView.findViewById(R.id.language_im);
        }
    }

    public void updateListView(List<LanguageCameraBean> filteredList) {
        // Keeps the given list itself, not a copy, and rebinds every row.
        this.list = filteredList;
        // 通知适配器数据变化
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(LanguageCameraBean language);
    }

}
