/*
 * Stand-in for nabinbhandari's Android permissions library, which no registry here serves. When
 * every permission is already granted it calls onGranted at once; otherwise it asks the system for
 * the missing ones, and calls onGranted when the user has granted them all.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Permissions {

    private static final String REQUEST_KEY = "com.nabinbhandari.android.permissions";

    /**
     * How the rationale and denial are shown; the stand-in shows none of them.
     */
    public static class Options {
    }

    public static void check(Context context, String[] permissions, String rationale, Options options,
                             PermissionHandler handler) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.onGranted();
        } else if (context instanceof ComponentActivity) {
            // The activity hands the system's answer to the callback registered under this key.
            ((ComponentActivity) context).getActivityResultRegistry()
                    .register(REQUEST_KEY, new ActivityResultContracts.RequestMultiplePermissions(), granted -> {
                        if (granted.keySet().containsAll(missing) && !granted.containsValue(false)) {
                            handler.onGranted();
                        }
                    })
                    .launch(missing.toArray(new String[0]));
        }
    }
}
