/*
 * Shows one vendor web page (privacy policy, user agreement or handbook) in a WebView, choosing
 * its URL from the stored language and GDPR flag. onCreate inflates the layout, setupWebView
 * configures the WebView and its clients, and loadContent picks a UrlBuilder from the intent
 * extra, builds the URL and loads it only if isUrlSafe accepts it. The same isUrlSafe check gates
 * later navigations in shouldOverrideUrlLoading, while the client callbacks drive the progress bar
 * and report failures in a Snackbar. onDestroy tears the WebView down and then reapplies the
 * stored language locale.
 */
package com.dalvetro.nebulabuds.activity

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.snackbar.Snackbar
import com.dalvetro.nebulabuds.databinding.ActivityWebBinding
import com.dalvetro.nebulabuds.tool.Utils.Constants
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils
import java.util.Locale

class WebActivity : BaseActivity() {
    private lateinit var binding: ActivityWebBinding
    /**
     * Set in setupWebView and cleared in onDestroy; it is nullable, so calls made through it, such
     * as in onBackPressed and loadContent, do nothing while it is null.
     */
    private var webView: WebView? = null

    companion object {
        private const val DOMAIN_FR = "https://fr.vendor.example"
        private const val DOMAIN_BUDS = "https://home.vendor.example"
        private const val DOMAIN_US = "https://us.vendor.example"
        /**
         * Exact host names accepted by isUrlSafe; they match the hosts of the three DOMAIN
         * constants, so a new domain must be added here too or its pages are rejected.
         */
        private val ALLOWED_DOMAINS = setOf(
            "fr.vendor.example",
            "home.vendor.example",
            "us.vendor.example"
        )
        /**
         * Intent extra key whose value selects the page; the three PAGE_TYPE values map to
         * Privacy, UserAgreement and Handbook in loadContent.
         */
        private const val EXTRA_PAGE_TYPE = "name"
        private const val PAGE_TYPE_PRIVACY = "1"
        private const val PAGE_TYPE_USER_AGREEMENT = "2"
        private const val PAGE_TYPE_HANDBOOK = "3"
    }

    /**
     * Each object maps the stored language string and GDPR flag to a page URL; loadContent checks
     * the result with isUrlSafe before loading it.
     */
    sealed class UrlBuilder {
        abstract fun build(lang: String, isGdpr: Boolean): String

        object Privacy : UrlBuilder() {
            override fun build(lang: String, isGdpr: Boolean): String {
                // GDPR users get the French domain with a lang query from getLanguageCode, so lang
                // "fr_FR" gives ?lang=fr-FR; other users get a zh-CN or en-US static page on the
                // home domain.
                return if (isGdpr) {
                    "$DOMAIN_FR/#/home?lang=${getLanguageCode(lang)}"
                } else {
                    "$DOMAIN_BUDS/private/${if (isChinese(lang)) "zh-CN" else "en-US"}.html"
                }
            }
        }

        object UserAgreement : UrlBuilder() {
            override fun build(lang: String, isGdpr: Boolean): String {
                return "$DOMAIN_BUDS/private/user_zh-CN.html"
            }
        }

        object Handbook : UrlBuilder() {
            override fun build(lang: String, isGdpr: Boolean): String {
                // Under GDPR, German is checked before Chinese, so lang "de" yields
                // .../handbook/handbook_de/indexDe.html; without GDPR, Chinese stays on the home
                // domain and every other language goes to the US domain.
                return if (isGdpr) {
                    "$DOMAIN_FR/handbook/${
                        when {
                            lang.contains("de", true) -> "handbook_de/indexDe"
                            isChinese(lang) -> "handbook_zh/index"
                            else -> "handbook_en/indexEn"
                        }
                    }.html"
                } else {
                    if (isChinese(lang)) "$DOMAIN_BUDS/handbook/index.html"
                    else "$DOMAIN_US/handbook/indexEn.html"
                }
            }
        }
    }

    private fun changeAppLanguage(locale: Locale) {
        val config = resources.configuration.apply {
            setLocale(locale)
        }
        // Applies the changed configuration to this activity's resources, using display metrics
        // from a context built with that configuration.
        createConfigurationContext(config).let {
            resources.updateConfiguration(config, it.resources.displayMetrics)
        }

        if (Constants.versions == "Google") {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    private fun configureSettings(settings: WebSettings) {
        settings.apply {
            // JavaScript and DOM storage stay on, while file and content URL access are all turned
            // off.
            javaScriptEnabled = true
            domStorageEnabled = true
            setAllowFileAccess(false)
            setAllowContentAccess(false)
            setAllowFileAccessFromFileURLs(false)
            setAllowUniversalAccessFromFileURLs(false)
            cacheMode = WebSettings.LOAD_DEFAULT
            databaseEnabled = true
            // Wide viewport plus overview mode fit the page width to the screen; pinch zoom works,
            // but no on-screen zoom buttons are drawn.
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
        }
    }

    private fun createWebChromeClient() = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            with(binding.progressBar) {
                // At 100 the bar is hidden; smaller values show it and set its progress, alongside
                // the show and hide in onPageStarted and onPageFinished.
                if (newProgress == 100) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    progress = newProgress
                }
            }
        }
    }

    private fun createWebViewClient() = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            binding.progressBar.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.progressBar.visibility = View.GONE
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // Only main-frame failures are reported; errors on images, scripts or subframes go to
            // super and are otherwise ignored.
            if (request?.isForMainFrame == true) {
                showError("加载失败: ${error?.description}")
            }
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            if (request?.isForMainFrame == true) {
                showError("HTTP 错误: ${errorResponse?.statusCode}")
            }
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // Cancelling refuses the connection, so a page with a certificate error never loads.
            handler?.cancel()
            showError("SSL 证书错误")
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Returning false lets the WebView follow the link, and true blocks it; a request
            // without a URL is blocked.
            val url = request?.url?.toString() ?: return true
            return if (isUrlSafe(url)) {
                false
            } else {
                showError("不允许加载此 URL")
                true
            }
        }
    }

    private fun loadContent() {
        // A missing or empty extra closes the activity, while an unrecognised non-empty value
        // falls back to the handbook below.
        val pageType = intent.getStringExtra(EXTRA_PAGE_TYPE)
            ?.takeIf { it.isNotEmpty() } ?: run {
            showError("页面类型无效")
            finish()
            return
        }

        val lang = PZInfoUtils.getInstance().getInfo(Constants.Language, "")

        // Only the exact stored string "1" counts as GDPR; anything else, including the empty
        // default, selects the non-GDPR URLs.
        val isGdpr =
            PZInfoUtils.getInstance().getInfo(Constants.GDPRus, "") == "1"
        val builder = when (pageType) {
            PAGE_TYPE_PRIVACY -> UrlBuilder.Privacy
            PAGE_TYPE_USER_AGREEMENT -> UrlBuilder.UserAgreement
            PAGE_TYPE_HANDBOOK -> UrlBuilder.Handbook
            else -> UrlBuilder.Handbook
        }

        builder.build(lang!!, isGdpr).also { url ->
            if (isUrlSafe(url)) {
                webView?.loadUrl(url)
            } else {
                showError("无效的 URL")
                finish()
            }
        }
    }

    private fun isUrlSafe(url: String): Boolean {
        return try {
            val uri = Uri.parse(url)
            // Scheme and host must match exactly, so http links or subdomains of an allowed host
            // are rejected; an exception while parsing also counts as unsafe.
            uri.scheme == "https" && uri.host in ALLOWED_DOMAINS
        } catch (e: Exception) {
            false
        }
    }

    private fun showError(message: String) =
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()

    /**
     * Reapplies the locale for the stored language code to the app resources as the activity
     * closes.
     */
    private fun restoreLanguage() {
        val currentLanguage = PZInfoUtils.getInstance().getInfo(Constants.Language, "")
        val locale = PZInfoUtils.getInstance().getLocaleFromCode(currentLanguage)
        changeAppLanguage(locale!!)
    }

    private fun setupWebView() = binding.webView.run {
        webView = this
        configureSettings(settings)
        webViewClient = createWebViewClient()
        webChromeClient = createWebChromeClient()
    }

    override fun onBackPressed() {
        // Back steps through page history first and closes the activity only when there is no
        // history left.
        if (webView?.canGoBack() == true) webView?.goBack() else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // setupWebView must run first, because loadContent loads through the webView field, which
        // stays null until then.
        setupWebView()
        loadContent()
    }

    override fun onDestroy() {
        webView?.apply {
            // Blanks the page and clears history and cache before pausing and destroying;
            // afterwards the field is nulled, so no later call reaches the destroyed WebView.
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            clearHistory()
            clearCache(true)
            onPause()
            removeAllViews()
            destroy()
        }
        webView = null
        restoreLanguage()
        super.onDestroy()
    }
}

/**
 * Case-insensitive substring test, so any code containing zh or yue counts as Chinese.
 */
private fun isChinese(lang: String): Boolean = lang.contains("zh", true) || lang.contains("yue", true)

/**
 * Each branch is a substring test on the lowercased string, tried in order, and the first match
 * wins; for example "zh-CN" fails every earlier test and reaches the Chinese branch, returning
 * zh-CN, and a string that matches nothing gives en-US.
 */
private fun getLanguageCode(lang: String): String = when {
    lang.lowercase().let { it.contains("de") || it.contains("at") } -> "de-DE"
    lang.lowercase().contains("fr") -> "fr-FR"
    lang.lowercase().contains("nl") -> "nl-NL"
    lang.lowercase().let { it.contains("dk") || it.contains("da") } -> "da-DK"
    lang.lowercase().contains("fi") -> "fi-FI"
    lang.lowercase().contains("is") -> "is-IS"
    lang.lowercase().let { it.contains("no") || it.contains("nb") } -> "nb-NO"
    lang.lowercase().let { it.contains("se") || it.contains("sv") } -> "sv-SE"
    lang.lowercase().contains("hr") -> "hr-HR"
    lang.lowercase().let { it.contains("el") || it.contains("gr") } -> "el-GR"
    lang.lowercase().contains("it") -> "it-IT"
    lang.lowercase().contains("mt") -> "mt-MT"
    lang.lowercase().contains("mk") -> "mk-MK"
    lang.lowercase().contains("pt") -> "pt-PT"
    lang.lowercase().let { it.contains("rs") || it.contains("sr") } -> "sr-RS"
    lang.lowercase().contains("si") -> "sl-SI"
    lang.lowercase().contains("es") -> "es-ES"
    lang.lowercase().contains("bg") -> "bg-BG"
    lang.lowercase().let { it.contains("cz") || it.contains("cs") } -> "cs-CZ"
    lang.lowercase().contains("hu") -> "hu-HU"
    lang.lowercase().contains("pl") -> "pl-PL"
    lang.lowercase().contains("ro") -> "ro-RO"
    lang.lowercase().contains("ru") -> "ru-RU"
    lang.lowercase().contains("sk") -> "sk-SK"
    lang.lowercase().let { it.contains("ua") || it.contains("uk") } -> "uk-UA"
    lang.lowercase().contains("tr") -> "tr-TR"
    isChinese(lang.lowercase()) -> "zh-CN"
    lang.lowercase().let { it.contains("gb") || it.contains("uk") } -> "en-GB"
    lang.lowercase().contains("ie") -> "ga-IE"
    else -> "en-US"
}
