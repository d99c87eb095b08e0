/*
 * Builds, during class initialization, a map from nine camera capability constants to a collector
 * data type; the class declares no fields or methods, so nothing outside the static block can
 * reach that map.
 */
package camera.capability;

import com.ss.android.ttvecamera.cameracapabilitycollector.TECameraCapabilityCollector$Capability;
import com.ss.android.ttvecamera.cameracapabilitycollector.TECameraCapabilityCollector$DataType;

import java.util.HashMap;

/**
 * Maps camera capabilities to their data types.
 *
 */
public final class CapabilityDataTypes {

    static {
        // built but not kept
        HashMap hashMap = new HashMap();
        TECameraCapabilityCollector$Capability capability = TECameraCapabilityCollector$Capability.DEPTH_OUTPUT;
        // One DataType value is reused for every key, so all nine capabilities map to STRING.
        TECameraCapabilityCollector$DataType type = TECameraCapabilityCollector$DataType.STRING;
        hashMap.put(capability, type);
        hashMap.put(TECameraCapabilityCollector$Capability.PREVIEW_SIZE, type);
        hashMap.put(TECameraCapabilityCollector$Capability.FPS_RANGE, type);
        hashMap.put(TECameraCapabilityCollector$Capability.MANUAL_3A, type);
        hashMap.put(TECameraCapabilityCollector$Capability.HIGH_SPEED_VIDEO_FPS_RANGE, type);
        hashMap.put(TECameraCapabilityCollector$Capability.SUPPORT_APERTURES, type);
        hashMap.put(TECameraCapabilityCollector$Capability.LOGICAL_MULTI_CAMERA, type);
        hashMap.put(TECameraCapabilityCollector$Capability.SUPPORT_EXTENSIONS, type);
        // HashMap.put replaces the value on a duplicate key; the nine keys here are distinct enum
        // constants, so the map ends with nine entries.
        hashMap.put(TECameraCapabilityCollector$Capability.FRONT_BACK_MULTICAM_COMBOS, type);
    }
}
