package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import static com.dalvetro.nebulabuds.activity.VoiceRecognition.SimultaneousOptimizedActivityTest.shows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.painting.PaintingActivity;
import com.dalvetro.nebulabuds.floating.OverlayService;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** PiP subtitles: audio becomes a translated subtitle in the overlay, uploaded as a history item when the overlay closes (Robolectric grants no MediaProjection, so the service takes its microphone path). */
@RunWith(RobolectricTestRunner.class)
public class PaintingActivityTest {

    @Test
    public void capturedAudioBecomesSubtitleAndHistory() throws Exception {
        TestSupport.signInByEmail("pip@example.com");
        TestSupport.speechSettings();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        PZInfoUtils.getInstance().saveInfo(Constants.User_freeRecordDate, "0");
        PZInfoUtils.getInstance().saveInfo(Constants.User_recordRest, "600");
        PZInfoUtils.getInstance().saveInfo(Constants.painting_left_Language, "de-DE");
        PZInfoUtils.getInstance().saveInfo(Constants.painting_right_Language, "en-US");
        Constants.IsHeadset = true;
        TestSupport.toneOnMicrophone();
        PaintingActivity activity = Robolectric.buildActivity(PaintingActivity.class).setup().get();
        activity.findViewById(R.id.startTv).performClick();

        ServiceController<OverlayService> service = Robolectric.buildService(OverlayService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The user allows the screen capture.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        View panel = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews().stream()
                .filter(v -> v.findViewById(R.id.btnAction) != null).findFirst().get();
        panel.findViewById(R.id.btnAction).performClick();
        // A finished subtitle in the transcript.
        TestSupport.waitFor(() -> shows(panel.findViewById(R.id.tvTranslate), "[en-US] "));

        service.destroy();
        TestSupport.waitFor(() -> TestSupport.call(cb -> PZHttpManager.getInstance().pipInfoList(cb)).contains("[en-US] "));
    }
}
