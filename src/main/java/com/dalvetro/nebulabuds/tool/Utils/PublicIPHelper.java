/*
 * Fetches the device's public IP from the ipify JSON endpoint with one asynchronous OkHttp request
 * per call. Each call builds its own client with 5-second connect, write and read timeouts. The
 * outcome goes to the caller's PublicIPCallback as either the "ip" field of the response or a
 * fixed error message. Callbacks run on OkHttp's worker thread, so callers that touch UI must
 * switch threads.
 */
package com.dalvetro.nebulabuds.tool.Utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class PublicIPHelper {
    public interface PublicIPCallback {
        void onSuccess(String publicIP);
        void onFailure(String errorMessage);
    }
private static final String TAG = "PublicIPHelper";
    public static void getPublicIP(final PublicIPCallback callback) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // 三项超时均设为 5 秒
        client.connectTimeout(5, TimeUnit.SECONDS);
        client.writeTimeout(5, TimeUnit.SECONDS);
        client.readTimeout(5, TimeUnit.SECONDS);

        OkHttpClient okHttpClient = client.build();

        Request.Builder builder = new Request.Builder();
        builder.url("https://api.ipify.org?format=json");
        Request request = builder.build();

        // enqueue returns at once and the request runs on OkHttp's dispatcher threads.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 打印错误日志以进行调试
                e.printStackTrace();
                callback.onFailure("Failed to get public IP.");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseBody;
                    try {
                        // string() reads the whole body and closes it.
                        responseBody = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.onFailure("Failed to get public IP.");
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(responseBody);
                        // getString throws if "ip" is absent, and that case is reported as a parse
                        // failure below.
                        String publicIP = jsonObject.getString("ip");
                        callback.onSuccess(publicIP);
                    } catch (Exception e) {
                        // 打印异常信息以进行调试
                        e.printStackTrace();
                        callback.onFailure("Failed to parse IP response.");
                    }
                } else {
                    // Closes the unread response so its connection is released before the failure
                    // is reported.
                    response.close();
                    callback.onFailure("Unsuccessful response from the server.");
                }
            }
        });
    }
}
