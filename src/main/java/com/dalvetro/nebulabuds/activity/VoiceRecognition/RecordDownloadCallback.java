/*
 * OkHttp callback for downloading a recording into a SimultaneousRecordActivity. A successful body
 * is written to a file by the activity, then passed to handleDownloadedFile. A network failure
 * shows a toast on the UI thread.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class RecordDownloadCallback implements Callback {
   final SimultaneousRecordActivity activity;

   public RecordDownloadCallback(SimultaneousRecordActivity activity) {
      this.activity = activity;
   }

   private void showDownloadErrorToast() {
      Toast.makeText(this.activity, "Failed to download file", Toast.LENGTH_SHORT).show();
   }

   @Override
   public void onFailure(Call call, IOException e) {
      e.printStackTrace();
      this.activity.runOnUiThread(this::showDownloadErrorToast);
   }

   @Override
   public void onResponse(Call call, Response response) throws IOException {
      if (response.isSuccessful()) {
         // OkHttp calls onResponse on a background thread, so the stream is written here without
         // blocking the UI. If writeResponseToFile returns null, nothing further happens.
         File file = SimultaneousRecordActivity.writeResponseToFile(this.activity, response.body().byteStream());
         if (file != null) {
            SimultaneousRecordActivity.handleDownloadedFile(this.activity, file);
            return;
         }
      } else {
         // A non-successful response is closed and turned into an IOException thrown back to
         // OkHttp. The toast in onFailure is not shown in this case.
         StringBuilder message = new StringBuilder();
         message.append("Failed to download file: ");
         message.append(response);
         response.close();
         throw new IOException(message.toString());
      }
   }
}
