/*
 * Carries two int values and a target object, so that a call taking that pair can run later on
 * another thread or executor. run() picks the target type by selector and passes b and c unchanged
 * to that type's static helper.
 */
package androidx.camera.core.processing;

import androidx.window.area.WindowAreaControllerImpl;

import com.bytedance.realx.video.SurfaceTextureHelper;
import com.bytedance.realx.video.SurfaceViewRenderer;
import com.ss.bytertc.engine.ui.VideoFrameRender;

/**
 * Runnable that passes two int values to one of several targets, selected by {@link #a}.
 */
public final class l_2 implements Runnable {
    public final int a;
    public final Object d;
    public final int b;
    public final int c;

    /**
     * The selector is the third argument, not the first: new l_2(640, 480, 0, edge) stores a = 0,
     * b = 640 and c = 480, and run() later calls SurfaceEdge.d(edge, 640, 480).
     */
    public l_2(int i, int i2, int i3, Object obj) {
        this.a = i3;
        this.d = obj;
        this.b = i;
        this.c = i2;
    }

    /**
     * Fixes the selector at 1, so this instance always targets the given session consumer.
     */
    public l_2(int b, int c, WindowAreaControllerImpl.RearDisplayPresentationSessionConsumer d) {
        this.a = 1;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                SurfaceEdge.d((SurfaceEdge) this.d, this.b, this.c);
                return;
            case 1:
                WindowAreaControllerImpl.RearDisplayPresentationSessionConsumer.a(this.b, this.c, (WindowAreaControllerImpl.RearDisplayPresentationSessionConsumer) this.d);
                return;
            case 2:
                SurfaceTextureHelper.f((SurfaceTextureHelper) this.d, this.b, this.c);
                return;
            case 3:
                SurfaceViewRenderer.a((SurfaceViewRenderer) this.d, this.b, this.c);
                return;
            case 4:
                com.ss.bytertc.base.media.SurfaceTextureHelper.c((com.ss.bytertc.base.media.SurfaceTextureHelper) this.d, this.b, this.c);
                return;
            case 5:
                VideoFrameRender.e((VideoFrameRender) this.d, this.b, this.c);
                return;
            case 6:
                org.webrtc.SurfaceTextureHelper.g((org.webrtc.SurfaceTextureHelper) this.d, this.b, this.c);
                return;
            // Any selector other than 0 to 6 lands here, so an out-of-range value casts d to this
            // renderer type and fails with ClassCastException if d is something else.
            default:
                org.webrtc.SurfaceViewRenderer.a((org.webrtc.SurfaceViewRenderer) this.d, this.b, this.c);
                return;
        }
    }
}
