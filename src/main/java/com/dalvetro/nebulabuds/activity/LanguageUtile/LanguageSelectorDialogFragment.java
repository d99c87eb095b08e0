/*
 * Presents the language picker as a full-screen, title-less dialog that reports the chosen entry
 * through OnLanguageSelectedListener. Callers create it with newInstance, and onCreate reads those
 * arguments. onCreateView then picks one of five assets from isCn, isLan and the stored app
 * language, optionally drops the "auto" entry, and wires the recyclers, side bar and search box in
 * that order. The full list and the search results each have their own LanguageSortAdapter, and
 * filterList switches which container is visible. Tapping an entry in either list updates pitchTv
 * and calls the listener.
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
import com.dalvetro.nebulabuds.activity.Fragment.Adapter.SideBarView;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class LanguageSelectorDialogFragment extends DialogFragment {

    private RecyclerView allLanguageRecycler;
    private RecyclerView searchLanguageRecycler;
    private RelativeLayout allRv;
    private LinearLayout searchLv;
    private SideBarView sideBarView;
    private EditText searchEditText;
    private TextView searchTv;
    private TextView pitchTv;

    /**
     * adapter2 backs the full list and the side bar; adapter3 backs the search results.
     */
    private LanguageSortAdapter adapter2;
    private LanguageSortAdapter adapter3;

    private List<LanguageSelectorBean> languages;
    private ImageView finsIv;
    /**
     * Overwritten in onCreateView with the stored app language (default ""). Checks against zh-CN,
     * zh-TW and zh-HK then choose the Chinese assets and the adapters' last flag.
     */
    private String Language ="zh-CN";

    /**
     * These stay at Java defaults (null, false, null, false) when the no-argument newInstance is
     * used, because onCreate then finds no arguments.
     */
    private String currentLanguage;
    private boolean isLan;
    private String isCn;
    private boolean hideAutoOption;
    /**
     * Read at click time, so it can be set any time before the user taps. It lives only in this
     * field and not in the arguments, so a recreated fragment has no listener until one is set
     * again.
     */
    private OnLanguageSelectedListener listener;

    /**
     * 实例化，创建一个新的 DialogFragment 实例
     *
     * @param currentLanguage 当前语言代码
     * @param isLan           是否使用 ordered 语言列表
     * @param isCn            为 "1" 时使用 china 语言列表
     * @return LanguageSelectorDialogFragment 实例
     */
    public static LanguageSelectorDialogFragment newInstance(String currentLanguage, boolean isLan, String isCn) {
        // Settings go into the arguments Bundle so they survive the system recreating the
        // fragment; this overload always stores hideAutoOption as false.
        LanguageSelectorDialogFragment fragment = new LanguageSelectorDialogFragment();
        Bundle args = new Bundle();
        args.putString("currentLanguage", currentLanguage);
        args.putBoolean("isLan", isLan);
        args.putString("isCn", isCn);
        args.putBoolean("hideAutoOption", false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 实例化，创建一个新的 DialogFragment 实例
     *
     * @param currentLanguage 当前语言代码
     * @param isLan           是否使用 ordered 语言列表
     * @param isCn            为 "1" 时使用 china 语言列表
     * @param hideAutoOption  是否隐藏自动选项
     * @return LanguageSelectorDialogFragment 实例
     */
    public static LanguageSelectorDialogFragment newInstance(String currentLanguage, boolean isLan, String isCn, boolean hideAutoOption) {
        LanguageSelectorDialogFragment fragment = new LanguageSelectorDialogFragment();
        Bundle args = new Bundle();
        args.putString("currentLanguage", currentLanguage);
        args.putBoolean("isLan", isLan);
        args.putString("isCn", isCn);
        args.putBoolean("hideAutoOption", hideAutoOption);
        fragment.setArguments(args);
        return fragment;
    }

    // 保留一个无参数的实例化方法
    public static LanguageSelectorDialogFragment newInstance() {
        // Sets no arguments, so isCn stays null and isLan false, which leads onCreateView to the
        // unordered cn or en asset.
        return new LanguageSelectorDialogFragment();
    }

    // 定义一个接口，用于传递选中的语言
    public interface OnLanguageSelectedListener {
        /**
         * Called by both adapters' click handlers with the tapped bean, after pitchTv has been
         * updated.
         */
        void onLanguageSelected(LanguageSelectorBean selectedLanguage);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The defaults here apply only when a key is missing; both argument-taking newInstance
        // overloads set every key.
        if (getArguments() != null) {
            currentLanguage = getArguments().getString("currentLanguage", "");
            isLan = getArguments().getBoolean("isLan", true);
            isCn = getArguments().getString("isCn", "");
            hideAutoOption = getArguments().getBoolean("hideAutoOption", false);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before the window receives content, so it is done here on the
        // freshly built dialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE); // 去除对话框标题
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent); // 背景透明
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_language_selector, container, false);
        // Views must be bound first, because pitchTv and the recyclers are used below.
        initView(view);

        // isCn "1" takes priority; otherwise isLan picks the _ordered files, and the app language
        // picks cn for zh-CN, zh-TW and zh-HK and en for anything else, including "". For example,
        // isCn "0", isLan true and Language "en-US" load languages_en_ordered.json.
        Language = PZInfoUtils.getInstance().getInfo(Constants.Language,"");
        // 根据 isLan 和 isCn 选择语言列表
        if ("1".equals(isCn)) {
            languages = parseLanguageJson(requireContext(), "languages_china.json");
        } else if (isLan) {
            if(Language.equals("zh-CN") || Language.equals("zh-TW") || Language.equals("zh-HK")){
            languages = parseLanguageJson(requireContext(), "languages_cn_ordered.json");
            }else {
                languages = parseLanguageJson(requireContext(), "languages_en_ordered.json");
            }
        } else {
            if(Language.equals("zh-CN") || Language.equals("zh-TW") || Language.equals("zh-HK")){
            languages = parseLanguageJson(requireContext(), "languages_cn.json");
            }else {
                 languages = parseLanguageJson(requireContext(), "languages_en.json");
            }
        }

        // Shows the caller's current language before any selection is made.
        pitchTv.setText(PZInfoUtils.getInstance().getLanguageName(requireContext(),currentLanguage));

        // 如果需要隐藏自动选项
        if (hideAutoOption) {
            // Filtering replaces languages before initRecyclerView, so both adapters and the
            // scroll-to-current search see the list without the auto entry.
            languages = filterOutAutoLanguage(languages);
        }

        // Order matters: the side bar and search listeners use adapter2 and adapter3, which
        // initRecyclerView creates.
        initRecyclerView();
        initSideBarView();
        initSearch();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, once the dialog's window exists, to stretch it over the whole screen;
        // together with the transparent background set earlier, the layout fills the screen.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
        }
    }

    /**
     * 过滤掉自动语言（azurecode 为 "auto"，不区分大小写）
     *
     * @param originalList 原始语言列表
     * @return 过滤后的语言列表
     */
    private List<LanguageSelectorBean> filterOutAutoLanguage(List<LanguageSelectorBean> originalList) {
        // Always returns a new list. Null input gives an empty list, null entries are dropped, and
        // entries whose AzureCode is "auto" in any case ("AUTO", "Auto") are removed. Entries with
        // a null AzureCode are kept, because equalsIgnoreCase(null) is false.
        List<LanguageSelectorBean> filteredList = new ArrayList<>();
        if (originalList != null) {
            for (LanguageSelectorBean language : originalList) {
                if (language != null && !"auto".equalsIgnoreCase(language.getAzureCode())) {
                    filteredList.add(language);
                }
            }
        }
        return filteredList;
    }

    /**
     * 初始化视图
     *
     * @param view 根视图
     */
    private void initView(View view) {
        allLanguageRecycler = view.findViewById(R.id.allLanguageRecycler);
        searchLanguageRecycler = view.findViewById(R.id.searchLanguageRecycler);
        allRv = view.findViewById(R.id.allRv);
        searchLv = view.findViewById(R.id.searchLv);
        sideBarView = view.findViewById(R.id.sidrbar);
        searchEditText = view.findViewById(R.id.searchEditText);
        searchTv = view.findViewById(R.id.searchTv);
        pitchTv = view.findViewById(R.id.pitchTv);
        // finsIv gets its dismiss listener later, in initRecyclerView.
        finsIv =view.findViewById(R.id.finsIv);


    }

    /**
     * 从JSON文件中解析语言数据
     *
     * @param context  上下文
     * @param fileName JSON文件名
     * @return 解析后的语言数据列表
     */
    public static List<LanguageSelectorBean> parseLanguageJson(Context context, String fileName) {
        // Same flattening as the activity's parser: groups are concatenated in file order, and any
        // read or parse failure is logged and yields the entries gathered so far, often none.
        List<LanguageSelectorBean> totalLanguages = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String json = reader.lines().collect(Collectors.joining());
            Type fullListType = new TypeToken<List<List<LanguageSelectorBean>>>() {
            }.getType();
            List<List<LanguageSelectorBean>> parsedGroups = new Gson().fromJson(json, fullListType);
            for (List<LanguageSelectorBean> group : parsedGroups) {
                totalLanguages.addAll(group);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalLanguages;
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        // True only for the three Chinese locales; passed to both adapters as their last flag.
        boolean isCnBoo = false;
        if(Language.equals("zh-CN") || Language.equals("zh-TW") || Language.equals("zh-HK")){
            isCnBoo = true;
        }


        // 初始化 allLanguageRecycler
        allLanguageRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Both adapters get the same languages list and currentLanguage; they differ only in the
        // fourth flag.
        adapter2 = new LanguageSortAdapter(requireContext(), languages, currentLanguage, true, isCnBoo);
        allLanguageRecycler.setAdapter(adapter2);

        // 初始化 SearchLanguageRecycler
        searchLanguageRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter3 = new LanguageSortAdapter(requireContext(), languages, currentLanguage, false, isCnBoo);
        searchLanguageRecycler.setAdapter(adapter3);

        // 设置适配器点击监听
        adapter2.setOnItemClickListener(bean -> {
            // Both click handlers show the tapped entry's name and then notify the listener if one
            // is set.
            pitchTv.setText(PZInfoUtils.getInstance().getLanguageName(requireContext(), bean.getAzureCode()));
            if (listener != null) {
                listener.onLanguageSelected(bean);
            }
        });
        adapter3.setOnItemClickListener(bean -> {
            pitchTv.setText(PZInfoUtils.getInstance().getLanguageName(requireContext(), bean.getAzureCode()));
            if (listener != null) {
                listener.onLanguageSelected(bean);
            }
        });

        // 设置 allLanguageRecycler 的滚动监听器
        allLanguageRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keeps the side bar in step with scrolling: after every scroll step, the first
                // letter of the top visible row is highlighted.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // NO_POSITION occurs when nothing is visible, e.g. an empty list; the size
                    // check keeps get() inside adapter2's data.
                    if (firstVisibleItemPosition != RecyclerView.NO_POSITION && firstVisibleItemPosition < adapter2.getItemCount()) {
                        // 获取当前第一个可见项
                        LanguageSelectorBean visibleLanguage = (LanguageSelectorBean) adapter2.getDataList().get(firstVisibleItemPosition);
                        String firstLetter = visibleLanguage.getCnFirstWord(); // 根据需要选择 CnFirstWord 或 EnFirstWord


                        String cn = firstLetter;
                        // The three Chinese locales use CnFirstWord, as the adapter groups by it
                        // for them. Others use EnFirstWord.
                        if(!Language.equals("zh-CN") && !Language.equals("zh-TW") && !Language.equals("zh-HK")){
                            cn = visibleLanguage.getEnFirstWord();
                        }

                        // 更新 SideBarView 的选中项
                        sideBarView.setIfSelected(cn);
                    }
                }
            }
        });

        // The only dismiss call in this class; selecting a language leaves the dialog open.
        finsIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // A null or empty currentLanguage skips the initial scroll.
        if(currentLanguage != null && !currentLanguage.isEmpty()){
            // 查找当前语言在 languages 列表中的索引
            int positionToScroll = -1;
            // Linear search for the first entry whose AzureCode equals currentLanguage exactly,
            // case included; if the third entry matches, i is 2 and the full list scrolls to row
            // 2.
            for (int i = 0; i < languages.size(); i++) {
                LanguageSelectorBean lang = languages.get(i);
                if (currentLanguage.equals(lang.getAzureCode())) {
                    positionToScroll = i;
                    break;
                }
            }

            // 如果找到了对应的语言项，滚动到该项
            if (positionToScroll != -1) {
                // scrollToPosition only brings the row into view, whereas the side bar's
                // scrollToPositionWithOffset pins it to the top.
                allLanguageRecycler.scrollToPosition(positionToScroll);
            }

        }

    }

    /**
     * 初始化 SideBarView
     */
    private void initSideBarView() {
        // Touching a letter, e.g. 'a', looks up section 'A' in adapter2 and pins its first row to
        // the top. A result of -1 means no entry, so nothing scrolls, but the letter is still
        // highlighted. The scroll listener may then reselect the letter of whichever row ends up
        // on top.
        sideBarView.setOnTouchingLetterChangedListener(letter -> {
            // 滚动到该字母对应的第一项
            int positionForSection = adapter2.getPositionForSection(letter.toUpperCase().charAt(0));
            if (positionForSection != -1) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) allLanguageRecycler.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(positionForSection, 0);
                }
            }
            sideBarView.setIfSelected(letter);
        });
    }

    /**
     * 初始化搜索功能
     */
    private void initSearch() {
        // Each edit runs filterList with the trimmed text, so whitespace-only input counts as
        // empty and restores the full list.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 在文本改变前不需要处理
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 文本正在改变时，获取当前输入内容
                String query = s.toString().trim();
                // 执行搜索
                filterList(query);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 在文本改变后不需要处理
            }
        });
    }

    /**
     * 按名称过滤语言列表，输入为空时显示全部语言
     *
     * @param query 搜索内容
     */
    private void filterList(String query) {
        // An empty query resets adapter2 to the full languages list and shows allRv in place of
        // searchLv.
        if (query.isEmpty()) {
            adapter2.updateListView(languages);
            allRv.setVisibility(View.VISIBLE);
            searchLv.setVisibility(View.GONE);
            return;
        }
        List<LanguageSelectorBean> filteredList = new ArrayList<>();
        // Case-insensitive substring match on ShowName, EnName or CnName, so "Fr" matches an
        // EnName of "French". Entries whose EnFirstWord is "#" are left out even when a name
        // matches. Unlike the activity, this runs directly, on the UI thread where TextWatcher
        // callbacks arrive.
        String lowerQuery = query.toLowerCase().trim();
        for (LanguageSelectorBean language : languages) {
            String showName = language.getShowName().toLowerCase().trim();
            String enName = language.getEnName().toLowerCase().trim();
            String cnName = language.getCnName().toLowerCase().trim();
            if ((showName.contains(lowerQuery) || enName.contains(lowerQuery) || cnName.contains(lowerQuery))
                    && !language.getEnFirstWord().equals("#")) {
                filteredList.add(language);
            }
        }
        adapter3.updateListView(filteredList);
        allRv.setVisibility(View.GONE);
        searchLv.setVisibility(View.VISIBLE);
        // The result count sits between two string resources, e.g. 5 matches yields selector_to1 +
        // "5" + selector_to2.
        searchTv.setText(getString(R.string.selector_to1) + filteredList.size() + getString(R.string.selector_to2));
    }

    // 设置语言选中监听器
    public void setOnLanguageSelectedListener(OnLanguageSelectedListener listener) {
        this.listener = listener;
    }
}
