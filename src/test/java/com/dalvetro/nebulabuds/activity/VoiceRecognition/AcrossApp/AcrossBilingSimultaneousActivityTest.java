package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.BilingSimultaneousBean;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.constants.CommonEvent;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import server.OwnServer;

/** The A6 start command starts the conversation; a spoken sentence becomes a row with its translation. */
@RunWith(RobolectricTestRunner.class)
public class AcrossBilingSimultaneousActivityTest {

    @Test
    public void a6StartShowsRecognizedAndTranslatedRow() throws Exception {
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
        ActivityController<AcrossBilingSimultaneousActivity> c = Robolectric.buildActivity(AcrossBilingSimultaneousActivity.class).setup();
        AcrossBilingSimultaneousActivity activity = c.get();
        EventBus.getDefault().post(new CommonEvent("A6_BILING_START_RECORD"));
        long end = System.currentTimeMillis() + 15000;
        boolean done = false;
        while (!done && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            for (BilingSimultaneousBean b : AcrossBilingSimultaneousActivity.getSpeechAdapter(activity).getSentenceList()) {
                done |= b.getWord() != null && !b.getWord().isEmpty() && b.getTranslate() != null && b.getTranslate().startsWith("[");
            }
        }
        EventBus.getDefault().post(new CommonEvent("A6_BILING_END_RECORD"));
        assertTrue("a row with recognized text and its translation", done);
        c.pause().stop().destroy();
    }
}
