/*
 * Tests AcrossAppActivity with a signed-in user, server speech settings, a 600-second balance, the
 * headset flag and a tone on the microphone. The first test opens the page with the auto-start
 * extra and waits for recognized text plus a "["-prefixed translation. It then waits for the kept
 * balance to move away from 600. The second test drives the floating microphone of
 * AcrossOverlayService, closing one service and tapping a new one, and checks that the page's
 * start view follows the recording state. Both tests end recording with an EventBus event and tear
 * the page down in a finally block, so a failed wait still releases it.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

import static com.dalvetro.nebulabuds.activity.TestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.floating.AcrossOverlayService;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Opened by the A6 button, the page records at once and shows the sentence with its translation. */
@RunWith(RobolectricTestRunner.class)
public class AcrossAppActivityTest {

    @Test
    public void a6OpenedPageShowsRecognizedAndTranslatedText() throws Exception {
        // readyToRecord stores the 600-second balance that the final wait compares against.
        readyToRecord("across@example.com");
        // With extra_auto_start_recording set to true, the page starts recording without any tap.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AcrossAppActivity.class)
                .putExtra("extra_auto_start_recording", true);
        ActivityController<AcrossAppActivity> c = Robolectric.buildActivity(AcrossAppActivity.class, intent).setup();
        AcrossAppActivity activity = c.get();
        TextView user = activity.findViewById(R.id.popup_user_tv);
        TextView other = activity.findViewById(R.id.popup_other_tv);
        try {
            // isA6CommandPageActive is static and must report true while this page is set up.
            assertTrue(AcrossAppActivity.isA6CommandPageActive());
            // A translation counts as arrived once the other view's text starts with "[". The user
            // view only needs some recognized text.
            waitFor(() -> user.getText().length() > 0 && other.getText().toString().startsWith("["));
        } finally {
            // The end event is posted before pause, stop and destroy, so recording stops through
            // the page's own event path first.
            EventBus.getDefault().post(new CommonEvent("A6_ACROSS_APP_END_RECORD"));
            c.pause().stop().destroy();
        }
        // The used time is reported and the rest the server gives is kept.
        waitFor(() -> !"600".equals(PZInfoUtils.getInstance().getInfo(Constants.User_recordRest, "")));
    }

    /** Closing the floating microphone while recording ends the recording, and the next floating microphone's first tap starts a new one. */
    @Test
    public void floatingMicClosedWhileRecordingStartsAgainOnNextTap() throws Exception {
        readyToRecord("across-mic@example.com");
        ActivityController<AcrossAppActivity> c = Robolectric.buildActivity(AcrossAppActivity.class).setup();
        TextView start = c.get().findViewById(R.id.startTv);
        // The first overlay service is created after the page is set up. Its floating view is
        // later found among the window manager's views.
        ServiceController<AcrossOverlayService> first = Robolectric.buildService(AcrossOverlayService.class).create();
        ServiceController<AcrossOverlayService> second = null;
        try {
            View overlay = floatingMic();
            // A tap on main_button must start recording, which the page shows by activating its
            // start view.
            overlay.findViewById(R.id.main_button).performClick();
            assertTrue(start.isActivated());
            // Closing the floating microphone and destroying its service must end recording, so
            // start is no longer activated.
            overlay.findViewById(R.id.btn_close).performClick();
            first.destroy();
            assertFalse(start.isActivated());

            // A second service is created after the first is gone. The first tap on its microphone
            // must start a new recording.
            second = Robolectric.buildService(AcrossOverlayService.class).create();
            floatingMic().findViewById(R.id.main_button).performClick();
            assertTrue(start.isActivated());
        } finally {
            EventBus.getDefault().post(new CommonEvent("A6_ACROSS_APP_END_RECORD"));
            // second stays null if a failure comes before it is created.
            if (second != null) second.destroy();
            c.pause().stop().destroy();
        }
    }

    /** A signed-in user with 600 s of recording left, a headset and a microphone that hears a tone. */
    private static void readyToRecord(String email) throws Exception {
        TestSupport.speechSettings();
        TestSupport.signInByEmail(email);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PZInfoUtils.getInstance().saveInfo(Constants.User_freeRecordDate, "0");
        PZInfoUtils.getInstance().saveInfo(Constants.User_recordRest, "600");
        Constants.IsHeadset = true;
        TestSupport.toneOnMicrophone();
    }

    /**
     * Takes the first view in Robolectric's window manager list that holds a main_button. get()
     * throws if no such overlay has been added.
     */
    private static View floatingMic() {
        return ((ShadowWindowManagerImpl) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(WindowManager.class)))
                .getViews().stream().filter(v -> v.findViewById(R.id.main_button) != null).findFirst().get();
    }
}
