/*
 * Checks the WeChat pay path: after sign-in, a tier tile and a duration tile are clicked on the
 * member screen before pay, and the test waits for the server to log a getWXOrder request carrying
 * that choice. A fresh login then shows the VIP flag still at 0, since the server refuses the
 * order.
 */
package com.dalvetro.nebulabuds.activity.mine;

import static org.junit.Assert.assertEquals;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.OwnServer;

/** WeChat purchase: the pay button sends the chosen order to the server, which refuses it; nothing is bought. */
@RunWith(RobolectricTestRunner.class)
public class MemberActivityWeChatTest {
    @Test
    public void orderRequestIsRefused() throws Exception {
        TestSupport.signInByEmail("wechat@mail.example");
        OwnServer server = TestSupport.server();

        MemberActivity member = Robolectric.buildActivity(MemberActivity.class).setup().get();
        member.findViewById(R.id.hui_tv2).performClick();
        member.findViewById(R.id.duration_rv2).performClick();
        member.findViewById(R.id.pay_bu).performClick();

        // The request is matched by its tail, where coin 198 and pay_type 1 come from the tiles
        // clicked above; the rest of the body is not fixed.
        TestSupport.waitFor(() -> server.purchaseRequests.stream().anyMatch(request -> request.startsWith("getWXOrder ")
                && request.endsWith(",\"coin\":\"198\",\"pay_type\":\"1\"}")));
        // Login refreshes the stored user info from the server before the VIP flag is read.
        TestSupport.call(cb -> PZHttpManager.getInstance().login(cb));
        assertEquals("0", PZInfoUtils.getInstance().getInfo(Constants.User_vip, ""));
    }
}
