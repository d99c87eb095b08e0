package com.dalvetro.nebulabuds.floating;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.dalvetro.nebulabuds.databinding.OverlayAcrossAppBinding;
import com.dalvetro.nebulabuds.tool.constants.CommonEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Floating microphone button (overlay_across_app) of cross-app translation: a tap on it starts or
 * ends recording in AcrossAppActivity through the same events the A6 button sends; the close
 * button removes it.
 */
public class AcrossOverlayService extends Service {
    private static boolean recording = false;

    private WindowManager wm;
    private OverlayAcrossAppBinding binding;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        binding = OverlayAcrossAppBinding.inflate(LayoutInflater.from(this));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        binding.mainButton.setOnClickListener(AcrossOverlayService::postToggleRecording);
        binding.btnClose.setOnClickListener(v -> stopSelf());
        wm.addView(binding.getRoot(), lp);
    }

    @Override
    public void onDestroy() {
        if (recording) {
            recording = false;
            EventBus.getDefault().post(new CommonEvent("A6_ACROSS_APP_END_RECORD"));
        }
        if (binding != null) {
            wm.removeView(binding.getRoot());
            binding = null;
        }
        super.onDestroy();
    }

    public static void postToggleRecording(View view) {
        recording = !recording;
        view.setActivated(recording);
        EventBus.getDefault().post(new CommonEvent(recording ? "A6_ACROSS_APP_START_RECORD" : "A6_ACROSS_APP_END_RECORD"));
    }
}
