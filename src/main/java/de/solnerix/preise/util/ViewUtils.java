/*
 * Static view helpers in a class that can't be instantiated.
 */
package de.solnerix.preise.util;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Sets the view GONE or VISIBLE. A view that is not there (null) is left alone.
     */
    public static void setGone(View view, boolean gone) {
        if (view != null) {
            view.setVisibility(gone ? View.GONE : View.VISIBLE);
        }
    }
}
