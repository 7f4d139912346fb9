/*
 * Lists the price history of one product type taken from the local cache, not the network.
 * onCreateView reads the type id from the arguments; the loader and the list header both look the
 * type up through CacheService by that id. The header shows the title above the rows, and an empty
 * list shows the no-data text.
 */
package de.solnerix.preise.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import de.solnerix.preise.R;
import de.solnerix.preise.core.Constants;
import de.solnerix.preise.model.CacheService;
import de.solnerix.preise.model.ProductPrice;
import de.solnerix.preise.model.ProductType;
import de.solnerix.preise.ui.adapters.HeaderFooterListAdapter;
import de.solnerix.preise.ui.adapters.PriceHistoryListAdapter;
import de.solnerix.preise.util.SingleTypeAdapter;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class PriceHistoryListFragment extends ItemListFragment<ProductPrice>{

    @Inject protected CacheService cacheService;
    /**
     * Stays 0 until onCreateView runs, so any lookup made earlier searches for id 0.
     */
    private long selectedProductTypeId;

    @Override
    public Loader<List<ProductPrice>> onCreateLoader(int id, Bundle args) {
        return new ThrowableLoader<List<ProductPrice>>(getActivity(), items)
        {
            @Override
            public List<ProductPrice> loadData() throws Exception
            {
                // Prices come from the cache, not the network. While the fragment has no activity,
                // or the type or its prices are missing, an empty list is returned instead.
                ProductType productType = getActivity() != null ? getProductType() : null;
                return productType != null && productType.getPrices() != null ? productType.getPrices() : Collections.<ProductPrice>emptyList();
            }
        };
    }

    @Override
    protected String getErrorMessage(Exception exception) {
        // Shows the exception text as is, so network errors here are not turned into the fixed
        // message of ExceptionTranslations.
        return exception.getMessage();
    }

    @Override
    protected SingleTypeAdapter<ProductPrice> createAdapter(List<ProductPrice> items) {
        // Needs an attached activity for its inflater.
        return new PriceHistoryListAdapter(getActivity().getLayoutInflater(), items);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be present or this throws; a missing key gives 0, which matches no cached
        // type unless one has id 0.
        selectedProductTypeId = getArguments().
                getLong(Constants.Intent.PRODUCT_TYPE_ID);
        // The layout is inflated without a parent, so it is not attached at this point.
        return inflater.inflate(R.layout.fragment_history_price_list, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(R.string.no_data);
    }

    @Override
    protected void configureList(Activity activity, ListView listView) {
        super.configureList(activity, listView);
        HeaderFooterListAdapter<SingleTypeAdapter<ProductPrice>> headerFooterListAdapter = getListAdapter();
        // The header reads the product title; a type missing from the cache gives no title.
        headerFooterListAdapter.addHeader(getHeaderView());
    }

    public View getHeaderView(){
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.view_history_price_list_header, null);
        TextView title = (TextView) headerView.findViewById(R.id.title);
        ProductType productType = getProductType();
        // For a title X this gives "Preishistorie X"; with no type it gives "Preishistorie " with
        // a trailing space, and a null title prints as null.
        String titleStr = String.format("Preishistorie %s", productType != null ? productType.getTitle() : "");
        title.setText(titleStr);
        return headerView;
    }

    /**
     * Looks the type up again on every call and returns null if the id is not in the cache.
     */
    private ProductType getProductType(){
        return cacheService.getProductTypeById(selectedProductTypeId);
    }
}
