/*
 * Formats timestamped log lines and hands them to a background file writer through its queue. Each
 * line joins the tag to logTag, adds a one-letter level and appends the message. A line is queued
 * only when enabled is true, the priority is at least DEBUG, and logWriter is set and running.
 * After queuing, a writer that reports waiting is woken by notifyAll on the queue's monitor. The
 * four level helpers first wrap the message with a bracketed sub-tag.
 */
package app.util;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class LogUtil2 {
    public static String logTag = "home";
    /**
     * SimpleDateFormat is not thread-safe, so writeLog formats the time while holding this
     * object's lock.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.ENGLISH);
    public static boolean enabled = false;
    public static final int maxFileSize = 60 * 1024 * 1024;
    public static final int minLevel = Log.DEBUG;
    public static SaveLogFileThread logWriter;
    public static String logFilePath;

    public static String formatMessage(String subTag, String message) {
        // For example, ("scan", "done") gives "[scan]", a tab, then "done".
        return String.format(Locale.ENGLISH, "[%s]\t%s", subTag, message);
    }

    public static void writeLog(int priority, String tag, String message) {
        String fullTag = logTag + ':' + tag;
        String level, time;
        synchronized (dateFormat) {
            time = dateFormat.format(Calendar.getInstance().getTime());
        }
        StringBuilder builder = new StringBuilder();
        switch (priority) {
            case Log.VERBOSE:
                level = "v";
                break;
            case Log.INFO:
                level = "i";
                break;
            case Log.WARN:
                level = "w";
                break;
            case Log.ERROR:
                level = "e";
                break;
            case Log.DEBUG:
                level = "d";
                break;
            // Unknown priorities get an empty level field.
            default:
                level = "";
        }
        StringBuilder append = builder.append(time).append("   ").append(level).append("   ");

        StringBuilder append2 = append.append(fullTag == null ? "null" : fullTag)
                .append(" :  ").append(message).append("\n");
        String writeString = append2.toString();
        // Verbose lines are built but never queued.
        if (enabled && priority >= minLevel) {
            SaveLogFileThread writer = logWriter;
            if (writer != null) {
                // getBytes encodes with the platform default charset.
                byte[] bytes = writeString.getBytes();
                if (writer.running && bytes != null && bytes.length != 0) {
                    try {
                        // put blocks while a bounded queue is full. On interrupt the line is
                        // dropped and the thread's interrupt flag is restored.
                        writer.queue.put(bytes);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                        return;
                    }
                    // wake the writer thread if it is waiting for new lines
                    if (writer.waiting) {
                        LinkedBlockingQueue queue = writer.queue;
                        // notifyAll must be called while holding the queue's monitor, or it throws
                        // IllegalMonitorStateException.
                        synchronized (queue) {
                            try {
                                writer.queue.notifyAll();
                            } catch (Exception e) {
                                e.printStackTrace();
                                // On failure, waiting is cleared and a warning is logged, which
                                // calls writeLog again.
                                writer.waiting = false;
                                logWarn("SaveLogFileThread", "unlock", "occurred exception : " + e.getMessage());
                            }
                        }
                    }
                }
            }
        }
    }

    public static void logDebug(String tag, String subTag, String message) {
        writeLog(Log.DEBUG, tag, formatMessage(subTag, message));
    }

    public static void logError(String tag, String subTag, String message) {
        writeLog(Log.ERROR, tag, formatMessage(subTag, message));
    }

    public static void logInfo(String tag, String subTag, String message) {
        writeLog(Log.INFO, tag, formatMessage(subTag, message));
    }

    public static void logWarn(String tag, String subTag, String message) {
        writeLog(Log.WARN, tag, formatMessage(subTag, message));
    }
}
