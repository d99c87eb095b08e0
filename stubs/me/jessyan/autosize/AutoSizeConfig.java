// Stand-in for AndroidAutoSize's AutoSizeConfig (library not served): the design size and options AutoSize adapts to.
package me.jessyan.autosize;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private Application application;
    private int designWidthInDp;
    private int designHeightInDp;
    private boolean baseOnWidth = true;
    private boolean customFragment;
    private boolean excludeFontScale;
    private float privateFontScale;
    private boolean log;
    private boolean useDeviceSize;
    private final UnitsManager unitsManager = new UnitsManager();

    private AutoSizeConfig() { }

    public static AutoSizeConfig getInstance() { return INSTANCE; }

    /** Reads design_width_in_dp / design_height_in_dp from the manifest meta-data when present. */
    AutoSizeConfig init(Application app) {
        // Unlike AndroidAutoSize, init registers no activity lifecycle callbacks, so density
        // changes only when AutoSize.autoConvertDensity is called.
        this.application = app;
        try {
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // The library throws when no design size is set; here a missing value stays 0, and
            // AutoSize then leaves density unchanged.
            if (meta != null) {
                if (designWidthInDp == 0) designWidthInDp = meta.getInt("design_width_in_dp", 0);
                if (designHeightInDp == 0) designHeightInDp = meta.getInt("design_height_in_dp", 0);
            }
        } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
            // no meta-data: the design size stays as set by code
        }
        return this;
    }

    public boolean isInitialized() { return application != null; }
    public Application getApplication() { return application; }

    public AutoSizeConfig setDesignWidthInDp(int w) { designWidthInDp = w; return this; }
    public AutoSizeConfig setDesignHeightInDp(int h) { designHeightInDp = h; return this; }
    public AutoSizeConfig setBaseOnWidth(boolean b) { baseOnWidth = b; return this; }
    public AutoSizeConfig setCustomFragment(boolean b) { customFragment = b; return this; }
    public AutoSizeConfig setExcludeFontScale(boolean b) { excludeFontScale = b; return this; }
    public AutoSizeConfig setPrivateFontScale(float f) { privateFontScale = f; return this; }
    public AutoSizeConfig setLog(boolean b) { log = b; return this; }
    public AutoSizeConfig setUseDeviceSize(boolean b) { useDeviceSize = b; return this; }
    public UnitsManager getUnitsManager() { return unitsManager; }

    public int getDesignWidthInDp() { return designWidthInDp; }
    public int getDesignHeightInDp() { return designHeightInDp; }
    public boolean isBaseOnWidth() { return baseOnWidth; }
    public boolean isExcludeFontScale() { return excludeFontScale; }
    public float getPrivateFontScale() { return privateFontScale; }
}
