package com.dalvetro.nebulabuds.tool.GooglePlay;

import android.app.Activity;
import android.text.TextUtils;

import androidx.camera.camera2.interop.e;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.h;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.n0_2;
import com.android.billingclient.api.q_2;
import com.android.billingclient.api.r_2;
import com.google.android.gms.internal.play_billing.zzbe;
import com.google.android.gms.internal.play_billing.zzco;
import com.jieli.bluetooth.impl.rcsp.d;
import com.ss.android.ttvecamera.s_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

import builders.FilePath;

public class GoogleBillHelper {
    public static final String TAG = "GoogleBillHelper";


    /**
     * Returns without calling the listener when no ids are given or the client is not ready, so
     * the caller gets no result in those cases.
     */
    public void onQuerySkuDetailsAsync(GoogleBillingListener  listener, String productType, String... productIds) {
        if(productIds==null||productIds.length==0){
            return;
        }
        // This may be null until createClient has run. The ready check below returns before it is
        // used.
        BillingClient billingClient = GoogleBillingManager.getInstance().getBillingClient();
        if(!GoogleBillingManager.getInstance().isReady()){
            return ;
        }
        List<r_2> products = new ArrayList<>();
        for(String id:productIds){
            q_2 productBuilder = new q_2(0);
            productBuilder.b = id;
            productBuilder.c = productType;
            // A product type of "first_party" always throws here, on the first id.
            if ("first_party".equals(productType)) {
                throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
            }
            if (productBuilder.b == null) {
                throw new IllegalArgumentException("Product id must be provided.");
            }
            if (productBuilder.c == null) {
                throw new IllegalArgumentException("Product type must be provided.");
            }
            r_2 product = new r_2(productBuilder);
            products.add(product);
        }
        org.bouncycastle.jcajce.util.a_2 paramsBuilder = new org.bouncycastle.jcajce.util.a_2();
        if (products.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        // All products except play pass subscriptions must share one product type
        HashSet productTypes = new HashSet<>();
        for (r_2 product : products) {
            if (!"play_pass_subs".equals(product.b)) {
                productTypes.add(product.b);
            }
        }
        if (productTypes.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        paramsBuilder.a = zzco.zzk(products);
        if (paramsBuilder.a == null) {
            throw new IllegalArgumentException("Product list must be set to a non empty list.");
        }
        org.chromium.a_2 params = new org.chromium.a_2(paramsBuilder);
        billingClient.e(
                params,
                new d(listener,8));

    }




    /**
     * A null productDetails returns silently, and the listener is neither called nor registered.
     */
    public void onOpenGooglePlay(GoogleBillingListener listener, Activity activity, ProductDetails productDetails) {
        if(productDetails==null){
            return;
        }
        List<h> productDetailsParamsList = new ArrayList<>();
        FilePath filePath=new FilePath(1,false);
        filePath.productDetails=productDetails;
        // The offer token is copied only when productDetails.a() and its token are non-null.
        // Otherwise filePath keeps whatever the FilePath constructor set.
        if(productDetails.a() !=null){
            productDetails.a().getClass();
            String  offerToken=productDetails.a().a;
            if(offerToken!=null){
                filePath.offerToken=offerToken;
            }
        }
        zzbe.zzc((ProductDetails) filePath.productDetails,
                "ProductDetails is required for constructing ProductDetailsParams.");
        // A non-null h makes the offer token a required value for the check below.
        if (((ProductDetails) filePath.productDetails).h != null) {
            zzbe.zzc((String) filePath.offerToken,
                    "offerToken is required for constructing ProductDetailsParams for subscriptions.");
        }
        h productDetailsParams=new h(filePath);
        productDetailsParamsList .add(productDetailsParams);

        ArrayList productList = new ArrayList(productDetailsParamsList );
        boolean checkList=productList .isEmpty();
        if (checkList) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        } else {
            productList .forEach(
                    new n0_2());
        }

        // optString gives "" when the key is missing, and that feeds the isEmpty test further
        // down.
        String packageName = ((h) productList.get(0)).a.b.optString("packageName");
        int idRemovalParam = (TextUtils.isEmpty((CharSequence)null) && TextUtils.isEmpty((CharSequence)null)) ? 0 : 1;
        boolean empty_oldOriginalTransactionId = TextUtils.isEmpty((CharSequence)null);
        if (idRemovalParam != 0 && !empty_oldOriginalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        } else {
            i_2 params = new i_2();
            params.a = !checkList && !packageName.isEmpty();
            params.b_3 = new s_2();
            params.d_3 = new ArrayList();
            params.c_4 = zzco.zzk(productList);
            BillingClient  billingClient=GoogleBillingManager.getInstance().getBillingClient();
            BillingResult billingResult =  billingClient.d(activity, params);
            // The listener is registered only when the launch result's a is 0, after the call
            // returns. It replaces any earlier listener, so later purchase updates go to the most
            // recent successful launch.
            if(billingResult.a==0){
                GoogleBillingManager.getInstance().setBillingListener(listener);

            }
        }

    }

    public static void notifyConsumeResult(GoogleBillingListener listener, Purchase purchase,
                                           BillingResult result, String signature) {
        handleConsumeResult(listener, purchase, result, signature);
    }

    private static void handleConsumeResult(GoogleBillingListener listener,
                                            Purchase purchase, BillingResult result, String signature) {
        // With a null listener, nothing happens on either branch.
        if (result.a == 0) {
            if (listener != null) {
                // The first argument is the result's string form and the second is the caller's
                // signature. An absent orderId reaches the listener as null, not "".
                String signature_json=result.toString();
                String signature_key=purchase.c.optString("orderId");
                listener.onConsumeSus(signature_json, signature,TextUtils.isEmpty(signature_key)
                        ? null
                        : signature_key);
            }
        } else if (listener != null) {
            listener.onConsumeFail();
        }
    }


    public void onConsumeAsync(GoogleBillingListener listener, Purchase purchase ) {
        BillingClient billingClient = GoogleBillingManager.getInstance().getBillingClient();
        // When the client is not ready this returns silently: no consume starts and the listener
        // hears nothing.
        if(!GoogleBillingManager.getInstance().isReady()){
            return ;
        }
        TextUtils.isEmpty(purchase.c.optString("orderId"));
        JSONObject jsonObject=purchase.c;
        // Prefers the "token" key and falls back to "purchaseToken". org.json returns "" when both
        // are missing.
        String oldPurchaseToken = jsonObject.optString("token", jsonObject.optString("purchaseToken"));
        if (oldPurchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        } else {
            l_2 consumeParams = new l_2();
            consumeParams.a = oldPurchaseToken;
            e callback=new e(19,listener,purchase);
            billingClient.a(
                    callback,
                    consumeParams);

        }


    }


    public static void notifyProductDetailsResult(GoogleBillingListener listener, BillingResult result, ArrayList parameter) {
        handleProductDetailsResult(listener, result, parameter);
    }

    private static void handleProductDetailsResult(GoogleBillingListener listener,
                                                   BillingResult result, List<ProductDetails> productDetails) {
        // Only a result whose a is 0 reaches the listener. Other outcomes get no callback at all.
        if (result.a == 0) {
            if (listener != null) {
                listener.onProductDetailsSus(productDetails);
            }
        }
    }
}
