package com.dalvetro.nebulabuds.floating;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/**
 * Foreground start for recording services on Android 10 and later, where the service must name
 * its foreground type (microphone).
 */
public class AudioCaptureHelper {
    private static final int NOTIFICATION_ID = 1001;

    public static void startRecordingForeground(Service service, Notification notification) {
        service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
    }
}
