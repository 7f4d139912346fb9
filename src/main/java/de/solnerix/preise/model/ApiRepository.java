/*
 * Declares Retrofit GET calls that return product types and news items as lists.
 */
package de.solnerix.preise.model;

import java.util.List;

import retrofit.http.GET;

public interface ApiRepository {
    @GET("/products/")
    List<ProductType> productTypes();

    List<ProductPrice> priceHistory();

    @GET("/news/")
    List<NewsItem> newsItems();
}
