package com.dalvetro.nebulabuds.activity.VoiceRecognition.audio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.TextView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import server.OwnServer;

/** Recording a spoken sentence writes its text out. */
@RunWith(RobolectricTestRunner.class)
public class AudioActivityTest {

    @Test
    public void recordingShowsRecognizedText() throws Exception {
        OwnServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PZInfoUtils.getInstance().saveInfo(Constants.User_freeRecordDate, "0");
        PZInfoUtils.getInstance().saveInfo(Constants.User_recordRest, "600");
        Constants.IsHeadset = true;
        // One second of a loud tone, then silence, as microphone input.
        ShadowAudioRecord.setSourceProvider(rec -> new ShadowAudioRecord.AudioRecordSource() {
            private int samples;

            @Override
            public int readInShortArray(short[] buf, int off, int len, boolean block) {
                for (int i = 0; i < len; i++, samples++) {
                    buf[off + i] = samples < 16000 ? (short) (8000 * Math.sin(samples * 0.2)) : 0;
                }
                return len;
            }
        });
        ActivityController<AudioActivity> c = Robolectric.buildActivity(AudioActivity.class).setup();
        AudioActivity activity = c.get();
        activity.findViewById(R.id.recordBt).performClick();
        TextView text = activity.findViewById(R.id.record_tv_cn);
        long end = System.currentTimeMillis() + 15000;
        boolean done = false;
        while (!done && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            done = text.getText().length() > 0;
        }
        activity.findViewById(R.id.recordBt).performClick();
        assertTrue("the recognized text is shown", done);
        c.pause().stop().destroy();
    }
}
