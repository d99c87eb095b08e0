/*
 * Drives TimbreActivity's wake-word listener and checks where a detection leads. The first test
 * starts listening twice on one screen: once with a use left in the daily AI quota, expecting
 * AiChatActivity, and once at the quota, expecting only a VIP toast. The second test picks a voice
 * on TimbreActivity, then lets ChatAiActivity resume and expects the wake word there to open
 * AiChatActivity. Each test ends with CalleNiaStopSync, so the listener is stopped before the test
 * returns.
 */
package com.dalvetro.nebulabuds.activity.aiWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Build;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Wake word: heard on an arm64 phone with an activated headset, it opens the voice chat within the day's quota only. */
@RunWith(RobolectricTestRunner.class)
public class WakeWordTest {
    @Test
    public void wakeWordOpensVoiceChatWithinQuota() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Overwriting Build.SUPPORTED_ABIS makes the emulated phone report an arm64 build, the
        // device kind the wake word is meant for.
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[]{"arm64-v8a"});
        Constants.speechSubscriptionKey = "key";
        Constants.serviceRegion = "eastasia";
        PZInfoUtils.getInstance().saveInfo(Constants.User_ifRouse, "1");
        PZInfoUtils.getInstance().saveInfo(Constants.Time_Chat_Language, "");
        // Four of five uses are spent, so exactly one remains and this detection falls within the
        // quota.
        PZInfoUtils.getInstance().saveInfo(Constants.ai_day_num, "4");
        PZInfoUtils.getInstance().saveInfo(Constants.ai_day_max_num, "5");
        Constants.IsHeadset = true;
        Constants.Ai_open = false;
        TestSupport.toneOnMicrophone();
        TimbreActivity activity = Robolectric.buildActivity(TimbreActivity.class).setup().get();
        activity.calleNiaInit(activity);

        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns, so the later assertNull sees only
        // activities started after this point.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AiChatActivity.class.getName(), next.getComponent().getClassName());

        // Past the quota the wake word only tells the user to become VIP.
        PZInfoUtils.getInstance().saveInfo(Constants.ai_day_num, "5");
        // The running listener is stopped synchronously before calleNiaInit starts a new one, so
        // the two runs do not overlap.
        activity.CalleNiaStopSync();
        activity.calleNiaInit(activity);
        String vip = activity.getString(R.string.become_VIP_get_more);
        TestSupport.waitFor(() -> vip.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.CalleNiaStopSync();
    }

    /** A voice chosen in TimbreActivity keeps the wake word: its keyword model loads and hearing it opens the voice chat. */
    @Test
    public void chosenVoiceKeepsWakeWord() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[]{"arm64-v8a"});
        Constants.speechSubscriptionKey = "key";
        Constants.serviceRegion = "westeurope";
        PZInfoUtils.getInstance().saveInfo(Constants.User_ifRouse, "1");
        PZInfoUtils.getInstance().saveInfo(Constants.ai_day_num, "0");
        PZInfoUtils.getInstance().saveInfo(Constants.ai_day_max_num, "5");
        Constants.IsHeadset = true;
        Constants.Ai_open = false;
        TestSupport.toneOnMicrophone();
        // MediaInfo(1000, 0) gives every source a 1000 ms duration and no preparation delay, so
        // the player can prepare the sample at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0)); // the voice's sample
        // The voice screen is opened from the AI chat, which is shown again when it closes.
        ActivityController<ChatAiActivity> chat = Robolectric.buildActivity(ChatAiActivity.class).setup().pause();
        TimbreActivity activity = Robolectric.buildActivity(TimbreActivity.class).setup().get();
        // Clicks the head image in the adapter row at index 2; the saved voice number asserted
        // below is "2".
        TestSupport.row(activity.findViewById(R.id.timbre_head_rv), 2).findViewById(R.id.head_iv).performClick();
        activity.findViewById(R.id.timber_butt).performClick();
        assertTrue(activity.isFinishing());
        // Resuming the chat gives it the chance to start listening again. The AiChatActivity start
        // below is read from the chat's shadow, not from the voice screen's.
        chat.resume();

        assertEquals("2", PZInfoUtils.getInstance().getInfo(Constants.TimberNum, ""));
        TestSupport.waitFor(() -> shadowOf(chat.get()).peekNextStartedActivity() != null);
        assertEquals(AiChatActivity.class.getName(), shadowOf(chat.get()).getNextStartedActivity().getComponent().getClassName());
        chat.get().CalleNiaStopSync();
    }
}
