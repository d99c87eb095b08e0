/*
 * Lets a signed-in user delete their account after a confirmation step, then signs out and wipes
 * locally stored user data. At start it reads the stored email. If one is present, deletion needs
 * the server to accept a code sent to that email; otherwise the user must type a fixed word into a
 * split input. Both paths end in deleteUserAccount, which calls logout only when the server
 * answers with a "code" of "1". Either logout outcome runs completeSignOut, which clears stored
 * values and closes every activity in the task. checkVerificationMode must run before
 * setupListeners, because the mode flag it sets decides which listeners are attached.
 */
package com.dalvetro.nebulabuds.activity.mine

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.dalvetro.nebulabuds.R
import com.dalvetro.nebulabuds.activity.BaseActivity
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager
import com.dalvetro.nebulabuds.tool.Utils.Constants
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils
import com.dalvetro.nebulabuds.tool.Utils.TimeCount
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil
import com.dalvetro.nebulabuds.view.SplitEditText
import org.json.JSONObject

class SignOutActivity : BaseActivity() {
    private lateinit var tvEmailTitle: TextView
    private lateinit var etEmail: EditText
    private lateinit var etCode: EditText
    private lateinit var btnSendCode: Button
    private lateinit var tvNebulaTitle1: TextView
    private lateinit var tvNebulaTitle2: TextView
    private lateinit var splitEdit: SplitEditText
    private lateinit var tvClearSign: TextView
    private lateinit var tvOkSign: TextView
    /**
     * Set once in checkVerificationMode and then read by setupListeners, so the screen never
     * switches modes while it is open.
     */
    private var isEmailVerificationMode = false
    private var userEmail = ""
    /**
     * Created only in email mode and stays null in word mode, which is why onDestroy and
     * sendEmailCode use safe calls.
     */
    private var mTime: TimeCount? = null
    private var emailCode = ""
    /**
     * Starts at 0, so the first tap on the send button always passes isClickable.
     */
    private var lastClickTime = 0L
    /**
     * Changes only when the split input reports a completed entry, so edits after completion keep
     * the earlier value until the input is completed again.
     */
    private var nebulaTextValue = ""

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_out)

        initViews()
        // Must come before setupListeners so that isEmailVerificationMode is already decided when
        // listeners are attached.
        checkVerificationMode()
        setupListeners()
    }

    override fun onDestroy() {
        // Stops the countdown that holds btnSendCode and this activity; it is a no-op in word
        // mode, where mTime is null.
        mTime?.cancel()
        super.onDestroy()
    }

    private fun initViews() {
        tvEmailTitle = findViewById(R.id.TvEmailTitle)
        etEmail = findViewById(R.id.EtEmail)
        etCode = findViewById(R.id.EtCode)
        btnSendCode = findViewById(R.id.BtnSendCode)
        tvNebulaTitle1 = findViewById(R.id.TvNebulaTitle1)
        tvNebulaTitle2 = findViewById(R.id.TvNebulaTitle2)
        splitEdit = findViewById(R.id.SplitEdit)
        tvClearSign = findViewById(R.id.TvClearSign)
        tvOkSign = findViewById(R.id.TvOkSign)
        val back = findViewById<ImageView>(R.id.IvBackLeftServiceNode)
        back.setOnClickListener {
            finish()
        }
    }

    private fun checkVerificationMode() {
        // An empty default means no stored email, which selects word mode.
        userEmail = PZInfoUtils.getInstance().getInfo(Constants.User_Email, "")
        isEmailVerificationMode = userEmail.isNotEmpty()

        if (isEmailVerificationMode) {
            showEmailVerificationMode()
        } else {
            showNebulaVerificationMode()
        }
    }

    private fun showEmailVerificationMode() {
        tvEmailTitle.visibility = View.VISIBLE
        etEmail.visibility = View.VISIBLE
        etCode.visibility = View.VISIBLE
        btnSendCode.visibility = View.VISIBLE
        tvNebulaTitle1.visibility = View.GONE
        tvNebulaTitle2.visibility = View.GONE
        splitEdit.visibility = View.GONE

        // The field is only shown; every request uses userEmail, not the text typed into etEmail.
        etEmail.setText(userEmail)
        // Sets up a 60000 ms countdown with 1000 ms ticks; it starts only after the server
        // confirms the code was sent.
        mTime = TimeCount(60000L, 1000L, btnSendCode, this)
    }

    private fun showNebulaVerificationMode() {
        tvEmailTitle.visibility = View.GONE
        etEmail.visibility = View.GONE
        etCode.visibility = View.GONE
        btnSendCode.visibility = View.GONE
        tvNebulaTitle1.visibility = View.VISIBLE
        tvNebulaTitle2.visibility = View.VISIBLE
        splitEdit.visibility = View.VISIBLE
    }

    private fun setupListeners() {
        // Cancel closes the screen without sending any request.
        tvClearSign.setOnClickListener { finish() }

        if (isEmailVerificationMode) {
            setupEmailVerificationListeners()
        } else {
            setupNebulaVerificationListeners()
        }
    }

    private fun setupEmailVerificationListeners() {
        // Taps less than 7 seconds after the last accepted tap are ignored and send no request.
        btnSendCode.setOnClickListener { if (isClickable()) sendEmailCode() }
        tvOkSign.setOnClickListener {
            emailCode = etCode.text.toString()
            // Only emptiness is checked here; whether the code is correct is left to the server.
            if (emailCode.isEmpty()) {
                ToastUtil.showShortToast(getString(R.string.sign_out_no_code))
                return@setOnClickListener
            }
            verifyEmailCodeAndDelete()
        }
    }

    private fun setupNebulaVerificationListeners() {
        splitEdit.setOnTextInputListener(object : SplitEditText.OnTextInputListener {
            override fun onTextInputChanged(text: String?, length: Int) {}
            override fun onTextInputCompleted(text: String?) {
                // A null text becomes the string "null", which never matches the required word.
                nebulaTextValue = text.toString()
            }
        })
        tvOkSign.setOnClickListener {
            // An exact, case-sensitive match is required; any other value, including no completed
            // input at all, only shows a toast.
            if (nebulaTextValue == "nebula") {
                deleteUserAccount()
            } else {
                ToastUtil.showShortToast(getString(R.string.out_to1))
            }
        }
    }

    private fun sendEmailCode() {
        // Only "zh-CN" and "de-DE" map to their own codes; every other value, including an empty
        // one, falls back to "en".
        val language = when (PZInfoUtils.getInstance().getInfo(Constants.Language, "")) {
            "zh-CN" -> "zh"
            "de-DE" -> "de"
            else -> "en"
        }

        // Sends with the "login" purpose; on a "code" of "1" the countdown starts.
        PZHttpManager.getInstance().sendEmail(userEmail, "login", language, object : PZHttpCallBack {
            override fun success(data: String) {
                try {
                    val jsonObject = JSONObject(data)
                    // A missing "code" key or a body that is not JSON throws, and the catch shows
                    // the same failure toast as a rejected send.
                    if (jsonObject.getString("code") == "1") {
                        mTime?.start()
                        ToastUtil.showShortToast(getString(R.string.sign_out_code_sent))
                    } else {
                        ToastUtil.showShortToast(getString(R.string.sign_out_send_failed))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.showShortToast(getString(R.string.sign_out_send_failed))
                }
            }

            override fun fail(errMsg: String) {
                ToastUtil.showShortToast(getString(R.string.sign_out_send_failed))
            }
        })
    }

    private fun verifyEmailCodeAndDelete() {
        // The code is checked through the email-login request; only a "code" of "1" moves on to
        // deletion.
        PZHttpManager.getInstance().FrEmailLogin(userEmail, emailCode, object : PZHttpCallBack {
            override fun success(data: String) {
                try {
                    val jsonObject = JSONObject(data)
                    if (jsonObject.getString("code") == "1") {
                        deleteUserAccount()
                    } else {
                        ToastUtil.showShortToast(getString(R.string.sign_out_code_error))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.showShortToast(getString(R.string.sign_out_code_error))
                }
            }

            override fun fail(errMsg: String) {
                ToastUtil.showShortToast(getString(R.string.sign_out_code_error))
            }
        })
    }

    private fun isClickable(): Boolean {
        val currentTime = System.currentTimeMillis()
        // Example: if the last accepted tap was at t=10000, a tap at 15000 gives 5000 and is
        // refused, while one at 17001 gives 7001 and is accepted. Refused taps leave lastClickTime
        // unchanged.
        return if (currentTime - lastClickTime > 7000) {
            lastClickTime = currentTime
            true
        } else {
            false
        }
    }

    private fun deleteUserAccount() {
        PZHttpManager.getInstance().deleteUser(object : PZHttpCallBack {
            override fun success(data: String) {
                try {
                    val jsonObject = JSONObject(data)
                    if (jsonObject.getString("code") == "1") {
                        // Logout and local clearing happen only after the server confirms the
                        // deletion; any other answer leaves the user signed in.
                        logoutAfterDeleteSuccess()
                    } else {
                        ToastUtil.showShortToast(getString(R.string.out_tip))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtil.showShortToast(getString(R.string.out_tip))
                }
            }

            override fun fail(errMsg: String) {
                ToastUtil.showShortToast(getString(R.string.out_tip))
            }
        })
    }

    private fun logoutAfterDeleteSuccess() {
        PZHttpManager.getInstance().logout(object : PZHttpCallBack {
            override fun success(data: String) {
                completeSignOut()
            }

            override fun fail(errMsg: String) {
                // The local data is cleared even when the logout request fails, so a failed logout
                // does not leave the user signed in on the device.
                completeSignOut()
                // Runs after completeSignOut has only queued its work for the main thread, so the
                // auth request is made before the local data is cleared.
                PZHttpManager.getInstance().auth()
            }
        })
    }

    private fun completeSignOut() {
        // Posts the work to the main thread, so the toast, clearing and finishing run there no
        // matter which thread delivered the callback.
        runOnUiThread {
            ToastUtil.showShortToast(getString(R.string.main_mine_logout3))
            // Clears data before finishAffinity so nothing relaunched from this task sees the old
            // account.
            clearUserData()
            // Finishes this activity and every activity beneath it in the task.
            finishAffinity()
        }
    }

    private fun clearUserData() {
        // Auth tokens are cleared through the HTTP manager before the stored values are reset.
        PZHttpManager.getInstance().clearAuthTokens()
        PZInfoUtils.getInstance().saveInfo(Constants.login, "")
        PZInfoUtils.getInstance().saveInfo(Constants.User_ID, "")
        PZInfoUtils.getInstance().saveInfo(Constants.User_code, "")
        PZInfoUtils.getInstance().saveInfo(Constants.Local_DeviceID, "")
        PZInfoUtils.getInstance().saveInfo(Constants.HeadsetActivateMac, "")
        PZInfoUtils.getInstance().saveInfo(Constants.HeadsetActivate, "")
        PZInfoUtils.getInstance().saveInfo(Constants.User_Phone, "")
        PZInfoUtils.getInstance().saveInfo(Constants.User_Email, "")
        PZInfoUtils.getInstance().saveInfo(Constants.User_Google, "")
        PZInfoUtils.getInstance().saveInfo(Constants.User_activeCodeList, "")
        // Client_ID is set to a fixed value with a timestamp rather than emptied, and MacAddr_ID
        // is also saved with a timestamp.
        PZInfoUtils.getInstance().saveInfo(Constants.Client_ID, "PVMB8x1N", System.currentTimeMillis())
        PZInfoUtils.getInstance().saveInfo(Constants.MacAddr_ID, "", System.currentTimeMillis())
        PZInfoUtils.getInstance().saveInfo(Constants.User_vip, "")
        PZInfoUtils.getInstance().saveInfo(Constants.User_ifUpload, "")
        PZInfoUtils.getInstance().saveInfo(Constants.User_recordRest, "")
        PZInfoUtils.getInstance().saveInfo(Constants.User_freeRecordDate, "")
        PZInfoUtils.getInstance().saveInfo(Constants.User_Google, "")
        PZInfoUtils.getInstance().saveInfo(Constants.User_x, "")
        PZInfoUtils.getInstance().saveInfo(Constants.User_activeCodeList, "")
        PZInfoUtils.getInstance().saveInfo(Constants.User_Email, "")
        PZInfoUtils.getInstance().saveInfo(Constants.User_Name, "")
        PZInfoUtils.getInstance().saveInfo(Constants.User_Head, "")
        PZInfoUtils.getInstance().saveInfo(Constants.User_freeFace2Face, "")
        PZInfoUtils.getInstance().saveInfo(Constants.User_isCN, "")
        PZInfoUtils.getInstance().saveInfo(Constants.clientInfoListName, "")
        PZInfoUtils.getInstance().saveInfo(Constants.clientInfoNameListName, "")
        PZInfoUtils.getInstance().saveInfo(Constants.register, "")
        PZInfoUtils.getInstance().saveInfo(Constants.first, "")
        PZInfoUtils.getInstance().saveInfo(Constants.RecordListName, "")
        PZInfoUtils.getInstance().saveInfo(Constants.User_tip, "")
        PZInfoUtils.getInstance().saveInfo(Constants.AiChattingRecords, "")
        PZInfoUtils.getInstance().saveInfo(Constants.AiChattingRecords2, "")
        // These entries use literal key strings rather than Constants fields.
        PZInfoUtils.getInstance().saveInfo("AssistantChatRecordsMap", "")
        PZInfoUtils.getInstance().saveInfo("age_Privacy", "")
        PZInfoUtils.getInstance().saveInfo("Privacy", "")
    }
}
