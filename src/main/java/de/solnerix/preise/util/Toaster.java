/*
 * Shows a toast of the long duration in the given activity.
 */
package de.solnerix.preise.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows messages to the user as toasts.
 */
public final class Toaster {
    private Toaster() {
    }

    public static void showLong(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
