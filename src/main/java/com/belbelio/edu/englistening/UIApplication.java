/*
 * Runs once per process before any activity. It applies the stored NIGHT_MODE setting, creates the
 * SpeechUtil instance early so text to speech is ready, and starts the Mobile Ads SDK with an
 * empty completion callback. It also hands activities the billing manager through
 * getInAppBillingManager.
 */
package com.belbelio.edu.englistening;

import android.app.Application;

import com.belbelio.edu.englistening.billing.InAppBillingManager;
import com.belbelio.edu.englistening.util.SpeechUtil;
import com.belbelio.edu.englistening.util.StorageUtil;
import com.belbelio.edu.englistening.util.UIUtil;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * An application instance of Android app
 *
 */

public class UIApplication extends Application {

    /**
     * Each call asks InAppBillingManager.getInstance with this application as the context.
     */
    public InAppBillingManager getInAppBillingManager(){
        return InAppBillingManager.getInstance(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Defaults to day mode when NIGHT_MODE was never stored.
        boolean isNightMode = StorageUtil.loadBool(getApplicationContext(), "NIGHT_MODE", false);
        UIUtil.setNightMode(getApplicationContext(), isNightMode);
        SpeechUtil.getInstance(getApplicationContext()); //Loading Text To Speech
        /*
         * Initialize the google ADS for banner ADS and interstitial ADS initialization
         */
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // Nothing waits for ad setup, so startup goes on without it.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

    }
}
