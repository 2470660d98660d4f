package org.codechimp.apprater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Stand-in for the AppRater library, which no registry serves: counts the app's launches and the days
 * since the first one, and past both thresholds offers to rate the app in the store, later, or never.
 */
public class AppRater {

    static final int LAUNCHES_UNTIL_PROMPT = 5;
    static final long DAYS_UNTIL_PROMPT = 3;

    public static void app_launched(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (preferences.getBoolean("never", false)) return;
        long now = System.currentTimeMillis();
        int launches = preferences.getInt("launches", 0) + 1;
        long first = preferences.getLong("first", now);
        preferences.edit().putInt("launches", launches).putLong("first", first).apply();
        if (launches >= LAUNCHES_UNTIL_PROMPT && now - first >= DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000) {
            new AlertDialog.Builder(context)
                    .setMessage("Enjoying the app? Please take a moment to rate it.")
                    .setPositiveButton("Rate", (dialog, which) -> {
                        preferences.edit().putBoolean("never", true).apply();
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    })
                    .setNeutralButton("Later", (dialog, which) ->
                            preferences.edit().putInt("launches", 0).putLong("first", now).apply())
                    .setNegativeButton("Never", (dialog, which) ->
                            preferences.edit().putBoolean("never", true).apply())
                    .show();
        }
    }
}
