/*
 * Checks the translation page's phone button with raw touch events while polling the list of rows.
 * The first test feeds the shared tone and waits for a row with recognized text and a "["-prefixed
 * translation, then for the first row's play icon. After release and teardown it checks the
 * remaining-time value and the saved record list. The second test supplies its own paced
 * microphone source with two equal bursts, so one press yields two identical sentences, and checks
 * that each row gets its own translation.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.translate;

import static com.dalvetro.nebulabuds.activity.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

/** Holding the phone button while a sentence is spoken gives a phone row with its translation and its spoken audio; leaving the page keeps the record. */
@RunWith(RobolectricTestRunner.class)
public class SimultaneousTranslateActivityTest {

    @Test
    public void pushToTalkShowsRecognizedAndTranslatedRow() throws Exception {
        TestSupport.speechSettings();
        TestSupport.signInByEmail("face@example.com");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PZInfoUtils.getInstance().saveInfo(Constants.User_freeRecordDate, "0");
        PZInfoUtils.getInstance().saveInfo(Constants.User_recordRest, "600");
        Constants.IsHeadset = true;
        TestSupport.toneOnMicrophone();
        ActivityController<SimultaneousTranslateActivity> c = Robolectric.buildActivity(SimultaneousTranslateActivity.class).setup();
        SimultaneousTranslateActivity activity = c.get();
        View phoneButton = activity.findViewById(R.id.cellphone_recordBt);
        long t = SystemClock.uptimeMillis();
        // The button gets touch-down and touch-up events rather than a click because recording
        // lasts while it is held; the matching ACTION_UP in the finally block reuses down time t
        // so both events form one gesture.
        phoneButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        try {
            waitFor(() -> {
                // Measuring and laying out on each poll makes the RecyclerView bind views for rows
                // added since the last check; without a layout pass getChildCount() stays at zero.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView word = list.getChildAt(i).findViewById(R.id.speech_text_view);
                    TextView translate = list.getChildAt(i).findViewById(R.id.translate);
                    // A row counts as done only when both its recognized text and its translation
                    // are filled, the translation recognized by its leading "[".
                    if (word.getText().length() > 0 && translate.getText().toString().startsWith("[")) {
                        return true;
                    }
                }
                return false;
            });
            // The translation is spoken into the row's audio file, which the row offers to play.
            waitFor(() -> {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                return list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.iv_play).getVisibility() == View.VISIBLE;
            });
        } finally {
            phoneButton.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
            c.pause().stop().destroy();
        }
        // The used time is reported and the rest the server gives is kept.
        waitFor(() -> !"600".equals(PZInfoUtils.getInstance().getInfo(Constants.User_recordRest, "")));
        // Leaving the page keeps the conversation as a two-way (type "4") record.
        waitFor(() -> TestSupport.call(cb -> PZHttpManager.getInstance().audioRecord("1", cb)).contains("\"audioType\":\"4\""));
    }

    /** The same sentence said twice in one press, both said before either translation is back: each row gets its translation. */
    @Test
    public void sameSentenceTwiceTranslatesBothRows() throws Exception {
        TestSupport.speechSettings();
        TestSupport.signInByEmail("face-twice@example.com");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PZInfoUtils.getInstance().saveInfo(Constants.User_freeRecordDate, "0");
        PZInfoUtils.getInstance().saveInfo(Constants.User_recordRest, "600");
        Constants.IsHeadset = true;
        // In real time: one second of a loud tone, one of silence, the same tone again, then silence.
        ShadowAudioRecord.AudioRecordSource twice = new ShadowAudioRecord.AudioRecordSource() {
            private long start;
            // Count of 16-bit samples produced so far; it drives both the pacing and the position
            // in the waveform.
            private int samples;

            @Override
            public int readInByteArray(byte[] buf, int off, int len, boolean block) {
                if (samples == 0) {
                    start = System.nanoTime();
                }
                try {
                    // Sleeps until real time catches up with the audio handed out, at 16 samples
                    // per millisecond: at the first read of 3200 bytes, 1600 samples are due and
                    // the sleep is 100 ms minus the time already spent.
                    Thread.sleep(Math.max(0, (samples + len / 2) / 16 - (System.nanoTime() - start) / 1_000_000));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                for (int i = 0; i + 1 < len; i += 2, samples++) {
                    int n = samples % 32000;
                    // With n the position in a 32000-sample (two-second) cycle, the first 16000
                    // samples of each of the first two cycles carry a sine of amplitude 8000 and
                    // everything else is zero; sample 40000 is tone, while 20000 and 70000 are
                    // silence.
                    short s = samples < 64000 && n < 16000 ? (short) (8000 * Math.sin(n * 0.2)) : 0;
                    buf[off + i] = (byte) s;
                    buf[off + i + 1] = (byte) (s >> 8);
                }
                // Only whole sample pairs are written, so an odd request reports one byte less:
                // len 5 returns 4.
                return len & ~1;
            }
        };
        // Every AudioRecord the page opens reads from this one source instance, so its sample
        // count carries across them.
        ShadowAudioRecord.setSourceProvider(rec -> twice);
        ActivityController<SimultaneousTranslateActivity> c = Robolectric.buildActivity(SimultaneousTranslateActivity.class).setup();
        View phoneButton = c.get().findViewById(R.id.cellphone_recordBt);
        long t = SystemClock.uptimeMillis();
        phoneButton.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        RecyclerView list = c.get().findViewById(R.id.recyclerView);
        try {
            // The main looper is left alone meanwhile, so both rows are made before either translation is back.
            Thread.sleep(5000);
            // Two rows show the repeated sentence was not merged into one, and each row's
            // translation must start with "[".
            waitFor(() -> list.getAdapter().getItemCount() == 2
                    && ((TextView) TestSupport.row(list, 0).findViewById(R.id.translate)).getText().toString().startsWith("[")
                    && ((TextView) TestSupport.row(list, 1).findViewById(R.id.translate)).getText().toString().startsWith("["));
        } finally {
            phoneButton.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
            c.pause().stop().destroy();
        }
    }
}
