// Stand-in for the call kit's Application base class (call kit not served): a plain Application.
package com.tencent.qcloud.tuikit.tuicallkit;

import android.app.Application;

public class MyApplication extends Application {
}
