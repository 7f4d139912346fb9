/*
 * Each method formats its message with String.format and logs it under the tag Preise, returning
 * what Log returns.
 */
package de.solnerix.preise.util;

import android.util.Log;

/**
 * Logging over android.util.Log with the app's tag. Messages are String.format patterns.
 */
public final class Ln {
    private static final String TAG = "Preise";

    private Ln() {
    }

    /**
     * A literal % in message must be written as %%, even when there are no args.
     */
    public static int v(String message, Object... args) {
        return Log.v(TAG, String.format(message, args));
    }

    public static int d(String message, Object... args) {
        return Log.d(TAG, String.format(message, args));
    }

    public static int d(Throwable throwable, String message, Object... args) {
        return Log.d(TAG, String.format(message, args), throwable);
    }

    public static int i(String message, Object... args) {
        return Log.i(TAG, String.format(message, args));
    }

    public static int e(Throwable throwable) {
        // valueOf turns a null message into "null" before it reaches Log.
        return Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }
}
