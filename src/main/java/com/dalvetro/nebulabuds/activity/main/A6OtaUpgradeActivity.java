/*
 * Shows the firmware details passed in the intent and enables the action button only when an
 * update, a package URL and a MAC are all present. A tap first checks the Bluetooth permissions
 * for the running Android version. Only a full grant starts the download and sets upgrading.
 * startOta then loads the file into the shared OtaManager with one device entry for that MAC and
 * starts the upgrade. Listener callbacks are wrapped in runnables and posted with runOnUiThread,
 * because the static helpers below write straight to binding views.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.databinding.ActivityA6OtaUpgradeBinding;
import com.dalvetro.nebulabuds.utils.LogCollector;
import com.galnodor.otalib.model.ConnectState;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import app.ota.OtaListener;
import app.ota.OtaManager;
import ota.OtaDeviceState;
import ota.OtaLogMessage;

/**
 * A6 眼镜固件升级页: 显示 MainActivity 传来的设备与版本信息, 下载 extra_ota_url 指向的固件,
 * 再交给 OtaManager 通过 GATT 升级。OtaManager 的回调在其线程上到达, 界面更新都切回主线程。
 */
public class A6OtaUpgradeActivity extends AppCompatActivity implements OtaListener {
    /**
     * Lets onRequestPermissionsResult ignore results that belong to other permission requests.
     */
    private static final int REQUEST_OTA_PERMISSIONS = 1;

    /**
     * Every static helper dereferences this, so it must be set in onCreate before any click or
     * callback can arrive.
     */
    ActivityA6OtaUpgradeBinding binding;
    /**
     * The string fields are copied from intent extras and may be null, so the display code wraps
     * them in orEmpty.
     */
    String deviceName;
    String macAddress;
    String firmwareId;
    String currentVersion;
    String latestVersion;
    String description;
    /**
     * Also used for the download file name, which is why canUpgrade requires it to be non-empty.
     */
    String otaUrl;
    boolean hasUpdate;
    /**
     * True from the action tap until a download failure or a final result, so a second tap does
     * not start a second download or upgrade.
     */
    boolean upgrading;
    /**
     * Set only in startOta, to the process-wide OtaManager.instance.
     */
    OtaManager otaManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityA6OtaUpgradeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        deviceName = getIntent().getStringExtra("extra_device_name");
        macAddress = getIntent().getStringExtra("extra_mac_address");
        firmwareId = getIntent().getStringExtra("extra_firmware_id");
        currentVersion = getIntent().getStringExtra("extra_current_version");
        latestVersion = getIntent().getStringExtra("extra_latest_version");
        description = getIntent().getStringExtra("extra_description");
        otaUrl = getIntent().getStringExtra("extra_ota_url");
        // Defaults to false when the extra is missing, which keeps the action button disabled.
        hasUpdate = getIntent().getBooleanExtra("extra_has_update", false);

        binding.a6OtaDeviceNameTv.setText(orEmpty(deviceName));
        binding.a6OtaFirmwareIdTv.setText(orEmpty(firmwareId));
        binding.a6OtaCurrentVersionTv.setText(orEmpty(currentVersion));
        binding.a6OtaLatestVersionTv.setText(orEmpty(latestVersion));
        binding.a6OtaDescriptionTv.setText(orEmpty(description));
        // postStatus writes whole percents straight into the bar, so its range is fixed at 0 to
        // 100.
        binding.a6OtaProgressBar.setMax(100);
        binding.a6OtaProgressBar.setProgress(0);
        binding.a6OtaProgressTv.setText("0%");
        // Without an update and a package URL there is nothing to flash, so the button stays off.
        boolean canUpgrade = hasUpdate && !TextUtils.isEmpty(otaUrl) && !TextUtils.isEmpty(macAddress);
        binding.a6OtaStatusTv.setText(canUpgrade ? R.string.a6_ota_found : R.string.a6_ota_latest);
        binding.a6OtaActionBtn.setText(R.string.update_now);
        binding.a6OtaActionBtn.setEnabled(canUpgrade);
        binding.a6OtaBackIv.setOnClickListener(new OtaClickListener(this, 0));
        binding.a6OtaActionBtn.setOnClickListener(new OtaClickListener(this, 1));
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public static void onBackClick(A6OtaUpgradeActivity activity, View view) {
        activity.finish();
    }

    /** The tip is the status line; dismissing it clears the text. */
    public static void onDismissTipClick(A6OtaUpgradeActivity activity, View view) {
        applyStatus(activity, "");
    }

    public static void onActionButtonClick(A6OtaUpgradeActivity activity, View view) {
        // Ignores taps while a download or upgrade is in progress.
        if (activity.upgrading) {
            return;
        }
        // From API 31 (S), BLE scanning and connecting need the SCAN and CONNECT runtime
        // permissions. Earlier versions need fine location to scan.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        ArrayList<String> granted = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            }
        }
        // If everything is already granted, the system dialog is skipped. For example, on API 31
        // with only CONNECT granted, 1 of 2 are granted, so both permissions are requested again.
        if (granted.size() == permissions.length) {
            onPermissionGranted(activity, granted, true);
            return;
        }
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_OTA_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_OTA_PERMISSIONS) {
            return;
        }
        ArrayList<String> granted = new ArrayList<>();
        // Bounded by both arrays, so a mismatch in their lengths cannot index past either one.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            }
        }
        // An interrupted request arrives with empty arrays, and the length check turns that into a
        // denial rather than a start.
        onPermissionGranted(this, granted, permissions.length > 0 && granted.size() == permissions.length);
    }

    /**
     * Only a full grant starts the download; a partial one only reports it.
     */
    public static void onPermissionGranted(A6OtaUpgradeActivity activity, ArrayList list, boolean all) {
        // upgrading stays false here, so the user can tap again after granting.
        if (!all) {
            applyStatus(activity, activity.getString(R.string.a6_ota_no_permission));
            return;
        }
        // Set before the download begins, so taps made during the download are ignored.
        activity.upgrading = true;
        activity.binding.a6OtaActionBtn.setEnabled(false);
        applyStatus(activity, activity.getString(R.string.a6_ota_downloading));
        // getExternalFilesDir returns null when shared storage is unavailable, so internal storage
        // is used instead.
        File dir = activity.getExternalFilesDir(null);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        // The package keeps the name the URL ends with, so OtaManager can tell .bin from .hex.
        String name = fileNameOf(activity.otaUrl);
        new FirmwareDownloadCallback(activity, new File(dir, name)).start(activity.otaUrl);
    }

    /**
     * Drops the query, then keeps the text after the last '/'. A path ending in /fw/a6_v2.bin?t=1
     * gives a6_v2.bin. A URL with no '/' keeps its whole text, because lastIndexOf returns -1 and
     * the substring starts at 0. One ending in '/' gives an empty name and falls back to
     * a6_ota.bin.
     */
    private static String fileNameOf(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? "a6_ota.bin" : name;
    }

    /**
     * Called on the main thread once the package is on disk: the device from extra_mac_address
     * is handed to OtaManager, which connects and upgrades it.
     */
    void startOta(File file) {
        // Logs the path and the size in bytes, which shows whether the download produced a usable
        // file.
        appendLogEntry(this, getString(R.string.a6_ota_downloaded, file.getAbsolutePath(), file.length()));
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        // No adapter, or Bluetooth switched off, is reported through onResultText, which clears
        // upgrading and re-enables the button.
        if (adapter == null || !adapter.isEnabled()) {
            onResultText(this, getString(R.string.link_tip_Blue3));
            return;
        }
        // Created lazily with the application context and then reused across visits to this
        // screen.
        if (OtaManager.instance == null) {
            OtaManager.instance = new OtaManager(getApplicationContext());
        }
        otaManager = OtaManager.instance;
        // Each startOta call re-points the shared manager at the current activity.
        otaManager.upgradeActivity = this;
        otaManager.filePath = file.getAbsolutePath();
        try {
            // Reads filePath. Both checked and runtime errors end the attempt as a final result
            // that carries the error message.
            otaManager.loadFile();
        } catch (IOException | RuntimeException e) {
            onResultText(this, getString(R.string.a6_ota_file_unreadable, e.getMessage()));
            return;
        }
        // Removes devices left over from an earlier run, so only this MAC is upgraded.
        otaManager.devices.clear();
        otaManager.connectingDevices.clear();
        OtaDeviceState state = new OtaDeviceState();
        // getRemoteDevice accepts only upper-case hex addresses and throws on lower case.
        state.address = macAddress.toUpperCase(Locale.ROOT);
        state.deviceName = deviceName;
        state.device = adapter.getRemoteDevice(state.address);
        state.connectState = ConnectState.NOT_CONNECTED;
        otaManager.devices.add(state);
        applyStatus(this, getString(R.string.a6_ota_connecting));
        // From here on, progress and the outcome arrive through deviceNotify.
        otaManager.startUpgrade();
    }

    /**
     * Undoes what onPermissionGranted set, so a failed download can be retried from the button.
     */
    public static void showDownloadFailure(A6OtaUpgradeActivity activity, String text) {
        activity.upgrading = false;
        activity.binding.a6OtaActionBtn.setEnabled(true);
        String failure = activity.getString(R.string.a6_ota_download_failed, text);
        applyStatus(activity, failure);
        LogCollector.addLog("A6 OTA: " + failure);
    }

    /**
     * Touches a view, so callers must already be on the main thread.
     */
    public static void applyStatus(A6OtaUpgradeActivity activity, String text) {
        activity.binding.a6OtaStatusTv.setText(text);
    }

    public static void onStatusText(A6OtaUpgradeActivity activity, String text) {
        applyStatus(activity, text);
    }

    /**
     * Joins entries with newlines. The first entry is written without a leading separator.
     */
    public static void appendLogEntry(A6OtaUpgradeActivity activity, String text) {
        CharSequence old = activity.binding.a6OtaLogTv.getText();
        activity.binding.a6OtaLogTv.setText(old.length() == 0 ? text : old + "\n" + text);
    }

    public static void onMessageText(A6OtaUpgradeActivity activity, String text) {
        appendLogEntry(activity, text);
    }

    /**
     * A final result: the upgrade ended either way, so the button can be tapped again.
     */
    public static void onResultText(A6OtaUpgradeActivity activity, String text) {
        activity.upgrading = false;
        activity.binding.a6OtaActionBtn.setEnabled(true);
        applyStatus(activity, text);
        LogCollector.addLog("A6 OTA: " + text);
    }

    /**
     * The bar takes the integer, while the label keeps the raw text. For example, 42 and "42.50"
     * show as bar 42 and "42.50%".
     */
    public static void applyProgress(int progress, A6OtaUpgradeActivity activity, String text) {
        activity.binding.a6OtaProgressBar.setProgress(progress);
        activity.binding.a6OtaProgressTv.setText(text + "%");
    }

    /**
     * OTA codes as OtaManager sends them: 11027 carries the percent as "%.2f", 11026 is the end of
     * a good upgrade, 11014 and 11030 are failures; every other code is a step shown as status.
     */
    public static void postStatus(int code, A6OtaUpgradeActivity activity, String msg) {
        switch (code) {
            case 11027:
                // The percent is formatted in the default locale, which may use a decimal comma.
                float percent = Float.parseFloat(msg.replace(',', '.'));
                // The cast truncates, so 99.99 shows as 99 until code 11026 sets the bar to 100.
                applyProgress((int) percent, activity, msg);
                return;
            case 11026:
                // Forces the bar to full, whatever the last reported percent was.
                applyProgress(100, activity, "100");
                onResultText(activity, msg);
                return;
            case 11014:
            case 11030:
                onResultText(activity, msg);
                return;
            default:
                // Intermediate steps leave upgrading true, so the button stays disabled.
                applyStatus(activity, msg);
        }
    }

    @Override
    public void deviceNotify(int code, String msg, OtaDeviceState deviceState) {
        // Only the code and the message are passed to the main thread. deviceState is dropped.
        runOnUiThread(new BluetoothDeviceRunnable(code, this, msg));
    }

    @Override
    public void onLogOutput(OtaLogMessage holder) {
        // Only the text of the log message is forwarded, tagged with code 2.
        runOnUiThread(new OtaUpgradeTask(2, this, holder.text));
    }

    /**
     * Codes 10001 (Bluetooth off) and 10003 (location off) stop an upgrade; 10002 and 10004 are
     * only shown.
     */
    @Override
    public void bleAdapterNotify(int open, String msg) {
        // Maps 10001 and 10003 to code 2 and every other value to 0 before the runnable is posted.
        runOnUiThread(new OtaUpgradeStringRunnable(open == 10001 || open == 10003 ? 2 : 0, this, msg));
    }
}
