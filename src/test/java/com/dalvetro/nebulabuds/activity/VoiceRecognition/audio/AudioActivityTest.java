/*
 * Drives the recording page end to end under Robolectric. It prepares speech settings, a signed-in
 * user, the audio permission and a known remaining-time value, then feeds a tone to the
 * microphone. It clicks the record button and waits for the transcript view to end with a period.
 * After a second click and teardown, it waits for the stored remaining time to move off its seeded
 * value.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.audio;

import static com.dalvetro.nebulabuds.activity.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Recording a spoken sentence writes out its finished text. */
@RunWith(RobolectricTestRunner.class)
public class AudioActivityTest {

    @Test
    public void recordingShowsRecognizedText() throws Exception {
        TestSupport.speechSettings();
        TestSupport.signInByEmail("audio@example.com");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PZInfoUtils.getInstance().saveInfo(Constants.User_freeRecordDate, "0");
        // Seeding "600" gives the last wait a known value to move away from; any other starting
        // value would need the same change there.
        PZInfoUtils.getInstance().saveInfo(Constants.User_recordRest, "600");
        Constants.IsHeadset = true;
        TestSupport.toneOnMicrophone();
        ActivityController<AudioActivity> c = Robolectric.buildActivity(AudioActivity.class).setup();
        AudioActivity activity = c.get();
        activity.findViewById(R.id.recordBt).performClick();
        TextView text = activity.findViewById(R.id.record_tv_cn);
        try {
            waitFor(() -> text.getText().toString().endsWith("."));
        } finally {
            activity.findViewById(R.id.recordBt).performClick();
            c.pause().stop().destroy();
        }
        // The used time is reported and the rest the server gives is kept.
        waitFor(() -> !"600".equals(PZInfoUtils.getInstance().getInfo(Constants.User_recordRest, "")));
    }
}
