/*
 * Handles images arriving from an ImageReader in one of two modes chosen by type. Type 0 takes the
 * next image for a CaptureSession and reports an error with code -1000 if there is none. Otherwise
 * it logs the time elapsed since the session's startTime along with size, format and rotation,
 * clears the session's captureResult and closes the image. Any other type takes the latest image,
 * wraps its size and a microsecond timestamp in a FrameInfo, and passes that to the
 * FrameProcessor's callback if one is set.
 */
package app.capture;

import android.graphics.ImageFormat;
import android.hardware.camera2.TotalCaptureResult;
import android.media.Image;
import android.media.ImageReader;

import com.ss.android.ttvecamera.FrameInfo;
import com.ss.android.ttvecamera.ShowWatchImageTask;
import com.ss.android.ttvecamera.TELog;

import frame.FrameProcessor;
import frame.FrameTarget;

public final class ImageListener implements ImageReader.OnImageAvailableListener {

    // 为 0 时 owner 是 CaptureSession，其他情况下是 FrameProcessor
    public final int type;
    public final Object owner;

    public ImageListener(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        // type is fixed at construction, so the owner casts below depend on it: 0 needs a
        // CaptureSession and any other value a FrameProcessor, or a ClassCastException follows.
        switch (type) {
            case 0:
                Image image = imageReader.acquireNextImage();
                CaptureSession session = (CaptureSession) owner;
                if (image == null) {
                    session.onError(new Exception("no image data"), -1000);
                    return;
                }

                int format = image.getFormat();
                if (format != ImageFormat.JPEG) {
                    // 非 JPEG 时读取 result，目前没有使用
                    TotalCaptureResult result = session.captureResult;
                }

                int width = image.getWidth();
                int height = image.getHeight();
                // Session orientation 1 maps to 270 degrees; every other value maps to 90.
                int orientation = session.orientation == 1 ? 270 : 90;

                long consume = System.currentTimeMillis() - session.startTime;
                TELog.info("TEImage2Mode", "on image available, consume: " + consume + ", size: "
                        + width + "x" + height + ", format: " + format + ", rotation: " + orientation);
                // Clearing captureResult after each image means the next image starts with no
                // stored result.
                session.captureResult = null;
                image.close();
                break;
            default:
                final FrameTarget processor = (FrameProcessor) owner;
                // acquireLatestImage discards older queued images, so only the newest frame
                // reaches the callback.
                final Image img = imageReader.acquireLatestImage();
                if (img != null) {
                    try {

                        final int w = img.getWidth();
                        final int h = img.getHeight();
                        // Milliseconds times 1000 give microseconds, e.g. 1500 ms becomes 1500000.
                        FrameInfo info = new FrameInfo(w, h, System.currentTimeMillis() * 1000);
                        img.getPlanes();
                        processor.session.getOrientation();
                        int fps = processor.session.realFps;
                        info.source = new ShowWatchImageTask(info.width, info.height);
                        if (processor.callback != null) {
                            processor.callback.onFrameCaptured(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closing in finally returns the buffer to the reader even when the
                        // callback throws.
                        img.close();
                    }
                }
                break;
        }

    }
}
