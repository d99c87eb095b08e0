/*
 * Runs a camera-to-translation screen: it shows a CameraX back-camera preview, takes a photo or a
 * gallery image, sends a reduced copy with the chosen source and target language codes to
 * OcrTranslateClient, and shows the rendered image that comes back, which can then be saved to the
 * gallery. Control runs through the single capture button, whose action is picked by the integer
 * process that updateCaptureBtnState sets: capture, upload, cancel a running upload, or save the
 * result. photoFile is shared between capture or pick and the later upload, while camera and
 * imageCapture are set only by bindCamera, which runs once the camera provider future completes
 * after camera permission is held. A local quota, restNum, is computed in onCreate from stored
 * counts and refreshed from the server after each successful translation; it gates uploads and
 * opens the membership popup when it runs out. Permission explanation popups come before both the
 * camera request and the gallery read request.
 */
package com.dalvetro.nebulabuds.activity.main

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalvetro.nebulabuds.R
import com.dalvetro.nebulabuds.activity.BaseActivity
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageCameraBean
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageCameraDialogFragment
import com.dalvetro.nebulabuds.activity.ble.Brand.BleBrandActivity
import com.dalvetro.nebulabuds.activity.main.Utils.OcrTranslateClient
import com.dalvetro.nebulabuds.activity.mine.GoogleMemberActivity
import com.dalvetro.nebulabuds.activity.mine.MemberActivity
import com.dalvetro.nebulabuds.activity.mine.bean.LanguageDisplayName
import com.dalvetro.nebulabuds.activity.popup.PermissionItem
import com.dalvetro.nebulabuds.activity.popup.PermissionsAdapter
import com.dalvetro.nebulabuds.tool.PZFastClickTool
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager
import com.dalvetro.nebulabuds.tool.Utils.Constants
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil
import com.google.common.util.concurrent.ListenableFuture
import com.dalvetro.nebulabuds.tool.constants.Event

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

import kotlin.NotImplementedError

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class CameraXActivity : BaseActivity() {
    private lateinit var previewView: PreviewView
    lateinit var imageView:ImageView
    private lateinit var scanLine: View
    private var captureBtn: ImageView? = null
    private var headset_tv: TextView? = null
    private var cellphone_tv: TextView?= null
    var closeIv:ImageView?= null
    private var albumIv:ImageView?= null
    private var fins:ImageView?=null
    /**
     * Set only in bindCamera; the pinch-zoom listener reads it, so setupZoomGesture is called
     * after it is assigned.
     */
    private lateinit var camera: Camera
    /**
     * Set in bindCamera; takePhoto needs it, so a capture works only after the camera provider
     * future has completed and binding has run.
     */
    private lateinit var imageCapture: ImageCapture
    /**
     * Shared target: takePhoto and onImagePicked each point it at a new photo_<millis>.jpg in the
     * app's external Pictures directory, and state 2 of the capture button uploads whatever file
     * it holds then.
     */
    private lateinit var photoFile: File
    /**
     * Matched in onRequestPermissionsResult to tell the camera request apart from other results.
     */
    private val CAMERA_PERMISSION_CODE = 1001
    private var scanAnimator: ObjectAnimator? = null // 动画对象，方便停止
    var phoneTipWindow: PopupWindow?= null
    /**
     * Uploads left; uploadPhoto refuses to send at zero or below and decrements it before sending,
     * and deductAICount overwrites it with the server's rest_num.
     */
    private var restNum = 0
    /**
     * Handle of the latest translation request, kept so cancelCurrentUpload can cancel it; it is
     * not cleared when the request ends.
     */
    private var currentTask: OcrTranslateClient.OcrTranslationTask? = null
    /**
     * Last result bitmap from the server; a tap in state 5 saves it to the gallery.
     */
    var renderImage: Bitmap? = null
    private var process = 1 //1-可以拍照2-可以上传图片3-正在上传中，5-显示服务器返回的图片
    /**
     * Language codes sent as source and target to the translator; onCreate loads them with
     * defaults auto and en, and onLanguageSelected changes them.
     */
    var photograph_left_Language: String?= null
    var photograph_right_Language:String?= null

    /**
     * Kept as strings and parsed in onCreate with parseIntSafe; restNum is max minus used, clamped
     * at zero.
     */
    private var picDayMax = "15"
    private var picDayNum = "0"
    /**
     * "0" marks a non-member; onCreate uses it to pick the quota source and uploadPhoto to pick
     * popup variant "1" or "2".
     */
    private var userVip = "0"

    /*弹出选择语言框*/
    private fun EquipmentTipWindow(left: Boolean) {
        // The dialog gets both current codes so it can show the existing pair; the left flag says
        // which side is being edited and comes back with the choice.
        val dialog = LanguageCameraDialogFragment.newInstance(photograph_left_Language,photograph_right_Language,left)
        dialog.setOnLanguageSelectedListener { bean, left ->
            onLanguageSelected(bean, left)
        }
        dialog.show(supportFragmentManager, "LanguageSelectorDialog")

    }

    private fun onLanguageSelected(bean: LanguageCameraBean, left: Boolean) {
        // Persists the chosen translateCode under the left or right key so the next onCreate
        // restores it, then refreshes both labels; a null code leaves its label text null.
        if (left){
            PZInfoUtils.getInstance().saveInfo(Constants.photograph_left_Language,bean.translateCode)
            photograph_left_Language=bean.translateCode
        }else{
            PZInfoUtils.getInstance().saveInfo(Constants.photograph_right_Language,bean.translateCode)
            photograph_right_Language=bean.translateCode
        }
        headset_tv?.text = photograph_left_Language?.let {
            LanguageDisplayName.getLanguageDisplayName(this,
                it
            )
        }
        cellphone_tv?.text = photograph_right_Language?.let {
            LanguageDisplayName.getLanguageDisplayName(
                this,
                it
            )
        }
    }

    //展示提示权限是否开启窗口
    private fun jurisdictionShowTipWindow(Camera: Boolean) {
        // Any earlier tip is dismissed first so phoneTipWindow tracks at most one popup.
        phoneDestroyTipWindow()

        // No popup can be shown for an activity that is finishing or destroyed.
        if (isFinishing|| isDestroyed) {
            return
        }

        runOnUiThread {

            val tipLayout: View = LayoutInflater.from(this).inflate(R.layout.jurisdiction, null, false)
             // If the content view is not there yet, a posted runnable retries later instead of
             // showing against a missing anchor; the retry runs this whole method again.
             val mainView: View = this.window?.decorView?.findViewById<View>(android.R.id.content) ?: run {
            // 内容视图尚未就绪时稍后重试
            this.window?.decorView?.post(Runnable {
                  retryPermissionTip(Camera)
             })
                return@runOnUiThread

                }

            // Full-screen focusable popup with a transparent background; clipping is off so it can
            // cover the whole window.
            val popup = PopupWindow(tipLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            popup.isOutsideTouchable = true
            popup.setBackgroundDrawable(ColorDrawable(0))
            popup.animationStyle = R.style.popwindow_anim_style
            popup.isClippingEnabled = false
            popup.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            // Clears the field on any dismissal so phoneDestroyTipWindow never acts on a popup
            // that is already gone.
            popup.setOnDismissListener { this.phoneTipWindow = null }
            phoneTipWindow = popup

            try {
                // Showing is posted to the anchor, so it happens after this block; the list and
                // the buttons below are wired before that runnable runs.
                mainView.post(Runnable {
                    showPopupCentered(popup, mainView)
                })
            } catch (e: Exception) {
                phoneTipWindow = null
                return@runOnUiThread
            }

            // The Camera flag picks both the permission text and which request the complete button
            // makes.
            val message: String = getString(if (Camera) R.string.camera_wrod6 else R.string.camera_wrod3)
            val explanation: String = getString(if (Camera) R.string.camera_wrod8 else R.string.camera_wrod9)

            val permissions = arrayListOf(PermissionItem(message, explanation))
            val recyclerView = tipLayout.findViewById<RecyclerView>(R.id.permissions_recycler_view)
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = PermissionsAdapter(permissions)

            val closeButton = tipLayout.findViewById<TextView>(R.id.vip_close)
            closeButton.setOnClickListener{ view ->
                onDismissTipClick(view)
            }

            val completeButton = tipLayout.findViewById<TextView>(R.id.vip_complete)
            completeButton.setOnClickListener{ view -> onPermissionTipComplete(Camera) }
        }
    }

    private fun retryPermissionTip(Camera: Boolean) {
        jurisdictionShowTipWindow(Camera)
    }

    /**
     * Shared by the posted show above and the companion's showPopup; if showAtLocation throws, the
     * field is cleared so nothing later tries to dismiss a popup that never appeared.
     */
    private fun showPopupCentered(popup: PopupWindow, anchor: View) {
        try {
            popup.showAtLocation(anchor, Gravity.CENTER, 0, 0)
        } catch (e: Exception) {
            this.phoneTipWindow = null
        }
    }

    private fun onDismissTipClick(view: View) {
        this.phoneDestroyTipWindow()
    }

    /**
     * The camera path uses the platform request, answered in onRequestPermissionsResult with
     * CAMERA_PERMISSION_CODE; the gallery path uses requestPermissionLauncher, answered in
     * onPermissionResult.
     */
    private fun onPermissionTipComplete(Camera: Boolean) {
        this.phoneDestroyTipWindow()
        if (Camera) {
            ActivityCompat.requestPermissions(this, arrayOf<String>("android.permission.CAMERA"), this.CAMERA_PERMISSION_CODE)
        } else {
            this.requestPermissionLauncher.launch(this.permission)
        }
    }

    // 相册按钮点击事件
    private fun onAlbumClick(view: View?) {
        // Rapid repeat taps are filtered through PZFastClickTool.isFastClick(500) before the
        // gallery permission is checked.
        if (PZFastClickTool.isFastClick(500)) {
            return
        } else {
            checkAndRequestPermission()
        }
    }

    // 拍照按钮点击事件：按当前状态拍照、上传、取消或保存
    private fun onCaptureClick(view: View) {
        // The permission check comes before the fast-click filter, so a tap without camera
        // permission only shows the hint toast.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showShortToast(getString(R.string.camera_wrod6))
            return
        }

        if (PZFastClickTool.isFastClick(500)) {
            return
        }

        // Dispatches on process: 1 captures, 2 uploads photoFile, 3 cancels the running upload and
        // returns to the live preview, 5 saves renderImage. State 4 has an icon in
        // updateCaptureBtnState but no branch here, so it and any unknown value fall to else and
        // reset to the preview.
        when (this.process) {
            1 -> takePhoto()
            2 -> this.uploadPhoto(this.photoFile)
            3 -> {
                this.cancelCurrentUpload()
                this.resetToPreview()
                this.stopScanAnimation()
            }
            5 -> {
                // A click runs on the main thread, so runOnUiThread shows each toast at once and
                // the PNG is written between the two toasts, on the main thread.
                if (renderImage != null) {
                    runOnUiThread(Runnable {
                        showCameraWrod10Toast()
                    })
                    saveBitmapToGallery(this, renderImage!!)
                    runOnUiThread(Runnable {
                        showCameraWrod5Toast()
                    })
                }
            }
            else -> this.resetToPreview()
        }
    }

    private fun showCameraWrod5Toast() {
        Toast.makeText(this, getString(R.string.camera_wrod5), Toast.LENGTH_SHORT).show()
    }

    private fun showCameraWrod10Toast() {
        Toast.makeText(this, getString(R.string.camera_wrod10), Toast.LENGTH_SHORT).show()
    }

    private fun onBackClick(view: View?) {
        this.finish()
    }

    private fun openLeftLanguagePicker(view: View) {
        EquipmentTipWindow(true)
    }

    private fun onSecondLanguageClick(view: View) {
        EquipmentTipWindow(false)
    }

    /**
     * Abandons the current photo or result: cancels any upload, shows the live preview in state 1
     * and stops the scan line.
     */
    private fun onCloseClick(view: View) {
        if (PZFastClickTool.isFastClick(500)) {
            return
        } else {
            this.cancelCurrentUpload()
            this.resetToPreview()
            this.stopScanAnimation()
            closeIv?.visibility = View.GONE
        }
    }


    private fun openImagePicker() {
        pickImageLauncher.launch("image/*")
    }

    /**
     * Both launchers are registered in property initializers, during construction, because
     * registerForActivityResult must be called before the activity is started.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> = this.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean -> onPermissionResult(isGranted) }

    private val pickImageLauncher: ActivityResultLauncher<String> = this.registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? -> onImagePicked(uri) }

    /**
     * Android 13 (API 33, TIRAMISU) and later read images under READ_MEDIA_IMAGES; older releases
     * use READ_EXTERNAL_STORAGE.
     */
    val permission: String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) "android.permission.READ_MEDIA_IMAGES" else "android.permission.READ_EXTERNAL_STORAGE"

    /**
     * When the permission is granted the picker opens at once; otherwise the explanation tip comes
     * first, and its complete button launches the request.
     */
    private fun checkAndRequestPermission() {
        val permission = this.permission
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            openImagePicker()
        } else {
            jurisdictionShowTipWindow(false)
        }
    }

    /**
     * Example: parseIntSafe("", 15) and parseIntSafe("abc", 15) both return 15, while "7" returns
     * 7.
     */
    private fun parseIntSafe(Str: String, Default: Int): Int {
        try {
            return Str.toInt()
        } catch (e: NumberFormatException) {
            return Default
        }
    }

    /**
     * Any throwable raised while dismissing is swallowed, and the field ends up null in every
     * case, so callers can run this before building a new tip.
     */
    private fun phoneDestroyTipWindow() {
        val phoneTipWindow = this.phoneTipWindow
        if (phoneTipWindow != null) {
            try {
                if (phoneTipWindow.isShowing) {
                    phoneTipWindow.dismiss()
                } else {
                    throw NotImplementedError()
                }
            } catch (e: Throwable) {
            }
        }
        this.phoneTipWindow = null
    }

    private fun onImagePicked(uri: Uri?) {
        // A cancelled pick gives a null uri and nothing changes.
        if (uri == null) return

        // Decodes to about 800 px per side with the EXIF rotation already applied; a failed decode
        // leaves the screen and the state as they were.
        val bitmap = decodeAndFixBitmapFromUri(uri, 800, 800) ?: return

        imageView?.visibility = View.VISIBLE
        imageView?.setImageBitmap(bitmap)
        // State 2 makes the next capture tap upload this image.
        updateCaptureBtnState(2)

        val dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val timestamp = System.currentTimeMillis()
        // The decoded, upright bitmap is re-encoded as JPEG at quality 80 into photoFile, which
        // uploadPhoto later reads; a write error is only logged.
        photoFile = File(dir, "photo_$timestamp.jpg")

        try {
            FileOutputStream(photoFile).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            openImagePicker()
        } else {
            Toast.makeText(this, getString(R.string.camera_wrod3), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns to the live camera view in state 1; bindCamera also calls this so the screen starts
     * in capture mode.
     */
    private fun resetToPreview() {
        imageView.visibility = android.view.View.GONE
        previewView.visibility = android.view.View.VISIBLE
        closeIv?.visibility = View.GONE
        updateCaptureBtnState(1)
    }


    /**
     * Pinch zoom: each scale event multiplies the current zoom ratio by the gesture's factor, e.g.
     * ratio 2.0 and factor 1.1 request 2.2; a missing zoom state counts as 1.0, and the result
     * goes to setZoomRatio with no clamping here.
     */
    private fun setupZoomGesture() {
        val scaleGestureDetector = ScaleGestureDetector(this, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                val state = camera.cameraInfo.zoomState.value
                val currentZoom = state?.zoomRatio ?: 1f
                val scale = detector.scaleFactor  // 缩放比例因子
                val newZoom = currentZoom * scale
                camera.cameraControl.setZoomRatio(newZoom)
                return true
            }
        })

        // Returning true consumes every touch on the preview, so the detector sees each whole
        // gesture.
        previewView.setOnTouchListener { _, event ->
            scaleGestureDetector.onTouchEvent(event)
            true
        }
    }


    private fun startCamera() {
        // The provider arrives asynchronously; MainActionRunnable is run on the main executor once
        // the future completes.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        cameraProviderFuture.addListener(MainActionRunnable(1, cameraProviderFuture, this), ContextCompat.getMainExecutor(this))
    }

    private fun bindCamera(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        // get() blocks until the future is done and throws if it failed.
        val cameraProvider = cameraProviderFuture.get()
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(previewView.surfaceProvider)
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .build()
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        // Binds a preview and a low-latency still capture to the back camera under this activity's
        // lifecycle, so CameraX starts and stops them with it; unbindAll first clears anything an
        // earlier call bound.
        cameraProvider.unbindAll()
        // camera must be set before setupZoomGesture, whose listener reads it.
        camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture)
        resetToPreview()
        setupZoomGesture()
    }

    private fun startScanAnimation() {
        scanLine.visibility = View.VISIBLE
        closeIv?.visibility = View.GONE

        // Heights are read in a posted runnable because views report 0 before layout; the line
        // sweeps from the top to containerHeight - lineHeight, e.g. 1600 and 4 give 0 to 1596 px,
        // reversing each second until stopScanAnimation or onDestroy cancels it.
        previewView.post {
            val containerHeight = previewView.height
            val lineHeight = scanLine.height
            val startY = 0f
            val endY = (containerHeight - lineHeight).toFloat()

            scanAnimator = ObjectAnimator.ofFloat(scanLine, "translationY", startY, endY).apply {
                duration = 1000
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                start()
            }
        }
    }

    /**
     * Cancels and drops the animator so a later startScanAnimation builds a fresh one, then hides
     * the line.
     */
    fun stopScanAnimation() {
        scanAnimator?.cancel()
        scanAnimator = null
        scanLine.visibility = View.GONE
    }
    private fun takePhoto() {
        // Needs imageCapture from bindCamera. The photo goes straight into a timestamped file, and
        // the callbacks run on the main executor, so views are changed directly.
        val outputDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        photoFile = File(outputDir, "photo_${System.currentTimeMillis()}.jpg")

        val outputFileOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        imageCapture.takePicture(outputFileOptions, ContextCompat.getMainExecutor(this), object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                try {
                    // Decoded down to about 1024 px per side with EXIF rotation for display only;
                    // the file stays as captured and remains photoFile for upload.
                    val bitmap = decodeCompressedBitmap(photoFile.absolutePath, 1024, 1024)
                    if (bitmap != null && !bitmap.isRecycled) {
                        imageView.setImageBitmap(bitmap)
                        imageView.visibility = android.view.View.VISIBLE
                        previewView.visibility = android.view.View.GONE
                        closeIv?.visibility = android.view.View.VISIBLE
                        // Only a usable bitmap moves the button to state 2; otherwise process
                        // stays 1 and the next tap captures again.
                        updateCaptureBtnState(2)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            override fun onError(exc: ImageCaptureException) {
                // A capture error only shows a toast; process is unchanged.
                Toast.makeText(applicationContext, getString(R.string.camera_wrod4), Toast.LENGTH_SHORT).show()

            }
        })
    }

    fun updateCaptureBtnState(temp: Int) {
        // process keeps whatever value is passed; values without their own icon show the default
        // one, and onCaptureClick resets them to the preview.
        process = temp
        val iconResId = when (process) {
            1 -> R.mipmap.icon_photograph_ph
            2 -> R.mipmap.icon_photograph_ph2
            3 -> R.mipmap.icon_photograph_ph3
            4 -> R.mipmap.icon_photograph_ph4
            5 -> R.mipmap.icon_photograph_ph5
            else -> R.mipmap.icon_photograph_ph
        }
        captureBtn?.setImageResource(iconResId)
    }



    private fun uploadPhoto(file: File) {
        // The quota is checked first: at zero or below nothing is sent and the membership popup
        // opens with "1" for non-members (userVip "0") and "2" for everyone else.
        if (restNum <= 0) {
            if ("0" == userVip) {
                showVipPopup("1")
            } else {
                showVipPopup("2")
            }
            return
        }
        // The request sends a reduced copy, not photoFile itself; see compressImageFile.
        val compressedFile = compressImageFile(file)
        // The count drops before the request is sent, and onFailure does not add it back; a
        // success later replaces it with the server value through deductAICount.
        restNum--
        ToastUtil.showShortToast(getString(R.string.equipment_photograph_name2) + "," + getString(R.string.equipment_photograph_name4) + restNum + getString(R.string.equipment_photograph_name5))
        startScanAnimation()
        // State 3 makes the next capture tap cancel this task.
        updateCaptureBtnState(3)
        currentTask = OcrTranslateClient.translateImage(compressedFile.absolutePath, photograph_left_Language, photograph_right_Language, true,
            object : OcrTranslateClient.OcrCallback {
                override fun onSuccess(result: String) {
                    stopScanAnimation()

                    try {
                        val jsonObject = JSONObject(result)
                        val errorCode = jsonObject.getString("errorCode")
                        // Only errorCode "0" counts as success: the server count is refreshed,
                        // render_image is decoded from Base64 and shown, and the close icon
                        // switches to the ph4 image.
                        if (errorCode == "0") {
                            deductAICount()
                            val renderImageBase64 = jsonObject.getString("render_image")
                            renderImage = OcrTranslateActivity.decodeBase64ToBitmap(renderImageBase64)
                            runOnUiThread {
                                imageView.visibility = View.VISIBLE
                                closeIv?.visibility = View.VISIBLE
                                closeIv?.setImageResource(R.mipmap.icon_photograph_ph4)
                                imageView.setImageBitmap(renderImage)
                                imageView.postInvalidate()
                            }
                            updateCaptureBtnState(5)
                        } else {
                            // Any other errorCode, like unparseable JSON in the catch below, stops
                            // the scan line but leaves process at 3, so the next tap cancels and
                            // resets to the preview.
                            ToastUtil.showShortToast(getString(R.string.camera_wrod7))
                        }
                    } catch (e: JSONException) {
                        OcrTranslateActivity.logLongString("TAG", "原始结果:\n$result")
                    }
                }

                override fun onFailure(error: String) {
                    // A failed request returns to state 2 so the same photoFile can be sent again.
                    Toast.makeText(applicationContext, getString(R.string.camera_wrod4), Toast.LENGTH_SHORT).show()
                    stopScanAnimation()
                    updateCaptureBtnState(2)
                }
            }
        )
    }

    fun cancelCurrentUpload() {
        // Does nothing when no task has been started.
        currentTask?.cancel()
    }

    /*调用接口统计拍照翻译次数*/
    fun deductAICount() {
        // Errors are ignored. Codes "1" and "-3" carry data.rest_num, which replaces the local
        // count, and Event("4") is then posted on the default EventBus.
        var pzHttpManager = PZHttpManager.getInstance()
        pzHttpManager.deductAICount(object : PZHttpCallBack {
            override fun fail(errorMsg: String?) {
            }

            override fun success(result: String?) {
                try {
                    var jsonObject: JSONObject = JSONObject(result)
                    var code = jsonObject.getString("code")
                    if (code == "1" || code == "-3") {
                        restNum = jsonObject.getJSONObject("data").getInt("rest_num")
                        EventBus.getDefault().post(Event("4"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

        })
    }

    /**
     * The body is empty, so events delivered here have no effect on this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Event) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_xactivity)
        // Codes default to auto as source and en as target; an empty stored left code resets both
        // sides, so the pair is restored together.
        photograph_left_Language =
            PZInfoUtils.getInstance().getInfo(Constants.photograph_left_Language, "auto")
        photograph_right_Language =
            PZInfoUtils.getInstance().getInfo(Constants.photograph_right_Language, "en")
        if (photograph_left_Language?.isEmpty() == true) {
            PZInfoUtils.getInstance().saveInfo(Constants.photograph_left_Language, "auto")
            PZInfoUtils.getInstance().saveInfo(Constants.photograph_right_Language, "en")
            photograph_left_Language = "auto"
            photograph_right_Language = "en"
        }
        previewView = findViewById(R.id.previewView)
        imageView = findViewById(R.id.resultImageView)
        scanLine = findViewById(R.id.scanLine)
        captureBtn = findViewById(R.id.captureBtn)
        headset_tv = findViewById(R.id.headset_tv)
        cellphone_tv = findViewById(R.id.cellphone_tv)
        closeIv = findViewById(R.id.closeIv)
        albumIv = findViewById(R.id.albumIv)
        fins = findViewById(R.id.fins)
        headset_tv?.text = photograph_left_Language?.let {
            LanguageDisplayName.getLanguageDisplayName(this,
                it
            )
        }
        cellphone_tv?.text = photograph_right_Language?.let {
            LanguageDisplayName.getLanguageDisplayName(
                this,
                it
            )
        }

        /*用户是否是会员*/
        userVip = PZInfoUtils.getInstance().getInfo(Constants.User_vip, "0")
        // Non-members whose stored client id equals the default literal use a fixed daily max of
        // 15 and the pic_num counter; everyone else uses the stored pic_day_max_num and
        // pic_day_num.
        val ClientID = PZInfoUtils.getInstance().getInfo(Constants.Client_ID, "PVMB8x1N")
        if ("0" == userVip && "PVMB8x1N" == ClientID) {
            picDayMax = "15"
            picDayNum = PZInfoUtils.getInstance().getInfo(Constants.pic_num, "0")
        } else {
            picDayMax = PZInfoUtils.getInstance().getInfo(Constants.pic_day_max_num, "15")
            picDayNum = PZInfoUtils.getInstance().getInfo(Constants.pic_day_num, "0")
        }
        // Example: max "15" and used "20" give -5, clamped to 0; an unparseable max falls back to
        // 15.
        restNum = parseIntSafe(picDayMax,15) - parseIntSafe(picDayNum,0)
        if (restNum < 0){
            restNum=0
        }

        val currentPermission = Manifest.permission.CAMERA
        val status = ContextCompat.checkSelfPermission(this, currentPermission)
        // Without camera permission the explanation tip comes first and the camera starts only
        // from onRequestPermissionsResult; with it, binding starts at once.
        if (status != PackageManager.PERMISSION_GRANTED) {
            jurisdictionShowTipWindow(true)
        } else {
            startCamera()
        }

        captureBtn?.setOnClickListener { v ->
            onCaptureClick(v)
        }

        fins?.setOnClickListener{ view ->
            onBackClick(view)
        }

        headset_tv?.setOnClickListener{ view ->
            openLeftLanguagePicker(view)
        }

        cellphone_tv?.setOnClickListener{ view ->
            onSecondLanguageClick(view)
        }

        closeIv?.setOnClickListener{ v ->
            onCloseClick(v)
        }

        albumIv?.setOnClickListener{ v ->
            onAlbumClick(v)
        }
    }

    override fun onDestroy() {
        // Cancels the request and the endless scan animator before teardown; the CameraX use cases
        // follow this lifecycle through bindToLifecycle.
        cancelCurrentUpload()
        scanAnimator?.cancel()
        scanAnimator = null
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the camera request is handled here; an empty grantResults, as from an interrupted
        // request, counts as denied.
        if (requestCode == CAMERA_PERMISSION_CODE) {
            if ((grantResults.isNotEmpty()) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                startCamera()
            } else {
                Toast.makeText(this, getString(R.string.camera_wrod6), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /*图片保存相册*/
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap): Uri? {
        // Writes a lossless PNG into the shared Pictures collection. The row is inserted with
        // IS_PENDING 1 and switched to 0 once the bytes are written, so other apps see the image
        // only when it is complete. A failed insert returns null and writes nothing.
        val filename = "ocr_result_${System.currentTimeMillis()}.png"
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES) // 自动存到 Pictures/
            put(MediaStore.Images.Media.IS_PENDING, 1)
        }
        val resolver: ContentResolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        uri?.let {
            resolver.openOutputStream(it)?.use { output: OutputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
            }
            contentValues.clear()
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(uri, contentValues, null, null)
        }

        return uri
    }

    private fun rotateBitmapIfNeeded(bitmap: Bitmap?, rotation: Int): Bitmap? {
        // A null bitmap or an angle of 0 comes back unchanged; if createBitmap throws, the
        // unrotated original is returned.
        if (bitmap == null || rotation == 0) return bitmap
        val matrix = Matrix()
        matrix.postRotate(rotation.toFloat())
        try {
            val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            return rotated
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

    /*压缩图片*/
    private fun compressImageFile(original: File, maxWidth: Int = 1024, maxHeight: Int = 1024, quality: Int = 80): File {
        // 1. 只解码图片尺寸
        val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // The bounds-only pass fills outWidth and outHeight without allocating pixels, which
        // calculateInSampleSize needs; e.g. a 4000x3000 photo with 1024 limits gets sample size 2
        // and decodes at 2000x1500.
        BitmapFactory.decodeFile(original.absolutePath, opts)

        // 2. 计算缩放系数
        opts.inSampleSize = calculateInSampleSize(opts, maxWidth, maxHeight)
        opts.inJustDecodeBounds = false

        var bitmap = BitmapFactory.decodeFile(original.absolutePath, opts)

        // 3. 读取 EXIF 并旋转图片
        try {
            val exif = ExifInterface(original.absolutePath)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            val rotation = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
            if (rotation != 0) {
                val matrix = Matrix()
                matrix.postRotate(rotation.toFloat())
                // Rotation is applied to the pixels so the JPEG written below is upright on its
                // own.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // 4. 写入压缩后的 bitmap 到新文件
        val compressedFile = File(original.parent, "compressed_${System.currentTimeMillis()}.jpg")
        // A new compressed_<millis>.jpg is written beside the original, which is left in place;
        // quality defaults to 80.
        FileOutputStream(compressedFile).use { out ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        }

        // 5. 释放内存
        bitmap.recycle()
        // The bitmap is recycled after writing, so only the file is handed back.
        return compressedFile
    }

    /*压缩相册图片*/
    private fun decodeAndFixBitmapFromUri(uri: Uri, maxWidth: Int, maxHeight: Int): Bitmap? {
        // The stream is opened twice because the bounds pass consumes it; with 800 limits a
        // 4000x3000 image gets sample size 2 and decodes at 2000x1500. An unopenable uri or any
        // exception yields null.
        return try {
            // 第一次读取尺寸
            var inputStream = contentResolver.openInputStream(uri) ?: return null
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeStream(inputStream, null, options)
            inputStream.close()

            // 计算缩放比例
            options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight)
            options.inJustDecodeBounds = false

            // 第二次解码实际图片
            inputStream = contentResolver.openInputStream(uri) ?: return null
            val bitmap = BitmapFactory.decodeStream(inputStream, null, options)
            inputStream.close()

            // Orientation is read from a third stream in getImageRotation and applied to the
            // decoded bitmap.
            rotateBitmapIfNeeded(bitmap, getImageRotation(uri))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /*根据 exif 标签获取图片旋转角度。*/
    private fun getImageRotation(uri: Uri): Int {
        // A missing tag (-1), normal and flipped values all map to 0, as do a null stream and any
        // exception, so callers get a usable angle every time.
        return try {
            val inputStream: InputStream? = contentResolver.openInputStream(uri)
            val exif: ExifInterface? = inputStream?.let { ExifInterface(it) }
            inputStream?.close()
            when (exif?.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /*根据目标宽高计算采样比例。*/
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Doubles the power-of-two sample size while halving the image by the next factor still
        // meets both limits; images already within both limits keep 1. Example: 3000x2000 against
        // 800 gives 2 and decodes at 1500x1000, since 1000/2 is below 800.
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /*解码原图压缩显示*/
    private fun decodeCompressedBitmap(filePath: String, reqWidth: Int, reqHeight: Int): Bitmap? {
        // Same two-pass decode and EXIF rotation as compressImageFile, but the bitmap is returned
        // for display instead of written; an EXIF read error leaves it unrotated.
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(filePath, options)
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        var bitmap = BitmapFactory.decodeFile(filePath, options)

        try {
            val exif = ExifInterface(filePath)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            val rotationAngle = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
            if (rotationAngle != 0) {
                val matrix = Matrix()
                matrix.postRotate(rotationAngle.toFloat())
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }
    //显示会员的弹框
    fun showVipPopup(isMember: String) {

        // Full-screen popup anchored on the decor view. isVipSelected starts false, so the second
        // row is marked first; the rows switch the choice, and the complete button opens
        // BleBrandActivity for the first row or a membership screen picked by Constants.versions
        // for the second, then dismisses.
        val popupView = layoutInflater.inflate(R.layout.poptip, null)
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        popupWindow.animationStyle = R.style.popwindow_anim_style
        popupWindow.setBackgroundDrawable(ColorDrawable(0))

        popupWindow.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)

        var isVipSelected = false

        val vipTitle = popupView.findViewById<TextView>(R.id.vip_title)
        val languageIm = popupView.findViewById<ImageView>(R.id.language_im)
        val languageIm2 = popupView.findViewById<ImageView>(R.id.language_im2)
        val bleRv = popupView.findViewById<RelativeLayout>(R.id.ble_rv)
        val bleRv2 = popupView.findViewById<RelativeLayout>(R.id.ble_rv2)
        val vipComplete = popupView.findViewById<TextView>(R.id.vip_complete)
        val finsIV = popupView.findViewById<ImageView>(R.id.fins_iv)

        vipTitle?.text = getString(R.string.VIP_camera_title)

        updateVipUi(languageIm, isVipSelected, languageIm2)

        bleRv.setOnClickListener {
            isVipSelected = true
            updateVipUi(languageIm, isVipSelected, languageIm2)
        }

        bleRv2.setOnClickListener {
            isVipSelected = false
            updateVipUi(languageIm, isVipSelected, languageIm2)
        }

        vipComplete.setOnClickListener {
            val intent = if (isVipSelected) {
                Intent(this, BleBrandActivity::class.java)
            } else {
                val target = if (Constants.versions == "China") {
                    MemberActivity::class.java
                } else {
                    GoogleMemberActivity::class.java
                }
                Intent(this, target)
            }
            startActivity(intent)
            popupWindow.dismiss()
        }
        finsIV.setOnClickListener {
            popupWindow.dismiss()
        }
    }

    private fun updateVipUi(languageIm: ImageView, isVipSelected: Boolean, languageIm2: ImageView) {

        // Exactly one of the two marks is visible, following isVipSelected.
        languageIm.visibility = if (isVipSelected) View.VISIBLE else View.GONE

        languageIm2.visibility = if (!isVipSelected) View.VISIBLE else View.GONE
    }



    /**
     * Static entry points that forward a provider future to bindCamera and a popup to
     * showPopupCentered for callers that hold only the activity.
     */
    companion object {
        @JvmStatic
        fun onProviderReady(future: ListenableFuture<ProcessCameraProvider>, activity: CameraXActivity) {
            activity.bindCamera(future)
        }

        @JvmStatic
        fun showPopup(popup: PopupWindow, anchor: View, activity: CameraXActivity) {
            activity.showPopupCentered(popup, anchor)
        }
    }
}
