/*
 * Two tests tap VideoActivity's dial button after an email sign-in and the speech settings. The
 * first test dials a real user code. It checks that the call engine observer recorded an error and
 * that the server's call log names that code as receiver. The second test swaps the two stored
 * languages, leaves the code field empty and checks the share link inside the chooser intent.
 * Constants.IsHeadset is a static flag set by each test, so the After method clears it for the
 * tests that follow.
 */
package com.dalvetro.nebulabuds.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallEngine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallObserver;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Translated call: dialling another user's code reaches the call stand-in's error and the call log is on the server. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityCallTest {
    @After
    public void unlink() {
        Constants.IsHeadset = false;
    }

    @Test
    public void dialReachesCallServiceAndLogsCall() throws Exception {
        TestSupport.signInByEmail("callee@mail.example");
        // The code is read before the second sign-in replaces the stored user code.
        String callee = PZInfoUtils.getInstance().getInfo(Constants.User_code, "");
        TestSupport.signInByEmail("video@mail.example");
        TestSupport.speechSettings();
        Constants.IsHeadset = true; // a linked headset opens the call gate
        List<String> errors = new ArrayList<>();
        // The observer is added before the tap, because the check right after the click expects
        // the error to be recorded already.
        TUICallEngine.createInstance(RuntimeEnvironment.getApplication()).addObserver(new TUICallObserver() {
            @Override
            public void onError(int code, String msg) {
                errors.add(msg);
            }
        });
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.EdCall)).setText(callee);
        activity.findViewById(R.id.fragment_char_ai_button).performClick();

        assertFalse(errors.isEmpty());
        // The call log is written through the server, so the test polls the first page of the log
        // until the receiver id appears.
        TestSupport.waitFor(() -> TestSupport.call(cb -> PZHttpManager.getInstance().callLogList(1, cb))
                .contains("\"receiver_id\":\"" + callee + "\""));
    }

    @Test
    public void swappedLanguagesAreInTheSharedLink() throws Exception {
        TestSupport.signInByEmail("swap@mail.example");
        TestSupport.speechSettings();
        Constants.IsHeadset = true;
        PZInfoUtils.getInstance().saveInfo(Constants.Store_left_Language, "zh-CN");
        PZInfoUtils.getInstance().saveInfo(Constants.Store_right_Language, "en-US");
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
        activity.findViewById(R.id.exchange_item).performClick();
        activity.findViewById(R.id.fragment_char_ai_button).performClick(); // no id typed: the link is shared

        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        PZInfoUtils info = PZInfoUtils.getInstance();
        // Left was zh-CN and right was en-US, so after the swap call carries the code for en-US
        // and pick carries the one for zh-CN. This order shows that the exchange reached the link.
        assertEquals("https://chat.example/v2/#/home?cid=" + info.getInfo(Constants.User_code, "") + "&pid=" + info.getInfo(Constants.User_ID, "")
                + "&call=" + info.TxVideoTranslateCode("en-US") + "&pick=" + info.TxVideoTranslateCode("zh-CN") + "&type=1", link);
    }
}
