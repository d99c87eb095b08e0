// Stand-in for the RCSP SDK's context holder (SDK not served): the application context, set when the RCSP client is made.
package app.core;

import android.content.Context;

public final class AppContextHolder {
    public static Context context;
}
