package camera.capability;

import com.ss.android.ttvecamera.cameracapabilitycollector.TECameraCapabilityCollector$Capability;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Represents the capability information of a camera.
 *
 */
public final class CameraCapabilityInfo {

    /**
     * Nothing in this class sets these fields. supported starts false, and info and capabilities
     * start null.
     */
    public boolean supported;

    public CapabilityDataTypes info;

    /**
     * A list of capabilities supported by the camera.
     */
    public ArrayList capabilities;

    static {
        // built but not kept
        HashMap hashMap = new HashMap();
        hashMap.put(8, TECameraCapabilityCollector$Capability.DEPTH_OUTPUT);
        hashMap.put(1, TECameraCapabilityCollector$Capability.MANUAL_3A);
        hashMap.put(11, TECameraCapabilityCollector$Capability.LOGICAL_MULTI_CAMERA);
    }
}
