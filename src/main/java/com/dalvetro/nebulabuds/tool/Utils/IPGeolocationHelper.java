/*
 * Asks an IP lookup service over HTTP for the country of an address and reports the result through
 * GeolocationCallback. Each call builds its own OkHttpClient with 5-second limits, queues one GET,
 * and maps the outcome to onSuccess or to onFailure with a fixed message.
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

public class IPGeolocationHelper {
    public interface GeolocationCallback {
        void onSuccess(String countryCode);
        void onFailure(String errorMessage);
    }

    /**
     * Looks up the country of ip. Runs asynchronously; exactly one callback method fires, on an
     * OkHttp worker thread. onSuccess gets the two-letter country code, for example "CN".
     */
    public static void isIPFromChina(String ip, final GeolocationCallback callback) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(5, TimeUnit.SECONDS)
                .writeTimeout(5, TimeUnit.SECONDS)
                .build();

        // The fields query asks for only status and countryCode; ip goes into the path as given,
        // without encoding.
        Request request = new Request.Builder()
                .url("http://ipgeo.example/json/" + ip + "?fields=status,countryCode")
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The IOException, a timeout included, is dropped, so callers only get the fixed
                // text.
                callback.onFailure("Failed to get location.");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is closed here because its body is never read; on the other
                // path, string() reads the body and closes it.
                if (!response.isSuccessful()) {
                    response.close();
                    callback.onFailure("Unsuccessful response from the server.");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // optString gives "" for a missing status, which takes the failure branch; a
                    // missing countryCode makes getString throw and ends in the catch below.
                    if ("success".equals(jsonObject.optString("status"))) {
                        callback.onSuccess(jsonObject.getString("countryCode"));
                    } else {
                        callback.onFailure("Location lookup failed.");
                    }
                } catch (Exception e) {
                    callback.onFailure("Failed to parse location response.");
                }
            }
        });
    }
}
