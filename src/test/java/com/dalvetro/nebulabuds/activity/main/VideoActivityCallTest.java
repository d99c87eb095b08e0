package com.dalvetro.nebulabuds.activity.main;

import static org.junit.Assert.assertFalse;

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
        String callee = PZInfoUtils.getInstance().getInfo(Constants.User_code, "");
        TestSupport.signInByEmail("video@mail.example");
        TestSupport.speechSettings();
        Constants.IsHeadset = true; // a linked headset opens the call gate
        List<String> errors = new ArrayList<>();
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
        TestSupport.waitFor(() -> TestSupport.call(cb -> PZHttpManager.getInstance().callLogList(1, cb))
                .contains("\"receiver_id\":\"" + callee + "\""));
    }
}
