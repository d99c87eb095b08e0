/*
 * Handles the reply to a roles update for a SimultaneousRecordActivity. On code "1" it hides the
 * destroy tip window and the destroy view on the UI thread, then posts common event "10".
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.view.View;

import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class RolesUpdateCallback implements PZHttpCallBack {
   final SimultaneousRecordActivity activity;

   public RolesUpdateCallback(SimultaneousRecordActivity activity) {
      this.activity = activity;
   }

   private void hideDestroyTipAndView() {
      this.activity.PhoneDestroyTipWindow();
      SimultaneousRecordActivity.getDestroyView(this.activity).setVisibility(View.GONE);
   }

   @Override
   public void fail(String message) {
   }

   @Override
   public void success(String response) {
      try {
         // Any other code, a body that is not JSON, and a failed request all leave the screen
         // unchanged.
         if ("1".equals((new JSONObject(response)).optString("code"))) {
            this.activity.runOnUiThread(this::hideDestroyTipAndView);
            // The event is posted from the callback's thread rather than inside runOnUiThread, so
            // it can run before the views are hidden.
            this.activity.postCommonEvent("10");
         }
      } catch (JSONException e) {
      }

   }
}
