/*
 * Builds, without showing it, an alert with the given text and an OK button that just closes it.
 */
package com.belbelio.edu.englistening.util;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds the app's dialogs
 */
public class DialogUtil {

    public static Dialog meaningDialog(Activity activity, String meaning) {
        return new AlertDialog.Builder(activity)
                .setMessage(meaning)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
