package com.dalvetro.nebulabuds.activity.mine;

import static org.junit.Assert.assertEquals;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.JobTestSupport;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** WeChat purchase: the pay button asks the server for an order, which this server refuses; nothing is bought. */
@RunWith(RobolectricTestRunner.class)
public class MemberActivityWeChatTest {
    @Test
    public void orderRequestIsRefused() throws Exception {
        JobTestSupport.signIn();
        PZInfoUtils.getInstance().saveInfo(Constants.User_Phone, "13800000000"); // signed in with a phone

        MemberActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        member.findViewById(R.id.hui_tv2).performClick();
        member.findViewById(R.id.pay_bu).performClick();

        // the same request the button sent ("398" minutes tier), answered as the screen got it
        JSONObject order = new JSONObject(JobTestSupport.call(cb -> PZHttpManager.getInstance().getWXOrder("398", "1", cb)));
        assertEquals("-1", order.getString("code"));
        JobTestSupport.call(cb -> PZHttpManager.getInstance().login(cb));
        assertEquals("0", PZInfoUtils.getInstance().getInfo(Constants.User_vip, ""));
    }
}
