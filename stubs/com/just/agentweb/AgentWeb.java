// Stand-in for AgentWeb (library not served): puts a plain android.webkit.WebView into the given parent and loads the URL.
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AgentWeb {
    private final WebView webView;
    private final WebCreator webCreator;
    private final JsInterfaceHolder jsInterfaceHolder;
    private final JsAccessEntrace jsAccessEntrace;

    private AgentWeb(WebView webView) {
        this.webView = webView;
        this.webCreator = new WebCreator(webView);
        this.jsInterfaceHolder = new JsInterfaceHolder(webView);
        this.jsAccessEntrace = new JsAccessEntrace(webView);
    }

    public static AgentBuilder with(Activity activity) { return new AgentBuilder(activity); }

    public WebCreator getWebCreator() { return webCreator; }
    public JsInterfaceHolder getJsInterfaceHolder() { return jsInterfaceHolder; }
    public JsAccessEntrace getJsAccessEntrace() { return jsAccessEntrace; }

    /**
     * Only walks back in the WebView history; AgentWeb's back() goes through its event handler,
     * which first leaves a full-screen video.
     */
    public boolean back() {
        if (webView.canGoBack()) { webView.goBack(); return true; }
        return false;
    }

    public void destroy() {
        if (webView.getParent() instanceof ViewGroup) ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
    }

    public static class AgentBuilder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        int index = -1;
        WebView webView;

        AgentBuilder(Activity activity) { this.activity = activity; }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            this.parent = parent;
            this.layoutParams = lp;
            return new IndicatorBuilder(this);
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams lp) {
            this.index = index;
            return setAgentWebParent(parent, lp);
        }
    }

    public static class IndicatorBuilder {
        private final AgentBuilder b;
        IndicatorBuilder(AgentBuilder b) { this.b = b; }
        public CommonBuilder closeIndicator() { return new CommonBuilder(b); }
    }

    public static class CommonBuilder {
        private final AgentBuilder b;
        CommonBuilder(AgentBuilder b) { this.b = b; }
        public CommonBuilder setWebView(WebView webView) { b.webView = webView; return this; }
        public PreAgentWeb createAgentWeb() { return new PreAgentWeb(b); }
    }

    public static class PreAgentWeb {
        private final AgentBuilder b;
        private AgentWeb agentWeb;
        PreAgentWeb(AgentBuilder b) { this.b = b; }

        /** Creates the WebView (or takes the given one), turns JavaScript on and adds it to the parent. */
        public PreAgentWeb ready() {
            if (agentWeb != null) return this;
            WebView wv = b.webView != null ? b.webView : new WebView(b.activity);
            WebSettings s = wv.getSettings();
            s.setJavaScriptEnabled(true);
            s.setDomStorageEnabled(true);
            // Only a plain WebViewClient is set, with no WebChromeClient, no progress indicator
            // and no settings beyond the two above; AgentWeb itself installs its own default web
            // and chrome clients and a fuller set of settings.
            wv.setWebViewClient(new WebViewClient());
            if (b.parent != null && wv.getParent() == null) {
                ViewGroup.LayoutParams lp = b.layoutParams != null ? b.layoutParams
                        : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (b.index >= 0) b.parent.addView(wv, b.index, lp); else b.parent.addView(wv, lp);
            }
            agentWeb = new AgentWeb(wv);
            return this;
        }

        /** Loads {@code url} (nothing when null or empty). */
        public AgentWeb go(String url) {
            ready();
            if (url != null && !url.isEmpty()) agentWeb.webView.loadUrl(url);
            return agentWeb;
        }

        public AgentWeb get() { ready(); return agentWeb; }
    }
}
