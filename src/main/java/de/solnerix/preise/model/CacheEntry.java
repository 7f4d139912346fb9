/*
 * Holds a list of any element type together with the time it was stored, so both travel as one
 * value, as CacheService does when it writes them to JSON.
 */
package de.solnerix.preise.model;

import java.util.Date;
import java.util.List;

public class CacheEntry<T>{
    private Date lastAccessTime;
    private List<T> productTypeList;

    public List<T> getCachedList() {
        return productTypeList;
    }

    public void setCachedList(List<T> productTypeList) {
        this.productTypeList = productTypeList;
    }

    public Date getLastAccessTime() {
        return lastAccessTime;
    }

    public void setLastAccessTime(Date lastAccessTime) {
        this.lastAccessTime = lastAccessTime;
    }
}
