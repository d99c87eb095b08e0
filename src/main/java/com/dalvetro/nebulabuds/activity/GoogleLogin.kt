/*
 * Runs the account sign-in screen: an email login that uses a verification code, Google and
 * Twitter sign-in, and a privacy-policy dialog, with an age prompt first when the stored GDPRus
 * flag is "1". The email path goes from FrSendEmail and a 30-second button countdown to
 * FrEmailLogin and handleLoginResponse. That handler shows an error, starts a lock countdown from
 * the server's ttl, or stores userid and deviceid and calls login. Both social paths pass a
 * provider id to subLogin and then performFinalLogin. Each successful path saves the login flag,
 * calls auth and finishes, opening MainActivity only when model is "1".
 */
package com.dalvetro.nebulabuds.activity

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.OAuthProvider
import com.dalvetro.nebulabuds.R
import com.dalvetro.nebulabuds.activity.main.MainActivity
import com.dalvetro.nebulabuds.activity.main.MainUtils
import com.dalvetro.nebulabuds.databinding.ActivityGoogleLoginBinding
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager
import com.dalvetro.nebulabuds.tool.RxTool.RxNetTool
import com.dalvetro.nebulabuds.tool.Utils.Constants
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil
import com.dalvetro.nebulabuds.tool.constants.Event

import java.util.Objects

import org.json.JSONException
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus

/**
 * The binding is assigned in onCreate before initViews and initEvents run. Every later handler
 * reaches the views through that binding, and the three timers and dialogs are kept as fields so
 * cleanupResources can stop them in onDestroy.
 */
class GoogleLogin : BaseActivity() {
    companion object {
        /**
         * The same constant is used twice: as the ID-token audience requested in initViews, and as
         * the client id sent with the token to the server in googleAuth.
         */
        private const val GOOGLE_CLIENT_ID =
            "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com"

        // 倒计时时长（毫秒）
        private const val COUNTDOWN_DURATION = 30 * 1000L

        // 倒计时间隔（毫秒）
        private const val COUNTDOWN_INTERVAL = 1000L

        /**
         * These are compared with the "code" string of the JSON replies. CODE_SUCCESS serves both
         * the send-code and the login replies, CODE_EMAIL_LIMIT is read only by
         * handleVerificationResponse, and the remaining two only by handleLoginResponse.
         * googleAuth and subLogin compare against a literal "1" instead.
         */
        private const val CODE_SUCCESS = "1"           // 成功
        private const val CODE_EMAIL_LIMIT = "-3"      // 邮箱限制
        private const val CODE_INVALID_CODE = "-4"     // 验证码无效
        /**
         * A reply with this code carries a "ttl" field, which handleAccountLocked reads as the
         * lock length in seconds.
         */
        private const val CODE_LOCKED = "-5"
        /**
         * Ties the startActivityForResult call in signInWithGoogle to its branch in
         * onActivityResult.
         */
        private const val RC_SIGN_IN = 123
    }

    /**
     * Holds the last privacy dialog built. showPrivateViews checks isShowing so that a second tap
     * does not stack a new dialog, and cleanupResources finds the WebView through it.
     */
    private var privacyDialog: Dialog? = null
    /**
     * Kept apart from countDownTimer so the account-lock countdown and the send-code countdown can
     * run at the same time. startLockCountDown replaces it on each lock reply.
     */
    private var lockTimer: CountDownTimer? = null
    // "1" (or no extra) opens MainActivity after login; callers send "2" to come back to them.
    private val model by lazy { intent.getStringExtra("model") ?: "1" }

    /**
     * Assigned in onCreate before anything else touches it; an access before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityGoogleLoginBinding

    // Google SignIn 客户端
    private lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Created once in initViews and started again for each code request.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Set only by switchTab: true for the login tab, false for the register tab.
     */
    private var isLoginMode = true
    /**
     * Builds the Google client so that it asks for the email and an ID token for GOOGLE_CLIENT_ID.
     * Also builds the 30-second timer, ticking each second, that drives the send-code button
     * label.
     */
    private fun initViews() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(GOOGLE_CLIENT_ID)
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)

        countDownTimer = object : CountDownTimer(COUNTDOWN_DURATION, COUNTDOWN_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds left; integer division truncates, so 29,400 ms remaining
                // displays "29".
                binding.btnSendCode.text = (millisUntilFinished / 1000).toString()
            }

            override fun onFinish() {
                // Turns the button back on after sendVerificationCode disabled it and restores its
                // label. A new code can therefore be requested only after the full 30 seconds.
                binding.btnSendCode.isEnabled = true
                binding.btnSendCode.text = getString(R.string.main_login_send_code)
            }
        }

    }


    /**
     * Registers all click handlers once from onCreate. The handlers later use the
     * googleSignInClient and countDownTimer that initViews set up just before.
     */
    private fun initEvents() {
        setupTabSwitching()
        setupEmailVerification()
        setupLogin()
        setupSocialLogin()
        setupPrivacyLinks()
    }

    private fun setupTabSwitching() {
        binding.tabLogin.setOnClickListener { switchTab(true) }
        binding.tabRegister.setOnClickListener { switchTab(false) }
    }

    /**
     * Gives the chosen tab the bg_video background and dark text, strips the other tab's
     * background and greys its text, and relabels the submit button. The email and code fields
     * keep what was typed.
     */
    private fun switchTab(isLogin: Boolean) {
        isLoginMode = isLogin
        if (isLogin) {
            binding.tabLogin.setBackgroundResource(R.drawable.bg_video)
            binding.tabLogin.setTextColor(Color.parseColor("#0A0A0A"))

            binding.tabRegister.background = null
            binding.tabRegister.setTextColor(Color.parseColor("#7A7A7A"))

            binding.btnLogin.text = getString(R.string.main_mine_user_log)
        } else {
            binding.tabRegister.setBackgroundResource(R.drawable.bg_video)
            binding.tabRegister.setTextColor(Color.parseColor("#0A0A0A"))

            binding.tabLogin.background = null
            binding.tabLogin.setTextColor(Color.parseColor("#7A7A7A"))

            binding.btnLogin.text = getString(R.string.google_login_x2)
        }
    }

    private fun setupEmailVerification() {
        binding.btnSendCode.setOnClickListener {
            // MainUtils.isClickAllowed filters repeated taps before any validation.
            if (!MainUtils.isClickAllowed()) return@setOnClickListener
            val email = binding.etEmail.text.toString().trim()
            // The email is trimmed first, so input made only of spaces counts as empty. No format
            // check is made here.
            if (email.isEmpty()) {
                showToast(R.string.google_login_5)
                return@setOnClickListener
            }
            sendVerificationCode(email)
        }
    }

    private fun sendVerificationCode(email: String) {
        // The button is disabled and the countdown started before the request goes out. The button
        // therefore stays locked for the full countdown even when the request fails.
        binding.btnSendCode.isEnabled = false
        countDownTimer?.start()

        // Maps the stored app language to one of three codes for the email endpoint. "de-AT" gives
        // "de", "yue" or "zh-TW" gives "zh", and any other value, such as "fr", falls back to
        // "en".
        val language = PZInfoUtils.getInstance().getInfo(Constants.Language, "")
        val languageCode = when {
            language.startsWith("de") -> "de"
            language.startsWith("zh") || language.startsWith("yue") -> "zh"
            else -> "en"
        }

        // A transport failure only shows a toast. A reply body goes to handleVerificationResponse,
        // which reads its code.
        PZHttpManager.getInstance().FrSendEmail(email, languageCode, object : PZHttpCallBack {
            override fun fail(errMsg: String) {
                showToast(R.string.main_login_send_code_defeated)
            }

            override fun success(sucMsg: String) {
                handleVerificationResponse(sucMsg)
            }
        })
    }

    /**
     * Dispatches on the reply's "code": CODE_SUCCESS starts the countdown, CODE_EMAIL_LIMIT shows
     * the limit toast, and any other code shows the send-failed toast.
     */
    private fun handleVerificationResponse(response: String) {
        try {
            val json = JSONObject(response)
            when (json.getString("code")) {
                CODE_SUCCESS -> countDownTimer?.start()
                CODE_EMAIL_LIMIT -> {
                    showToast(R.string.google_login_to3)
                }

                else -> showToast(R.string.main_login_send_code_defeated)


            }
        } catch (e: JSONException) {
            // A body that is not JSON, or that has no "code", is only logged, with no toast, and
            // the button countdown keeps running.
            e.printStackTrace()
        }
    }

    private fun setupLogin() {
        // Checks the email first and then the code, so an empty email is reported even when the
        // code is also empty. performLogin runs only when both are filled.
        binding.btnLogin.setOnClickListener {
            val email = binding.etEmail.text.toString().trim()
            val code = binding.etCode.text.toString().trim()

            // 基础验证
            if (TextUtils.isEmpty(email)) {
                showToast(R.string.google_login_5)
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(code)) {
                showToast(R.string.google_login_6)
                return@setOnClickListener
            }

            // 执行登录
            performLogin(email, code)
        }
    }

    private fun performLogin(email: String, code: String) {
        // Sends the trimmed email and code to FrEmailLogin. A failure toast leaves the form filled
        // so the user can try again.
        PZHttpManager.getInstance().FrEmailLogin(email, code, object : PZHttpCallBack {
            override fun fail(errMsg: String) {
                showToast(R.string.phone_sb)
            }

            override fun success(sucMsg: String) {
                handleLoginResponse(sucMsg, email)
            }
        })
    }

    /**
     * CODE_INVALID_CODE and unknown codes only show a toast, CODE_SUCCESS goes on to the session
     * login, and CODE_LOCKED starts the lock countdown. A JSONException is only logged; that
     * includes a missing "ttl", or a missing "userid" or "deviceid" thrown from inside
     * handleLoginSuccess.
     */
    private fun handleLoginResponse(response: String, email: String) {
        try {
            val json = JSONObject(response)
            when (json.getString("code")) {
                CODE_INVALID_CODE -> {
                    showToast(R.string.google_login_1)
                }
                CODE_SUCCESS -> handleLoginSuccess(json, email)
                CODE_LOCKED -> {
                    handleAccountLocked(json)
                }
                else -> showToast(R.string.main_phone_1)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    private fun handleAccountLocked(json: JSONObject) {
        // Reads "ttl" as the lock length in seconds. It hands the value on through runOnUiThread,
        // so the CountDownTimer is built on the main thread and its ticks update the views there.
        val second = json.getInt("ttl")
        runOnUiThread { showAccountLocked(second,binding.errTime) }

    }

    private fun showAccountLocked(second: Int, errTime: TextView) {
        showToast(R.string.main_phone_1)
        startLockCountDown(second, errTime)
    }

    private fun startLockCountDown(seconds: Int, errTime: TextView) {
        // Shows the googleErrRv panel and cancels any earlier lock timer, so two countdowns never
        // write errTime at once. It then counts down seconds × 1000 ms in 1-second steps.
        binding.googleErrRv.visibility = View.VISIBLE
        // 先取消之前的锁定倒计时，再重新开始
        lockTimer?.cancel()
        lockTimer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Splits the remaining time into minutes and zero-padded seconds. For example,
                // 125,000 ms gives sec 125, mm 2 and ss 5, so the label reads "2M05S" between the
                // google_login_7 and google_login_8 strings.
                val sec = millisUntilFinished / 1000
                val mm = sec / 60
                val ss = sec % 60
                val timeString = String.format("%dM%02dS", mm, ss)
                errTime.text = getString(R.string.google_login_7) + timeString+getString(R.string.google_login_8)
            }

            // When the lock runs out, the label switches to google_login_9, while the googleErrRv
            // panel stays visible.
            override fun onFinish() {
                errTime.text = getString(R.string.google_login_9)
            }
        }.start()
    }


    /**
     * Stores userid and deviceid first and then calls the no-argument login, which is passed no
     * ids directly. The login flag and the email are saved only once that call succeeds.
     */
    private fun handleLoginSuccess(json: JSONObject, email: String) {
        val userId = json.getString("userid")
        val deviceId = json.getString("deviceid")
        PZInfoUtils.getInstance().apply {
            saveInfo(Constants.User_ID, userId)
            saveInfo(Constants.Local_DeviceID, deviceId)
        }
        PZHttpManager.getInstance().login(
            object : PZHttpCallBack {
                override fun success(sucMsg: String) {
                    saveUserInfo(email)
                    // After a successful login, the steps run in this order: save the flag and
                    // email, call auth, post the login events, then open MainActivity when model
                    // is "1". finish runs in both cases, so with any other model the screen that
                    // started this one shows again.
                    PZHttpManager.getInstance().auth()
                    sendLoginEvents()
                    // 跳转主页面
                    if (model == "1") {
                        startActivity(Intent(this@GoogleLogin, MainActivity::class.java))
                    }
                    finish()
                }

                override fun fail(errMsg: String) {
                    // On failure, the userid and deviceid saved above stay in PZInfoUtils while
                    // the login flag is left unset.
                    showToast(R.string.phone_sb)
                }
            }
        )
    }

    /**
     * Sets the login flag to "1" and records the email. Only the email path calls this; the social
     * path sets the flag in performFinalLogin and saves no email.
     */
    private fun saveUserInfo(email: String) {
        PZInfoUtils.getInstance().apply {
            saveInfo(Constants.login, "1")
            saveInfo(Constants.User_Email, email)
        }
    }

    /**
     * Posts Event("3") and then Event("5") to the default EventBus. The social path posts only
     * Event("3"), and only when model is not "1".
     */
    private fun sendLoginEvents() {
        EventBus.getDefault().apply {
            post(Event("3"))
            post(Event("5"))
        }
    }

    /**
     * Neither social button goes through the isClickAllowed filter that the send-code button uses.
     */
    private fun setupSocialLogin() {
        // Twitter 登录
        binding.btnLoginX.setOnClickListener {
            signInWithTwitter()
        }

        // Google 登录
        binding.btnLoginGoogle.setOnClickListener {
            signInWithGoogle()
        }
    }
    /**
     * Acts only on RC_SIGN_IN. checkNotNull throws IllegalStateException when the returned Intent
     * or the parsed sign-in result is null. A failed result shows a toast and closes any loading
     * dialog; a successful one goes to handleSignInResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SIGN_IN) {
            // 获取携带的数据
            val result = checkNotNull(Auth.GoogleSignInApi.getSignInResultFromIntent(checkNotNull(data)))
            // 判断返回结果
            if (!result.isSuccess) {
                // 失败，提示登录失败
                ToastUtil.showShortToast(getString(R.string.phone_sb))
                stopLoading()
            } else {
                handleSignInResult(result)
            }
        }
    }
    // Google 登录流程方法
    // 启动 Google 登录
    fun signInWithGoogle() {
        // Opens the Google account chooser from the client built in initViews. The outcome arrives
        // in onActivityResult under RC_SIGN_IN.
        startActivityForResult(googleSignInClient.signInIntent, RC_SIGN_IN)


    }

    // 处理 Google 登录结果
    private fun handleSignInResult(result: GoogleSignInResult) {
        // Checks the status again, then passes the account's ID token to googleAuth. When the
        // account or its token is null, nothing further happens: no toast and no loading dialog.
        val status: Status = result.status
        if (status.isSuccess) {
            val gac: GoogleSignInAccount? = result.signInAccount
            val idToken = gac?.idToken
            if (idToken != null) {
                googleAuth(
                    idToken
                )
            }
        } else {
            val statusCode = status.statusCode
            val statusMessage = status.statusMessage
            // 登录失败
            showToast(R.string.phone_sb)
            stopLoading()
        }
    }

    /**
     * Shows the loading dialog, then sends the ID token and GOOGLE_CLIENT_ID to the server. A "1"
     * reply yields a "sub" id for subLogin, which keeps the dialog up until it succeeds or fails.
     * Any other code, a JSON error or a transport failure shows a toast and closes the dialog.
     */
    fun googleAuth(idToken: String) {
        startLoading()
        PZHttpManager.getInstance().googleAuth(
            idToken,
            GOOGLE_CLIENT_ID,
            object : PZHttpCallBack {
                override fun success(sucMsg: String?) {
                    try {
                        val json = JSONObject(sucMsg)
                        val code = json.getString("code")
                        if (code == "1") {
                            val sub = json.getString("sub")
                            subLogin(sub)
                        } else {
                            showToast(R.string.phone_sb)
                            stopLoading()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        showToast(R.string.phone_sb)
                        stopLoading()
                    }
                }

                override fun fail(errMsg: String?) {
                    showToast(R.string.phone_sb)
                    stopLoading()
                }
            })
    }

    /**
     * Starts the Firebase OAuth sign-in with the "twitter.com" provider from this activity; on
     * success, the Firebase user's uid is the id passed to subLogin. Unlike googleAuth, this path
     * opens no loading dialog, so the stopLoading calls further on have nothing showing to close.
     */
    private fun signInWithTwitter() {
        // 构建Firebase Auth实例
        val firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()

        // 启动登录流程
        val task: Task<AuthResult> = firebaseAuth.startActivityForSignInWithProvider(
            this@GoogleLogin, OAuthProvider.newBuilder("twitter.com").build()
        )
        task.addOnSuccessListener { authResult ->
            val user: FirebaseUser? = authResult.user
            Objects.toString(user)
            // A success with a null user ends quietly, with no toast.
            if (user != null) {
                val sub = user.uid
                subLogin(
                    sub
                )
            }
        }
            .addOnFailureListener { e ->
                // 登录失败处理
                e.message
                showToast(R.string.phone_sb)
            }
    }

    /**
     * Exchanges a provider id (the Google "sub" or the Firebase uid) for an app userid. On code
     * "1" it stores the userid and runs performFinalLogin; otherwise it shows a toast and closes
     * the loading dialog. A reply lacking "code" or "userid" throws inside the try and is handled
     * like a failure.
     */
    private fun subLogin(string: String) {

        PZHttpManager.getInstance()
            .subLogin(string, object : PZHttpCallBack {
                override fun success(sucMsg: String) {
                    try {
                        val `object` = JSONObject(sucMsg)
                        val code = `object`.getString("code")
                        if (code == "1") {
                            PZInfoUtils.getInstance().saveInfo(Constants.User_ID, `object`.getString("userid"))
                            performFinalLogin()
                        } else {
                            showToast(R.string.phone_sb)
                            stopLoading()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        showToast(R.string.phone_sb)
                        stopLoading()
                    }
                }

                override fun fail(errMsg: String) {
                    showToast(R.string.phone_sb)
                    stopLoading()
                }
            })
    }

    /**
     * Completes the social login with the same login call as the email path, but no deviceid is
     * stored before it and no email is saved. With model "1" it opens MainActivity; otherwise it
     * posts Event("3"). It finishes in both cases.
     */
    private fun performFinalLogin() {

        PZHttpManager.getInstance()
            .login(object : PZHttpCallBack {
                override fun success(sucMsg: String?) {
                    PZInfoUtils.getInstance().saveInfo(Constants.login, "1")
                    PZHttpManager.getInstance().auth()
                    stopLoading()
                    if (model == "1") {
                        startActivity(
                            Intent(
                                this@GoogleLogin,
                                MainActivity::class.java
                            )
                        )
                    } else {
                        EventBus.getDefault().post(Event("3"))
                    }
                    finish()
                }

                override fun fail(errMsg: String?) {
                    showToast(R.string.phone_sb)
                    stopLoading()
                }
            })
    }

    /**
     * Builds a new dialog on each call and overwrites loadingDialog, so stopLoading can dismiss
     * only the most recent one. Because the dialog is not cancellable, back and outside taps leave
     * it up.
     */
    private fun startLoading() {
        // 创建Builder
        val builder = AlertDialog.Builder(this)

        // 设置消息内容
        builder.setMessage(getString(R.string.phone_cg))

        // 设置不可以取消，点击其他区域和返回键都不会取消
        builder.setCancelable(false)

        // 创建AlertDialog
        loadingDialog = builder.create()

        // 显示
        if (loadingDialog != null) loadingDialog!!.show()
    }

    /**
     * Goes through runOnUiThread, so callers that are not on the main thread can use it.
     */
    private fun stopLoading() {
        runOnUiThread { dismissLoadingDialog() }
    }

    /**
     * Stays null until the first startLoading; dismissLoadingDialog and cleanupResources both
     * check for null before using it.
     */
    private var loadingDialog:AlertDialog? = null
    private fun dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog!!.isShowing()) {
            loadingDialog!!.dismiss()
        }
    }

    private fun setupPrivacyLinks() {
        // Both links open the same dialog with isPolicy true, which shows only the OK button.
        binding.tvPrivacy.setOnClickListener {
            showPrivateViews(true)
        }
        binding.tvPolicy.setOnClickListener {
            showPrivateViews(true)
        }

    }
    /**
     * Builds a non-cancellable dialog holding a WebView with the policy page, and only when no
     * privacy dialog is showing. With isPolicy true, only OK is visible; with false, the buttons
     * keep their layout visibility and agree stays disabled at 0.4 alpha until the page is
     * scrolled to the bottom. Agreeing needs a network connection and stores "Privacy" = "true",
     * while refusing shows a toast and finishes the activity.
     */
    private fun showPrivateViews(isPolicy: Boolean) {

        if (privacyDialog?.isShowing != true) {
            val dialog = Dialog(this, R.style.custom_dialog2)
            dialog.setContentView(R.layout.google_priv_layout)
            dialog.setCancelable(false)
            privacyDialog = dialog
            // The views are looked up as nullable, so a layout missing one of these ids skips that
            // part rather than crashing.
            val btnOk: TextView? = dialog.findViewById(R.id.ppl_ok)
            val btnRefuse: TextView? = dialog.findViewById(R.id.ppl_refuse)
            val btnAgree: TextView? = dialog.findViewById(R.id.ppl_agree)
            val tvTitle: TextView? = dialog.findViewById(R.id.priv_title)
            val webView: WebView? = dialog.findViewById(R.id.private_webview)
            tvTitle?.setText(R.string.mine_up_word12)
            // 初始化禁用同意按钮
            if (null != btnAgree) {
                btnAgree.isEnabled = false
                btnAgree.alpha = 0.4f
            }

            // WebView设置
            if (webView != null) {
                webView.settings.javaScriptEnabled = true
                webView.settings.domStorageEnabled = true
                // Overview mode with a wide viewport fits the page to the view's width. Pinch zoom
                // stays on, and the on-screen zoom buttons are hidden.
                webView.settings.loadWithOverviewMode = true
                webView.settings.useWideViewPort = true
                webView.settings.setSupportZoom(true)
                webView.settings.builtInZoomControls = true
                webView.settings.displayZoomControls = false
                webView.isHorizontalScrollBarEnabled = false
                // 滚动到底部后才允许点击同意
                webView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                    val contentHeight =
                        (webView.contentHeight * webView.scale)
                    // contentHeight is multiplied by scale before being compared with scrollY plus
                    // the visible height, and the 10-pixel slack treats "nearly at the bottom" as
                    // the bottom. Example: a content height of 2000 at scale 2.0 gives 4000, so a
                    // 1000-pixel-high view enables agree once scrollY reaches 2990.
                    if (scrollY + webView.height + 10 >= contentHeight) {
                        if (null != btnAgree && !btnAgree.isEnabled) {
                            btnAgree.isEnabled = true
                            btnAgree.alpha = 1.0f
                        }
                    }
                }
            }
            // A GDPRus value of "1" selects the EU policy site with a page for each language; any
            // other value selects the default site with a Chinese or English page.
            val language = PZInfoUtils.getInstance().getInfo(Constants.Language, "")
            val findlan = PZInfoUtils.getInstance().getInfo(Constants.GDPRus, "")
            val gdprUs = findlan == "1"
            val url = buildPrivacyUrl(language, gdprUs)
            webView?.loadUrl(url)

            if (isPolicy) {
                if (null != btnOk) btnOk.visibility = View.VISIBLE
                if (null != btnRefuse) btnRefuse.visibility = View.GONE
                if (null != btnAgree) btnAgree.visibility = View.GONE
            }
            if (null != btnOk) btnOk.setOnClickListener {
                privacyDialog?.dismiss()
            }
            // Refusing closes the whole activity, not just the dialog, after the toast.
            if (null != btnRefuse) btnRefuse.setOnClickListener {
                ToastUtil.showShortToast(getString(R.string.google_login_xml12))
                privacyDialog?.dismiss()
                finish()
            }
            if (null != btnAgree) btnAgree.setOnClickListener {
                // Checks isEnabled again as well as the scroll condition, so a click reaching the
                // button before the bottom is reached does nothing.
                if (btnAgree.isEnabled) {
                    if (!RxNetTool.isNetworkAvailable(applicationContext)) {
                        showToast(R.string.google_login_4)
                        return@setOnClickListener
                    }
                    // onCreate and showAgeDialog read the same "Privacy" key to decide whether to
                    // show this dialog again.
                    PZInfoUtils.getInstance().saveInfo("Privacy", "true")
                    privacyDialog?.dismiss()
                }
            }
            // After show, the dialog window is stretched to fill the screen in both directions.
            privacyDialog?.show()
            privacyDialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * Shows a full-screen age prompt that cannot be cancelled. OK and guardian both store
     * age_Privacy = "true", then open the privacy dialog with isPolicy false if Privacy is not yet
     * "true". Exit shows a toast and finishes the activity without storing anything.
     */
    private fun showAgeDialog() {
        val ageDialog = Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        ageDialog.setContentView(R.layout.dialog_age_confirm)
        ageDialog.setCancelable(false)

        val btnOk = ageDialog.findViewById<Button>(R.id.btn_age_ok)
        val btnGuardian = ageDialog.findViewById<Button>(R.id.btn_age_guardian)
        val btnExit = ageDialog.findViewById<Button>(R.id.btn_age_exit)

        btnOk.setOnClickListener {
            PZInfoUtils.getInstance().saveInfo("age_Privacy", "true")
            ageDialog.dismiss()
            // 年龄确认后，如未同意隐私则显示隐私弹窗
            if (!PZInfoUtils.getInstance().getInfo("Privacy", "").equals("true")) {
                showPrivateViews(false)
            }
        }
        btnGuardian.setOnClickListener {
            PZInfoUtils.getInstance().saveInfo("age_Privacy", "true")
            ageDialog.dismiss()
            if (!PZInfoUtils.getInstance().getInfo("Privacy", "").equals("true")) {
                showPrivateViews(false)
            }
        }
        btnExit.setOnClickListener {
            ageDialog.dismiss()
            showToast(R.string.google_login_xml12)
            finish()
        }

        ageDialog.show()
    }

    /**
     * Inflates the binding before initViews and initEvents, which both use it. When GDPRus is "1",
     * the age prompt comes first and onCreate returns early. The privacy dialog opens here only
     * when the age was already confirmed; otherwise showAgeDialog opens it after confirmation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGoogleLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        initEvents()
        if (PZInfoUtils.getInstance().getInfo(Constants.GDPRus, "").equals("1")) {
            // 如果尚未确认年龄
            if (!PZInfoUtils.getInstance().getInfo("age_Privacy", "").equals("true")) {
                // 弹出年龄确认弹窗
                showAgeDialog()
                return
            }
            // 确认后再弹隐私弹窗
            if (!PZInfoUtils.getInstance().getInfo("Privacy", "").equals("true")) {
                showPrivateViews(false)
            }
        }
    }

    /**
     * With isGdprUs set, the EU page takes a locale from getLanguageCode, so "de" gives
     * lang=de-DE. Otherwise only a "zh" or "yue" prefix picks zh-CN and everything else gets
     * en-US. This branch does not lowercase, so "ZH" falls to en-US.
     */
    private fun buildPrivacyUrl(language: String, isGdprUs: Boolean): String {
        return if (isGdprUs) {
            "https://policy-eu.example/#/home?lang=${getLanguageCode(language)}"
        } else {
            val code = when {
                language.startsWith("zh") || language.startsWith("yue") -> "zh-CN"
                else -> "en-US"
            }
            "https://policy.example/private/$code.html"
        }
    }
    /**
     * Lowercases the stored value and returns the first branch whose prefix matches, so list order
     * decides ties. Prefixes mix language and country codes: "se" and "sv" both give sv-SE, "at"
     * gives de-DE, and "si" gives sl-SI. Any value with no matching prefix gives en-US.
     */
    private fun getLanguageCode(language: String): String {
        val cc = language.lowercase()

        return when {
            cc.startsWith("de") || cc.startsWith("at") -> "de-DE"
            cc.startsWith("fr") -> "fr-FR"
            cc.startsWith("nl") -> "nl-NL"
            cc.startsWith("dk") || cc.startsWith("da") -> "da-DK"
            cc.startsWith("fi") -> "fi-FI"
            cc.startsWith("is") -> "is-IS"
            cc.startsWith("no") || cc.startsWith("nb") -> "nb-NO"
            cc.startsWith("se") || cc.startsWith("sv") -> "sv-SE"
            cc.startsWith("hr") -> "hr-HR"
            cc.startsWith("el") || cc.startsWith("gr") -> "el-GR"
            cc.startsWith("it") -> "it-IT"
            cc.startsWith("mt") -> "mt-MT"
            cc.startsWith("mk") -> "mk-MK"
            cc.startsWith("pt") -> "pt-PT"
            cc.startsWith("rs") || cc.startsWith("sr") -> "sr-RS"
            cc.startsWith("si") -> "sl-SI"
            cc.startsWith("es") -> "es-ES"
            cc.startsWith("bg") -> "bg-BG"
            cc.startsWith("cz") || cc.startsWith("cs") -> "cs-CZ"
            cc.startsWith("hu") -> "hu-HU"
            cc.startsWith("pl") -> "pl-PL"
            cc.startsWith("ro") -> "ro-RO"
            cc.startsWith("ru") -> "ru-RU"
            cc.startsWith("sk") -> "sk-SK"
            cc.startsWith("ua") || cc.startsWith("uk") -> "uk-UA"
            cc.startsWith("tr") -> "tr-TR"
            cc.startsWith("zh") || cc.startsWith("yue") -> "zh-CN"
            cc.startsWith("gb") || cc.startsWith("uk") -> "en-GB"
            cc.startsWith("ie") -> "ga-IE"
            else -> "en-US"
        }
    }


    /**
     * Turns the resource id into text and shows it as a short toast through ToastUtil.
     */
    private fun showToast(resId: Int) {
        val message = getString(resId)
        ToastUtil.showShortToast(message)
    }

    override fun onDestroy() {
        super.onDestroy()
        cleanupResources()
    }

    /**
     * Cancels both timers so their ticks stop writing to the views and dismisses both dialogs. It
     * then replaces the WebView's page, clears its history and cache, and destroys it. The
     * privacyDialog reference survives dismiss, so its WebView can still be found by id.
     */
    private fun cleanupResources() {
        countDownTimer?.cancel()
        lockTimer?.cancel()
        privacyDialog?.dismiss()
        if (null != loadingDialog) loadingDialog!!.dismiss()
        privacyDialog?.let { dialog ->
            val webView: WebView? = dialog.findViewById(R.id.private_webview)
            if (webView != null) {
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
                webView.clearHistory()
                webView.clearCache(true)
                webView.destroy()
            }
        }
    }
}
