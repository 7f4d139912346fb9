/*
 * Caches the product type and news lists both in memory and as JSON in two internal storage files,
 * one per list. Each put stores a non-null list, stamps it with the current time and writes it
 * wrapped in a CacheEntry; each get reads its file back and falls back to an empty list on any
 * failure. The timestamp field is shared by both lists, so it reflects whichever put or successful
 * read ran last. getProductTypeById reads the file only while no product list is held in memory.
 */
package de.solnerix.preise.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.solnerix.preise.infrastructure.GsonFactory;
import de.solnerix.preise.util.FileIO;
import de.solnerix.preise.util.Ln;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.inject.Inject;

public class CacheService {
    private final GsonFactory gsonFactory;
    private final FileIO productTypeCacheFile;
    private final FileIO newsItemCacheFile;

    private List<ProductType> productTypes;
    private List<NewsItem> newsItems;
    private Date lastAccessTime;
    private final Context context;

    @Inject
    public CacheService(Context context) {
        this.context = context;
        gsonFactory = new GsonFactory();
        productTypeCacheFile = new FileIO(this.context, "cache");
        newsItemCacheFile = new FileIO(this.context, "cache2");
    }

    public void putProductTypeList(List<ProductType> productTypes){
        // A null list is ignored: memory, file and timestamp stay as they were.
        if (productTypes == null)
            return;
        this.productTypes = productTypes;
        // The time is refreshed before the entry is built, so the stamp written to the file equals
        // the one kept in memory.
        refreshAccessTime();
        Gson gson = gsonFactory.getGson();
        CacheEntry<ProductType> cacheEntry = new CacheEntry<>();
        cacheEntry.setCachedList(productTypes);
        cacheEntry.setLastAccessTime(lastAccessTime);
        String json = gson.toJson(cacheEntry);
        productTypeCacheFile.writeStringToInternalStorage(json);
    }

    public List<ProductType> getProductTypeList(){
        List<ProductType> cachedList;
        Gson gson = gsonFactory.getGson();
        try {
            String json = productTypeCacheFile.readStringFromInternalStorage();
            // The TypeToken keeps the generic element type, so Gson builds ProductType objects
            // rather than untyped maps.
            Type cacheType = new TypeToken<CacheEntry<ProductType>>() {}.getType();
            CacheEntry<ProductType> cacheEntry = gson.fromJson(json, cacheType);
            // If parsing yields no entry, this dereference throws and the catch below returns an
            // empty list; productTypes then keeps its earlier value.
            lastAccessTime = cacheEntry.getLastAccessTime();
            // Unlike getNewsItems, a successful read also replaces the in-memory list that
            // getProductTypeById searches.
            productTypes = cacheEntry.getCachedList();
            cachedList = productTypes != null ? productTypes : Collections.<ProductType>emptyList();
        } catch (Exception e) {
            Ln.e(e);
            cachedList = Collections.emptyList();
        }
        return cachedList;
    }

    public void putNewsItems(List<NewsItem> newsItems){
        if (newsItems == null)
            return;
        this.newsItems = newsItems;
        refreshAccessTime();
        Gson gson = gsonFactory.getGson();
        CacheEntry<NewsItem> cacheEntry = new CacheEntry<>();
        cacheEntry.setCachedList(newsItems);
        cacheEntry.setLastAccessTime(lastAccessTime);
        String json = gson.toJson(cacheEntry);
        newsItemCacheFile.writeStringToInternalStorage(json);
    }

    public List<NewsItem> getNewsItems(){
        List<NewsItem> cachedList;
        Gson gson = gsonFactory.getGson();
        try {
            String json = newsItemCacheFile.readStringFromInternalStorage();
            Type cacheType = new TypeToken<CacheEntry<NewsItem>>() {}.getType();
            CacheEntry<NewsItem> cacheEntry = gson.fromJson(json, cacheType);
            lastAccessTime = cacheEntry.getLastAccessTime();
            cachedList = cacheEntry.getCachedList();
            cachedList = cachedList != null ? cachedList : Collections.<NewsItem>emptyList();
        } catch (Exception e) {
            Ln.e(e);
            cachedList = Collections.emptyList();
        }
        return cachedList;
    }

    /**
     * Searches the in-memory list filled by put or getProductTypeList; while none is loaded, as
     * after a process restart, the file is read first. Returns null when the id is absent.
     */
    public ProductType getProductTypeById(long selectedProductTypeId) {
        if (productTypes == null)
            getProductTypeList();
        // Checked again because the read above leaves the field null when it fails or the file
        // holds no list.
        if (productTypes != null) {
            for (ProductType t : productTypes) {
                if (t.getId() == selectedProductTypeId)
                    return t;
            }
        }
        return null;
    }

    public Date getLastAccessTime(){
        return lastAccessTime;
    }

    private void refreshAccessTime(){
        lastAccessTime = GregorianCalendar.getInstance().getTime();
    }
}
