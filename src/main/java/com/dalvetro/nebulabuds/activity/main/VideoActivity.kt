/*
 * Runs a screen that starts a translated video or audio call, or shares a link that lets someone
 * join one. The left and right language codes live in left_word and right_word and are saved
 * through PZInfoUtils. Whenever the codes or the media tab change, updateTabState rebuilds WebUrl
 * from the user IDs, both translation codes and the media type, and the display names are
 * published as a sticky MessageShare event. The call button runs a chain of state checks, any of
 * which can stop with a BleEvent. It then either places a call through TencentTranslateCallUtils
 * or shares WebUrl. For some accounts, a one-second main-thread timer ends the call at
 * videoMaxDurationMillis and offers an upgrade.
 */
package com.dalvetro.nebulabuds.activity.main

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.dalvetro.nebulabuds.R
import com.dalvetro.nebulabuds.activity.BaseActivity
import com.dalvetro.nebulabuds.activity.CommunicationRecordActivity
import com.dalvetro.nebulabuds.activity.Fragment.Adapter.AlphabetSortAdapter
import com.dalvetro.nebulabuds.activity.Fragment.Adapter.Bean.SortModel
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSimSelectorDialogFragment
import com.dalvetro.nebulabuds.activity.mine.GoogleMemberActivity
import com.dalvetro.nebulabuds.activity.mine.MemberActivity
import com.dalvetro.nebulabuds.activity.popup.BleShowTipWindow
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager
import com.dalvetro.nebulabuds.tool.Utils.Constants
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils
import com.dalvetro.nebulabuds.tool.Utils.SoundManager.VoicePlayer
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil
import com.dalvetro.nebulabuds.tool.constants.BleEvent
import com.dalvetro.nebulabuds.utils.SvipUpgradeDialog
import com.dalvetro.nebulabuds.utils.TencentTranslateCallUtils
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine
import com.tencent.qcloud.tuikit.tuicallkit.data.MessageItem
import com.tencent.qcloud.tuikit.tuicallkit.data.MessageShare
import com.tencent.qcloud.tuikit.tuicallkit.manager.EngineManager
import com.tencent.qcloud.tuikit.tuicallkit.utils.SharedPreferencesUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.Comparator
import org.greenrobot.eventbus.EventBus

class VideoActivity : BaseActivity() {


    private val TAG = "StoreFragment"
    private var view: View? = null
    var messageList: List<MessageItem> = ArrayList()
    internal var mMediaType = TUICallDefine.MediaType.Video
    internal var ivCallVo: ImageView? = null
    private var EdCall: EditText? = null
    private var IvLeftBack: ImageView? = null
    /**
     * Request code for the share chooser; onActivityResult matches on it to know the user came
     * back from sharing.
     */
    private val SHARE_REQUEST_CODE = 1001
    /**
     * Read when the activity is constructed, so the lookup in initUseridHandler uses this value;
     * initView reads it again right after starting that lookup.
     */
    private var userId: String = PZInfoUtils.getInstance().getInfo(Constants.User_code, "")
    /**
     * Share link built by updateTabState; initShare sends it as plain text, and a null or blank
     * value makes sharing stop with a toast.
     */
    private var WebUrl: String? = null
    private var user_rv: RelativeLayout? = null
    var left_word: String? = null
    private var left_tv: TextView? = null
    private var right_tv: TextView? = null
    var right_word: String? = null
    private var other_rv: RelativeLayout? = null
    private var exchange_item: ImageView? = null
    private var EquipmentWindow: PopupWindow? = null
    private var translateLanguage: String? = null
    private var callUtils: TencentTranslateCallUtils? = null
    internal var type = "1"             //默认视频
    private var mAlphabetAadpter: AlphabetSortAdapter? = null
    private var sourceDataList: List<SortModel>? = null
    private var mPinyinComparator: PinyinComparator? = null
    /**
     * Holds the text typed in EdCall when the call button is pressed; initCallWeb calls this ID in
     * preference to TargetUserId.
     */
    private var callUserId: String? = null
    /**
     * Filled only by a code "1" response in initUseridHandler; initCallWeb uses it when callUserId
     * is null.
     */
    private var TargetUserId: String? = null
    private var CallEdit: EditText? = null
    /**
     * Wall-clock time the current limited call started; 0 means no call is being timed, and the
     * runnable stops rescheduling itself on seeing it.
     */
    private var videoCallStartTimeMillis: Long = 0
    /**
     * Defaults to 10 minutes (600000 ms); refreshVideoCallTimeLimit overwrites it before each call
     * attempt.
     */
    private var videoMaxDurationMillis: Long = 10 * 60 * 1000L
    private val videoDurationHandler = Handler(Looper.getMainLooper())
    /**
     * Runs once a second on the main looper while a limited call is timed. It stops when the start
     * time has been cleared, or when checkRecordingTimeLimit reports that the limit was reached;
     * otherwise it posts itself again.
     */
    private val videoDurationRunnable = object : Runnable {
        override fun run() {
            if (videoCallStartTimeMillis <= 0L) return
            val duration = System.currentTimeMillis() - videoCallStartTimeMillis
            if (checkRecordingTimeLimit(duration)) return
            videoDurationHandler.postDelayed(this, 1000)
        }
    }

    /**
     * Clears any pending tick first, so only one runnable chain is ever queued. It then records
     * the start time, and the first check runs one second later.
     */
    private fun startVideoDurationCheck() {
        stopVideoDurationCheck()
        videoCallStartTimeMillis = System.currentTimeMillis()
        videoDurationHandler.postDelayed(videoDurationRunnable, 1000)
    }

    /**
     * Order does not matter here: either clearing the start time or removing the callbacks alone
     * stops the next tick from rescheduling.
     */
    private fun stopVideoDurationCheck() {
        videoCallStartTimeMillis = 0L
        videoDurationHandler.removeCallbacks(videoDurationRunnable)
    }

    /**
     * Any exception from hangup is swallowed, so onRecordingLimitReached still goes on to show the
     * upgrade dialog.
     */
    private fun endVideoCallByLimit() {
        try {
            EngineManager.getInstance().hangup(null)
        } catch (e: Exception) {
        }
    }

    private fun initView() {
        // Starts the async lookup that may fill TargetUserId; the response arrives later through
        // the callback, not before the views below are set up.
        initUseridHandler()
        userId = PZInfoUtils.getInstance().getInfo(Constants.User_code, "")
        val tvCallText = findViewById<TextView>(R.id.TvCallText)
        val ivStoreRecords = findViewById<ImageView>(R.id.IvStoreRecords)
        ivCallVo = findViewById(R.id.IvCallVo)
        IvLeftBack = findViewById(R.id.IvLeftBack)
        other_rv = findViewById(R.id.other_rv)
        user_rv = findViewById(R.id.user_rv)
        left_tv = findViewById(R.id.left_tv)
        right_tv = findViewById(R.id.right_tv)
        exchange_item = findViewById(R.id.exchange_item)
        EdCall = findViewById(R.id.EdCall)
        val tvAddressChina = findViewById<TextView>(R.id.TvAddressChina)
        val tvAddressAmerica = findViewById<TextView>(R.id.TvAddressAmerica)
        val tvAddressOther = findViewById<TextView>(R.id.TvAddressOther)
        // Seeds the saved languages on first use, so left_word and right_word below are never read
        // as empty: left defaults to zh-CN and right to en-US.
        if ("" == PZInfoUtils.getInstance().getInfo(Constants.Store_left_Language, "")){
            PZInfoUtils.getInstance().saveInfo(Constants.Store_left_Language, "zh-CN")
        }
        if ("" == PZInfoUtils.getInstance().getInfo(Constants.Store_right_Language, "")){
            PZInfoUtils.getInstance().saveInfo(Constants.Store_right_Language, "en-US")
        }

        left_word = PZInfoUtils.getInstance().getInfo(Constants.Store_left_Language, "")
        right_word = PZInfoUtils.getInstance().getInfo(Constants.Store_right_Language, "")
        left_tv?.text =
            PZInfoUtils.getInstance().getLanguageName(this, left_word)
        right_tv?.text =
            PZInfoUtils.getInstance().getLanguageName(this, right_word)
        val leftCode = PZInfoUtils.getInstance().TxVideoTranslateCode(left_word)
        val rightCode = PZInfoUtils.getInstance().TxVideoTranslateCode(right_word)
        // Here the keys hold the raw translation codes; initCallWeb and the language dialog later
        // overwrite the same keys with display names.
        SharedPreferencesUtils.getInstance().putString("voideleft", leftCode)
        SharedPreferencesUtils.getInstance().putString("voideright", rightCode)
        if (!TextUtils.isEmpty(callUserId)) {
            SharedPreferencesUtils.getInstance().putString("voidecalluserid", callUserId!!)
        }
        // Posted sticky so a subscriber that registers later, such as a call screen, still
        // receives the latest language pair.
        EventBus.getDefault().postSticky(
            MessageShare(
                PZInfoUtils.getInstance().getTxLanguageName(this, leftCode),
                PZInfoUtils.getInstance().getTxLanguageName(this, rightCode),
                callUserId
            )
        )
        // The other_rv row opens the selector with isRight false, and user_rv opens it with
        // isRight true; the dialog's isSource flag then decides which side gets updated.
        other_rv?.setOnClickListener{
            translateLanguage = PZInfoUtils.getInstance().getInfo(Constants.Store_left_Language, "")
            EquipmentTipWindow(
                false,
                tvAddressChina,
                tvAddressAmerica,
                tvAddressOther
            )
        }
        user_rv?.setOnClickListener{
            translateLanguage =
                PZInfoUtils.getInstance().getInfo(Constants.Store_right_Language, "")
            EquipmentTipWindow(
                true,
                tvAddressChina,
                tvAddressAmerica,
                tvAddressOther
            )
        }
        IvLeftBack?.setOnClickListener {
            finish()
        }
        // Swaps the two languages through temporaries taken before any field is overwritten. For
        // example, left zh-CN and right en-US become left en-US and right zh-CN. Both sides are
        // saved, and WebUrl is rebuilt with call and pick swapped.
        exchange_item?.setOnClickListener {
            val tmp1 = left_word!!
            val tmp2 = PZInfoUtils.getInstance().getLanguageName(this, left_word)
            val tmp3 = right_word!!
            val tmp4 = PZInfoUtils.getInstance().getLanguageName(this, right_word)
            left_tv?.text = tmp4
            left_word = tmp3
            PZInfoUtils.getInstance().saveInfo(Constants.Store_left_Language, tmp3)
            right_tv?.text = tmp2
            right_word = tmp1
            PZInfoUtils.getInstance().saveInfo(Constants.Store_right_Language, tmp1)
            updateTabState(
                tvAddressChina,
                listOf(tvAddressAmerica, tvAddressOther),
                R.mipmap.icon_address_seleck,
                R.mipmap.icon_address,
                "https://chat.example/v2/#/home",
                true
            )
        }
        val tablayout = findViewById<TabLayout>(R.id.tablayout)
        val fragment_char_ai_button = findViewById<RelativeLayout>(R.id.fragment_char_ai_button)
        ivStoreRecords.setOnClickListener {
            startActivity(Intent(this, CommunicationRecordActivity::class.java))
        }
        // Builds the first WebUrl with the first address tab selected, so initShare has a link
        // even if no tab is ever tapped.
        updateTabState(
            tvAddressChina,
            listOf(tvAddressAmerica, tvAddressOther),
            R.mipmap.icon_address_seleck,
            R.mipmap.icon_address,
            "https://chat.example/v2/#/home",
            true
        )
        tvAddressChina.setOnClickListener {
            updateTabState(
                tvAddressChina,
                listOf(tvAddressAmerica, tvAddressOther),
                R.mipmap.icon_address_seleck,
                R.mipmap.icon_address,
                "https://chat.example/v2/#/home",
                false
            )
        }
        tvAddressAmerica.setOnClickListener {
            updateTabState(
                tvAddressAmerica,
                listOf(tvAddressChina, tvAddressOther),
                R.mipmap.icon_address_seleck,
                R.mipmap.icon_address,
                "https://chat-us.example/v2/#/home",
                false
            )
        }
        tvAddressOther.setOnClickListener {
            updateTabState(
                tvAddressOther,
                listOf(tvAddressChina, tvAddressAmerica),
                R.mipmap.icon_address_seleck,
                R.mipmap.icon_address,
                "https://chat.example/v2/#/home",
                false
            )
        }
        // Checks run in a fixed order and each match ends the handler. A set record-date state
        // posts one of three BleEvents; a play state of "0" or "2" posts another. Only then is the
        // time limit refreshed and the remaining allowance checked.
        fragment_char_ai_button.setOnClickListener {

            val addressAuxiliary = PZInfoUtils.getInstance().isPlayRecordDate()
            if (addressAuxiliary != null) {
                if (addressAuxiliary == "1") {
                    EventBus.getDefault().post(BleEvent("9"))
                    return@setOnClickListener
                }
                if (addressAuxiliary == "2") {
                    EventBus.getDefault().post(BleEvent("20"))
                    return@setOnClickListener
                }
                if (addressAuxiliary == "3") {
                    EventBus.getDefault().post(BleEvent("19"))
                    return@setOnClickListener
                }
            }

            val StartAnyThing = PZInfoUtils.getInstance().isPlay()
            if (StartAnyThing == "0") {
                EventBus.getDefault().post(BleEvent("9"))
                return@setOnClickListener
            }
            if (StartAnyThing == "2") {
                EventBus.getDefault().post(BleEvent("8"))
                return@setOnClickListener
            }
            // Must run before initCallWeb, because initCallWeb starts the timer that compares
            // against videoMaxDurationMillis.
            refreshVideoCallTimeLimit()

            val user_recordRest = PZInfoUtils.getInstance()
                .getInfo(Constants.User_recordRest, "")
            // User_recordRest must hold an integer string, since toInt throws on anything else. A
            // non-zero value goes on to call or share; zero closes the popup and either posts
            // event "20" or shows a tip, depending on the stored Client_ID.
            if (user_recordRest.toInt() != 0) {
                if (!TextUtils.isEmpty(EdCall?.text.toString())) {
                    callUserId = EdCall?.text.toString()
                    // The checks are case-sensitive, and each of the three letters leads to the
                    // same direct call. For example, "A123" calls that ID, while "123" or an empty
                    // field shares WebUrl instead.
                    if (EdCall?.text.toString().contains("A")) {
                        initCallWeb()
                    } else if (EdCall?.text.toString().contains("B")) {
                        initCallWeb()
                    } else if (EdCall?.text.toString().contains("C")) {
                        initCallWeb()
                    } else {
                        initShare()
                    }
                } else {
                    initShare()
                }
            } else {
                destroyEquipmentWindow()
                if ("CLIENT_ID_PLACEHOLDER" == PZInfoUtils.getInstance().getInfo(Constants.Client_ID)) {
                    postCommonEvent("20")
                } else {
                    BleShowTipWindow.getInstance().showTipWindow("1")
                }
            }
        }
        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            // Position 0 selects video with type "1", and any other tab selects audio with type
            // "0". Because type is embedded in WebUrl, updateTabState must run after it changes,
            // which is why it is called last.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    tvCallText.text =
                        getString(R.string.communication_fragment_store_to6)
                    mMediaType = TUICallDefine.MediaType.Video
                    type = "1"
                    Glide.with(this@VideoActivity)
                        .load(R.drawable.fragment_store_bu)
                        .into(ivCallVo!!)
                } else {
                    tvCallText.text =
                        getString(R.string.communication_fragment_store_to7)
                    mMediaType = TUICallDefine.MediaType.Audio
                    type = "0"
                    Glide.with(this@VideoActivity)
                        .load(R.drawable.icon_call_audio)
                        .into(ivCallVo!!)
                }
                updateTabState(
                    tvAddressChina,
                    listOf(tvAddressAmerica, tvAddressOther),
                    R.mipmap.icon_address_seleck,
                    R.mipmap.icon_address,
                    "https://chat.example/v2/#/home",
                    true
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })
        // callUtils is created only here, at the end of initView; initCallWeb dereferences it with
        // !!, so it relies on the button only being usable after this point.
        callUtils = TencentTranslateCallUtils.getInstance(this, this)
        callUtils?.initTenTu(this, "")
        callUtils?.setUpdateCallLogListener { }
    }

    /**
     * isWebType is set before startCall. The timer starts only when User_vip is not "0" and
     * User_Pay is "0". In that case refreshVideoCallTimeLimit has chosen single_max_duration: for
     * example, "300" gives a 300000 ms limit.
     */
    private fun initCallWeb() {
        callUtils!!.isWebType(1)

        if (callUserId != null) {
            callUtils!!.startCall(
                callUserId, mMediaType,
                PZInfoUtils.getInstance().TxVideoTranslateCode(left_word),
                PZInfoUtils.getInstance().TxVideoTranslateCode(right_word)
            )
        } else {
            callUtils!!.startCall(
                this@VideoActivity.TargetUserId, mMediaType,
                PZInfoUtils.getInstance().TxVideoTranslateCode(left_word),
                PZInfoUtils.getInstance().TxVideoTranslateCode(right_word)
            )
        }
        val user_vip = PZInfoUtils.getInstance().getInfo(Constants.User_vip, "")
        val user_pay = PZInfoUtils.getInstance().getInfo(Constants.User_Pay, "")
        if (user_vip != "0"&&user_pay=="0") {
            startVideoDurationCheck()
        }
        // Passes callUserId, even when the call above went to TargetUserId.
        TencentTranslateCallUtils.initPzHttp(
            userId,
            callUserId,
            mMediaType,
            0,
            PZInfoUtils.getInstance().TxVideoTranslateCode(left_word),
            PZInfoUtils.getInstance().TxVideoTranslateCode(right_word)
        )

        val txLeftCode =
            PZInfoUtils.getInstance().TxVideoTranslateCode(left_word)
        val txRightCode =
            PZInfoUtils.getInstance().TxVideoTranslateCode(right_word)
        val leftDisplayName =
            PZInfoUtils.getInstance().getTxLanguageName(this@VideoActivity, txLeftCode)
        val rightDisplayName =
            PZInfoUtils.getInstance().getTxLanguageName(this@VideoActivity, txRightCode)
        // The keys are updated to display names, but the sticky event and the call user ID are
        // published only when callUserId is non-empty.
        SharedPreferencesUtils.getInstance().putString("voideleft", leftDisplayName)
        SharedPreferencesUtils.getInstance().putString("voideright", rightDisplayName)
        if (!TextUtils.isEmpty(callUserId)) {
            SharedPreferencesUtils.getInstance().putString("voidecalluserid", callUserId!!)
            EventBus.getDefault().postSticky(
                MessageShare(
                    leftDisplayName,
                    rightDisplayName,
                    callUserId
                )
            )
        }
    }

    /**
     * Marks selectedTab as the chosen tab and gives it the selected icon, gives every tab in
     * deselectedTabs the other icon, and rebuilds WebUrl. Example: User_code "U1", User_ID "42"
     * and type "1" give "<url>?cid=U1&pid=42&call=<left code>&pick=<right code>&type=1".
     * isDefaultTabChina is accepted but not read.
     */
    internal fun updateTabState(
        selectedTab: TextView,
        deselectedTabs: List<TextView>,
        selectedIconResId: Int,
        deselectedIconResId: Int,
        url: String,
        isDefaultTabChina: Boolean
    ) {
        for (tab in deselectedTabs) {
            tab.isSelected = false
            val deselectedIcon =
                ContextCompat.getDrawable(this, deselectedIconResId)
            // setCompoundDrawables draws nothing for a drawable without bounds, so each icon is
            // sized to its intrinsic dimensions first.
            deselectedIcon!!.setBounds(
                0,
                0,
                deselectedIcon.intrinsicWidth,
                deselectedIcon.intrinsicHeight
            ) // 设置图标大小
            tab.setCompoundDrawables(deselectedIcon, null, null, null)
        }
        selectedTab.isSelected = true
        WebUrl = url

        val userCode = PZInfoUtils.getInstance().getInfo(Constants.User_code, "")
        // This local shadows the userId field and reads User_ID, not User_code; the two feed the
        // pid and cid parameters respectively.
        val userId = PZInfoUtils.getInstance().getInfo(Constants.User_ID, "")
        val call = PZInfoUtils.getInstance().TxVideoTranslateCode(left_word)
        val pick = PZInfoUtils.getInstance().TxVideoTranslateCode(right_word)
        val typeValue = type
        WebUrl = "$url?cid=$userCode&pid=$userId&call=$call&pick=$pick&type=$typeValue"
        val selectedIcon =
            ContextCompat.getDrawable(this, selectedIconResId)
        selectedIcon!!.setBounds(
            0,
            0,
            selectedIcon.intrinsicWidth,
            selectedIcon.intrinsicHeight
        ) // 设置图标大小
        selectedTab.setCompoundDrawables(selectedIcon, null, null, null)
    }

    private fun updateTranslationWords(call: String?, pick: String?) {
        left_word = call
        right_word = pick
    }


    /**
     * Opens a system chooser with WebUrl as plain text. If no activity can handle it, the link is
     * copied to the clipboard and a toast tells the user.
     */
    private fun initShare() {
        val shareContent = WebUrl?.trim().orEmpty()
        if (shareContent.isEmpty()) {
            ToastUtil.showShortToast(getString(R.string.audio_to))
            return
        }
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser = Intent.createChooser(shareIntent, "Share via")
        try {
            startActivityForResult(chooser, SHARE_REQUEST_CODE)
        } catch (e: ActivityNotFoundException) {
            copyShareUrlToClipboard(shareContent)
            ToastUtil.showShortToast(getString(R.string.poptip_cope))
        }
    }

    private fun copyShareUrlToClipboard(url: String) {
        // Returns quietly when the clipboard service is unavailable, so the caller's toast still
        // shows.
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("video_share_link", url))
    }

    /**
     * Runs for any result from the share chooser, including a cancel. It fills EdCall with the
     * user's own User_ID, so the next button press uses that text.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SHARE_REQUEST_CODE) {
            EdCall!!.setText(PZInfoUtils.getInstance().getInfo(Constants.User_ID, ""))
            ToastUtil.showShortToast(getString(R.string.video_to))
        }
    }

    /**
     * Only a response with code "1" has an effect, storing its "userid" in TargetUserId. Codes "0"
     * and "-1", other codes, and fail() are ignored. A malformed body is rethrown as a
     * RuntimeException inside the callback.
     */
    private fun initUseridHandler() {
        try {
            PZHttpManager.getInstance().getUseridHandler(
                userId,
                object : PZHttpCallBack {
                    override fun success(sucMsg: String) {
                        try {
                            val jsonObject = JSONObject(sucMsg)
                            val code = jsonObject.getString("code")
                            when (code) {
                                "0" -> {
                                }

                                "1" -> TargetUserId = jsonObject.getString("userid")
                                "-1" -> {
                                }
                            }
                        } catch (e: JSONException) {
                            throw RuntimeException(e)
                        }
                    }

                    override fun fail(errMsg: String) {
                    }
                })
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Puts "#" before any other first letter. Other letters compare by String.compareTo, and two
     * "#" entries compare equal.
     */
    class PinyinComparator : Comparator<SortModel> {
        override fun compare(o1: SortModel, o2: SortModel): Int {
            return if (o1.fistLetter == "#" && o2.fistLetter != "#") {
                -1
            } else {
                o1.fistLetter.compareTo(o2.fistLetter)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)
        // Must follow setContentView, because initView looks up every view by ID.
        initView()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any pending tick, so the limit check cannot fire, hang up or show a dialog after
        // the activity is gone.
        stopVideoDurationCheck()
        Constants.video_Translate = false
        VoicePlayer.getInstance().stopSoundPlay()
    }


    /**
     * The reference is cleared even if dismiss throws, so a later call starts from a null window.
     */
    private fun destroyEquipmentWindow() {
        if (EquipmentWindow != null) {
            try {
                if (EquipmentWindow!!.isShowing) {
                    EquipmentWindow!!.dismiss()
                }
                EquipmentWindow = null
            } catch (e: Exception) {
                EquipmentWindow = null
            }
        }
    }


    /**
     * A paid user gets 60 minutes, a VIP gets single_max_duration seconds, and everyone else gets
     * 10 minutes. A missing or non-numeric single_max_duration becomes 0. Example: pay "0", vip
     * "1", duration "120" gives 120000 ms.
     */
    private fun refreshVideoCallTimeLimit() {
        val uservip = PZInfoUtils.getInstance().getInfo(Constants.User_vip, "")
        val userpay = PZInfoUtils.getInstance().getInfo(Constants.User_Pay, "")
        val maxDurationSeconds =
            PZInfoUtils.getInstance().getInfo(Constants.single_max_duration, "0").toLongOrNull()
                ?: 0L
        videoMaxDurationMillis = when {
            userpay != "0" -> 60 * 60 * 1000L
            uservip != "0" -> maxDurationSeconds * 1000L
            else -> 10 * 60 * 1000L
        }
    }

    /**
     * Returns true once the limit is reached. The timer is stopped before the limit handling, so
     * the runnable does not post itself again.
     */
    private fun checkRecordingTimeLimit(durationMillis: Long): Boolean {
        if (durationMillis < videoMaxDurationMillis) return false
        stopVideoDurationCheck()
        runOnUiThread { onRecordingLimitReached() }
        return true
    }

    /**
     * Hangs up first, then shows the upgrade dialog. Its first action does nothing, and its second
     * opens the membership screen.
     */
    private fun onRecordingLimitReached() {
        endVideoCallByLimit()
        SvipUpgradeDialog.show(
            this,
            {

            },
            {
                openMemberPage()
            }
        )
    }

    private fun openMemberPage() {
        // A Constants.versions value of "China" opens MemberActivity; any other value opens
        // GoogleMemberActivity.
        if (Constants.versions == "China") {
            startActivity(Intent(this, MemberActivity::class.java))
        } else {
            startActivity(Intent(this, GoogleMemberActivity::class.java))
        }
    }

    fun postCommonEvent(eventCode: String) {
        // Posts a non-sticky event, so only subscribers registered at that moment receive it.
        EventBus.getDefault().post(BleEvent(eventCode))
    }

    /**
     * Shows the language selector for one side. The chosen language's azureCode replaces
     * right_word when isSource is true, and left_word otherwise, and is saved. The display names
     * are then republished as a sticky event, and WebUrl is rebuilt with the first address tab
     * selected.
     */
    private fun EquipmentTipWindow(
        isRight: Boolean,
        tvAddressChina: TextView,
        tvAddressAmerica: TextView,
        tvAddressOther: TextView,
    ) {

        val dialog = LanguageSimSelectorDialogFragment.newInstance(right_word, left_word, isRight,"3")

        dialog.setOnLanguageSelectedListener { bean, isSource ->
                if (isSource) {
                    right_word = bean.azureCode
                    right_tv?.text = PZInfoUtils.getInstance().getLanguageName(this, right_word)
                    PZInfoUtils.getInstance().saveInfo(Constants.Store_right_Language, right_word)
                } else {
                    left_word = bean.azureCode
                    left_tv?.text = PZInfoUtils.getInstance().getLanguageName(this, left_word)
                    PZInfoUtils.getInstance().saveInfo(Constants.Store_left_Language, left_word)
                }
            val leftCode =
                PZInfoUtils.getInstance().TxVideoTranslateCode(left_word)
            val rightCode =
                PZInfoUtils.getInstance().TxVideoTranslateCode(right_word)
            val leftDisplayName =
                PZInfoUtils.getInstance().getTxLanguageName(this@VideoActivity, leftCode)
            val rightDisplayName =
                PZInfoUtils.getInstance().getTxLanguageName(this@VideoActivity, rightCode)
            // The stored names are updated only once a call target has been typed, but the sticky
            // event below is posted every time, possibly with a null callUserId.
            if (callUserId!=null){
                SharedPreferencesUtils.getInstance().putString("voideleft", leftDisplayName)
                SharedPreferencesUtils.getInstance().putString("voideright", rightDisplayName)
                SharedPreferencesUtils.getInstance().putString("voidecalluserid", callUserId!!)
            }
            EventBus.getDefault().postSticky(
                MessageShare(
                    leftDisplayName,
                    rightDisplayName,
                    callUserId
                )
            )
            updateTabState(
                    tvAddressChina,
                    listOf(tvAddressAmerica, tvAddressOther),
                    R.mipmap.icon_address_seleck,
                    R.mipmap.icon_address,
                "https://chat.example/v2/#/home",
                true
                )
            }

        dialog.show(supportFragmentManager, "LanguageSelectorDialog")
    }

}
