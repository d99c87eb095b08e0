/*
 * Reacts to a permission grant by looking up the connected headset and picking one of three
 * outcomes. No device resets the view. A device with a name or address goes to the activity's
 * connection check, which reports back through a HeadsetDetailsCallback. A device with both empty
 * shows the unbound state. The device found is stored in the activity's headsetActivateBean, and
 * the later runnables read their name and address from it.
 */
package com.dalvetro.nebulabuds.activity;

import android.view.View;

import androidx.annotation.NonNull;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

class HeadsetLookupPermissionCallback implements EasyPermissions.PermissionCallbacks {
   final HeadsetActivateActivity activity;

   public HeadsetLookupPermissionCallback(HeadsetActivateActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPermissionsGranted(int requestCode, @NonNull List<String> permissionsGranted) {
      // Continues only when the granted list is as long as the required list; with three required
      // and two granted, it returns and nothing on screen changes.
      boolean all = permissionsGranted.size() == HeadsetActivateActivity.BLUETOOTH_PERMISSION.length;
      if (!all) {
         return;
      }
      activity.headsetActivateBean = PZInfoUtils.getInstance().getConnectedDevicesV2(activity.getApplicationContext());
      if (activity.headsetActivateBean == null) {
         activity.runOnUiThread(this::resetBlueState);
         return;
      }
      if (!activity.headsetActivateBean.getName().isEmpty() || !activity.headsetActivateBean.getAddress().isEmpty()) {
         activity.checkConnect(activity.headsetActivateBean.getAddress(), activity.headsetActivateBean.getName(), new HeadsetDetailsCallback(this));
         return;
      }
      activity.runOnUiThread(new ShowUnboundHeadsetRunnable(this));
   }

   /**
    * Makes the same view changes as ShowUnboundHeadsetRunnable: text row shown, device row hidden,
    * unbind image set, isBlue cleared.
    */
   private void resetBlueState() {
      activity.text_rv.setVisibility(View.VISIBLE);
      activity.mac_rv.setVisibility(View.GONE);
      activity.imageView.setImageResource(R.drawable.unbind_eraphone);
      activity.isBlue = false;
   }

   @Override
   public void onPermissionsDenied(int requestCode, @NonNull List<String> permissionsDenied) {
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
   }
}
