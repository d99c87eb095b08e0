/*
 * Sells VIP memberships and "record" packages through Google Play billing. Two tabs set payType to
 * "0" or "1" and show the matching panel, and tier tiles set coin to "98", "198" or "398". The pay
 * button sends users with no stored Google, X or email id to a login screen. Otherwise it maps
 * payType and coin to a product id and starts a billing chain on the one
 * GoogleBillingListenerImpl. That chain queries product details, opens the purchase flow, consumes
 * each purchase, reports the token to the server, refreshes login and posts Event "3". The billing
 * client is created in onCreate and its connection ended in onDestroy.
 */
package com.dalvetro.nebulabuds.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.GooglePlay.GoogleBillHelper;
import com.dalvetro.nebulabuds.tool.GooglePlay.GoogleBillingListener;
import com.dalvetro.nebulabuds.tool.GooglePlay.GoogleBillingManager;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpCallBack;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.PZHttpManager;
import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;
import com.dalvetro.nebulabuds.tool.constants.Event;

import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class GooglePayActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout pay_rv1;
    private RelativeLayout pay_rv2;
    private RelativeLayout duration_rv1;
    private RelativeLayout duration_rv2;
    private RelativeLayout duration_rv3;
    private TextView hui_tv1;
    private TextView hui_tv2;
    private TextView vip_itme3_tv;
    private TextView vip_priv;
    private RelativeLayout duration_vip_rv;
    private RelativeLayout member_vip_rv;
    /**
     * Static accessor used by the inner listener to reach billProxy through
     * GooglePayActivity.this.
     */
    public static GoogleBillHelper getBillProxy(GooglePayActivity googlePayActivity) {
        return googlePayActivity.billProxy;
    }

    /**
     * One helper and one listener exist per activity; the same listener is handed to each billing
     * step so every callback comes back to GoogleBillingListenerImpl.
     */
    private final GoogleBillHelper billProxy = new GoogleBillHelper();
    private  final GoogleBillingListenerImpl billingListenerImpl = new GoogleBillingListenerImpl();
    /**
     * payType "0" means the VIP panel and "1" the duration panel. coin names the chosen tier and
     * starts at "98", the first tier in both panels.
     */
    String payType="0";
    String coin="98";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_pay);
        pay_rv1 = findViewById(R.id.pay_rv1);
        pay_rv2 = findViewById(R.id.pay_rv2);
        hui_tv1 = findViewById(R.id.hui_tv1);
        hui_tv2 = findViewById(R.id.hui_tv2);
        ImageView iv_back = findViewById(R.id.iv_back);
        TextView pay_bu = findViewById(R.id.pay_bu);
        vip_itme3_tv = findViewById(R.id.vip_itme3_tv);
        duration_vip_rv = findViewById(R.id.duration_vip_rv);
        member_vip_rv = findViewById(R.id.member_vip_rv);
        duration_rv1 = findViewById(R.id.duration_rv1);
        duration_rv2 = findViewById(R.id.duration_rv2);
        duration_rv3 = findViewById(R.id.duration_rv3);
        vip_priv = findViewById(R.id.vip_priv);
        // vip_priv is shown only for "zh-CN"; the empty default also hides it. Its clicks reach
        // onClick but match no case, so they end in default.
        if (!PZInfoUtils.getInstance().getInfo(Constants.Language, "").equals("zh-CN")) {
            vip_priv.setVisibility(View.GONE);
        }
        pay_bu.setOnClickListener(this);
        pay_rv1.setOnClickListener(this);
        pay_rv2.setOnClickListener(this);
        hui_tv1.setOnClickListener(this);
        hui_tv2.setOnClickListener(this);
        duration_rv1.setOnClickListener(this);
        duration_rv2.setOnClickListener(this);
        duration_rv3.setOnClickListener(this);
        vip_priv.setOnClickListener(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The client is created before any product query; the pay button depends on it.
        GoogleBillingManager.getInstance().createClient(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The billing connection is closed after super.onDestroy runs, so purchase callbacks stop
        // once the screen is gone.
        GoogleBillingManager.getInstance().endConn();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_rv1:

                pay_rv1.setBackgroundResource(R.drawable.vip_jg_bg);
                pay_rv2.setBackgroundResource(R.drawable.vip_jg_bg2);
                vip_itme3_tv.setText(getString(R.string.vip_title3_tv));
                coin="98";
                break;
            case R.id.pay_rv2:
                pay_rv2.setBackgroundResource(R.drawable.vip_jg_bg);
                pay_rv1.setBackgroundResource(R.drawable.vip_jg_bg2);
                vip_itme3_tv.setText(getString(R.string.vip_title4_tv));
                coin="198";
                break;
            // Tab selection shows one panel and hides the other but leaves coin unchanged, keeping
            // the last tier picked in either panel.
            case R.id.hui_tv1:
                hui_tv1.setBackgroundResource(0);
                hui_tv2.setBackgroundResource(R.drawable.vip_item4);
                hui_tv1.setTextColor(Color.parseColor("#FBFB13"));
                hui_tv2.setTextColor(Color.parseColor("#98A5BD"));
                member_vip_rv.setVisibility(View.VISIBLE);
                duration_vip_rv.setVisibility(View.GONE);
                payType = "0";
                break;
            case R.id.hui_tv2:
                hui_tv2.setBackgroundResource(0);
                hui_tv1.setBackgroundResource(R.drawable.vip_item4);
                hui_tv2.setTextColor(Color.parseColor("#FBFB13"));
                hui_tv1.setTextColor(Color.parseColor("#98A5BD"));
                member_vip_rv.setVisibility(View.GONE);
                duration_vip_rv.setVisibility(View.VISIBLE);
                payType = "1";
                break;
            case R.id.duration_rv1:
                duration_rv1.setBackgroundResource(R.drawable.vip_jg_bg);
                duration_rv2.setBackgroundResource(R.drawable.vip_jg_bg2);
                duration_rv3.setBackgroundResource(R.drawable.vip_jg_bg2);
                coin = "98";
                break;
            case R.id.duration_rv2:
                duration_rv1.setBackgroundResource(R.drawable.vip_jg_bg2);
                duration_rv2.setBackgroundResource(R.drawable.vip_jg_bg);
                duration_rv3.setBackgroundResource(R.drawable.vip_jg_bg2);
                coin = "198";
                break;
            case R.id.duration_rv3:
                duration_rv1.setBackgroundResource(R.drawable.vip_jg_bg2);
                duration_rv2.setBackgroundResource(R.drawable.vip_jg_bg2);
                duration_rv3.setBackgroundResource(R.drawable.vip_jg_bg);
                coin = "398";
                break;
            case R.id.pay_bu:
                String googleID = PZInfoUtils.getInstance().getInfo(Constants.User_Google, "");
                String XID = PZInfoUtils.getInstance().getInfo(Constants.User_x, "");
                String EmailID = PZInfoUtils.getInstance().getInfo(Constants.User_Email, "");
                // The user counts as signed out only when all three stored ids are empty. The
                // "China" build goes to PhoneActivity and others go to GoogleLogin, both with
                // model "3".
                if (googleID.isEmpty() && XID.isEmpty() && EmailID.isEmpty()) {
                    Intent intent1;
                    if (Constants.versions.equals("China")) {
                        intent1 = new Intent(GooglePayActivity.this, PhoneActivity.class);
                    }
                    else {
                        intent1 = new Intent(GooglePayActivity.this, GoogleLogin.class);
                    }

                    intent1.putExtra("model", "3");
                    startActivity(intent1);
                }
                else {
                    if (coin.isEmpty()) {
                        return;
                    }
                    String id = "";
                    // Mapping: payType "0" with "98" gives seasonvip and with "198" gives yearvip;
                    // payType "1" with "98", "198" or "398" gives 300m, 720m or 1800m.
                    if (payType.equals("0")) { //VIP产品
                        if (coin.equals("98")) {//季度VIP
                            id = "com.dalvetro.nebulabuds.seasonvip";
                        } else if (coin.equals("198")) {
                            id = "com.dalvetro.nebulabuds.yearvip";  //年度VIP

                        }
                    } else {
                        if (coin.equals("98")) {
                            id = "com.dalvetro.nebulabuds.300m";
                        } else if (coin.equals("198")) {
                            id = "com.dalvetro.nebulabuds.720m";

                        } else if (coin.equals("398")) {
                            id = "com.dalvetro.nebulabuds.1800m";
                        }
                    }
                    onClickGooglePlay(id);
                }
            // The pay case has no break and falls into default, which only breaks.
            default:
                break;
        }
    }
    public void onClickGooglePlay(String productId) {
        // Queries a single product of type "inapp"; the result arrives in onProductDetailsSus.
        billProxy.onQuerySkuDetailsAsync(billingListenerImpl, "inapp", productId);
    }

    public class GoogleBillingListenerImpl implements GoogleBillingListener {
        @Override
        public void onProductDetailsSus(List<ProductDetails> productDetailsList) {
            GoogleBillingListener.super.onProductDetailsSus(productDetailsList);
            // Only the first product details entry is used to open the purchase flow, and an empty
            // or null list does nothing.
            if (productDetailsList != null && productDetailsList.size() > 0) {
                getBillProxy(GooglePayActivity.this).onOpenGooglePlay(GoogleBillingListenerImpl.this, GooglePayActivity.this, productDetailsList.get(0));

            }
        }
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            GoogleBillingListener.super.onPurchasesUpdated(billingResult, purchases);

            // Every purchase in the update is consumed; each successful consume leads to
            // onConsumeSus.
            if (purchases != null && !purchases.isEmpty()) {
                for (Purchase purchase : purchases) {
                    getBillProxy(GooglePayActivity.this).onConsumeAsync(GoogleBillingListenerImpl.this, purchase);
                }
            }
        }
        @Override
        public void onConsumeSus(String productId, String orderId, String purchaseToken) {
            GoogleBillingListener.super.onConsumeSus(productId, orderId, purchaseToken);
            // coin and payType are read when the consume finishes, not when the pay button was
            // pressed, so the server gets the selection current at that moment.
            String dianshu = coin;
            String type = "";
            if (payType.equals("0")) {//vip
                type = "vip";
            } else {
                type = "record";

            }
            // A server failure is ignored with no message. On success, login() refreshes the
            // account and Event "3" is posted, the same event EmailActivity posts after signing
            // in.
            PZHttpManager.getInstance().googlePay(purchaseToken, dianshu, type, new PZHttpCallBack() {
                @Override
                public void fail(String message) {

                }

                @Override
                public void success(String message) {
                    PZHttpManager.getInstance().login( new PZHttpCallBack() {
                        @Override
                        public void fail(String message) {

                        }

                        @Override
                        public void success(String message) {
                            EventBus.getDefault().post(new Event("3"));
                        }
                    });
                }
            });

        }

        @Override
        public void onConsumeFail() {
            GoogleBillingListener.super.onConsumeFail();
            // A failed consume shows a fixed toast and sends nothing to the server.
            ToastUtil.showShortToast("支付失败,请重新支付");
        }

    }
}
