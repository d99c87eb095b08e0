// Stand-in for AndroidAutoSize's AutoSize (library not served): rescales DisplayMetrics density to the configured design size.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSize {
    private AutoSize() { }

    /** The real library registers a content provider per process; here it only initialises the config. */
    public static void initCompatMultiProcess(Context context) {
        checkAndInit((Application) context.getApplicationContext());
    }

    public static void checkAndInit(Application application) {
        if (!AutoSizeConfig.getInstance().isInitialized()) {
            AutoSizeConfig.getInstance().init(application);
        }
    }

    /** Adapts with the global design size, on the width or the height as configured. */
    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        boolean onWidth = config.isBaseOnWidth();
        int size = onWidth ? config.getDesignWidthInDp() : config.getDesignHeightInDp();
        autoConvertDensity(activity, size, onWidth);
    }

    /**
     * Sets density = screen pixels / design dp on the activity's and the application's
     * metrics, so that {@code sizeInDp} dp span the screen. A size of 0 or less leaves them as they are.
     */
    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        if (activity == null || sizeInDp <= 0) return;
        Resources res = activity.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        int screenPx = isBaseOnWidth ? dm.widthPixels : dm.heightPixels;
        if (screenPx <= 0) return;
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        float fontScale = config.isExcludeFontScale()
                ? 1f
                : (config.getPrivateFontScale() > 0 ? config.getPrivateFontScale()
                        : res.getConfiguration().fontScale);
        float density = screenPx / sizeInDp;
        float scaledDensity = density * fontScale;
        int densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        apply(dm, density, scaledDensity, densityDpi);
        Application app = config.getApplication();
        if (app != null && app.getResources() != res) {
            apply(app.getResources().getDisplayMetrics(), density, scaledDensity, densityDpi);
        }
    }

    private static void apply(DisplayMetrics dm, float density, float scaledDensity, int densityDpi) {
        dm.density = density;
        dm.scaledDensity = scaledDensity;
        dm.densityDpi = densityDpi;
    }
}
