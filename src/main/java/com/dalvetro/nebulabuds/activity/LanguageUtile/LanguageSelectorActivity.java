/*
 * Shows a language picker built from the languages_cn.json asset. onCreate binds the views and
 * flattens the asset into one list. It then wires two LanguageSortAdapter instances over that
 * list: adapter2 feeds the full list in allRv, and adapter3 feeds search results in searchLv. The
 * side bar scrolls the full list by letter, and each edit in searchEditText runs filterList, which
 * switches between the two containers. Tapping an entry in the full list writes its language name
 * into pitchTv.
 */
package com.dalvetro.nebulabuds.activity.LanguageUtile;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.Fragment.Adapter.SideBarView;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class LanguageSelectorActivity extends BaseActivity {

    private RecyclerView allLanguageRecycler;
    private RecyclerView searchLanguageRecycler;
    private RelativeLayout allRv;
    private LinearLayout searchLv;
    private SideBarView sideBarView;
    private EditText searchEditText;
    private TextView searchTv;
    private TextView pitchTv;

    /**
     * adapter2 is only ever given the complete languages list; adapter3 is given each filtered
     * search result.
     */
    private LanguageSortAdapter adapter2;
    private LanguageSortAdapter adapter3;

    /**
     * Flattened contents of the asset, shared by both adapters and scanned by every search; empty
     * if the asset could not be read or parsed.
     */
    private List<LanguageSelectorBean> languages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_selector);
        // Views must be bound and the list loaded before initRecyclerView, which reads the
        // recycler fields and passes languages to both adapters; the side bar and search listeners
        // in turn use adapter2 and adapter3.
        initView();
        languages = parseLanguageJson(this, "languages_cn.json");
        initRecyclerView();
        initSideBarView();
        initSearch();


    }


    private void initView(){

        allLanguageRecycler = findViewById(R.id.allLanguageRecycler);
        searchLanguageRecycler = findViewById(R.id.searchLanguageRecycler);
        allRv = findViewById(R.id.allRv);
        searchLv = findViewById(R.id.searchLv);
        sideBarView = findViewById(R.id.sidrbar);
        searchEditText = findViewById(R.id.searchEditText);
        searchTv = findViewById(R.id.searchTv);
        pitchTv = findViewById(R.id.pitchTv);

    }


    /**
     * 从JSON文件中解析语言数据
     *
     * @param context  上下文
     * @param fileName JSON文件名
     * @return 解析后的语言数据列表
     */
    public static List<LanguageSelectorBean> parseLanguageJson(Context context, String fileName) {
        // The asset is an array of arrays of beans, and the groups are concatenated in file order,
        // so [[A,B],[C]] becomes [A,B,C]. Any failure is caught and logged, such as a missing
        // asset, bad JSON, or a null result from Gson on an empty file that makes the loop throw.
        // The entries gathered before the failure are returned, so callers get a possibly empty
        // list instead of an exception.
        List<LanguageSelectorBean> totalLanguages = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            // Lines are joined with no separator; JSON does not depend on line breaks, so the
            // parse is unaffected.
            String json = reader.lines().collect(Collectors.joining());
            // The anonymous TypeToken subclass keeps the nested generic type at runtime, so Gson
            // builds LanguageSelectorBean objects rather than maps.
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

    private void initRecyclerView() {
        // 初始化 RecyclerView
        allLanguageRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters start from the same list object with an empty current language; only the
        // two boolean flags differ.
        adapter2 = new LanguageSortAdapter(LanguageSelectorActivity.this, languages, "", true, false);
        allLanguageRecycler.setAdapter(adapter2);

        // 初始化 SearchLanguageRecycler
        searchLanguageRecycler.setLayoutManager(new LinearLayoutManager(this));
        // adapter3 gets no click listener in this activity, so only taps in the full list update
        // pitchTv.
        adapter3 = new LanguageSortAdapter(LanguageSelectorActivity.this, languages, "", false, true);
        searchLanguageRecycler.setAdapter(adapter3);

        // 设置适配器点击监听
        adapter2.setOnItemClickListener(bean ->
                pitchTv.setText(PZInfoUtils.getInstance().getLanguageName(this, bean.getAzureCode())));
    }

    /**
     * 初始化 SideBarView
     */
    private void initSideBarView() {
        // Touching a letter, e.g. 'b', looks up section 'B' in adapter2 and puts that section's
        // first row at the top with zero offset. A result of -1 means no entry under that letter,
        // so the list stays put, but the bar still marks the letter.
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


    private void initSearch(){

        // Filtering runs on every edit, so each keystroke rebuilds the results; the query is
        // trimmed first, so input of only spaces restores the full list.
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
        // An empty query resets adapter2 to the full list and shows allRv instead of searchLv.
        if (query.isEmpty()) {
            // TextWatcher callbacks already run on the UI thread, where runOnUiThread executes the
            // block at once.
            runOnUiThread(() -> {
                adapter2.updateListView(languages);
                allRv.setVisibility(View.VISIBLE);
                searchLv.setVisibility(View.GONE);
            });
            return;
        }
        List<LanguageSelectorBean> filteredList = new ArrayList<>();
        // Matching is a case-insensitive substring test on the trimmed show, English and Chinese
        // names, so "ENG" becomes "eng" and matches an EnName of "English". Entries whose
        // EnFirstWord is "#" never appear in results, even when a name matches.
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
        runOnUiThread(() -> {
            adapter3.updateListView(filteredList);
            allRv.setVisibility(View.GONE);
            searchLv.setVisibility(View.VISIBLE);
            // The match count sits between two string resources, e.g. 3 matches gives selector_to1
            // + "3" + selector_to2.
            searchTv.setText(getString(R.string.selector_to1) + filteredList.size()
                    + getString(R.string.selector_to2));
        });
    }



}
