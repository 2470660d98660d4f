/*
 * Opens the app's store page, the developer's search results in the store, or a new feedback mail
 * with the address and subject from string resources.
 */
package com.belbelio.edu.englistening.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.belbelio.edu.englistening.R;

/**
 * Opens the store and the mail app
 */
public class StoreUtil {

    public static void rateApp(Activity activity) {
        // The market scheme needs a store app; with no app to handle it, startActivity throws.
        view(activity, "market://details?id=" + activity.getPackageName());
    }

    public static void moreApp(Activity activity) {
        view(activity, "market://search?q=pub:" + activity.getString(R.string.developer_name));
    }

    public static void sendEmail(Activity activity) {
        // The mailto data with ACTION_SENDTO limits the choice to mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_subject));
        activity.startActivity(intent);
    }

    /**
     * Shared by both store links: it views whatever the URI names.
     */
    private static void view(Activity activity, String uri) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }
}
