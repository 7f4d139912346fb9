/*
 * Robolectric test of ProductNewsAdapter built from JSON parsed by the app's GsonFactory. A header
 * row goes before each category's products and before the news, so every item sits after the
 * headers that precede it, and only product rows are clickable.
 */
package de.solnerix.preise.ui.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import com.google.gson.reflect.TypeToken;

import de.solnerix.preise.infrastructure.GsonFactory;
import de.solnerix.preise.model.NewsItem;
import de.solnerix.preise.model.ProductType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductNewsAdapterTest {
    @Test
    public void sectionHeadersShiftProductAndNewsPositions() {
        // Two products are in category 1 and one is in category 2, so the list needs both the
        // Schweine and the Rinder headers.
        List<ProductType> products = new GsonFactory().getGson().fromJson(
                "[{\"id\": 1, \"title\": \"A\", \"category\": 1, \"prices\": []},"
                        + " {\"id\": 2, \"title\": \"B\", \"category\": 1, \"prices\": []},"
                        + " {\"id\": 3, \"title\": \"C\", \"category\": 2, \"prices\": []}]",
                new TypeToken<List<ProductType>>() {}.getType());
        List<NewsItem> news = new GsonFactory().getGson().fromJson("[{\"content\": \"N\"}]",
                new TypeToken<List<NewsItem>>() {}.getType());
        ProductNewsAdapter adapter = new ProductNewsAdapter(LayoutInflater.from(RuntimeEnvironment.getApplication()));

        adapter.setProductTypes(products);
        adapter.setNewsItems(news);

        // Schweine, A, B, Rinder, C, Aktuelles, N
        assertEquals(7, adapter.getCount());
        assertEquals("Schweine", ((ProductNewsAdapter.Section) adapter.getItem(0)).getTitle());
        // B is the second product but sits at position 2, one past its list index, because the
        // Schweine header comes first; C moves two places, past both headers.
        assertEquals("B", ((ProductType) adapter.getItem(2)).getTitle());
        assertEquals("Rinder", ((ProductNewsAdapter.Section) adapter.getItem(3)).getTitle());
        assertEquals("C", ((ProductType) adapter.getItem(4)).getTitle());
        assertEquals("Aktuelles", ((ProductNewsAdapter.Section) adapter.getItem(5)).getTitle());
        assertEquals("N", ((NewsItem) adapter.getItem(6)).getContent());
        assertEquals(ProductNewsAdapter.NEWS_ITEM_TYPE, adapter.getItemViewType(6));
        // Only product rows are enabled; the headers and the news row return false.
        assertTrue(adapter.isEnabled(4));
        assertFalse(adapter.isEnabled(3));
        assertFalse(adapter.isEnabled(6));
    }
}
