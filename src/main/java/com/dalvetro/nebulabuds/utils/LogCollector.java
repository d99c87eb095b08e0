/*
 * Keeps an in-memory, process-wide list of log lines, each prefixed with the current epoch
 * milliseconds, that callers can append to, clear, or copy out.
 */
package com.dalvetro.nebulabuds.utils;

import java.util.ArrayList;
import java.util.List;

public class LogCollector {
    private static final String TAG = LogCollector.class.getSimpleName();
    private static List<String> logList = new ArrayList<>();

    // 添加日志
    public static void addLog(String log) {
        // 添加一个时间戳
        log = System.currentTimeMillis() + ": " + log;
        logList.add(log);
    }

    // 清空日志
    public static void clearLogs() {
        logList.clear();
    }

    // 获取所有日志
    public static List<String> getLogs() {
        return new ArrayList<>(logList); // 返回副本以避免外部修改
    }
}
