/*
 * Robolectric tests of the price list, each against its own PriceServer serving a temporary
 * folder. Rows after the first, which is a load timestamp, must show sections and then news. A
 * refresh must show rewritten files, and a failed load must keep the cached rows and show a
 * network toast.
 */
package de.solnerix.preise.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import de.solnerix.preise.MainActivity;
import de.solnerix.preise.R;
import de.solnerix.preise.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import pricestub.PriceServer;

@RunWith(RobolectricTestRunner.class)
public class PriceListTest {
    /**
     * Expected rows after the timestamp. Each section title is followed by its products, each
     * shown as title, source, date, price and change in euros with a decimal comma, or as two
     * dashes when it has no price. The news comes last, under Aktuelles.
     */
    private static final List<String> SAMPLE_ROWS = Arrays.asList(
            "Schweine",
            "Mastschweine (VEZG) (09.12.2026) 1,75€ -0,05€",
            "Ferkel (VEZG) (08.12.2026) 52,50€ +1,50€",
            "Rinder",
            "Jungbullen R3 (Vion) (10.12.2026) 4,92€ +0,04€",
            "Schlachtkühe O3 - -",
            "Aktuelles",
            "Schweinepreis gibt leicht nach, Rinder bleiben fest.");

    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private PriceServer server;

    @Before
    public void startServer() throws Exception {
        server = Screens.server(data);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsServerDataSortedInSections() throws Exception {
        List<String> rows = Screens.rows(Screens.shown(Screens.start()));

        assertTrue(rows.get(0), rows.get(0).matches("Letzte Aktualisierung: \\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(SAMPLE_ROWS, rows.subList(1, rows.size()));
    }

    @Test
    public void refreshShowsChangedDataWithOtherCategoriesLast() throws Exception {
        MainActivity activity = Screens.start();
        // The server reads products.json anew on each request, so overwriting it here changes what
        // the refresh below receives; news.json is left as it was.
        Path products = data.getRoot().toPath().resolve("products.json");
        Files.writeString(products, "[{\"id\": 9, \"title\": \"Lämmer\", \"category\": 3, \"prices\": []},"
                + " {\"id\": 1, \"title\": \"Mastschweine\", \"category\": 1, \"prices\": [{\"startDate\":"
                + " \"2026-12-16\", \"price\": 1.8, \"priceChange\": 0.05, \"source\": \"VEZG\"}]}]");

        shadowOf(activity).clickMenuItem(R.id.menu_action_refresh);
        Screens.waitForLoaders(activity);

        List<String> rows = Screens.rows(Screens.shown(activity));
        // Rinder drops out because no product of its category remains. The category 3 product
        // follows under an empty section title, and price 1.8 with change 0.05 shows as 1,80€
        // +0,05€.
        assertEquals(Arrays.asList("Schweine", "Mastschweine (VEZG) (16.12.2026) 1,80€ +0,05€", "", "Lämmer - -",
                "Aktuelles", "Schweinepreis gibt leicht nach, Rinder bleiben fest."), rows.subList(1, rows.size()));
    }

    @Test
    public void failedLoadKeepsCachedRowsAndTellsTheUser() throws Exception {
        Screens.start();
        // The first start fills the cache. With the server stopped, the second start's load fails,
        // so its rows must come from that cache.
        server.stop();

        MainActivity restarted = Screens.start();

        List<String> rows = Screens.rows(Screens.shown(restarted));
        assertEquals(SAMPLE_ROWS, rows.subList(1, rows.size()));
        assertEquals("Netzwerkfehler - bitte überprüfen Sie Ihre Netzwerkeinstellungen",
                ShadowToast.getTextOfLatestToast());
    }
}
