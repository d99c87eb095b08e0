package com.dalvetro.nebulabuds.activity.aiWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Wake word: heard on an arm64 phone with an activated headset, it opens the voice chat within the day's quota only. */
@RunWith(RobolectricTestRunner.class)
public class WakeWordTest {
    @Test
    public void wakeWordOpensVoiceChatWithinQuota() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[]{"arm64-v8a"});
        Constants.speechSubscriptionKey = "key";
        Constants.serviceRegion = "eastasia";
        PZInfoUtils.getInstance().saveInfo(Constants.User_ifRouse, "1");
        PZInfoUtils.getInstance().saveInfo(Constants.Time_Chat_Language, "");
        PZInfoUtils.getInstance().saveInfo(Constants.ai_day_num, "4");
        PZInfoUtils.getInstance().saveInfo(Constants.ai_day_max_num, "5");
        Constants.IsHeadset = true;
        Constants.Ai_open = false;
        TestSupport.toneOnMicrophone();
        TimbreActivity activity = Robolectric.buildActivity(TimbreActivity.class).setup().get();
        activity.calleNiaInit(activity);

        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AiChatActivity.class.getName(), next.getComponent().getClassName());

        // Past the quota the wake word only tells the user to become VIP.
        PZInfoUtils.getInstance().saveInfo(Constants.ai_day_num, "5");
        activity.CalleNiaStopSync();
        activity.calleNiaInit(activity);
        String vip = activity.getString(R.string.become_VIP_get_more);
        TestSupport.waitFor(() -> vip.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.CalleNiaStopSync();
    }
}
