/*
 * Holds one of several unrelated helpers chosen by a kind code, and the meaning of value and flag
 * depends on how the instance was set up. value may be a main-thread Handler for deferred
 * recycling, a name-to-handler map filled by register, a web agent wired once by setUpWebView, the
 * application context for the beep, an event transport for billing logs, or a message string. Only
 * toString checks the kind. The other methods cast value directly, so each works only on an
 * instance whose value holds the type it expects.
 */
package app.handler;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.d0_2;
import com.bumptech.glide.load.engine.g0_2;
import com.google.android.datatransport.Priority;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.internal.play_billing.zzlk;
import com.google.common.reflect.x_2;
import com.google.zxing.client.android.R$raw;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.just.agentweb.AgentWeb$SecurityType;
import com.just.agentweb.JsInterfaceObjectException;
import com.just.agentweb.WebIndicator;
import com.just.agentweb.a0_2;
import com.just.agentweb.b0_2;
import com.just.agentweb.s_2;
import com.dalvetro.nebulabuds.activity.BaseActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

import c4.TransportEvent;
import f4.EventTransport;
import app.network2.ObjectHolder;
import rd.FilePath;
import ui.DispatchHolder;

public final class WebViewManager {

    public final int kind;
    /**
     * Its meaning depends on use. For the web agent, true means already wired. For recycling, it
     * means a recycle is in progress. For billing, it means initialization failed. For kind 6, it
     * is the success state.
     */
    public boolean flag;
    public Object value;

    /**
     * Leaves value null, so value must be assigned before any method that casts it is called.
     */
    public WebViewManager(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public WebViewManager(com.google.zxing.oned.rss.expanded.decoders.i_2 decoder, boolean flag) {
        this.kind = 4;
        this.flag = flag;
        this.value = decoder;
    }

    /**
     * Kind 3 stores the application context, which playBeep uses to open the raw beep resource;
     * flag starts true.
     */
    public WebViewManager(CaptureActivity captureActivity) {
        this.kind = 3;
        this.flag = true;
        captureActivity.setVolumeControlStream(3);
        this.value = captureActivity.getApplicationContext();
    }

    /**
     * Kind 2 gets a main-looper Handler used by recycle, kind 6 starts unsuccessful with an empty
     * message, and any other kind gets a small HashMap for register.
     */
    public WebViewManager(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                this.value = new Handler(Looper.getMainLooper(), new g0_2(0));
                return;
            case 6:
                this.flag = false;
                this.value = "";
                return;
            default:
                this.value = new HashMap(2);
                return;
        }
    }

    /**
     * The first handler registered for a key wins, and later claims are ignored. For example,
     * registering A with keys x and y, then B with y and z, maps x and y to A and z to B.
     */
    public void register(ChainHandler chainHandler) {
        for (String key : chainHandler.getKeys()) {
            HashMap map = (HashMap) this.value;
            if (!map.containsKey(key)) {
                map.put(key, chainHandler);
            }
        }
    }

    /**
     * Wires the agent on first use, then makes sure a header map exists for the page's origin and
     * applies it to the URL loader. The indicator is called only when the page address is
     * non-empty and both the holder and its indicator are present.
     */
    public com.just.agentweb.e getAgent() {
        if (!this.flag) {
            setUpWebView();
        }
        com.just.agentweb.e agent = (com.just.agentweb.e) this.value;
        FilePath urlLoader = agent.k;
        ObjectHolder headerHolder = (ObjectHolder) urlLoader.value;
        // Header maps are kept per "scheme://authority" origin.
        String origin;
        if (TextUtils.isEmpty("file:///android_asset/markmap.html")) {
            origin = "file:///android_asset/markmap.html";
        } else {
            Uri uri = Uri.parse("file:///android_asset/markmap.html");
            origin = uri.getScheme() + "://" + uri.getAuthority();
        }
        Map headersByOrigin = (ArrayMap) headerHolder.value;
        Map headers;
        // The per-origin map is created once and stored, so headers added to it persist across
        // calls.
        if (headersByOrigin.get(origin) == null) {
            headers = new ArrayMap<>();
            headersByOrigin.put(origin, headers);
        } else {
            headers = (Map) headersByOrigin.get(origin);
        }
        urlLoader.applyHeaders(headers);
        if (!TextUtils.isEmpty("file:///android_asset/markmap.html")) {
            DispatchHolder indicatorHolder = agent.e;
            if (indicatorHolder != null) {
                WebIndicator indicator = (WebIndicator) indicatorHolder.value;
                if (indicator != null) {
                    indicator.a();
                }
            }
        }
        return agent;
    }

    /**
     * Plays the bundled beep at a tenth of full volume on both channels, and prepare blocks until
     * the data is ready. If any step in the try throws IOException, the player is reset and
     * released.
     */
    public void playBeep() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(2).build());
        mediaPlayer.setOnCompletionListener(new com.google.zxing.client.android.b());
        mediaPlayer.setOnErrorListener(new com.google.zxing.client.android.c_2(0));
        try {
            AssetFileDescriptor descriptor = ((Context) this.value).getResources().openRawResourceFd(R$raw.zxing_beep);
            try {
                mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            } finally {
                descriptor.close();
            }
            mediaPlayer.setVolume(0.1f, 0.1f);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            mediaPlayer.reset();
            mediaPlayer.release();
        }
    }

    /**
     * Runs once: flag turns true only at the end of the block, so later calls and later getAgent
     * calls skip the wiring. Pieces that are missing (settings, interface holder, indicator
     * holder, helper) are created and stored on the agent, while pieces supplied beforehand are
     * kept.
     */
    public void setUpWebView() {
        if (!this.flag) {
            com.just.agentweb.e agent = (com.just.agentweb.e) this.value;
            agent.a.getApplicationContext();
            String tag = com.just.agentweb.g.a;
            synchronized (com.just.agentweb.g.class) {
                if (!com.just.agentweb.g.c) {
                    com.just.agentweb.g.c = true;
                }
            }
            FilePath settings = agent.c;
            if (settings == null) {
                settings = new FilePath(11, false);
                agent.c = settings;
            }
            settings.value = agent;
            if (agent.g == null) {
                agent.g = settings;
            }
            settings.setup(agent.b.h);
            if (agent.p == null) {
                b0_2 webCreator = agent.b;
                AgentWeb$SecurityType securityType = agent.i;
                x_2 interfaceHolder = new x_2(7);
                interfaceHolder.b_3 = securityType;
                interfaceHolder.c = webCreator;
                interfaceHolder.d_3 = webCreator.h;
                agent.p = interfaceHolder;
            }
            agent.f.size();
            // Each entry must pass the holder's check before it is added as a JavaScript interface
            // under its key. The first rejected object throws JsInterfaceObjectException, which
            // leaves earlier entries added and flag still false.
            if (agent.f != null && !agent.f.isEmpty()) {
                x_2 interfaceHolder = agent.p;
                Map<String, Object> interfaces = agent.f;
                if (((AgentWeb$SecurityType) interfaceHolder.b_3) == AgentWeb$SecurityType.STRICT_CHECK) {
                    int level = ((b0_2) interfaceHolder.c).j;
                }
                for (Map.Entry<String, Object> entry : interfaces.entrySet()) {
                    Object value = entry.getValue();
                    if (interfaceHolder.n(value)) {
                        String key = entry.getKey();
                        Objects.toString(value);
                        String entryTag = com.just.agentweb.g.a;
                        ((WebView) interfaceHolder.d_3).addJavascriptInterface(value, key);
                    } else {
                        throw new JsInterfaceObjectException("This object has not offer method javascript to call ,please check addJavascriptInterface annotation was be added");
                    }
                }
            }
            FilePath client = agent.g;
            if (client != null) {
                WebView webView = agent.b.h;
                BaseActivity activity = ((com.just.agentweb.e) client.value).a;
                webView.setDownloadListener(new s_2(activity, webView));
                FilePath chromeClientHost = agent.g;
                b0_2 webCreator = agent.b;
                WebView chromeWebView = webCreator.h;
                DispatchHolder indicatorHolder = agent.e;
                // An indicator holder is built from the web creator only when none was supplied;
                // it is stored back so getAgent can reach it.
                if (indicatorHolder == null) {
                    indicatorHolder = new DispatchHolder(6);
                    indicatorHolder.value = webCreator.g_2;
                }
                agent.e = indicatorHolder;
                com.bytedance.common.wschannel.heartbeat.a_2 webHelper = agent.l;
                BaseActivity hostActivity = agent.a;
                if (webHelper == null) {
                    WebView helperWebView = webCreator.h;
                    webHelper = new com.bytedance.common.wschannel.heartbeat.a_2();
                    webHelper.c = null;
                    webHelper.d = null;
                    webHelper.e = null;
                    webHelper.a = hostActivity;
                    webHelper.b = helperWebView;
                    webHelper.c = new HashSet<>();
                }
                agent.l = webHelper;
                WebView chromeTargetView = webCreator.h;
                com.just.agentweb.n_2 chromeClient = new com.just.agentweb.n_2();
                chromeClient.b = null;
                chromeClient.f = null;
                chromeClient.g_2 = null;
                chromeClient.h = null;
                chromeClient.j = new org.chromium.a_2(chromeClient, 7);
                chromeClient.i = indicatorHolder;
                chromeClient.c = false;
                chromeClient.b = new WeakReference<>(hostActivity);
                chromeClient.d_3 = webHelper;
                chromeClient.e = chromeTargetView;
                com.just.agentweb.a_2 chromeAgent = com.just.agentweb.d.f(chromeTargetView);
                chromeClient.h = new WeakReference<>(chromeAgent);
                String chromeTag = com.just.agentweb.g.a;
                chromeClientHost.getClass();
                chromeWebView.setWebChromeClient(chromeClient);
                FilePath viewClientHost = agent.g;
                WebView clientWebView = agent.b.h;
                a0_2 viewClient = new a0_2();
                viewClient.b = null;
                viewClient.c = true;
                viewClient.d = 250;
                viewClient.e = true;
                viewClient.f = null;
                viewClient.h = null;
                viewClient.j = new HashSet<>();
                viewClient.k = new HashSet<>();
                viewClient.g_2 = clientWebView;
                BaseActivity clientActivity = agent.a;
                viewClient.b = new WeakReference<>(clientActivity);
                viewClient.c = agent.m;
                com.just.agentweb.a_2 clientAgent = com.just.agentweb.d.f(clientWebView);
                viewClient.f = new WeakReference<>(clientAgent);
                viewClient.e = agent.n;
                // A non-positive timeout falls back to 250: agent.o of 0 gives 250, and 500 gives
                // 500.
                int timeout = agent.o;
                if (timeout <= 0) {
                    viewClient.d = 250;
                } else {
                    viewClient.d = timeout;
                }
                viewClientHost.getClass();
                clientWebView.setWebViewClient(viewClient);
            }
            this.flag = true;
        }
    }

    /**
     * Recycles directly only when no recycle is running and deferral was not asked for. flag stays
     * raised during resource.recycle(), so a recycle triggered from inside it is posted as message
     * 1 to the main-thread Handler instead of nesting. Java monitors are reentrant, so that nested
     * call still enters this synchronized method and sees flag true.
     */
    public synchronized void recycle(d0_2 resource, boolean deferred) {
        if (!this.flag && !deferred) {
            this.flag = true;
            resource.recycle();
            this.flag = false;
        } else {
            ((Handler) this.value).obtainMessage(1, resource).sendToTarget();
        }
    }

    /**
     * A true flag drops the entry with a log line. Any Throwable from send is caught and logged,
     * so send failures do not reach the caller.
     */
    public void logBillingEvent(zzlk entry) {
        if (this.flag) {
            zze.zzl("BillingLogger", "Skipping logging since initialization failed.");
            return;
        }
        try {
            ((EventTransport) this.value).send(new TransportEvent(entry, Priority.DEFAULT));
        } catch (Throwable e) {
            zze.zzl("BillingLogger", "logging failed.");
        }
    }

    @Override // java.lang.Object
    public String toString() {
        // Kind 6 renders its success flag and message; for example, new WebViewManager(6) starts
        // with false and an empty message. Other kinds use Object's default text.
        switch (this.kind) {
            case 6:
                StringBuilder sb = new StringBuilder("Response{isSuccess=");
                sb.append(this.flag);
                sb.append(", errMsg='");
                return android.support.v4.media.a_2.s(sb, (String) this.value, "'}");
            default:
                return super.toString();
        }
    }
}
