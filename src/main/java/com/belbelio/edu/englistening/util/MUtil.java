/*
 * Checks the external storage write permission and, when it is missing, asks the user for it. It
 * returns false while the request is pending.
 */
package com.belbelio.edu.englistening.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Permission helpers
 */
public class MUtil {

    public static boolean isStoragePermissionGranted(Activity activity) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The result arrives later in the activity's permission result callback with request code
        // 1.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
        return false;
    }
}
