package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import com.android.billingclient.api.i0_2;

import okio.Okio;
import okio.Source;

public final class AssetRequestHandler extends RequestHandler {
    private static final String ANDROID_ASSET = "android_asset";
    private static final int ASSET_PREFIX_LENGTH = "file:///android_asset/".length();
    public final Context context;

    public final Object lock = new Object();

    public AssetManager assetManager;

    public AssetRequestHandler(Context context) {
        this.context = context;
    }

    @Override
    public final boolean canHandleRequest(Request request) {
        Uri uri = request.uri;
        // The isEmpty check keeps get(0) from failing on a file URI that has no path segments.
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && ANDROID_ASSET.equals(uri.getPathSegments().get(0));
    }

    @Override
    public final i0_2 load(Request request, int networkPolicy) {
        try {
            // The asset manager is fetched on first load under the lock, and the outer check lets
            // later loads skip locking.
            if (this.assetManager == null) {
                synchronized (this.lock) {
                    if (this.assetManager == null) {
                        this.assetManager = this.context.getAssets();
                    }
                }
            }
            Source source = Okio.source(this.assetManager.open(request.uri.toString().substring(ASSET_PREFIX_LENGTH)));
            return new i0_2(source, Picasso.LoadedFrom.DISK);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception, including a checked IOException, unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
