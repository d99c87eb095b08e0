/*
 * Wraps an RTC engine in a process-wide singleton for a voice room whose binary messages carry
 * subtitles. Call initialize first, because initRTC reads context and appId to create the engine,
 * and joinRoom needs that engine to create a room. joinRoom fetches a room id and token over HTTP,
 * then creates and joins the room. Incoming room binary messages are unpacked from a framed
 * payload, parsed as JSON into SubtitleMsgData lists and handed to the subtitle listener. Audio
 * property reports and user-leave events go to the registered listeners, and leaveRoom and
 * destroyRTC tear the room and engine down.
 */
package com.dalvetro.nebulabuds.utils

import android.annotation.SuppressLint
import android.content.Context
import com.dalvetro.nebulabuds.bigdemo.SubtitleMsgData
import com.dalvetro.nebulabuds.tool.PZHttpUtil.token.HeaderInterceptor
import com.dalvetro.nebulabuds.tool.PZHttpUtil.token.TokenManager
import com.dalvetro.nebulabuds.tool.Utils.Constants
import com.dalvetro.nebulabuds.tool.Utils.MD5Util
import com.ss.bytertc.engine.RTCRoom
import com.ss.bytertc.engine.RTCRoomConfig
import com.ss.bytertc.engine.RTCVideo
import com.ss.bytertc.engine.UserInfo
import com.ss.bytertc.engine.data.AudioPropertiesConfig
import com.ss.bytertc.engine.data.AudioPropertiesMode
import com.ss.bytertc.engine.data.AudioReportMode
import com.ss.bytertc.engine.data.LocalAudioPropertiesInfo
import com.ss.bytertc.engine.data.RemoteAudioPropertiesInfo
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler
import com.ss.bytertc.engine.type.AnsMode
import com.ss.bytertc.engine.type.ChannelProfile
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The object keeps a Context in a static field, which lint flags; the annotation suppresses that
 * warning.
 */
@SuppressLint("StaticFieldLeak")
object RTCUtils {
    /**
     * Set only by initialize; reading it earlier, as initRTC does, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private lateinit var appId: String
    /**
     * Null until initRTC and again after destroyRTC; every safe call on it is then skipped.
     */
    internal var rtcVideo: RTCVideo? = null
    /**
     * Created in joinRoom and cleared by leaveRoom, so publishStream and unpublishStream do
     * nothing outside a room.
     */
    internal var rtcRoom: RTCRoom? = null
    private var onSubtitleDataListener: OnSubtitleDataListener? = null
    internal var onrtcRoomEventHandler: OnrtcRoomEventHandler? = null
    internal var roomId: String? = null
    internal var token: String? = null

    /**
     * Built on the first postDataToNetwork call; the token manager is loaded from its store once,
     * and its interceptor is added to every request.
     */
    private val client: OkHttpClient by lazy {
        val manager = TokenManager()
        manager.loadFromStore()
        OkHttpClient.Builder().apply {
            connectTimeout(40, TimeUnit.SECONDS)
            readTimeout(40, TimeUnit.SECONDS)
            writeTimeout(40, TimeUnit.SECONDS)
            interceptors().add(HeaderInterceptor(manager))
        }.build()
    }
    /**
     * Returns the response's "data" object only when "code" is 1, otherwise null; network and JSON
     * errors propagate to joinRoom's catch.
     */
    private suspend fun fetchToken( userid:String, voice_type:String,language:String): JSONObject? {

        val json = JSONObject().apply {
            put("userid", userid)
            put("voice_type", voice_type)

            put("language", language)
            // substring(2, 9) keeps the seven MD5 characters at indices 2 through 8 of the hash of
            // userid + voice_type + language.
            put("pass", MD5Util.getInstance().encrypt(userid+voice_type+language).substring(2, 9))
        }

            val  bodyString = postDataToNetwork("https://api.example/api/getRtcToken/",json.toString())

            val resultJson =JSONObject(bodyString)

            if (resultJson.getInt("code")==1){
                val data = resultJson.getJSONObject("data")
                return data
            }else{
                return null
            }
    }


    /**
     * Runs the blocking call on the IO dispatcher and throws on a non-2xx status or a missing
     * body; use closes the response either way.
     */
    private suspend fun postDataToNetwork(url: String, jsonBody: String): String {
        return withContext(Dispatchers.IO) {
            val mediaType = "application/json; charset=utf-8".toMediaType()
            val requestBody = jsonBody.toRequestBody(mediaType) // 使用 toRequestBody() 方法创建 RequestBody

            val request = Request.Builder()
                .url(url)
                .post(requestBody)
                .build()

            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw Exception("Request Failed: ${response.code}")
                }

                response.body?.string() ?: throw Exception("Empty Response")
            }
        }
    }
    //初始化引擎
    fun initRTC() {

        // videoEventHandler is passed here, so the audio property reports enabled below reach the
        // subtitle listener.
        rtcVideo= RTCVideo.createRTCVideo(context,appId, videoEventHandler,null, null)
        val config = AudioPropertiesConfig(
            100,
            true,
            true,
            AudioReportMode.AUDIO_REPORT_MODE_NORMAL,
            1.0f,
            AudioPropertiesMode.AUDIO_PROPERTIES_MODE_MICROPHONE
        )
        rtcVideo?.enableAudioPropertiesReport(config)
        rtcVideo?.setAnsMode(AnsMode.ANS_MODE_AUTOMATIC)
    }
    //销毁引擎
    fun destroyRTC(){
        //关闭音频采集
        rtcVideo?.stopAudioCapture()

        //销毁引擎
        RTCVideo.destroyRTCVideo()
        rtcVideo=null
    }

    //加入房间
    fun joinRoom(userId:String,voice:String,language:String){
        // fetchToken moves its network work to IO, so the room calls that follow run back on the
        // main thread.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // A null result, meaning the server code was not 1, ends the coroutine without
                // joining.
                val data = fetchToken(userId,voice,language) ?: return@launch
                //房间号
                roomId = data?.getString("roomid")
                //token
                token = data?.getString("token")

                // 调用 onRtcRoomTimeLeave 方法，传入 autoClose 参数
                onrtcRoomEventHandler?.onRtcRoomTimeLeave(data?.getInt("auto_close"))

                // The room id is also stored in Constants; the room is then created and its
                // handler registered before joinRoom, so events raised by joining are delivered.
                Constants.ROOMID=roomId
                //创建房间
                rtcRoom = rtcVideo?.createRTCRoom(roomId)
                // 注册房间事件回调
                rtcRoom?.setRTCRoomEventHandler(rtcRoomEventHandler)


                // If "roomid", "token" or "auto_close" was missing, getString or getInt has
                // already thrown, and the catch below skips the join.
                val userInfo = UserInfo(userId, "")
                val roomConfig = RTCRoomConfig(
                    ChannelProfile.CHANNEL_PROFILE_COMMUNICATION,
                    true,
                    false,
                    true,
                    true
                )
                rtcVideo?.startAudioCapture()
                // Screen audio is published here; the microphone stream is published separately
                // through publishStream.
                rtcRoom?.publishScreenAudio(true)
                //加入房间
                rtcRoom?.joinRoom(token,userInfo, roomConfig)
            } catch (e: Exception) {
             e.message
            }
        }
    }
    //离开房间
    fun leaveRoom(){
        // Leaves, then destroys and clears the room; a second call finds null and does nothing.
        rtcRoom?.leaveRoom()
        rtcRoom?.destroy()
        rtcRoom=null
    }


    /**
     * Passes local and remote audio property reports unchanged to the subtitle listener; with no
     * listener set they are dropped.
     */
    private val videoEventHandler: IRTCVideoEventHandler = object : IRTCVideoEventHandler() {

        override fun onLocalAudioPropertiesReport(audioPropertiesInfos: Array<LocalAudioPropertiesInfo>?) {
            super.onLocalAudioPropertiesReport(audioPropertiesInfos)
            onSubtitleDataListener?.onSubLocalAudioPropertiesReport( audioPropertiesInfos)

        }
        override fun onRemoteAudioPropertiesReport(audioPropertiesInfos: Array<RemoteAudioPropertiesInfo>?, totalRemoteVolume: Int) {
            super.onRemoteAudioPropertiesReport(audioPropertiesInfos, totalRemoteVolume)
            onSubtitleDataListener?.onSubRemoteAudioPropertiesReport(audioPropertiesInfos, totalRemoteVolume)
        }
    }

    /**
     * Only binary messages and user-leave events are acted on; the other overrides just call
     * super.
     */
    private val rtcRoomEventHandler: IRTCRoomEventHandler = object : IRTCRoomEventHandler() {
        override fun onUserJoined(userInfo: UserInfo?, elapsed: Int) {
            super.onUserJoined(userInfo, elapsed)
            userInfo.toString()
        }

        override fun onRoomStateChanged(roomId: String?, uid: String?, state: Int, extraInfo: String?) {
            super.onRoomStateChanged(roomId, uid, state, extraInfo)
        }


        override fun onUserPublishScreenAudio(roomId: String?, uid: String?, isPublish: Boolean) {
            super.onUserPublishScreenAudio(roomId, uid, isPublish)
        }

        override fun onUserPublishStreamAudio(roomId: String?, uid: String?, isPublish: Boolean) {
            super.onUserPublishStreamAudio(roomId, uid, isPublish)
        }

        override fun onRoomBinaryMessageReceived(
            uid: String?,
            message: ByteBuffer?
        ) {
            super.onRoomBinaryMessageReceived(uid, message)
            // A null message is ignored, and a frame that unpack rejects is dropped without
            // calling parseData.
            if (message != null) {
                val builder = StringBuilder()
                if (unpack(message, builder)) {
                    parseData(builder.toString())
                }
            }
        }

        override fun onUserLeave(uid: String?, reason: Int) {
            super.onUserLeave(uid, reason)
            // The left user's uid and the engine's leave reason are forwarded as received.
            onrtcRoomEventHandler?.onRtcRoomUserLeave(uid,reason)
        }
    }
    fun publishStream(){
        rtcRoom?.publishStreamAudio(true)
    }
    fun unpublishStream(){
        rtcRoom?.publishStreamAudio(false)
    }

    /**
     * Expects {"data":[{definite, language, paragraph, sequence, text, userId}, ...]}. A missing
     * key or wrong type anywhere throws, and the whole message is discarded. An empty array
     * delivers an empty list.
     */
    private fun parseData(data: String) {
        try {
            val jsonObject = JSONObject(data)
            val jsonArrayData = jsonObject.getJSONArray("data")
            val listOfObjects = mutableListOf<SubtitleMsgData>()
            jsonArrayData.toString()
            for (i in 0 until jsonArrayData.length()) {
                val element = jsonArrayData.getJSONObject(i)
                val definite = element.getBoolean("definite")
                val language = element.getString("language")
                val paragraph = element.getBoolean("paragraph")
                val sequence = element.getInt("sequence")
                val text = element.getString("text")
                val userId = element.getString("userId")
                //添加到结果集
                listOfObjects.add(
                    SubtitleMsgData(
                        definite,
                        language,
                        paragraph,
                        sequence,
                        text,
                        userId
                    )
                )

            }
            listOfObjects.toString()
            // Each message is delivered as one list, in array order.
            onSubtitleDataListener?.onSubtitleDataReceived(listOfObjects)

        } catch (e: Exception) {
            e.message
        }
    }
    /**
     * Frame: 4-byte check value read big-endian, 4-byte length, then exactly that many UTF-8
     * bytes. Example: 13 bytes with length 5 passes, because 5 bytes remain after the 8-byte
     * header. Reads advance the buffer's position even when false is returned.
     */
    internal fun unpack(message: ByteBuffer, builder: StringBuilder): Boolean {
        if (message.remaining() < 8) {
            return false
        }
        val checkNumber: Int =
            ((message.get().toInt() and 0xff) shl 24) or ((message.get().toInt() and 0xff) shl 16) or ((message.get()
                .toInt() and 0xff) shl 8) or (message.get().toInt() and 0xff)
        if (checkNumber != 0x73756276) {
            return false
        }
        // The length uses the buffer's own byte order, which is big-endian unless it was changed.
        val infoLen: Int = message.int
        //包头之后剩余的字节数必须等于内容长度
        if (message.remaining() != infoLen) {
            return false
        }
        val bytes = ByteArray(infoLen)
        // Bulk get copies the remaining infoLen bytes into the array.
        message[bytes]
        builder.append(String(bytes, StandardCharsets.UTF_8))
        return true
    }
    // 提供一个初始化方法，用于设置全局上下文
    @Synchronized
    fun initialize(context: Context,appId:String) {
        // Only the first call stores values; later calls with a different context or appId are
        // ignored.
        if (!::context.isInitialized || !::appId.isInitialized) {
            this.context = context
            this.appId=appId
        }
    }


    // 实现 RTCUtils 中的方法，用于设置监听器
    fun setOnSubtitleDataListener(listener: OnSubtitleDataListener) {
        // One listener at a time; a new one replaces the previous.
        this.onSubtitleDataListener = listener
    }

    fun setOnrtcRoomEventHandler(eventHandler: OnrtcRoomEventHandler) {
        this.onrtcRoomEventHandler = eventHandler
    }

}
