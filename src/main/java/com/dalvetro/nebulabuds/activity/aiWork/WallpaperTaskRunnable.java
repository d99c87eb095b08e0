/*
 * Defers one of two wallpaper file steps: kind 0 calls loadWallpaperFile on an AiWallpaperActivity
 * with a String, and any other kind calls postWallpaperFile with a File and a Uri.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import android.net.Uri;

import java.io.File;

public final class WallpaperTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Comparable value;

    /**
     * The constructor takes value before target, the reverse of field order; swapping them at a
     * call site makes the casts in run fail.
     */
    public WallpaperTaskRunnable(int kind, Comparable value, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AiWallpaperActivity.loadWallpaperFile((AiWallpaperActivity) this.target, (String) this.value);
                return;
            default:
                AiWallpaperActivity.postWallpaperFile((File) this.target, (Uri) this.value);
                return;
        }
    }
}
