package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.BilingSimultaneousBean;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import server.OwnServer;

import static org.robolectric.Shadows.shadowOf;

/** A spoken sentence on the microphone becomes a row with its translation from the server. */
@RunWith(RobolectricTestRunner.class)
public class BilingSimultaneousActivityTest {

    @Test
    public void sessionShowsRecognizedAndTranslatedRow() throws Exception {
        OwnServer.start();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A user with time left and an activated headset passes the gates.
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
        ActivityController<BilingSimultaneousActivity> c = Robolectric.buildActivity(BilingSimultaneousActivity.class).setup();
        BilingSimultaneousActivity activity = c.get();
        activity.findViewById(R.id.recordBt).performClick();
        long end = System.currentTimeMillis() + 15000;
        boolean done = false;
        while (!done && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            for (BilingSimultaneousBean b : activity.getMessageAdapter().getSentenceList()) {
                done |= b.getWord() != null && !b.getWord().isEmpty() && b.getTranslate() != null && b.getTranslate().startsWith("[");
            }
        }
        assertTrue("a row with recognized text and its translation", done);
        c.pause().stop().destroy();
    }
}
