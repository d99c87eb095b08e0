package com.dalvetro.nebulabuds.tool.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化: the time of day of an epoch-millisecond timestamp in the device time zone, as the
 * record list shows it beside the date ("14:05").
 */
public class DateFormatter {
    public static String formatTimestamp(long timestamp) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(timestamp));
    }
}
