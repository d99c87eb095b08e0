/*
 * Formats log lines with a timestamp, level letter and prefixed tag, and queues them for a
 * background file writer. The four level wrappers map to codes 2 to 5 and route through writeLog.
 * appContext, fileLogEnabled and fileWriter are shared static state. The writer is created lazily
 * on the first line that needs it, and the shown code sends output only to that writer's queue.
 */
package app.util;

import android.content.Context;
import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public abstract class JLog {
    public static Context appContext = null;
    public static boolean fileLogEnabled = false;
    public static volatile SegmentSuccessRunnable fileWriter = null;
    public static boolean filterEnabled = true;
    public static String logDirectory;
    /**
     * SimpleDateFormat is not thread-safe, so writeLog formats under a lock on this instance.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.ENGLISH);
    public static String tagPrefix = "JL";

    public static String formatMessage(String str, String str2) {
        return "[" + str + "] >>> " + str2;
    }

    public static void logInfo(String str, String str2, String str3) {
        writeLog(3, str, formatMessage(str2, str3));
    }

    public static void logError(String str, String str2, String str3) {
        writeLog(5, str, formatMessage(str2, str3));
    }

    public static void logDebug(String str, String str2, String str3) {
        writeLog(2, str, formatMessage(str2, str3));
    }

    public static void logWarn(String str, String str2, String str3) {
        writeLog(4, str, formatMessage(str2, str3));
    }

    public static void writeLog(int i, String str, String str2) {
        String str3;
        String str4 = tagPrefix + ":" + str;
        // With the filter on, only levels 1 to 5 are logged and others are dropped silently; with
        // it off, any level passes, and unknown levels get an empty letter.
        if (!filterEnabled || i == 1 || i == 2 || i == 3 || i == 4 || i == 5) {
            String str5 = "";
            if (i == 1) {
                str5 = "v";
            } else if (i == 2) {
                str5 = "d";
            } else if (i == 3) {
                str5 = "i";
            } else if (i == 4) {
                str5 = "w";
            } else if (i == 5) {
                str5 = "e";
            }
            if (str4 == null) {
                str3 = "null";
            } else {
                str3 = str4;
            }
            String format;
            synchronized (timeFormat) {
                format = timeFormat.format(Calendar.getInstance().getTime());
            }
            // Line layout is timestamp, level letter, tag, then message; logDebug("Tag", "scan",
            // "start") gives a "d" line with tag "JL:Tag" and text "[scan] >>> start".
            StringBuilder sb = new StringBuilder();
            sb.append(format);
            sb.append("   ");
            sb.append(str5);
            sb.append("   ");
            sb.append(str3);
            sb.append(" :  ");
            sb.append(str2);
            sb.append("\n");
            String sb2 = sb.toString();
            if (i >= 1) {
                if (fileLogEnabled && sb2 != null) {
                    SegmentSuccessRunnable segmentSuccessRunnable = fileWriter;
                    if (segmentSuccessRunnable == null) {
                        Context context = appContext;
                        // Rechecking under the class lock means only one writer is created and
                        // started even if several threads see null; the volatile field publishes
                        // it to other threads.
                        synchronized (JLog.class) {
                            if (fileWriter == null) {
                                SegmentSuccessRunnable segmentSuccessRunnable2 = new SegmentSuccessRunnable(context);
                                fileWriter = segmentSuccessRunnable2;
                                segmentSuccessRunnable2.start();
                            }
                        }
                        // Gives the newly started writer a moment before the first line is queued;
                        // this happens only on the path where fileWriter was first seen as null.
                        SystemClock.sleep(20);
                    }
                    SegmentSuccessRunnable writer = fileWriter;
                    // getBytes uses the platform default charset.
                    byte[] bytes = sb2.getBytes();
                    if (bytes != null) {
                        try {
                            writer.queue.put(bytes);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Thread.currentThread().interrupt();
                            return;
                        }
                        // Wake the writer thread if it is waiting for new lines
                        if (writer.waiting) {
                            // notify needs the queue's monitor held, otherwise it throws
                            // IllegalMonitorStateException.
                            synchronized (writer.queue) {
                                writer.queue.notify();
                            }
                        }
                    }
                }
            }
        }
    }
}
