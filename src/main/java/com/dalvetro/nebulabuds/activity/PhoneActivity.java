/*
 * Signs a user in either with a phone number and SMS code or through Google sign-in followed by a
 * server exchange, and then finishes the screen. onCreate binds the views, sends every tap to
 * onClick, and decides whether the privacy checkbox must be ticked first; the isChecked flag gates
 * both phone requests. The SMS path runs phoneCode, then phoneCodeLogin, then login. The Google
 * path runs signInWithGoogle, onActivityResult, handleSignInResult, googleAuth, subLogin, then
 * login. The shared dialog field is opened in googleAuth and closed through stopRecording on that
 * path's failures and on its success, while mTime drives the resend countdown and is cancelled
 * after a successful login and in onDestroy.
 */
package com.dalvetro.nebulabuds.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;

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
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.main.MainActivity;
import com.dalvetro.nebulabuds.activity.main.MainUtils;
import com.dalvetro.nebulabuds.application.BMApplication;
import com.dalvetro.nebulabuds.tool.PZFastClickTool;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.TimeCount;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.constants.Event;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

/**
 * Login screen using a phone number and SMS code, with links to email and Google sign-in. The
 * "model" extra decides what happens after login: "1" opens MainActivity, and any other value
 * passes an Event with code "3" to EventBus instead. The screen is finished in both cases.
 */
public class PhoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tapping this button requests an SMS code. It is also handed to TimeCount in onCreate, so the
     * countdown is tied to this view.
     */
    private Button RegisterCodeTv;
    private EditText registerCodeEdit;
    /**
     * Tapping this view submits the phone number and the code for login (the iv_send_phone_code
     * case in onClick), not a code request.
     */
    private TextView ivSendPhoneCode;
    private EditText registerPhoneEdit;
    /**
     * Built in onCreate and started only when phoneCode answers with code "1"; getTimeCount is the
     * accessor the callbacks use.
     */
    private TimeCount mTime;
    private TextView privacy_title;
    private CheckBox checkbox;
    private RelativeLayout privacy_rv;
    private ImageView google_iv;
    private ImageView email_iv;
    /**
     * Matched in onActivityResult to pick out the result of the intent started by
     * signInWithGoogle.
     */
    private static final int RC_SIGN_IN = 123;
    private GoogleSignInClient googleSignInClient;
    /**
     * Progress dialog set by startRecording. It stays null until the first googleAuth call, and
     * stopRecording tolerates that.
     */
    AlertDialog dialog;
    /**
     * Used twice: as the audience of the requested ID token and as the second argument of the
     * server-side googleAuth request.
     */
    String GoogleId = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com";
    /**
     * Replaced in onCreate by the caller's "model" extra. "1" leads to MainActivity after login,
     * and "3" also shows a purchase tip on open.
     */
    String model = "1";
    private ImageView iv_back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        model = getIntent().getStringExtra("model");
        registerCodeEdit = findViewById(R.id.register_code_edit);
        RegisterCodeTv = findViewById(R.id.register_code_tv);
        registerPhoneEdit = findViewById(R.id.register_phone_edit);
        ivSendPhoneCode = findViewById(R.id.iv_send_phone_code);
        privacy_title = findViewById(R.id.privacy_title);
        checkbox = findViewById(R.id.checkbox);
        privacy_rv = findViewById(R.id.privacy_rv);
        google_iv = findViewById(R.id.google_iv);
        email_iv = findViewById(R.id.email_iv);
        iv_back = findViewById(R.id.iv_back);
        email_iv.setOnClickListener(this);
        google_iv.setOnClickListener(this);
        checkbox.setOnClickListener(this);
        RegisterCodeTv.setOnClickListener(this);
        registerPhoneEdit.setOnClickListener(this);
        ivSendPhoneCode.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        // 60000 ms in total with a tick every 1000 ms, which gives sixty ticks before the
        // countdown ends.
        mTime = new TimeCount(60000, 1000, RegisterCodeTv, this);
        if (model.equals("3")) {
            ToastUtil.showShortToast(getString(R.string.Purchase_Tip));
        }
        // When a user ID is already stored, login is fired at once. Both callbacks ignore the
        // reply, so the screen stays open whatever the outcome.
        if (!PZInfoUtils.getInstance().getInfo(Constants.User_ID, "").isEmpty()) {
            PZHttpManager.getInstance().login(new PZHttpCallBack() {
                @Override
                public void success(String s) {

                }

                @Override
                public void fail(String s) {

                }
            });
        }
        if (Constants.User_country.equals("CN")) {//如果是中国用户 要验证隐私协议
            // The privacy row is shown, and isChecked is left false, only for the CN country with
            // stored language "zh-CN". Every other combination hides the row and pre-sets
            // isChecked to true so the phone buttons are not blocked.
            if (PZInfoUtils.getInstance().getInfo(Constants.Language, "").equals("zh-CN")) {
                privacy_rv.setVisibility(View.VISIBLE);
                String text = getString(R.string.login_Privacy);
                SpannableString ss = new SpannableString(text);
                ClickableSpan span1 = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // The link opens WebActivity with name "1".
                        Intent intent = new Intent(PhoneActivity.this, WebActivity.class);
                        intent.putExtra("name", "1");
                        startActivity(intent);
                    }
                };
                // The span covers the first occurrence of the Privacy string inside login_Privacy.
                // For example, a match starting at index 5 with length 4 gives the span [5, 9),
                // which both the click span and the colour span use.
                int start = text.indexOf(getString(R.string.Privacy));
                int end = start + getString(R.string.Privacy).length();
                ss.setSpan(span1, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#2D6BE4"));
                ss.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                privacy_title.setText(ss);
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan, and the link would not open.
                privacy_title.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                privacy_rv.setVisibility(View.GONE);
                isChecked = true;
            }
        } else {
            privacy_rv.setVisibility(View.GONE);
            isChecked = true;
        }
        // Sign-in options: the defaults plus the email scope and an ID token for GoogleId
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(GoogleId)
                .build();
        // Client for the Google sign-in API with the options above
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        // A result of 0 means Play services are usable. Any other result hides the Google button
        // with INVISIBLE, so the button keeps its space in the layout.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) != 0) {
            google_iv.setVisibility(View.INVISIBLE);
        }
        // Taps on the root content view, outside the input fields, hide the soft keyboard.
        findViewById(android.R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
    }

    /**
     * find() succeeds on a match anywhere in the text, not only on a full match. For example,
     * regex \d{3} on "ab1234" returns true. The pattern is compiled again on every call.
     */
    public static boolean isMatchered(String regx, CharSequence mCharSequence) {
        Pattern mPattern = Pattern.compile(regx);
        Matcher mMatcher = mPattern.matcher(mCharSequence);
        if (mMatcher.find()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Consent flag read by both the code request and the login. The checkbox toggles it, and
     * onCreate pre-sets it to true where no consent is asked for.
     */
    boolean isChecked = false;

    @OptIn(markerClass = UnstableApi.class)
    @Override
    public void onClick(View view) {
        // Both fields are read on every click, including clicks that do not use them, such as back
        // and email.
        String phone = registerPhoneEdit.getText().toString();
        String codestring = registerCodeEdit.getText().toString();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.register_code_tv:
                if (phone.isEmpty()) {
                    ToastUtil.showShortToast(getString(R.string.main_phone_3));
                    return;
                }
                if (!isChecked) {
                    ToastUtil.showShortToast(getString(R.string.agree_Privacy));
                    return;
                }
                // The throttle is checked after the empty-phone and consent checks, so those
                // toasts still appear on rapid taps.
                if (PZFastClickTool.isFastClick(5000)) {
                    return;
                }
                // The reply is parsed as JSON with a "code" field: "1" starts the countdown and
                // any other value shows a failure toast. A missing key throws JSONException, which
                // is only logged, and a transport failure is ignored.
                PZHttpManager.getInstance().phoneCode(phone, "86", new PZHttpCallBack() {
                    @Override
                    public void success(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.getString("code").equals("1")) {
                                getTimeCount(PhoneActivity.this).start();
                            } else {
                                ToastUtil.showShortToast(getString(R.string.main_login_send_code_defeated));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(String s) {

                    }
                });
                break;
            case R.id.email_iv:
                Intent intent = new Intent(PhoneActivity.this, EmailActivity.class);
                // Passes the post-login choice on as "1" when model is "1" and as "2" for any
                // other value.
                if (model.equals("1"))
                    intent.putExtra("Email", "1");
                else
                    intent.putExtra("Email", "2");
                startActivity(intent);
                break;
            case R.id.google_iv:
                if (PZFastClickTool.isFastClick(1000)) {
                    return;
                }
                // A nonzero result only shows the Play services error dialog with request code 2404.
                // Sign-in is still started right after it.
                int available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
                if (available != 0) {
                    GoogleApiAvailability.getInstance().getErrorDialog(this, available, 2404, null).show();
                }
                signInWithGoogle();
                break;
            case R.id.iv_send_phone_code:
                // Only emptiness is checked here; the phone number and code are not checked for
                // format.
                if (phone.isEmpty() || codestring.isEmpty()) {
                    ToastUtil.showShortToast(getString(R.string.verification_code));
                    return;
                }
                if (!isChecked) {
                    ToastUtil.showShortToast(getString(R.string.agree_Privacy));
                    return;
                }
                // This path uses MainUtils.isClickAllowed as its throttle, not the PZFastClickTool
                // check used for the code request.
                if (!MainUtils.isClickAllowed()) {
                    return;
                }
                PZHttpManager.getInstance().phoneCodeLogin(phone, codestring, new PZHttpCallBack() {
                    @Override
                    public void success(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // On code "1", the user ID and device ID are saved before login is
                            // called. Code "0" shows main_phone_1 and any other code shows
                            // main_phone_2.
                            if (jsonObject.getString("code").equals("1")) {
                                String UserId = jsonObject.getString("userid");
                                String deviceid = jsonObject.getString("deviceid");
                                PZInfoUtils.getInstance().saveInfo(Constants.User_ID, UserId);
                                PZInfoUtils.getInstance().saveInfo(Constants.Local_DeviceID, deviceid);
                                PZHttpManager.getInstance().login(new PZHttpCallBack() {
                                    @Override
                                    public void success(String s) {
                                        // Stops the resend countdown before the screen finishes.
                                        getTimeCount(PhoneActivity.this).cancel();
                                        PZInfoUtils.getInstance().saveInfo(Constants.login, "1");
                                        PZInfoUtils.getInstance().saveInfo(Constants.User_Phone, phone);
                                        // auth is started without a callback, and navigation goes
                                        // ahead without waiting for it.
                                        PZHttpManager.getInstance().auth();
                                        if (model.equals("1")) {
                                            Intent intent = new Intent(PhoneActivity.this, MainActivity.class);
                                            startActivity(intent);
                                        } else {
                                            // The event is sent to subscribers in place of opening
                                            // MainActivity; the screen is finished either way.
                                            EventBus.getDefault().post(new Event("3"));
                                        }
                                        finish();
                                    }

                                    @Override
                                    public void fail(String s) {
                                        ToastUtil.showShortToast(getString(R.string.main_phone_2));
                                    }
                                });
                            } else if (jsonObject.getString("code").equals("0")) {
                                ToastUtil.showShortToast(getString(R.string.main_phone_1));
                            } else {
                                ToastUtil.showShortToast(getString(R.string.main_phone_2));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail(String s) {
                        ToastUtil.showShortToast(getString(R.string.main_phone_2));
                    }
                });
                break;
            case R.id.checkbox:
                // Each tick, including a tick after an untick, runs UMToolInit and join again.
                // Unticking only clears the flag.
                if (isChecked) {
                    isChecked = false;
                } else {
                    isChecked = true;
                    BMApplication.getInstance().UMToolInit();//在隐私协议同意之后再初始化
                    join();
                }
                break;
        }
    }

    private void join() {
        // The empty-string default means an absent key counts as no user, so join runs only before
        // any user ID has been saved.
        if (PZInfoUtils.getInstance().getInfo(Constants.User_ID, "").equals("")) {
            PZHttpManager.getInstance().join(Constants.User_country, PZInfoUtils.getInstance().getInfo(Constants.Language, ""), new PZHttpCallBack() {
                @Override
                public void success(String s) {

                }

                @Override
                public void fail(String s) {
                }
            });
        }
    }

    /**
     * Static accessor used by the HTTP callbacks to reach the activity's countdown.
     */
    public static TimeCount getTimeCount(PhoneActivity activity) {
        return activity.mTime;
    }

    @Override
    public void onDestroy() {
        // Cancelling here keeps countdown ticks from running after the screen is gone.
        if (mTime != null) {
            mTime.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the Google sign-in intent
        if (requestCode == RC_SIGN_IN) {
            // On the failure branch the dialog may still be null, because startRecording runs only
            // later in googleAuth; stopRecording skips a null dialog.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                handleSignInResult(result);
            } else {
                ToastUtil.showShortToast(getString(R.string.phone_sb));
                stopRecording(dialog);
            }
        }
    }

    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            String personName = acct.getDisplayName();
            String personEmail = acct.getEmail();
            // Only the ID token is sent to googleAuth. The progress dialog opens there, not before
            // the sign-in intent.
            googleAuth(acct.getIdToken());
        } else {
            Status status = result.getStatus();
            int code = status.getStatusCode();
            String err = status.getStatusMessage();
            ToastUtil.showShortToast(getString(R.string.phone_sb));
            stopRecording(dialog);
        }
    }


    public void signInWithGoogle() {
        // The result comes back through onActivityResult under RC_SIGN_IN.
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    public void googleAuth(String googleUserId) {
        // The dialog is not cancelable, so it stays on screen until one of the stopRecording calls
        // in googleAuth or subLogin.
        startRecording();
        PZHttpManager.getInstance().googleAuth(googleUserId, GoogleId, new PZHttpCallBack() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // On code "1" the "sub" field goes to subLogin, and the dialog is left open
                    // for that step. Every other outcome closes it here.
                    if (jsonObject.getString("code").equals("1")) {
                        subLogin(jsonObject.getString("sub"));
                    } else {
                        ToastUtil.showShortToast(getString(R.string.phone_sb));
                        stopRecording(dialog);
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    ToastUtil.showShortToast(getString(R.string.phone_sb));
                    stopRecording(dialog);
                }
            }

            @Override
            public void fail(String s) {
                ToastUtil.showShortToast(getString(R.string.phone_sb));
                stopRecording(dialog);
            }
        });
    }

    /**
     * Signs in with the twitter.com OAuth provider through Firebase and passes the Firebase user's
     * UID to subLogin. No dialog is opened on this path, so the stopRecording calls in subLogin
     * act on whatever the dialog field holds. Failures are only read into a local.
     */
    private void signInWithTwitter() {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();

        firebaseAuth.startActivityForSignInWithProvider(this, OAuthProvider.newBuilder("twitter.com").build())
                .addOnSuccessListener(
                        new OnSuccessListener<AuthResult>() {
                            @Override
                            public void onSuccess(AuthResult authResult) {
                                FirebaseUser authResultObject = authResult.getUser();
                                String tokenResponse = authResultObject.toString();

                                // User's profile data.
                                String accessToken = authResultObject.getUid();
                                String name = authResultObject.getDisplayName();
                                String photoUrl = String.valueOf(authResultObject.getPhotoUrl());

                                subLogin(accessToken);
                            }

                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                String excetion = e.getMessage();
                            }
                        });
    }

    /**
     * The token is exchanged with the server. On code "1", the user ID and the login flag "1" are
     * saved before login is called, so the flag stays set even if that login call then fails. Any
     * other code, a parse error or a transport failure shows phone_sb and closes the dialog.
     */
    public void subLogin(String token) {
        PZHttpManager.getInstance().subLogin(token, new PZHttpCallBack() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("code").equals("1")) {
                        String UserId = jsonObject.getString("userid");
                        PZInfoUtils.getInstance().saveInfo(Constants.User_ID, UserId);
                        PZInfoUtils.getInstance().saveInfo(Constants.login, "1");
                        PZHttpManager.getInstance().login(new PZHttpCallBack() {
                            @Override
                            public void success(String s) {
                                // Cancels the countdown here too, even though it only runs after
                                // an SMS request.
                                getTimeCount(PhoneActivity.this).cancel();
                                PZInfoUtils.getInstance().saveInfo(Constants.login, "1");
                                PZHttpManager.getInstance().auth();
                                // The dialog is closed before navigation so it is not left on the
                                // screen being finished.
                                stopRecording(dialog);
                                if (model.equals("1")) {
                                    Intent intent = new Intent(PhoneActivity.this, MainActivity.class);
                                    startActivity(intent);
                                } else {
                                    EventBus.getDefault().post(new Event("3"));
                                }
                                finish();
                            }

                            @Override
                            public void fail(String s) {
                                ToastUtil.showShortToast(getString(R.string.phone_sb));
                                stopRecording(dialog);
                            }
                        });
                    } else {
                        ToastUtil.showShortToast(getString(R.string.phone_sb));
                        stopRecording(dialog);
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    ToastUtil.showShortToast(getString(R.string.phone_sb));
                    stopRecording(dialog);
                }
            }

            @Override
            public void fail(String s) {
                ToastUtil.showShortToast(getString(R.string.phone_sb));
                stopRecording(dialog);
            }
        });
    }

    /**
     * Creates a new dialog on every call and keeps only the latest in the field, so stopRecording
     * can reach only that one.
     */
    private void startRecording() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.phone_cg));
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * The parameter hides the field of the same name; callers pass the field. Dismissal is posted
     * with runOnUiThread, and the null and isShowing checks make repeated calls harmless.
     */
    private void stopRecording(AlertDialog dialog) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    if (dialog.isShowing())
                        dialog.dismiss();
                }
            }
        });
    }

    /**
     * Delivered on the main thread. Only code "5" closes the screen, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeEvent(Event status) {
        if (status.getCode().equals("5")) {
            finish();
        }
    }
}
