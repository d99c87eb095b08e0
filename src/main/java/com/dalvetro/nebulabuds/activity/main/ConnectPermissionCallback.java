/*
 * Handles the result of a permission request by recording the outcome in stored settings. After a
 * full grant it dismisses the top popup and posts a delayed runnable. invokeConnectLogic is a
 * static forwarder to the activity's connectLogic.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;

import java.util.List;

class ConnectPermissionCallback {
    final MainActivity mainActivity;

    public ConnectPermissionCallback(final MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    private void runConnectLogic() {
        mainActivity.connectLogic();
    }

    public static void invokeConnectLogic(ConnectPermissionCallback that) {
        that.runConnectLogic();
    }

    public void onGranted(@NonNull List<String> permissions, boolean all) {
        // Stored as 1 even when only some permissions were granted; the popup dismissal and the
        // delayed step need all of them.
        PZInfoUtils.getInstance().saveInfo(Constants.jurisdiction, "1");
        if (all) {
            if (MainActivity.getCustomTopPopup(mainActivity) != null) {
                MainActivity.getCustomTopPopup(mainActivity).dismiss();
            }
            // Runs 500 ms later on the main looper, after the dismiss has been issued.
            new Handler(Looper.getMainLooper()).postDelayed(new ActivityFinisherRunnable(this, 1), 500);
        }
    }

    public void onDenied(@NonNull List<String> permissions, boolean never) {
        ToastUtil.showShortToast(mainActivity.getString(R.string.headset_tip_no));
        PZInfoUtils.getInstance().saveInfo(Constants.jurisdiction, "0");
    }
}
