package com.dalvetro.nebulabuds.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;

import com.dalvetro.nebulabuds.R;
import com.journeyapps.barcodescanner.BarcodeView;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/** Scanner screen: the camera is asked for, then opened once, for the preview on screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CustomScanActivityTest.CountingCamera.class)
public class CustomScanActivityTest {
    /** The framework camera, counting how often it is opened. */
    @Implements(Camera.class)
    public static class CountingCamera extends ShadowCamera {
        static final AtomicInteger opens = new AtomicInteger();

        @Implementation
        protected static Camera open(int cameraId) {
            opens.incrementAndGet();
            return ShadowCamera.open(cameraId);
        }
    }

    @Test
    public void opensTheCameraOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BarcodeView preview = scanner().get().findViewById(R.id.barcode_scanner);
        // the on-screen preview is sized once the camera thread has run every open asked before its own
        TestSupport.waitFor(() -> preview.getPreviewSize() != null);
        assertEquals(1, CountingCamera.opens.get());
    }

    @Test
    public void asksForTheCameraFirst() {
        ActivityController<CustomScanActivity> screen = scanner();
        assertEquals(Manifest.permission.CAMERA, shadowOf(screen.get()).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, CountingCamera.opens.get());

        // the user allows it; the screen resumes after the answer
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.pause().resume();
        BarcodeView preview = screen.get().findViewById(R.id.barcode_scanner);
        TestSupport.waitFor(() -> preview.getPreviewSize() != null);
        assertEquals(1, CountingCamera.opens.get());
    }

    /** The scanner screen opened on a phone with one back camera. */
    private static ActivityController<CustomScanActivity> scanner() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        CountingCamera.opens.set(0);
        return Robolectric.buildActivity(CustomScanActivity.class).setup();
    }
}
