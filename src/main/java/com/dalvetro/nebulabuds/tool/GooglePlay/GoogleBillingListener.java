package com.dalvetro.nebulabuds.tool.GooglePlay;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Google Play 内购事件监听接口
 */
public interface GoogleBillingListener {
    /**
     * 支付结果返回
     */
    default void onPurchasesUpdated(BillingResult signature, List<Purchase> orders) {

    }

    /**
     * Every method has an empty default, so implementers override only the events they need.
     */
    default void onProductDetailsSus(List<ProductDetails> orders) {

    }


    /**
     * GoogleBillHelper passes the result string, the caller's signature and the purchase token
     * (or null), in that order.
     */
    default void onConsumeSus(String signature, String orders, String purchaseToken ) {

    }
    default void   onConsumeFail( ) {

    }

}
