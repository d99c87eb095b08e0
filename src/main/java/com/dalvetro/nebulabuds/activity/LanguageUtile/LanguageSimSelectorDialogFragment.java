/*
 * Shows a full-screen dialog where the user picks the language for one of two sides, left or
 * right, from a list read from a JSON asset. onCreate reads the arguments, and onCreateView starts
 * a background thread that parses the asset and drops the auto-detect entry. That thread then
 * posts setupLanguageUI to the main thread, which fills the header and wires up both lists, the
 * letter side bar and the search box. isSelect, leftLanguage, rightLanguage, languages and the two
 * adapters are shared by the click, scroll and search handlers. A list click stores the code on
 * the active side and passes the bean and side flag to the listener.
 */
package com.dalvetro.nebulabuds.activity.LanguageUtile;

import android.app.AlertDialog;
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
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Build it with newInstance, which puts every argument in a Bundle; onCreate reads them back.
 */
public class LanguageSimSelectorDialogFragment extends DialogFragment {

    // ► 事件回调
    public interface OnLanguageSelectedListener {
        /**
         * isLeft carries the current isSelect value, so it is true when the left block (playTv)
         * was active at the click.
         */
        void onLanguageSelected(LanguageSelectorBean lang, boolean isLeft);
    }

    /* -------------- UI -------------- */

    private static final String AUTO_DETECT_LANGUAGE = "auto";
    /**
     * Each code is shown as a bullet in the auto-detect info dialog, named through
     * getLanguageName.
     */
    private static final String[] AUTO_DETECT_LANGUAGE_CODES = {
            "zh-CN", "en-US", "ja-JP", "ko-KR", "fr-FR",
            "de-DE", "es-ES", "ru-RU", "ar-SA", "pt-BR"
    };
    /**
     * allLanguageRecycler uses adapter2 inside allRv, and searchLanguageRecycler uses adapter3
     * inside searchLv; filterList shows one container and hides the other.
     */
    private RecyclerView allLanguageRecycler, searchLanguageRecycler;
    private RelativeLayout allRv;
    private LinearLayout searchLv;
    private SideBarView sideBarView;
    private EditText searchEditText;
    private TextView searchTv;
    private ImageView finsIv;
    /**
     * playTv shows the left language name and receiveTv the right; their backgrounds mark which
     * side is active.
     */
    private TextView receiveTv, playTv;
    private LinearLayout leftLanguageBlock, rightLanguageBlock;
    private ImageView exchangeIv;
    private TextView popup_user_tv, popup_other_tv;
    private RelativeLayout loadingLayout; // 加载视图
    private LinearLayout contentLayout;   // 内容视图


    /* -------------- 数据 -------------- */
    private List<LanguageSelectorBean> languages; // 所有语言
    /**
     * May stay null; item clicks still update the labels, they just notify no one.
     */
    private OnLanguageSelectedListener listener;
    private LanguageSortAdapter adapter2;// 所有语言
    private LanguageSortAdapter adapter3;// 搜索结果

    // 当前应用语言设置
    private String languageSetting = "zh-CN";
    // 用来区分是左侧点击还是右侧
    private boolean isSelect = true;

    /* -------------- 生命周期 -------------- */
    public static LanguageSimSelectorDialogFragment newInstance(
            String left,
            String right,
            boolean isSelect,
            String type
    ) {

        // Every value goes into the argument Bundle instead of fields, so onCreate reads it back
        // the same way when the fragment is recreated.
        LanguageSimSelectorDialogFragment f = new LanguageSimSelectorDialogFragment();

        Bundle b = new Bundle();

        b.putString("leftLanguage", left);

        b.putString("rightLanguage", right);

        b.putBoolean("isSelect",
                isSelect);

        b.putString("type",
                type);

        f.setArguments(b);

        return f;
    }

    /**
     * Codes compared against LanguageSelectorBean.getAzureCode(); both default to "" when the
     * argument is absent.
     */
    private String leftLanguage, rightLanguage;

    /**
     * Read in onCreate with a default of "1". It picks the asset file and the header texts, and
     * only "4" keeps the auto-detect entry.
     */
    private String type; // 界面类型

    // 在后台线程中加载语言列表
    private void appleToLanguage(
            String assetName
    ) {

        // Runs on the worker thread; if the fragment has lost its context by then, nothing is
        // loaded and the loading view stays.
        Context context = getContext();
        if (context == null) {
            return;
        }
        // parseLanguageJson returns an empty list on failure, which makes setupLanguageUI return
        // early.
        languages =
                parseLanguageJson(
                        context,
                        assetName
                );

        // Filtering happens before the UI is posted, so the adapters are built from the final
        // list.
        filterAutoDetectLanguageIfNeeded();

        // 回到主线程更新UI

        if (getActivity() !=
                null) {

            // The UI work must run on the main thread; the getView check skips it if the view was
            // destroyed while parsing.
            getActivity()
                    .runOnUiThread(
                            () -> {
                                if (getView() != null) {
                                    setupLanguageUI();
                                }
                            }
                    );
        }
    }

    // 非类型 4 时去掉自动检测语言
    private void filterAutoDetectLanguageIfNeeded() {
        // Case-insensitive match on the code, so "auto" and "AUTO" are both dropped. Example:
        // [auto, en-US, zh-CN] with type "1" gives [en-US, zh-CN]; type "4" leaves the list
        // unchanged.
        if (languages != null && !languages.isEmpty() && !"4".equals(type)) {

            List<LanguageSelectorBean> filtered = new ArrayList<>();

            for (LanguageSelectorBean language : languages) {

                if (AUTO_DETECT_LANGUAGE.equalsIgnoreCase(language.getAzureCode())) {

                    continue;

                }

                filtered.add(language);

            }

            languages = filtered;

        }
    }

    /**
     * The asset holds an array of arrays; the groups are flattened in file order, so [[a, b], [c]]
     * becomes [a, b, c].
     */
    public static List<LanguageSelectorBean> parseLanguageJson(
            Context context, String name) {//提取数据
        List<LanguageSelectorBean> list = new ArrayList<>();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(context.getAssets().open(name), "UTF-8"))) {
            // Lines are joined with no separator, which is harmless for JSON since line breaks
            // between tokens are only whitespace.
            String jsonString = br.lines().collect(Collectors.joining());
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the nested generic type so Gson builds
            // LanguageSelectorBean objects rather than maps.
            List<List<LanguageSelectorBean>> nested = gson.fromJson(jsonString, new TypeToken<List<List<LanguageSelectorBean>>>() {
            }.getType());
            for (List<LanguageSelectorBean> l : nested) list.addAll(l);
        } catch (Exception e) {
            // Any failure, such as a missing asset or malformed JSON, is only printed; the caller
            // gets whatever was added before it, often an empty list.
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Defaults: "" for both languages, true (left side active) for isSelect, and "1" for
            // type.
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
        // The title feature must be requested before the dialog's content is set, so it is done on
        // the freshly created dialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout supply the visible background.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_sim_language_selector, container, false);
        initView(view);
        // A stored setting starting with "zh-" selects the Chinese assets and Chinese-letter
        // indexing. Example: "zh-CN" with type "3" loads trtc_cn_ordered.json, "en-US" with type
        // "1" loads languages_en_ordered.json, and type "5" always loads trtc_cn_ordered.json.
        languageSetting = PZInfoUtils.getInstance().getInfo(Constants.Language, "");
        String language = languageSetting.startsWith("zh-") ? "languages_cn_ordered.json" : "languages_en_ordered.json";
        if ("3".equals(type)) {
            language = languageSetting.startsWith("zh-") ? "trtc_cn_ordered.json" : "trtc_en_ordered.json";
        } else if ("5".equals(type)) {
            language = "trtc_cn_ordered.json";
        }
        // language is reassigned above, so a final copy is needed for the lambda to capture it.
        final String assetName = language;
        // Parsing runs off the main thread; the view is returned at once and filled only when
        // setupLanguageUI runs.
        new Thread(() -> appleToLanguage(assetName)).start();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Done in onStart, once the dialog window exists, so the dialog spans the whole screen
            // in both directions.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /* -------------- 初始化 -------------- */
    private void initView(View v) {
        // Only looks up views. Listeners are attached later in setupLanguageUI, after the data has
        // loaded.
        allLanguageRecycler = v.findViewById(R.id.allLanguageRecycler);
        searchLanguageRecycler = v.findViewById(R.id.searchLanguageRecycler);
        allRv = v.findViewById(R.id.allRv);
        searchLv = v.findViewById(R.id.searchLv);
        sideBarView = v.findViewById(R.id.sidrbar);
        searchEditText = v.findViewById(R.id.searchEditText);
        searchTv = v.findViewById(R.id.searchTv);
        finsIv = v.findViewById(R.id.finsIv);
        playTv = v.findViewById(R.id.playTv);
        receiveTv = v.findViewById(R.id.receiveTv);
        leftLanguageBlock = v.findViewById(R.id.leftLanguageBlock);
        rightLanguageBlock = v.findViewById(R.id.rightLanguageBlock);
        exchangeIv = v.findViewById(R.id.exchange);
        popup_user_tv = v.findViewById(R.id.popup_user_tv);
        popup_other_tv = v.findViewById(R.id.popup_other_tv);
        loadingLayout = v.findViewById(R.id.loadingLayout);
        contentLayout = v.findViewById(R.id.contentLayout);
    }

    private void setupLanguageUI() {
        // With no languages the loading view stays and no click, scroll or search listeners are
        // attached.
        if (languages == null || languages.isEmpty()) return;

        // 隐藏加载视图，显示内容视图
        if (loadingLayout != null) loadingLayout.setVisibility(View.GONE);
        if (contentLayout != null) contentLayout.setVisibility(View.VISIBLE);
        // 设置语言选择
        playTv.setText(PZInfoUtils.getInstance().getLanguageName(requireContext(), leftLanguage));
        receiveTv.setText(PZInfoUtils.getInstance().getLanguageName(requireContext(), rightLanguage));
        // 高亮当前选中的语言
        playTv.setBackgroundResource(isSelect ? R.drawable.record_bg2 : R.drawable.record_bg);
        receiveTv.setBackgroundResource(isSelect ? R.drawable.record_bg : R.drawable.record_bg2);

        // Types "5" and any value not listed keep the layout's own header texts and icon; "1" only
        // swaps the icon.
        switch (type) {
            case "1":
                exchangeIv.setImageResource(R.drawable.exchange_item2);
                break;
            case "2":
                popup_user_tv.setText(R.string.biling_Simulataneoues_l);
                popup_other_tv.setText(R.string.biling_Simulataneoues_r);
                exchangeIv.setImageResource(R.mipmap.exchange_item);
                break;
            case "3":
                popup_user_tv.setText(R.string.communication_fragment_store_to4);
                popup_other_tv.setText(R.string.communication_fragment_store_to3);
                exchangeIv.setImageResource(R.mipmap.icon_store_exchange_item);
                break;
            case "4":
                popup_user_tv.setText(R.string.selector_headset);
                popup_other_tv.setText(R.string.selector_phone);
                exchangeIv.setImageResource(R.mipmap.exchange_item);
                break;
            case "6":
                popup_user_tv.setText(R.string.painting_text1);
                popup_other_tv.setText(R.string.painting_text2);
                exchangeIv.setImageResource(R.drawable.paint_icon);
                break;
        }


        // 初始化语言列表
        initRecyclerView();
        // Side bar and search setup come after initRecyclerView because they call into adapter2
        // and adapter3.
        initSideBarView();
        initSearch();
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel; at density 2.75, 14 dp is 38.5 and becomes 39 px.
        return Math.round(dp * requireContext().getResources().getDisplayMetrics().density);
    }

    /**
     * Builds a separate AlertDialog listing AUTO_DETECT_LANGUAGE_CODES, one TextView per code with
     * a 14 dp bottom gap.
     */
    private void showAutoDetectLanguageInfoDialog() {
        if (getContext() == null) {
            return;
        }

        View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_auto_detect_languages, null, false);
        LinearLayout languageContainer = dialogView.findViewById(R.id.auto_detect_language_container);
        TextView confirmButton = dialogView.findViewById(R.id.auto_detect_confirm_tv);

        for (String code : AUTO_DETECT_LANGUAGE_CODES) {
            TextView languageItem = new TextView(requireContext());
            languageItem.setText("•  " + PZInfoUtils.getInstance().getLanguageName(requireContext(), code));
            languageItem.setTextColor(0xFF333333);
            languageItem.setTextSize(16);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.bottomMargin = dpToPx(14);
            languageItem.setLayoutParams(params);
            languageContainer.addView(languageItem);
        }

        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setView(dialogView)
                .create();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // The lambda captures the dialog created above, so the confirm text closes this info
        // dialog only.
        confirmButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    // 列表项点击：更新当前选中侧的语言并通知外部
    private void onLanguageItemClick(LanguageSelectorBean bean) {
        // Only the active side changes; the other side's code and label stay as they were.
        if (isSelect) {
            leftLanguage = bean.getAzureCode();
            playTv.setText(PZInfoUtils.getInstance().getLanguageName(requireContext(), leftLanguage));
        } else {
            rightLanguage = bean.getAzureCode();
            receiveTv.setText(PZInfoUtils.getInstance().getLanguageName(requireContext(), rightLanguage));
        }
        // The listener gets the whole bean plus the side flag, not just the code.
        if (listener != null) {
            listener.onLanguageSelected(bean, isSelect);
        }
    }

    private void initRecyclerView() {
        // Any "zh-" setting makes the adapters use Chinese names and grouping, matching the side
        // bar logic in the scroll listener.
        boolean chinese = languageSetting.startsWith("zh-");
        // 初始化适配器（按当前选中侧的语言）
        if (!isSelect) {
            // Both adapters start from the same languages list and the active side's code; they
            // differ only in the fourth constructor argument.
            adapter2 = new LanguageSortAdapter(requireContext(), languages, rightLanguage, true, chinese);
            adapter3 = new LanguageSortAdapter(requireContext(), languages, rightLanguage, false, chinese);
        } else {
            adapter2 = new LanguageSortAdapter(requireContext(), languages, leftLanguage, true, chinese);
            adapter3 = new LanguageSortAdapter(requireContext(), languages, leftLanguage, false, chinese);
        }
        allLanguageRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        allLanguageRecycler.setAdapter(adapter2);

        searchLanguageRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        searchLanguageRecycler.setAdapter(adapter3);

        // Keeps the side bar letter in step with the first visible row of the full list.
        allLanguageRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // Skips -1, which means no visible item, and any position past the adapter's
                    // current data.
                    if (firstVisibleItemPosition != -1 && firstVisibleItemPosition < adapter2.getItemCount()) {
                        List<?> items = adapter2.getDataList();
                        Object firstVisibleData = items.get(firstVisibleItemPosition);
                        // The cast relies on adapter2's data list holding LanguageSelectorBean
                        // items.
                        LanguageSelectorBean pzLanguageBean = (LanguageSelectorBean) firstVisibleData;
                        String cnFirstWord = pzLanguageBean.getCnFirstWord();
                        String enFirstWord = pzLanguageBean.getEnFirstWord();
                        String sensor = "";
                        // Any "zh-" setting indexes by the Chinese first letter, as the adapters
                        // group by it. Every other setting uses the English one.
                        if (!languageSetting.startsWith("zh-")) {
                            sensor = enFirstWord;
                        } else {
                            sensor = cnFirstWord;
                        }
                        // Highlights the letter on the side bar without scrolling the list.
                        sideBarView.setIfSelected(sensor);
                    }
                }
            }
        });
        // Both lists share one click handler, so picking from search results acts exactly like
        // picking from the full list.
        adapter2.setOnItemClickListener(this::onLanguageItemClick);
        adapter3.setOnItemClickListener(this::onLanguageItemClick);
        adapter2.setOnAutoDetectInfoClickListener(this::showAutoDetectLanguageInfoDialog);
        adapter3.setOnAutoDetectInfoClickListener(this::showAutoDetectLanguageInfoDialog);

        // 初始化点击事件
        leftLanguageBlock.setOnClickListener(v -> switchLanguage(true));
        // The blocks switch the active side; finsIv closes the dialog.
        rightLanguageBlock.setOnClickListener(v -> switchLanguage(false));
        finsIv.setOnClickListener(v -> dismiss());

        // 滚动到当前选中语言位置
        String currentLanguage = isSelect ? leftLanguage : rightLanguage;
        // An empty code, the default when no argument was given, skips the initial scroll.
        if (currentLanguage == null || currentLanguage.isEmpty()) return;

        int position = -1;
        // The index comes from languages, which adapter2 was built from, so it is valid as a
        // scroll position in the full list.
        for (int i = 0; i < languages.size(); i++) {
            if (currentLanguage.equals(languages.get(i).getAzureCode())) {
                position = i;
                break;
            }
        }
        if (position != -1) allLanguageRecycler.scrollToPosition(position);
    }

    private void initSearch() {
        // Filtering runs on every edit in onTextChanged; the other two callbacks do nothing.
        searchEditText.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(
                            CharSequence s,
                            int start,
                            int count,
                            int after
                    ) {

                    }

                    @Override
                    public void onTextChanged(
                            CharSequence s,
                            int start,
                            int before,
                            int count
                    ) {
                        // Trimming makes a whitespace-only query count as empty, which brings the
                        // full list back.
                        filterList(
                                s.toString().trim()
                        );
                    }

                    @Override
                    public void afterTextChanged(
                            Editable s
                    ) {
                    }

                }

        );
    }

    private void filterList(String searching) {
        // An empty query puts the unfiltered list back into adapter2 and shows the full-list
        // container.
        if (searching.isEmpty()) {
            adapter2.updateListView(languages);
            allRv.setVisibility(View.VISIBLE);
            searchLv.setVisibility(View.GONE);
        } else {
            List<LanguageSelectorBean> newList = new ArrayList<>();
            // Both sides are lowercased, so the match ignores case; "eng" matches an enName of
            // "English". A hit in any of the three names qualifies.
            String lowerQuery = searching.toLowerCase();

            for (LanguageSelectorBean data : languages) {
                if (data.getShowName().toLowerCase().contains(lowerQuery) ||
                        data.getEnName().toLowerCase().contains(lowerQuery) ||
                        data.getCnName().toLowerCase().contains(lowerQuery)) {
                    // Entries whose English first letter is "#" are left out of search results
                    // even when a name matches.
                    if (!data.getEnFirstWord().equals("#")) {
                        newList.add(data);
                    }
                }
            }

            adapter3.updateListView(newList);
            allRv.setVisibility(View.GONE);
            searchLv.setVisibility(View.VISIBLE);
            // The count sits between two string resources; three matches give selector_to1 + "3" +
            // selector_to2.
            searchTv.setText(getString(R.string.selector_to1) + newList.size() + getString(R.string.selector_to2));
        }
    }

    // 根据语言azureCode查找位置
    private int findPositionForLanguage(String azureCode) {
        // Returns the first index whose code equals azureCode, or -1 when none does.
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).getAzureCode().equals(azureCode)) {
                return i;
            }
        }
        return -1;
    }

    private void switchLanguage(boolean select) {
        // languages stays null until the worker thread assigns it.
        if (languages == null) return;
        isSelect = select;
        // 高亮当前选中的语言
        playTv.setBackgroundResource(isSelect ? R.drawable.record_bg2 : R.drawable.record_bg);
        receiveTv.setBackgroundResource(isSelect ? R.drawable.record_bg : R.drawable.record_bg2);

        String lang = isSelect ? leftLanguage : rightLanguage;
        // A -1 result leaves the scroll position alone but still moves the highlight.
        int pos = findPositionForLanguage(lang);

        if (adapter2 != null) {
            adapter2.setCurrentLanguage(lang);
            // A full rebind is used so every row redraws against the new current code; only the
            // full list is scrolled.
            adapter2.notifyDataSetChanged();
            if (pos != -1) allLanguageRecycler.scrollToPosition(pos);
        }
        if (adapter3 != null) {
            adapter3.setCurrentLanguage(lang);
            adapter3.notifyDataSetChanged();
        }
    }

    private void initSideBarView() {
        // 侧边字母栏：跳转到对应分组
        sideBarView.setOnTouchingLetterChangedListener(s -> {
            // Only the first character of the touched letter is used, uppercased, so "b" looks up
            // group 'B'.
            int positionForSection = adapter2.getPositionForSection(s.toUpperCase().charAt(0));
            // -1 means no group for that letter: the list does not move, but the letter is still
            // highlighted below.
            if (positionForSection != -1) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) allLanguageRecycler.getLayoutManager();
                if (layoutManager != null) {
                    // Offset 0 puts the group's first row at the top, unlike scrollToPosition,
                    // which only brings it into view.
                    layoutManager.scrollToPositionWithOffset(positionForSection, 0);
                }
            }
            // The touched letter is highlighted in every case, including when the lookup found no
            // group.
            sideBarView.setIfSelected(s);
        });
    }

    // 外部可设置监听
    public void setOnLanguageSelectedListener(OnLanguageSelectedListener l) {
        // Replaces any earlier listener; passing null stops notifications.
        this.listener = l;
    }

}
