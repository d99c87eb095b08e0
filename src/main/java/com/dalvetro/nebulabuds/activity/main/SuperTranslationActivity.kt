/*
 * Runs a live speech-translation screen: it joins a real-time audio room, asks a cloud API to
 * start an AI transcription and translation task for that room, and shows the resulting text in a
 * scrolling list. A start/stop button drives the session. Starting enters the room with a freshly
 * derived room number, sends the start request with the chosen source and target languages, and
 * registers a listener for custom messages. Stopping leaves the room and sends a stop request that
 * carries the task id saved from the start response. The two language codes are loaded from saved
 * preferences in onCreate, and the isST flag allows them to change only while no session runs.
 */
package com.dalvetro.nebulabuds.activity.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dalvetro.nebulabuds.R
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSelectorBean
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSimSelectorDialogFragment
import com.dalvetro.nebulabuds.activity.main.Adapter.TranslationAdapter
import com.dalvetro.nebulabuds.activity.main.Adapter.TranslationItem
import com.dalvetro.nebulabuds.tool.Utils.Constants
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil
import com.dalvetro.nebulabuds.utils.GenerateTestUserSig
import com.dalvetro.nebulabuds.utils.TencentCloudApiHelper
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener

import kotlin.random.Random

import org.json.JSONException
import org.json.JSONObject

class SuperTranslationActivity : AppCompatActivity() {
    val TAG = "SuperTranslationActivity"
    /**
     * Request code passed to requestPermissions and checked again in onRequestPermissionsResult;
     * the two must stay equal for the result to be matched.
     */
    private val REQUEST_CAMERA_AND_MICROPHONE = 1

    //用户编号
    var userid: String? = null
    /**
     * Set in onCreate and used to enter and leave the room, start local audio, mute the AI voice
     * and remove listeners; every use is null-safe, so calls made before onCreate do nothing.
     */
    private var mCloud: TRTCCloud? = null
    /**
     * Created on each session start and kept so that the previous listener can be removed before a
     * new one is added, and removed again in onDestroy.
     */
    private var mTRTCCloudListener: TRTCCloudListener? = null
    /**
     * Added once in onCreate; receives enter-room results and errors.
     */
    private var mRoomListener: TRTCCloudListener? = null
    /**
     * Source language code, sent as RecognizeConfig.Language when the AI task starts. onCreate
     * replaces the empty start value with the saved code or "zh"; a picker result without the
     * extra sets it to null.
     */
    private var left_word: String? = ""
    /**
     * Target language code, sent as the only entry of TranslationConfig.TargetLanguages; onCreate
     * sets it to the saved code or "en".
     */
    private var right_word: String? = ""
    private var RvSquare: RecyclerView? = null
    private var TvStop: TextView? = null
    private var userTv: TextView? = null
    private var otherTv: TextView? = null
    private var IvVoice: ImageView? = null
    private var IvStare: ImageView? = null
    private var IvColse: ImageView? = null
    private var superIv: ImageView? = null
    /**
     * True while a session runs; while it is true, both language labels refuse to open a selector.
     */
    private var isST = false
    /**
     * True while the AI user's audio is audible; IvVoice toggles it and updateTvMu mirrors it in
     * the icon.
     */
    private var isVO = true
    /**
     * Written by ParesJson whenever a response holds a TaskId, and read by STOPHttpStartAi; it
     * stays null until a start response supplies one.
     */
    private var taskId: String? = null
    var adapter: TranslationAdapter? = null
    var translationList: MutableList<TranslationItem>? = null
    /**
     * Extra keys that languagePickerLauncher reads from the picker's result intent.
     */
    val RESULT_SOURCE = "result_source"
    val RESULT_TARGET = "result_target"

    /**
     * The dialog gets both current codes. The listener's isLeft flag decides which side changes:
     * the bean's azureCode becomes the new code, its display name is looked up for the label, and
     * the code is saved under the keys onCreate reads, so the choice survives a restart.
     */
    private fun EquipmentTipWindow(isUser: Boolean) {
        LanguageSimSelectorDialogFragment.newInstance(
            left_word, right_word, isUser, "5"
        ).apply {
            setOnLanguageSelectedListener { bean: LanguageSelectorBean, isLeft: Boolean ->
                if (isLeft) {
                    left_word = bean.azureCode
                    userTv?.text = PZInfoUtils.getInstance()
                        .getTxLanguageName(this@SuperTranslationActivity, left_word)
                    PZInfoUtils.getInstance().saveInfo(Constants.super_left_Language, left_word)
                } else {
                    right_word = bean.azureCode
                    otherTv?.text = PZInfoUtils.getInstance()
                        .getTxLanguageName(this@SuperTranslationActivity, right_word)
                    PZInfoUtils.getInstance().saveInfo(Constants.super_right_Language, right_word)
                }
            }
        }.show(supportFragmentManager, "LanguageSelectorDialog")
    }

    //解析接口返回
    private fun ParesJson(json: String) {
        // Throws JSONException for a body that is not JSON or has no Response object, and both
        // callers discard it. A TaskId replaces taskId, while an Error object is only printed and
        // leaves taskId as it was.
        val root: JSONObject = JSONObject(json)
        // 获取 Response 节点
        val response: JSONObject = root.getJSONObject("Response")
        // 提取 RequestId
        val requestId: String? = response.optString("RequestId")
        System.out.println(("RequestId: " + requestId))
        // 检查是否成功（有 TaskId 表示成功）
        if (response.has("TaskId")) {
            taskId = response.getString("TaskId")
            println(("TaskId: " + taskId))
        } else if (response.has("Error")) {
            // 处理错误信息
            val error = response.getJSONObject("Error")
            val errorCode: String? = error.optString("Code")
            val errorMessage: String? = error.optString("Message")
            println(("Error Code: " + errorCode))
            println(("Error Message: " + errorMessage))
        }
    }
    //停止ai同传
    private fun STOPHttpStartAi() {
        // Only TaskId is sent, so stopping relies on an earlier start response having set taskId.
        val params = JsonObject()
        params.addProperty(
            "TaskId", this@SuperTranslationActivity.taskId
        )
        // Uses the same version, region and "Request1" tag as the start request; onSuccess
        // compares the tag before parsing.
        TencentCloudApiHelper.requestAsync(
            "YOUR_SECRET_ID",
            "YOUR_SECRET_KEY",
            "2019-07-22",
            "StopAITranscription",
            Gson().toJson(params),
            "ap-shanghai",
            "",
            "Request1",
            object : TencentCloudApiHelper.RequestCallback {
                override fun onSuccess(requestTag: String, response: String) {
                    if ("Request1" == requestTag) {
                        try {
                            // The stop response goes through the same parser, so a TaskId in it
                            // would overwrite taskId.
                            ParesJson(response)
                        } catch (e: JSONException) {
                        }
                    }
                }

                override fun onFailure(requestTag: String, e: Exception) {
                    // A Toast must be shown on the main thread, so the failure message is posted
                    // through runOnUiThread.
                    runOnUiThread {
                        Toast.makeText(
                            applicationContext, "停止失败！", Toast.LENGTH_LONG
                        ).show()
                    }
                }
            })

    }

    //sdk回调
    private fun initListener(context: Context) {
        // Removing the old listener first keeps repeated start taps from stacking listeners that
        // would each upsert the same message.
        mTRTCCloudListener?.let { TRTCCloud.sharedInstance(context).removeListener(it) }
        mTRTCCloudListener = object : TRTCCloudListener() {


            //收到自定义消息回调
            override fun onRecvCustomCmdMsg(
                userId: String, cmdID: Int, seq: Int, message: ByteArray
            ) {
                try {
                    // A non-JSON payload or a missing field throws, and the final catch drops that
                    // message silently; types other than 10000 are ignored.
                    val jsonString = String(message, charset("UTF-8"))
                    val root = JSONObject(jsonString)
                    val type = root.getInt("type")
                    if (type == 10000) {
                        val sender = root.getString("sender")
                        val payload = root.getJSONObject("payload")
                        val roundId = payload.getString("roundid")

                        val focusText = payload.getString("text") // 文本更新

                        payload.optBoolean("end")

                        // "user005" is the id this activity enters the room with. For that sender
                        // the text goes in the third argument with null as the second; for every
                        // other sender it goes in the second. Both branches read the same "text"
                        // field.
                        if (sender == "user005") {//识别
                            val dialecttext = payload.getString("text")
                            adapter?.upsertItem(roundId, null, dialecttext)
                        } else {
                            adapter?.upsertItem(roundId, focusText)
                        }
                        // Posted to the RecyclerView so that the position check and the scroll run
                        // on the UI thread.
                        RvSquare?.post {
                            // 已接近底部时滚动到最新一条
                            val layoutManager = RvSquare?.layoutManager as LinearLayoutManager
                            val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
                            val itemCount = adapter?.itemCount ?: 0
                            // Scrolls only when the view already sits at the end or one row short
                            // of it. With 10 items, a last fully visible position of 8 or 9 jumps
                            // to 9, while 5 leaves the view where the user put it.
                            if (lastVisible >= itemCount - 2) {
                                RvSquare?.scrollToPosition(itemCount - 1)
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
        TRTCCloud.sharedInstance(context).addListener(mTRTCCloudListener)
    }

    //加入房间
    private fun initStart() {
        // A missing, blank or non-numeric stored user id becomes 0.
        val user: Int =
            PZInfoUtils.getInstance().getInfo(Constants.User_ID, "")?.trim()?.toIntOrNull() ?: 0
        // The room number is the user id plus 0..99: a user id of "42" gives 42..141, and no id
        // gives 0..99. The same number goes to enterRoom and to the AI task, so both use one room.
        val r = Random.nextInt(100) + user
        // Each session start issues three steps in this order: enter the room, request the AI
        // task, register the message listener.
        initTranslateHttpStartUser(r)
        initTranslateHttpStartAi(r)
        initListener(this@SuperTranslationActivity)
    }

    //开启ai同传
    private fun initTranslateHttpStartAi(r: Int) {
        val params = JsonObject().apply {
            addProperty("RoomId", r.toString())
            addProperty("SdkAppId", 0)
            addProperty("RoomIdType", 1)
            add(
                "TranscriptionParams", JsonObject().apply {
                    // The AI ids are the stored user code plus fixed suffixes. The "0002" id is
                    // also the one IvVoice mutes, and its signature is generated for that exact
                    // id. A null userid makes both ids start with "null".
                    addProperty("TargetUserId", userid + "0001")
                    addProperty("UserId", userid + "0002")
                    addProperty("UserSig", GenerateTestUserSig.genTestUserSig(userid + "0002"))
                    addProperty("MaxIdleTime", 300)
                    addProperty("TranscriptionMode", 1)
                    add(
                        "TurnDetection", JsonObject().apply {
                            addProperty("SemanticEagerness", "auto")
                        }
                    )
                }
            )
            add(
                "RecognizeConfig", JsonObject().apply {
                    // The language codes are read when the request is built, which is why the
                    // labels block changes while isST is true.
                    addProperty("Language", left_word)
                }
            )
            add(
                "TranslationConfig", JsonObject().apply {
                    addProperty("Mode", 2)
                    add(
                        "TargetLanguages", JsonArray().apply {
                            add(right_word)
                        }
                    )
                    add(
                        "TTSConfig", JsonObject().apply {
                            addProperty("VoiceId", "female-tianmei")
                        }
                    )
                }
            )
        }

        TencentCloudApiHelper.requestAsync(
            "YOUR_SECRET_ID",
            "YOUR_SECRET_KEY",
            "2019-07-22",
            "StartAITranscription",
            Gson().toJson(params),
            "ap-shanghai",
            "",
            "Request1",
            object : TencentCloudApiHelper.RequestCallback {
                override fun onSuccess(requestTag: String, response: String) {
                    if ("Request1" == requestTag) {
                        try {
                            ParesJson(response)
                        } catch (e: JSONException) {
                        }
                    }
                }

                // Failures are ignored, so isST stays true and taskId keeps its previous value.
                override fun onFailure(requestTag: String, e: Exception) {

                }
            })

    }

    //进入房间
    private fun initTranslateHttpStartUser(r: Int) {
        val trtcParams = TRTCCloudDef.TRTCParams()
        trtcParams.sdkAppId = 0 // 应用ID
        // The enter result arrives asynchronously in mRoomListener.onEnterRoom.
        trtcParams.userId = "user005"
        trtcParams.userSig =
            "YOUR_USER_SIG"
        trtcParams.strRoomId = r.toString() // 房间号
        mCloud?.enterRoom(trtcParams, 2)


    }

    // Android 6.0 以上的权限适配简单示例

    private fun requestCameraAndMicrophonePermission() {
        // Requests camera and microphone together on every onCreate.
        ActivityCompat.requestPermissions(
            this, arrayOf(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
            ), REQUEST_CAMERA_AND_MICROPHONE
        )
    }

    //开启或取消识别语音
    private fun updateTvMu() {
        if (isVO) {
            IvVoice?.setImageResource(R.mipmap.icon_super_voice)
        } else {
            IvVoice?.setImageResource(R.mipmap.icon_super_voice2)
        }
    }
    //开启或取消识别语音
    private fun updateTvSt() {
        // Shows "Stop" while a session runs and "Start" otherwise, naming the action of the next
        // tap.
        if (isST) {
            IvStare?.setImageResource(R.mipmap.icon_super_stop)
            TvStop?.text = "Stop"
        } else {
            IvStare?.setImageResource(R.mipmap.icon_super_stare)
            TvStop?.text = "Start"
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Reacts only to request code 1001 with RESULT_OK; missing extras set the codes to null.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            val selectedSource = data?.getStringExtra("RESULT_SOURCE")
            val selectedTarget = data?.getStringExtra("RESULT_TARGET")


            // 使用回调的数据
            left_word = selectedSource
            right_word = selectedTarget
            runOnUiThread {
                userTv?.text = PZInfoUtils.getInstance()
                    .getTxLanguageName(this@SuperTranslationActivity, left_word)
                otherTv?.text = PZInfoUtils.getInstance()
                    .getTxLanguageName(this@SuperTranslationActivity, right_word)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_super_translation)
        userid = PZInfoUtils.getInstance()
            .getInfo(Constants.User_code, "")
        // Saved codes win; "zh" and "en" apply only when nothing is stored.
        left_word =
            PZInfoUtils.getInstance().getInfo(Constants.super_left_Language, "zh")
        right_word =
            PZInfoUtils.getInstance().getInfo(Constants.super_right_Language, "en")
        RvSquare = findViewById(R.id.rv_square)
        TvStop = findViewById(R.id.TvStop)
        userTv = findViewById(R.id.userTv)
        otherTv = findViewById(R.id.otherTv)
        IvVoice = findViewById(R.id.IvVoice)
        IvStare = findViewById(R.id.IvStare)
        IvColse = findViewById(R.id.IvColse)
        superIv = findViewById(R.id.superIv)
        superIv?.let {
            Glide.with(it) // it 代表 superIv，避免使用 this
                .asGif()
                .load(Uri.parse("file:///android_asset/supertranslate_anim.gif")) // 使用 Uri.parse() 解析字符串为 Uri（推荐）
                .apply(
                    RequestOptions()
                        .transform(CenterCrop())
                )
                .into(it) // 目标 ImageView（同样用 it 代替 this）
        }
        userTv?.text = PZInfoUtils.getInstance()
            .getTxLanguageName(this@SuperTranslationActivity, left_word)
        otherTv?.text = PZInfoUtils.getInstance()
            .getTxLanguageName(this@SuperTranslationActivity, right_word)
        requestCameraAndMicrophonePermission()
        translationList = mutableListOf<TranslationItem>()
        adapter = TranslationAdapter(translationList!!)
        RvSquare?.adapter = adapter
        RvSquare?.layoutManager = LinearLayoutManager(this)
        mCloud = TRTCCloud.sharedInstance(this.applicationContext)
        mRoomListener = object : TRTCCloudListener() {
            override fun onEnterRoom(result: Long) {
                super.onEnterRoom(result)
                // A positive result counts as a successful entry and starts local audio capture;
                // zero or negative shows the failure toast.
                if (result > 0) {
                    Toast.makeText(
                        applicationContext, "启动成功！", Toast.LENGTH_LONG
                    ).show()
                    mCloud?.startLocalAudio(3)
                } else {
                    Toast.makeText(
                        applicationContext, "进房失败！", Toast.LENGTH_LONG
                    ).show()
                }
            }

            override fun onError(errCode: Int, errMsg: String, extraInfo: Bundle?) {
                super.onError(errCode, errMsg, extraInfo)
                // extraInfo is rendered with Bundle.toString, or as "null" when absent, and
                // appended to the toast text.
                val jsonString = extraInfo?.toString()

                val sb = StringBuilder()
                sb.append("Error Code: ").append(errCode).append(", Error Message: ").append(errMsg)
                    .append(", extraInfo: ").append(jsonString)
                Toast.makeText(
                    applicationContext, sb.toString(), Toast.LENGTH_LONG
                ).show()
            }
        }
        mCloud?.addListener(mRoomListener)
        // The first tap sets isST and starts a session. The next tap leaves the room, sends the
        // stop request and clears isST. The label is refreshed after either branch.
        IvStare?.setOnClickListener { view ->
            if (isST) {
                mCloud?.exitRoom()
                STOPHttpStartAi()
                isST = false
            } else {
                isST = true
                initStart()
            }
            updateTvSt()
        }
        IvVoice?.setOnClickListener { view ->
            if (isVO) {
                // Mutes or unmutes only the stream of userid + "0002", the UserId sent in the
                // start request; other audio in the room is untouched.
                mCloud?.muteRemoteAudio(userid + "0002", true)
                isVO = false
            } else {
                isVO = true
                mCloud?.muteRemoteAudio(userid + "0002", false)
            }
            updateTvMu()
        }
        // The source label opens LanguagePickerActivity, whose result updates both codes; the
        // target label opens the dialog for one side only.
        userTv?.setOnClickListener { view ->
            if (isST) {
                ToastUtil.showShortToast(getString(R.string.recordinglanguage_change))
            } else {
                val intent = Intent(
                    this@SuperTranslationActivity, LanguagePickerActivity::class.java
                )
                languagePickerLauncher.launch(intent)
            }
        }
        otherTv?.setOnClickListener { view ->
            if (isST) {
                ToastUtil.showShortToast(getString(R.string.recordinglanguage_change))
            } else {
                EquipmentTipWindow(false)
            }
        }
        IvColse?.setOnClickListener { view ->
            finish()
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult requires. A result code other than RESULT_OK leaves both codes
     * unchanged, and picks made here update the labels without being saved.
     */
    private val languagePickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            left_word = data?.getStringExtra(RESULT_SOURCE)
            right_word = data?.getStringExtra(RESULT_TARGET)
            runOnUiThread {
                userTv?.text = PZInfoUtils.getInstance()
                    .getTxLanguageName(this@SuperTranslationActivity, left_word)
                otherTv?.text = PZInfoUtils.getInstance()
                    .getTxLanguageName(this@SuperTranslationActivity, right_word)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaves the room and then detaches both listeners from the cloud object.
        mCloud?.exitRoom()
        mTRTCCloudListener?.let { mCloud?.removeListener(it) }
        mRoomListener?.let { mCloud?.removeListener(it) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CAMERA_AND_MICROPHONE) {
            // The loop returns at the first result that is not granted.
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return
                }
            }

        }
    }
}
