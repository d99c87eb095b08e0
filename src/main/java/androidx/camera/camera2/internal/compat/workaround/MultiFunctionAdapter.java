/*
 * Implements five functional interfaces in one class, with an int kind fixed at construction
 * deciding what each interface method does. Each method switches on kind on its own, so a kind
 * value only has its intended effect in the method whose switch lists it. Any other value falls to
 * that method's default branch. For example, kind 5 given to apply() does not reach an
 * interpolation curve: it lands in the default branch, which casts the input to Bundle and builds
 * a StreamKey.
 */
package androidx.camera.camera2.internal.compat.workaround;

import android.os.Bundle;
import android.view.SurfaceView;

import androidx.arch.core.util.Function;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.utils.RedirectableLiveData;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Bundleable;
import androidx.media3.common.ColorInfo;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Format;
import androidx.media3.common.HeartRating;
import androidx.media3.common.Label;
import androidx.media3.common.MediaItem;
import androidx.media3.common.StreamKey;

import java.util.List;

public final class MultiFunctionAdapter implements Function, Interpolator, Bundleable.Creator, DebugViewProvider, com.google.common.base.Function {
    // Selects which operation each interface method performs.
    public final int kind;

    public MultiFunctionAdapter(int kind) {
        this.kind = kind;
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float f) {
        // Kinds 4 to 9 pick six different Transition methods; every other kind, including those
        // used by apply() and fromBundle(), uses Transition.b.
        switch (this.kind) {
            case 4:
                return Transition.a(f);
            case 5:
                return Transition.h(f);
            case 6:
                return Transition.f(f);
            case 7:
                return Transition.e(f);
            case 8:
                return Transition.c(f);
            case 9:
                return Transition.g(f);
            default:
                return Transition.b(f);
        }
    }

    @Override // androidx.media3.common.DebugViewProvider
    public final SurfaceView getDebugPreviewSurfaceView(int width, int height) {
        return DebugViewProvider.a(width, height);
    }

    /**
     * Serves both the androidx and the Guava Function interfaces with one body.
     */
    @Override // androidx.arch.core.util.Function, com.google.common.base.Function
    public final Object apply(Object input) {
        // The input type depends on kind: 0 and 1 need a List, 2 takes any object, 3 a
        // DynamicRange, 17 a Bundle, 19 a Label, 26 a StreamKey and 27 a SubtitleConfiguration; a
        // mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                return RequestMonitor.b((List) input);
            case 1:
                return ImageCapture.e((List) input);
            case 2:
                return RedirectableLiveData.d(input);
            case 3:
                return new DefaultSurfaceProcessor((DynamicRange) input);
            case 17:
                return Label.fromBundle((Bundle) input);
            case 19:
                return ((Label) input).toBundle();
            case 26:
                return ((StreamKey) input).toBundle();
            case 27:
                return ((MediaItem.SubtitleConfiguration) input).toBundle();
            // Every unlisted kind treats the input as a Bundle and builds a StreamKey, so kind 18,
            // which builds a Format in fromBundle(), yields a StreamKey here.
            default:
                return StreamKey.fromBundle((Bundle) input);
        }
    }

    @Override // androidx.media3.common.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        // Kinds 11 to 25 rebuild the named media3 type from the bundle, except 15, 17 and 19,
        // which are not listed.
        switch (this.kind) {
            case 11:
                return AdPlaybackState.fromBundle(bundle);
            case 12:
                return AdPlaybackState.AdGroup.fromBundle(bundle);
            case 13:
                return AudioAttributes.fromBundle(bundle);
            case 14:
                return ColorInfo.fromBundle(bundle);
            case 16:
                return DeviceInfo.fromBundle(bundle);
            case 18:
                return Format.fromBundle(bundle);
            case 20:
                return HeartRating.fromBundle(bundle);
            case 21:
                return MediaItem.fromBundle(bundle);
            case 22:
                return MediaItem.AdsConfiguration.fromBundle(bundle);
            case 23:
                return MediaItem.ClippingConfiguration.fromBundle(bundle);
            case 24:
                return MediaItem.DrmConfiguration.fromBundle(bundle);
            case 25:
                return MediaItem.LiveConfiguration.fromBundle(bundle);
            // Kind 15 and every other unlisted value, including 0 to 10, rebuild a
            // MediaItem.LocalConfiguration.
            default:
                return MediaItem.LocalConfiguration.fromBundle(bundle);
        }
    }
}
