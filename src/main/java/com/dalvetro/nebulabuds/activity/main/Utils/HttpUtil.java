package com.dalvetro.nebulabuds.activity.main.Utils;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtil {
    private static final OkHttpClient httpClient = new OkHttpClient();

    /**
     * 表单 POST: sends params form-encoded (a key with several values is sent once per value) with
     * the given headers. Returns the reply body when its content type contains
     * expectContentType, otherwise null.
     */
    public static byte[] doPost(String url, Map<String, String[]> header, Map<String, String[]> params, String expectContentType) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String[]> param : params.entrySet()) {
                for (String value : param.getValue()) {
                    form.add(param.getKey(), value);
                }
            }
        }
        Request.Builder request = new Request.Builder().url(url).post(form.build());
        if (header != null) {
            for (Map.Entry<String, String[]> h : header.entrySet()) {
                for (String value : h.getValue()) {
                    request.addHeader(h.getKey(), value);
                }
            }
        }
        try (Response response = httpClient.newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            if (body == null) return null;
            String contentType = response.header("Content-Type", "");
            if (contentType == null || !contentType.contains(expectContentType)) {
                return null;
            }
            return body.bytes();
        }
    }
}
