package com.dalvetro.nebulabuds.tool.GooglePlay;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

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
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for(String id:productIds){
            // build() throws for a missing id or type, and a product type of "first_party" always
            // throws here, on the first id.
            QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id)
                    .setProductType(productType)
                    .build();
            products.add(product);
        }
        // setProductList throws on an empty list and when the products (play pass subscriptions
        // aside) do not share one product type.
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build();
        billingClient.queryProductDetailsAsync(
                params,
                (billingResult, productDetailsList) -> notifyProductDetailsResult(listener, billingResult, new ArrayList(productDetailsList)));

    }




    /**
     * A null productDetails returns silently, and the listener is neither called nor registered.
     */
    public void onOpenGooglePlay(GoogleBillingListener listener, Activity activity, ProductDetails productDetails) {
        if(productDetails==null){
            return;
        }
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        // setProductDetails copies the one-time offer token when the product has one; build()
        // requires an offer token for subscriptions.
        BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build();
        productDetailsParamsList .add(productDetailsParams);

        // build() throws when no product details are given.
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();
        BillingClient  billingClient=GoogleBillingManager.getInstance().getBillingClient();
        BillingResult billingResult =  billingClient.launchBillingFlow(activity, params);
        // The listener is registered only when the launch result's code is 0, after the call
        // returns. It replaces any earlier listener, so later purchase updates go to the most
        // recent successful launch.
        if(billingResult.getResponseCode()==0){
            GoogleBillingManager.getInstance().setBillingListener(listener);

        }

    }

    public static void notifyConsumeResult(GoogleBillingListener listener, Purchase purchase,
                                           BillingResult result, String signature) {
        handleConsumeResult(listener, purchase, result, signature);
    }

    private static void handleConsumeResult(GoogleBillingListener listener,
                                            Purchase purchase, BillingResult result, String signature) {
        // With a null listener, nothing happens on either branch.
        if (result.getResponseCode() == 0) {
            if (listener != null) {
                // The first argument is the result's string form and the second is the caller's
                // signature. An absent orderId reaches the listener as null, not "".
                String signature_json=result.toString();
                String signature_key=purchase.getOrderId();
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
        TextUtils.isEmpty(purchase.getOrderId());
        // Prefers the "token" key and falls back to "purchaseToken". org.json returns "" when both
        // are missing.
        String oldPurchaseToken = purchase.getPurchaseToken();
        if (oldPurchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        } else {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(oldPurchaseToken).build();
            billingClient.consumeAsync(
                    consumeParams,
                    (billingResult, purchaseToken) -> notifyConsumeResult(listener, purchase, billingResult, purchaseToken));

        }


    }


    public static void notifyProductDetailsResult(GoogleBillingListener listener, BillingResult result, ArrayList parameter) {
        handleProductDetailsResult(listener, result, parameter);
    }

    private static void handleProductDetailsResult(GoogleBillingListener listener,
                                                   BillingResult result, List<ProductDetails> productDetails) {
        // Only a result whose code is 0 reaches the listener. Other outcomes get no callback at all.
        if (result.getResponseCode() == 0) {
            if (listener != null) {
                listener.onProductDetailsSus(productDetails);
            }
        }
    }
}
