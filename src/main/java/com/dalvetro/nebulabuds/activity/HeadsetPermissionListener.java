/*
 * Responds to the Bluetooth permission result for HeadsetActivateActivity by reading the connected
 * headset and updating that activity's fields and views directly. It stores the device in
 * headsetActivateBean and then, on the UI thread, shows either the unbound state or the device
 * panel from the server lookup. Denial callbacks do nothing.
 */
package com.dalvetro.nebulabuds.activity;

import android.view.View;

import androidx.annotation.NonNull;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.squareup.picasso.Picasso;

import pub.devrel.easypermissions.EasyPermissions;

import java.util.List;

class HeadsetPermissionListener implements EasyPermissions.PermissionCallbacks {
    final HeadsetActivateActivity activity;

    HeadsetPermissionListener(HeadsetActivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> permissions) {
        // Continues only when the granted list holds as many entries as the requested array; on
        // Android 12 and later that array has one entry, so one grant suffices.
        boolean all = permissions.size() == HeadsetActivateActivity.BLUETOOTH_PERMISSION.length;
        if (!all) return;
        // A null result and a device with empty name and address both count as no connected
        // headset, and both lead to the unbound view with isBlue false.
        activity.headsetActivateBean = PZInfoUtils.getInstance().getConnectedDevicesV2(activity.getApplicationContext());
        if (activity.headsetActivateBean == null) {
            activity.runOnUiThread(HeadsetPermissionListener.this::showUnboundState);
            return;
        }
        if (activity.headsetActivateBean.getName().isEmpty() && activity.headsetActivateBean.getAddress().isEmpty()) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    activity.text_rv.setVisibility(View.VISIBLE);
                    activity.mac_rv.setVisibility(View.GONE);
                    activity.imageView.setImageResource(R.drawable.unbind_eraphone);
                    activity.isBlue = false;
                }
            });
            return;
        }
        activity.checkConnect(activity.headsetActivateBean.getAddress(), activity.headsetActivateBean.getName(), new HeadsetActivateActivity.BtBudsCallback() {
            @Override
            public void onDataLoaded(String image, String name, String deviceType) {
                // A null image means the server lookup failed, but the device still counts as
                // connected: the default headset icon is shown, and isBlue is true in both
                // branches.
                if (image != null) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            // Picasso loads the server image into the view asynchronously, while
                            // the panel and isBlue are set immediately.
                            Picasso.get().load(image).into(activity.imageView);
                            activity.text_rv.setVisibility(View.GONE);
                            activity.mac_rv.setVisibility(View.VISIBLE);
                            activity.blue_name.setText(activity.headsetActivateBean.getName());
                            activity.blue_mac.setText(activity.headsetActivateBean.getAddress());
                            activity.isBlue = true;
                        }
                    });

                } else {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            activity.imageView.setImageResource(R.drawable.headset_icon);
                            activity.blue_name.setText(activity.headsetActivateBean.getName());
                            activity.blue_mac.setText(activity.headsetActivateBean.getAddress());
                            activity.text_rv.setVisibility(View.GONE);
                            activity.mac_rv.setVisibility(View.VISIBLE);
                            activity.isBlue = true;
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> permissions) {}

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {}

    private void showUnboundState() {
        activity.text_rv.setVisibility(View.VISIBLE);
        activity.mac_rv.setVisibility(View.GONE);
        activity.imageView.setImageResource(R.drawable.unbind_eraphone);
        activity.isBlue = false;
    }
}
