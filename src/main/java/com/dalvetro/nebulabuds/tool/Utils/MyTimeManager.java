/*
 * Static helpers that convert between second-based Unix timestamps and date strings using
 * SimpleDateFormat in the device's default time zone. Inputs in seconds are multiplied by 1000
 * before formatting, and outputs are divided by 1000. Several helpers build Chinese labels from
 * the yyyyMMdd digits by slicing substrings. Date2TimeStamp parses yyyyMMdd to that day's local
 * midnight and returns "" on a parse error.
 */
package com.dalvetro.nebulabuds.tool.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyTimeManager {
    public static String getNowUnix() {
        // Integer division drops the milliseconds, so 1999 ms becomes "1".
        String date = System.currentTimeMillis() / 1000 + "";
        return date;
    }
    public static String getNowYMD_SMFTime(Long unix) {
        // SimpleDateFormat.format(Object) accepts the boxed Long as epoch milliseconds. A null
        // argument throws on unboxing.
        unix=unix*1000;
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(unix);
        return date;
    }
    /**
     * 判断 传入的 unix 是不是今天、昨天或前天，是就用 今天 昨天 前天加时间代替 不是就用 月日代替
     * @param unix 秒级时间戳
     */
    public static String getSimpleMMdd_NYRTime(Long unix) {
        // Days are compared as yyyyMMdd strings, so only the calendar date in the local zone
        // matters, not the hour.
        unix=unix*1000;
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));
        String tor = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()-24*3600*1000L));
        String afta =  new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()-24*3600*2*1000L));
        String now = new SimpleDateFormat("yyyyMMdd").format(new Date(unix));
        // Today, yesterday and the day before show a label plus HH:mm:ss. Any other day, earlier
        // or later, falls to the month-day form.
        if (today.equals(now)) {
            return "今天 "+  new SimpleDateFormat("HH:mm:ss").format(unix);
        }else if (tor.equals(now)) {
            return "昨天 "+  new SimpleDateFormat("HH:mm:ss").format(unix);
        }else if (afta.equals(now)) {
            return "前天 "+  new SimpleDateFormat("HH:mm:ss").format(unix);
        }else {
            // Characters 4–6 are the month and 6–8 the day, with leading zeros kept.
            return now.substring(4,6)+"月"+  now.substring(6,8)+"日";
        }
    }



    public static String getTodayUnix() {
        String date = getsomedayUnix(getTodayyyyMMdd());
        return date;
    }
    public static String getsomedayUnix(String day) {
        // Parses the result back to a long. When Date2TimeStamp returns "" this throws
        // NumberFormatException.
        String date = Long.parseLong(Date2TimeStamp(day))+"";
        return date;
    }
    public static String getTodayyyyMMdd() {
        String date = new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis());
        return date;
    }
    public static String getTodayyyyMMddTime() {
        String date = new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis());
        String yyyyMMdd_NYRTime = date.substring(0, 4) + "年"+ date.substring(4, 6) + "月"+ date.substring(6, 8) + "日";
        return yyyyMMdd_NYRTime;
    }
    public static String getTodayCalenderyyyMMddTime() {
        String date = new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis());
        // Only the tens digit of the month and of the day is stripped when it is '0'. For example,
        // month "03" becomes "3", while "12" and a day of "10" stay as they are.
        String yyyyMMdd_NYRTime =
                date.substring(0, 4) + "-"+ date.substring(4, 5).replace("0","") + date.substring(5, 6) + "-"
                        + date.substring(6, 7).replace("0","")+ date.substring(7, 8) ;
        return yyyyMMdd_NYRTime;
    }
    /**
     * @param day 如 20190710
     * @return 当天零点的秒级时间戳
     */
    public static String Date2TimeStamp(String day) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            // The parsed Date is local midnight of that day; dividing by 1000 gives seconds.
            return String.valueOf(sdf.parse(day).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * @param unix 秒级时间戳
     * @return yyyyMMdd
     */
    public static String getyyyyMMddTime(String unix) {
        long value = Long.parseLong(unix)*1000;
        String date = new SimpleDateFormat("yyyyMMdd").format(new Date(value));
        return date;
    }
    /**
     * @param unix 秒级时间戳
     * @return yyyyMMdd
     */
    public static String getUnixdayyyyMMdd(String unix) {
        // Gives the same result as getyyyyMMddTime, passing the long straight to format instead of
        // wrapping it in a Date.
        long value = Long.parseLong(unix)*1000;
        String date = new SimpleDateFormat("yyyyMMdd").format(value);
        return date;
    }

    /**
     * @param unix 秒级时间戳
     * @return yyyy-MM-dd
     */
    public static String getyyyyMMdd____Time(String unix) {
        long value = Long.parseLong(unix)*1000;
        String yyyyMMdd = new SimpleDateFormat("yyyyMMdd").format(new Date(value));
        String yyyyMMdd_ = yyyyMMdd.substring(0, 4) + "-"+ yyyyMMdd.substring(4, 6) + "-"+ yyyyMMdd.substring(6, 8);
        return yyyyMMdd_;
    }
    /**
     * @param unix 秒级时间戳
     * @return yyyy年MM月dd日
     */
    public static String getyyyyMMdd_NYRTime(String unix) {
        long value = Long.parseLong(unix) * 1000;
        String yyyyMMdd = new SimpleDateFormat("yyyyMMdd").format(new Date(value));
        String yyyyMMdd_NYRTime = yyyyMMdd.substring(0, 4) + "年"+ yyyyMMdd.substring(4, 6) + "月"+ yyyyMMdd.substring(6, 8) + "日";
        return yyyyMMdd_NYRTime;
    }



    /**
     * @param unix 秒级时间戳
     * @return MM
     */
    public static String getMM(long unix) {
        long value = unix * 1000;
        String MM = new SimpleDateFormat("MM").format(new Date(value));
        return MM;
    }
    /**
     * @param unix 秒级时间戳
     * @return yyyy
     */
    public static String getYYYY(long unix) {
        long value = unix * 1000;
        String MM = new SimpleDateFormat("yyyy").format(new Date(value));
        return MM;
    }

}
