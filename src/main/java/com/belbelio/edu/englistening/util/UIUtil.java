/*
 * Switches the app-wide day or night theme and remembers the choice under "NIGHT_MODE", and sets
 * an image resource on a view.
 */
package com.belbelio.edu.englistening.util;

import android.content.Context;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Theme and view helpers
 */
public class UIUtil {

    public static void setNightMode(Context context, boolean isNightMode) {
        // The choice is stored before it is applied, so it can be restored later.
        StorageUtil.storeBool(context, "NIGHT_MODE", isNightMode);
        // AppCompat applies the new default mode to its running activities, not just to ones
        // started afterwards.
        AppCompatDelegate.setDefaultNightMode(isNightMode
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    public static void setImageResource(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }
}
