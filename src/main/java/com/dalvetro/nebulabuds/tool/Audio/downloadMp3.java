/*
 * Downloads a URL with a blocking OkHttp call and streams the response body into a file.
 */
package com.dalvetro.nebulabuds.tool.Audio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class downloadMp3 {
    public void downloadMp3(String url, File file) throws IOException {
        OkHttpClient client = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url); // 设置网址

        // execute blocks the calling thread until the response arrives, so on Android this must
        // run off the main thread.
        Response response = client.newCall(requestBuilder.build()).execute();
        try (response) {
            // A failed status throws before the file is opened, leaving any existing file
            // untouched.
            if (!response.isSuccessful()) {
                throw new IOException("Failed to download file: " + response);
            }
            try (InputStream input = response.body().byteStream();
                 OutputStream output = new FileOutputStream(file)) {
                // The output stream truncates the file, then the body is copied in 4 KB reads.
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = input.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }
            }
        }
    }
}
