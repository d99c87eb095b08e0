/*
 * Screen for a two-language recording session, plus a list of past sessions fetched from the
 * server. The start button first passes permission and account checks. It then starts
 * OverlayService once overlay permission is held, gets audio permission and, on Android Q and
 * later, screen capture consent, whose result is handed to the service. For some account states a
 * one-second main-thread timer stops the service when the session limit is reached and shows an
 * upgrade dialog. History is reloaded on create, on resume and on a service event. It is found in
 * the raw JSON by a recursive search and shown newest first.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.painting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.media3.common.util.UnstableApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSimSelectorDialogFragment;
import com.dalvetro.nebulabuds.activity.mine.GoogleMemberActivity;
import com.dalvetro.nebulabuds.activity.mine.MemberActivity;
import com.dalvetro.nebulabuds.floating.OverlayService;
import com.dalvetro.nebulabuds.floating.ScreenPickerDialog;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.constants.BleEvent;
import com.dalvetro.nebulabuds.tool.constants.ServiceEvent;
import com.dalvetro.nebulabuds.utils.SvipUpgradeDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class PaintingActivity extends BaseActivity {

    /**
     * Source and target language codes. onCreate replaces these defaults with stored values, which
     * fall back to the same codes.
     */
    private String Language="zh-CN";
    private String translateLanguage="en-US";

    LinearLayout leftLanguageBlock,rightLanguageBlock;
    RecyclerView recyclerView;
    ImageView exchange;
    TextView playTv,receiveTv,startTv;
    ImageView iv_back,iv_conures;
    /**
     * Backing list shared with the adapter; it is only replaced inside main-thread runnables in
     * loadPaintingHistory.
     */
    private final List<PipInfo> pipInfos = new ArrayList<>();
    private paninAdapter historyAdapter;
    /**
     * Session limit in milliseconds, 10 minutes (600,000) by default; refreshPaintingTimeLimit
     * recomputes it before each start.
     */
    private long paintingMaxDurationMillis = 10 * 60 * 1000L;
    /**
     * Zero means no session is being timed, and the runnable stops rescheduling itself when it
     * sees zero.
     */
    private long paintingStartTimeMillis = 0L;
    private final Handler paintingDurationHandler = new Handler(Looper.getMainLooper());
    /**
     * Ticks once a second while a session is timed. Example: with a 1,800,000 ms limit it reposts
     * until elapsed reaches 1,800,000. Then checkRecordingTimeLimit ends the session and returns
     * true, so nothing more is posted.
     */
    private final Runnable paintingDurationRunnable = new Runnable() {
        @Override
        public void run() {
            if (paintingStartTimeMillis > 0) {
                long elapsed = System.currentTimeMillis() - paintingStartTimeMillis;
                if (checkRecordingTimeLimit(elapsed)) {
                    return;
                }
                paintingDurationHandler.postDelayed(this, 1000L);
            }
        }
    };

    /**
     * Opens the language picker for one side: isSrc true edits the left (source) code, false the
     * right. The choice updates that label and is stored under that side's key, so onCreate
     * restores it later.
     */
    private void EquipmentTipWindow(boolean isSrc) {
        LanguageSimSelectorDialogFragment dialog = LanguageSimSelectorDialogFragment.newInstance(Language, translateLanguage, isSrc,"6");
        dialog.setOnLanguageSelectedListener((selected, isSrcSelected) -> {
            if (isSrcSelected) {
                Language = selected.getAzureCode();
                playTv.setText(PZInfoUtils.getInstance().getLanguageName(PaintingActivity.this, Language));
                PZInfoUtils.getInstance().saveInfo(Constants.painting_left_Language, Language);
            } else {
                translateLanguage = selected.getAzureCode();
                receiveTv.setText(PZInfoUtils.getInstance().getLanguageName(PaintingActivity.this, translateLanguage));
                PZInfoUtils.getInstance().saveInfo(Constants.painting_right_Language, translateLanguage);
            }
        });
        dialog.show(getSupportFragmentManager(), "LanguageSelectorDialog");
    }
    @OptIn(markerClass = UnstableApi.class)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_painting);
        // The saved pair is restored before the labels below are filled from it.
        Language = PZInfoUtils.getInstance().getInfo(Constants.painting_left_Language, "zh-CN");
        translateLanguage = PZInfoUtils.getInstance().getInfo(Constants.painting_right_Language, "en-US");
        leftLanguageBlock = (LinearLayout) findViewById(R.id.leftLanguageBlock);
        rightLanguageBlock = (LinearLayout) findViewById(R.id.rightLanguageBlock);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        exchange = (ImageView) findViewById(R.id.exchange);
        startTv = (TextView) findViewById(R.id.startTv);
        playTv = (TextView) findViewById(R.id.playTv);
        receiveTv = (TextView) findViewById(R.id.receiveTv);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_conures = (ImageView) findViewById(R.id.iv_conures);
        // The adapter must exist before loadPaintingHistory, whose callbacks call
        // notifyDataSetChanged on it.
        setupHistoryList();
        loadPaintingHistory();
        playTv.setText(PZInfoUtils.getInstance().getLanguageName(this, Language));
        receiveTv.setText(PZInfoUtils.getInstance().getLanguageName(this, translateLanguage));
        startTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 权限检查
                if (!checkMyPermission(permiss)) {
                    // Request code 200 is not one onRequestPermissionsResult branches on, so a
                    // grant made here takes effect only on the next tap.
                    ActivityCompat.requestPermissions(PaintingActivity.this, permiss, 200);
                    return;
                }
                // Each matched state posts its own BleEvent flag and aborts the start; any other
                // value falls through to the isPlay check.
                switch (PZInfoUtils.getInstance().isPlayRecordDate()){
                    case "1":
                        postCommonEvent("9");
                        return;
                    case "2":
                        postCommonEvent("20");
                        return;
                    case "3":
                        postCommonEvent("19");
                        return;
                }
                // "0" and "2" post flags 9 and 8 and stop; any other result goes on to start a
                // session.
                String result = PZInfoUtils.getInstance().isPlay();
                if (result.equals("0")) {
                    postCommonEvent("9");
                } else if (result.equals("2")) {
                    postCommonEvent("8");
                } else {
                    // The limit is computed before the session starts because the duration check
                    // compares against it.
                    refreshPaintingTimeLimit();
                    // When getIfScreen is "1" the user picks headset or phone, which is recorded
                    // in PainitScreen; otherwise PainitScreen is set to false.
                    if(Constants.getIfScreen.equals("1")) {
                        new ScreenPickerDialog()
                                .setOnPickListener(new ScreenPickerDialog.OnPickListener() {
                                    @Override public void onPickHeadset() {
                                        ensureOverlayAndStart();
                                        Constants.PainitScreen = true;
                                    }
                                    @Override public void onPickPhone() {
                                        ensureOverlayAndStart();
                                        Constants.PainitScreen = false;
                                    }
                                })
                                .showSafely(getSupportFragmentManager(), "screen_picker");
                    }else {
                        ensureOverlayAndStart();
                        Constants.PainitScreen = false;
                    }
                }
            }
        });
        exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swapLanguages();
            }
        });
        leftLanguageBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EquipmentTipWindow(true);
            }
        });
        rightLanguageBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EquipmentTipWindow(false);
            }
        });
        iv_conures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PaintingActivity.this,PaintCourseActivity.class));
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Swaps the two codes and saves both, so the exchanged order survives a restart.
     */
    private void swapLanguages() {
        String temp = Language;
        Language = translateLanguage;
        translateLanguage = temp;
        playTv.setText(PZInfoUtils.getInstance().getLanguageName(this, Language));
        receiveTv.setText(PZInfoUtils.getInstance().getLanguageName(this, translateLanguage));
        PZInfoUtils.getInstance().saveInfo(Constants.painting_left_Language, Language);
        PZInfoUtils.getInstance().saveInfo(Constants.painting_right_Language, translateLanguage);
    }
    /* ===== 权限与屏幕采集 ===== */
    private static final int REQ_OVERLAY = 1001;
    /**
     * REQ_REC is the code used by ensureRecordAudioAndMaybeProjection and the only one handled in
     * onRequestPermissionsResult.
     */
    private static final int REQ_REC = 1002;
    private static final int REQ_MP = 1003;
    // 只录音即可
    String [] permiss={
            "android.permission.RECORD_AUDIO"
    };
    //权限判断
    private boolean checkMyPermission(String[] permissions) {
        // A null array counts as all granted; the first permission found missing returns false.
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a grant this continues like the already-granted path: capture consent on Q and later,
        // otherwise the timer starts directly. A denial only shows a toast.
        if (requestCode == REQ_REC) {
            boolean ok = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (ok) {
                // 录音授权成功后再申请屏幕采集
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaProjectionManager mpm =
                            (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
                    startActivityForResult(mpm.createScreenCaptureIntent(), REQ_MP);
                } else {
                    startPaintingDurationCheck();
                }
            } else {
                Toast.makeText(this, getString(R.string.painting_text9), Toast.LENGTH_SHORT).show();
            }
        }
    }
    /* ===== 悬浮窗与前台服务启动 ===== */
    private void ensureOverlayAndStart() {
        // Without overlay permission the system settings screen opens, and the flow resumes in
        // onActivityResult under REQ_OVERLAY.
        if (!Settings.canDrawOverlays(this)) {
            Toast.makeText(this,getString(R.string.painting_text7), Toast.LENGTH_SHORT).show();
            Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            startActivityForResult(i, REQ_OVERLAY);
            return;
        }
        // 先拉起悬浮控制服务
        Intent svc = new Intent(this, OverlayService.class);
        startService(svc);
        // 然后申请录音/屏幕采集
        ensureRecordAudioAndMaybeProjection();
    }
    private void hideOverlayOnly() {
        Intent i = new Intent(this, OverlayService.class);
        i.setAction("ACTION_HIDE_OVERLAY");
        startService(i);
    }
    /**
     * Audio permission comes first, then capture consent. Each asynchronous step resumes in
     * onRequestPermissionsResult or onActivityResult.
     */
    private void ensureRecordAudioAndMaybeProjection() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{ Manifest.permission.RECORD_AUDIO }, REQ_REC);
            return;
        }
        // 已有录音权限，进一步申请“屏幕采集”
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaProjectionManager mpm = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            startActivityForResult(mpm.createScreenCaptureIntent(), REQ_MP);
        } else {
            startPaintingDurationCheck();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_OVERLAY) {
            // Overlay permission is read again here rather than taken from resultCode.
            if (Settings.canDrawOverlays(this)) {
                // 已授权就启动服务 + 申请录音/屏幕采集
                startService(new Intent(this, OverlayService.class));
                ensureRecordAudioAndMaybeProjection();
                // The timer starts here and is restarted with a fresh start time if capture
                // consent later succeeds, because startPaintingDurationCheck stops any running
                // check first.
                startPaintingDurationCheck();
            } else {
                Toast.makeText(this, getString(R.string.painting_text6), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQ_MP) {
            // The service is started whether or not consent was given; only a granted result
            // attaches mp_result and mp_data.
            Intent svc = new Intent(this, OverlayService.class);

            if (resultCode == RESULT_OK && data != null) {
                // 成功：把 MediaProjection 的授权数据给服务
                svc.putExtra("mp_result", resultCode);
                svc.putExtra("mp_data", data);
                startPaintingDurationCheck();
            } else {
                Toast.makeText(this, getString(R.string.painting_text8), Toast.LENGTH_SHORT).show();
            }

            startService(svc);
        }
    }


    private void setupHistoryList() {
        historyAdapter = new paninAdapter(pipInfos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(this::openParticulars);
    }

    /**
     * Chooses the limit by account state. User_Pay not "0" gives 60 minutes (3,600,000 ms).
     * Otherwise, User_vip not "0" uses single_max_duration in seconds, so "1800" becomes 1,800,000
     * ms. Otherwise the limit is 10 minutes. An unparsable value leaves maxDuration at 0.
     */
    private void refreshPaintingTimeLimit() {
        String isVip = PZInfoUtils.getInstance().getInfo(Constants.User_vip, "");
        String isPay = PZInfoUtils.getInstance().getInfo(Constants.User_Pay, "");
        long maxDuration = 0L;
        try {
            maxDuration = Long.parseLong(PZInfoUtils.getInstance().getInfo(Constants.single_max_duration, "0"));
        } catch (Exception ignore) {
        }
        if (!"0".equals(isPay)) {
            paintingMaxDurationMillis = 60 * 60 * 1000L;
        } else if (!"0".equals(isVip)) {
            paintingMaxDurationMillis = maxDuration * 1000L;
        } else {
            paintingMaxDurationMillis = 10 * 60 * 1000L;
        }
    }

    /**
     * Timing runs only when User_vip is not "0" and User_Pay is "0", the branch that uses
     * single_max_duration. Every other state returns without timing.
     */
    private void startPaintingDurationCheck() {
        String isVip = PZInfoUtils.getInstance().getInfo(Constants.User_vip, "");
        String isPay = PZInfoUtils.getInstance().getInfo(Constants.User_Pay, "");
        if (isVip.equals("0") || !isPay.equals("0")) {
            return;
        }
        // Stopping first keeps two runnables from being queued when this is called twice in one
        // flow.
        stopPaintingDurationCheck();
        paintingStartTimeMillis = System.currentTimeMillis();
        paintingDurationHandler.postDelayed(paintingDurationRunnable, 1000L);
    }

    /**
     * The start time is zeroed as well as the callbacks removed, so a tick already running will
     * not post itself again.
     */
    private void stopPaintingDurationCheck() {
        paintingStartTimeMillis = 0L;
        paintingDurationHandler.removeCallbacks(paintingDurationRunnable);
    }

    /**
     * Returns false while under the limit. Once the limit is reached, timing and OverlayService
     * are stopped before the dialog appears. The dialog's second action opens MemberActivity when
     * Constants.versions is "China", and GoogleMemberActivity otherwise.
     */
    private boolean checkRecordingTimeLimit(long duration) {
        if (duration < paintingMaxDurationMillis) {
            return false;
        }
        stopPaintingDurationCheck();
        stopPaintingSessionByLimit();
        SvipUpgradeDialog.show(this,
                () -> {},
                () -> {
                    if (Constants.versions.equals("China")) {
                        startActivity(new Intent(this, MemberActivity.class));
                    } else {
                        startActivity(new Intent(this, GoogleMemberActivity.class));
                    }
                });
        return true;
    }

    private void stopPaintingSessionByLimit() {
        try {
            stopService(new Intent(this, OverlayService.class));
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending ticks so the main-looper handler no longer runs them after the activity
        // is destroyed.
        stopPaintingDurationCheck();
    }

    /**
     * id comes from "id", then "pip_id", then 0. When first_content is empty and content is a JSON
     * array string, the first element's "text" is used: content [{"text":"hi"}] gives
     * first_content "hi". A parse error leaves it unchanged.
     */
    private PipInfo buildPaintingItem(JSONObject item) {
        PipInfo info = new PipInfo();
        info.id = item.optInt("id", item.optInt("pip_id"));
        info.title = parsePaintingTime(item);
        info.first_content = item.optString("first_content");
        info.content = item.optString("content");
        if (info.first_content == null || info.first_content.isEmpty()) {
            if (info.content != null && info.content.startsWith("[")) {
                try {
                    JSONArray contentArr = new JSONArray(info.content);
                    if (contentArr.length() > 0) {
                        JSONObject first = contentArr.optJSONObject(0);
                        if (first != null) {
                            String text = first.optString("text");
                            info.first_content = text == null ? "" : text;
                        }
                    }
                } catch (Exception ignore) {
                }
            }
        }
        return info;
    }

    /**
     * An object counts as an entry only if it has an id or pip_id key plus at least one of
     * content, first_content or title.
     */
    private boolean looksLikePaintingItem(JSONObject item) {
        if (!item.has("id") && !item.has("pip_id")) {
            return false;
        }
        return item.has("content") || item.has("first_content") || item.has("title");
    }

    /**
     * The search starts under "data", and the whole root is searched only if nothing is found
     * there. Results are sorted by title, largest first. Invalid JSON throws to the caller.
     */
    private List<PipInfo> parseCloudPaintingHistory(String responseBody) throws Exception {
        JSONObject root = new JSONObject(responseBody);
        List<PipInfo> parsed = new ArrayList<>();
        Set<String> dedupe = new HashSet<>();
        collectPaintingItems(root.opt("data"), parsed, dedupe);
        if (parsed.isEmpty()) {
            collectPaintingItems(root, parsed, dedupe);
        }
        Collections.sort(parsed, new Comparator<PipInfo>() {
            @Override
            public int compare(PipInfo o1, PipInfo o2) {
                return Long.compare(o2.title, o1.title);
            }
        });
        return parsed;
    }

    /**
     * Depth-first walk over any nesting, and a matching object is still searched inside. The list,
     * records, rows, pip_info and pip_infos children are visited first, then every key, so those
     * are walked twice. The dedupe set keeps each entry once.
     */
    private void collectPaintingItems(Object node, List<PipInfo> parsed, Set<String> dedupe) {
        if (node == null || node == JSONObject.NULL) {
            return;
        }
        if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            for (int i = 0; i < array.length(); i++) {
                collectPaintingItems(array.opt(i), parsed, dedupe);
            }
            return;
        }
        if (!(node instanceof JSONObject)) {
            return;
        }
        JSONObject object = (JSONObject) node;
        if (looksLikePaintingItem(object)) {
            PipInfo info = buildPaintingItem(object);
            // Entries count as equal when id, time and content all match; for example id 5, title
            // 123 and the same content collapse to one.
            String key = info.id + "_" + info.title + "_" + info.content;
            if (dedupe.add(key)) {
                parsed.add(info);
            }
        }
        JSONArray preferredArrays = new JSONArray();
        preferredArrays.put(object.opt("list"));
        preferredArrays.put(object.opt("records"));
        preferredArrays.put(object.opt("rows"));
        preferredArrays.put(object.opt("pip_info"));
        preferredArrays.put(object.opt("pip_infos"));
        for (int i = 0; i < preferredArrays.length(); i++) {
            Object child = preferredArrays.opt(i);
            if (child instanceof JSONArray || child instanceof JSONObject) {
                collectPaintingItems(child, parsed, dedupe);
            }
        }
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            Object child = object.opt(keys.next());
            if (child instanceof JSONArray || child instanceof JSONObject) {
                collectPaintingItems(child, parsed, dedupe);
            }
        }
    }

    /**
     * Order tried: a positive numeric title, then a positive time, then any title that parses as a
     * long, then a time string. Anything else gives 0.
     */
    private long parsePaintingTime(JSONObject item) {
        long time = item.optLong("title");
        if (time > 0) {
            return time;
        }
        time = item.optLong("time");
        if (time > 0) {
            return time;
        }
        String title = item.optString("title");
        if (title != null && !title.isEmpty()) {
            try {
                return Long.parseLong(title);
            } catch (Exception ignore) {
            }
        }
        String raw = item.optString("time");
        if (raw == null || raw.isEmpty()) {
            return 0L;
        }
        try {
            return Long.parseLong(raw);
        } catch (Exception ignore) {
            return 0L;
        }
    }

    /**
     * The detail screen gets the stored content JSON when there is any, and otherwise only the id.
     */
    private void openParticulars(PipInfo entity) {
        Intent intent = new Intent(this, particularsActivity.class);
        if (entity.content != null && !entity.content.isEmpty()) {
            intent.putExtra("content_json", entity.content);
        } else {
            intent.putExtra("id", entity.id);
        }
        startActivity(intent);
    }

    /**
     * Parsing runs inside the callback, while list changes are posted with runOnUiThread because
     * the adapter is updated on the main thread. A failure or parse error empties the list rather
     * than keeping old rows.
     */
    private void loadPaintingHistory() {
        PZHttpManager.getInstance().pipInfoList(new PZHttpCallBack() {
            @Override
            public void fail(String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pipInfos.clear();
                        historyAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void success(String result) {
                try {
                    final List<PipInfo> parsed = parseCloudPaintingHistory(result);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pipInfos.clear();
                            pipInfos.addAll(parsed);
                            historyAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pipInfos.clear();
                            historyAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every return. On first launch this runs after onCreate's load, so two
        // requests go out.
        loadPaintingHistory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceEvent(ServiceEvent event) {
        // Only code "1" triggers a reload; other codes are ignored.
        if ("1".equals(event.getCode())) {
            loadPaintingHistory();
        }
    }

    /**
     * Posts a BleEvent with the given flag to the default EventBus; handlers elsewhere act on each
     * flag.
     */
    public void postCommonEvent(String flag) {
        BleEvent event = new BleEvent(flag);
        EventBus.getDefault().post(event);
    }

}
