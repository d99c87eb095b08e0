/*
 * Maps a country code to a server region code and stores it in a private SharedPreferences file;
 * it also maps a region code to a short server prefix. Country matching is a series of list
 * lookups checked in order, so the first list that contains the code decides the result.
 * setPhoneSettingRegion reads the default Locale, uppercases its country and saves the derived
 * code under a fixed key.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Locale;

public class RegionUtils {

    /**
     * This key and the file name below form a pair; any reader of the saved region must use the
     * same key and file name.
     */
    private static final String KEY_IP_LOCATION = "IP_Location";
    private static final String PREF_NAME = "region_pref";

    /**
     * 根据国家代码返回服务器区域编码
     */
    public static int getRegionCodeByCountry(String countryCode) {
        // A null or empty code maps to EUROPE. An empty country from the Locale also ends up here.
        if (countryCode == null || countryCode.isEmpty()) {
            return RegionCodeSet.EUROPE.getValue(); // 默认欧洲
        }

        // 中东北非国家
        String[] middleEastCodes = {"AE", "BH", "EG", "IQ", "JO", "KW", "LB", "LY", "MA", "OM", "PS", "QA", "SA", "SY", "TN", "YE"};
        // contains uses equals, so matching is case-sensitive: "sa" does not match and falls
        // through to AFRICA. Callers need upper case, as setPhoneSettingRegion provides.
        if (Arrays.asList(middleEastCodes).contains(countryCode)) {
            return RegionCodeSet.MIDDLE_EAST.getValue();
        }

        // 东亚国家和地区
        String[] eastAsiaCodes = {"CN", "JP", "KR", "TW", "HK", "MN"};
        if (Arrays.asList(eastAsiaCodes).contains(countryCode)) {
            return RegionCodeSet.EAST_ASIA.getValue();
        }

        // 东南亚国家
        String[] southeastAsiaCodes = {"SG", "ID", "VN", "TH", "MY", "KH", "PH"};
        if (Arrays.asList(southeastAsiaCodes).contains(countryCode)) {
            return RegionCodeSet.SOUTHEAST_ASIA.getValue();
        }

        // 南美洲国家
        String[] southAmericaCodes = {"BR", "AR", "CO", "PE", "VE", "CL", "MX"};
        // MX is also in the North America list below, but this earlier check returns first, so MX
        // yields SOUTH_AMERICA.
        if (Arrays.asList(southAmericaCodes).contains(countryCode)) {
            return RegionCodeSet.SOUTH_AMERICA.getValue();
        }

        // 北美洲国家
        String[] northAmericaCodes = {"US", "CA", "MX"};
        if (Arrays.asList(northAmericaCodes).contains(countryCode)) {
            return RegionCodeSet.NORTH_AMERICA.getValue();
        }

        // 印度次大陆
        String[] indiaCodes = {"IN", "PK", "BD", "LK", "NP", "BT", "MV", "AF"};
        if (Arrays.asList(indiaCodes).contains(countryCode)) {
            return RegionCodeSet.INDIA.getValue();
        }

        // 欧洲国家
        String[] europeCodes = {"GB", "FR", "DE", "IT", "ES", "RU", "PL", "SE", "NO", "FI"};
        // Any non-empty code that is in none of the lists, for example "ZA" or "AU", passes this
        // check and returns AFRICA.
        if (Arrays.asList(europeCodes).contains(countryCode)) {
            return RegionCodeSet.EUROPE.getValue();
        }

        // 非洲国家（默认）
        return RegionCodeSet.AFRICA.getValue();
    }

    /**
     * 根据区域编码返回服务器地址前缀
     */
    public static String getRegionPrefix(int regionCode) {
        // Only codes 1 to 7 have prefixes; 0, negative values and values of 8 or more return the
        // empty string.
        switch (regionCode) {
            case 1:
                return "cn";
            case 2:
                return "eu";
            case 3:
                return "sa";
            case 4:
                return "uae";
            case 5:
                return "us";
            case 6:
                return "sea";
            case 7:
                return "in";
            default: // 其他地区
                return "";
        }
    }

    /**
     * 获取手机当前的区域，并存到SharedPreferences中
     */
    public static void setPhoneSettingRegion(Context context) {
        // 获取默认Locale对象，例如 "zh_CN"
        Locale locale = Locale.getDefault();
        // 获取国家代码
        String Country = locale.getCountry().toUpperCase();



        // MODE_PRIVATE keeps the file to this app. apply() updates memory at once but writes to
        // disk asynchronously, so a read made right afterwards sees the new value even if the disk
        // write has not finished.
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();

        editor.putInt(KEY_IP_LOCATION,getRegionCodeByCountry(Country));

        editor.apply();
    }
}
