/*
 * Defers a call that needs a target object and two ints, so it can be handed around as a Runnable
 * and run later. The four-argument constructor takes the kind explicitly, while the three-argument
 * one fixes kind 2 for the rear-display consumer. run casts d to the type its kind expects and
 * passes b then c to that type's static method; kinds 0 to 7 are listed and any other value takes
 * the last renderer branch.
 */
package androidx.camera.core.processing;

import androidx.camera.view.CameraController;
import androidx.window.area.WindowAreaControllerImpl;

import com.bytedance.realx.video.SurfaceTextureHelper;
import com.bytedance.realx.video.SurfaceViewRenderer;
import com.ss.bytertc.engine.ui.VideoFrameRender;

/**
 * Passes two int arguments to a static callback on the held object, selected by {@code a}.
 */
public final class n_2 implements Runnable {
    public final int a;
    /**
     * Target passed to the static call; its runtime type must match the kind or run fails with a
     * ClassCastException.
     */
    public final Object d;
    public final int b;
    public final int c;

    /**
     * The two ints come first and the kind third, an order that differs from the field order, so
     * swapped arguments compile yet select the wrong branch.
     */
    public n_2(int first, int second, int kind, Object target) {
        this.a = kind;
        this.d = target;
        this.b = first;
        this.c = second;
    }

    public n_2(int first, int second, WindowAreaControllerImpl.RearDisplayPresentationSessionConsumer consumer) {
        this.a = 2;
        this.b = first;
        this.c = second;
        this.d = consumer;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                SurfaceEdge.c((SurfaceEdge) this.d, this.b, this.c);
                return;
            case 1:
                CameraController.c((CameraController) this.d, this.b, this.c);
                return;
            case 2:
                WindowAreaControllerImpl.RearDisplayPresentationSessionConsumer.a(this.b, this.c, (WindowAreaControllerImpl.RearDisplayPresentationSessionConsumer) this.d);
                return;
            case 3:
                SurfaceTextureHelper.f((SurfaceTextureHelper) this.d, this.b, this.c);
                return;
            case 4:
                SurfaceViewRenderer.a((SurfaceViewRenderer) this.d, this.b, this.c);
                return;
            case 5:
                com.ss.bytertc.base.media.SurfaceTextureHelper.c((com.ss.bytertc.base.media.SurfaceTextureHelper) this.d, this.b, this.c);
                return;
            case 6:
                VideoFrameRender.e((VideoFrameRender) this.d, this.b, this.c);
                return;
            case 7:
                org.webrtc.SurfaceTextureHelper.g((org.webrtc.SurfaceTextureHelper) this.d, this.b, this.c);
                return;
            default:
                org.webrtc.SurfaceViewRenderer.a((org.webrtc.SurfaceViewRenderer) this.d, this.b, this.c);
                return;
        }
    }
}
