/*
 * Calls PZHttpManager's auth() on one background thread, first as soon as start() runs and then 10
 * minutes after each previous call finishes; stop() cancels the schedule and interrupts any call
 * in progress.
 */
package com.dalvetro.nebulabuds.tool.PZHttpUtil.token;

import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AuthScheduler {
    private final ScheduledExecutorService scheduler =
            Executors.newSingleThreadScheduledExecutor();

    public void start() {
        // 立即触发一次，然后每 10 分钟触发
        scheduler.scheduleWithFixedDelay(() -> {
            triggerAuth();
        }, 0, 10, TimeUnit.MINUTES);
    }

    public void stop() {
        scheduler.shutdownNow();
    }

    private static void triggerAuth() {
        // Exceptions are swallowed so the task always returns normally; a task that threw would
        // make scheduleWithFixedDelay cancel every later run.
        try {
            PZHttpManager.getInstance().auth();
        } catch (Exception e) {
        }
    }
}
