package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import static com.dalvetro.nebulabuds.activity.VoiceRecognition.SimultaneousOptimizedActivityTest.awaitTicking;
import static com.dalvetro.nebulabuds.activity.VoiceRecognition.SimultaneousOptimizedActivityTest.shows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;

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

/** Super simultaneous: speech becomes a row with its translation; stop reports the used time and keeps the rest the server gives. */
@RunWith(RobolectricTestRunner.class)
public class SuperSimultaneousActivityTest {

    @Test
    public void sessionShowsTranslationAndReportsTime() throws Exception {
        TestSupport.signInByEmail("super@example.com");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PZInfoUtils.getInstance().saveInfo(Constants.User_freeRecordDate, "0");
        PZInfoUtils.getInstance().saveInfo(Constants.User_recordRest, "600");
        PZInfoUtils.getInstance().saveInfo(Constants.translate_reception_Language, "de-DE");
        PZInfoUtils.getInstance().saveInfo(Constants.translate_play_Language, "en-US");
        Constants.IsHeadset = true;
        TestSupport.toneOnMicrophone();
        ActivityController<SuperSimultaneousActivity> c = Robolectric.buildActivity(SuperSimultaneousActivity.class).setup();
        SuperSimultaneousActivity activity = c.get();
        View record = activity.findViewById(R.id.recordBt);
        record.performClick();
        View list = activity.findViewById(R.id.recyclerView);
        awaitTicking(() -> shows(list, "[en-US] "));

        record.performClick();
        awaitTicking(() -> !"600".equals(PZInfoUtils.getInstance().getInfo(Constants.User_recordRest, "")));
        c.pause().stop().destroy();
    }
}
