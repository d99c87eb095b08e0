/*
 * Reads the physical screen width in dp and sets AndroidAutoSize's design size from it. Screens
 * narrower than 500 dp use the fixed 414×896 phone design. Wider screens use their own width as
 * the design width and scale the height to keep the 414:896 ratio. The new design size is then
 * applied to the activity.
 */
package com.dalvetro.nebulabuds.tool.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

public class ScreenAdaptHelper {
    private static final String TAG = "ScreenAdaptHelper";
    private static final int PHONE_DESIGN_WIDTH_DP = 414;
    private static final int PHONE_DESIGN_HEIGHT_DP = 896;
    private static final int LARGE_SCREEN_MIN_WIDTH_DP = 500;

    // 获取真实屏幕宽度(dp)
    public static float getRealScreenWidthDp(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(dm); // 关键：用getRealMetrics获取包含导航栏的真实宽度
        // densityDpi/160 is the dp scale. For example, 1080 px at 420 dpi gives 2.625, so the
        // width is about 411.4 dp.
        float density = dm.densityDpi / 160f;
        float realWidthDp = dm.widthPixels / density;
        return realWidthDp;
    }

    // 判断是否横屏
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    // 判断是否为平板
    public static boolean isLargeScreen(Context context) {
        // widthPixels follows the current rotation, so a phone held in landscape can pass this 500
        // dp check.
        return getRealScreenWidthDp(context) >= LARGE_SCREEN_MIN_WIDTH_DP;
    }

    public static void applyAutoSizeConfig(Activity activity) {
        float realWidthDp = getRealScreenWidthDp(activity);
        if (realWidthDp >= LARGE_SCREEN_MIN_WIDTH_DP) {
            // 大屏：自定义计算
            float customWidth = realWidthDp;
            // For example, 800 dp wide gives 896 × 800 / 414 ≈ 1731.4, which the cast below
            // truncates to 1731.
            float customHeight = (PHONE_DESIGN_HEIGHT_DP * customWidth) / PHONE_DESIGN_WIDTH_DP;

            AutoSizeConfig.getInstance()
                    .setDesignWidthInDp((int) customWidth)
                    .setDesignHeightInDp((int) customHeight);
        } else {
            AutoSizeConfig.getInstance()
                    .setDesignWidthInDp(PHONE_DESIGN_WIDTH_DP)
                    .setDesignHeightInDp(PHONE_DESIGN_HEIGHT_DP);
        }

        // Applies the design size just set to the activity's display metrics.
        AutoSize.autoConvertDensityOfGlobal(activity);
    }
}
