/*
 * Decides whether the device is in Europe or the EU/EEA, either synchronously from country codes
 * or asynchronously from a location fix. Country codes come from the telephony network, the SIM
 * and the default locale, and each reader returns a code or null. getBestGuessCountry takes the
 * first non-null code in that order, while the conservative check answers true if any source is in
 * the EU/EEA set. The location path tries a cached fix, then a single live fix raced against a
 * 5000 ms timeout, and tests the coordinates against a latitude/longitude box. detectUserRegion
 * chains these two paths.
 */
package com.dalvetro.nebulabuds.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class RegionUtil {

    // 欧盟和欧洲经济区国家代码
    private static final Set<String> EU_EEA_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", 
            "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", 
            "SE", "IS", "LI", "NO"
    ));

    // 欧洲国家代码
    private static final Set<String> EUROPE_COUNTRIES = new HashSet<>(Arrays.asList(
            "AL", "AD", "AT", "BY", "BE", "BA", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", 
            "FR", "DE", "GR", "HU", "IS", "IE", "IT", "LV", "LI", "LT", "LU", "MT", "MD", 
            "MC", "ME", "NL", "MK", "NO", "PL", "PT", "RO", "RU", "SM", "RS", "SK", "SI", 
            "ES", "SE", "CH", "TR", "UA", "GB", "VA"
    ));

    /**
     * 检测用户是否在欧盟或欧洲经济区
     */
    public static boolean isUserInEuEea(Context context) {
        String country = getBestGuessCountry(context);
        // Null means no source reported a country, and that case is treated as outside the EU/EEA.
        if (country == null) return false;
        return EU_EEA_COUNTRIES.contains(country);
    }

    /**
     * 检测用户是否在欧洲
     */
    public static boolean isUserInEurope(Context context) {
        // Same lookup as isUserInEuEea, but against the wider Europe set, which adds countries
        // outside the EU/EEA.
        String country = getBestGuessCountry(context);
        if (country == null) return false;
        return EUROPE_COUNTRIES.contains(country);
    }

    /**
     * 检测用户是否可能在欧盟/欧洲经济区 (任一来源显示在欧盟/欧洲经济区即返回true)
     */
    public static boolean isUserPossiblyInEuEea_Conservative(Context context) {
        // All three sources are read up front, even though an early match returns before the rest
        // are checked. Unlike getBestGuessCountry, a SIM from an EU/EEA country answers true even
        // when the network reports a country outside it.
        String simCountry = getSimCountry(context);
        String networkCountry = getNetworkCountry(context);
        String localeCountry = getLocaleCountry();

        // 1. 通过 SIM 卡检测
        if (simCountry != null && EU_EEA_COUNTRIES.contains(simCountry)) return true;

        // 2. 通过网络检测
        if (networkCountry != null && EU_EEA_COUNTRIES.contains(networkCountry)) return true;

        // 3. 通过系统语言检测
        if (localeCountry != null && EU_EEA_COUNTRIES.contains(localeCountry)) return true;

        // 所有来源都不在欧盟/欧洲经济区
        return false;
    }

    /**
     * 获取最佳猜测的国家代码，基于所有可用信息
     */
    public static String getBestGuessCountry(Context context) {
        // Network country comes first, then SIM, then locale. The result is null only when all
        // three are missing, for example with no SIM, no cell network, and a locale that has no
        // country part.
        String networkCountry = getNetworkCountry(context);
        if (networkCountry != null) return networkCountry;
        
        String simCountry = getSimCountry(context);
        if (simCountry != null) return simCountry;
        
        return getLocaleCountry();
    }

    /**
     * 获取网络国家代码
     */
    public static String getNetworkCountry(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                String networkCountry = telephonyManager.getNetworkCountryIso();
                if (networkCountry != null && !networkCountry.isEmpty()) {
                    // The region sets hold uppercase codes, so the result is uppercased. Locale.US
                    // keeps that case mapping independent of the device language.
                    return networkCountry.toUpperCase(Locale.US);
                }
            }
        } catch (Exception e) {
            // 忽略异常
        }
        return null;
    }

    /**
     * 获取SIM卡国家代码
     */
    public static String getSimCountry(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                String simCountry = telephonyManager.getSimCountryIso();
                if (simCountry != null && !simCountry.isEmpty()) {
                    return simCountry.toUpperCase(Locale.US);
                }
            }
        } catch (Exception e) {
            // 忽略异常
        }
        return null;
    }

    /**
     * 获取系统语言场景中的国家代码
     */
    public static String getLocaleCountry() {
        // An empty country, as with a language-only locale, becomes null so it is handled like any
        // other missing source. Locale keeps country codes uppercase, so no conversion is done
        // here.
        try {
            Locale currentLocale = Locale.getDefault();
            String country = currentLocale.getCountry();
            if (country != null && !country.isEmpty()) {
                return country;
            }
        } catch (Exception e) {
            // 忽略异常
        }
        return null;
    }

    /**
     * 基于经纬度检测用户是否在欧洲
     * @param latitude 纬度
     * @param longitude 经度
     * @return 如果位置在欧洲范围内返回true
     */
    public static boolean isLocationInEurope(double latitude, double longitude) {
        // 欧洲范围大约为：
        // 纬度范围：35.0° 到 71.0°N
        // 经度范围：-10.0° 到 40.0°E
        boolean inEurope = latitude >= 35.0 && latitude <= 71.0 && longitude >= -10.0 && longitude <= 40.0;

        // 生成调试信息
        String debugInfo = String.format("Location check: lat=%.2f, lon=%.2f, inEurope=%b",
                latitude, longitude, inEurope);

        // Bounds are inclusive. For example, lat 48.85, lon 2.35 is inside, while lat 40.7, lon
        // -74.0 fails the -10.0 longitude bound. The box is a rectangle, not a set of country
        // borders.
        return inEurope;
    }

    /**
     * 通过定位服务检测用户是否在欧洲（精确定位）
     * @param context 上下文
     * @param callback 回调接口
     */
    public static void isUserInEuropeByLocation(Context context, LocationCallback callback) {
        // The callback can run before this method returns (no service, no permission, or a cached
        // fix), or later from a live fix or the 5000 ms timeout.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            callback.onLocationFailed();
            return;
        }

        // 检查权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            // Reached only when neither fine nor coarse location permission is granted; either one
            // alone lets the lookup continue.
            callback.onLocationFailed();
            return;
        }

        // 获取最后位置
        Location lastLocation = null;
        try {
            // The cached GPS fix is preferred, with the network provider's cached fix as fallback.
            // An exception leaves lastLocation null, so the live request below is tried.
            lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (lastLocation == null) {
                lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (Exception e) {
            // 忽略异常
        }

        // A cached fix of any age answers at once, without registering a listener.
        if (lastLocation != null) {
            boolean inEurope = isLocationInEurope(lastLocation.getLatitude(), lastLocation.getLongitude());
            callback.onLocationDetected(inEurope);
            return;
        }

        // 如果没有最后位置，请求单次位置更新
        final Handler handler = new Handler(Looper.getMainLooper());
        // A one-element array lets the anonymous listener and the timeout lambda share and change
        // one flag. Whichever of the first fix or the timeout sets it first does the reporting,
        // and the other then does nothing.
        final boolean[] locationReceived = {false};

        LocationListener locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                if (!locationReceived[0]) {
                    locationReceived[0] = true;
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    boolean inEurope = isLocationInEurope(latitude, longitude);
                    callback.onLocationDetected(inEurope);

                    // 移除定位监听
                    try {
                        locationManager.removeUpdates(this);
                    } catch (Exception e) {
                        // 忽略异常
                    }
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(@NonNull String provider) {
            }

            @Override
            public void onProviderDisabled(@NonNull String provider) {
            }
        };

        // 请求位置更新
        try {
            // A provider that is switched off is skipped. If both are off, nothing is registered
            // and the timeout ends the wait with onLocationFailed after 5000 ms.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
            }
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // The same listener is registered for both providers, so the first fix from either
                // one is used. Only after both requests is the 5000 ms timeout posted on the main
                // looper.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
            }

            // 设置超时
            handler.postDelayed(() -> finishLocationWait(locationReceived, locationManager, locationListener, callback), 5000);
        } catch (SecurityException e) {
            // A SecurityException while registering ends the lookup right away as a failure.
            callback.onLocationFailed();
        }
    }

    /**
     * 结束定位等待
     * @param locationReceived 定位接收标志
     * @param locationManager 定位管理器
     * @param listener 定位监听器
     * @param callback 回调接口
     */
    private static void finishLocationWait(final boolean[] locationReceived, LocationManager locationManager, 
                                        final LocationListener listener, final LocationCallback callback) {
        // Acts only if no fix has been reported yet. Setting the flag here also turns any fix that
        // arrives after the timeout into a no-op.
        if (!locationReceived[0]) {
            locationReceived[0] = true;
            try {
                locationManager.removeUpdates(listener);
            } catch (Exception e) {
                // 忽略异常
            }
            callback.onLocationFailed();
        }
    }

    /**
     * 定位回调接口
     */
    public interface LocationCallback {
        void onLocationDetected(boolean inEurope);
        /**
         * Reported when there is no location service, no permission, registration is refused, or
         * no fix arrives within 5000 ms.
         */
        void onLocationFailed();
    }

    /**
     * 综合检测用户区域，结合多种检测方式
     * @param context 上下文
     * @param callback 回调接口
     */
    public static void detectUserRegion(Context context, final LocationCallback callback) {
        // 首先尝试通过定位服务检测
        isUserInEuropeByLocation(context, new LocationCallback() {
            @Override
            public void onLocationDetected(boolean inEurope) {
                callback.onLocationDetected(inEurope);
            }

            @Override
            public void onLocationFailed() {
                // 定位失败，使用保守策略
                boolean possiblyInEurope = isUserPossiblyInEuEea_Conservative(context);
                // On failure, the conservative EU/EEA country check answers instead and is
                // reported as detected, so this method never calls the caller's onLocationFailed.
                // A passed-through location verdict means inside the Europe box, while this
                // fallback means EU/EEA country.
                callback.onLocationDetected(possiblyInEurope);
            }
        });
    }
}
