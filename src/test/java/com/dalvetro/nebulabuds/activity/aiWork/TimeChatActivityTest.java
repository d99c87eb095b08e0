package com.dalvetro.nebulabuds.activity.aiWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Real-time voice chat: the screen asks api.example for a room of the chosen voice and language and joins it. */
@RunWith(RobolectricTestRunner.class)
public class TimeChatActivityTest {
    @Test
    public void roomIsFetchedAndJoined() throws Exception {
        String user = TestSupport.signInByEmail("realtime@example.com");
        PZInfoUtils.getInstance().saveInfo(Constants.Time_Chat_Language, "en-US");
        PZInfoUtils.getInstance().saveInfo(Constants.TimberNum, "2");
        Constants.ROOMID = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeChatActivity.class).putExtra("IntentType", "1");
        TimeChatActivity activity = Robolectric.buildActivity(TimeChatActivity.class, intent).setup().get();

        TestSupport.waitFor(() -> Constants.ROOMID != null);
        String language = PZInfoUtils.getInstance().TimeChatCode("en-US");
        assertEquals("room_" + user + "_3_" + language, Constants.ROOMID);
        assertEquals(60, activity.auto_close);
        String use = TestSupport.call(cb -> PZHttpManager.getInstance().dayUseNum(cb));
        assertEquals("1", new JSONObject(use).getJSONObject("data").getString("ai_day_num")); // the session counts as one AI use
        // The RTC stand-in reports the join as failed; the screen stays open waiting for speech.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
    }
}
