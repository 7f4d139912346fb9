/*
 * A read-only value that Gson fills through its fields.
 */
package de.solnerix.preise.model;

import java.util.Date;

/**
 * One price of a product type: the day it starts, the price, its change against the previous one
 * and where it comes from.
 */
public class ProductPrice {
    private Date startDate;
    private double price;
    /**
     * Boxed, so it stays null when the data has no change, whereas price falls back to 0.
     */
    private Double priceChange;
    private String source;

    public Date getStartDate() {
        return startDate;
    }

    public double getPrice() {
        return price;
    }

    public Double getPriceChange() {
        return priceChange;
    }

    public String getSource() {
        return source;
    }
}
