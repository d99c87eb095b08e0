/*
 * Builds the account screen of the app from values stored through PZInfoUtils: VIP state,
 * remaining daily AI and picture uses, recording time, the activated headset address and two
 * tappable lists of settings and account actions. initView binds every view first and then runs
 * the fill methods; vipEvent re-runs four of them on the UI thread when VIP data changes. List
 * taps are routed by comparing the tapped text with localized strings, and lead to other
 * activities, an email dialog or a full-screen language popup. Choosing a language saves it,
 * rewrites the dependent language settings, relaunches the app's launch activity and ends the
 * process with System.exit.
 */
package com.dalvetro.nebulabuds.activity.mine.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.EmailActivity;
import com.dalvetro.nebulabuds.activity.Fragment.Adapter.AlphabetSortAdapter;
import com.dalvetro.nebulabuds.activity.Fragment.Adapter.Bean.SortModel;
import com.dalvetro.nebulabuds.activity.Fragment.Adapter.SideBarView;
import com.dalvetro.nebulabuds.activity.Fragment.AdapterBean.MineListAdapter;
import com.dalvetro.nebulabuds.activity.GoogleLogin;
import com.dalvetro.nebulabuds.activity.HeadsetActivateActivity;
import com.dalvetro.nebulabuds.activity.PhoneActivity;
import com.dalvetro.nebulabuds.activity.RecordActivity;
import com.dalvetro.nebulabuds.activity.WebActivity;
import com.dalvetro.nebulabuds.activity.aiWork.Adapter.AiChatAdapter;
import com.dalvetro.nebulabuds.activity.feedbackActivity;
import com.dalvetro.nebulabuds.activity.mine.ActivateCodeActivity;
import com.dalvetro.nebulabuds.activity.mine.FontSettingActivity;
import com.dalvetro.nebulabuds.activity.mine.GoogleMemberActivity;
import com.dalvetro.nebulabuds.activity.mine.MemberActivity;
import com.dalvetro.nebulabuds.activity.mine.ServiceNodeActivity;
import com.dalvetro.nebulabuds.activity.mine.SignOutActivity;
import com.dalvetro.nebulabuds.activity.popup.BleShowTipWindow;
import com.dalvetro.nebulabuds.application.BMApplication;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A Fragment whose views are filled only from stored preferences; most fill methods return early
 * when the fragment is not added, because they call getString or start activities.
 */
public class MineFragment extends Fragment {
    /**
     * Language entries for the popup's alphabetical list, loaded and sorted in place by
     * setupRecyclerView each time the popup opens.
     */
    private List<SortModel> sourceDataList;
    private PinyinComparator mPinyinComparator;
    /**
     * listView shows settings entries and listView2 shows the account actions (log in or quit,
     * plus log out); both are rebuilt by setupListView.
     */
    private ListView listView,listView2;
    private MineListAdapter mineListAdapter,mineListAdapter2;
    private RelativeLayout phone_rv;
    private TextView phone_tv;
    private RelativeLayout mine_r;
    private TextView vip_tv,beisuan;
    /**
     * Counters and labels filled by dayNum, onTimeEvent and onBleEvent; the *2 variants mirror the
     * first ones inside the mine_title2 block.
     */
    private TextView ai_day,ai_day2,pic_day,pic_day2,activate_tv,record_tv,record_tv2,mine_r_tv,minePicTv;
    private RelativeLayout title;
    private ImageView mine_item,uploading_iv;
    private TextView vip_tv2;
    private RelativeLayout mine_title,mine_title2; //会员  聊天时长 免费兑换
    private TextView record_title2,record_free_tv2,record_free_title2,mineDialogueTv;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {//override初始化View
        // initView runs before the view is returned, so every field is bound before any fill
        // method or vipEvent writes to it.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        initView(view);
        return view;
    }
    /**
     * Local copy of the upload switch; setupUploadStatus sets it from storage and
     * toggleUploadClick flips it and writes it back.
     */
    private boolean isUpload=false;
    /**
     * All findViewById calls come first because the fill methods below write straight into these
     * fields with no null checks.
     */
    private void initView(View view) {
        listView=view.findViewById(R.id.listView);
        listView2=view.findViewById(R.id.listView2);
        phone_rv=view.findViewById(R.id.phone_rv);
        phone_tv=view.findViewById(R.id.phone_name);
        mine_r=view.findViewById(R.id.mine_r);
        vip_tv=view.findViewById(R.id.vip_tv);
        uploading_iv=view.findViewById(R.id.uploading_iv);
        title=view.findViewById(R.id.title);
        record_tv=view.findViewById(R.id.record_tv);
        vip_tv2=view.findViewById(R.id.vip_tv2);
        mine_item=view.findViewById(R.id.mine_item);
        ai_day=view.findViewById(R.id.ai_day);
        pic_day=view.findViewById(R.id.pic_day);
        activate_tv=view.findViewById(R.id.activate_tv);
        beisuan=view.findViewById(R.id.beisuan);
        record_title2=view.findViewById(R.id.record_title2);
        mine_title=view.findViewById(R.id.mine_title);
        mine_title2=view.findViewById(R.id.mine_title_free);
        record_tv2=view.findViewById(R.id.record_tv2);
        record_free_title2=view.findViewById(R.id.record_free_title2);
        ai_day2=view.findViewById(R.id.ai_day2);
        pic_day2=view.findViewById(R.id.pic_day2);
        mine_r_tv=view.findViewById(R.id.mine_r_tv);
        record_free_tv2=view.findViewById(R.id.record_free_tv2);
        mineDialogueTv=view.findViewById(R.id.mineDialogueTv);
        minePicTv=view.findViewById(R.id.minePicTv);
        // The fill order is independent: each method reads its own stored keys and writes its own
        // views.
        dayNum();
        onTimeEvent();
        setupListView();
        setupUserInfo();
        setupUploadStatus();
        // An empty address makes onBleEvent fall back to the stored HeadsetActivateMac, so a
        // previously activated headset shows on first display.
        onBleEvent("");

    }

    private void setupListView() {
        if (!isAdded()) return;

        String google = PZInfoUtils.getInstance().getInfo(Constants.User_Google, "");
        String x = PZInfoUtils.getInstance().getInfo(Constants.User_x, "");
        String email = PZInfoUtils.getInstance().getInfo(Constants.User_Email, "");
        String phone = PZInfoUtils.getInstance().getInfo(Constants.User_Phone, "");
        // The user counts as logged out only when all four stored identifiers are empty; for
        // example, only an email stored gives the quit and log-out pair instead of log-in and
        // log-out.
        boolean isLoggedOut = google.isEmpty() && x.isEmpty() && email.isEmpty() && phone.isEmpty();

        ArrayList<String> mLists = new ArrayList<>();
        ArrayList<String> mLists2 = new ArrayList<>();
        String contact = PZInfoUtils.getInstance().getInfo(Constants.User_Phone, "");

        // Only the exact code "zh-CN" keeps beisuan visible; nothing in this class shows it again
        // once hidden.
        if (!PZInfoUtils.getInstance().getInfo(Constants.Language, "").equals("zh-CN")) {
            beisuan.setVisibility(View.GONE);
        }

        // Array order is display order; the click handlers match by the text itself, not by
        // position.
        String[] listData = new String[]{getString(R.string.main_mine_connection),
                getString(R.string.main_mine_activate), getString(R.string.main_mine_activate_code),
                getString(R.string.main_mine_record), getString(R.string.main_mine_Language),
                getString(R.string.main_mine_privacy), getString(R.string.main_mine_product),
                getString(R.string.main_mine_weigui), getString(R.string.main_mine_jiedian),
                getString(R.string.main_mine_version)};
        mLists = new ArrayList<>(Arrays.asList(listData));

        // The extra entry is appended only for deviceType "3", after the ten fixed entries.
        if (Constants.deviceType.equals("3")) {
            mLists.add(getString(R.string.main_mine_blue_save));
        }

        if (isLoggedOut) {
            String[] lists2 = new String[]{getString(R.string.main_mine_user_log),
                    getString(R.string.main_mine_logout)};
            mLists2 = new ArrayList<>(Arrays.asList(lists2));
        } else {
            String[] lists = new String[]{getString(R.string.main_mine_quit),
                    getString(R.string.main_mine_logout)};
            mLists2 = new ArrayList<>(Arrays.asList(lists));
        }

        // New adapters are created on every call, so setClickListeners must run afterwards to
        // attach the item handlers again.
        mineListAdapter = new MineListAdapter(getContext(), mLists);
        listView.setAdapter(mineListAdapter);

        mineListAdapter2 = new MineListAdapter(getContext(), mLists2);
        listView2.setAdapter(mineListAdapter2);

        setClickListeners();
    }

    /**
     * Attaches all fixed click handlers; called at the end of setupListView, so a vipEvent refresh
     * binds them again.
     */
    private void setClickListeners() {
        // For this one client ID the service row shows fixed text and gets no click listener;
        // every other client opens the service email dialog.
        if (PZInfoUtils.getInstance().getInfo(Constants.Client_ID, "").equals("JT1hq0bi")) {
            mine_r_tv.setText("support@partner.example");
        } else {
            mine_r.setOnClickListener(this::showServiceEmailDialog);
        }

        mineListAdapter.setOnItemClickListener(this::handleSettingsItem);
        mineListAdapter2.setOnItemClickListener(this::handleAccountAction);

        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "China" build opens MemberActivity and every other build opens
                // GoogleMemberActivity.
                Intent intent = Constants.versions.equals("China") ?
                        new Intent(getContext(), MemberActivity.class) :
                        new Intent(getContext(), GoogleMemberActivity.class);
                startActivity(intent);
            }
        });

        uploading_iv.setOnClickListener(this::toggleUploadClick);
    }

    /**
     * Wires the language popup just after EquipmentTipWindow has shown it: a two-column grid of
     * common languages and an alphabetical full list, switched by the two title tabs.
     */
    private void setupRecyclerView(View mView) {
        // RecyclerView 和列表视图初始化
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        RelativeLayout all_language_rv=mView.findViewById(R.id.all_language_rv);
        ImageView exit_im=mView.findViewById(R.id.exit_im);
        ListView mListView=mView.findViewById(R.id.name_listview);
        SideBarView mSideBar=mView.findViewById(R.id.sidrbar);
        TextView tilte1=mView.findViewById(R.id.tilte1);
        TextView tilte2=mView.findViewById(R.id.tilte2);
        //点击热门
        tilte1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //热门
                tilte1.setBackgroundResource(R.drawable.language_chat_bg);
                // Resource id 0 clears the other tab's background, so only the selected tab keeps
                // the highlight drawable.
                tilte2.setBackgroundResource(0);
                tilte1.setTextColor(Color.parseColor("#747F94"));
                tilte2.setTextColor(Color.parseColor("#FFFFFF"));
                recyclerView.setVisibility(View.VISIBLE);
                all_language_rv.setVisibility(View.GONE);
            }
        });
        //点击语种
        tilte2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //语种
                tilte2.setBackgroundResource(R.drawable.language_chat_bg);
                tilte1.setBackgroundResource(0);
                tilte2.setTextColor(Color.parseColor("#747F94"));
                tilte1.setTextColor(Color.parseColor("#FFFFFF"));
                recyclerView.setVisibility(View.GONE);
                all_language_rv.setVisibility(View.VISIBLE);
            }
        });
        // Normalizes the flag to "1" or "0": any stored value other than "1", including an empty
        // one, becomes "0" and selects the non-CN lists.
        String User_isCN = PZInfoUtils.getInstance().getInfo(Constants.User_isCN, "");
        if (User_isCN.equals("1")){
            User_isCN = "1";
        }else {
            User_isCN = "0";
        }
        AiChatAdapter adapter = new AiChatAdapter(requireActivity(),User_isCN);
        // Two columns, so items fill row by row left to right.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));// 两列布局
        recyclerView.setAdapter(adapter);
        //  点击事件处理
        adapter.setOnItemClickListener(this::applyLanguageSelection);

        //语种列表数据
        if (User_isCN.equals("1")){
            sourceDataList = PZInfoUtils.getInstance().getLanguageCnList(requireActivity());
        }else {
            sourceDataList = PZInfoUtils.getInstance().getLanguageList(requireActivity());
        }

        // 根据a-z进行排序源数据
        mPinyinComparator = new PinyinComparator();
        // Sorting must happen before the adapter is built so that getPositionForSection finds each
        // letter's first entry.
        Collections.sort(sourceDataList, mPinyinComparator);

        // The adapter also receives the currently stored Language code alongside the sorted list.
        AlphabetSortAdapter mAlphabetAadpter = new AlphabetSortAdapter(requireActivity(), sourceDataList,PZInfoUtils.getInstance().getInfo(Constants.Language,""));
        mListView.setAdapter(mAlphabetAadpter);
        mAlphabetAadpter.setOnItemClickListener(new AlphabetSortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SortModel str) {
                //保存语言,切换语言
                str.toString();
                // The tapped entry's language code is saved before changeAppLanguage runs, because
                // saveLanguageSettings reads Language back from storage.
                PZInfoUtils.getInstance().saveInfo(Constants.Language,str.getLanguage());
                Locale locale = PZInfoUtils.getInstance().getLocaleFromCode(str.getLanguage());
                changeAppLanguage(locale);
            }
        });
        //字母
        mSideBar.setOnTouchingLetterChangedListener(new SideBarView.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = mAlphabetAadpter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });

        // 返回按钮点击事件
        exit_im.setOnClickListener(this::closeEquipmentWindow);
    }
    //语种列表的比较器，用于字母排序
    public class PinyinComparator implements Comparator<SortModel> {

        /**
         * When only o1's fistLetter is "#", o1 sorts first. Otherwise this is plain String.compareTo,
         * which orders by UTF-16 code unit and is case-sensitive. fistLetter must be non-null on
         * both sides.
         */
        @Override
        public int compare(SortModel o1, SortModel o2) {
            // 根据 fistLetter 字段进行比较
            if (o1.fistLetter.equals("#") && !o2.fistLetter.equals("#")) {
                return -1; // "#" 排在最前面
            } else {
                // With o1 "B" and o2 "#", compareTo gives 66 - 35 = 31, positive, so "#" still
                // sorts first for uppercase letters; two "#" entries compare as 0.
                return o1.fistLetter.compareTo(o2.fistLetter);
            }
        }
    }

    /**
     * Upload is on only when the stored flag is "1" and the VIP value is not exactly "0"; an empty
     * VIP value with flag "1" still counts as on.
     */
    private void setupUploadStatus() {
        String hasVip = PZInfoUtils.getInstance().getInfo(Constants.User_vip, "");
        isUpload = PZInfoUtils.getInstance().getInfo(Constants.User_ifUpload, "").equals("1") && !hasVip.equals("0");
        uploading_iv.setImageResource(isUpload ? R.mipmap.spoken_join : R.drawable.spoken_cancel);
    }

    /**
     * Fills the ID line and VIP labels; the VIP value is read as a timestamp string for the 90-day
     * check and the date text.
     */
    private void setupUserInfo() {
        if (!isAdded()) return;

        String codes = PZInfoUtils.getInstance().getInfo(Constants.User_code, "");
        // An empty stored code still shows the prefix and the trailing ">".
        phone_tv.setText("ID: " + codes + ">");
        String hasVip = PZInfoUtils.getInstance().getInfo(Constants.User_vip, "");
        String User_Pay = PZInfoUtils.getInstance().getInfo(Constants.User_Pay, "");

        // Both "0" and an empty value count as non-VIP here, and vip_tv is hidden in that case.
        if (hasVip.equals("0") || hasVip.isEmpty()) {
            vip_tv.setText(getString(R.string.main_vip_title2));
            vip_tv.setVisibility(View.GONE);
            vip_tv2.setText(getString(R.string.main_vip_title3));
            mine_item.setImageResource(R.mipmap.mine_item);
        } else {
            vip_tv.setVisibility(View.VISIBLE);
            mine_item.setImageResource(R.mipmap.mine_item2);
            vip_tv2.setText(getString(R.string.main_vip_title4));

            // With no stored payment flag (empty or "0"), a VIP timestamp within 90 days shows the
            // plain label "VIP", otherwise its date; with a payment flag the date is always shown.
            if (User_Pay.isEmpty() || User_Pay.equals("0")) {
                if (PZInfoUtils.getInstance().isWithin90Days(hasVip)) {
                    vip_tv.setText("VIP");
                } else {
                    vip_tv.setText(PZInfoUtils.getInstance().convertStringTimestampToDate(hasVip));
                }
            } else {
                vip_tv.setText(PZInfoUtils.getInstance().convertStringTimestampToDate(hasVip));
            }
        }
    }

    //关于我们处理
    private void showServiceEmailDialog(View mView) {
        showEmailDialog(true);
    }
    /**
     * Branches compare against getString at call time, so they follow the current locale just as
     * the list text does; the first match wins and text matching no branch does nothing.
     */
    private void handleSettingsItem(String item) {
        if (!isAdded()) return;

        String languageSetting = getString(R.string.main_mine_Language);

        if (getString(R.string.main_mine_Language).equals(item)) {
            EquipmentTipWindow();
        } else if (getString(R.string.maine_textsize).equals(item)) {
            startActivity(new Intent(requireActivity(), FontSettingActivity.class));
        } else if (getString(R.string.main_mine_privacy).equals(item)) {
            // Both web entries open WebActivity and differ only in the "name" extra: "1" for
            // privacy, "3" for product.
            startActivityWithExtras(WebActivity.class, "name", "1");
        } else if (getString(R.string.main_mine_product).equals(item)) {
            startActivityWithExtras(WebActivity.class, "name", "3");
        } else if (getString(R.string.main_mine_weigui).equals(item)) {
            startActivity(new Intent(getContext(), feedbackActivity.class));
        } else if (getString(R.string.main_mine_jiedian).equals(item)) {
            startActivity(new Intent(requireActivity(), ServiceNodeActivity.class));
        } else if (getString(R.string.main_mine_version).equals(item)) {
            openVersionPage();
        } else if (getString(R.string.main_mine_email).equals(item)) {
            startActivityWithExtras(EmailActivity.class, "Email", "1");
        } else if (getString(R.string.main_mine_record).equals(item)) {
            startActivity(new Intent(getContext(), RecordActivity.class));
        } else if (getString(R.string.main_mine_activate).equals(item)) {
            startActivity(new Intent(getContext(), HeadsetActivateActivity.class));
        } else if (getString(R.string.main_mine_activate_code).equals(item)) {
            startActivity(new Intent(getContext(), ActivateCodeActivity.class));
        } else if (getString(R.string.main_mine_model).equals(item)) {
            // false shows the same dialog layout with the model title and fixed multi-line text
            // instead of an email.
            showEmailDialog(false);
        }
    }
    //我的列表执行方法
    private void handleAccountAction(String item) {
        if (!isAdded()) return;

        if (getString(R.string.main_mine_user_log).equals(item)) {
            navigateToLogin("2");
        } else if (getString(R.string.main_mine_quit).equals(item)) {
            handleUserQuit();
        } else if (getString(R.string.main_mine_logout).equals(item)) {
            startActivity(new Intent(requireActivity(), SignOutActivity.class));
        }
    }


    //点击spoken
    private void toggleUploadClick(View mView) {
        String hasVip = PZInfoUtils.getInstance().getInfo(Constants.User_vip, "");
        if (hasVip.equals("0")) {
            BleShowTipWindow.getInstance().showTipWindow("2");
            return;
        }
        // The icon, server request and stored flag all change together; the flag is saved without
        // waiting for the server, whose callback is empty.
        isUpload = !isUpload;
        uploading_iv.setImageResource(isUpload ? R.mipmap.spoken_join : R.drawable.spoken_cancel);
        updateIfUpload(isUpload ? "1" : "0");
        PZInfoUtils.getInstance().saveInfo(Constants.User_ifUpload, isUpload ? "1" : "0");
    }

    //设置语种
    private void applyLanguageSelection(String languageKey, String languageValue, String languageMode) {
        PZInfoUtils.getInstance().saveInfo(Constants.Language, languageValue);
        changeAppLanguage(PZInfoUtils.getInstance().getLocaleFromCode(languageValue));
    }
    // 关闭语种控制器
    private void closeEquipmentWindow(View view) {
        destroyEquipmentWindow();
    }

    /**
     * The field is set to null even if dismiss throws, so the next EquipmentTipWindow always
     * builds a fresh popup.
     */
    private void destroyEquipmentWindow() {
        if (EquipmentWindow != null) {
            try {
                if (EquipmentWindow.isShowing()) {
                    EquipmentWindow.dismiss();
                }
                EquipmentWindow = null;
            } catch (Exception e) {
                EquipmentWindow = null;
            }
        }
    }

    /**
     * The view argument is unused; it exists only so the lambda in showEmailDialog can pass it
     * along.
     */
    private static void dismissDialog(AlertDialog dialog, View mView) {
        dialog.dismiss();
    }
    /**
     * Copies whatever text the dialog shows, so in the model dialog the confirm button copies the
     * model text rather than an email.
     */
    private void copyEmailAndDismiss(TextView emailText, AlertDialog dialog, View mView) {
        String emailAddress = emailText.getText().toString();
        // getContext() must be non-null here; the dialog only exists while the fragment is added.
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Email Address", emailAddress);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getContext(), getString(R.string.main_mine_Service_em), Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    /**
     * Sets login to "2" and clears all four identifiers, so setupListView treats the user as
     * logged out.
     */
    private void handleUserQuit() {
        PZInfoUtils.getInstance().saveInfo(Constants.login, "2");
        PZInfoUtils.getInstance().saveInfo(Constants.User_Phone, "");
        PZInfoUtils.getInstance().saveInfo(Constants.User_Email, "");
        PZInfoUtils.getInstance().saveInfo(Constants.User_Google, "");
        PZInfoUtils.getInstance().saveInfo(Constants.User_x, "");
        // The login screen is started before the host activity finishes, so it takes the host's
        // place; the null check covers a detached fragment.
        PZHttpManager.getInstance().auth();
        navigateToLogin("1");
        if (getActivity() != null) {
            getActivity().finish();
        }
    }


    /**
     * The "China" build uses PhoneActivity and every other build uses GoogleLogin; the mode
     * travels in the "model" extra.
     */
    private void navigateToLogin(String mode) {
        Intent intentLogin = Constants.versions.equals("China") ?
                new Intent(getContext(), PhoneActivity.class) :
                new Intent(getContext(), GoogleLogin.class);
        intentLogin.putExtra("model", mode);
        startActivity(intentLogin);
    }

    /**
     * The download page opens only when some installed activity can handle the VIEW intent;
     * otherwise the tap does nothing.
     */
    private void openVersionPage() {
        String webUrl = "https://www.app.example/download/index.html";
        Uri webPage = Uri.parse(webUrl);
        Intent webIntent = new Intent(Intent.ACTION_VIEW, webPage);

        if (webIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(webIntent);
        }
    }

    /**
     * At most one language popup is held at a time; EquipmentTipWindow destroys any previous one
     * before assigning a new one.
     */
    private PopupWindow EquipmentWindow;
    /**
     * 显示语种列表
     */
    private void EquipmentTipWindow() {
        // 销毁之前的窗口
        destroyEquipmentWindow();

        // 初始化 LayoutInflater 和根视图
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The decor view is only the anchor for showAtLocation; the popup fills the screen at
        // offset 0,0.
        View rootView = getActivity().getWindow().getDecorView();

        // 加载弹出式窗口布局
        View popupView = layoutInflater.inflate(R.layout.popup_language_aichat, null, true);
        EquipmentWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        EquipmentWindow.setAnimationStyle(R.style.popwindow_anim_style);
        // A transparent background drawable keeps the popup's own layout as the only visible
        // backdrop.
        EquipmentWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 显示窗口
        try {
            // If showing fails, the field is cleared and list setup is skipped, so no listeners
            // are bound to a popup that is not on screen.
            EquipmentWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            EquipmentWindow = null;
            return;
        }

        // 设置 RecyclerView 相关逻辑
        setupRecyclerView(popupView);
    }

    //切换语言
    private void changeAppLanguage(Locale locale) {
        // The shared Resources object is updated in place, so later getString calls in
        // saveLanguageSettings already return text in the new locale.
        Configuration config = getResources().getConfiguration();
        config.setLocale(locale);
        Context context = getActivity().createConfigurationContext(config);
        Resources resources = getResources();
        resources.updateConfiguration(config, context.getResources().getDisplayMetrics());
        // Only the "Google" build forces light mode before the restart.
        if (Constants.versions.equals("Google")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // Settings must be saved before restartMainActivity, because that method ends the process
        // and nothing after it runs.
        saveLanguageSettings();
        restartMainActivity();
    }

    /**
     * The popup is closed first; the launch activity is started in a new task with CLEAR_TOP, and
     * System.exit(0) then ends the current process even if no launch intent was found.
     */
    private void restartMainActivity() {
        destroyEquipmentWindow();
        Intent intent = BMApplication.getAppContext().getPackageManager()
                .getLaunchIntentForPackage(BMApplication.getAppContext().getPackageName());
        if (intent != null) {
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK
            );
            startActivity(intent);
        }
        System.exit(0);
    }

    /**
     * Derives the dependent language keys from the stored Language. For "en-US", chat is en-US and
     * playback zh-CN; for "zh-CN", chat is zh-CN, playback en-US and TimberNum is reset to "0";
     * any other code, such as "fr-FR", sets both to en-US.
     */
    private void saveLanguageSettings() {
        if (!isAdded()) return;
        String languageSetting = PZInfoUtils.getInstance().getInfo(Constants.Language, "");
        PZInfoUtils infoUtils = PZInfoUtils.getInstance();

        //缓存数据
        if (languageSetting.equals("zh-CN")) {
            infoUtils.saveInfo(Constants.TimberNum, "0");
        }

        // 根据语言设置保存各语言的翻译信息
        if (languageSetting.equals("en-US")) {
            infoUtils.saveInfo(Constants.Time_Chat_Language_word, getString(R.string.language_English));
            infoUtils.saveInfo(Constants.Time_Chat_Language, "en-US");
            // 保存 translate_play_Language
            infoUtils.saveInfo(Constants.translate_play_Language, "zh-CN");
            infoUtils.saveInfo(Constants.translate_play_Language_word, getString(R.string.language_Chinese));

        } else if (languageSetting.equals("zh-CN")) {
            infoUtils.saveInfo(Constants.Time_Chat_Language_word, getString(R.string.language_Chinese));
            infoUtils.saveInfo(Constants.Time_Chat_Language, "zh-CN");
            // 保存 translate_play_Language
            infoUtils.saveInfo(Constants.translate_play_Language, "en-US");
            infoUtils.saveInfo(Constants.translate_play_Language_word, getString(R.string.language_English));

        } else {
            infoUtils.saveInfo(Constants.Time_Chat_Language_word, getString(R.string.language_English));
            infoUtils.saveInfo(Constants.Time_Chat_Language, "en-US");
            // 保存 translate_play_Language
            infoUtils.saveInfo(Constants.translate_play_Language, "en-US");
            infoUtils.saveInfo(Constants.translate_play_Language_word, getString(R.string.language_English));

        }

        // 保存AI的语言和语言名称
        infoUtils.saveInfo(Constants.Ai_Language_word, PZInfoUtils.getInstance().getLanguageName(getContext(), languageSetting));
        infoUtils.saveInfo(Constants.Ai_Language, languageSetting);

        // 保存通用语言设置
        infoUtils.saveInfo(Constants.AudioLanguage, languageSetting);
        infoUtils.saveInfo(Constants.Audio_Language_word, PZInfoUtils.getInstance().getLanguageName(getContext(), languageSetting));

        // 保存接待翻译的语言和语言名称
        infoUtils.saveInfo(Constants.translate_reception_Language, getString(R.string.translate_reception_Language));
        infoUtils.saveInfo(Constants.translate_reception_Language_word, PZInfoUtils.getInstance().getLanguageName(getContext(), languageSetting));
        // Clearing User_Pay makes setupUserInfo apply the 90-day label rule again on the next
        // display.
        infoUtils.saveInfo(Constants.User_Pay, "");
        Constants.MusicLanguage="";
    }

    /**
     * Both callbacks are empty, so a failed request is not reported and the local flag keeps its
     * new value.
     */
    private void updateIfUpload(String ifUpload) {
        PZHttpManager.getInstance().updateIfUpload(ifUpload, new PZHttpCallBack() {
            @Override
            public void success(String msg) {
            }

            @Override
            public void fail(String msg) {
            }
        });
    }
    /**
     * 展示邮箱弹框
     */
    private void showEmailDialog(boolean isTrue) {
        // Returns early when detached, because the builder, inflater and getString all need an
        // attached fragment.
        if (!isAdded()) return;
        // 创建一个AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_email_copy, null);
        // Only the title and the text differ between the two modes; both use the same layout and
        // buttons.
        if (isTrue) {
            builder.setView(dialogView)
                    .setTitle(getString(R.string.main_mine_Service));// 设置标题
        } else {
            builder.setView(dialogView)
                    .setTitle(getString(R.string.main_mine_model));// 设置标题
        }


        final AlertDialog dialog = builder.create();

        // 获取对话框中的视图
        TextView emailText = dialogView.findViewById(R.id.emailText);
        Button cancelButton = dialogView.findViewById(R.id.cancelButton);
        Button confirmButton = dialogView.findViewById(R.id.confirmButton);
        if (isTrue) {
            // In service mode the text is a fixed email address, which the confirm button copies.
            emailText.setText("service@app.example");
        } else {
            emailText.setText("模型名称: 豆包大模型 \n 备案号: 网信算备110108823483901230065号\n模型名称: 腾讯混元大模型多模型 \n" +
                    "备案号：网信算备440305295988701240155号");
        }

        //取消按钮的点击事件
        cancelButton.setOnClickListener(v -> dismissDialog(dialog, v));

        //确定按钮的点击事件
        confirmButton.setOnClickListener(v -> copyEmailAndDismiss(emailText, dialog, v));
        // The button listeners are attached before show, so taps work as soon as the dialog
        // appears.
        dialog.show();
    }
    /**
     * Starts the activity with exactly one string extra under the given key.
     */
    private void startActivityWithExtras(Class<?> activityClass,  String key,String versions) {
        Intent intent = new Intent(getContext(), activityClass);
        intent.putExtra(key, versions);
        startActivity(intent);
    }

    //获取当天可使用次数
    public void dayNum() {
        // Computes "remaining/max" daily counters for AI and picture use from stored counts.
        String hasVip = PZInfoUtils.getInstance().getInfo(Constants.User_vip, "");
        // Read without a default; an empty or null result falls back to the built-in client code
        // so the non-VIP check below can match it.
        String code = PZInfoUtils.getInstance().getInfo(Constants.Client_ID);
        if (TextUtils.isEmpty(code)){
            code = "PVMB8x1N";
        }
        String ai_day_num = PZInfoUtils.getInstance().getInfo(Constants.ai_day_num,"0");
        String pic_day_num = PZInfoUtils.getInstance().getInfo(Constants.pic_day_num,"0");
        String ai_day_max_num = PZInfoUtils.getInstance().getInfo(Constants.ai_day_max_num,"50");
        String pic_day_max_num = PZInfoUtils.getInstance().getInfo(Constants.pic_day_max_num,"15");
        //不是vip且不走魔方逻辑会显示总数
        String ai_ = PZInfoUtils.getInstance().getInfo(Constants.ai_num,"0");
        String pic_ = PZInfoUtils.getInstance().getInfo(Constants.pic_num,"0");
        String User_freeFace2Face = PZInfoUtils.getInstance().getInfo(Constants.User_freeFace2Face,"");
        try {
            // Non-VIP users (VIP value exactly "0") on the built-in client code see lifetime
            // totals against fixed limits: ai_num "12" gives 38/50, and pic_num "3" gives 12/15.
            if ("0".equals(hasVip)&&"PVMB8x1N".equals(code)){
                int aiRemaining = 50 - Integer.parseInt(ai_);
                int picRemaining = 15 - Integer.parseInt(pic_);
                updateTextViews(aiRemaining,50,picRemaining,15);
                return;
            }
            // Every other user sees daily counters against stored maxima, which default to 50 and
            // 15.
            int maxAiMaxNum = Integer.parseInt(ai_day_max_num);
            int currentAiNum = Integer.parseInt(ai_day_num);
            int maxMaxNum = Integer.parseInt(pic_day_max_num);
            int currentNum = Integer.parseInt(pic_day_num);

            // 计算实际可用的次数
            int effectiveAiMaxNum = Math.max(0, maxAiMaxNum - currentAiNum);
            int effectiveMaxNum = Math.max(0, maxMaxNum - currentNum);
            // The VIP label variants are set only on this path; the non-VIP path leaves the labels
            // as they were.
            if (mineDialogueTv != null) {
                mineDialogueTv.setText(R.string.main_vip_title7_vip);
            }
            if (minePicTv != null) {
                minePicTv.setText(R.string.main_vip_title8_vip);
            }
            updateTextViews(effectiveAiMaxNum,maxAiMaxNum,effectiveMaxNum,maxMaxNum);
        }catch (NumberFormatException e){
            String message = e.getMessage();

        }
    }

    /**
     * Writes the same "remaining/max" text to both copies of each counter, skipping any view that
     * is null.
     */
    private void updateTextViews(int remainingAi, int maxAi, int remainingPic, int maxPic) {
        String aiText = remainingAi + "/" + maxAi;
        String picText = remainingPic + "/" + maxPic;

        if (ai_day != null) ai_day.setText(aiText);
        if (ai_day2 != null) ai_day2.setText(aiText);
        if (pic_day != null) pic_day.setText(picText);
        if (pic_day2 != null) pic_day2.setText(picText);
    }

    /**
     * Public and possibly called off the main thread, so the update is posted to the UI thread;
     * nothing happens while detached.
     */
    public void onBleEvent(String mac) {
        if (null != getActivity()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // An empty address shows the stored one; if that is also empty, activate_tv
                    // keeps its current state.
                    if (mac.isEmpty()) {
                        String getMac = PZInfoUtils.getInstance().getInfo(Constants.HeadsetActivateMac,"");
                        if (!getMac.isEmpty()) {
                            activate_tv.setVisibility(View.VISIBLE);
                            activate_tv.setText(getMac);
                        }
                    } else {
                        activate_tv.setVisibility(View.VISIBLE);
                        activate_tv.setText(mac);
                    }

                }
            });
        }

    }

    //我的页面会员倒数
    public void onTimeEvent() {
        // Fills the recording time and chooses which title block is visible, in priority order:
        // free-record date, free face-to-face exchange, permanent VIP, then the default.
        if (!isAdded()) return;
        //录音倒数
        String recordRest = PZInfoUtils.getInstance().getInfo(Constants.User_recordRest, "");
        if (!recordRest.isEmpty()) {
            // A stored value of zero or below shows "0Min"; otherwise the seconds are converted to
            // a minutes-and-seconds label.
            if (Integer.parseInt(recordRest) <= 0) {
                record_tv.setText("0Min");
                record_tv2.setText("0Min");
            } else {
                String timeStr = PZInfoUtils.getInstance().convertSecondsToMinutesAndSeconds(recordRest, "Min", getString(R.string.vip_title9));
                record_tv.setText(timeStr);
                record_tv2.setText(timeStr);
            }
        }
        // The default block is shown first, and each branch below that returns overrides it.
        mine_title.setVisibility(View.VISIBLE);
        mine_title2.setVisibility(View.GONE);

        String freeRecordDate = PZInfoUtils.getInstance().getInfo(Constants.User_freeRecordDate, "");//免费记录时长赠送时间
        String User_freeFace2Face = PZInfoUtils.getInstance().getInfo(Constants.User_freeFace2Face, "");
        String User_foreverVip = PZInfoUtils.getInstance().getInfo(Constants.User_foreverVip, "");
        // Any value other than exactly "0", including an empty one, takes this branch and shows
        // the second block with the expiry title.
        if (!freeRecordDate.equals("0")) {
            //赠送过了免费时长,显示聊天时长
            if (User_foreverVip.equals("1")) {
                //是赠送的永久会员
                record_free_tv2.setText(getString(R.string.main_mine_free4));
            }
            record_title2.setText(getString(R.string.main_vip_ti));//会员权益到期
            mine_title.setVisibility(View.GONE);
            mine_title2.setVisibility(View.VISIBLE);
            return;
        }
        // Reached only when the free-record date is "0"; a face-to-face value of "1" shows the
        // exchange title.
        if (User_freeFace2Face.equals("1")) {
            //未使用当面沟通兑换
            record_free_title2.setText(getString(R.string.pop_equipment_translate));
            mine_title.setVisibility(View.GONE);
            mine_title2.setVisibility(View.VISIBLE);
            return;
        }
        // The final fallback shows the second block only for a permanent VIP.
        if (User_foreverVip.equals("1")) {
            //是赠送的永久会员
            record_free_tv2.setText(getString(R.string.main_mine_free4));
            mine_title.setVisibility(View.GONE);
            mine_title2.setVisibility(View.VISIBLE);
        } else {
            //非赠送的永久会员,非有效期内会员
            mine_title.setVisibility(View.VISIBLE);
            mine_title2.setVisibility(View.GONE);
        }
    }

    //判断是否有会员
    public void vipEvent() {
        // Re-runs the time, counter, user-info and list updates on the UI thread; the upload icon
        // and headset address are not refreshed here.
        if (!isAdded()) return;
        if (null != getActivity()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onTimeEvent();
                    dayNum();
                    setupUserInfo();
                    setupListView();
                }
            });
        }
    }

}
