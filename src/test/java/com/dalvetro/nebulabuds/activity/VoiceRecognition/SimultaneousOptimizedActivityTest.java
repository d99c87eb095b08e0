/*
 * Runs the one-way interpretation screen under Robolectric with a microphone fed by
 * TestSupport.toneOnMicrophone, German reception and English playback stored beforehand. Each test
 * calls germanSpeechWithRecordingTime first, then builds the activity, clicks the record button
 * and confirms the language popup. awaitTicking advances the main looper's clock until a condition
 * holds, and shows searches the view tree for visible text. The first test follows a session
 * through to the saved record and the next screen. The second checks that turning playback off
 * during a slow clip load leaves the clip unplayed.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.SimultaneousBean;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** One-way interpretation: speech on the microphone becomes a row translated over the gateway socket; stop saves the record and opens it. */
@RunWith(RobolectricTestRunner.class)
public class SimultaneousOptimizedActivityTest {

    @Test
    public void sessionTranslatesSavesAndOpensRecord() throws Exception {
        germanSpeechWithRecordingTime("one-way@example.com");
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are clicked.
        ActivityController<SimultaneousOptimizedActivity> c = Robolectric.buildActivity(SimultaneousOptimizedActivity.class).setup();
        SimultaneousOptimizedActivity activity = c.get();
        TestSupport.later();
        activity.findViewById(R.id.recordBt).performClick();
        // The language pair is new, so it is confirmed before recording starts.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirmButton).performClick();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The "[en-US] " prefix matches the playback language stored by
        // germanSpeechWithRecordingTime, so a match means a translated row has appeared.
        awaitTicking(() -> shows(list, "[en-US] "));
        // getDeclaredField looks only at fields declared on this class itself. setAccessible lets
        // the non-public flag be read.
        Field socket = SimultaneousOptimizedActivity.class.getDeclaredField("isTranWs");
        socket.setAccessible(true);
        assertTrue(socket.getBoolean(activity)); // the sentences went over the translation gateway's socket

        TestSupport.later();
        // A second click on the same record button ends the session.
        activity.findViewById(R.id.recordBt).performClick();
        // Stopping closes this screen, so finishing marks the point where the next activity's
        // intent has been queued.
        awaitTicking(activity::isFinishing);
        // peekNextStartedActivity leaves the intent in the queue, unlike getNextStartedActivity.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        assertEquals(SimultaneousRecordActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<SimultaneousBean> rows = next.getParcelableArrayListExtra("arrayList");
        assertTrue(rows.get(0).getTranslate().length() > 0);
        // TestSupport.call turns the callback request into a returned string, here the server's
        // record list for the signed-in user.
        String records = TestSupport.call(cb -> PZHttpManager.getInstance().audioRecord("1", cb));
        // records is also the failure message, so a failed check prints the server's answer.
        assertTrue(records, records.contains("[en-US] "));
        c.pause().stop().destroy();
    }

    /** Turning playback off while the first translation's speech is still loading: it never plays. */
    @Test
    public void playbackOffWhileSpeechLoadsKeepsItSilent() throws Exception {
        germanSpeechWithRecordingTime("one-way-off@example.com");
        // Each clip takes 5 s to load and counts as played half-way through its one second.
        AtomicBoolean loading = new AtomicBoolean();
        AtomicBoolean played = new AtomicBoolean();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // The arguments are a 1000 ms duration and a 5000 ms preparation delay, so any clip
            // becomes ready only 5 s after its source is set.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(1000, 5000);
            info.scheduleEventAtOffset(500, (mp, smp) -> played.set(true));
            // The provider runs when the activity sets a data source, so this flag marks the first
            // clip starting to load.
            loading.set(true);
            return info;
        });
        ActivityController<SimultaneousOptimizedActivity> c = Robolectric.buildActivity(SimultaneousOptimizedActivity.class).setup();
        SimultaneousOptimizedActivity activity = c.get();
        TestSupport.later();
        activity.findViewById(R.id.recordBt).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.confirmButton).performClick();
        awaitTicking(loading::get);
        activity.findViewById(R.id.play_item_rv).performClick();
        // 10 s covers the 5 s load plus the 500 ms event offset (5500 ms). A clip that had been
        // started would therefore have set played by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(played.get());
        c.pause().stop().destroy();
    }

    /** An activated headset with recording time left; German speech in Germany takes the Azure path. */
    static void germanSpeechWithRecordingTime(String email) throws Exception {
        TestSupport.signInByEmail(email);
        // Granting the permission up front means the record click goes straight to the
        // confirmation popup without a permission request.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PZInfoUtils.getInstance().saveInfo(Constants.User_freeRecordDate, "0");
        PZInfoUtils.getInstance().saveInfo(Constants.User_recordRest, "600");
        PZInfoUtils.getInstance().saveInfo(Constants.JieCountry, "DE");
        PZInfoUtils.getInstance().saveInfo(Constants.translate_reception_Language, "de-DE");
        PZInfoUtils.getInstance().saveInfo(Constants.translate_play_Language, "en-US");
        // This static field is set directly rather than through PZInfoUtils.
        Constants.IsHeadset = true;
        TestSupport.toneOnMicrophone();
    }

    /** Waits while the main looper's clock runs on in 100 ms steps (countdowns, timers, polls). */
    static void awaitTicking(BooleanSupplier done) {
        // Each check first runs 100 ms of main-looper time, so posted timers and delayed messages
        // fire between polls.
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /** Whether a shown text view under this view starts with the prefix. */
    static boolean shows(View view, String prefix) {
        // isShown excludes rows that are hidden or lie under a hidden parent.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(prefix)) {
            return true;
        }
        // The search is depth-first and returns at the first match. A leaf that is not a matching
        // TextView yields false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), prefix)) {
                    return true;
                }
            }
        }
        return false;
    }
}
