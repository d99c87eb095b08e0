/*
 * Launch screen that decides where the app goes first. onCreate checks connectivity, writes
 * first-run defaults to the PZInfoUtils store, starts auth, then initFlow chooses between the
 * agreement popup, registration through join, or a login call followed by a delayed redirect. join
 * and openNextScreen each start the next activity and finish this one, while requestHelpAudio runs
 * alongside and only caches a response. Static bridges let lambdas, anonymous callbacks and
 * listener classes reach the private steps, and the location fields are shared by the permission
 * callback, requestLastLocation and onDestroy.
 */
package com.dalvetro.nebulabuds.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.main.MainActivity;
import com.dalvetro.nebulabuds.activity.popup.BleShowTipWindow;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.RxTool.RxNetTool;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.IPGeolocationHelper;
import com.dalvetro.nebulabuds.tool.Utils.NetworkUtils;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.PublicIPHelper;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.utils.LocationUtils;
import com.dalvetro.nebulabuds.utils.RegionUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity {
    private static final String TAG = "WelcomeActivity";

    /**
     * Set in getLocation and reused by the permission result and onDestroy; requestLastLocation
     * returns early while it or locationProvider is null.
     */
    private LocationManager locationManager;
    /**
     * Provider name picked from the enabled providers; it stays null when neither GPS nor network
     * is enabled, which makes requestLastLocation do nothing.
     */
    private String locationProvider = null;

    /**
     * Matched in onRequestPermissionsResult so only the answer to this location request is handled
     * there.
     */
    public static final int LOCATION_CODE = 301;  //定位权限请求

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Without a network the whole setup below is skipped: the user sees a toast and goes
        // straight to MainActivity, and the return keeps auth, the flow and the help-audio request
        // from running.
        if (!NetworkUtils.isNetworkAvailable(WelcomeActivity.this)) {
            Toast.makeText(WelcomeActivity.this, WelcomeActivity.this.getString(R.string.network), Toast.LENGTH_LONG).show();
            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            this.finish();
            return;
        }

        // Both keys are rewritten on every launch that has a network; openNextScreen later
        // compares login against "2", and the first-run header choice reads GDPRus.
        PZInfoUtils.getInstance().saveInfo(Constants.GDPRus, "0");
        PZInfoUtils.getInstance().saveInfo(Constants.login, "1");

        // Order matters: initLanguageAndConfig writes first-run values such as User_ifDenoise "0",
        // and initDefaultSettings only fills keys that are still empty, so on a first launch
        // User_ifDenoise stays "0" instead of its fallback "1".
        initLanguageAndConfig();
        initDefaultSettings();

        PZHttpManager.getInstance().auth();
        initFlow();

        //获取帮助语音
        requestHelpAudio();
    }

    /**
     * An empty stored Language marks a first launch: the default comes from the
     * R.string.Ai_Language resource and the language, model, size and toggle keys are seeded from
     * it; otherwise the stored code becomes a Locale that is applied to the resources so later
     * getString calls use it.
     */
    private void initLanguageAndConfig() {
        PZInfoUtils NativeInfoIntance = PZInfoUtils.getInstance();
        String Language = NativeInfoIntance.getInfo(Constants.Language, "");
        if (Language.isEmpty()) {
            String defaultLang = getString(R.string.Ai_Language);
            NativeInfoIntance.saveInfo(Constants.Language, defaultLang);

            // Chat and playback languages are set as a pair: en-US chats in English and plays
            // translations in Chinese, zh-CN the reverse, and any other default, for example
            // "fr-FR", falls back to English for both.
            if ("en-US".equals(defaultLang)) {
                NativeInfoIntance.saveInfo(Constants.Time_Chat_Language_word, getString(R.string.language_English));
                NativeInfoIntance.saveInfo(Constants.Time_Chat_Language, "en-US");
                NativeInfoIntance.saveInfo(Constants.translate_play_Language, "zh-CN");
                NativeInfoIntance.saveInfo(Constants.translate_play_Language_word, getString(R.string.language_Chinese));
            } else if ("zh-CN".equals(defaultLang)) {
                NativeInfoIntance.saveInfo(Constants.Time_Chat_Language_word, getString(R.string.language_Chinese));
                NativeInfoIntance.saveInfo(Constants.Time_Chat_Language, "zh-CN");
                NativeInfoIntance.saveInfo(Constants.translate_play_Language, "en-US");
                NativeInfoIntance.saveInfo(Constants.translate_play_Language_word, getString(R.string.language_English));
            } else {
                NativeInfoIntance.saveInfo(Constants.Time_Chat_Language_word, getString(R.string.language_English));
                NativeInfoIntance.saveInfo(Constants.Time_Chat_Language, "en-US");
                NativeInfoIntance.saveInfo(Constants.translate_play_Language, "en-US");
                NativeInfoIntance.saveInfo(Constants.translate_play_Language_word, getString(R.string.language_English));
            }

            // TimberModel follows the build's versions flag: "0" for the China build, "1"
            // otherwise.
            if (Constants.versions.equals("China")) {
                NativeInfoIntance.saveInfo(Constants.TimberModel, "0");
            } else {
                NativeInfoIntance.saveInfo(Constants.TimberModel, "1");
            }
            NativeInfoIntance.saveInfo(Constants.TimberNum, "0");

            // GDPRus was set to "0" in onCreate just before this runs, so this check reads that
            // value when choosing the stored request header base.
            if (PZInfoUtils.getInstance().getInfo(Constants.GDPRus, "").equals("1")) {
                NativeInfoIntance.saveInfo(Constants.RequestHeader, "https://fr.audio-cloud.example/api/");
            } else {
                NativeInfoIntance.saveInfo(Constants.RequestHeader, "https://app.audio-cloud.example/api/");
            }

            NativeInfoIntance.saveInfo(Constants.Store_left_Language, "zh-CN");
            NativeInfoIntance.saveInfo(Constants.Store_right_Language, "en-US");

            NativeInfoIntance.saveInfo(Constants.translate_left_reception_Language, "en-US");
            NativeInfoIntance.saveInfo(Constants.translate_right_reception_Language_word, "auto");

            NativeInfoIntance.saveInfo(Constants.translate_reception_Language, getString(R.string.translate_reception_Language));
            // Display names are produced from the code by getLanguageName, so each saved word
            // matches defaultLang, while translate_reception_Language itself comes from its own
            // string resource.
            NativeInfoIntance.saveInfo(Constants.translate_reception_Language_word, NativeInfoIntance.getLanguageName(getApplicationContext(), defaultLang));

            NativeInfoIntance.saveInfo(Constants.AudioLanguage, defaultLang);
            NativeInfoIntance.saveInfo(Constants.Audio_Language_word, NativeInfoIntance.getLanguageName(getApplicationContext(), defaultLang));
            NativeInfoIntance.saveInfo(Constants.Ai_Language_word, NativeInfoIntance.getLanguageName(getApplicationContext(), defaultLang));
            NativeInfoIntance.saveInfo(Constants.Ai_Language, defaultLang);
            PZInfoUtils.getInstance().saveInfo(Constants.recordSize, "14");
            PZInfoUtils.getInstance().saveInfo(Constants.translateRecordSize, "18");
            NativeInfoIntance.saveInfo(Constants.User_ifConnection, "1");
            NativeInfoIntance.saveInfo(Constants.User_ifDenoise, "0");
            NativeInfoIntance.saveInfo(Constants.User_ifDenoise2, "0");
            NativeInfoIntance.saveInfo(Constants.User_ifDenoise3, "0");
        } else {
            // Only later launches apply the saved language; a first launch keeps the system locale
            // that the resource default was read in.
            Locale mlanguage = NativeInfoIntance.getLocaleFromCode(Language);
            changeAppLanguage(mlanguage);
        }
    }

    /**
     * Changes the resources' Configuration in place and pushes it back with the current display
     * metrics, so strings loaded afterwards in this activity come from the chosen locale.
     */
    public void changeAppLanguage(Locale mLocale) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Configuration config = getResources().getConfiguration();
        config.setLocale(mLocale);
        getResources().updateConfiguration(config, metrics);
    }

    private void initDefaultSettings() {
        PZInfoUtils NativeInfoIntance = PZInfoUtils.getInstance();
        // The header is rebuilt on each launch and stored in the static PZHttpManager field before
        // auth or any other request in onCreate is made.
        PZHttpManager.HttpRequestHeader = PZHttpManager.ensureHttpRequestHeader();

        // A stored headset activation code is copied to MacAddr_ID along with the current time in
        // milliseconds; an empty code leaves MacAddr_ID untouched.
        String MacActiveID = NativeInfoIntance.getInfo(Constants.HeadsetActivateCode, "");
        if (!MacActiveID.isEmpty()) {
            NativeInfoIntance.saveInfo(Constants.MacAddr_ID, MacActiveID, System.currentTimeMillis());
        }

        // Each check below fills a key only when its stored value is empty, so user choices
        // survive; DenoiseSpeed and DenoiseGain default to "1X", the others to "0" or "1".
        if (NativeInfoIntance.getInfo(Constants.DenoiseSpeed, "").isEmpty()) {
            NativeInfoIntance.saveInfo(Constants.DenoiseSpeed, "1X");
        }
        if (NativeInfoIntance.getInfo(Constants.DenoiseGain, "").isEmpty()) {
            NativeInfoIntance.saveInfo(Constants.DenoiseGain, "1X");
        }
        if (NativeInfoIntance.getInfo(Constants.DenoiseRecord, "").isEmpty()) {
            NativeInfoIntance.saveInfo(Constants.DenoiseRecord, "0");
        }
        if (NativeInfoIntance.getInfo(Constants.User_ifConnection, "").isEmpty()) {
            NativeInfoIntance.saveInfo(Constants.User_ifConnection, "1");
        }
        if (NativeInfoIntance.getInfo(Constants.User_ifDenoise, "").isEmpty()) {
            NativeInfoIntance.saveInfo(Constants.User_ifDenoise, "1");
        }
        if (NativeInfoIntance.getInfo(Constants.User_ifDenoise2, "").isEmpty()) {
            NativeInfoIntance.saveInfo(Constants.User_ifDenoise2, "0");
        }
        if (NativeInfoIntance.getInfo(Constants.User_ifDenoise3, "").isEmpty()) {
            NativeInfoIntance.saveInfo(Constants.User_ifDenoise3, "0");
        }
    }

    /**
     * On the China build a zh-CN user who has not accepted the agreement gets the popup and the
     * flow stops here until agreePrivacy continues it; other China-build users are marked as
     * accepted.
     */
    private void initFlow() {
        if (Constants.versions.equals("China")) {
            String Language = PZInfoUtils.getInstance().getInfo(Constants.Language, "");
            String Privacy = PZInfoUtils.getInstance().getInfo("Privacy", "");
            if ("zh-CN".equals(Language) && !"true".equals(Privacy)) {
                showPrivateViews();
                return;
            }
            // Saving "true" here also covers users whose language is not zh-CN, so the popup will
            // not appear for them later even after they switch to zh-CN.
            PZInfoUtils.getInstance().saveInfo("Privacy", "true");
        }

        // No stored User_ID means the device is not registered yet: the country is fixed to "CN"
        // in both the static field and the store before join registers it.
        if (PZInfoUtils.getInstance().getInfo(Constants.User_ID, "").isEmpty()) {
            Constants.User_country = "CN";
            PZInfoUtils.getInstance().saveInfo(Constants.country, "CN");
            join();
        } else {
            // Login callbacks are empty, so nothing below waits for or depends on the login
            // result.
            PZHttpManager.getInstance().login(new PZHttpCallBack() {
                @Override
                public void success(String data) {
                }

                @Override
                public void fail(String errorMsg) {
                }
            });
            Handler handler = new Handler(Looper.getMainLooper());
            // The redirect is posted on the main looper one second later whatever login returns;
            // the lambda's this is the activity, so openNextScreen runs on it even if the login
            // response has not arrived.
            handler.postDelayed(() -> runLoginRedirect(this), 1000);
        }
    }

    /**
     * Shows the agreement overlay over the welcome layout, loads the zh-CN agreement page in its
     * WebView, and wires the two images to the shared popup so either choice can hide it.
     */
    private void showPrivateViews() {
        RelativeLayout wel_private_pop = findViewById(R.id.wel_private_pop);
        wel_private_pop.setVisibility(View.VISIBLE);

        ImageView private_refuse_click = findViewById(R.id.ppl_refuse_click);
        ImageView private_agree_click = findViewById(R.id.ppl_agree_click);
        TextView priv_title = findViewById(R.id.priv_title);
        WebView webView = findViewById(R.id.private_webview);

        priv_title.setText(R.string.mine_up_word12);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setTextZoom(110);

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setWebViewClient(new WebViewClient());
        webView.setHorizontalScrollBarEnabled(false);
        // Locks horizontal scrolling of the agreement page
        webView.setOnScrollChangeListener((v, scrollX, scrollY, oldX, oldY) -> {
            if (scrollX != 0) webView.scrollTo(0, scrollY);
        });

        webView.loadUrl("https://app.audio-cloud.example/private/zh-CN.html");

        // The same listener class serves both images; mode 0 is bound to refuse and mode 1 to
        // agree, and both receive wel_private_pop so the handler can hide it.
        private_refuse_click.setOnClickListener(new WelcomeActivityClickListener(this, wel_private_pop, 0));
        private_agree_click.setOnClickListener(new WelcomeActivityClickListener(this, wel_private_pop, 1));
    }

    /**
     * Privacy is not saved on refusal, so the next zh-CN launch shows the popup again; the
     * activity finishes without starting another screen.
     */
    private void refusePrivacy(RelativeLayout wel_private_pop, View v) {
        Toast.makeText(getApplicationContext(), "您已拒绝相关协议", Toast.LENGTH_SHORT).show();
        wel_private_pop.setVisibility(View.GONE);
        WelcomeActivity.this.finish();
    }

    /**
     * Without a network the popup stays visible and nothing is saved, so the user can tap agree
     * again; with one, acceptance is stored before the popup is hidden and registration runs with
     * country "CN".
     */
    private void agreePrivacy(RelativeLayout wel_private_pop, View v) {
        if (!RxNetTool.isNetworkAvailable(getApplicationContext())) {
            ToastUtil.showShortToast("无网络，请确保网络连接正常");
        } else {
            PZInfoUtils.getInstance().saveInfo("Privacy", "true");
            wel_private_pop.setVisibility(View.INVISIBLE);
            Constants.User_country = "CN";
            PZInfoUtils.getInstance().saveInfo(Constants.country, "CN");
            join();
        }
    }

    /**
     * Registers with the current User_country and stored Language; success opens MainActivity,
     * failure opens HttpNodeActivity, and either way this activity finishes, so every caller of
     * join ends the welcome screen.
     */
    private void join() {
        PZHttpManager.getInstance().join(Constants.User_country, PZInfoUtils.getInstance().getInfo(Constants.Language, ""), new PZHttpCallBack() {
            @Override
            public void success(String data) {
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                WelcomeActivity.this.finish();
            }

            @Override
            public void fail(String errorMsg) {
                startActivity(new Intent(WelcomeActivity.this, HttpNodeActivity.class));
                WelcomeActivity.this.finish();
            }
        });
    }

    /**
     * Restores User_country from the store, which gives an empty string if no country was saved. A
     * login value of "2" sends the user to a login screen with extra model "1", PhoneActivity on
     * the China build and GoogleLogin otherwise; any other value, including the "1" written in
     * onCreate, goes to MainActivity.
     */
    private void openNextScreen() {
        Constants.User_country = PZInfoUtils.getInstance().getInfo(Constants.country, "");
        String login = PZInfoUtils.getInstance().getInfo(Constants.login, "");
        if ("2".equals(login)) {
            Intent intent;
            if (Constants.versions.equals("China")) {
                intent = new Intent(WelcomeActivity.this, PhoneActivity.class);
            } else {
                intent = new Intent(WelcomeActivity.this, GoogleLogin.class);
            }
            intent.putExtra("model", "1");
            startActivity(intent);
        } else {
            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        }
        WelcomeActivity.this.finish();
    }

    /**
     * Static bridges let listeners, lambdas and anonymous callbacks outside the instance reach the
     * private flow steps; each one just forwards to the matching instance method.
     */
    public static void onPrivacyRefused(WelcomeActivity activity, RelativeLayout wel_private_pop, View v) { activity.refusePrivacy(wel_private_pop, v); }
    public static void onPrivacyAgreed(WelcomeActivity activity, RelativeLayout wel_private_pop, View v) { activity.agreePrivacy(wel_private_pop, v); }
    public static void runLoginRedirect(WelcomeActivity activity) { activity.openNextScreen(); }
    public static void fallbackAndJoin(WelcomeActivity activity) { activity.fallbackCountryAndJoin(); }
    public static void joinFlow(WelcomeActivity activity) { activity.join(); }

    private boolean checkRootAndBlock() {
        boolean rooted = com.dalvetro.nebulabuds.utils.RootUtil.isDeviceRooted(this);
        if (!rooted) return false;
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(com.dalvetro.nebulabuds.R.string.root_block_title)
                .setMessage(com.dalvetro.nebulabuds.R.string.root_block_message)
                .setCancelable(false)
                .setPositiveButton(com.dalvetro.nebulabuds.R.string.root_block_ok,
                        (dialog, which) -> {
                            dialog.dismiss();
                            finish();
                        })
                .show();
        return true;
    }

    private void logSecurityAndRegionInfo() {
        com.dalvetro.nebulabuds.utils.RootUtil.isDeviceRooted(this);

        boolean gdpr = RegionUtil.isUserPossiblyInEuEea_Conservative(this);
        if (gdpr) {
            PZInfoUtils.getInstance().saveInfo(Constants.GDPRus, "1");
        } else {
            PZInfoUtils.getInstance().saveInfo(Constants.GDPRus, "0");
        }
        PZInfoUtils.getInstance().saveInfo(Constants.GDPRus, "1");

        if (PZInfoUtils.getInstance().getInfo(Constants.GDPRus, "").equals("1")) {
            Constants.ImgUrl = "https://fr.audio-cloud.example/budsImage/";
            PZInfoUtils.getInstance().saveInfo(Constants.RequestHeader, "https://fr.audio-cloud.example/api/");
        }
    }

    private void requestPublicIPAndCountry() {
        PublicIPHelper.getPublicIP(new PublicIPHelper.PublicIPCallback() {
            @Override
            public void onSuccess(String publicIp) {
                IPGeolocationHelper.isIPFromChina(publicIp, new IPGeolocationHelper.GeolocationCallback() {
                    @Override
                    public void onSuccess(String countryCode) {
                        Constants.User_country = countryCode;
                        PZInfoUtils.getInstance().saveInfo(Constants.country, Constants.User_country);
                        joinFlow(WelcomeActivity.this);
                    }

                    @Override
                    public void onFailure(String error) {
                        fallbackAndJoin(WelcomeActivity.this);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                fallbackAndJoin(WelcomeActivity.this);
            }
        });
    }

    /**
     * Fallback when the public IP or its country cannot be found: the country code of the device's
     * default locale, for example "DE" for de_DE, becomes User_country and is stored before join
     * runs.
     */
    private void fallbackCountryAndJoin() {
        Constants.User_country = Locale.getDefault().getCountry();
        PZInfoUtils.getInstance().saveInfo(Constants.country, Constants.User_country);
        join();
    }

    private void getLocation() {
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locationManager == null) return;
        List<String> providers = locationManager.getProviders(true);
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestLastLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            }, LOCATION_CODE);
        }
    }

    /**
     * Uses the cached fix when the provider has one and hands it to LocationUtils.getAddress;
     * otherwise it registers locationListener with a 3000 ms minimum interval and 1 metre minimum
     * distance, which onDestroy later removes.
     */
    private void requestLastLocation() {
        if (locationManager == null || locationProvider == null) return;
        android.location.Location location = locationManager.getLastKnownLocation(locationProvider);
        if (location != null) {
            // Casting truncates toward zero, so a longitude of -73.98 becomes -73 and a latitude
            // of 40.75 becomes 40.
            int longitude = (int) location.getLongitude();
            int latitude = (int) location.getLatitude();
            String mlongitude = String.valueOf(longitude);
            String Latitude = String.valueOf(latitude);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHH", Locale.getDefault());
            String date = simpleDateFormat.format(new Date());
            LocationUtils.getAddress(WelcomeActivity.this, location);
        } else {
            locationManager.requestLocationUpdates(locationProvider, 3000, 1, locationListener);
        }
    }

    /**
     * Caches the raw response under helpAudio2 only when its code field is "1"; a non-JSON body or
     * a missing code throws JSONException, which is swallowed, and a failed request is ignored, so
     * any earlier cached value remains.
     */
    private void requestHelpAudio() {
        PZHttpManager.getInstance().v2HelpAudio(
                PZInfoUtils.getInstance().getInfo(Constants.Language, ""),
                new PZHttpCallBack() {
                    @Override
                    public void success(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            String code = object.getString("code");
                            if ("1".equals(code)) {
                                PZInfoUtils.getInstance().saveInfo(Constants.helpAudio2, data);
                            }
                        } catch (JSONException ignore) {
                        }
                    }

                    @Override
                    public void fail(String errorMsg) {
                    }
                }
        );
    }

    /**
     * Tears down the shared tip window and stops location updates; errors from removeUpdates are
     * swallowed so onDestroy still completes.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BleShowTipWindow.getInstance().BleDestroyTipWindow();
        if (locationManager != null && locationListener != null) {
            try {
                locationManager.removeUpdates(locationListener);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Only LOCATION_CODE is handled. Both fine and coarse permission must be granted, which needs
     * at least two results; anything else, including a cancelled request with empty arrays,
     * finishes the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_CODE) {
            if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                try {
                    // After a grant the provider is chosen again with network preferred over GPS,
                    // the reverse of getLocation; if neither is enabled the earlier provider is
                    // kept, and a SecurityException from these calls is ignored.
                    List<String> providers = locationManager.getProviders(true);
                    if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                        locationProvider = LocationManager.NETWORK_PROVIDER;
                    } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                        locationProvider = LocationManager.GPS_PROVIDER;
                    }
                    requestLastLocation();
                } catch (SecurityException ignore) {
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Receives the updates registered by requestLastLocation; it is held in a field so onDestroy
     * can pass the same instance to removeUpdates.
     */
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull android.location.Location location) {
            int longitude = (int) location.getLongitude();
            int latitude = (int) location.getLatitude();
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
        }

        @Override
        public void onProviderEnabled(String s) {
        }

        @Override
        public void onProviderDisabled(String s) {
        }
    };
}
