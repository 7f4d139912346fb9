/*
 * Describes one product with id, title, category and a list of prices; its date, latest price,
 * price change and source are all read from the first price in that list, which findLatestPrice
 * treats as the newest.
 */
package de.solnerix.preise.model;

import de.solnerix.preise.core.Constants;

import java.util.Date;
import java.util.List;

public class ProductType {
    private long id;
    private String title;
    private int category;
    private List<ProductPrice> prices;

    public Date getDate(){
        ProductPrice latestPrice = findLatestPrice();
        return latestPrice == null ? null : latestPrice.getStartDate();
    }

    /**
     * Returns null rather than a number when there is no price, so callers must check before
     * unboxing.
     */
    public Double getLatestPrice(){
        ProductPrice latestPrice = findLatestPrice();
        return latestPrice == null ? null : Double.valueOf(latestPrice.getPrice());
    }

    public Double getLatestPriceChange(){
        ProductPrice latestPrice = findLatestPrice();
        return latestPrice == null ? null : latestPrice.getPriceChange();
    }

    /**
     * Unlike the other price getters, an empty string is returned here for a missing price.
     */
    public String getSource(){
        ProductPrice latestPrice = findLatestPrice();
        return latestPrice == null ? "" : latestPrice.getSource();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ProductPrice> getPrices() {
        return prices;
    }

    public void setPrices(List<ProductPrice> prices) {
        this.prices = prices;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCategory() {
        return category;
    }

    /**
     * Maps the two known category constants to German labels; any other category number gives an
     * empty string.
     */
    public String getCategoryTitle(){
        String t;
        switch (getCategory()){
            case Constants.CATEGORY_PIGS:t = "Schweine";
                break;
            case Constants.CATEGORY_CATTLE:t = "Rinder";
                break;
            default:t = "";
                break;
        }
        return t;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /**
     * The first entry counts as the latest, so prices must arrive newest first. A missing or empty
     * list gives null.
     */
    private ProductPrice findLatestPrice(){
        return prices == null || prices.size() == 0 ? null : prices.get(0);
    }
}
