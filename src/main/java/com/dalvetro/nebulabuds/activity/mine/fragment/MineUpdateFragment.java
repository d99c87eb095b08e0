/*
 * Builds the account and settings screen: a member card with a grid of usage quotas, plus five
 * lists of MineBean rows whose data, RecyclerView and MineAdapter share one index from 0 to 4
 * across mineBeanGroups, recyclerViews and adapters. onCreateView runs initData, which reads saved
 * values through PZInfoUtils into the five groups, before initView, which binds the lists by index
 * and attaches one click handler per group, so the groups must exist before any adapter is made. A
 * row click flips a saved "1"/"0" flag and redraws the row, opens another activity or dialog, or,
 * for a language choice, saves the new code and restarts the app. refreshGroup1, refreshGroup3,
 * refreshBenefitsRecyclerView and refreshAllUI later rebuild rows from storage, called from
 * onResume, onBleEvent or outside callers.
 */
package com.dalvetro.nebulabuds.activity.mine.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.GoogleLogin;
import com.dalvetro.nebulabuds.activity.HeadsetActivateActivity;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSelectorBean;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSelectorDialogFragment;
import com.dalvetro.nebulabuds.activity.PhoneActivity;
import com.dalvetro.nebulabuds.activity.UserDataActivity;
import com.dalvetro.nebulabuds.activity.WebActivity;
import com.dalvetro.nebulabuds.activity.feedbackActivity;
import com.dalvetro.nebulabuds.activity.main.A6OtaUpgradeActivity;
import com.dalvetro.nebulabuds.activity.main.MainActivity;
import com.dalvetro.nebulabuds.activity.mine.ActivateCodeActivity;
import com.dalvetro.nebulabuds.activity.mine.BenefitAdapter;
import com.dalvetro.nebulabuds.activity.mine.GoogleMemberActivity;
import com.dalvetro.nebulabuds.activity.mine.MemberActivity;
import com.dalvetro.nebulabuds.activity.mine.MineAdapter;
import com.dalvetro.nebulabuds.activity.mine.MineBean;
import com.dalvetro.nebulabuds.activity.mine.ServiceNodeActivity;
import com.dalvetro.nebulabuds.activity.mine.SignOutActivity;
import com.dalvetro.nebulabuds.activity.mine.bean.BenefitBean;
import com.dalvetro.nebulabuds.activity.popup.BleShowTipWindow;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.constants.BleEvent;
import com.dalvetro.nebulabuds.utils.GridSpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class MineUpdateFragment extends Fragment {

    /**
     * Row ids carried by each MineBean. Each group has its own click handler that switches on
     * these ids, so a row reacts only when its id is handled by the handler of the group it is
     * placed in.
     */
    private static final int ITEM_ID_DEVICE_MAC = 1;
    private static final int ITEM_ID_CONNECTION = 2;
    private static final int ITEM_ID_HEADSET_ACTIVATE = 3;
    private static final int ITEM_ID_ACTIVATE_CODE = 4;
    private static final int ITEM_ID_LANGUAGE = 5;
    private static final int ITEM_ID_SERVICE_NODE = 6;
    private static final int ITEM_ID_VERSION = 7;
    private static final int ITEM_ID_PRIVACY = 8;
    private static final int ITEM_ID_USER_AGREEMENT = 9;
    private static final int ITEM_ID_CONTACT = 10;
    private static final int ITEM_ID_UPLOAD = 11;
    private static final int ITEM_ID_ACCOUNT = 12;
    private static final int ITEM_ID_LOGIN = 13;
    private static final int ITEM_ID_LOGOUT = 14;
    private static final int ITEM_ID_DELETE_ACCOUNT = 15;
    private static final int ITEM_ID_CLEAR_LOCAL_DATA = 16;
    private static final int ITEM_ID_COMPLIANCE = 17;
    private static final int ITEM_ID_WAKE_UP = 18;
    private static final int ITEM_ID_PERMISSIONS = 19;
    private static final int ITEM_ID_WEATHER = 20;
    private static final int ITEM_ID_USER_USER = 21;
    private static final int ITEM_ID_UPDATE_SUPPORT_INFO = 22;
    private static final int ITEM_ID_FIRMWARE_UPGRADE = 23;
    private static final int ITEM_ID_UNBIND_DEVICE = 24;

    /**
     * Column counts for the benefit grid. dayNum returns three or four entries, so four entries
     * give a 2 by 2 grid and three entries give a single row of three.
     */
    private static final int SPAN_COUNT_DEFAULT = 3;
    private static final int SPAN_COUNT_FOUR_ITEMS = 2;

    /**
     * These three lists are parallel: entry i of recyclerViews and adapters shows group i of
     * mineBeanGroups. initRecyclerViews fills the first two by appending, and onDestroyView
     * empties them so a rebuilt view starts again at index 0.
     */
    private final List<RecyclerView> recyclerViews = new ArrayList<>();
    private final List<MineAdapter> adapters = new ArrayList<>();
    private final List<List<MineBean>> mineBeanGroups = new ArrayList<>();
    private BenefitAdapter benefitAdapter;
    private RecyclerView benefitsRecyclerView;
    private RecyclerView uploadRecyclerView;
    private TextView phoneTv;
    private TextView mineTitleVipTv;
    private TextView uploadTitleTextView;
    private TextView tvVip;
    private TextView huiyuan;
    private TextView vipTimeTv;
    private ImageView phoneCopyIm;
    private ImageView vipBadgeImageView;
    private RelativeLayout mineUpRv;
    /**
     * In-memory copies of the saved "1"/"0" flags for upload, connection and wake-up. buildGroup1
     * and initData reload them from storage, and the click handlers flip them before saving the
     * new value back.
     */
    private boolean isUpload = false;
    private boolean isConnection = false;
    private boolean ifRouse = false;
    /**
     * Last value received by onBleEvent. buildGroup1 shows it in the device row and falls back to
     * the ble_connect_no text while it is empty.
     */
    String mac = "";

    /**
     * The version row falls back to this value when no User_Version is stored, which gives the
     * subtitle "v3.7.7".
     */
    private static final String DEFAULT_VERSION = "3.7.7";
    /**
     * Used both as the fallback for the stored Client_ID and as the value dayNum compares it with
     * when it chooses local or server quotas.
     */
    private static final String DEFAULT_CLIENT_ID = "PVMB8x1N";
    private static final String VIP_STATUS_FREE = "0";
    private static final String VIP_STATUS_PREMIUM = "1";
    /**
     * Daily quotas used by dayNum, both for the free local count and as fallbacks when the stored
     * server maximum is missing or not a number.
     */
    private static final int DEFAULT_AI_QUOTA = 50;
    private static final int DEFAULT_PIC_QUOTA = 15;
    /**
     * Compared with the stored User_foreverVip and User_freeFace2Face values in dayNum; only the
     * exact string "1" matches.
     */
    private static final String FOREVER_VIP = "1";

    private void EquipmentTipWindow() {
        // Any stored value other than "1", empty included, is passed to the dialog as "0", so it
        // only ever sees "1" or "0".
        String info = PZInfoUtils.getInstance().getInfo(Constants.User_isCN,"");
        if (info.equals("1")) {
            info = "1";
        }else {
            info = "0";
        }

        LanguageSelectorDialogFragment dialog = LanguageSelectorDialogFragment.newInstance(
                PZInfoUtils.getInstance().getInfo(Constants.Language,""),
                false,
                info,
                true
        );
        dialog.setOnLanguageSelectedListener((LanguageSelectorBean selectedLanguage) -> {
            // The callback can arrive after the fragment has been detached or before group 2
            // exists, so it returns without saving when there is no context or no language row at
            // index 1, item 0.
            Context context = getContext();
            if (context == null || !isAdded() || adapters.size() <= 1 || mineBeanGroups.size() <= 1
                    || mineBeanGroups.get(1).isEmpty()) {
                return;
            }

            // The code must be saved first: resolveSettingsLanguageDisplayName reads
            // Constants.Language, so the row then shows the name of the new choice.
            PZInfoUtils.getInstance().saveInfo(Constants.Language, selectedLanguage.getAzureCode());
            String languageName = resolveSettingsLanguageDisplayName(context);
            mineBeanGroups.get(1).get(0).setArrows(languageName);
            adapters.get(1).notifyDataSetChanged();

            // changeAppLanguage ends by restarting the app, so the row update above is only
            // visible briefly before the process exits.
            changeAppLanguage(PZInfoUtils.getInstance().getLocaleFromCode(selectedLanguage.getAzureCode()));
        });
        dialog.show(getParentFragmentManager(), "LanguageSelectorDialog");
    }

    public void onBleEvent(String event) {
        // The value is kept even while detached, so the next buildGroup1 shows it; the device row
        // is only redrawn right away when the fragment is attached.
        mac = event;
        if (isAdded() && getContext() != null) {
            refreshGroup1();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData has to run before initView, because initRecyclerViews reads
        // mineBeanGroups.get(i) for i from 0 to 4 and throws if the groups are missing.
        View view = inflater.inflate(R.layout.fragment_up_mine, container, false);
        initData();
        initView(view);
        return view;
    }

    /**
     * Rebuilds all five groups from storage in index order: device rows (0), language and
     * permissions (1), service and legal rows from refreshGroup3 (2), upload (3) and account rows
     * (4). It does nothing without a context, which leaves the groups empty.
     */
    private void initData() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // Emptying the list first lets refreshAllUI call this again without appending a second set
        // of groups.
        mineBeanGroups.clear();

        // Group 1 - 设备相关
        List<MineBean> group1 = buildGroup1(context);
        mineBeanGroups.add(group1);

        // Group 2 - 语言与权限
        List<MineBean> group2 = new ArrayList<>();
        // The lazy pattern removes each parenthesised part. For example, "English (United States)"
        // becomes "English " and then "English" after trim.
        String cleanLanguageName = resolveSettingsLanguageDisplayName(context).replaceAll("\\(.*?\\)", "").trim();

        String info = PZInfoUtils.getInstance().getInfo(Constants.Language, "");
        // Only stored codes starting with "en" get the plain title. Any other code, the empty one
        // included, gets the English hint "(language settings)" on a second line.
        if (info.startsWith("en")) {
            group2.add(new MineBean(ITEM_ID_LANGUAGE,
                    R.mipmap.icon_mine5,
                    getString(R.string.mine_up_word5),
                    cleanLanguageName, 1));
        } else {
            group2.add(new MineBean(ITEM_ID_LANGUAGE,
                    R.mipmap.icon_mine5,
                    getString(R.string.mine_up_word5) + "\n(language settings) ",
                    cleanLanguageName, 1));
        }
        group2.add(new MineBean(ITEM_ID_PERMISSIONS,
                R.mipmap.icon_mine_19,
                getString(R.string.mine_up_word_6),
                "", 2));

        mineBeanGroups.add(group2);

        // At this point the list holds exactly two groups, so refreshGroup3 appends its rows at
        // index 2. No adapter exists yet on the first call, so it updates no list.
        refreshGroup3();

        String info1 = PZInfoUtils.getInstance().getInfo(Constants.User_vip, "");
        // Upload shows as on only when the saved flag is "1" and User_vip is not "0". For example,
        // flag "1" with User_vip "" counts as on, while flag "1" with User_vip "0" counts as off.
        isUpload = PZInfoUtils.getInstance().getInfo(Constants.User_ifUpload, "").equals("1") && !info1.equals("0");

        // Group 4 - 上传相关
        List<MineBean> group4 = new ArrayList<>();
        group4.add(new MineBean(ITEM_ID_UPLOAD,
                R.mipmap.icon_mine13,
                getString(R.string.mine_up_word14),
                "", 4, isUpload));
        mineBeanGroups.add(group4);

        // Group 5 - 账户相关
        List<MineBean> group3 = new ArrayList<>();

        String google = PZInfoUtils.getInstance().getInfo(Constants.User_Google, "");
        String x = PZInfoUtils.getInstance().getInfo(Constants.User_x, "");
        String email = PZInfoUtils.getInstance().getInfo(Constants.User_Email, "");
        String phoneNum = PZInfoUtils.getInstance().getInfo(Constants.User_Phone, "");
        // The user counts as a guest only when all four account keys are empty; any one non-empty
        // key counts as signed in.
        boolean isTourist = TextUtils.isEmpty(google)
                && TextUtils.isEmpty(x)
                && TextUtils.isEmpty(email)
                && TextUtils.isEmpty(phoneNum);

        String accountText = getString(R.string.mine_up_tourist);
        // Display order is phone, then email. When only the Google or X key is set, the literal
        // "Google" is shown.
        if (!isTourist) {
            if (!TextUtils.isEmpty(phoneNum)) {
                accountText = phoneNum;
            } else if (!TextUtils.isEmpty(email)) {
                accountText = email;
            } else {
                accountText = "Google";
            }
        }

        // A guest gets a sign-in row with id 13; a signed-in user gets a sign-out row with id 14.
        // onGroup5ItemClick switches on these ids.
        String signInOutText = getString(isTourist ? R.string.mine_up_word15 : R.string.mine_up_word16);
        int signInOutId = isTourist ? ITEM_ID_LOGIN : ITEM_ID_LOGOUT;

        group3.add(new MineBean(ITEM_ID_ACCOUNT,
                R.mipmap.icon_mine14,
                getString(R.string.mine_up_word18),
                accountText, 0));
        group3.add(new MineBean(signInOutId,
                R.mipmap.icon_mine15,
                signInOutText,
                "", 2));
        group3.add(new MineBean(ITEM_ID_DELETE_ACCOUNT,
                R.mipmap.icon_mine16,
                getString(R.string.mine_up_word17),
                "", 2));
        mineBeanGroups.add(group3);
    }

    private void initView(View view) {
        phoneTv = view.findViewById(R.id.phoneTv);
        tvVip = view.findViewById(R.id.tvVip);
        vipTimeTv = view.findViewById(R.id.vipTimeTv);
        huiyuan = view.findViewById(R.id.huiyuan);
        phoneCopyIm = view.findViewById(R.id.phoneCopyIm);
        mineTitleVipTv = view.findViewById(R.id.mineTitleVipTv);
        benefitsRecyclerView = view.findViewById(R.id.benefitsRecyclerView);
        mineUpRv = view.findViewById(R.id.mineUpRv);
        vipBadgeImageView = view.findViewById(R.id.mine_item);
        uploadTitleTextView = view.findViewById(R.id.mTv4);
        uploadRecyclerView = view.findViewById(R.id.mRev4);

        // With GDPRus set to "1" only the title and the list are hidden; group 3 is still built
        // and its adapter and click handler are still wired.
        if (PZInfoUtils.getInstance().getInfo(Constants.GDPRus, "").equals("1")) {
            uploadTitleTextView.setVisibility(View.GONE);
            uploadRecyclerView.setVisibility(View.GONE);
        }


        // 设置VIP状态和时间
        String vipExpiry = PZInfoUtils.getInstance().getInfo(Constants.User_vip, "");
        // The SVIP branch wins whenever User_Pay is neither empty nor "0". Otherwise a User_vip
        // that is neither empty nor "0" gives VIP. Anything else shows the huiyuan text and hides
        // the badge. The expiry text is set in every case, but only the SVIP branch makes
        // vipTimeTv visible.
        String foreverVip = PZInfoUtils.getInstance().getInfo(Constants.User_Pay, "");

        vipTimeTv.setText(PZInfoUtils.getInstance().convertStringTimestampToDate(vipExpiry));

        if (!foreverVip.equals("0") && !foreverVip.isEmpty()) {
            huiyuan.setVisibility(View.INVISIBLE);
            vipTimeTv.setVisibility(View.VISIBLE);
            tvVip.setVisibility(View.VISIBLE);
            tvVip.setText("SVIP");
        } else if (!vipExpiry.equals(VIP_STATUS_FREE) && !vipExpiry.isEmpty()) {
            huiyuan.setVisibility(View.INVISIBLE);
            tvVip.setVisibility(View.VISIBLE);
            tvVip.setText("VIP");
        } else {
            huiyuan.setVisibility(View.VISIBLE);
            tvVip.setVisibility(View.GONE);
        }

        // 初始化RecyclerViews
        initRecyclerViews(view);

        // 初始化权益RecyclerView
        initBenefitsRecyclerView();

        // 设置点击监听器
        phoneCopyIm.setOnClickListener(v -> copyToClipboard(phoneTv.getText().toString()));

        // Constants.versions "China" opens MemberActivity; any other value opens
        // GoogleMemberActivity.
        mineUpRv.setOnClickListener(v -> {
            Intent intent;
            if (Constants.versions.equals("China")){
                intent = new Intent(getContext(), MemberActivity.class);
            }else {
                intent = new Intent(getContext(), GoogleMemberActivity.class);
            }
            startActivity(intent);
        });
        // The benefit list inside the card would keep its taps; it hands them to the card, so a
        // tap anywhere on the card opens the member page.
        benefitsRecyclerView.setOnTouchListener((v, event) -> mineUpRv.onTouchEvent(event));

    }

    /**
     * Binds the five lists mRev1 to mRev5 to groups 0 to 4. mineBeanGroups must already hold five
     * groups, or get(i) throws an IndexOutOfBoundsException.
     */
    private void initRecyclerViews(View rootView) {
        Context context = getContext();
        if (context == null) return;

        int[] recyclerViewIds = {R.id.mRev1, R.id.mRev2, R.id.mRev3, R.id.mRev4, R.id.mRev5};

        for (int i = 0; i < recyclerViewIds.length; i++) {
            RecyclerView recyclerView = rootView.findViewById(recyclerViewIds[i]);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Nested scrolling is turned off, so each list does not scroll on its own inside the
            // enclosing scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);

            MineAdapter adapter = new MineAdapter(context, mineBeanGroups.get(i));
            recyclerView.setAdapter(adapter);

            recyclerViews.add(recyclerView);
            adapters.add(adapter);
        }

        // Called only after all five adapters exist, because setupItemClickListeners reads
        // adapters 0 to 4 directly.
        setupItemClickListeners();
    }

    /**
     * Fills the member card the first time: the user code text, the free or member badge and
     * title, and a grid built from dayNum with its column count and spacing.
     */
    private void initBenefitsRecyclerView() {
        Context context = getContext();
        if (context == null || benefitsRecyclerView == null) return;

        String info1 = PZInfoUtils.getInstance().getInfo(Constants.User_code, "");
        phoneTv.setText(info1);

        String UserVip = PZInfoUtils.getInstance().getInfo(Constants.User_vip, "0").trim();
        // Only the exact value "0" after trimming counts as free here. A missing key falls back to
        // "0", so it also shows the free badge.
        if ("0".equals(UserVip)) {
            vipBadgeImageView.setImageResource(R.mipmap.mine_item);
            mineTitleVipTv.setText(getString(R.string.mine_up_frag));
        } else {
            vipBadgeImageView.setImageResource(R.mipmap.mine_item2);
            mineTitleVipTv.setText(getString(R.string.mine_up_frag7));
        }

        List<BenefitBean> benefitDataList = dayNum();

        // 设置网格布局管理器
        int spanCount = benefitDataList.size() == 4 ? SPAN_COUNT_FOUR_ITEMS : SPAN_COUNT_DEFAULT;

        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        // Every benefit takes one column, so the grid fills row by row at spanCount items per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        benefitsRecyclerView.setLayoutManager(layoutManager);

        // 设置间距
        if (benefitsRecyclerView.getItemDecorationCount() == 0) {
            int spacing = getResources().getDimensionPixelSize(R.dimen.item_spacing_8dp);
            benefitsRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, true));
        }

        // 设置适配器
        benefitAdapter = new BenefitAdapter(context, benefitDataList);
        benefitsRecyclerView.setAdapter(benefitAdapter);
    }

    /**
     * Builds the benefit entries in two parts. First come one or two call and translation entries,
     * chosen by the forever-VIP, free-record-date and face-to-face flags in that order. Then come
     * two entries for remaining AI and picture uses, so the result has three or four items.
     */
    public List<BenefitBean> dayNum() {
        // 构建权益数据
        String UserTime = PZInfoUtils.getInstance().getInfo(Constants.User_vip, "0");
        String Client_ID = PZInfoUtils.getInstance().getInfo(Constants.Client_ID, DEFAULT_CLIENT_ID);
        List<BenefitBean> benefitDataList = new ArrayList<>();

        String ai_day_num = PZInfoUtils.getInstance().getInfo(Constants.ai_day_num, "0");
        String pic_day_num = PZInfoUtils.getInstance().getInfo(Constants.pic_day_num, "0");
        String ai_day_max_num = PZInfoUtils.getInstance().getInfo(Constants.ai_day_max_num, String.valueOf(DEFAULT_AI_QUOTA));
        String pic_day_max_num = PZInfoUtils.getInstance().getInfo(Constants.pic_day_max_num, String.valueOf(DEFAULT_PIC_QUOTA));
        String num = PZInfoUtils.getInstance().getInfo(Constants.ai_num, "0");
        String pic_num = PZInfoUtils.getInstance().getInfo(Constants.pic_num, "0");

        String recordRestSeconds = PZInfoUtils.getInstance().getInfo(Constants.User_recordRest, "0");
        String freeRecordDate = PZInfoUtils.getInstance().getInfo(Constants.User_freeRecordDate, "0");
        String freeFace2Face = PZInfoUtils.getInstance().getInfo(Constants.User_freeFace2Face, "");
        String foreverVip = PZInfoUtils.getInstance().getInfo(Constants.User_foreverVip, "");

        String recordTimeSummary;
        // A non-number, zero or negative remaining time shows as "0Min"; otherwise PZInfoUtils
        // converts the seconds using "Min" and the vip_title9 text as units.
        if (parseIntSafe(recordRestSeconds, 0) <= 0) {
            recordTimeSummary = "0Min";
        } else {
            recordTimeSummary = PZInfoUtils.getInstance()
                    .convertSecondsToMinutesAndSeconds(recordRestSeconds, "Min", getString(R.string.vip_title9));

        }

        // Order of checks: forever VIP "1" gives two entries. Otherwise a non-empty free record
        // date gives two entries, or just one when it is "0" (the fallback). Otherwise
        // face-to-face "1" gives two entries. Otherwise there is a single call entry.
        if (FOREVER_VIP.equals(foreverVip)) {
            benefitDataList.add(new BenefitBean(getString(R.string.main_mine_free2), getString(R.string.main_mine_free4), R.mipmap.ic_translation));
            benefitDataList.add(new BenefitBean(getString(R.string.main_vip_ti), recordTimeSummary, R.mipmap.ic_call));
        } else if (!freeRecordDate.isEmpty()) {
            if (!"0".equals(freeRecordDate)) {
                benefitDataList.add(new BenefitBean(getString(R.string.main_mine_free2), getString(R.string.main_mine_free3), R.mipmap.ic_translation));
                benefitDataList.add(new BenefitBean(getString(R.string.main_vip_ti), recordTimeSummary, R.mipmap.ic_call));
            } else {
                benefitDataList.add(new BenefitBean(getString(R.string.main_mine_free2), recordTimeSummary, R.mipmap.ic_call));
            }
        } else if (FOREVER_VIP.equals(freeFace2Face)) {
            benefitDataList.add(new BenefitBean(getString(R.string.pop_equipment_translate), getString(R.string.main_mine_free3), R.mipmap.ic_translation));
            benefitDataList.add(new BenefitBean(getString(R.string.main_vip_ti), recordTimeSummary, R.mipmap.ic_call));
        } else {
            benefitDataList.add(new BenefitBean(getString(R.string.main_mine_free2), recordTimeSummary, R.mipmap.ic_call));
        }

        try {
            // Free users on the default client id count down from the fixed local quotas. For
            // example, ai_num "12" shows "38/50" and pic_num "3" shows "12/15"; a used count above
            // the quota, such as "60", is clamped to "0/50".
            if (VIP_STATUS_FREE.equals(UserTime) && DEFAULT_CLIENT_ID.equals(Client_ID)) {
                int aiRemain = DEFAULT_AI_QUOTA - parseIntSafe(num, 0);
                if (aiRemain < 0) {
                    aiRemain = 0;
                }
                int picRemain = DEFAULT_PIC_QUOTA - parseIntSafe(pic_num, 0);
                if (picRemain < 0) {
                    picRemain = 0;
                }

                benefitDataList.add(new BenefitBean(getString(R.string.main_vip_title7), aiRemain + "/" + DEFAULT_AI_QUOTA, R.mipmap.ic_ai));
                benefitDataList.add(new BenefitBean(getString(R.string.main_vip_title8), picRemain + "/" + DEFAULT_PIC_QUOTA, R.mipmap.ic_tools));
            } else {
                // All other users use the server maxima and daily usage. For example,
                // ai_day_max_num "100" and ai_day_num "30" give "70/100", and a maximum that is
                // not a number falls back to 50 or 15.
                int remoteAiQuota = parseIntSafe(ai_day_max_num, DEFAULT_AI_QUOTA);
                int remoteUsedAi = parseIntSafe(ai_day_num, 0);
                int remoteAiRemain = Math.max(remoteAiQuota - remoteUsedAi, 0);

                int remotePicQuota = parseIntSafe(pic_day_max_num, DEFAULT_PIC_QUOTA);
                int remoteUsedPic = parseIntSafe(pic_day_num, 0);
                int remotePicRemain = Math.max(remotePicQuota - remoteUsedPic, 0);

                benefitDataList.add(new BenefitBean(getString(R.string.main_vip_title7_vip), remoteAiRemain + "/" + remoteAiQuota, R.mipmap.ic_ai));
                benefitDataList.add(new BenefitBean(getString(R.string.main_vip_title8_vip), remotePicRemain + "/" + remotePicQuota, R.mipmap.ic_tools));
            }
        } catch (NumberFormatException e) {
            e.getMessage();
        }

        return benefitDataList;
    }

    /**
     * Wires one handler per list by index; the adapters list must hold all five adapters, or get
     * throws.
     */
    private void setupItemClickListeners() {
        // Group 1 点击事件
        adapters.get(0).setOnItemClickListener(this::onGroup1ItemClick);

        // Group 2 点击事件
        adapters.get(1).setOnItemClickListener(this::onGroup2ItemClick);

        // Group 3 点击事件
        adapters.get(2).setOnItemClickListener(this::onGroup3ItemClick);
        // Group 4 点击事件
        adapters.get(3).setOnItemClickListener(this::onGroup4ItemClick);

        // Group 5 点击事件
        adapters.get(4).setOnItemClickListener(this::onGroup5ItemClick);

    }

    /**
     * Handles device rows. The connection and wake-up rows flip their field, save "1" or "0", set
     * the row's flag and redraw list 0; the other rows open a page or dialog.
     */
    private void onGroup1ItemClick(MineBean bean) {
        switch (bean.getId()) {
            case ITEM_ID_CONNECTION:
                isConnection = !isConnection;
                String connectionValue = isConnection ? "1" : "0";
                PZInfoUtils.getInstance().saveInfo(Constants.User_ifConnection, connectionValue);
                // Only the connection row's flag changes here. The device row, which was built
                // with the same flag, picks up the new value at the next buildGroup1.
                updateGroupItemUpload(0, ITEM_ID_CONNECTION, isConnection);
                adapters.get(0).notifyDataSetChanged();
                break;

            case ITEM_ID_HEADSET_ACTIVATE:
                startActivity(new Intent(getContext(), HeadsetActivateActivity.class));
                break;

            case ITEM_ID_ACTIVATE_CODE:
                startActivity(new Intent(getContext(), ActivateCodeActivity.class));
                break;

            case ITEM_ID_WAKE_UP:
                ifRouse = !ifRouse;
                String Value = ifRouse ? "1" : "0";
                // The new value is saved before the EventBus post, so any subscriber that reads
                // User_ifRouse on receiving the event already sees it.
                PZInfoUtils.getInstance().saveInfo(Constants.User_ifRouse, Value);
                updateGroupItemUpload(0, ITEM_ID_WAKE_UP, ifRouse);
                EventBus.getDefault().post(new BleEvent("User_ifRouse"));
                adapters.get(0).notifyDataSetChanged();
                break;
            case ITEM_ID_FIRMWARE_UPGRADE:
                openA6FirmwareUpgradePage();
                break;
            case ITEM_ID_UNBIND_DEVICE:
                showA6UnbindDeviceDialog();
                break;
        }
    }

    private void onGroup2ItemClick(MineBean bean) {
        // Language opens the selector dialog; permissions opens this app's system settings page.
        if (bean.getId() == ITEM_ID_LANGUAGE) {
            EquipmentTipWindow();
        } else if (bean.getId() == ITEM_ID_PERMISSIONS) {
            openAppDetailsSettings(getContext());
        } else if (bean.getId() == ITEM_ID_WEATHER) {
            // The event is posted only when a weather value is stored; an empty value does
            // nothing.
            String info = PZInfoUtils.getInstance().getInfo(Constants.weather);
            if (!info.isEmpty()) {
                EventBus.getDefault().post(new BleEvent("tian"));
            }
        }
    }

    /**
     * Handles the service and legal rows in list 2. Each id opens one page or dialog, and ids not
     * listed here are ignored.
     */
    private void onGroup3ItemClick(MineBean bean) {

        switch (bean.getId()) {
            case ITEM_ID_SERVICE_NODE:
                startActivity(new Intent(requireActivity(), ServiceNodeActivity.class));
                break;
            case ITEM_ID_VERSION:
                openVersionPage();
                break;
            case ITEM_ID_PRIVACY:
                // WebActivity reads the "name" extra: "1" selects privacy and "2" the user
                // agreement.
                startActivityWithExtras(WebActivity.class, "name", "1");
                break;
            case ITEM_ID_USER_AGREEMENT:
                startActivityWithExtras(WebActivity.class, "name", "2");
                break;
            case ITEM_ID_CONTACT:
                // Passing true shows the service contact text in the copy dialog rather than the
                // alternative text.
                showEmailDialog(true);
                break;
            case ITEM_ID_USER_USER:
                startActivity(new Intent(getContext(), UserDataActivity.class));
                break;
            case ITEM_ID_COMPLIANCE:
                startActivity(new Intent(getContext(), feedbackActivity.class));
                break;
            case ITEM_ID_UPDATE_SUPPORT_INFO:
                showUpdateSupportInfoDialog();
                break;
        }
    }

    /**
     * A user whose User_vip is exactly "0" gets tip window "2" and the flag stays unchanged; any
     * other value, empty included, toggles upload and redraws list 3.
     */
    private void onGroup4ItemClick(MineBean bean) {
        if (bean.getId() == ITEM_ID_UPLOAD) {
            String info1 = PZInfoUtils.getInstance().getInfo(Constants.User_vip, "");
            if ("0".equals(info1)) {
                BleShowTipWindow.getInstance().showTipWindow("2");
            } else {
                isUpload = !isUpload;
                String value = isUpload ? "1" : "0";
                PZInfoUtils.getInstance().saveInfo(Constants.User_ifUpload, value);
                updateGroupItemUpload(3, ITEM_ID_UPLOAD, isUpload);
                adapters.get(3).notifyDataSetChanged();
            }
        }
    }

    /**
     * Account rows: sign in opens login type "2", sign out clears the account, and delete opens
     * SignOutActivity.
     */
    private void onGroup5ItemClick(MineBean bean) {
        switch (bean.getId()) {
            case ITEM_ID_LOGIN:
                navigateToLogin("2");
                break;

            case ITEM_ID_LOGOUT:
                handleUserQuit();
                break;

            case ITEM_ID_DELETE_ACCOUNT:
                startActivity(new Intent(requireActivity(), SignOutActivity.class));
                break;

            case ITEM_ID_CLEAR_LOCAL_DATA:
                showClearDataConfirmDialog();
                break;
        }
    }

    /**
     * Sets the flag on the first row with a matching id and stops there. If no row in the group
     * has that id, nothing changes; groupIndex must be a valid index into mineBeanGroups.
     */
    private void updateGroupItemUpload(int groupIndex, int itemId, boolean isUploaded) {
        List<MineBean> group = mineBeanGroups.get(groupIndex);
        for (MineBean bean : group) {
            if (bean.getId() == itemId) {
                bean.setUpload(isUploaded);
                break;
            }
        }
    }

    /**
     * Sets the locale on this context's resources. When Constants.versions is "Google" it also
     * forces light mode before saving the related language keys and restarting.
     */
    private void changeAppLanguage(Locale locale) {
        Resources resources = requireContext().getResources();
        Configuration configuration = resources.getConfiguration();

        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        if (Constants.versions.equals("Google")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // Saving has to happen before restartMainActivity, because that call ends the process with
        // System.exit and nothing after it runs.
        saveLanguageSettings(locale);
        restartMainActivity();
    }

    /**
     * Derives the other language keys from the chosen locale. It returns early when detached,
     * because getString needs an attached fragment.
     */
    private void saveLanguageSettings(Locale locale) {
        if (!isAdded()) return;

        String languageCode = locale.toLanguageTag();
        PZInfoUtils infoUtils = PZInfoUtils.getInstance();
        String languageName = infoUtils.getLanguageName(getContext(), languageCode);

        // Only the exact tag "zh-CN" resets TimberNum; other tags leave it unchanged.
        if ("zh-CN".equals(languageCode)) {
            infoUtils.saveInfo(Constants.TimberNum, "0");
        }

        // 保存翻译语言（默认英语）
        if ("en-US".equals(languageCode)) {
            infoUtils.saveInfo(Constants.Time_Chat_Language_word, getString(R.string.language_English));
            infoUtils.saveInfo(Constants.Time_Chat_Language, "en-US");
            infoUtils.saveInfo(Constants.translate_play_Language, "en-US");
        } else if ("zh-CN".equals(languageCode)) {
            infoUtils.saveInfo(Constants.Time_Chat_Language_word, getString(R.string.language_Chinese));
            infoUtils.saveInfo(Constants.Time_Chat_Language, "zh-CN");
            infoUtils.saveInfo(Constants.translate_play_Language, "en-US");
        } else {
            infoUtils.saveInfo(Constants.Time_Chat_Language_word, getString(R.string.language_English));
            infoUtils.saveInfo(Constants.Time_Chat_Language, "en-US");
            infoUtils.saveInfo(Constants.translate_play_Language, "en-US");
        }

        // 保存其他语言设置
        infoUtils.saveInfo(Constants.Ai_Language, PZInfoUtils.getInstance().getInfo(Constants.Language, ""));
        infoUtils.saveInfo(Constants.AudioLanguage, PZInfoUtils.getInstance().getInfo(Constants.Language, ""));
        infoUtils.saveInfo(Constants.Ai_Language_word, languageName);
        infoUtils.saveInfo(Constants.Audio_Language_word, languageName);
        infoUtils.saveInfo(Constants.translate_reception_Language, getString(R.string.translate_reception_Language));
        Constants.MusicLanguage = "";
    }

    /**
     * Relaunches the app's launcher activity as a new task on top of a cleared stack, then ends
     * the process, so the app comes back up with the new locale. If no launch intent exists, the
     * process still exits.
     */
    private void restartMainActivity() {
        Intent intent = requireContext().getPackageManager()
                .getLaunchIntentForPackage(requireContext().getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        System.exit(0);
    }

    /**
     * Returns the display name of the saved app language. "auto" (in any letter case) and an empty
     * value follow the first system locale instead; for example, a device set to French gives the
     * tag "fr-FR". When detached it returns "".
     */
    private String resolveSettingsLanguageDisplayName(Context context) {
        if (!isAdded()) {
            return "";
        }

        String savedLanguageCode = PZInfoUtils.getInstance().getInfo(Constants.Language, "");
        String languageCode;
        if ("auto".equalsIgnoreCase(savedLanguageCode) || TextUtils.isEmpty(savedLanguageCode)) {
            languageCode = context.getResources().getConfiguration()
                    .getLocales()
                    .get(0)
                    .toLanguageTag();
        } else {
            languageCode = savedLanguageCode;
        }

        return PZInfoUtils.getInstance().getLanguageName(context, languageCode);
    }

    /**
     * Tries the app's own details page first. If no activity handles it, it opens general
     * settings. NEW_TASK is added because the start goes through a Context rather than the
     * fragment.
     */
    private void openAppDetailsSettings(Context context) {
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return;
            }
            // 无法打开应用详情时退回到系统设置页
            Intent settingsIntent = new Intent("android.settings.SETTINGS");
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (settingsIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(settingsIntent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * When the host is MainActivity it opens the page itself; any other host starts
     * A6OtaUpgradeActivity directly.
     */
    private void openA6FirmwareUpgradePage() {
        if (requireActivity() instanceof MainActivity) {
            ((MainActivity) requireActivity()).openA6OtaUpgradePage();
            return;
        }
        startActivity(new Intent(requireContext(), A6OtaUpgradeActivity.class));
    }

    /**
     * Only MainActivity can show the unbind dialog; under any other host this does nothing.
     */
    private void showA6UnbindDeviceDialog() {
        if (!(requireActivity() instanceof MainActivity)) {
            return;
        }
        ((MainActivity) requireActivity()).showA6UnbindDeviceDialog();
    }

    /**
     * The firmware row appears for a current A6 device, or when a firmware id or OTA URL is stored
     * even without a detected device.
     */
    private boolean shouldShowA6FirmwareUpgrade() {
        String firmwareId = PZInfoUtils.getInstance().getInfo(Constants.A6_Firmware_ID, "");
        String otaUrl = PZInfoUtils.getInstance().getInfo(Constants.A6_OTA_URL, "");
        return isCurrentA6Device() || !TextUtils.isEmpty(firmwareId) || !TextUtils.isEmpty(otaUrl);
    }

    /**
     * The unbind row needs both a current A6 device and a saved Bluetooth MAC.
     */
    private boolean shouldShowA6UnbindDevice() {
        String savedMac = PZInfoUtils.getInstance().getInfo(Constants.User_BleMac, "");
        return isCurrentA6Device() && !TextUtils.isEmpty(savedMac);
    }

    /**
     * Subtitle order: the latest-version template when an update flag "1" comes with a known
     * latest version, else the current software version, else the not-checked text.
     */
    private String resolveA6FirmwareUpgradeSubtitle(Context context) {
        String otaHasUpdate = PZInfoUtils.getInstance().getInfo(Constants.A6_OTA_HAS_UPDATE, "0");
        String latestVersion = PZInfoUtils.getInstance().getInfo(Constants.A6_OTA_LATEST_VERSION, "");
        String currentVersion = PZInfoUtils.getInstance().getInfo(Constants.A6_Software_Version, "");
        if ("1".equals(otaHasUpdate) && !TextUtils.isEmpty(latestVersion)) {
            return context.getString(R.string.a6_ota_status_latest_template, latestVersion);
        }
        if (!TextUtils.isEmpty(currentVersion)) {
            return currentVersion;
        }
        return context.getString(R.string.a6_ota_status_not_checked);
    }

    /**
     * Device type "4" is enough on its own; otherwise any one stored A6 firmware id, software
     * version, hardware version or serial number makes the device count as A6.
     */
    private boolean isCurrentA6Device() {
        if ("4".equals(Constants.deviceType)) {
            return true;
        }
        String firmwareId = PZInfoUtils.getInstance().getInfo(Constants.A6_Firmware_ID, "");
        String softwareVersion = PZInfoUtils.getInstance().getInfo(Constants.A6_Software_Version, "");
        String hardwareVersion = PZInfoUtils.getInstance().getInfo(Constants.A6_Hardware_Version, "");
        String serialNumber = PZInfoUtils.getInstance().getInfo(Constants.A6_Serial_Number, "");
        return !TextUtils.isEmpty(firmwareId)
                || !TextUtils.isEmpty(softwareVersion)
                || !TextUtils.isEmpty(hardwareVersion)
                || !TextUtils.isEmpty(serialNumber);
    }

    /**
     * Sets login to "2" and clears phone, email, Google and X before opening login type "1". The host
     * activity is then finished so Back does not return to the signed-in screen.
     */
    private void handleUserQuit() {
        PZInfoUtils.getInstance().saveInfo(Constants.login, "2");
        PZInfoUtils.getInstance().saveInfo(Constants.User_Phone, "");
        PZInfoUtils.getInstance().saveInfo(Constants.User_Email, "");
        PZInfoUtils.getInstance().saveInfo(Constants.User_Google, "");
        PZInfoUtils.getInstance().saveInfo(Constants.User_x, "");
        // The auth call runs only after the login state and account keys above have been
        // rewritten.
        PZHttpManager.getInstance().auth();
        navigateToLogin("1");
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Data is cleared only from the OK button; the cancel button has no listener and just closes
     * the dialog.
     */
    private void showClearDataConfirmDialog() {
        if (!isAdded()) {
            return;
        }
        new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.mine_clear_data_title))
                .setMessage(getString(R.string.mine_clear_data_confirm))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> clearLocalDataAndRelogin())
                .show();
    }

    private void clearLocalDataAndRelogin() {
        // The application context is taken first, so the cache folders can still be resolved
        // independently of the host activity, which is finished at the end.
        Context appContext = requireContext().getApplicationContext();
        // Stored settings are wiped first, then both cache folders. The toast, login screen and
        // finish follow in that order.
        PZInfoUtils.getInstance().clearAllInfo();

        clearDir(appContext.getCacheDir());
        clearDir(appContext.getExternalCacheDir());

        Toast.makeText(requireContext(), getString(R.string.mine_clear_data_success), Toast.LENGTH_SHORT).show();
        navigateToLogin("1");

        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Deletes a folder's contents depth first. Sub-folders are emptied before their own delete,
     * because File.delete fails on a folder that is not empty. The given root folder itself is
     * kept. A null folder, which getExternalCacheDir can return, or a missing one is skipped.
     */
    private void clearDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    clearDir(file);
                }
                if (!file.delete()) {
                    file.getAbsolutePath();
                }
            }
        }
    }

    /**
     * The "model" extra tells the login page how it was reached: "2" from the sign-in row, "1"
     * after sign out or clearing data. The page used depends on Constants.versions, as for the
     * member page.
     */
    private void navigateToLogin(String type) {
        Intent intent = Constants.versions.equals("China")
                ? new Intent(getContext(), PhoneActivity.class)
                : new Intent(getContext(), GoogleLogin.class);
        intent.putExtra("model", type);
        startActivity(intent);
    }

    /**
     * Opens the download page in a browser only when some activity can handle ACTION_VIEW;
     * otherwise the tap does nothing.
     */
    private void openVersionPage() {
        Uri website = Uri.parse("https://www.audio-vendor.example/download/index.html");
        Intent intent = new Intent(Intent.ACTION_VIEW, website);
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private void startActivityWithExtras(Class<?> cls, String key, String value) {
        Intent intent = new Intent(getContext(), cls);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    /**
     * Empty text is not copied and shows no toast. Otherwise the text becomes the clipboard's
     * primary clip and a confirmation toast appears.
     */
    private void copyToClipboard(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(requireContext(), getString(R.string.main_mine_Service_em), Toast.LENGTH_SHORT).show();
    }

    /**
     * One layout serves two texts: true shows the service contact address with the service title,
     * false shows the model text with the model title. The confirm button copies whatever text is
     * shown, then closes.
     */
    private void showEmailDialog(boolean isEmail) {
        if (!isAdded()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_email_copy, null);
        builder.setView(dialogView);
        builder.setTitle(isEmail ? getString(R.string.main_mine_Service) : getString(R.string.main_mine_model));

        AlertDialog dialog = builder.create();

        TextView emailText = dialogView.findViewById(R.id.emailText);
        Button cancelButton = dialogView.findViewById(R.id.cancelButton);
        Button confirmButton = dialogView.findViewById(R.id.confirmButton);

        if (isEmail) {
            emailText.setText("service@audio-vendor.example");
        } else {
            emailText.setText("模型名称: 豆包大模型\n备案号: 网信算备110108823483901230065号\n" +
                    "模型名称: 腾讯混元大模型多模型\n备案号：网信算备440305295988701240155号");
        }

        cancelButton.setOnClickListener(v -> dialog.dismiss());
        confirmButton.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Email Address", emailText.getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getContext(), getString(R.string.main_mine_Service_em), Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Shows the update support notice in a custom layout. Touching outside does not close it, but
     * Back does.
     */
    private void showUpdateSupportInfoDialog() {
        if (!isAdded()) return;

        View dialogView = LayoutInflater.from(requireContext())
                .inflate(R.layout.dialog_update_support_info, null);

        TextView titleTv = dialogView.findViewById(R.id.tv_update_support_title);
        TextView contentTv = dialogView.findViewById(R.id.tv_update_support_content);
        Button okButton = dialogView.findViewById(R.id.btn_update_support_ok);

        titleTv.setText(getString(R.string.mine_update_support_info_title));
        contentTv.setText(getString(R.string.mine_update_support_info_content));
        // 增加行间距以提高可读性
        contentTv.setLineSpacing(contentTv.getLineSpacingExtra() + 2f, 1.1f);

        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setView(dialogView)
                .create();

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        okButton.setOnClickListener(v -> {
            // The button is disabled before dismiss so a quick second tap does nothing.
            okButton.setEnabled(false);
            dialog.dismiss();
        });

        dialog.show();

        // Window changes are applied after show() so they act on the dialog's live window. The
        // transparent background lets the layout draw its own shape, and the width is 90% of the
        // screen; for example, 1080 px gives 972 px.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9f);
            dialog.getWindow().setAttributes(lp);
        }
    }

    /**
     * Returns the default for anything Integer.parseInt rejects, null included. For example, "abc"
     * and " 5" (with a space) both give the default, while "-3" gives -3.
     */
    private int parseIntSafe(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only lists 0 and 2, the ones that depend on device and service state. An empty
        // group list means initData found no context, so there is nothing to redraw.
        if (isAdded() && !mineBeanGroups.isEmpty()) {
            refreshGroup1();
            refreshGroup3();
        }
    }

    /**
     * 用户信息更新后调用此方法刷新所有UI元素
     */
    public void refreshAllUI() {
        // Rebuilds every group and the member card from storage, then gives each adapter its group
        // by matching index. It needs an attached fragment with a created view, and the loop
        // relies on there being at least as many groups as adapters.
        if (!isAdded() || getContext() == null || getView() == null) {
            return;
        }

        initData();
        refreshBenefitsRecyclerView();
        for (int i = 0; i < adapters.size(); i++) {
            List<MineBean> group = mineBeanGroups.get(i);
            MineAdapter adapter = adapters.get(i);
            adapter.updateData(group);
        }

    }

    /**
     * 刷新权益RecyclerView和相关UI元素
     */
    public void refreshBenefitsRecyclerView() {
        // Same steps as initBenefitsRecyclerView, for use after user data changes. It returns
        // early when the view or any of the needed views is gone, for example after onDestroyView
        // set them to null.
        Context context = getContext();
        if (context == null || getView() == null) return;

        if (phoneTv == null || mineTitleVipTv == null || benefitsRecyclerView == null) {
            return;
        }

        String info1 = PZInfoUtils.getInstance().getInfo(Constants.User_code, "");
        phoneTv.setText(info1);

        String UserVip = PZInfoUtils.getInstance().getInfo(Constants.User_vip, "0").trim();
        if ("0".equals(UserVip)) {
            vipBadgeImageView.setImageResource(R.mipmap.mine_item);
            mineTitleVipTv.setText(getString(R.string.mine_up_frag));
        } else {
            vipBadgeImageView.setImageResource(R.mipmap.mine_item2);
            mineTitleVipTv.setText(getString(R.string.mine_up_frag7));
        }

        // 重新构建权益数据
        List<BenefitBean> benefitDataList = dayNum();

        // 设置网格布局管理器
        int spanCount = benefitDataList.size() == 4 ? SPAN_COUNT_FOUR_ITEMS : SPAN_COUNT_DEFAULT;

        // A new layout manager is set on every call, so the column count follows the current
        // number of benefits.
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        benefitsRecyclerView.setLayoutManager(layoutManager);

        // 设置间距（按当前列数重新设置）
        if (benefitsRecyclerView.getItemDecorationCount() > 0) {
            // Only the decoration at index 0 is removed; it is the single spacing decoration added
            // by this class, and it is replaced so the spacing matches the new column count.
            benefitsRecyclerView.removeItemDecorationAt(0);
        }
        int spacing = getResources().getDimensionPixelSize(R.dimen.item_spacing_8dp);
        benefitsRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, true));

        // 重新设置或更新适配器
        if (benefitAdapter == null) {
            // 第一次创建适配器
            benefitAdapter = new BenefitAdapter(context, benefitDataList);
            benefitsRecyclerView.setAdapter(benefitAdapter);
        } else {
            // 更新现有适配器数据
            benefitAdapter.updateData(benefitDataList);
        }
    }

    @Override
    public void onDestroyView() {
        // The two lists are emptied so that the next onCreateView appends its views and adapters
        // from index 0 again. mineBeanGroups is kept and is cleared by the next initData.
        super.onDestroyView();
        // 清理资源
        recyclerViews.clear();
        adapters.clear();
        benefitAdapter = null;
        benefitsRecyclerView = null;
        uploadRecyclerView = null;
        phoneTv = null;
        mineTitleVipTv = null;
        uploadTitleTextView = null;
        tvVip = null;
        huiyuan = null;
        vipTimeTv = null;
        phoneCopyIm = null;
        vipBadgeImageView = null;
        mineUpRv = null;
    }

    /**
     * 更新分组1
     */
    public void refreshGroup1() {
        // Rebuilds the device rows and puts them at index 0, or appends them when no group exists
        // yet, then pushes them into adapter 0 if the lists are already bound.
        Context context = getContext();
        if (!isAdded() || context == null) return;

        // 重新获取分组1数据并更新
        List<MineBean> updatedGroup1 = buildGroup1(context);

        // 更新mineBeanGroups中的数据
        if (!mineBeanGroups.isEmpty()) {
            mineBeanGroups.set(0, updatedGroup1);
        } else {
            mineBeanGroups.add(updatedGroup1);
        }

        // 更新适配器数据
        if (!adapters.isEmpty()) {
            MineAdapter adapter = adapters.get(0);
            adapter.updateData(updatedGroup1);
        }
    }

    /**
     * Builds five fixed device rows, plus up to two optional A6 rows, so the group holds five to
     * seven rows. It also reloads isConnection and ifRouse from storage, which brings the fields
     * back in line with saved values on every rebuild.
     */
    private List<MineBean> buildGroup1(Context context) {
        List<MineBean> group1 = new ArrayList<>();
        String mac1 = context.getString(R.string.ble_connect_no);
        if (!mac.isEmpty()) {
            mac1 = mac;
        }

        isConnection = PZInfoUtils.getInstance().getInfo(Constants.User_ifConnection, "").equals("1");
        ifRouse = PZInfoUtils.getInstance().getInfo(Constants.User_ifRouse, "").equals("1");

        group1.add(new MineBean(ITEM_ID_DEVICE_MAC,
                R.mipmap.icon_mine1,
                context.getString(R.string.mine_up_word1),
                mac1, 0, isConnection));

        group1.add(new MineBean(ITEM_ID_CONNECTION,
                R.mipmap.icon_mine2,
                context.getString(R.string.mine_up_word2),
                "", 3, isConnection));

        group1.add(new MineBean(ITEM_ID_HEADSET_ACTIVATE,
                R.mipmap.icon_mine3,
                context.getString(R.string.mine_up_word3),
                "",
                2));

        group1.add(new MineBean(ITEM_ID_ACTIVATE_CODE,
                R.mipmap.icon_mine4,
                context.getString(R.string.mine_up_word4),
                "",
                2));

        group1.add(new MineBean(ITEM_ID_WAKE_UP,
                R.mipmap.icon_mine_5,
                context.getString(R.string.mine_up_word_5),
                "", 3, ifRouse));

        // The firmware row is added before the unbind row, so when both appear unbind is last.
        if (shouldShowA6FirmwareUpgrade()) {
            group1.add(new MineBean(ITEM_ID_FIRMWARE_UPGRADE,
                    R.mipmap.icon_mine9,
                    context.getString(R.string.main_mine_Firmware),
                    resolveA6FirmwareUpgradeSubtitle(context),
                    1));
        }
        if (shouldShowA6UnbindDevice()) {
            group1.add(new MineBean(ITEM_ID_UNBIND_DEVICE,
                    R.mipmap.icon_mine15,
                    context.getString(R.string.mine_unbind_device),
                    "",
                    2));
        }
        return group1;
    }

    /**
     * Builds the six service and legal rows and puts them at index 2. It pushes them into adapter
     * 2 when the lists are already bound. For example, a stored version "4.0.1" shows as "v4.0.1",
     * and a missing one as "v3.7.7".
     */
    public void refreshGroup3() {
        Context context = getContext();
        if (context == null) return;

        List<MineBean> group3 = new ArrayList<>();

        String countryCode = PZInfoUtils.getInstance().getInfo(Constants.JieCountry, "");
        // The service node name is looked up from the stored JieCountry code through PZInfoUtils.
        String nodeName = PZInfoUtils.getInstance().getServiceNodeNameByCode(context, countryCode);
        group3.add(new MineBean(ITEM_ID_SERVICE_NODE,
                R.mipmap.icon_mine8,
                getString(R.string.mine_up_word9),
                nodeName,
                1));

        String version = "v" + PZInfoUtils.getInstance().getInfo(Constants.User_Version, DEFAULT_VERSION);
        group3.add(new MineBean(ITEM_ID_VERSION,
                R.mipmap.icon_mine9,
                getString(R.string.mine_up_word10),
                version,
                1));

        group3.add(new MineBean(ITEM_ID_PRIVACY,
                R.mipmap.icon_mine10,
                getString(R.string.mine_up_word11),
                "",
                2));

        group3.add(new MineBean(ITEM_ID_USER_AGREEMENT,
                R.mipmap.icon_mine11,
                getString(R.string.mine_up_word12),
                "",
                2));

        group3.add(new MineBean(ITEM_ID_CONTACT,
                R.mipmap.icon_mine12,
                getString(R.string.mine_up_word13),
                "",
                2));

        group3.add(new MineBean(ITEM_ID_COMPLIANCE,
                R.mipmap.icon_mine17,
                getString(R.string.main_mine_weigui),
                "", 2));


        // Apply the update to the correct group and adapter
        if (mineBeanGroups.size() > 2) {
            mineBeanGroups.set(2, group3);
        } else {
            // This should not happen if initData was called, but as a safeguard:
            while (mineBeanGroups.size() < 2) {
                mineBeanGroups.add(new ArrayList<>());
            }
            mineBeanGroups.add(group3);
        }

        if (adapters.size() > 2) {
            MineAdapter adapter = adapters.get(2);
            adapter.updateData(group3);
        }
    }

}
