/*
 * Static helpers that format a play time and read a local cover picture.
 */
package com.dalvetro.nebulabuds.activity.Meditation.util;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;
import java.util.Locale;

/**
 * 播放页与收藏列表用到的小工具
 */
public class Utils {

    /**
     * 毫秒转为 "分:秒"，分钟不进位成小时，例如 125000 为 "02:05"
     */
    public static String formatTime(long time) {
        // Integer division drops the leftover milliseconds: 3725999 becomes 3725 s, which shows as
        // "62:05".
        long seconds = time / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 读取本地音乐的封面图（imgUrl 为内容地址），读不到时返回 null
     */
    public static Bitmap getLocalMusicBmp(ContentResolver resolver, String imgUrl) {
        if (imgUrl == null) {
            return null;
        }
        try (InputStream in = resolver.openInputStream(Uri.parse(imgUrl))) {
            // The stream is closed by try-with-resources. A stream that cannot be decoded also
            // yields null, and so does any exception.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
