/*
 * Shows a full-screen picker that sets the language of one of two slots: the left (play) slot when
 * isSelect is true and the right (receive) slot otherwise. onCreateView binds the views and reads
 * the saved app language to choose which sorted asset list to load. It then builds two adapters
 * over that list: adapter2 for the grouped full list, driven by the letter sidebar and by scroll
 * tracking, and adapter3 for search results, which replace the full list while the search box
 * holds text. Row taps, sidebar touches and button clicks go through small static forwarders back
 * into the fragment, which updates the active slot's code and label and reports the pick to
 * OnLanguageSelectedListener.
 */
package com.dalvetro.nebulabuds.activity.LanguageUtile;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.Fragment.Adapter.CameraSideBarView;
import com.dalvetro.nebulabuds.activity.mine.bean.LanguageDisplayName;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class LanguageCameraDialogFragment extends DialogFragment {
    /**
     * languageSetting is replaced in onCreateView by the stored app language; any value starting
     * with zh- switches sorting, grouping and sidebar highlighting to CnFirstWord. leftLanguage
     * and rightLanguage hold the AzureCode of each slot.
     */
    private String leftLanguage, rightLanguage, languageSetting = "zh-CN";
    /**
     * Full list loaded from assets; its indexes are the positions used to scroll the full list,
     * since adapter2 starts out holding this same list.
     */
    private List<LanguageCameraBean> languages;
    /**
     * adapter2 feeds allLanguageRecycler with section headers; adapter3 feeds
     * searchLanguageRecycler without them.
     */
    private LanguageCameraSortAdapter adapter2, adapter3;
    /**
     * True while the left slot is being edited, false for the right slot; it picks which code a
     * tap writes and which code gets the check mark.
     */
    private boolean isSelect = true;
    private String type;
    private RecyclerView allLanguageRecycler;
    private RecyclerView searchLanguageRecycler;
    private RelativeLayout allRv;
    private LinearLayout searchLv;
    private CameraSideBarView sideBarView;
    private EditText searchEditText;
    private TextView searchTv;
    private ImageView finsIv;
    private TextView playTv;
    private TextView receiveTv;
    private LinearLayout leftLanguageBlock;
    private LinearLayout rightLanguageBlock;
    private ImageView exchangeIv;
    private TextView popup_user_tv;
    private TextView popup_other_tv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key falls back to its default when absent; newInstance never puts type, so it reads
        // 1 for fragments built there.
        if (getArguments() != null) {
            leftLanguage = getArguments().getString("leftLanguage", "");
            rightLanguage = getArguments().getString("rightLanguage", "");
            isSelect = getArguments().getBoolean("isSelect", true);
            type = getArguments().getString("type", "1");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run here, before the fragment's view becomes the dialog content,
        // or Android throws; with the transparent background only the inflated layout is drawn.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_camera_language_selector, container, false);
        initView(view);
        // Read before loading because it decides both the asset file and, through
        // initRecyclerView, the group key; any value not starting with zh- gives the English
        // ordering.
        languageSetting = PZInfoUtils.getInstance().getInfo(Constants.Language, "");
        // 加载主界面完整列表
        String sortedBy = "sorted_by_EnFirstWord.json";
        if (languageSetting.startsWith("zh-")) {
            sortedBy = "sorted_by_CnFirstWord.json";
        }
        // Must be loaded before initRecyclerView, which hands this list to both adapters and scans
        // it for the current language.
        languages = loadLanguageData(requireContext(), sortedBy);
        playTv.setText(LanguageDisplayName.INSTANCE.getLanguageDisplayName(requireContext(), leftLanguage));
        receiveTv.setText(LanguageDisplayName.INSTANCE.getLanguageDisplayName(requireContext(), rightLanguage));
        // camera_bg2 marks the slot being edited and camera_bg the other; switchLanguage flips the
        // pair the same way.
        playTv.setBackgroundResource(isSelect ? R.drawable.camera_bg2 : R.drawable.camera_bg);
        receiveTv.setBackgroundResource(isSelect ? R.drawable.camera_bg : R.drawable.camera_bg2);
        popup_user_tv.setText(R.string.camera_wrod1);
        popup_other_tv.setText(R.string.camera_wrod2);
        exchangeIv.setImageResource(R.mipmap.exchange_item3);
        // initRecyclerView has to run before initSearch, because filterList writes into adapter2
        // and adapter3.
        initRecyclerView();
        initSideBarView();
        initSearch();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Stretches the dialog window to the whole screen instead of wrapping its content;
                // done in onStart, when the dialog and its window exist.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    //初始化搜索框
    private void initSearch() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Trimming makes whitespace-only input count as empty, which restores the full
                // list.
                String content = charSequence.toString().trim();
                filterList(content);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    //筛选
    private void filterList(String searchText) {
        // Empty text puts the original list back into adapter2 and shows the full-list panel again
        // in place of the search panel.
        if (searchText.isEmpty()) {
            //清空筛选，使用完整列表
            adapter2.updateListView(languages);
            allRv.setVisibility(View.VISIBLE);
            searchLv.setVisibility(View.GONE);
        } else {
            // 过滤匹配的语言项
            List<LanguageCameraBean> filteredLanguages = new ArrayList<>();
            // Matching is a case-insensitive substring test on ShowName, EnName or CnName: typing
            // SPA matches an item whose EnName is Spanish, since both sides are lowercased.
            String lowercaseSearchText = searchText.toLowerCase();
            for (LanguageCameraBean language : languages) {
                // 检查ShowName、EnName或CnName中是否包含搜索文本（不区分大小写）
                if (language.getShowName().toLowerCase().contains(lowercaseSearchText) ||
                        language.getEnName().toLowerCase().contains(lowercaseSearchText) ||
                        language.getCnName().toLowerCase().contains(lowercaseSearchText)) {
                    // Rows whose EnFirstWord is #, which the adapter heads as the hot-language
                    // group, never appear in search results even when they match.
                    if (!language.getEnFirstWord().equals("#")) {
                        filteredLanguages.add(language);
                    }

                }
            }
            adapter3.updateListView(filteredLanguages);
            allRv.setVisibility(View.GONE);
            searchLv.setVisibility(View.VISIBLE);
            // The match count sits between two localized text pieces; for 3 matches the label
            // reads selector_to1, then 3, then selector_to2.
            searchTv.setText(getString(R.string.selector_to1) + filteredLanguages.size() + getString(R.string.selector_to2));
        }
    }

    //查找对应语言的位置，确认定位
    private int findPositionForLanguage(String languageCode) {
        // Linear scan of the full list for the first item whose AzureCode equals the code; -1 when
        // no item has it, which callers treat as no scroll.
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).getAzureCode().equals(languageCode)) {
                return i;
            }
        }
        return -1; // 如果没有找到匹配项，返回-1
    }

    private void initRecyclerView() {
        // Same zh- test as the asset choice, passed as IsFirst so headers and sections use
        // CnFirstWord whenever the list was sorted by it.
        boolean isof = languageSetting.startsWith("zh-");
        //adapter2需要带字母+分割，adapter3用于搜索结果
        if (!isSelect) {
            // Adapter flags are (isRecommend, IsFirst, isAround): adapter2 shows section headers
            // and adapter3 does not. While the right slot is edited, adapter2 gets isAround false,
            // which collapses the # rows to zero size; adapter3 always keeps them visible. Both
            // adapters check-mark the code of the slot being edited.
            adapter2 = new  LanguageCameraSortAdapter(requireContext(), languages, rightLanguage, true, isof, false);
            adapter3 = new  LanguageCameraSortAdapter(requireContext(), languages, rightLanguage, false, isof, true);
        } else {
            // Editing the left slot keeps the # rows, headed by the hot-language string, visible
            // in the full list.
            adapter2 = new  LanguageCameraSortAdapter(requireContext(), languages, leftLanguage, true, isof, true);
            adapter3 = new  LanguageCameraSortAdapter(requireContext(), languages, leftLanguage, false, isof, true);
        }
        allLanguageRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        allLanguageRecycler.setAdapter(adapter2);

        searchLanguageRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        searchLanguageRecycler.setAdapter(adapter3);

        // One forwarder serves the row clicks of both adapters, so a tap in either list lands in
        // handleLanguageSelected.
        LanguageCameraCallbacks languageCameraCallbacks = new LanguageCameraCallbacks(this);

        // 监听滑动
        allLanguageRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    // The position check guards the data lookup, because updateListView can swap
                    // the list that adapter2 holds.
                    if (firstVisiblePosition != RecyclerView.NO_POSITION && firstVisiblePosition < adapter2.getItemCount()) {
                        List<LanguageCameraBean> data = adapter2.getDataList();
                        LanguageCameraBean bean = data.get(firstVisiblePosition);
                        String cnFirstWord = bean.getCnFirstWord();
                        // Any "zh-" setting highlights the sidebar by CnFirstWord.
                        // Every other setting uses EnFirstWord.
                        String firstLetter = languageSetting.startsWith("zh-") ? cnFirstWord : bean.getEnFirstWord();
                        // Keeps the sidebar in step with scrolling by highlighting the group of
                        // the topmost visible row.
                        sideBarView.setIfSelected(firstLetter);
                    }
                }
            }
        });

        adapter2.setOnItemClickListener(languageCameraCallbacks);
        adapter3.setOnItemClickListener(languageCameraCallbacks);
        //功能按钮点击监听
        leftLanguageBlock.setOnClickListener(view -> onLeftLanguageClick(this, view));
        rightLanguageBlock.setOnClickListener(view -> onRightLanguageClick(this, view));
        finsIv.setOnClickListener(view -> onCloseClick(this, view));

        String current;
        if (isSelect) {
            current = leftLanguage;
        } else {
            current = rightLanguage;
        }
        // The initial scroll brings the slot's current language into view; a null or empty code,
        // or one not in the list, leaves the list where it starts. current.equals is used so items
        // with a null AzureCode do not throw.
        if (current != null && !current.isEmpty()) {
            int sp = -1;
            for (int i = 0; i < languages.size(); i++) {
                if (current.equals(languages.get(i).getAzureCode())) {
                    sp = i;
                    break;
                }
            }
            if (sp != -1) {
                allLanguageRecycler.scrollToPosition(sp);
            }
        }
    }

    //初始化右侧字母列表
    private void initSideBarView() {
        // A separate forwarder instance routes sidebar touches to scrollToLetter.
        sideBarView.setOnTouchingLetterChangedListener(new LanguageCameraCallbacks(this));
    }

    //切换语言的点击事件
    private void switchLanguage(boolean select) {
        // Changes which slot is being edited: swaps the highlighted backgrounds, then gives both
        // adapters the code to check-mark and the isAround flag, so the # rows show in the full
        // list for the left slot and collapse for the right slot.
        isSelect = select;
        playTv.setBackgroundResource(select ? R.drawable.camera_bg2 : R.drawable.camera_bg);
        receiveTv.setBackgroundResource(select ? R.drawable.camera_bg : R.drawable.camera_bg2);
        String current;
        if (isSelect) {
            current = leftLanguage;
        } else {
            current = rightLanguage;
        }
        if (adapter2 != null) {
            // setCurrentLanguage only stores the values; notifyDataSetChanged rebinds the rows so
            // the check mark and the # visibility change.
            adapter2.setCurrentLanguage(current, isSelect);
            adapter2.notifyDataSetChanged();
            // The position comes from the full list, so the scroll targets allLanguageRecycler.
            int sp = findPositionForLanguage(current);
            if (sp != -1) {
                allLanguageRecycler.scrollToPosition(sp);
            }
        }
        if (adapter3 != null) {
            adapter3.setCurrentLanguage(current, isSelect);
            adapter3.notifyDataSetChanged();
            int sp = findPositionForLanguage(current);
            if (sp != -1) {
                allLanguageRecycler.scrollToPosition(sp);
            }
        }
    }

    //绑定控件
    private void initView(View view) {
        allLanguageRecycler = view.findViewById(R.id.allLanguageRecycler);
        searchLanguageRecycler = view.findViewById(R.id.searchLanguageRecycler);
        allRv = view.findViewById(R.id.allRv);
        searchLv = view.findViewById(R.id.searchLv);
        sideBarView = view.findViewById(R.id.sidrbar);
        searchEditText = view.findViewById(R.id.searchEditText);
        searchTv = view.findViewById(R.id.searchTv);
        finsIv = view.findViewById(R.id.finsIv);
        playTv = view.findViewById(R.id.playTv);
        receiveTv = view.findViewById(R.id.receiveTv);
        leftLanguageBlock = view.findViewById(R.id.leftLanguageBlock);
        rightLanguageBlock = view.findViewById(R.id.rightLanguageBlock);
        exchangeIv = view.findViewById(R.id.exchange);
        popup_user_tv = view.findViewById(R.id.popup_user_tv);
        popup_other_tv = view.findViewById(R.id.popup_other_tv);

    }

    //字母右侧栏的点击事件
    private void scrollToLetter(String letter) {
        // The sidebar letter is uppercased and its first char is used as the section index; a
        // touch on b gives 'B', and adapter2 returns the first row whose group word starts with B,
        // or -1.
        int position = adapter2.getPositionForSection(letter.toUpperCase().charAt(0));
        if (position != -1) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) allLanguageRecycler.getLayoutManager();
            if (layoutManager != null) {
                // Offset 0 puts the first row of the group at the top of the list, rather than
                // just somewhere in view.
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
        // Highlighted even when no row matches, so the sidebar follows the touch.
        sideBarView.setIfSelected(letter);
    }

    private OnLanguageSelectedListener listener;

    /**
     * Puts the two slot codes and the slot to edit into the arguments, which onCreate reads back;
     * the selection listener is set separately on the returned instance.
     */
    public static LanguageCameraDialogFragment newInstance(String leftLanguage, String rightLanguage, boolean isSelect) {
        LanguageCameraDialogFragment fragment = new LanguageCameraDialogFragment();
        Bundle args = new Bundle();
        args.putString("leftLanguage", leftLanguage);
        args.putString("rightLanguage", rightLanguage);
        args.putBoolean("isSelect", isSelect);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the named asset file as UTF-8 and parses it with Gson into beans whose fields match
     * the JSON keys by name. On an IOException the stack trace is printed and the empty list is
     * returned.
     */
    public static List<LanguageCameraBean> loadLanguageData(Context context, String fileName) {
        List<LanguageCameraBean> languages = new ArrayList<>();
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            // Lines are joined without separators, which the JSON parse does not need.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();

            // 使用Gson来解析JSON字符串
            Gson gson = new Gson();
            // The TypeToken subclass keeps the generic element type that a plain List.class would
            // lose, so Gson builds LanguageCameraBean objects rather than maps.
            Type listType = new TypeToken<List<LanguageCameraBean>>() {
            }.getType();
            languages = gson.fromJson(builder.toString(), listType);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return languages;
    }

    public void setOnLanguageSelectedListener(LanguageCameraDialogFragment.OnLanguageSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives each picked language; the boolean is true when the pick was for the left slot and
     * false for the right slot.
     */
    public interface OnLanguageSelectedListener {
        void onLanguageSelected(LanguageCameraBean language, boolean b);
    }

    //可以理解为接口的回调点击事件后的数据，里面的方法会在点击时触发
    private static class LanguageCameraCallbacks implements CameraSideBarView.OnTouchingLetterChangedListener, LanguageCameraSortAdapter.OnItemClickListener {
        private final LanguageCameraDialogFragment dialog;

        private LanguageCameraCallbacks(LanguageCameraDialogFragment dialog) {
            this.dialog = dialog;
        }

        public void onItemClick(LanguageCameraBean item) {
            LanguageCameraDialogFragment.selectLanguage(dialog, item);
        }

        public void onTouchingLetterChanged(String letter) {
            LanguageCameraDialogFragment.onSideBarLetterChanged(dialog, letter);
        }
    }

    //大字母列表的点击事件
    private static void onSideBarLetterChanged(LanguageCameraDialogFragment fragment, String letter) {
        fragment.scrollToLetter(letter);
    }

    //文字点击事件- 选中时
    private static void selectLanguage(LanguageCameraDialogFragment dialog, LanguageCameraBean selectedLanguage) {
        dialog.handleLanguageSelected(selectedLanguage);
    }

    /**
     * Stores the picked item's AzureCode in the slot being edited and refreshes that slot's label,
     * then reports the pick; this method does not dismiss the dialog.
     */
    private void handleLanguageSelected(LanguageCameraBean selectedLanguage) {
        // 更新当前选中的语言
        if (isSelect) {
            leftLanguage = selectedLanguage.getAzureCode();
            playTv.setText(LanguageDisplayName.INSTANCE.getLanguageDisplayName(requireContext(), leftLanguage));
        } else {
            rightLanguage = selectedLanguage.getAzureCode();
            receiveTv.setText(LanguageDisplayName.INSTANCE.getLanguageDisplayName(requireContext(), rightLanguage));
        }
        // The adapter that was tapped moves its own check mark only after this call returns.
        if (listener != null) {
            listener.onLanguageSelected(selectedLanguage, isSelect);
        }
    }

    //点击箭头的左侧
    private static void onLeftLanguageClick(LanguageCameraDialogFragment fragment, View view) {
        fragment.handleLeftLanguageClick(view);
    }

    private void handleLeftLanguageClick(View view) {
        // Only switches editing to the left slot; neither language changes.
        switchLanguage(true);
    }

    //点击箭头的右侧
    private static void onRightLanguageClick(LanguageCameraDialogFragment fragment, View view) {
        fragment.handleRightLanguageClick(view);
    }

    private void handleRightLanguageClick(View view) {
        switchLanguage(false);
    }

    //点击关闭
    private static void onCloseClick(LanguageCameraDialogFragment fragment, View view) {
        fragment.handleCloseClick(view);
    }

    private void handleCloseClick(View view) {
        // Closing reports nothing; each pick already went to the listener when its row was tapped.
        dismiss();
    }
}
