/*
 * Runs the top-level menu that lists Config.items and routes each tapped position to a store
 * action, a lesson screen or the last played audio. onCreate starts and binds MusicPlayerService,
 * sets up ads and in-app billing, and records the launch with AppRater. Once the service connects,
 * it can close this screen through a registered callback. onDestroy undoes the binding, and it
 * closes the database every time the screen is destroyed. A menu item switches night mode and
 * rebuilds the screen.
 */
package com.belbelio.edu.englistening;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbelio.edu.englistening.adapter.MenuAdapter;
import com.belbelio.edu.englistening.billing.InAppBillingManager;
import com.belbelio.edu.englistening.common.Config;
import com.belbelio.edu.englistening.database.DatabaseIO;
import com.belbelio.edu.englistening.listener.CallbackListener;
import com.belbelio.edu.englistening.parent.BASEActivity;
import com.belbelio.edu.englistening.service.MusicPlayerService;
import com.belbelio.edu.englistening.util.StorageUtil;
import com.belbelio.edu.englistening.util.StoreUtil;
import com.belbelio.edu.englistening.util.UIUtil;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;

import java.util.ArrayList;

import org.codechimp.apprater.AppRater;
import org.json.JSONObject;

/**
 * The app menu activity for lesson items display
 *
 */

public class MenuActivity extends BASEActivity {

    /**
     * Set by MenuActivity_ViewBinding during ButterKnife.bind in onCreate.
     */
    @BindView(android.R.id.empty) ProgressBar progressBar;
    @BindView(android.R.id.list) ObservableListView mListView;

    /**
     * Becomes true only in onServiceConnected. onDestroy unbinds the service only when it is true,
     * and stops it too unless the screen is only rebuilt.
     */
    private boolean mBounded;

    /**
     * The shared instance taken from UIApplication in loadIAP, which onCreate calls before any
     * menu item can be chosen.
     */
    private InAppBillingManager inAppBillingManager;

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initService(); //Preparing for background music player service

        /*
         * Loading lesson item title list
         */
        mListView.setAdapter(new MenuAdapter(getApplicationContext(), Config.items));
        mListView.setOnItemClickListener(onItemClickListener);
        mListView.setEmptyView(progressBar);

        /*
         * Loading banner ADS
         */
        loadADS(getApplicationContext());

        /*
         * Loading IAP - In App Product
         */
        loadIAP();

        AppRater.app_launched(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case R.id.menu_purchase: {
                try {
                    inAppBillingManager.purchase(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.menu_day_night_node: {
                try {
                    // Flips the stored NIGHT_MODE value, which UIApplication also reads at
                    // startup, then recreates the screen so the new mode is drawn.
                    boolean isNightMode = StorageUtil.loadBool(getApplicationContext(), "NIGHT_MODE", false);
                    UIUtil.setNightMode(getApplicationContext(), !isNightMode);
                    recreate();
                } catch (Exception ignore) {
                }
            }
            break;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Set by the first back press and cleared 2000 ms later, so leaving needs two presses within
     * that window.
     */
    private boolean doubleBackToExitPressedOnce;

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // The Handler is created on the main thread, so the reset runs there too and needs no
        // locking.
        new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mBounded) {
                MusicPlayerService service = MusicPlayerService.getInstance();
                if (service != null && !isChangingConfigurations()) {
                    service.stopService();
                }
                // Unbinds only after a successful connection; unbinding a connection that was
                // never bound would throw.
                unbindService(mConnection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // This runs on every destroy, including a rebuild after a night mode switch.
            DatabaseIO.database(this).close();
        } catch (Exception ignore) {
        }
    }

    /**
     * OnItemClick event for the custom ListView
     */
    private AdapterView.OnItemClickListener onItemClickListener = (parent, view, position, id) -> {
            try {
                // Positions follow the order of Config.items. For example, 3 falls to default and
                // opens MainActivity for table 3, while 4 and 6 open ItemActivity instead.
                switch (position) {
                    case 24:
                    {
                        StoreUtil.rateApp(MenuActivity.this);
                    }
                    break;
                    case 25: {
                        StoreUtil.moreApp(MenuActivity.this);
                    }
                    break;
                    case 26: {
                        StoreUtil.sendEmail(MenuActivity.this);
                    }
                    break;
                    case 4:
                    case 6: {
                        showInterstitialAd();//showing ADS
                        Intent intent = new Intent(getBaseContext(), ItemActivity.class);
                        intent.putExtra("EXTRAS_POS", position);
                        startActivity(intent);
                    }
                    break;
                    case 2: {
                        showInterstitialAd();//showing ADS

                        ArrayList<JSONObject> jsonObjects = StorageUtil.loadAudio(getApplicationContext(), "recent");

                        // Nothing happens when no recent list has been stored yet.
                        if (jsonObjects == null || jsonObjects.size() == 0) return;

                        // MainActivity stores this index when an audio entry is tapped; -1 is
                        // treated as no stored index.
                        final int index = StorageUtil.loadInt(getApplicationContext(), "audioIndex"); //restore the last index stored for the list of recent audio files

                        if (index == -1) return;

                        JSONObject object = jsonObjects.get(index);

                        if (object == null) return;

                        MusicPlayerService playerService = MusicPlayerService.getInstance();
                        // DetailActivity is opened only while the player service exists.
                        if (playerService == null) return;

                        Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                        intent.putExtra("EXTRAS", object.toString());
                        startActivity(intent);
                    }
                    break;
                    default: {
                        Intent intent = new Intent(getBaseContext(), MainActivity.class);
                        // The position becomes MainActivity's tableIndex, which picks both the
                        // table to load and the title from Config.items.
                        intent.putExtra("EXTRAS_POS", position);
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        };

    /**
     * Starts and binds the music player service
     */
    private void initService() {

        // Starts and binds the service only while no binding exists; mBounded turns true later, in
        // onServiceConnected.
        if (!mBounded) {
            startPlayerService();
        } else {
            mBounded = true;
        }

    }

    /**
     * Binds to the PlayerService
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder from this service is a PlayerServiceBinder, which gives direct access to
            // the running instance.
            MusicPlayerService.PlayerServiceBinder binder = (MusicPlayerService.PlayerServiceBinder) service;
            MusicPlayerService playerService = binder.getService();
            // When the service asks the app to exit, this screen finishes.
            playerService.registerCallbackActivityListener(() -> finish());//Exit application

            mBounded = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called when the service connection is lost; onDestroy then skips stopping and
            // unbinding.
            mBounded = false;
        }
    };

    /**
     * Start the PlayerService
     */
    private synchronized void startPlayerService() {

        // Started too, so it outlives the unbinding when this screen is rebuilt. BIND_AUTO_CREATE
        // creates the service if it is not running. It stays bound until onDestroy unbinds it.
        if (!mBounded) {
            Intent cIntent = new Intent(getApplicationContext(), MusicPlayerService.class);
            startService(cIntent);
            bindService(cIntent, mConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Takes the shared billing manager, sets a callback that only logs errors, and adds the
     * manager as an observer of this activity's lifecycle.
     */
    private void loadIAP() {
        inAppBillingManager = ((UIApplication) getApplication()).getInAppBillingManager();
        inAppBillingManager.setCallbackListener(new CallbackListener.BillingCallbackListener() {
            @Override
            public void onError() {
                Log.e(TAG, "onError: BillingClient is not ready");
            }

            @Override
            public void onSuccess() {

            }
        });

        getLifecycle().addObserver(inAppBillingManager);
    }
}
