/*
 * Signs a user in with an email address and a one-time code. The send button reads the address,
 * picks a mail language of "zh", "de" or "en" from the stored Language setting, allows at most one
 * request per 7 seconds through isClickable, and on a response code of "1" starts the countdown in
 * mTime. The login control throttles taps with PZFastClickTool and needs both fields filled. It
 * then chains emailLogin, which stores the user and device ids, then login, which stores the login
 * flag and email and calls auth. Last, it either opens MainActivity or posts events, and finishes.
 * onDestroy cancels the countdown.
 */
package com.dalvetro.nebulabuds.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.main.MainActivity;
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

public class EmailActivity extends BaseActivity{
    private EditText registerCodeEdit;
    private Button registerCodeButton;
    private EditText registerPhoneEdit;
    private TextView ivSendPhoneCode;
    private ImageView iv_back;
    /**
     * Built in onCreate with a 60000 ms total and 1000 ms step and bound to registerCodeButton; it
     * is started only after a successful send-code response.
     */
    private TimeCount mTime;
    /**
     * Set from the "Email" intent extra in onCreate when one is given, else "1". When it equals
     * "1", a successful login opens MainActivity; otherwise it posts events "3" and "5" and only
     * finishes.
     */
    String Email = "1";
    private  boolean isEmailFormat(String email) {
        String emailRegex = "^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$";
        return email.matches(emailRegex);
    }

    /**
     * Starts at 0, so the first isClickable call always passes, because the current epoch time is
     * far past 7000 ms.
     */
    private long lastClickTime = 0;

    /**
     * A rejected call leaves lastClickTime unchanged, so the 7-second window counts from the last
     * accepted click. Example: clicks at 10000, 15000 and 17001 ms return true, false, true.
     */
    public boolean isClickable() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 7 * 1000) { // 7 seconds
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_email);
        registerCodeEdit = (EditText) findViewById(R.id.register_code_edit);
        registerCodeButton = (Button) findViewById(R.id.register_code_button);
        registerPhoneEdit = (EditText) findViewById(R.id.register_phone_edit);
        ivSendPhoneCode = (TextView) findViewById(R.id.iv_send_phone_code);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        mTime = new TimeCount(60000, 1000, registerCodeButton, EmailActivity.this);
        // Without the extra, Email keeps its default "1".
        if (getIntent().getStringExtra("Email") != null) {
            Email = getIntent().getStringExtra("Email");
        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        registerCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address is read from registerPhoneEdit; the same field feeds the login
                // request below.
                String email = getRegisterPhoneEdit(EmailActivity.this).getText().toString();
                if (email.isEmpty()) {
                    ToastUtil.showShortToast(getString(R.string.invalid_email));
                }
                else {
                    final String Type;
                    // The stored language maps "zh-CN" to "zh" and "de-DE" to "de"; any other
                    // value, including the empty default, maps to "en".
                    if (PZInfoUtils.getInstance().getInfo(Constants.Language, "").equals("zh-CN")) {
                        Type = "zh";
                    }
                    else if(PZInfoUtils.getInstance().getInfo(Constants.Language, "").equals("de-DE")){
                        Type = "de";
                    }
                    else {
                        Type = "en";
                    }
                    // The rate check runs only after the empty check, so an empty field does not
                    // use up the 7-second window; a click inside the window is dropped without a
                    // toast.
                    if (isClickable()) {

                        PZHttpManager.getInstance().sendEmail(email,"login",Type,new PZHttpCallBack() {
                            @Override
                            public void fail(String message) {
                                ToastUtil.showShortToast(getString(R.string.main_login_send_code_defeated));
                            }

                            @Override
                            public void success(String message) {
                                try {
                                    // A body that is not JSON, or that has no "code" key, throws
                                    // JSONException, which is only printed, so neither the
                                    // countdown nor a toast follows.
                                    JSONObject jsonObject = new JSONObject(message);
                                    String code = jsonObject.getString("code");
                                        if (code.equals("1")) {
                                            getTimeCount(EmailActivity.this).start();
                                        }
                                        else{
                                            ToastUtil.showShortToast(getString(R.string.main_login_send_code_defeated));
                                        }



                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }

            }
        });
        ivSendPhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps that PZFastClickTool.isFastClick(2000) reports as too quick are ignored
                // before any field is read.
                if (PZFastClickTool.isFastClick(2000)) {
                    return;
                }
                String code = getRegisterCodeEdit(EmailActivity.this).getText().toString();
                String phone = getRegisterPhoneEdit(EmailActivity.this).getText().toString();
                // Both the email and the code must be non-empty; otherwise a single prompt toast
                // is shown and no request is made.
                if (phone.isEmpty()||code.isEmpty()) {
                    ToastUtil.showShortToast(EmailActivity.this.getString(R.string.verification_code));
                }
                else {
                    PZHttpManager.getInstance().emailLogin(phone, code,new PZHttpCallBack() {
                        @Override
                        public void fail(String message) {
                            ToastUtil.showShortToast(EmailActivity.this.getString(R.string.main_phone_2));
                        }

                        @Override
                        public void success(String message) {
                            try {
                                JSONObject jsonObject = new JSONObject(message);
                                String code = jsonObject.getString("code");
                                // Any code other than "1" shows main_phone_1. A missing "userid"
                                // or "deviceid" throws before anything is saved.
                                if (code.equals("1")) {
                                    String userID = jsonObject.getString("userid");
                                    String deviceid = jsonObject.getString("deviceid");
                                    // The ids are saved before the follow-up login() call, which
                                    // is given only a callback.
                                    PZInfoUtils.getInstance().saveInfo(Constants.User_ID, userID);
                                        PZInfoUtils.getInstance().saveInfo(Constants.Local_DeviceID, deviceid);

                                            PZHttpManager.getInstance().login(new PZHttpCallBack() {
                                                @Override
                                                public void fail(String message) {
                                                    ToastUtil.showShortToast(EmailActivity.this.getString(R.string.main_phone_2));
                                                }

                                                @Override
                                                public void success(String message) {
                                                    // The email is stored under User_Email, one of the
                                                    // three keys GooglePayActivity checks to decide
                                                    // whether the user is signed in.
                                                    PZInfoUtils.getInstance().saveInfo(Constants.login, "1");
                                                    PZInfoUtils.getInstance().saveInfo(Constants.User_Email, phone);
                                                    PZHttpManager.getInstance().auth();
                                                    // Both branches reach finish(), so this screen
                                                    // closes after every successful login.
                                                    if(Email.equals("1")){
                                                        startActivity(new Intent(EmailActivity.this, MainActivity.class));
                                                    }else {
                                                        EventBus.getDefault().post(new Event("3"));
                                                        EventBus.getDefault().post(new Event("5"));
                                                    }
                                                        finish();
                                                }

                                            });

                                }else {
                                    ToastUtil.showShortToast(EmailActivity.this.getString(R.string.main_phone_1));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }


            }
        });
    }

    @Override
    public void onDestroy() {
        // The countdown is cancelled here so it does not keep ticking against the button after the
        // screen is gone.
        if (mTime != null) {
            mTime.cancel();
        }
        super.onDestroy();
    }

    /**
     * The static accessors take the activity explicitly; the anonymous listeners call them with
     * EmailActivity.this.
     */
    public static TimeCount getTimeCount(EmailActivity emailActivity) {
        return emailActivity.mTime;
    }

    public static EditText getRegisterCodeEdit(EmailActivity emailActivity) {
        return emailActivity.registerCodeEdit;
    }

    public static EditText getRegisterPhoneEdit(EmailActivity emailActivity) {
        return emailActivity.registerPhoneEdit;
    }

}
