package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import static com.dalvetro.nebulabuds.activity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.BilingSimultaneousBean;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** A spoken sentence on the microphone becomes a row with its translation from the server, on the side of its language. */
@RunWith(RobolectricTestRunner.class)
public class BilingSimultaneousActivityTest {

    @Test
    public void sessionShowsRecognizedAndTranslatedRow() throws Exception {
        TestSupport.speechSettings();
        TestSupport.signInByEmail("biling@example.com");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A user with time left and an activated headset passes the gates.
        PZInfoUtils.getInstance().saveInfo(Constants.User_freeRecordDate, "0");
        PZInfoUtils.getInstance().saveInfo(Constants.User_recordRest, "600");
        Constants.IsHeadset = true;
        TestSupport.toneOnMicrophone();
        ActivityController<BilingSimultaneousActivity> c = Robolectric.buildActivity(BilingSimultaneousActivity.class).setup();
        BilingSimultaneousActivity activity = c.get();
        activity.findViewById(R.id.recordBt).performClick();
        try {
            waitFor(() -> activity.getMessageAdapter().getSentenceList().stream().anyMatch(b -> b.getWord() != null
                    && !b.getWord().isEmpty() && b.getTranslate() != null && b.getTranslate().startsWith("[")));
        } finally {
            c.pause().stop().destroy();
        }
        // The used time is reported and the rest the server gives is kept.
        waitFor(() -> !"600".equals(PZInfoUtils.getInstance().getInfo(Constants.User_recordRest, "")));
    }

    /** The buds (and Tencent) recognizers give sentences without their language: each is identified from its text and goes to the side of its language. */
    @Test
    public void untaggedSentenceGoesToTheSideOfItsLanguage() {
        PZInfoUtils.getInstance().saveInfo(Constants.translate_reception_Language, "de-DE");
        PZInfoUtils.getInstance().saveInfo(Constants.translate_play_Language, "en-US");
        ActivityController<BilingSimultaneousActivity> c = Robolectric.buildActivity(BilingSimultaneousActivity.class).setup();
        BilingSimultaneousActivity activity = c.get();
        BudsRecognitionCallback buds = new BudsRecognitionCallback(activity);
        new Thread(() -> {
            buds.onRecognitionSuccess("Grüße aus der Straße", 1, "s1", "");
            buds.onRecognitionSuccess("greetings from the street", 2, "s2", "");
        }).start();
        try {
            waitFor(() -> activity.getMessageAdapter().getSentenceList().size() == 2);
            List<BilingSimultaneousBean> rows = activity.getMessageAdapter().getSentenceList();
            assertEquals("0", rows.get(0).getHeadset());
            assertEquals("de-DE", rows.get(0).getLanguage());
            assertEquals("1", rows.get(1).getHeadset());
            assertEquals("en-US", rows.get(1).getLanguage());
        } finally {
            c.pause().stop().destroy();
        }
    }
}
