/*
 * A command-line sample for the OCR translation endpoint. It builds the request parameters with
 * the image at PATH encoded as base64 in "q", adds authentication parameters derived from APP_KEY
 * and APP_SECRET, and posts the map as JSON. The raw reply is then printed as UTF-8.
 */
package com.dalvetro.nebulabuds.activity.main;

import com.dalvetro.nebulabuds.activity.main.Utils.AuthV3Util;
import com.dalvetro.nebulabuds.activity.main.Utils.FileUtil;
import com.dalvetro.nebulabuds.activity.main.Utils.HttpUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class OcrTranslateDemo {
    private static final String APP_KEY = "";

    private static final String APP_SECRET = "";

    private static final String PATH = "";


    private static Map<String, String[]> createRequestParams() throws IOException {
        Map<String, String[]> params = new HashMap<>();
        // Each parameter maps to an array of values, the shape HttpUtil.doPost takes;
        // loadMediaAsBase64 can throw IOException out of main.
        params.put("q", new String[]{FileUtil.loadMediaAsBase64(PATH)});
        params.put("from", new String[]{"源语言语种"});
        params.put("to", new String[]{"目标语言语种"});
        params.put("render", new String[]{"是否需要服务端返回渲染的图片"});
        params.put("type", new String[]{"1"});
        return params;
    }

    public  static void main(String[] args) throws NoSuchAlgorithmException, IOException {
        Map<String, String[]> params = createRequestParams();
        // Signing runs after every other parameter is in the map, so the signature can use the
        // final request contents.
        AuthV3Util.addAuthParams(APP_KEY, APP_SECRET, params);
        byte[] result = HttpUtil.doPost("https://openapi.youdao.com/ocrtransapi", null, params, "application/json");
        if (result != null) {
            System.out.println(new String(result, StandardCharsets.UTF_8));
        }
        // Exits with status 0 when a response was received, and 1 otherwise.
        System.exit(result != null ? 0 : 1);
    }
}
