/*
 * Drives the price list against the stub server. A click on a product opens its price history and
 * back returns to the list; a product without prices shows the no-data text; a restored process
 * shows the same history; and D-pad clicks on header and news rows leave the list shown.
 */
package de.solnerix.preise.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import de.solnerix.preise.MainActivity;
import de.solnerix.preise.R;
import de.solnerix.preise.Screens;
import de.solnerix.preise.infrastructure.Injector;
import de.solnerix.preise.infrastructure.RootModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import pricestub.PriceServer;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private PriceServer server;
    private MainActivity activity;

    @Before
    public void startApp() throws Exception {
        // The server runs before the activity starts, so the first load reaches it.
        server = Screens.server(data);
        activity = Screens.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Clicks the first row whose text starts with title. If none does, get throws
     * IndexOutOfBoundsException.
     */
    private void clickRow(String title) throws Exception {
        ListView list = Screens.list(Screens.shown(activity));
        int position = 0;
        while (!Screens.rows(Screens.shown(activity)).get(position).startsWith(title)) {
            position++;
        }
        // Passes a freshly built row view, its position and the adapter's id, as a touch would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position,
                list.getAdapter().getItemId(position));
        // Waits for the loaders of the fragment now shown, which is the history.
        Screens.waitForLoaders(activity);
    }

    @Test
    public void productClickShowsItsHistoryAndBackReturns() throws Exception {
        clickRow("Ferkel");

        assertTrue(Screens.shown(activity) instanceof PriceHistoryListFragment);
        // Row 0 is the header, followed by one row per price, newest first.
        assertEquals(Arrays.asList("Preishistorie Ferkel", "08.12.2026 52,50€", "01.12.2026 51,00€", "24.11.2026 52,00€"),
                Screens.rows(Screens.shown(activity)));
        ListView list = Screens.list(Screens.shown(activity));
        View first = list.getAdapter().getView(1, null, list);
        View second = list.getAdapter().getView(2, null, list);
        // Rows 1 and 2 are the first two data rows, so their colours must differ.
        assertNotEquals(((ColorDrawable) first.getBackground()).getColor(),
                ((ColorDrawable) second.getBackground()).getColor());

        activity.onBackPressed();
        Screens.waitForLoaders(activity);

        assertTrue(Screens.shown(activity) instanceof PriceListFragment);
        List<String> rows = Screens.rows(Screens.shown(activity));
        // Index 3 counts the header rows above the products.
        assertEquals("Ferkel (VEZG) (08.12.2026) 52,50€ +1,50€", rows.get(3));
    }

    @Test
    public void productWithoutPricesShowsNoData() throws Exception {
        // This product has no prices in the sample data.
        clickRow("Schlachtkühe O3");

        TextView empty = (TextView) Screens.shown(activity).getView().findViewById(android.R.id.empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(activity.getString(R.string.no_data), empty.getText().toString());
    }

    @Test
    public void historyComesBackAfterTheProcessIsRestarted() throws Exception {
        clickRow("Ferkel");
        Bundle state = new Bundle();
        // Saves the state as the system would before killing the process.
        new Instrumentation().callActivityOnSaveInstanceState(activity, state);
        // A new process starts with a new object graph, whose cache holds only its files.
        Injector.init(new RootModule());

        // setup(state) recreates the activity and its fragments from the bundle, so the history
        // fragment must reload on its own.
        MainActivity restored = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        Screens.waitForLoaders(restored);

        assertEquals(Arrays.asList("Preishistorie Ferkel", "08.12.2026 52,50€", "01.12.2026 51,00€", "24.11.2026 52,00€"),
                Screens.rows(Screens.shown(restored)));
    }

    @Test
    public void keysOnHeaderOrNewsRowsKeepTheList() throws Exception {
        ListView list = Screens.list(Screens.shown(activity));
        // The list needs focus for the D-pad keys to reach it.
        list.requestFocus();
        // The last-update header, the "Schweine" section and the news row.
        for (int position : new int[] { 0, 1, list.getCount() - 1 }) {
            list.setSelection(position);
            // A down and an up of DPAD_CENTER together make one click on the selected row.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
            Screens.waitForLoaders(activity);

            assertTrue(Screens.shown(activity) instanceof PriceListFragment);
        }
    }
}
