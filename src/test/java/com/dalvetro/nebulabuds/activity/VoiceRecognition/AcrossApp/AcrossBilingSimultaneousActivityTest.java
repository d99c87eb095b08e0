package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

import static com.dalvetro.nebulabuds.activity.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.dalvetro.nebulabuds.activity.TestSupport;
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

/** The A6 start command starts the conversation; a spoken sentence becomes a row with its translation. */
@RunWith(RobolectricTestRunner.class)
public class AcrossBilingSimultaneousActivityTest {

    @Test
    public void a6StartShowsRecognizedAndTranslatedRow() throws Exception {
        TestSupport.speechSettings();
        TestSupport.signInByEmail("across-biling@example.com");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PZInfoUtils.getInstance().saveInfo(Constants.User_freeRecordDate, "0");
        PZInfoUtils.getInstance().saveInfo(Constants.User_recordRest, "600");
        Constants.IsHeadset = true;
        TestSupport.toneOnMicrophone();
        ActivityController<AcrossBilingSimultaneousActivity> c = Robolectric.buildActivity(AcrossBilingSimultaneousActivity.class).setup();
        AcrossBilingSimultaneousActivity activity = c.get();
        EventBus.getDefault().post(new CommonEvent("A6_BILING_START_RECORD"));
        try {
            waitFor(() -> AcrossBilingSimultaneousActivity.getSpeechAdapter(activity).getSentenceList().stream().anyMatch(b -> b.getWord() != null
                    && !b.getWord().isEmpty() && b.getTranslate() != null && b.getTranslate().startsWith("[")));
        } finally {
            EventBus.getDefault().post(new CommonEvent("A6_BILING_END_RECORD"));
            c.pause().stop().destroy();
        }
        // The used time is reported and the rest the server gives is kept.
        waitFor(() -> !"600".equals(PZInfoUtils.getInstance().getInfo(Constants.User_recordRest, "")));
    }
}
