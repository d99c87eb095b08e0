package com.dalvetro.nebulabuds.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalvetro.nebulabuds.databinding.ActivityUserDataBinding;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

/**
 * The user's own data as this app keeps it: user id, member level and expiry, activation codes,
 * AI use, device and recording time left. It shows the stored values at once and again after a
 * fresh login() has stored the server's. The history link opens the records, and export hands the
 * shown data to any app that takes text.
 */
public class UserDataActivity extends BaseActivity {
    private ActivityUserDataBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserDataBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(new UserDataActivityClickListener(this, 0));
        binding.historyLinkTv.setOnClickListener(new UserDataActivityClickListener(this, 1));
        binding.exportButton.setOnClickListener(new UserDataActivityClickListener(this, 2));
        showUserData();
        PZHttpManager.getInstance().login(new UserDataCallback(this));
    }

    /** Fills the views from the stored account values. */
    void showUserData() {
        PZInfoUtils info = PZInfoUtils.getInstance();
        String vip = info.getInfo(Constants.User_vip, "");
        String pay = info.getInfo(Constants.User_Pay, "");
        // Same order as the Me page badge: a paid value outranks the VIP expiry.
        String level = !pay.isEmpty() && !pay.equals("0") ? "SVIP" : !vip.isEmpty() && !vip.equals("0") ? "VIP" : "-";
        binding.userIdTv.setText(info.getInfo(Constants.User_ID, ""));
        binding.memberLevelTv.setText(level);
        binding.expireTimeTv.setText(level.equals("-") ? "-" : info.convertStringTimestampToDate(vip));
        binding.activationCodeTv.setText(info.getInfo(Constants.User_activeCodeList, ""));
        binding.aiToolsTv.setText(info.getInfo(Constants.ai_day_num, "0") + "/" + info.getInfo(Constants.ai_day_max_num, "0"));
        binding.deviceInfoTv.setText(info.getInfo(Constants.User_DeviceInfo, ""));
        binding.recordingTimeTv.setText(info.getInfo(Constants.User_recordRest, "0"));
    }

    public static void onBackClicked(UserDataActivity activity, View view) {
        activity.finish();
    }

    public static void onHistoryLinkClicked(UserDataActivity activity, View view) {
        activity.startActivity(new Intent(activity, RecordActivity.class));
    }

    public static void onExportClicked(UserDataActivity activity, View view) {
        ActivityUserDataBinding b = activity.binding;
        String text = b.userIdTv.getText() + "\n" + b.memberLevelTv.getText() + "\n" + b.expireTimeTv.getText()
                + "\n" + b.activationCodeTv.getText() + "\n" + b.aiToolsTv.getText() + "\n" + b.deviceInfoTv.getText()
                + "\n" + b.recordingTimeTv.getText();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, b.exportButton.getText()));
    }
}
