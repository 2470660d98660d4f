/*
 * Drives the app's activities and its music service inside Robolectric, and checks what each
 * screen lists, starts, speaks or plays. setUp binds one real MusicPlayerService to its component
 * name so that activities binding to the player reach it. It also runs AsyncTasks inline and
 * records the last DataSource that any MediaPlayer is given. tearDown destroys the service and
 * clears the static "instance" fields of three classes, so no state carries into the next test.
 * The helpers start an activity and drain the main looper, tap list rows and return the next
 * started Intent, and complete text-to-speech initialisation.
 */
package com.belbelio.edu.englistening;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SearchView;

import com.belbelio.edu.englistening.billing.InAppBillingManager;
import com.belbelio.edu.englistening.database.DatabaseIO;
import com.belbelio.edu.englistening.listener.LVScrollListener;
import com.belbelio.edu.englistening.service.MusicPlayerService;
import com.belbelio.edu.englistening.util.SpeechUtil;
import com.belbelio.edu.englistening.util.StorageUtil;

import java.lang.reflect.Field;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Shared Robolectric application; its shadow records started activities and resolves service
     * binding.
     */
    private final android.app.Application app = RuntimeEnvironment.getApplication();
    private MusicPlayerService service;
    /**
     * Overwritten by the media info provider whenever a MediaPlayer receives a data source; the
     * audio test compares it with asset(...).
     */
    private DataSource played;

    @Before
    public void setUp() {
        service = Robolectric.setupService(MusicPlayerService.class);
        // Without this mapping, bindService would not deliver the service's binder, so activities
        // binding to the player would never connect.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicPlayerService.class), service.onBind(null));
        // Runs AsyncTask work on the calling thread, so background loads finish before the
        // assertions run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Reduces a file-descriptor source to its start offset as text, so asset(...) can build an
        // equal DataSource. An asset at offset 1024 becomes "1024" on both sides.
        DataSource.setFileDescriptorTransform((fd, offset) -> "" + offset);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played = source;
            return new ShadowMediaPlayer.MediaInfo();
        });
    }

    @After
    public void tearDown() throws Exception {
        service.onDestroy();
        // Each class must declare a static field named exactly "instance", or getDeclaredField
        // throws and teardown fails.
        for (Class<?> c : new Class<?>[]{DatabaseIO.class, SpeechUtil.class, InAppBillingManager.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    private <T extends Activity> T start(Class<T> c, Intent intent) {
        // setup() takes the activity through create, start and resume; idling the main looper
        // afterwards runs posted work such as list fills.
        T activity = Robolectric.buildActivity(c, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private MainActivity main(int table) {
        // The table index goes under "EXTRAS_POS", the key that menuRowsOpenTheirScreens expects
        // the menu itself to send.
        return start(MainActivity.class, new Intent().putExtra("EXTRAS_POS", table));
    }

    private ListView list(Activity activity) {
        return activity.findViewById(android.R.id.list);
    }

    private Intent tap(Activity activity, int position) {
        // Clicks with a null view and id 0, so the item listener must work from the position
        // alone.
        list(activity).performItemClick(null, position, 0);
        shadowOf(getMainLooper()).idle();
        // Pops the oldest started activity not yet taken, or returns null when none was started.
        return shadowOf(app).getNextStartedActivity();
    }

    private ShadowTextToSpeech speech() {
        // Reports SUCCESS to the init listener of the most recently created TextToSpeech, whose
        // spoken text the tests then read.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts;
    }

    private String text(Window window, int id) {
        return ((TextView) window.findViewById(id)).getText().toString();
    }

    private DataSource asset(String name) throws Exception {
        try (AssetFileDescriptor fd = app.getAssets().openFd(name)) {
            // Keyed by the descriptor's start offset to match the transform set in setUp;
            // try-with-resources closes the descriptor.
            return DataSource.toDataSource("" + fd.getStartOffset());
        }
    }

    @Test
    public void launchShowsMenuAndCountsLaunch() {
        MenuActivity menu = start(MenuActivity.class, null);
        // 27 rows are expected; rows 24 to 26 are the store, search and mail rows tapped in the
        // next test.
        assertEquals(27, list(menu).getAdapter().getCount());
        // A first launch takes the "launches" count in the "apprater" preferences from 0 to 1.
        assertEquals(1, app.getSharedPreferences("apprater", 0).getInt("launches", 0));
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        MenuActivity menu = start(MenuActivity.class, null);
        Intent intent = tap(menu, 7);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(7, intent.getIntExtra("EXTRAS_POS", -1));
        intent = tap(menu, 6);
        assertEquals(ItemActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("market://details?id=" + app.getPackageName(), tap(menu, 24).getDataString());
        assertTrue(tap(menu, 25).getDataString().startsWith("market://search"));
        assertEquals(Intent.ACTION_SENDTO, tap(menu, 26).getAction());
    }

    @Test
    public void mainListsTheTableUnderItsMenuTitleAsksStorageAndClosesOnUp() {
        MainActivity main = main(1);
        assertEquals(2, list(main).getAdapter().getCount());
        assertEquals("Short Stories", main.getTitle());
        // Only checks that some permission was requested on start, not which one.
        assertNotNull(shadowOf(main).getLastRequestedPermission());
        // android.R.id.home is the item the action bar's up button sends.
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(main.isFinishing());
    }

    @Test
    public void optionsPurchaseEndsUnpaidAndNightModeIsSwitchedAndKept() {
        MenuActivity menu = start(MenuActivity.class, null);
        menu.onOptionsItemSelected(new RoboMenuItem(R.id.menu_purchase));
        // The purchase is expected to fail because the billing client is not ready, with this
        // exact text as the first log under the "MenuActivity" tag.
        assertEquals("onError: BillingClient is not ready", ShadowLog.getLogsForTag("MenuActivity").get(0).msg);
        menu.onOptionsItemSelected(new RoboMenuItem(R.id.menu_day_night_node));
        shadowOf(getMainLooper()).idle();
        assertTrue(StorageUtil.loadBool(app, "NIGHT_MODE", false));
        // Switching night mode must leave the music service running.
        assertFalse(shadowOf(service).isStoppedBySelf());
        // Sets the default to day, then reruns Application.onCreate, which is expected to restore
        // night mode from the saved NIGHT_MODE flag.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsAndLeavingStopsTheService() {
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
        MenuActivity menu = controller.get();
        menu.onBackPressed();
        // Waiting 2.1 s lets the first press expire, so the second press counts as a new first
        // press and the activity stays open. Only the third press, within two seconds of the
        // second, finishes it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        menu.onBackPressed();
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
        // Destroying the menu is expected to make the service stop itself.
        controller.destroy();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void searchNarrowsRowsByTitle() {
        MainActivity main = main(9);
        SearchView search = (SearchView) shadowOf(main).getOptionsMenu().findItem(R.id.menu_search).getActionView();
        // With submit set to false the list filters as typed; table 9 has two rows and one matches
        // "WIN", and the empty query brings both back.
        search.setQuery("WIN", false);
        assertEquals(1, list(main).getAdapter().getCount());
        search.setQuery("", false);
        assertEquals(2, list(main).getAdapter().getCount());
    }

    @Test
    public void fabShowsMarkedRowsAndHidesForSomeTables() {
        // Table 5 hides the fab, while table 0 shows it.
        assertEquals(View.GONE, main(5).findViewById(R.id.fab).getVisibility());
        MainActivity main = main(0);
        ListView list = list(main);
        View fab = main.findViewById(R.id.fab);
        assertEquals(View.VISIBLE, fab.getVisibility());
        // Marks row 1 through the favorite view of a freshly built row. The fab click then narrows
        // the list to that one row and swaps its icon to ic_fab_list.
        list.getAdapter().getView(1, null, list).findViewById(R.id.favorite).performClick();
        fab.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Asking the Way", ((JSONObject) list.getAdapter().getItem(0)).optString("title"));
        assertEquals(R.drawable.ic_fab_list, shadowOf(((ImageView) fab).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void scrollListenerTellsDirection() {
        StringBuilder calls = new StringBuilder();
        LVScrollListener listener = new LVScrollListener(new LVScrollListener.OnScrollListener() {
            public void onScrollUp() {
                calls.append("up ");
            }

            public void onScrollDown() {
                calls.append("down");
            }
        });
        // With 5 of 20 rows visible, the expected "up down" means the call with 3 reports up, the
        // repeated 3 reports nothing, and the drop to 1 reports down.
        for (int first : new int[]{3, 3, 1}) listener.onScroll(null, first, 5, 20);
        assertEquals("up down", calls.toString());
    }

    @Test
    public void rowTapsFollowTheirTable() {
        ShadowTextToSpeech tts = speech();
        // Each table handles a row tap its own way: table 12 speaks the row, table 22 shows its
        // definition in a dialog, table 10 opens ItemActivity and table 20 opens ContentActivity.
        tap(main(12), 1);
        assertEquals("How are you?", tts.getLastSpokenText());
        tap(main(22), 1);
        assertEquals("a trip from one place to another",
                text(ShadowDialog.getLatestDialog().getWindow(), android.R.id.message));
        assertEquals(ItemActivity.class.getName(), tap(main(10), 0).getComponent().getClassName());
        assertEquals(ContentActivity.class.getName(), tap(main(20), 0).getComponent().getClassName());
    }

    @Test
    public void itemScreenListsLinesOrLessonsAndSpeaksATappedOne() {
        ShadowTextToSpeech tts = speech();
        // The Intent taken from tapping row 1 of table 14 is reused to start ItemActivity with the
        // same extras.
        ItemActivity item = start(ItemActivity.class, tap(main(14), 1));
        assertEquals("In a Taxi", item.getTitle());
        tap(item, 1);
        assertEquals("How long will it take?", tts.getLastSpokenText());
        // Started with only EXTRAS_POS 4, the screen titles itself "Common Phrases" and lists two
        // rows.
        item = start(ItemActivity.class, new Intent().putExtra("EXTRAS_POS", 4));
        assertEquals("Common Phrases", item.getTitle());
        assertEquals(2, list(item).getAdapter().getCount());
    }

    @Test
    public void contentScreenShowsTheRowText() {
        ContentActivity content = start(ContentActivity.class, tap(main(21), 1));
        assertEquals("Repeat Aloud", text(content.getWindow(), R.id.title));
        assertEquals("Say each sentence after the speaker to train your ear.", text(content.getWindow(), R.id.content));
    }

    @Test
    public void audioRowPlaysItsAssetPausesIsReopenedFromRecentAndServiceStopCloses() throws Exception {
        MenuActivity menu = start(MenuActivity.class, null);
        // Menu row 2 starts nothing until something has been played.
        assertNull(tap(menu, 2));
        MainActivity main = main(3);
        DetailActivity detail = start(DetailActivity.class, tap(main, 1));
        // Opening audio row 1 of table 3 hands tone_b.wav to the MediaPlayer; the match is made by
        // start offset.
        assertEquals(asset("tone_b.wav"), played);
        // The first click pauses, so the button offers "Play"; the second click resumes it.
        detail.findViewById(R.id.play).performClick();
        assertEquals("Play", text(detail.getWindow(), R.id.play));
        detail.findViewById(R.id.play).performClick();
        assertEquals("Pause", text(detail.getWindow(), R.id.play));
        start(DetailActivity.class, tap(main, 0));
        assertEquals(asset("tone_a.wav"), played);
        // Row 0 was played last, so menu row 2 now reopens it, passing the row's JSON under
        // "EXTRAS".
        Intent recent = tap(menu, 2);
        assertEquals("City Park Opens", new JSONObject(recent.getStringExtra("EXTRAS")).getString("title"));
        // Stopping the service is expected to finish the open list screen.
        service.stopService();
        assertTrue(main.isFinishing());
    }
}
