// Stand-in for FFmpegKit's FFmpegKitConfig (library not served): the executor async runs use.
package com.arthenica.ffmpegkit;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FFmpegKitConfig {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "ffmpegkit");
        t.setDaemon(true);
        return t;
    });

    public static ExecutorService getAsyncExecutorService() { return EXECUTOR; }
}
