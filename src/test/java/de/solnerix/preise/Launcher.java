/*
 * Starts the app and waits for its loaders. It then prints the action bar title, each list row,
 * the empty text when it shows, and the latest toast.
 */
package de.solnerix.preise;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric is the app's host here. It creates the manifest's Application, starts the
 * launcher activity against the price server that preise.api names, and prints what the screen
 * shows. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void launch() throws Exception {
        MainActivity activity = Screens.start();
        System.out.println("== " + activity.getSupportActionBar().getTitle() + " ==");
        // Prints one line per row, header rows included.
        for (String row : Screens.rows(Screens.shown(activity))) {
            System.out.println(row);
        }
        // The empty text is printed only when visible, which happens when the loader gave no
        // items.
        TextView empty = (TextView) Screens.shown(activity).getView().findViewById(android.R.id.empty);
        if (empty.getVisibility() == View.VISIBLE) {
            System.out.println(empty.getText());
        }
        // A toast is where a loading error surfaces.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
