/*
 * Sells the one product named by the product_id string through Play Billing. As a lifecycle
 * observer it builds a client and connects on the owner's ON_CREATE and disconnects on ON_DESTROY.
 * purchase() looks up the product and launches the store's flow. The store then reports through
 * onPurchasesUpdated, which acknowledges new purchases and calls the listener. Failures at any
 * step go to the listener's onError, so a listener must be set before a purchase starts.
 */
package com.belbelio.edu.englistening.billing;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.belbelio.edu.englistening.R;
import com.belbelio.edu.englistening.listener.CallbackListener;

import java.util.Collections;
import java.util.List;

/**
 * Buys the app's one in-app product through Play Billing, connected while its owner lives
 */
public class InAppBillingManager implements LifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * One shared manager; the first caller's context decides which application context it holds.
     */
    private static InAppBillingManager instance;

    /**
     * The application context, so the long-lived singleton keeps no activity alive.
     */
    private final Context context;

    private BillingClient billingClient;

    /**
     * Used without a null check in purchase and onPurchasesUpdated.
     */
    private CallbackListener.BillingCallbackListener callbackListener;

    private InAppBillingManager(Context context) {
        this.context = context;
    }

    public static synchronized InAppBillingManager getInstance(Context context) {
        if (instance == null) {
            instance = new InAppBillingManager(context.getApplicationContext());
        }
        return instance;
    }

    public void setCallbackListener(CallbackListener.BillingCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void connect() {
        // Each ON_CREATE builds a fresh client; Play Billing's builder requires pending purchases
        // to be enabled.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void end() {
        if (billingClient != null) billingClient.endConnection();
    }

    /**
     * Setup results are not kept; purchase checks readiness itself with isReady.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    public void purchase(Activity activity) {
        // With no client yet, or one not yet connected, the purchase fails at once instead of
        // queuing.
        if (billingClient == null || !billingClient.isReady()) {
            callbackListener.onError();
            return;
        }
        // Only the single in-app product id from the string resources is queried.
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.INAPP)
                .setSkusList(Collections.singletonList(context.getString(R.string.product_id))).build();
        billingClient.querySkuDetailsAsync(params, (result, skuDetails) -> {
            // The conditions run left to right and stop at the first true one, so the flow is
            // launched only after a successful lookup that returned a product. The first product
            // found is the one sold.
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetails == null
                    || skuDetails.isEmpty() || billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails.get(0)).build()).getResponseCode() != BillingClient.BillingResponseCode.OK) {
                callbackListener.onError();
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A cancelled or failed flow, or a missing list, reports one error and skips
        // acknowledging.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            callbackListener.onError();
            return;
        }
        for (Purchase purchase : purchases) {
            // Pending or other non-purchased states are skipped and get no success callback.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
            if (!purchase.isAcknowledged()) {
                // Play Billing expects each purchase to be acknowledged; the result is ignored.
                billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build(), result -> { });
            }
            // Called once for every purchased item, including ones already acknowledged earlier.
            callbackListener.onSuccess();
        }
    }
}
