/*
 * Resizes a bitmap to 1024 by 1024, JPEG-encodes it and posts it to the same img2Img endpoint with
 * the same fields as ImageUpload. Those fields are the stored ids, the caller's prompt text and a
 * check value. Sending is asynchronous, and PZHttpCallBack runs later on an OkHttp worker thread.
 */
package com.dalvetro.nebulabuds.tool.PZHttpUtil;

import android.graphics.Bitmap;

import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.MD5Util;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WallImageUpload {
    public static void uploadImage(Bitmap bitmap, String fileName,PZHttpCallBack pzHttpCallBack) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        // Each call builds its own client with 30-second timeouts.
        OkHttpClient okHttpClient = builder.build();
        // A null bitmap ends the call here and is reported through fail.
        if (bitmap == null) {
            pzHttpCallBack.fail("");
            return;
        }
        // Aspect ratio is ignored: a 3000 by 1500 bitmap is scaled by about 0.34 horizontally and
        // 0.68 vertically. Quality 100 below asks the encoder for its highest setting.
        bitmap = Bitmap.createScaledBitmap(bitmap, 1024, 1024, false);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 将Bitmap压缩为JPEG格式，并写入ByteArrayOutputStream
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // 获取压缩后的byte数组
        byte[] imageData = baos.toByteArray();
        String sourceClient = PZInfoUtils.getInstance().getInfo(Constants.Client_ID);
        // The fixed fallback replaces an empty client id both in the hash and in the clientid
        // field.
        if (sourceClient.isEmpty()) {
            sourceClient = "CLIENT_ID_PLACEHOLDER";
        }

        String macID = PZInfoUtils.getInstance().getInfo(Constants.MacAddr_ID, "");
        String userID = PZInfoUtils.getInstance().getInfo(Constants.User_ID, "");

        // The hash input is client id, user id, prompt and "jpeg" concatenated, with the mac
        // address left out. "pass" is the seven characters at indices 2 to 8 of the MD5Util
        // output.
        String string = sourceClient + userID + fileName+"jpeg";
        String toSecondString = MD5Util.getInstance().encrypt(string);
        String text = toSecondString.substring(2, 9);

        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.setType(MultipartBody.FORM);
        bodyBuilder.addFormDataPart("image", "image.jpg", RequestBody.create(MediaType.parse("image/*"), imageData));
        bodyBuilder.addFormDataPart("clientid", sourceClient);
        bodyBuilder.addFormDataPart("macAddr", macID);
        bodyBuilder.addFormDataPart("userid", userID);
        bodyBuilder.addFormDataPart("prompt", fileName);
        bodyBuilder.addFormDataPart("format", "jpeg");
        bodyBuilder.addFormDataPart("pass", text);
        MultipartBody body = bodyBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url("https://upload.example/api/img2Img/");
        requestBuilder.post(body);
        Request request = requestBuilder.build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                pzHttpCallBack.fail(e+"");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body text reaches success only for a 2xx reply, and a read error at that
                // point still ends in fail.
                if (response.isSuccessful()) {
                    String responseData;
                    try {
                        responseData = response.body().string();
                    } catch (IOException e) {
                        pzHttpCallBack.fail(e+"");
                        return;
                    }
                    pzHttpCallBack.success(responseData);
                } else {
                    // The unread body is consumed, which closes it, and fail then gets an empty
                    // message with no status or server text.
                    response.body().string();
                    pzHttpCallBack.fail("");
                }
            }
        });
    }
}
