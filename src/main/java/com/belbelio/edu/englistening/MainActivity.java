/*
 * Shows the entries of one lesson table, picked by the "EXTRAS_POS" extra, and reacts to taps in a
 * way that depends on that table. onCreate wires the list, scroll and button listeners, and
 * onPostCreate starts the first load. GetDataAsyncTask reads the rows from DatabaseIO off the main
 * thread and fills MainAdapter, including its filterList, which the search box then filters.
 * tableIndex and favorite are shared by the listeners and both tasks. The floating button flips
 * favorite and reloads. Tapping an entry either speaks it, shows its meaning, opens another
 * screen, or hands the list to the music player.
 */
package com.belbelio.edu.englistening;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbelio.edu.englistening.adapter.MainAdapter;
import com.belbelio.edu.englistening.common.Config;
import com.belbelio.edu.englistening.common.EntryItem;
import com.belbelio.edu.englistening.database.DatabaseIO;
import com.belbelio.edu.englistening.database.KEYConstants;
import com.belbelio.edu.englistening.listener.CallbackListener;
import com.belbelio.edu.englistening.listener.LVScrollListener;
import com.belbelio.edu.englistening.parent.BASEActivity;
import com.belbelio.edu.englistening.service.MusicPlayerService;
import com.belbelio.edu.englistening.util.DialogUtil;
import com.belbelio.edu.englistening.util.MUtil;
import com.belbelio.edu.englistening.util.SpeechUtil;
import com.belbelio.edu.englistening.util.StorageUtil;
import com.belbelio.edu.englistening.util.UIUtil;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The app main activity for lesson items display
 *
 */

public class MainActivity extends BASEActivity implements KEYConstants {

    /**
     * The adapter for the lesson list
     */
    private MainAdapter mainAdapter;

    /**
     * MainActivity_ViewBinding assigns these fields when ButterKnife.bind(this) runs in onCreate,
     * so nothing may touch them before that call.
     */
    @BindView(android.R.id.empty) ProgressBar progressBar;
    @BindView(android.R.id.list) ObservableListView mListView;

    @BindView(R.id.fab) FloatingActionButton floatingActionButton;

    @BindView(R.id.adsView) LinearLayout adsView;

    /**
     * Registered with the music player service only when an audio entry is tapped, and
     * unregistered in onDestroy; when the service calls back, this screen closes.
     */
    CallbackListener.ActivityListener onCallbackActivityListener = new CallbackListener.ActivityListener() {
        @Override
        public void onCallback() {
            finish();//close this activity
        }
    };


    /**
     * The position of current item selected
     */
    private int tableIndex = 1;

    /**
     * Variable set whether displaying favorites or not
     */
    private boolean favorite;

    @Override
    protected void onCreate(final Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The adapter starts empty, so the progress bar set as the empty view shows until the
        // first load adds rows.
        mainAdapter = new MainAdapter(this, R.layout.main_list_item, new ArrayList());
        mListView.setAdapter(mainAdapter);
        mListView.setOnItemClickListener(onItemClickListener);
        // MainActivity declares no scroll callbacks itself, so this relies on BASEActivity
        // supplying the ObservableListView callbacks.
        mListView.setScrollViewCallbacks(this);
        mListView.setEmptyView(progressBar);
        // Scrolling up always hides the button, but scrolling down shows it again only for tables
        // outside 5, 7, 11, 13, 14, 19, 20 and 21. onPostExecute keeps the button hidden for the
        // same set, so both lists must change together.
        mListView.setOnScrollListener(new LVScrollListener(new LVScrollListener.OnScrollListener() {
            @Override
            public void onScrollUp() {
                floatingActionButton.hide();
            }

            @Override
            public void onScrollDown() {
                switch (tableIndex) {
                    case 5:
                    case 7:
                    case 11:
                    case 13:
                    case 14:
                    case 19:
                    case 20:
                    case 21:
                        break;
                    default:
                        floatingActionButton.show();
                        break;
                }
            }
        }));

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips between all entries and favorites and reloads. Starting from
                // false, one tap makes favorite true, sets the list icon and loads only favorites;
                // a second tap restores the favorite icon and the full list.
                favorite = !favorite;
                UIUtil.setImageResource(floatingActionButton, !favorite ? R.drawable.ic_fab_favorite : R.drawable.ic_fab_list);
                new GetDataAsyncTask().execute(getApplicationContext());
            }
        });

        /*
         * Loading banner ADS
         */
        loadADS(getApplicationContext());
    }

    /**
     * The first load runs only when extras exist. Without them tableIndex stays 1 and nothing
     * loads, so the progress bar stays visible. With extras but no "EXTRAS_POS" key, getInt gives
     * 0.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                tableIndex = extras.getInt("EXTRAS_POS");
                // It is called with no Context, which is fine because doInBackground ignores its
                // params and uses getApplicationContext.
                new GetDataAsyncTask().execute(); //Load data for selected item
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // The null check lets the menu still work if menu_search has no SearchView attached.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));
        if (searchView != null) {
            searchView.setOnQueryTextListener(onQueryTextListener);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the service from calling finish on a
        // destroyed screen; any failure is only logged so destruction goes on.
        try {
            MusicPlayerService playerService = MusicPlayerService.getInstance();
            if (playerService != null) {
                playerService.unRegisterCallbackListener(onCallbackActivityListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * OnItemClick event for the custom ListView
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        // The tap action depends on tableIndex. For example, 9 speaks the title, 22 shows a
        // meaning dialog, 5 opens ItemActivity, 19 opens ContentActivity, and any other value,
        // such as the default 1, plays audio through DetailActivity.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                switch (tableIndex) {
                    case 9:
                    case 11:
                    case 12:
                    case 13:
                    case 15:
                    case 16:
                    case 17:
                    case 18: {
                        try {
                            JSONObject object = mainAdapter.getItem(position);
                            SpeechUtil speechUtil = SpeechUtil.getInstance(getApplicationContext());
                            // SpeechUtil may be unavailable, and then nothing is said; any error,
                            // such as a missing TITLE, is ignored silently.
                            if (speechUtil != null)
                                speechUtil.say(object.getString(TITLE));
                        } catch (Exception ignore) {
                        }
                    }
                    break;
                    case 22: {
                        try {
                            JSONObject object = mainAdapter.getItem(position);
                            // Looks up the full text by the row's ID in the current table.
                            // TextUtils.isEmpty also covers null, so no dialog appears when
                            // nothing is found.
                            String item = DatabaseIO.database(getApplicationContext())
                                    .getContentWithId(object.getInt(ID), tableIndex);
                            if (!TextUtils.isEmpty(item))
                                DialogUtil.meaningDialog(MainActivity.this, item).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                    case 5:
                    case 7:
                    case 10:
                    case 14: {
                        // Passes both the table index and the whole row as a JSON string, so the
                        // next screen needs no second database read.
                        showInterstitialAd();
                        JSONObject object = mainAdapter.getItem(position);
                        Intent intent = new Intent(getBaseContext(), ItemActivity.class);
                        intent.putExtra("EXTRAS_POS", tableIndex);
                        intent.putExtra("EXTRAS", object.toString());
                        startActivity(intent);
                    }
                    break;
                    case 19:
                    case 20:
                    case 21: {
                        showInterstitialAd();
                        JSONObject jsonObject = mainAdapter.getItem(position);
                        Intent intent = new Intent(getBaseContext(), ContentActivity.class);
                        intent.putExtra("EXTRAS_POS", tableIndex);
                        intent.putExtra("EXTRAS", jsonObject.toString());
                        startActivity(intent);
                    }
                    break;
                    default: {
                        MusicPlayerService playerService = MusicPlayerService.getInstance();
                        // Returns before any ad or listener registration if the service is not
                        // running; MenuActivity starts it when it is created.
                        if (playerService == null) return;
                        showInterstitialAd();
                        playerService.registerCallbackActivityListener(onCallbackActivityListener);
                        JSONObject object = mainAdapter.getItem(position);
                        if (object != null) {
                            // Saves the tapped position as "audioIndex" and the adapter's current
                            // list as "recent". MenuActivity position 2 reads both back to reopen
                            // the same entry.
                            StorageUtil.storeInt(getApplicationContext(), "audioIndex", position);
                            new WriteDataAsyncTask().execute(MainAdapter.jsonObjects);
                            Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                            intent.putExtra("EXTRAS", object.toString());
                            startActivity(intent);
                        }
                    }
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * OnQueryTextListener for search items
     */
    private SearchView.OnQueryTextListener onQueryTextListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Every keystroke refilters the adapter. Returning false leaves the SearchView's
            // default handling in place.
            mainAdapter.filter(newText);
            return false;
        }
    };

    /**
     * Loads the lesson list in the background
     */
    private class GetDataAsyncTask extends AsyncTask<Context, Void, ArrayList<JSONObject>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Keeps the button hidden during the load; onPostExecute decides whether it comes
            // back.
            floatingActionButton.setVisibility(View.GONE);//hide float action button during data load process
            admobBanner(getApplicationContext(), adsView);
        }

        @Override
        protected ArrayList<JSONObject> doInBackground(Context... params) {

            // Stays null if the query throws, and onPostExecute then leaves the current list
            // untouched.
            ArrayList<JSONObject> lessonList = null;

            try {
                lessonList = DatabaseIO.database(getApplicationContext()).getLessons(tableIndex, favorite);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return lessonList;
        }

        @Override
        protected void onPostExecute(ArrayList<JSONObject> jsonObjects) {
            super.onPostExecute(jsonObjects);
            try {
                if (jsonObjects != null) {
                    // The adapter rows and filterList are replaced together, so a later search
                    // filters the new rows and not stale ones.
                    mainAdapter.clear();
                    mainAdapter.filterList.clear();
                    mainAdapter.addAll(jsonObjects);
                    mainAdapter.filterList.addAll(jsonObjects);
                    mainAdapter.setTableIndex(tableIndex);
                    mainAdapter.notifyDataSetChanged();

                    switch (tableIndex) {
                        case 5:
                        case 7:
                        case 11:
                        case 13:
                        case 14:
                        case 19:
                        case 20:
                        case 21:
                            floatingActionButton.setVisibility(View.GONE);
                            break;
                        default:
                            floatingActionButton.setVisibility(View.VISIBLE);
                            break;
                    }

                }

                //request the storage write permission
                MUtil.isStoragePermissionGranted(MainActivity.this);

                // Config.items is the same list MenuActivity shows, and MenuActivity passes the
                // tapped position as EXTRAS_POS. So tableIndex is also this screen's title index.
                EntryItem entryItem = Config.items.get(tableIndex);
                setTitle(entryItem.getTitle());

                /*
                 * Loading banner ADS
                 */
                loadADS(getApplicationContext());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the recent audio list in the background
     */
    private class WriteDataAsyncTask extends AsyncTask<ArrayList<JSONObject>, Context, Void> {
        @Override
        protected Void doInBackground(ArrayList<JSONObject>... params) {
            try {
                // Only params[0] is written, under the "recent" key that MenuActivity loads.
                if (params == null || params.length == 0) return null;
                StorageUtil.storeAudio(getApplicationContext(), params[0], "recent"); //store list of files for recent audio list
            } catch (Exception ignore) {}
            return null;
        }
    }

}
