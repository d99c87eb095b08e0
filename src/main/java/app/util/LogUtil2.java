package app.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Formats log lines and hands them to the writer thread's queue. Nothing is queued unless enabled
 * is true.
 */
public abstract class LogUtil2 {
    public static String logTag = "home";
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.ENGLISH);
    public static boolean enabled = false;
    public static final int maxFileSize = 60 * 1024 * 1024;
    public static final int minLevel = 3;
    public static LogUploadThread logWriter;
    public static String logFilePath;

    public static String formatMessage(String TAG, String message) {
        return String.format(Locale.ENGLISH, "[%s]\t%s", TAG, message);
    }

    public static void writeLog(int priority, String tag, String firstArg) {
        String secondArg = logTag + ':' + tag;
        // The line layout is timestamp, level letter, logTag:tag, then the message, separated by
        // three spaces and " :  ".
        String log_level, thirdArg;
        synchronized (dateFormat) {
            thirdArg = dateFormat.format(Calendar.getInstance().getTime());
        }
        StringBuilder builder = new StringBuilder();
        switch (priority) {
            case Log.VERBOSE:
                log_level = "v";
                break;
            case Log.INFO:
                log_level = "i";
                break;
            case Log.WARN:
                log_level = "w";
                break;
            case Log.ERROR:
                log_level = "e";
                break;
            case Log.DEBUG:
                log_level = "d";
                break;
            default:
                // Priorities outside these five, such as Log.ASSERT, get an empty level letter.
                log_level = "";
        }
        StringBuilder append = builder.append(thirdArg).append("   ").append(log_level).append("   ");

        StringBuilder append2 = append.append(secondArg == null ? "null" : secondArg)
                .append(" :  ").append(firstArg).append("\n");
        String writeString = append2.toString();
        // minLevel 3 equals Log.DEBUG, so verbose lines are built but never queued.
        if (enabled && priority >= minLevel) {
            LogUploadThread writer = logWriter;
            if (writer != null) {
                byte[] bytes = writeString.getBytes();
                // Lines are dropped while the writer is not running.
                if (writer.running && bytes != null && bytes.length != 0) {
                    try {
                        // put blocks while a bounded queue is full. An interrupt drops this line.
                        writer.queue.put(bytes);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                        return;
                    }
                    // wake the writer thread if it is waiting for new lines
                    if (writer.waiting) {
                        LinkedBlockingQueue queue = writer.queue;
                        // notifyAll must hold the queue's monitor, or it throws
                        // IllegalMonitorStateException.
                        synchronized (queue) {
                            try {
                                writer.queue.notifyAll();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Clearing waiting makes later calls skip the notify until it is
                                // set again.
                                writer.waiting = false;
                                logWarn("SaveLogFileThread", "unlock", "occurred exception : " + e.getMessage());
                            }
                        }
                    }
                }
            }
        }
    }

    public static void logDebug(String tag, String TAG, String s) {
        // These priorities match android.util.Log: 3 DEBUG, 4 INFO, 5 WARN, 6 ERROR.
        writeLog(3, tag, formatMessage(TAG, s));
    }

    public static void logError(String tag, String TAG, String s) {
        writeLog(6, tag, formatMessage(TAG, s));
    }

    public static void logInfo(String tag, String TAG, String s) {
        writeLog(4, tag, formatMessage(TAG, s));
    }

    public static void logWarn(String tag, String TAG, String s) {
        writeLog(5, tag, formatMessage(TAG, s));
    }
}
