/*
 * Lets a signed-in user move their account to a new email address in two verified steps. Each send
 * button checks its address and asks PZHttpManager to mail a code, in a language picked from the
 * saved app language. That button's own TimeCount starts only when the server replies with code
 * "1". The confirm button then sends both addresses, both codes and the saved access token to
 * euChangeEmail; on success it stores the new address, posts two EventBus events and closes. Each
 * button handler first drops taps that PZFastClickTool flags within 2000 ms, and getErrorMessage
 * turns server error codes into messages.
 */
package com.dalvetro.nebulabuds.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.PZFastClickTool;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.TimeCount;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.constants.Event;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

/**
 * 修改邮箱页面
 */
public class ChangeEmailActivity extends BaseActivity {
    private ImageView ivBack;
    private EditText oldEmailEdit;
    private EditText oldEmailCodeEdit;
    private Button oldEmailSendCodeButton;

    private EditText newEmailEdit;
    private EditText newEmailCodeEdit;
    private Button newEmailSendCodeButton;
    private Button confirmChangeButton;

    /**
     * There is one timer per send button, so the old-address and new-address countdowns run and
     * are cancelled independently.
     */
    private TimeCount oldEmailTimeCount;
    private TimeCount newEmailTimeCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email);

        initViews();
        // initData must follow initViews, because it writes into oldEmailEdit, which is only
        // looked up there.
        initData();
        initListeners();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        ivBack = findViewById(R.id.iv_back);
        oldEmailEdit = findViewById(R.id.old_email_edit);
        oldEmailCodeEdit = findViewById(R.id.old_email_code_edit);
        oldEmailSendCodeButton = findViewById(R.id.old_email_send_code_button);

        newEmailEdit = findViewById(R.id.new_email_edit);
        newEmailCodeEdit = findViewById(R.id.new_email_code_edit);
        newEmailSendCodeButton = findViewById(R.id.new_email_send_code_button);
        confirmChangeButton = findViewById(R.id.confirm_change_button);

        // 初始化计时器
        oldEmailTimeCount = new TimeCount(60000, 1000, oldEmailSendCodeButton, this);
        // Both timers get 60000 and 1000 plus the button each belongs to. Neither is started until
        // sendVerificationCode gets a successful reply.
        newEmailTimeCount = new TimeCount(60000, 1000, newEmailSendCodeButton, this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 填充当前用户邮箱到旧邮箱输入框
        String userEmail = PZInfoUtils.getInstance().getInfo(Constants.User_Email, "");
        // With the default "", the field stays empty when no email was saved. The prefilled value
        // can still be edited, and the edited text is what gets sent.
        oldEmailEdit.setText(userEmail);
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        ivBack.setOnClickListener(this::onBackClicked);
        oldEmailSendCodeButton.setOnClickListener(this::onSendOldEmailCodeClicked);
        newEmailSendCodeButton.setOnClickListener(this::onSendNewEmailCodeClicked);
        confirmChangeButton.setOnClickListener(this::onConfirmChangeClicked);
    }

    void onBackClicked(View view) {
        finish();
    }

    void onSendOldEmailCodeClicked(View view) {
        // A tap that isFastClick(2000) reports is dropped, so quick repeat taps don't send several
        // code requests.
        if (PZFastClickTool.isFastClick(2000)) return;
        String oldEmail = oldEmailEdit.getText().toString().trim();

        // 验证旧邮箱
        if (oldEmail.isEmpty()) {
            ToastUtil.showShortToast(getString(R.string.invalid_email));
            return;
        }

        if (!isEmailFormat(oldEmail)) {
            ToastUtil.showShortToast(getString(R.string.invalid_email));
            return;
        }

        // 发送验证码到旧邮箱
        sendVerificationCode(oldEmail, true);
    }

    void onSendNewEmailCodeClicked(View view) {
        if (PZFastClickTool.isFastClick(2000)) return;
        String newEmail = newEmailEdit.getText().toString().trim();

        // 验证新邮箱
        if (newEmail.isEmpty()) {
            ToastUtil.showShortToast(getString(R.string.invalid_email));
            return;
        }

        if (!isEmailFormat(newEmail)) {
            ToastUtil.showShortToast(getString(R.string.invalid_email));
            return;
        }

        // 验证新旧邮箱是否相同
        String oldEmail = oldEmailEdit.getText().toString().trim();
        if (newEmail.equals(oldEmail)) {
            ToastUtil.showShortToast(getString(R.string.change_email_same));
            return;
        }

        // 发送验证码到新邮箱
        sendVerificationCode(newEmail, false);
    }

    void onConfirmChangeClicked(View view) {
        if (PZFastClickTool.isFastClick(2000)) return;
        confirmChangeEmail();
    }

    /**
     * 发送验证码
     *
     * @param email      邮箱地址
     * @param isOldEmail true表示旧邮箱，false表示新邮箱
     */
    private void sendVerificationCode(String email, boolean isOldEmail) {
        // The language is read with "" as the default, so an unset language ends up as "en" below.
        String language = PZInfoUtils.getInstance().getInfo(Constants.Language, "");
        // 设置语言代码
        String languageCode = "en";
        // The substring checks run in this order: "de-DE" gives "de", "zh-TW" or "yue" gives "zh",
        // and anything else, such as "fr", stays "en". A value containing both "de" and "zh" gets
        // "de" because that test comes first.
        if (language.contains("de")) {
            languageCode = "de";
        } else if (language.contains("zh") || language.contains("yue")) {
            languageCode = "zh";
        }

        PZHttpManager.getInstance().FrSendEmail(email, languageCode, new PZHttpCallBack() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // Only the string "1" counts as success. Any other code, a missing "code" key
                    // or unparsable JSON all end in the send_code_defeated toast and start no
                    // countdown.
                    if (code.equals("1")) {
                        // 开始计时
                        if (isOldEmail) {
                            // isOldEmail picks which button's timer starts, so each countdown
                            // stays tied to the address that was just mailed.
                            oldEmailTimeCount.start();
                        } else {
                            newEmailTimeCount.start();
                        }
                        ToastUtil.showShortToast(getString(R.string.change_email_code_sent));
                    } else {
                        ToastUtil.showShortToast(getString(R.string.main_login_send_code_defeated));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast(getString(R.string.main_login_send_code_defeated));
                }
            }

            @Override
            public void fail(String ex) {
                ToastUtil.showShortToast(getString(R.string.main_login_send_code_defeated));
            }
        });
    }

    /**
     * 确认修改邮箱
     */
    private void confirmChangeEmail() {
        // All four fields are read trimmed and must be non-empty. Only the new address is
        // format-checked again here; the old one is not.
        String oldEmail = oldEmailEdit.getText().toString().trim();
        String oldCode = oldEmailCodeEdit.getText().toString().trim();
        String newEmail = newEmailEdit.getText().toString().trim();
        String newCode = newEmailCodeEdit.getText().toString().trim();

        // 验证输入
        if (oldEmail.isEmpty() || oldCode.isEmpty() || newEmail.isEmpty() || newCode.isEmpty()) {
            ToastUtil.showShortToast(getString(R.string.change_email_complete_info));
            return;
        }

        if (!isEmailFormat(newEmail)) {
            ToastUtil.showShortToast(getString(R.string.invalid_email));
            return;
        }

        if (newEmail.equals(oldEmail)) {
            ToastUtil.showShortToast(getString(R.string.change_email_same));
            return;
        }

        // 获取accessToken
        String accessToken = PZInfoUtils.getInstance().getInfo(Constants.ACCESS_TOKEN, "");
        // With the default "", a missing token shows the please_login toast and the request is
        // never sent.
        if (accessToken.isEmpty()) {
            ToastUtil.showShortToast(getString(R.string.change_email_please_login));
            return;
        }

        // 调用接口
        PZHttpManager.getInstance().euChangeEmail(oldEmail, oldCode, newEmail, newCode, accessToken, new PZHttpCallBack() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Unlike sendVerificationCode, this reads the code as an int. A missing or
                    // non-numeric code throws JSONException and lands in the parse_error toast.
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.optString("message", "");

                    // On code 1, User_Email is replaced first, so later reads such as initData on
                    // the next visit show newEmail. After that the events are posted and the page
                    // closes.
                    if (code == 1) {
                        // 成功，更新保存的邮箱
                        PZInfoUtils.getInstance().saveInfo(Constants.User_Email, newEmail);

                        // Two Event objects with the ids "3" and "5" go to the default EventBus.
                        // Nothing here depends on who, if anyone, receives them.
                        EventBus.getDefault().post(new Event("3"));
                        EventBus.getDefault().post(new Event("5"));

                        // 显示成功提示
                        ToastUtil.showShortToast(getString(R.string.change_email_success));

                        // 关闭当前页面
                        finish();
                    } else {
                        // 失败，显示错误信息
                        String errorMsg = getErrorMessage(code, message);
                        ToastUtil.showShortToast(errorMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast(getString(R.string.change_email_parse_error));
                }
            }

            @Override
            public void fail(String ex) {
                // The failure text ex is appended unchanged after the change_email_fail_prefix
                // string.
                ToastUtil.showShortToast(getString(R.string.change_email_fail_prefix) + ex);
            }
        });
    }

    /**
     * 根据错误码返回错误提示
     */
    private String getErrorMessage(int code, String message) {
        // Examples: -4 with "code expired" gives change_email_code_expired, while -4 with "bad
        // code" gives change_email_code_wrong. -7 with "old mismatch" gives
        // change_email_old_mismatch. An unlisted code such as 12 returns the server message, or
        // change_email_default_fail when that message is "".
        switch (code) {
            case -9:
                return getString(R.string.change_email_unauthorized);
            case -4:
                if (message.contains("expired")) {
                    return getString(R.string.change_email_code_expired);
                } else {
                    return getString(R.string.change_email_code_wrong);
                }
            case -5:
                return getString(R.string.google_login_xml5);
            case -6:
                return getString(R.string.change_email_already_bound);
            case -7:
                if (message.contains("mismatch")) {
                    return getString(R.string.change_email_old_mismatch);
                } else {
                    return getString(R.string.change_email_no_bound);
                }
            case 0:
                return getString(R.string.change_email_param_error);
            default:
                // 如果有服务端返回的错误信息，使用服务端的
                if (!message.isEmpty()) {
                    return message;
                }
                return getString(R.string.change_email_default_fail);
        }
    }

    /**
     * 验证邮箱格式
     */
    private boolean isEmailFormat(String email) {
        return email.matches("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels both countdowns so neither keeps ticking against the buttons of this closed
        // activity.
        if (oldEmailTimeCount != null) {
            oldEmailTimeCount.cancel();
        }
        if (newEmailTimeCount != null) {
            newEmailTimeCount.cancel();
        }
    }
}
