package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class RolesUpdateCallback implements PZHttpCallBack {
   final SimultaneousRecordActivity this$0;

   public RolesUpdateCallback(SimultaneousRecordActivity activity) {
      this.this$0 = activity;
   }

   private void hideDestroyTipAndView() {
      this.this$0.PhoneDestroyTipWindow();
      // 8 is View.GONE.
      SimultaneousRecordActivity.getDestroyView(this.this$0).setVisibility(8);
   }

   @Override
   public void fail(String message) {
   }

   /**
    * Only code "1" hides the tip and view and posts event "10". Failures and unparseable responses
    * change nothing.
    */
   @Override
   public void success(String response) {
      try {
         if ("1".equals((new JSONObject(response)).optString("code"))) {
            this.this$0.runOnUiThread(this::hideDestroyTipAndView);
            // The event is posted from the callback thread, while view changes go to the UI
            // thread.
            this.this$0.postCommonEvent("10");
         }
      } catch (JSONException e) {
      }

   }
}
