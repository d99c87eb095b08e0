/*
 * Adds auth and client identity headers to each outgoing OkHttp request. App version, brand/model
 * and device id are read once in the constructor and reused for every request. Access token,
 * refresh token and language are read fresh from TokenManager and PZInfoUtils on each call, so a
 * token update or clear takes effect on the next request without rebuilding the client.
 */
package com.dalvetro.nebulabuds.tool.PZHttpUtil.token;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;

import com.dalvetro.nebulabuds.application.BMApplication;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;


import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {

    private final TokenManager tokenManager;


    private final String appVersion;
    private final String brandModel;
    private final String deviceId;


    public HeaderInterceptor(TokenManager tokenManager) {
        this.tokenManager = tokenManager;

        this.appVersion = safeGetAppVersion();
        this.brandModel = safeGetBrandModel();
        // Captured once, so this instance does not see a Local_DeviceID saved after it is built;
        // "" is used when nothing is stored.
        this.deviceId = PZInfoUtils.getInstance().getInfo(Constants.Local_DeviceID,"");
    }

    @OptIn(markerClass = UnstableApi.class)
    private String safeGetAppVersion() {
        // With no application context yet, or if the package lookup throws, the version is "" so
        // the constructor itself never throws.
        if (BMApplication.getAppContext() == null) return "";
        try {
            String name = BMApplication.getAppContext().getPackageManager()
                    .getPackageInfo(BMApplication.getAppContext().getPackageName(), 0).versionName;
            return (name != null) ? name : "";
        } catch (Throwable ignored) {
            return "";
        }
    }

    private String safeGetBrandModel() {
        String brand = Build.BRAND == null ? "" : Build.BRAND.trim();
        String model = Build.MODEL == null ? "" : Build.MODEL.trim();
        // Trimming after the join drops the separating space when one part is empty, e.g. brand ""
        // and model "X1" gives "X1"; both empty gives "Android".
        String bm = (brand + " " + model).trim();
        return bm.isEmpty() ? "Android" : bm;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request original = chain.request();

        String accessToken = tokenManager.getAccess();
        String refreshToken = tokenManager.getRefresh();
        String language = PZInfoUtils.getInstance().getInfo(Constants.Language,"");


        Request.Builder builder = original.newBuilder();

        // header() replaces any existing value of the same name; each token header is added only
        // when that token is non-empty, so a request may carry one, both or neither.
        if (!TextUtils.isEmpty(accessToken)) {
            builder.header("Authorization", "Bearer " + accessToken);
        }
        if (!TextUtils.isEmpty(refreshToken)) {
            builder.header("Refresh-Token", "Bearer " + refreshToken);
        }

        builder.header("Platform", "1");

        // Version, Device-Id, Brand and Language are set on every request, even when their value
        // is an empty string.
        builder.header("Version", appVersion);

        builder.header("Device-Id", deviceId);
        builder.header("Brand", brandModel);

        builder.header("Language", language);

        return chain.proceed(builder.build());
    }

}
