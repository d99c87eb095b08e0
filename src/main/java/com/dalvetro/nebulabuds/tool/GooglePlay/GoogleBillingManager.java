/*
 * Holds one process-wide BillingClient and the listener that purchase updates are forwarded to.
 * createClient must run first: it builds the client from the application context with pending
 * one-time purchases enabled and installs a PurchasesUpdatedListener that hands updates to
 * whichever listener setBillingListener last stored. It then starts the connection. Until
 * createClient runs, getBillingClient returns null and isReady returns false, which
 * GoogleBillHelper checks before querying or consuming. endConn closes the connection but leaves
 * the client object in place.
 */
package com.dalvetro.nebulabuds.tool.GooglePlay;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public class GoogleBillingManager {
    private static GoogleBillingManager instance;

    private BillingClient billingClient;
    private GoogleBillingListener billingListener;


    private GoogleBillingManager() {

    }


    /**
     * Called from the listener in createClient, so it reads the current listener when each update
     * arrives, not the one set when the client was built.
     */
    public static GoogleBillingListener getBillingListener(GoogleBillingManager billingManager) {
        return billingManager.billingListener;
    }

    /**
     * The instance is created on first use, and the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static GoogleBillingManager getInstance() {
        if (instance == null) {
            synchronized (GoogleBillingManager.class) {
                if (instance == null) {
                    instance = new GoogleBillingManager();
                }
            }
        }
        return instance;
    }

    public boolean isReady() {
        // False before createClient has built a client, and also while a built client is not yet
        // connected or has been disconnected.
        return billingClient != null && billingClient.isReady();
    }

    public void setBillingListener(GoogleBillingListener billingListener) {
        this.billingListener = billingListener;
    }

    private void startConn() {
        // Skips a second connection when one is already up. This method is called only from
        // createClient after billingClient is assigned, so it is not null here.
        if(isReady()){
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    public void createClient(Context context) {
        if(context==null){
            return;
        }
        // The application context is used so the long-lived client holds no reference to an
        // Activity or other short-lived context that is passed in.
        Context appContext = context.getApplicationContext();

        PendingPurchasesParams pendingPurchasesParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build();

        BillingClient.Builder builder = BillingClient.newBuilder(appContext);
        builder.enablePendingPurchases(pendingPurchasesParams);
        builder.setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
                // Updates are dropped when no listener is set or the purchase list is null, so
                // results that arrive without a list never reach the listener.
                if (getBillingListener(GoogleBillingManager.this) != null && list != null)
                    getBillingListener(GoogleBillingManager.this).onPurchasesUpdated(billingResult, list);
            }
        });

        // build() checks the context, the listener and the pending-purchases setting.
        billingClient = builder.build();
        // Connecting is asynchronous, so isReady can still be false right after createClient
        // returns.
        startConn();
    }


    public BillingClient getBillingClient() {
        return billingClient;
    }


    public void endConn() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }
}
