/*
 * Configures an ImageDecoder once the image header is known. It picks decoder options from the
 * downsampler check and the requested decode format, sets a target size scaled by the size
 * strategy, and chooses the target color space. The constructor only stores the request settings;
 * all work happens in onHeaderDecoded, which the platform calls before decoding pixels.
 */
package app.image.decode;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.graphics.ImageDecoder$OnHeaderDecodedListener;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.resource.bitmap.m_2;
import com.bumptech.glide.load.resource.bitmap.u_2;

public final class TargetSizeHeaderListener implements ImageDecoder$OnHeaderDecodedListener {
    public final com.bumptech.glide.load.resource.bitmap.a_2 downsampler;
    public final int requestedWidth;
    public final int requestedHeight;
    public final boolean allowHardware;
    public final DecodeFormat decodeFormat;
    public final m_2 sizeStrategy;
    public final PreferredColorSpace colorSpace;

    public TargetSizeHeaderListener(
            com.bumptech.glide.load.resource.bitmap.a_2 downsampler,
            int requestedWidth,
            int requestedHeight,
            boolean allowHardware,
            DecodeFormat decodeFormat,
            m_2 sizeStrategy,
            PreferredColorSpace colorSpace) {
        this.downsampler = downsampler;
        this.requestedWidth = requestedWidth;
        this.requestedHeight = requestedHeight;
        this.allowHardware = allowHardware;
        this.decodeFormat = decodeFormat;
        this.sizeStrategy = sizeStrategy;
        this.colorSpace = colorSpace;
    }

    @Override
    public final void onHeaderDecoded(
            final ImageDecoder decoder, final ImageDecoder.ImageInfo info, final ImageDecoder.Source source) {
        // The downsampler's check over the requested size and allowHardware decides which of two
        // helper calls is applied to the decoder.
        if (((u_2) this.downsampler.b)
                .b(this.requestedWidth, this.requestedHeight, this.allowHardware, false)) {
            com.google.android.recaptcha.internal.a_2.m(decoder);
        } else {
            com.google.android.recaptcha.internal.a_2.y(decoder);
        }
        // Only PREFER_RGB_565 adds this extra decoder call; other formats skip it.
        if (this.decodeFormat == DecodeFormat.PREFER_RGB_565) {
            com.google.android.recaptcha.internal.a_2.A(decoder);
        }
        decoder.setOnPartialImageListener(new PartialImageListener());
        final Size size = info.getSize();
        final int requestedWidth2 = this.requestedWidth;
        // Integer.MIN_VALUE in either requested dimension means use the source's own size; a
        // request of 200 by MIN_VALUE for an 800 by 600 image gives 200 by 600.
        final int width = requestedWidth2 == Integer.MIN_VALUE ? size.getWidth() : requestedWidth2;
        final int requestedHeight2 = this.requestedHeight;
        final int height = requestedHeight2 == Integer.MIN_VALUE ? size.getHeight() : requestedHeight2;
        // The strategy yields one factor applied to both sides, so the aspect ratio is kept; a
        // factor of 0.25 on 800 by 600 gives a target of 200 by 150.
        final float scale = this.sizeStrategy.b(size.getWidth(), size.getHeight(), width, height);
        final int round2 = Math.round(size.getWidth() * scale);
        final int round3 = Math.round(scale * size.getHeight());
        // The sizes are only read when verbose logging is on.
        if (Log.isLoggable("ImageDecoder", 2)) {
            size.getWidth();
            size.getHeight();
        }
        decoder.setTargetSize(round2, round3);
        // On API 28 and up, Display P3 is chosen only when it was preferred and the source reports
        // a wide-gamut color space; a missing source color space falls back to sRGB.
        if (Build.VERSION.SDK_INT >= 28) {
            decoder.setTargetColorSpace(
                    ColorSpace.get(
                            this.colorSpace == PreferredColorSpace.DISPLAY_P3
                                            && info.getColorSpace() != null
                                            && info.getColorSpace().isWideGamut()
                                    ? ColorSpace.Named.DISPLAY_P3
                                    : ColorSpace.Named.SRGB));
            return;
        }
        // Below API 28 the target is sRGB whatever the preference.
        decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
    }
}
