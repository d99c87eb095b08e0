package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.TextView;
import android.content.Intent;

import com.dalvetro.nebulabuds.R;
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

/** Opened by the A6 button, the page records at once and shows the sentence with its translation. */
@RunWith(RobolectricTestRunner.class)
public class AcrossAppActivityTest {

    @Test
    public void a6OpenedPageShowsRecognizedAndTranslatedText() throws Exception {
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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcrossAppActivity.class)
                .putExtra("extra_auto_start_recording", true);
        ActivityController<AcrossAppActivity> c = Robolectric.buildActivity(AcrossAppActivity.class, intent).setup();
        AcrossAppActivity activity = c.get();
        assertTrue(AcrossAppActivity.isA6CommandPageActive());
        TextView user = activity.findViewById(R.id.popup_user_tv);
        TextView other = activity.findViewById(R.id.popup_other_tv);
        long end = System.currentTimeMillis() + 15000;
        boolean done = false;
        while (!done && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            done = user.getText().length() > 0 && other.getText().toString().startsWith("[");
        }
        EventBus.getDefault().post(new CommonEvent("A6_ACROSS_APP_END_RECORD"));
        assertTrue("the sentence and its translation are shown", done);
        c.pause().stop().destroy();
    }
}
