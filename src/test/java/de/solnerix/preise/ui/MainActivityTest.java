/*
 * Robolectric test that starts the main activity through Screens and checks that the shown
 * fragment is a PriceListFragment with non-null apiRepository and cacheService fields.
 */
package de.solnerix.preise.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.solnerix.preise.MainActivity;
import de.solnerix.preise.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsInjectedPriceList() throws Exception {
        MainActivity activity = Screens.start();

        // The instanceof check comes first so that a wrong fragment fails as an assertion, not as
        // a ClassCastException on the cast below.
        assertTrue(Screens.shown(activity) instanceof PriceListFragment);
        PriceListFragment priceList = (PriceListFragment) Screens.shown(activity);
        assertNotNull(priceList.apiRepository);
        assertNotNull(priceList.cacheService);
    }
}
