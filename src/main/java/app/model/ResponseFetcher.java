/*
 * Sends one HTTP request described by the request info and returns a FetchResponse instead of
 * throwing. A successful call gives status 200 with a reader over the response stream; anything
 * else, including any exception, gives status 400 with a placeholder reader and an error message.
 * Each call splits the URL into a base and a path, creates a SpeechNetworkAPI service for that
 * base, and picks doPost or doGet by the request's method.
 */
package app.model;

import android.util.Pair;

import com.bytedance.frameworks.baselib.network.http.util.UrlUtils;
import com.bytedance.speech.j4_2;
import com.bytedance.speech.speechengine.res.SpeechNetworkAPI;
import com.bytedance.ttnet.utils.RetrofitUtils;
import network.ResponseInput;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 下载功能相关
 *
 */
public final class ResponseFetcher {

    /**
     * 从指定的 URL 中获取响应，根据请求方法（GET 或 POST）构造 HTTP 请求，并将结果封装到 {@link FetchResponse} 类中。
     *
     * @param requestInfo 请求的相关配置信息，例如请求的 URL、请求方法等。
     * @return 返回一个 {@link FetchResponse} 类型的对象，其中包含了请求的状态码、响应主体和错误信息。
     */
    public static FetchResponse fetchResponse(com.google.mlkit.common.sdkinternal.n_2 requestInfo) {
        Map<String, String> queryParams = new LinkedHashMap<>();
        try {
            // queryParams is handed to parseUrl and later sent by the GET branch; the POST branch
            // sends the request info's own map instead.
            Pair<String, String> pair = UrlUtils.parseUrl((String) requestInfo.b_3, queryParams);
            String baseUrl = (String) pair.first;
            String path = (String) pair.second;
            boolean addCommonParams = requestInfo.a;
            SpeechNetworkAPI api = RetrofitUtils.createSsService(baseUrl, SpeechNetworkAPI.class);

            // 发送 HTTP 请求 & 返回响应
            com.bytedance.retrofit2.z0_2 response;
            if ((j4_2) requestInfo.c_4 == j4_2.POST) {
                response = api.doPost(addCommonParams, Integer.MAX_VALUE, path, (Map) requestInfo.d).execute();
            } else {
                response = api.doGet(addCommonParams, Integer.MAX_VALUE, path, queryParams).execute();
            }
            Object body = response.b;
            // Every unsuccessful HTTP status, not only 400, is reported as 400 with "status code
            // error", so the real status code is not kept.
            return response.a.isSuccessful()
                    ? new FetchResponse(200, new StreamChunkReader(((ResponseInput) body).in()), ((ResponseInput) body).length(), null)
                    : new FetchResponse(400, new org.chromium.b(16), 0L, "status code error");
        } catch (IOException e) {
            return new FetchResponse(400, new org.chromium.b(16), 0L, e.getMessage());
        } catch (Exception e) {
            return new FetchResponse(400, new org.chromium.b(16), 0L, e.getMessage());
        }
    }
}
