package com.belbelio.edu.englistening.listener;

/**
 * Callbacks from the player service and the billing manager
 */
public interface CallbackListener {

    interface ActivityListener {
        void onCallback();
    }

    interface BillingCallbackListener {
        void onError();

        void onSuccess();
    }
}
