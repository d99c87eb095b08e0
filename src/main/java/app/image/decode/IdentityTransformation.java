/*
 * An image transformation that changes nothing: transform returns the resource it was given. The
 * shared INSTANCE serves every use.
 */
package app.image.decode;

import android.content.Context;

import app.image.transform.ImageTransformation;

import com.bumptech.glide.load.engine.d0_2;

import java.security.MessageDigest;

public final class IdentityTransformation implements ImageTransformation {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public final d0_2 transform(
            Context context, d0_2 resource, int outWidth, int outHeight) {
        return resource;
    }

    /**
     * Writes no bytes to the digest, so it adds nothing to any key built with it.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }
}
