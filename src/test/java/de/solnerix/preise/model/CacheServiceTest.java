/*
 * Checks CacheService against the app's files. Without them both lists are empty, and a list put
 * by one instance comes back from a new one with its dates and access time.
 */
package de.solnerix.preise.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;

import de.solnerix.preise.infrastructure.GsonFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CacheServiceTest {
    @Test
    public void missingFilesGiveEmptyLists() {
        CacheService cache = new CacheService(RuntimeEnvironment.getApplication());

        assertTrue(cache.getProductTypeList().isEmpty());
        assertTrue(cache.getNewsItems().isEmpty());
    }

    @Test
    public void storedListComesBackWithItsTimeOfDay() throws Exception {
        // The plain-day startDate goes through the fallback parser of GsonFactory.
        List<ProductType> products = new GsonFactory().getGson().fromJson(
                "[{\"id\": 7, \"title\": \"Ferkel\", \"category\": 1, \"prices\": [{\"startDate\": \"2026-12-08\", \"price\": 52.5}]}]",
                new TypeToken<List<ProductType>>() {}.getType());
        CacheService cache = new CacheService(RuntimeEnvironment.getApplication());
        cache.putProductTypeList(products);
        Date stored = cache.getLastAccessTime();

        // A second instance reads what the first one stored.
        CacheService restarted = new CacheService(RuntimeEnvironment.getApplication());
        List<ProductType> cached = restarted.getProductTypeList();

        assertEquals("Ferkel", cached.get(0).getTitle());
        assertEquals(products.get(0).getDate(), cached.get(0).getDate());
        // Compares whole seconds only: 1000750 ms and 1000000 ms both give 1000.
        assertEquals(stored.getTime() / 1000, restarted.getLastAccessTime().getTime() / 1000);
        // Looks up by the id 7 from the JSON above.
        assertEquals("Ferkel", restarted.getProductTypeById(7).getTitle());
    }
}
