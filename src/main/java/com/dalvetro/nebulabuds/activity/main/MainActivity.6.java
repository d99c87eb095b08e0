package com.dalvetro.nebulabuds.activity.main;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.GoogleLogin;
import com.dalvetro.nebulabuds.activity.Meditation.MeditationActivity;
import com.dalvetro.nebulabuds.activity.Meditation.bean.MusicCategory;
import com.dalvetro.nebulabuds.activity.Meditation.bean.MusicCategoryResponse;
import com.dalvetro.nebulabuds.activity.Meditation.util.MeditationCacheManager;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp.AcrossAppActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp.AcrossBilingSimultaneousActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.translate.SimultaneousTranslateActivity;
import com.dalvetro.nebulabuds.activity.aiWork.ChatAiActivity;
import com.dalvetro.nebulabuds.activity.aiWork.TimeChatActivity;
import com.dalvetro.nebulabuds.activity.main.fragment.EquipmentFragment;
import com.dalvetro.nebulabuds.activity.main.fragment.vipFrag.VipFragment;
import com.dalvetro.nebulabuds.activity.mine.fragment.MineUpdateFragment;
import com.dalvetro.nebulabuds.activity.popup.LinkTipWindow;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.NetworkUtils;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.constants.ScheduleEvent;
import com.dalvetro.nebulabuds.utils.BleImageTransferHelper;
import com.dalvetro.nebulabuds.utils.Gif2BinHelper;
import com.dalvetro.nebulabuds.utils.LogCollector;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.callback.CropResultCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Hosts the bottom navigation tabs by showing and hiding the equipment, mine and vip fragments,
 * and also drives the A6 GATT reads, the Bluetooth socket reader and image preparation for device
 * transfer.
 */
public class MainActivity extends BaseActivity {

    MineUpdateFragment mineFragment; //Mine界面
    EquipmentFragment equipmentFragment; //Equipment界面
    VipFragment vipFragment;
    BottomNavigationView bottomNavigationView; //底部导航栏
    private BluetoothSocket bluetoothSocket;
    private BluetoothGatt mA6Gatt;
    private BluetoothGattCharacteristic mA6BatteryCharacteristic;
    private BluetoothGattCharacteristic mA6SerialNumberCharacteristic;
    private BluetoothGattCharacteristic mA6HardwareRevisionCharacteristic;
    private BluetoothGattCharacteristic mA6SoftwareRevisionCharacteristic;
    private String User_BleName = "";
    private boolean isA6Connected = false;

    private String wallName;
    private long a6LastCommandActivityLaunchAt = 0L;
    private int a6LastLaunchedCommand = -1;
    private boolean isA6StandardReadPendingAfterDeviceInfoWrite = false;
    public boolean onWatchSystemInit = false;
    boolean isDate;

    /**
     * Returns true when the command counts as handled, including a repeat that was suppressed, and
     * false when this activity is finishing or destroyed or the main page should not handle
     * navigation. For example, with the same commandId at 1000 ms and 2100 ms the second call is
     * dropped (1100 < 1200), while a call at 2300 ms launches. A different commandId always
     * launches and restarts the window.
     */
    private boolean launchA6CommandActivity(int commandId, Class<?> clazz, String commandName) {
        if (isFinishing() || isDestroyed()) {
            LogCollector.addLog(commandName + "失败: MainActivity不可用");
            return false;
        }
        if (!shouldHandleA6NavigationOnMainPage()) {
            return false;
        }

        long now = SystemClock.elapsedRealtime();
        // 同一命令在短时间内重复触发时不再重复打开页面
        if (a6LastLaunchedCommand == commandId
                && now - a6LastCommandActivityLaunchAt < 1200L) {
            return true;
        }
        // The id and time are recorded before the launch is posted, so a repeat that arrives
        // before the UI thread runs the launch is still dropped.
        a6LastLaunchedCommand = commandId;
        a6LastCommandActivityLaunchAt = now;
        runOnUiThread(() -> startA6CommandActivity(clazz, commandId, commandName));

        return true;
    }
    /**
     * Blocks the calling thread for as long as isDate stays true. isGetData is a one-element array
     * shared with notifyIfNoPacketReceived, so that watcher can see whether a decryptable packet
     * arrived. The stream is closed by try-with-resources and the socket in finally, on every exit
     * path.
     */
    private void readSocketData(boolean[] isGetData) {
        try (InputStream inputStream = bluetoothSocket.getInputStream()) {
            byte[] buffer = new byte[1024];
            int bytesRead;
            PZInfoUtils pzInfoUtils = PZInfoUtils.getInstance();

            while (isDate) {
                bytesRead = inputStream.read(buffer);
                // Zero or negative read counts go straight to the next read without parsing.
                if (bytesRead <= 0) continue;

                pzInfoUtils.byteArrayToHex(buffer, bytesRead);
                if (!isValidPacket(buffer, pzInfoUtils)) continue;

                // The flag is set before decryption and cleared again on failure, so it always
                // reflects whether the latest valid packet decrypted.
                isGetData[0] = true;
                // 跳过15字节包头与2字节包尾，只解密中间的负载
                byte[] decryptedData = decryptPayload(Arrays.copyOfRange(buffer, 15, bytesRead - 2), pzInfoUtils);
                if (decryptedData == null) {
                    isGetData[0] = false;
                    continue;
                }

                processDecryptedData(decryptedData, pzInfoUtils);
            }

        } catch (IOException e) {
            // The tip is dismissed only if no packet has decrypted yet when the read fails.
            if (!isGetData[0]) runOnUiThread(this::dismissSpeakerTipOnReadError);
        } finally {
            closeBluetoothSocket();
        }
    }

    @SuppressLint("MissingPermission")
    private void triggerA6PostInit(BluetoothGatt gatt) {
        // Callbacks from a stale gatt, or callbacks arriving after disconnect, are ignored.
        if (mA6Gatt != gatt || !isA6Connected) return;

        // The pending flag is set before the device-info request, so the standard reads wait for
        // that write. If the request is not sent, the flag is cleared and the reads start at once.
        isA6StandardReadPendingAfterDeviceInfoWrite = hasA6StandardReadableCharacteristics();
        if (!requestA6DeviceInfo()) {
            isA6StandardReadPendingAfterDeviceInfoWrite = false;
            startA6StandardReads(gatt);
        }
    }

    @SuppressLint("MissingPermission")
    private void enqueueStandardReads(BluetoothGatt gatt) {
        // Reads are queued in a fixed order: battery, serial number, hardware revision, software
        // revision.
        if (mA6Gatt != gatt || !isA6Connected) return;
        enqueueA6CharacteristicRead(gatt, mA6BatteryCharacteristic);
        enqueueA6CharacteristicRead(gatt, mA6SerialNumberCharacteristic);
        enqueueA6CharacteristicRead(gatt, mA6HardwareRevisionCharacteristic);
        enqueueA6CharacteristicRead(gatt, mA6SoftwareRevisionCharacteristic);
    }


    private static WindowInsetsCompat applyBottomInsets(View v, WindowInsetsCompat insets) {
        // Only the bottom padding is zeroed, and the insets are passed on unchanged.
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), 0);
        return insets;
    }

    /**
     * Offline, this returns before any show or hide, and the begun transaction is never committed.
     * The AI item opens an activity and returns false. The other items commit a transaction, even
     * an empty one, and return true.
     */
    private boolean onNavigationItemSelected(MenuItem item) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.network), Toast.LENGTH_LONG).show();
            return true;
        }
        switch (item.getItemId()) {
            case R.id.navigation_ai:
                // The login check applies only when GDPRus is exactly "1".
                if (PZInfoUtils.getInstance().getInfo(Constants.GDPRus, "").equals("1")) {
                    String googleAccount = PZInfoUtils.getInstance().getInfo(Constants.User_Google, "");
                    String xAccount = PZInfoUtils.getInstance().getInfo(Constants.User_x, "");
                    String email = PZInfoUtils.getInstance().getInfo(Constants.User_Email, "");
                    String phone = PZInfoUtils.getInstance().getInfo(Constants.User_Phone, "");
                    // 未登录任何账号时先跳转登录
                    if (googleAccount.isEmpty() && xAccount.isEmpty() && email.isEmpty() && phone.isEmpty()) {
                        ToastUtil.showShortToast(getString(R.string.google_login_2));
                        startActivity(new Intent(this, GoogleLogin.class));
                        return false;
                    }
                }
                startActivity(new Intent(this, ChatAiActivity.class));
                return false;
            case R.id.navigation_equipment:
                item.setChecked(true);
                if (equipmentFragment != null && equipmentFragment.isAdded()) {
                    transaction.show(equipmentFragment);
                }
                if (mineFragment != null && mineFragment.isAdded()) {
                    transaction.hide(mineFragment);
                }
                if (vipFragment != null && vipFragment.isAdded()) {
                    transaction.hide(vipFragment);
                }
                break;
            case R.id.navigation_mine:
                if (equipmentFragment != null && equipmentFragment.isAdded()) {
                    transaction.hide(equipmentFragment);
                }
                if (mineFragment != null && mineFragment.isAdded()) {
                    transaction.show(mineFragment);
                }
                if (vipFragment != null && vipFragment.isAdded()) {
                    transaction.hide(vipFragment);
                }
                break;
            // Music opens its own activity. The transaction committed below is then empty.
            case R.id.navigation_music:
                startActivity(new Intent(this, MeditationActivity.class));
                break;
            case R.id.navigation_vip:
                if (vipFragment != null && vipFragment.isAdded()) {
                    transaction.show(vipFragment);
                }
                if (equipmentFragment != null && equipmentFragment.isAdded()) {
                    transaction.hide(equipmentFragment);
                }
                if (mineFragment != null && mineFragment.isAdded()) {
                    transaction.hide(mineFragment);
                }
                break;
            default:
                break;
        }
        transaction.commit();
        return true;
    }


    //设置菜单的显隐
    private void updateNavigationMenuVisibility() {
        // Only an exact "1" skips this. Then the vip and music items keep whatever visibility the
        // menu already has.
        String GDPR_Status = PZInfoUtils.getInstance().getInfo(Constants.GDPRus, "0");
        if (GDPR_Status.equals("1")) {
            return;
        }
        // The vip tab appears if pip translate is enabled or either translate feature is not
        // hidden. vipFragment must already exist here, and init runs only once it is added.
        if (Constants.use_pip_translate || !Constants.hidden_super_translate || !Constants.hidden_offline_translate) {
            bottomNavigationView.getMenu().findItem(R.id.navigation_vip).setVisible(true);
            if (vipFragment.isAdded()) {
                vipFragment.init();
            }
        }
        if (!Constants.hidden_music) {
            bottomNavigationView.getMenu().findItem(R.id.navigation_music).setVisible(true);
        }
    }

    private void dismissSpeakerTipOnNoData() {
        destroyHuaweiSpeakerTipWindow();
    }

    private void notifyIfNoPacketReceived(boolean[] isGetData) {
        try {
            // Blocks the calling thread for 5 s, so this must not run on the UI thread. An
            // interrupt ends the wait without any dismissal.
            Thread.sleep(5000);
            //超过5s无数据 提示
            if (!isGetData[0]) {
                runOnUiThread(this::dismissSpeakerTipOnNoData);
            }
        } catch (InterruptedException ignored) {
        }
    }

    private void dismissSpeakerTipOnReadError() {
        destroyHuaweiSpeakerTipWindow();
    }

    private void preloadMeditationCategories() {
        try {
            MeditationCacheManager cacheManager = MeditationCacheManager.getInstance(this);
            // A valid cache skips the request entirely. Any failure below is swallowed, so
            // preloading never affects startup.
            if (cacheManager.isCacheValid()) {
                return;
            }

            PZHttpManager pzHttpManager = PZHttpManager.getInstance();
            pzHttpManager.musicCategoriesList("false", new PZHttpCallBack() {
                @Override
                public void success(String pzHttpReturn) {
                    try {
                        MusicCategoryResponse response = (MusicCategoryResponse) new com.google.gson.d()
                                .e(MusicCategoryResponse.class, pzHttpReturn);

                        // Only code 1 with a non-empty list is cached. The categories are saved
                        // before the timestamp, then the first category's music list is preloaded.
                        if (response != null && response.getCode() == 1 && response.getData() != null) {
                            List<MusicCategory> categories = response.getData().getList();

                            if (categories != null && !categories.isEmpty()) {
                                cacheManager.saveCategoriesCache(categories);
                                cacheManager.updateCacheTimestamp();

                                MusicCategory firstCategory = categories.get(0);
                                int firstCategoryId = firstCategory.getId();
                                loadMusicListFor(MainActivity.this,cacheManager,firstCategoryId);
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void fail(String error) {
                }
            });

        } catch (Exception e) {
        }
    }

    private void setTargetDeviceFromBitmap(String address) {
        setTargetDevice(this, address);
    }

    private void handleBitmapForBleSend(BluetoothGattCharacteristic writeCharacteristic,
                                        BluetoothGatt gatt,
                                        String sendMsg,
                                        Bitmap bitmap) {
        handleProcessedBleBitmap(bitmap, writeCharacteristic, gatt, sendMsg);
    }

    private void dismissJurisdictionTip(View v) {
        PhoneDestroyTipWindow();
    }

    private void setTargetDeviceFromName(String address) {
        setTargetDevice(this, address);
    }

    private void onCropSucceeded(Uri croppedUri, int deviceWidth, int deviceHeight, int radius, int angle, ImageProcessingCallback callback) {
        try {
            Bitmap bitmap = MainUtils.getInstance().getBitmapFromUri(this, croppedUri);
            if (bitmap == null) {
                LogCollector.addLog("裁剪结果解析失败: " + croppedUri);
                return;
            }
            LogCollector.addLog("裁剪图解析成功: " + bitmap.getWidth() + "x" + bitmap.getHeight());

            // When onWatchSystemInit is false, the bitmap goes to the BLE path. Otherwise it is
            // processed for the watch screen and written to a file. A null bitmap at either stage
            // returns without calling the callback.
            if (!onWatchSystemInit){
                processBitmapForBle(bitmap,deviceWidth,deviceHeight,radius,angle,callback);
                return;
            }
            BleImageTransferHelper.ScreenSpec screenSpec = new BleImageTransferHelper.ScreenSpec(deviceWidth, deviceHeight, radius, angle);

            Bitmap finalBitmap = BleImageTransferHelper.processBitmap(bitmap, screenSpec, true);
            if (finalBitmap == null) {
                LogCollector.addLog("手表传图处理失败: 最终位图为空");
                return;
            }

            File cacheDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            // The millisecond timestamp gives each crop its own file, watch_cropped_<millis>.png,
            // in app-specific external storage.
            File outputFile = new File(cacheDir, "watch_cropped_" + System.currentTimeMillis() + ".png");
            String outputPath = outputFile.getAbsolutePath();
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            saveBitmapToFile(finalBitmap, outputPath, Bitmap.CompressFormat.PNG, 100);
            LogCollector.addLog("手表裁剪文件已生成: " + outputPath);
            // The event is posted before the target device is set on the UI thread.
            ui.d.b().f(new ScheduleEvent("st"));
            runOnUiThread(() -> setTargetDeviceFromName(outputPath));
        } catch (Exception e) {
            LogCollector.addLog("处理裁剪结果失败: " + e.getClass().getSimpleName() + ": " + e.getMessage());
        }
    }

    private void startUCropAndProcess(Uri sourceUri, Uri destinationUri, int width, int height, int cornerRadius,
            int screeAngle, ImageProcessingCallback callback) {
        try {
            LogCollector.addLog("启动裁剪: " + sourceUri);
            UCrop.Options options = getUCropOptions();
            // Aspect ratio and maximum size are both width by height. For example, a 240 by 296
            // request yields at most 240 by 296 pixels at that ratio.
            UCrop.of(sourceUri, destinationUri).withAspectRatio(width, height).withMaxResultSize(width, height)
                    .withOptions(options).start(this, new CropResultCallback() {
                @Override
                public void onCropResult(Uri croppedUri) {
                    // Crop state is cleared before the result is handled. A launch failure below
                    // also clears it.
                    clearCropStateFor(MainActivity.this);
                    LogCollector.addLog("裁剪完成: " + croppedUri);
                    handleCroppedImageResultFor(MainActivity.this, croppedUri, width, height, cornerRadius,
                            screeAngle, callback);
                }
            });
        } catch (Throwable t) {
            clearCropState();
            LogCollector.addLog("启动裁剪失败: " + t.getClass().getSimpleName() + ": " + t.getMessage());
        }
    }


    private static void cancelDialog(Dialog dialog, View view) {
        dialog.cancel();
    }

    private void openDownloadPage(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.app-download.example/download/index.html")));
    }


    private void startA6CommandActivity(Class activityClass, int commandId, String commandName) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Intent intent = new Intent(this, activityClass);
        // AcrossAppActivity always starts recording on open. The bilingual screen does so only for
        // command 1.
        if (activityClass == AcrossAppActivity.class) {
            intent.putExtra("extra_auto_start_recording", true);
        } else if (activityClass == AcrossBilingSimultaneousActivity.class
                && commandId == 1) {
            intent.putExtra("extra_auto_start_recording", true);
        }
        // SINGLE_TOP with CLEAR_TOP reuses an existing instance instead of stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void startOtaUpgradeActivity(Intent intent) {
        startActivity(intent);
    }

    private void startChatOrTranslateActivity(boolean openTimeChat) {
        Intent intent;
        if (openTimeChat) {
            intent = new Intent(this, TimeChatActivity.class);
            // Only the time chat screen receives IntentType "1".
            intent.putExtra("IntentType", "1");
        } else {
            intent = new Intent(this, SimultaneousTranslateActivity.class);
        }
        startActivity(intent);
    }

    private void initCalleNia() {
        calleNiaInit(this);
    }

    private void runImageProcessing(final Uri imageUri, int width, int height, int radius, int angle,
            final ImageProcessingCallback handleImage, String picturePath) {
        try {
            // A non-null uri is cropped when shouldCropStaticImage allows it, and otherwise
            // processed locally. A null uri falls back to downloading picturePath. Any Throwable
            // is logged only, and the callback is not called.
            LogCollector.addLog("开始处理图片, uri=" + imageUri + ", ifScreen=" + Constants.getIfScreen);
            // 选择并运行图片处理逻辑
            if (imageUri != null && shouldCropStaticImage()) {
                processImageUri(imageUri, width, height, radius, angle, handleImage);
            } else if (imageUri != null) {
                processLocalImage(imageUri, width, height, radius, angle, handleImage);
            } else {
                downloadAndProcessImage(picturePath, width, height, radius, angle, handleImage);
            }
        } catch (Throwable t) {
            String error = "图片处理异常: " + t.getClass().getSimpleName() + ": " + t.getMessage();
            LogCollector.addLog(error);
        }
    }

    private void showBleLoseTipAndToast(String deviceName) {
        LinkTipWindow.getInstance().showBleLoseTipWindow(this, deviceName, User_BleName, PZInfoUtils.getInstance().getInfo(Constants.MacAddr_ID), PZInfoUtils.getInstance().getInfo(Constants.Client_ID));
        // The tip window is always shown. The toast and the state-3 image update happen only once
        // the equipment fragment exists.
        if (equipmentFragment != null){
            ToastUtil.showShortToast(deviceName);
            equipmentFragment.updateImage(MainActivity.this, 3, null,deviceName);
        }
    }

    private void showBleLoseTipWithDetails(String deviceName, String bleName,String macAddress) {
        LinkTipWindow.getInstance().showBleLoseTipWindow(this, deviceName, bleName,macAddress, "YOUR_CLIENT_ID");
        if (equipmentFragment != null){
            ToastUtil.showShortToast(deviceName);
            equipmentFragment.updateImage(MainActivity.this, 3, null,deviceName);
        }
    }

    private void addAiWallpaperToEquipment() {
        equipmentFragment.addAiWallpaper(1);
    }

    private void acceptJurisdictionAndRequest(View v) {
        // The "0" is saved before the tip closes and permissions are requested.
        PZInfoUtils.getInstance().saveInfo(Constants.jurisdiction,"0");
        PhoneDestroyTipWindow();
        requestNecessaryPermissions();
    }

    private void unbindA6OnConfirm(DialogInterface dialog, int which) {
        unbindA6Device();
    }

    public interface ImageProcessingCallback {
        void onImageProcessed(Bitmap bitmap);
    }

    private void showSendFailureToast(IOException e) {
        Toast.makeText(this, "发送失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    private void retryCharacteristicWrite(BluetoothGattCharacteristic writeCharacteristic, byte[] mSendByte, BluetoothGatt gatt) {
        // 重新尝试发送数据
        configureWriteTypeIfNeeded(writeCharacteristic);
        writeCharacteristic.setValue(mSendByte);
        LogCollector.addLog("重新发送数据..." + PZInfoUtils.getInstance().convertBytesToString(mSendByte));
        gatt.writeCharacteristic(writeCharacteristic);
        describeCharacteristicProperties(writeCharacteristic);
    }

    private void convertGifFromUrl(String url, Gif2BinHelper.Gif2BinWithThumbCallback callback) {
        // Both conversions pass the same wallName, 296 and 240, so change them together.
        Gif2BinHelper.getInstance().convertFromUrlWithThumb(this,
                url,
                wallName,
                296,
                240,
                callback);
    }

    private void convertGifFromBytes(byte[] gifData, Gif2BinHelper.Gif2BinWithThumbCallback callback) {
        Gif2BinHelper.getInstance().convertFromBytesWithThumb(this,
                gifData,
                wallName,
                296,
                240,
                callback);
    }
}
