package com.dalvetro.nebulabuds.tool.PZHttpUtil;

import android.graphics.Bitmap;

import com.google.common.reflect.x_2;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.MD5Util;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the same endpoint and fields as ImageUpload: one bitmap as JPEG plus client, device and
 * user fields.
 */
public class WallImageUpload {
    public static void uploadImage(Bitmap bitmap, String fileName,PZHttpCallBack pzHttpCallBack) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.a(30, TimeUnit.SECONDS);
        builder.e(30, TimeUnit.SECONDS);
        builder.d(30, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = new OkHttpClient(builder);
        Objects.toString(bitmap);
        // A null bitmap ends the call here, and the callback is never invoked.
        if (bitmap == null) {
            return;
        }
        // Every image becomes exactly 1024 by 1024, whatever its original aspect ratio.
        bitmap = Bitmap.createScaledBitmap(bitmap, 1024, 1024, false);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 将Bitmap压缩为JPEG格式，并写入ByteArrayOutputStream
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // 获取压缩后的byte数组
        byte[] imageData = baos.toByteArray();
        String sourceClient = PZInfoUtils.getInstance().getInfo(Constants.Client_ID);
        // An empty client id is replaced by a fixed fallback, and the fallback also feeds the pass
        // value.
        if (sourceClient.isEmpty()) {
            sourceClient = "CLIENT_ID_PLACEHOLDER";
        }

        String macID = PZInfoUtils.getInstance().getInfo(Constants.MacAddr_ID, "");
        String userID = PZInfoUtils.getInstance().getInfo(Constants.User_ID, "");

        // Pass covers client id, user id, the prompt and "jpeg", in that order; macID is not part
        // of it.
        String string = sourceClient + userID + fileName+"jpeg";
        String toSecondString = MD5Util.getInstance().encrypt(string);
        // Keeps characters 2 to 8 of encrypt's result; a result shorter than nine characters would
        // throw.
        String text = toSecondString.substring(2, 9);

        x_2 bodyBuilder = new x_2();
        bodyBuilder.o(MultipartBody.f);
        bodyBuilder.k("image", "image.jpg", RequestBody.create(okhttp3.x_2.k("image/*"), imageData));
        bodyBuilder.j("clientid", sourceClient);
        bodyBuilder.j("macAddr", macID);
        bodyBuilder.j("userid", userID);
        bodyBuilder.j("prompt", fileName);
        bodyBuilder.j("format", "jpeg");
        bodyBuilder.j("pass", text);
        MultipartBody body = bodyBuilder.m();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.i("https://upload.example/api/img2Img/");
        requestBuilder.f(body);
        Request request = requestBuilder.b();

        // Both callbacks run on OkHttp's worker thread, not the main thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                pzHttpCallBack.fail(e+"");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseData = response.body().i();
                    pzHttpCallBack.success(responseData);
                } else {
                    response.body().i();
                    pzHttpCallBack.fail("");
                }
            }
        });
    }
}
