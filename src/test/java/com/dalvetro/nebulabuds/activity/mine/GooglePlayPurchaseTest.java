/*
 * Drives the Google Play purchase path against the test server. The member screen loads the VIP
 * prices from the server, and the pay screen then picks a plan and presses pay. With no connected
 * billing client nothing starts, and a fresh login shows the account still has no VIP. A consumed
 * purchase is then fed straight into the billing helper's consume callback, and the test waits for
 * the server to log the matching googlePay request. The server handle is taken after sign-in so
 * its request log can be read at the end.
 */
package com.dalvetro.nebulabuds.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.activity.GooglePayActivity;
import com.dalvetro.nebulabuds.activity.TestSupport;
import com.dalvetro.nebulabuds.tool.GooglePlay.GoogleBillHelper;
import com.dalvetro.nebulabuds.tool.GooglePlay.GoogleBillingManager;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.OwnServer;

/**
 * Google Play purchase: the server's VIP goods show their prices; without a Play store the billing client never connects, so nothing is bought;
 * a consumed purchase is reported to the server by its order id.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayPurchaseTest {
    @Test
    public void purchaseEndsUnpaid() throws Exception {
        TestSupport.signInByEmail("buyer@mail.example");
        OwnServer server = TestSupport.server();

        GoogleMemberActivity member = Robolectric.buildActivity(GoogleMemberActivity.class).setup().get();
        // Prices arrive asynchronously from the server, so the test waits for the second tile's
        // price before it reads the first tile.
        TestSupport.waitFor(() -> "$29.99".equals(((TextView) member.findViewById(R.id.VipTv2)).getText().toString()));
        assertEquals("$9.99", ((TextView) member.findViewById(R.id.VipTv1)).getText().toString());
        member.findViewById(R.id.pay_bu).performClick();
        // The activity started by the member screen's pay button is not followed; the pay screen
        // is built directly, then a discount tile, a duration and pay are clicked in that order.
        GooglePayActivity pay = Robolectric.buildActivity(GooglePayActivity.class).setup().get();
        pay.findViewById(R.id.hui_tv2).performClick();
        pay.findViewById(R.id.duration_rv3).performClick();
        pay.findViewById(R.id.pay_bu).performClick();

        // Robolectric has no Play store service to bind to, so the billing manager stays unready
        // and the pay click starts no activity.
        assertFalse(GoogleBillingManager.getInstance().isReady());
        assertNull(shadowOf(pay).getNextStartedActivity());
        // Login reloads the stored user info from the server, so the VIP flag and the remaining
        // record quota read next reflect the server's state after the unpaid attempt.
        TestSupport.call(cb -> PZHttpManager.getInstance().login(cb));
        assertEquals("0", PZInfoUtils.getInstance().getInfo(Constants.User_vip, ""));
        assertEquals("1800", PZInfoUtils.getInstance().getInfo(Constants.User_recordRest, ""));

        // The purchase JSON carries orderId GPA.1 and token token-1; the final check expects the
        // orderId, not the token, to be sent as purchase_token.
        Purchase bought = new Purchase("{\"orderId\":\"GPA.1\",\"purchaseToken\":\"token-1\"}", "signature");
        // Reports a consume with response code 0 (OK) through the pay screen's own listener, so
        // that screen's server report runs as if Play had consumed the purchase.
        GoogleBillHelper.notifyConsumeResult(pay.new GoogleBillingListenerImpl(), bought,
                BillingResult.newBuilder().setResponseCode(0).build(), "token-1");
        // The request is matched by its prefix and suffix because its earlier fields are not
        // fixed; the suffix pins coin 398 and pay_type record for the plan chosen above.
        TestSupport.waitFor(() -> server.purchaseRequests.stream().anyMatch(request -> request.startsWith("googlePay ")
                && request.endsWith(",\"purchase_token\":\"GPA.1\",\"coin\":\"398\",\"pay_type\":\"record\"}")));
    }
}
