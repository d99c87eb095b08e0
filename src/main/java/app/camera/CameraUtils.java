/*
 * Helpers for choosing camera parameter values. findFirstSupported returns the first candidate, in
 * the order given, that appears in the supported list. setTorch uses it to pick torch (falling
 * back to on) or off.
 */
package app.camera;

import android.hardware.Camera;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public abstract class CameraUtils {
    public static final int NO_FLAG;

    public static String findFirstSupported(List<String> preferred, String... prefArray) {
        Objects.toString(preferred);
        Arrays.toString(prefArray);
        // A null list, which Android returns when a device reports no flash modes, yields null.
        if (preferred != null) {

            for (String desiredMode : prefArray) {
                if (preferred.contains(desiredMode)) {
                    return desiredMode;
                }
            }
        }
        return null;
    }


    public static void setTorch(Camera.Parameters parameters, boolean on) {
        List<String> supportedFlashModes = parameters.getSupportedFlashModes();
        String flashMode;
        if (on) {
            flashMode = findFirstSupported(supportedFlashModes, new String[]{"torch", "on"});
        } else {
            flashMode = findFirstSupported(supportedFlashModes, new String[]{"off"});
        }
        // Example: supported [off, torch] with on=true picks torch. The parameters change only on
        // a match that differs from the current mode, and they take effect only once applied to
        // the camera.
        if (flashMode != null && !flashMode.equals(parameters.getFlashMode())) {
            parameters.setFlashMode(flashMode);
        }
    }

    static {
        NO_FLAG = 0;

        Pattern.compile(";");
    }
}
