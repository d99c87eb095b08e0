/*
 * Two tests. The first prepares a signed-in user with a 600-second balance, speech settings and a
 * tone on the microphone, and drives AcrossBilingSimultaneousActivity only through the A6 start
 * and end events on EventBus. It waits for a row with recognized words and a "["-prefixed
 * translation, then for the balance to change. The second test uses BilAudioPlayer alone: it
 * replaces the player's private queue with a list whose isEmpty holds the player's thread, so a
 * second clip is added exactly while the player checks for more.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.AcrossApp;

import static com.dalvetro.nebulabuds.activity.TestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.tool.Audio.BilAudioPlayer;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.constants.BilAudio;
import com.dalvetro.nebulabuds.tool.constants.CommonEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
        // Recording is started by this event alone; no view is tapped.
        EventBus.getDefault().post(new CommonEvent("A6_BILING_START_RECORD"));
        try {
            // A row passes once it has non-empty words and a translation beginning with "[".
            waitFor(() -> AcrossBilingSimultaneousActivity.getSpeechAdapter(activity).getSentenceList().stream().anyMatch(b -> b.getWord() != null
                    && !b.getWord().isEmpty() && b.getTranslate() != null && b.getTranslate().startsWith("[")));
        } finally {
            EventBus.getDefault().post(new CommonEvent("A6_BILING_END_RECORD"));
            c.pause().stop().destroy();
        }
        // The used time is reported and the rest the server gives is kept.
        waitFor(() -> !"600".equals(PZInfoUtils.getInstance().getInfo(Constants.User_recordRest, "")));
    }

    /** A spoken translation that arrives just as the one before it ends is played too. */
    @Test
    public void translationArrivingAsThePreviousEndsIsPlayed() throws Exception {
        // The test thread is saved so that isEmpty can tell the player's own checks apart from
        // calls made by the test.
        Thread test = Thread.currentThread();
        CountDownLatch atEnd = new CountDownLatch(1);
        CountDownLatch added = new CountDownLatch(1);
        Set<Integer> played = ConcurrentHashMap.newKeySet();
        BilAudioPlayer player = new BilAudioPlayer(null);
        // Only status "1" reports are counted. Their indexes are collected from the player's
        // thread, which is why the set is concurrent.
        player.setOnAudioPlayListener((status, index, audio) -> {
            if ("1".equals(status)) played.add(index);
        });
        // When the first translation has played, the player looks for the next one; the second
        // arrives right at that moment.
        Field queue = BilAudioPlayer.class.getDeclaredField("audioQueue");
        queue.setAccessible(true);
        // The subclass opens the race window. On the first isEmpty call from a thread other than
        // the test's, it signals atEnd and waits up to 500 ms for the second clip. Later calls
        // pass straight through because atEnd is already zero.
        queue.set(player, new LinkedList<BilAudio>() {
            @Override
            public boolean isEmpty() {
                // Emptiness is sampled before the pause, so the player sees an empty queue even
                // though the second clip arrives during the wait.
                boolean empty = super.isEmpty();
                if (Thread.currentThread() != test && atEnd.getCount() > 0) {
                    atEnd.countDown();
                    try {
                        // The 500 ms bound keeps the player thread from hanging if added is never
                        // counted down.
                        added.await(500, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException ignored) {
                    }
                }
                return empty;
            }
        });
        // Four zero bytes are enough audio for index 1; the test only needs the player to move
        // past it.
        player.addAudioData(new byte[4], "1", 1);
        // atEnd reaches zero only once a thread other than the test's has checked whether the
        // queue is empty.
        assertTrue(atEnd.await(5, TimeUnit.SECONDS));
        // This clip is added while the player thread is held inside isEmpty, after that call has
        // already read an empty queue.
        player.addAudioData(new byte[4], "2", 2);
        added.countDown();
        // Passing means index 2 was still played, even though the player had just found the queue
        // empty.
        waitFor(() -> played.contains(2));
        player.releaseMediaPlayer();
    }
}
