/*
 * Base class for the app's screens. It loads and shows an interstitial ad, adds a single banner to
 * a given container, closes the screen on the up arrow, and, as the list scroll callback, hides
 * the action bar when a drag ends moving up and shows it when one ends moving down.
 */
package com.belbelio.edu.englistening.parent;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.belbelio.edu.englistening.R;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The base of every screen: ads, and an action bar that hides while a list scrolls up
 */
public class BASEActivity extends AppCompatActivity implements ObservableScrollViewCallbacks {

    /**
     * The concrete subclass's simple name, for log tags.
     */
    protected final String TAG = getClass().getSimpleName();

    private InterstitialAd interstitialAd;

    /**
     * Creates the interstitial once, then requests a new ad only while none is loaded. It must run
     * before showInterstitialAd can show anything.
     */
    protected void loadADS(Context context) {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        }
        if (!interstitialAd.isLoaded()) interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    protected void showInterstitialAd() {
        // Does nothing when no ad was created or none has finished loading.
        if (interstitialAd != null && interstitialAd.isLoaded()) interstitialAd.show();
    }

    protected void admobBanner(Context context, LinearLayout layout) {
        // A container that already has a child is left alone, so repeated calls do not stack
        // banners.
        if (layout.getChildCount() > 0) return;
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow closes this screen instead of starting its parent again.
        finish();
        return true;
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
    }

    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) return;
        // ScrollState.STOP matches neither branch, so the bar keeps its current state.
        if (scrollState == ScrollState.UP) {
            actionBar.hide();
        } else if (scrollState == ScrollState.DOWN) {
            actionBar.show();
        }
    }
}
