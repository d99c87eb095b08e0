package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import static com.dalvetro.nebulabuds.activity.VoiceRecognition.SimultaneousOptimizedActivityTest.awaitTicking;
import static com.dalvetro.nebulabuds.activity.VoiceRecognition.SimultaneousOptimizedActivityTest.shows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;


/** Super simultaneous: speech becomes a row with its translation; stop reports the used time and keeps the rest the server gives; the free time running out and a ringing phone stop recognition. */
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

    /** A free user with one second left, speaking on: when the time runs out the open sentence ends and no more text comes. */
    @Test
    public void freeTimeRunningOutStopsRecognition() throws Exception {
        ActivityController<SuperSimultaneousActivity> c = startSession("1");
        awaitTicking(() -> c.get().getString(R.string.record_time_finish).equals(ShadowToast.getTextOfLatestToast()));
        assertRecognitionStopped(c.get().findViewById(R.id.recyclerView));
        c.pause().stop().destroy();
    }

    /** A ringing phone pauses the session: the call popup shows, the timer and the recognition stop. */
    @Test
    public void ringingPhonePausesSession() throws Exception {
        ActivityController<SuperSimultaneousActivity> c = startSession("600");
        SuperSimultaneousActivity activity = c.get();
        TextView timer = activity.findViewById(R.id.timer_tv);
        awaitTicking(() -> shows(activity.findViewById(R.id.recyclerView), "[en-US] "));
        shadowOf(activity.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup.getContentView().findViewById(R.id.ble_title_connect));
        String stoppedAt = timer.getText().toString();
        assertRecognitionStopped(activity.findViewById(R.id.recyclerView));
        assertEquals(stoppedAt, timer.getText().toString());
        c.pause().stop().destroy();
    }

    /** A ringing phone ends the session as the stop button does: the used time is reported. */
    @Test
    public void ringingPhoneReportsUsedTime() throws Exception {
        ActivityController<SuperSimultaneousActivity> c = startSession("600");
        SuperSimultaneousActivity activity = c.get();
        TextView timer = activity.findViewById(R.id.timer_tv);
        awaitTicking(() -> timer.getText().toString().compareTo("00:00:02") >= 0);
        shadowOf(activity.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        awaitTicking(() -> !"600".equals(PZInfoUtils.getInstance().getInfo(Constants.User_recordRest, "")));
        c.pause().stop().destroy();
    }

    /** Swapping before any language was chosen swaps the two languages shown. */
    @Test
    public void swapBeforeChoosingSwapsShownLanguages() {
        ActivityController<SuperSimultaneousActivity> c = Robolectric.buildActivity(SuperSimultaneousActivity.class).setup();
        SuperSimultaneousActivity activity = c.get();
        TextView headset = activity.findViewById(R.id.headset_tv);
        TextView phone = activity.findViewById(R.id.cellphone_tv);
        String headsetLanguage = headset.getText().toString();
        String phoneLanguage = phone.getText().toString();
        activity.findViewById(R.id.exchange_item).performClick();
        assertEquals(phoneLanguage, headset.getText().toString());
        assertEquals(headsetLanguage, phone.getText().toString());
        c.pause().stop().destroy();
    }

    /** The open sentence is ended (its final text has its full stop) and no further text comes. */
    private static void assertRecognitionStopped(View list) {
        awaitTicking(() -> translatedText(list).endsWith("."));
        String ended = translatedText(list);
        int[] ticks = {0};
        awaitTicking(() -> ++ticks[0] >= 50);
        assertEquals(ended, translatedText(list));
    }

    /** A signed-in user with this many free seconds left, the tone on the microphone, recording started once the user allows what the screen asks for. */
    private static ActivityController<SuperSimultaneousActivity> startSession(String restSeconds) throws Exception {
        TestSupport.signInByEmail("super-" + restSeconds + "@example.com");
        PZInfoUtils.getInstance().saveInfo(Constants.User_freeRecordDate, "0");
        PZInfoUtils.getInstance().saveInfo(Constants.User_recordRest, restSeconds);
        PZInfoUtils.getInstance().saveInfo(Constants.translate_reception_Language, "de-DE");
        PZInfoUtils.getInstance().saveInfo(Constants.translate_play_Language, "en-US");
        Constants.IsHeadset = true;
        // A speaker who goes on talking: a loud tone without end, in real time.
        ShadowAudioRecord.setSourceProvider(rec -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buf, int off, int len, boolean block) {
                try {
                    Thread.sleep(len / 32);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                for (int i = 0; i + 1 < len; i += 2) {
                    short s = (short) (8000 * Math.sin(i * 0.1));
                    buf[off + i] = (byte) s;
                    buf[off + i + 1] = (byte) (s >> 8);
                }
                return len & ~1;
            }
        });
        ActivityController<SuperSimultaneousActivity> c = Robolectric.buildActivity(SuperSimultaneousActivity.class).setup();
        c.get().findViewById(R.id.recordBt).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(c.get()).getLastRequestedPermission();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        c.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        c.get().findViewById(R.id.recordBt).performClick();
        return c;
    }

    /** The translations shown under this view, without their language tag. */
    private static String translatedText(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith("[en-US] ")) {
            return ((TextView) view).getText().toString().substring(8);
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(translatedText(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
