/*
 * Posts an audio file as a multipart form to a fixed uploadAudio endpoint, together with the
 * caller's metadata fields, stored client, device and user ids and a check value. The method
 * returns at once, and the outcome reaches PZHttpCallBack later on an OkHttp worker thread.
 */
package com.dalvetro.nebulabuds.tool.PZHttpUtil;

import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.MD5Util;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.MediaType;

public class UploadAudio {
    public static void uploadAudio(File audioFile, String poi, String content, String translate, String duration,
                                   String phoneNo, String audioType, PZHttpCallBack pzHttpCallBack) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A fresh client with 60-second timeouts is built for each upload.
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = builder.build();
        String filePath = audioFile.getAbsolutePath();
        // The file is read when the request body is written, not here, and it is always labelled
        // audio/mpeg under the fixed name cacherecorded.mp3.
        RequestBody body = RequestBody.create(MediaType.parse("audio/mpeg"), audioFile);
        String sourceClient = PZInfoUtils.getInstance().getInfo(Constants.Client_ID);
        if (sourceClient.isEmpty()) {
            sourceClient = "CLIENT_ID_PLACEHOLDER";
        }

        String macID = PZInfoUtils.getInstance().getInfo(Constants.MacAddr_ID);
        String userID = PZInfoUtils.getInstance().getInfo(Constants.User_ID, "");

        // Nine values, including the mac address, are joined without separators in the same order
        // as the form fields below. The seven characters at indices 2 to 8 of the MD5Util result
        // become "pass".
        String string = sourceClient + macID + userID + poi + content + translate + duration + phoneNo + audioType;
        String toSecondString = MD5Util.getInstance().encrypt(string);
        String text = toSecondString.substring(2, 9);
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.setType(MultipartBody.FORM);
        bodyBuilder.addFormDataPart("audio", "cacherecorded.mp3", body);
        bodyBuilder.addFormDataPart("clientid", sourceClient);
        bodyBuilder.addFormDataPart("macAddr", macID);
        bodyBuilder.addFormDataPart("userid", userID);
        // addFormDataPart does not accept a null value, so every metadata argument must be
        // non-null.
        bodyBuilder.addFormDataPart("poi", poi);
        bodyBuilder.addFormDataPart("content", content);
        bodyBuilder.addFormDataPart("translate", translate);
        bodyBuilder.addFormDataPart("duration", duration);
        bodyBuilder.addFormDataPart("phoneNo", phoneNo);
        bodyBuilder.addFormDataPart("audioType", audioType);
        bodyBuilder.addFormDataPart("pass", text);
        MultipartBody requestBody = bodyBuilder.build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://upload.example/api/uploadAudio/");
        requestBuilder.post(requestBody);
        Request request = requestBuilder.build();

        // 打印最终的请求 URL
        System.out.println("Request URL: " + request.url());

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                pzHttpCallBack.fail("上传失败" + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData;
                try {
                    // The body is read before the status check, so the text of a non-2xx reply
                    // follows the prefix in the failure message.
                    responseData = response.body().string();
                } catch (IOException e) {
                    pzHttpCallBack.fail("上传失败" + e);
                    return;
                }
                if (response.isSuccessful()) {
                    pzHttpCallBack.success(responseData);
                } else {
                    pzHttpCallBack.fail("上传失败: " + responseData);
                }
            }
        });
    }
}
