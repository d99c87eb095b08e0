package com.dalvetro.nebulabuds.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.GooglePayActivity;
import com.dalvetro.nebulabuds.activity.JobTestSupport;
import com.dalvetro.nebulabuds.tool.GooglePlay.GoogleBillingManager;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Google Play purchase: without a Play store the billing client never connects, so nothing is bought. */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayPurchaseTest {
    @Test
    public void purchaseEndsUnpaid() {
        JobTestSupport.signIn();
        PZInfoUtils.getInstance().saveInfo(Constants.User_Email, "buyer@mail.example"); // signed in with an email

        GoogleMemberActivity member = Robolectric.buildActivity(GoogleMemberActivity.class).setup().get();
        member.findViewById(R.id.pay_bu).performClick();
        GooglePayActivity pay = Robolectric.buildActivity(GooglePayActivity.class).setup().get();
        pay.findViewById(R.id.hui_tv2).performClick();
        pay.findViewById(R.id.duration_rv3).performClick();
        pay.findViewById(R.id.pay_bu).performClick();

        assertFalse(GoogleBillingManager.getInstance().isReady());
        assertNull(shadowOf(pay).getNextStartedActivity());
        JobTestSupport.call(cb -> PZHttpManager.getInstance().login(cb));
        assertEquals("0", PZInfoUtils.getInstance().getInfo(Constants.User_vip, ""));
        assertEquals("1800", PZInfoUtils.getInstance().getInfo(Constants.User_recordRest, ""));
    }
}
