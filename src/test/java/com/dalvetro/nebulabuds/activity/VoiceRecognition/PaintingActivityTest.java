/*
 * Covers the picture-in-picture subtitle path. The first test signs in, loads speech settings,
 * allows audio and overlay drawing, sets de-DE left and en-US right, and puts a tone on the
 * microphone. It starts PaintingActivity, creates OverlayService from the intents the activity
 * starts, answers the capture request, and presses the panel's action button. It then waits for an
 * "[en-US] " subtitle and, after the service is destroyed, for that text in the server's pip list.
 * The second test checks that SystemPlaybackStream keeps every third 48 kHz sample across reads
 * smaller than one captured block.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import static com.dalvetro.nebulabuds.activity.VoiceRecognition.SimultaneousOptimizedActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.view.View;
import android.view.WindowManager;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.painting.PaintingActivity;
import com.dalvetro.nebulabuds.floating.OverlayService;
import com.dalvetro.nebulabuds.floating.SystemPlaybackStream;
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
import org.robolectric.shadows.ShadowAudioRecord;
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
        // Overlay drawing is allowed so the service can add its panel, which is found below among
        // the window manager's views.
        ShadowSettings.setCanDrawOverlays(true);
        PZInfoUtils.getInstance().saveInfo(Constants.User_freeRecordDate, "0");
        PZInfoUtils.getInstance().saveInfo(Constants.User_recordRest, "600");
        // The subtitle awaited below carries the right-side language tag, en-US.
        PZInfoUtils.getInstance().saveInfo(Constants.painting_left_Language, "de-DE");
        PZInfoUtils.getInstance().saveInfo(Constants.painting_right_Language, "en-US");
        Constants.IsHeadset = true;
        TestSupport.toneOnMicrophone();
        PaintingActivity activity = Robolectric.buildActivity(PaintingActivity.class).setup().get();
        activity.findViewById(R.id.startTv).performClick();

        // The start tap launched OverlayService. The service is built from that intent and given
        // start id 1.
        ServiceController<OverlayService> service = Robolectric.buildService(OverlayService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The user allows the screen capture.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        // After the capture result, the activity starts the service again. That intent goes to the
        // same service as start id 2.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        View panel = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews().stream()
                .filter(v -> v.findViewById(R.id.btnAction) != null).findFirst().get();
        // The panel is the window manager view holding btnAction, and pressing it begins the
        // capture.
        panel.findViewById(R.id.btnAction).performClick();
        // A finished subtitle in the transcript.
        TestSupport.waitFor(() -> shows(panel.findViewById(R.id.tvTranslate), "[en-US] "));

        // Destroying the service closes the overlay. The history item is then looked for on the
        // server.
        service.destroy();
        // Each poll makes a fresh pipInfoList request and waits for its reply inside the outer
        // wait, so the upload may land after several polls.
        TestSupport.waitFor(() -> TestSupport.call(cb -> PZHttpManager.getInstance().pipInfoList(cb)).contains("[en-US] "));
    }

    /**
     * Captured system audio at 48 kHz, read by a recognizer whose buffer holds less than one
     * capture block once resampled: each read goes on where the last one stopped.
     */
    @Test
    public void capturedAudioReadInSmallBuffersGoesOnUnbroken() throws Exception {
        // The source counts up from 0 across every read, so each sample's value equals its
        // position in the captured stream.
        int[] next = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audio, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) audio[offset + i] = (short) next[0]++;
                return size;
            }
        });
        // The recorder is mono 16-bit at 48 kHz, so 3840 bytes is 1920 samples.
        AudioRecord rec = new AudioRecord(MediaRecorder.AudioSource.MIC, 48000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 3840);
        rec.startRecording();
        SystemPlaybackStream stream = new SystemPlaybackStream(null, 48000);
        // Robolectric grants no MediaProjection, so the recorder start() would open is set in place.
        java.lang.reflect.Field field = SystemPlaybackStream.class.getDeclaredField("rec");
        field.setAccessible(true);
        field.set(stream, rec);
        field = SystemPlaybackStream.class.getDeclaredField("inBuf");
        field.setAccessible(true);
        // inBuf holds one capture block of 960 samples, which is 20 ms at 48 kHz.
        field.set(stream, new short[960]);

        // Every third input sample is expected: output sample k must equal 3k, i.e. 0, 3, 6 and so
        // on.
        int expected = 0;
        for (int round = 0; round < 4; round++) {
            // 200 bytes is 100 output samples, or 300 input samples, which is less than the
            // 960-sample block. If each read fills the buffer, round 4 covers inputs 900 to 1197
            // and crosses the block boundary at 960.
            byte[] data = new byte[200];
            int n = stream.read(data);
            assertTrue(n > 0);
            for (int i = 0; i + 1 < n; i += 2, expected += 3) {
                // Samples are little-endian: the low byte is masked and the high byte shifted with
                // its sign. The largest expected value, 1197, fits in a short.
                assertEquals(expected, (short) ((data[i] & 0xff) | (data[i + 1] << 8)));
            }
        }
        stream.release();
    }
}
