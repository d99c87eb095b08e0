/*
 * Shows the signed-in user's audio records in a single-column list, loaded either from a
 * user-scoped JSON list stored on the device or page by page from the server. The stored upload
 * flag chooses the source, with "0" meaning local. refreshRecordsForCurrentUser picks the source
 * and remembers which user was loaded, onResume reloads only when the stored user ID has changed,
 * and a BLE event with code "10" reloads from the current source. recordList is shared with the
 * adapter, so it is only cleared and refilled, then notified, never replaced. page and isLoading
 * drive infinite scrolling: the scroll listener asks for the next page only while no request is
 * outstanding, and the callbacks clear isLoading once a response is handled.
 */
package com.dalvetro.nebulabuds.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.Fragment.record.RecordAdapter;
import com.dalvetro.nebulabuds.activity.Fragment.record.RecordBean;
import com.dalvetro.nebulabuds.activity.Fragment.record.Records;
import com.dalvetro.nebulabuds.activity.Fragment.record.SwipeToDeleteCallback;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.constants.BleEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.Subscribe;

public class RecordActivity extends BaseActivity {
    /**
     * Passed to RecordAdapter by reference, so every loader mutates this same instance in place;
     * assigning a new list would leave the adapter showing stale data.
     */
    List<Records> recordList=new ArrayList<>();

    private RecordAdapter recordAdapter;
    private RecyclerView recyclerView;
    private ImageView iv_back;
    /**
     * 1-based server page index: the scroll listener increments it, a failed request rolls it
     * back, and a full refresh resets it to 1.
     */
    int page=1;
    /**
     * Starts true so the scroll listener cannot request page 2 before the first response has
     * arrived.
     */
    boolean isLoading=true;
    /**
     * User ID whose records are on screen; empty until the first refresh, and compared in onResume
     * to decide whether to reload.
     */
    private String loadedUserId = "";

    /**
     * Requests the current page and appends its records to recordList; any view work from the
     * callback is posted with runOnUiThread.
     */
    private void audioRecord() {
        PZHttpManager.getInstance().audioRecord(String.valueOf(page), new PZHttpCallBack() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    JSONArray jsonArray=jsonObject.getJSONArray("records");
                    // An empty "records" array marks the end of the data, so the list and adapter
                    // are left as they are.
                    if(jsonArray.length()==0)
                    {
                     isLoading=false;
                        return;
                    }
                    // If one record lacks a required key, getString throws and parsing of this
                    // page stops there, but records already added stay and are still shown below.
                    try {
                    for (int i = 0; i <jsonArray.length() ; i++) {
                        Records records=new Records();
                        JSONObject object=jsonArray.getJSONObject(i);
                        records.setId(object.getString("id"));
                        records.setClientCode(object.getString("clientCode"));
                        records.setUserid(object.getString("userid"));
                        records.setPoi(object.getString("poi"));
                        records.setPath(object.getString("path"));
                        records.setContent(object.getString("content"));
                        records.setTranslate(object.getString("translate"));
                        records.setDuration(object.getString("duration"));
                        records.setPhoneNo(object.getString("phoneNo"));
                        records.setAudioType(object.getString("audioType"));
                        records.setTime(object.getString("time"));
                        // summary and contentWithRoles are optional: when a key is absent or JSON
                        // null, an empty string is stored instead of letting getString throw.
                        if (object.has("summary") && !object.isNull("summary")) {
                            records.setSummary(object.getString("summary"));
                        } else {
                            records.setSummary("");
                        }
                        if (object.has("contentWithRoles") && !object.isNull("contentWithRoles")) {
                            records.setContentWithRoles(object.getString("contentWithRoles"));
                        } else {
                            records.setContentWithRoles("");
                        }
                        recordList.add(records);
                    }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The adapter is created on the first non-empty data, together with the layout
                    // manager and the swipe handler, so later pages only need a notify.
                    if (recordAdapter == null&& !recordList.isEmpty()) {
                        // 如果适配器为空，则初始化适配器并设置给 RecyclerView
                        recordAdapter = new RecordAdapter(recordList,RecordActivity.this);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(RecordActivity.this, 1);
                        // 假设 recyclerView 已经被初始化
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.setLayoutManager(gridLayoutManager);
                                recyclerView.setAdapter(recordAdapter);
                                // Swipe-to-delete is wired to the same adapter instance and is
                                // attached only once, when the adapter is created.
                                ItemTouchHelper.Callback callback = new SwipeToDeleteCallback(recordAdapter);
                                ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
                                itemTouchHelper.attachToRecyclerView(recyclerView);
                            }
                        });
                    } else {
                        // 如果适配器已存在，则只更新数据
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                recordAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    isLoading=false;
                } catch (JSONException e) {
                    e.printStackTrace();
                    isLoading=false;
                }
            }

            @Override
            public void fail(String result) {
                // Undoes the scroll listener's increment so the same page is asked for again on
                // the next scroll; page never drops below 1 here.
                if (page > 1) page--;
                isLoading=false;
            }
        });
    }

    /**
     * Sets the locale on the activity's Resources configuration, using display metrics from a
     * context built with the new configuration, and forces night mode off only when
     * Constants.versions is "Google".
     */
    private void changeAppLanguage(Locale locale) {

        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        Context configurationContext = createConfigurationContext(configuration);
        resources.updateConfiguration(configuration, configurationContext.getResources().getDisplayMetrics());
        if (Constants.versions.equals("Google")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    /**
     * Empties the shared list and, if an adapter exists, posts a full refresh so removed rows
     * don't stay on screen.
     */
    private void clearDisplayedRecords() {
        recordList.clear();
        if (recordAdapter != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recordAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Keeps only non-null records whose userid equals the stored user ID, in a new list. Example:
     * stored ID "42" with records whose userids are "42", null and "7" keeps only the first. Null
     * or empty input, or an empty stored ID, gives an empty list.
     */
    private List<Records> filterCurrentUserRecords(List<Records> records) {
        List<Records> filteredRecords = new ArrayList<>();
        if (records == null || records.isEmpty()) {
            return filteredRecords;
        }

        String currentUserId = PZInfoUtils.getInstance().getInfo(Constants.User_ID, "");
        if (currentUserId.isEmpty()) {
            return filteredRecords;
        }

        for (Records record : records) {
            if (record == null) {
                continue;
            }
            String recordUserId = record.getUserid();
            if (recordUserId != null && currentUserId.equals(recordUserId)) {
                filteredRecords.add(record);
            }
        }
        return filteredRecords;
    }

    /**
     * Replaces recordList with the current user's records parsed from local storage. Parsing
     * happens before the clear, so malformed JSON is printed and the previous list stays on
     * screen.
     */
    private void loadAudioDataFromLocal() {
        try {
            String currentUserId = PZInfoUtils.getInstance().getInfo(Constants.User_ID, "");
            if (currentUserId.isEmpty()) {
                clearDisplayedRecords();
                return;
            }
            // The storage key is already scoped to the user, yet records are still filtered by
            // userid below.
            String listName = PZInfoUtils.getInstance().getUserScopedKey(Constants.RecordListName);
            String list = PZInfoUtils.getInstance().getInfo(listName, "");
            // An empty stored string yields a fresh RecordBean instead of being passed to Gson.
            RecordBean recordBean = list.isEmpty() ? new RecordBean() : (RecordBean) new com.google.gson.Gson().fromJson(list, RecordBean.class);
            List<Records> allRecords = recordBean.getRecords();
            List<Records> filteredRecords = filterCurrentUserRecords(allRecords);
            recordList.clear();
            recordList.addAll(filteredRecords);

            // Mirrors the server path; the else-if means nothing happens when there is no adapter
            // and no records.
            if (recordAdapter == null && !recordList.isEmpty()) {
                recordAdapter = new RecordAdapter(recordList, this);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.setLayoutManager(gridLayoutManager);
                        recyclerView.setAdapter(recordAdapter);
                        ItemTouchHelper.Callback callback = new SwipeToDeleteCallback(recordAdapter);
                        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
                        itemTouchHelper.attachToRecyclerView(recyclerView);
                    }
                });
            } else if (recordAdapter != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recordAdapter.notifyDataSetChanged();
                    }
                });
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * loadedUserId is stored before the empty check, so a signed-out state also counts as loaded
     * and onResume doesn't repeat the clear.
     */
    private void refreshRecordsForCurrentUser() {
        String currentUserId = PZInfoUtils.getInstance().getInfo(Constants.User_ID, "");
        loadedUserId = currentUserId;
        if (currentUserId.isEmpty()) {
            clearDisplayedRecords();
            return;
        }

        String localUpload = PZInfoUtils.getInstance().getInfo(Constants.User_ifUpload, "");
        // Only "0" selects local storage; any other value, including the empty default, loads from
        // the server.
        if (localUpload.equals("0")) {
            loadAudioDataFromLocal();
        } else {
            // Full server reload: restart at page 1, block scroll-triggered requests, and empty
            // the list before the first page is appended.
            page = 1;
            isLoading = true;
            clearDisplayedRecords();
            audioRecord();
        }
    }
    /**
     * On code "10", reloads from whichever source the upload flag selects; unlike
     * refreshRecordsForCurrentUser it neither updates loadedUserId nor checks for an empty user.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BleEventPost(BleEvent event){
        if(event.getCode().equals("10")) {

            String localUpload = PZInfoUtils.getInstance().getInfo(Constants.User_ifUpload, "");
            if (localUpload.equals("0")) {
                loadAudioDataFromLocal();
            } else {
                // The subscriber already runs on the main thread, so runOnUiThread runs this block
                // at once rather than queueing it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        isLoading = true;
                        clearDisplayedRecords();
                        audioRecord();
                    }
                });
            }
        }
    }
    /**
     * Reads the stored language code, converts it to a Locale through PZInfoUtils and applies it.
     */
    public void Language(){
        String localLanguage_code = PZInfoUtils.getInstance().getInfo(Constants.Language,"");

        Locale targetLocale = PZInfoUtils.getInstance().getLocaleFromCode(localLanguage_code);
        changeAppLanguage(targetLocale);

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);

        recyclerView = findViewById(R.id.recyclerView);

        iv_back=findViewById(R.id.iv_back);
       // Runs after recyclerView is found, because both loaders set the adapter and layout manager
       // on it.
       refreshRecordsForCurrentUser();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 添加滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Infinite scroll applies only in server mode, since local mode loads the whole
                // list at once.
                String localUpload = PZInfoUtils.getInstance().getInfo(Constants.User_ifUpload, "");
                if (!localUpload.equals("0")) {
                    // Null until a loader has set the layout manager, i.e. while no records have
                    // been shown.
                    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    // 确保 layoutManager 不为 null
                    if (layoutManager != null) {
                        // 获取适配器的总数
                        int totalCount = layoutManager.getItemCount();

                        // 获取最后一个完全可见项的位置
                        int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();


                        // 判断是否滑到最后一项且不在加载状态
                        if (!isLoading && lastVisibleItem == totalCount - 1) {

                            // 加载更多数据...
                            page++;
                            // Fires when the last item is fully visible and nothing is loading.
                            // Example: 20 items with position 19 fully visible and page 1 gives a
                            // request for page 2, and isLoading then blocks further requests until
                            // a callback clears it.
                            audioRecord();

                            isLoading = true;
                        }
                    }
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        // Reapplies the stored language before the activity is torn down.
        Language();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        String currentUserId = PZInfoUtils.getInstance().getInfo(Constants.User_ID, "");
        // Reloads only when another user's ID is stored, e.g. after an account switch; the same
        // user keeps the current list and page position.
        if (!currentUserId.equals(loadedUserId)) {
            refreshRecordsForCurrentUser();
        }
    }
}
