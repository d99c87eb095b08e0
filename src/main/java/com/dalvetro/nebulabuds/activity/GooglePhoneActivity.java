/*
 * Offers Google, Twitter and email sign-in and, for the two provider paths, turns the provider
 * identity into an app session. Google sign-in returns through onActivityResult with an ID token,
 * which googleAuth sends to the server to obtain a sub; Twitter sign-in through Firebase yields a
 * uid that goes straight to subLogin. subLogin exchanges the sub for a user id, then login()
 * completes the session, after which the screen either opens MainActivity or posts Event("3")
 * depending on model, and finishes. The dialog field is shared by all these callbacks, and every
 * failure shows the same phone_sb toast and dismisses it.
 */
package com.dalvetro.nebulabuds.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.OAuthProvider;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.main.MainActivity;
import com.dalvetro.nebulabuds.tool.PZFastClickTool;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.constants.Event;


import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class GooglePhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches to pick out the Google sign-in result from any
     * other activity result.
     */
    private static final int RC_SIGN_IN = 123;
    private GoogleSignInClient googleSignInClient;
    /**
     * Set by startRecording and read by every callback that dismisses it; it stays null until
     * googleAuth first runs, which stopRecording tolerates.
     */
    AlertDialog dialog;//授权pop提示框
    /**
     * Sent with the ID token in googleAuth and used as the server client id for sign-in.
     */
    String GoogleId = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com";
    /**
     * Overwritten in onCreate by the "model" extra: "1" sends a successful login to MainActivity,
     * any other value posts Event("3") instead, "3" also shows the purchase tip on open, and email
     * sign-in passes "1" or "2" onward based on it.
     */
    String model = "1";
    private RelativeLayout google_rv,tw_rv,email_rv;
    private ImageView iv_back;
    private TextView tiao_tv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_phone);
        model = getIntent().getStringExtra("model");
        google_rv = (RelativeLayout) findViewById(R.id.google_rv);
        tw_rv = (RelativeLayout) findViewById(R.id.tw_rv);
        email_rv = (RelativeLayout) findViewById(R.id.email_rv);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tiao_tv = (TextView) findViewById(R.id.tiao_tv);
        email_rv.setOnClickListener(this);
        google_rv.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        // 检查模式是否为 "3"，并在需要时显示提示消息
        if (model.equals("3")) {
            ToastUtil.showShortToast(getString(R.string.Purchase_Tip));
        }

        // Twitter goes through Firebase instead of googleSignInClient, so this path has no Play
        // services check and shows no progress dialog.
        tw_rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTwitterSignIn(GooglePhoneActivity.this);
            }
        });
        tiao_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Configure sign-in on top of the default options: request the email scope and an ID token for GoogleId.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(GoogleId)
                .build();
        // The client is created even when Play services are missing; the check below only hides
        // the Google row.
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        // 检查Google Play服务是否可用
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) != 0) {
            // 如果Google Play服务不可用，隐藏google_rv
            google_rv.setVisibility(View.GONE);
        }
        // Taps on empty screen area reach the root content view and close the soft keyboard.
        findViewById(android.R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

    }

    /**
     * Launches Firebase's provider flow for twitter.com over this activity; on success the
     * Firebase uid is used as the sub for subLogin, skipping googleAuth.
     */
    private void signInWithTwitter() {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        OAuthProvider provider = OAuthProvider.newBuilder("twitter.com").build();
        firebaseAuth.startActivityForSignInWithProvider(this, provider).addOnSuccessListener(new OnSuccessListener<AuthResult>() {
            @Override
            public void onSuccess(AuthResult authResult) {
                FirebaseUser firebaseUser = authResult.getUser();
                firebaseUser.toString();
                String uid1 = firebaseUser.getUid(); // 用户唯一标识
                String photo1 = String.valueOf(firebaseUser.getPhotoUrl());
                String name1 = firebaseUser.getDisplayName();
                subLogin(uid1); // 调用登录方法
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // On failure the failure toast is shown and the screen stays as it is.
                e.getMessage();
                ToastUtil.showShortToast(getString(R.string.phone_sb));
            }
        });
    }

    //认证弹出提示框
    private void startRecording() {
        // Non-cancelable, so back presses and outside taps cannot close it; only stopRecording
        // dismisses it once the server chain ends.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(getString(R.string.phone_cg));        //提示框内容
        builder.setCancelable(false);
        // Stored in the field so the later HTTP callbacks dismiss this same instance.
        dialog = builder.create();
        dialog.show();//显示对话框
    }

    // 隐藏Dialog
    private void stopRecording(AlertDialog dialog) {
        // 在UI线程上执行
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // runOnUiThread runs at once on the UI thread and posts otherwise, so HTTP
                // callbacks on any thread can call this; the null and isShowing checks cover the
                // Twitter path, where no dialog was created, and calls after it is already gone.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }


    // 在外部调用 signInWithTwitter 方法
    public static void startTwitterSignIn(GooglePhoneActivity activity) {
        // These static methods only forward to the private methods on the given instance.
        activity.signInWithTwitter();
    }

    // 在外部调用 stopRecording 方法来关闭 Dialog
    public static void dismissRecordingDialog(GooglePhoneActivity activity, AlertDialog dialog) {
        activity.stopRecording(dialog);
    }

    //登录后的认证
    public void googleAuth(String token) {
        // The progress dialog is shown before the request; each outcome below either hands off to
        // subLogin, which takes over dismissal, or dismisses it here.
        startRecording();
        PZHttpManager.getInstance().googleAuth(token, GoogleId, new PZHttpCallBack() {
            @Override
            public void fail(String msg) {
                ToastUtil.showShortToast(getString(R.string.phone_sb));
                dismissRecordingDialog(GooglePhoneActivity.this,dialog);
            }

            @Override
            public void success(String data) {
                try {
                    // A reply like {"code":"1","sub":"abc"} continues with subLogin("abc"); any
                    // other code, or a missing key that makes getString throw, gives the failure
                    // toast.
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    if (code.equals("1")) {
                        String sub = jsonObject.getString("sub");
                        subLogin(sub);
                    }else {
                        ToastUtil.showShortToast(getString(R.string.phone_sb));
                        dismissRecordingDialog(GooglePhoneActivity.this,dialog);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast(getString(R.string.phone_sb));
                    dismissRecordingDialog(GooglePhoneActivity.this,dialog);
                }

            }
        });
    }


    //登录
    public void subLogin(String sub) {
        // Exchanges the sub for a user id, then makes a second request, login(), to finish the
        // session; every exit of this chain dismisses the dialog.
        PZHttpManager.getInstance().subLogin(sub, new PZHttpCallBack() {
            @Override
            public void fail(String msg) {
                ToastUtil.showShortToast(getString(R.string.phone_sb));
                dismissRecordingDialog(GooglePhoneActivity.this,dialog);

            }

            @Override
            public void success(String data) {

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    if (code.equals("1")) {
                        // Saved before login() runs, so the stored user id stays even if login
                        // then fails.
                        PZInfoUtils.getInstance().saveInfo(Constants.User_ID,jsonObject.getString("userid"));
                        PZHttpManager.getInstance().login(new PZHttpCallBack() {
                            @Override
                            public void fail(String msg) {
                                ToastUtil.showShortToast(getString(R.string.phone_sb));
                                dismissRecordingDialog(GooglePhoneActivity.this,dialog);

                            }
                            @Override
                            public void success(String data) {
                                // The login flag is set to "1" only here, after both server steps
                                // succeed; auth() is then fired without a callback.
                                PZInfoUtils.getInstance().saveInfo(Constants.login, "1");
                                PZHttpManager.getInstance().auth();
                                dismissRecordingDialog(GooglePhoneActivity.this,dialog);
                                // With model "1" MainActivity opens; otherwise Event("3") is
                                // posted for subscribers elsewhere, and in both cases this screen
                                // finishes.
                                if (model.equals("1")) {
                                    startActivity(new Intent(GooglePhoneActivity.this, MainActivity.class));
                                } else {
                                    EventBus.getDefault().post(new Event("3"));
                                }
                                finish();
                            }
                        });

                    }else {
                        ToastUtil.showShortToast(getString(R.string.phone_sb));
                        dismissRecordingDialog(GooglePhoneActivity.this,dialog);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast(getString(R.string.phone_sb));
                    dismissRecordingDialog(GooglePhoneActivity.this,dialog);
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {

            // The result is parsed from the returned intent; a cancelled or failed sign-in shows
            // the failure toast instead of reaching handleSignInResult.
            GoogleSignInResult signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (signInResult.isSuccess()) handleSignInResult(signInResult);
            else { ToastUtil.showShortToast(getString(R.string.phone_sb)); dismissRecordingDialog(GooglePhoneActivity.this,dialog); }
        }
    }

    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            // Signed in successfully.
            GoogleSignInAccount account = result.getSignInAccount();
            String name1 = account.getDisplayName();
            String email = account.getEmail();
            // The ID token is present because requestIdToken was set in onCreate; it goes to
            // googleAuth, which sends it to the server together with GoogleId.
            String token = account.getIdToken();
            googleAuth(token);
        } else {
            // Sign-in failed.
            Status status = result.getStatus();

            int statusCode = status.getStatusCode();
            String message = status.getStatusMessage();
            ToastUtil.showShortToast(getString(R.string.phone_sb));
            dismissRecordingDialog(GooglePhoneActivity.this,dialog);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.google_rv:
                // A true result from isFastClick(1000) drops the tap before any check or sign-in
                // runs.
                if (PZFastClickTool.isFastClick(1000)) {
                    return;
                }
                GoogleApiAvailability checkAvailabilityTask = GoogleApiAvailability.getInstance();
                int statusCode;
                // A non-zero result (anything other than ConnectionResult.SUCCESS) shows Play
                // services' own error dialog; signInWithGoogle still runs after it.
                if ((statusCode = checkAvailabilityTask.isGooglePlayServicesAvailable(this)) != 0) {
                    // 不可用,应该是没安Google Play
                    Dialog dialog = checkAvailabilityTask.getErrorDialog(this, statusCode, 2404, null);
                    dialog.show();
                }
                signInWithGoogle();
                break;
            // Email sign-in is a separate screen; it gets "Email" = "1" when model is "1" and "2"
            // for any other model.
            case R.id.email_rv:
                Intent email = new Intent(GooglePhoneActivity.this, EmailActivity.class);
                if (model.equals("1")) {
                    email.putExtra("Email", "1");
                } else {
                    email.putExtra("Email", "2");
                }
                startActivity(email);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void signInWithGoogle() {
        Intent intent = googleSignInClient.getSignInIntent();
        // The result comes back to onActivityResult under RC_SIGN_IN.
        startActivityForResult(intent, RC_SIGN_IN);
    }


    /**
     * Event code "5" closes this screen and any other code is ignored; ThreadMode.MAIN delivers it
     * on the main thread so finish() can be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeEvent(Event event) {
        if (event.getCode().equals("5")) {
            finish();
        }
    }

}
