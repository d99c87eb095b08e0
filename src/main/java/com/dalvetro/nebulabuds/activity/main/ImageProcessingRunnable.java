/*
 * Runnable that carries one image request to one of two MainActivity static methods: a source Uri,
 * a rectangle given as left, top, width and height, an extra argument and a callback. The
 * constructor used fixes kind, so run always sends a request back to the method that matches its
 * extra argument's type.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.net.Uri;

public final class ImageProcessingRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final Uri uri;
    /**
     * Declared as Comparable because both Uri and String implement it. The cast in run depends on
     * the pairing the constructors set up.
     */
    public final Comparable extraArg;
    public final int left;
    public final int top;
    public final int width;
    public final int height;
    public final MainActivity.ImageProcessingCallback callback;

    /**
     * Sets kind 0, and run then calls invokeProcessImageUri. Here the extra Uri comes before the
     * rectangle, while the other constructor takes its String last.
     */
    public ImageProcessingRunnable(MainActivity activity, Uri uri, Uri extraArg,
                                   int left, int top, int width, int height,
                                   MainActivity.ImageProcessingCallback callback) {
        this.kind = 0;
        this.activity = activity;
        this.uri = uri;
        this.extraArg = extraArg;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.callback = callback;
    }

    /**
     * Sets kind 1, and run then calls forwardResizedImageDownload with the String extra in the
     * last position.
     */
    public ImageProcessingRunnable(MainActivity activity, Uri uri, int left, int top,
                                   int width, int height,
                                   MainActivity.ImageProcessingCallback callback,
                                   String extraArg) {
        this.kind = 1;
        this.activity = activity;
        this.uri = uri;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.callback = callback;
        this.extraArg = extraArg;
    }

    @Override
    public final void run() {
        // kind is final and only ever 0 or 1, so the default branch runs exactly for objects made
        // with the String constructor.
        switch (kind) {
            case 0:
                MainActivity.invokeProcessImageUri(activity, uri, (Uri) extraArg, left, top, width, height, callback);
                break;
            default:
                MainActivity.forwardResizedImageDownload(activity, uri, left, top, width, height, callback, (String) extraArg);
                break;
        }
    }
}
