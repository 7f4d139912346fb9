/*
 * Shows product types and news items in one list under a header with the last update time. Each
 * list is filled by its own loader, which starts with cached data as a fallback and then fetches
 * fresh data. onActivityCreated starts both loaders. Each loader fetches from the repository and
 * writes the result to the cache; products are also sorted by category. onLoadFinished hands each
 * result to the shared adapter, reports any stored error, refreshes the header and switches from
 * the progress bar to the list or the empty text. Clicks on product rows go to the hosting
 * activity, which must implement PriceListFragmentCallbacks.
 */
package de.solnerix.preise.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.solnerix.preise.R;
import de.solnerix.preise.core.Constants;
import de.solnerix.preise.infrastructure.Injector;
import de.solnerix.preise.model.ApiRepository;
import de.solnerix.preise.model.CacheService;
import de.solnerix.preise.model.NewsItem;
import de.solnerix.preise.model.ProductType;
import de.solnerix.preise.ui.adapters.HeaderFooterListAdapter;
import de.solnerix.preise.ui.adapters.ProductNewsAdapter;
import de.solnerix.preise.util.Formatters;
import de.solnerix.preise.util.Ln;
import de.solnerix.preise.util.Toaster;
import de.solnerix.preise.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * The raw LoaderCallbacks type lets one set of callbacks serve both loaders, whose results have
 * different element types; onLoadFinished casts the data by loader id.
 */
public class PriceListFragment extends Fragment implements LoaderManager.LoaderCallbacks {

    /**
     * forceRefresh puts this key into the args it passes to restartLoader, while onCreateLoader
     * builds the same loaders whatever args it receives.
     */
    private static final String FORCE_REFRESH = "forceRefresh";
    /**
     * onCreateLoader and onLoadFinished treat any id other than LOADER_ID_PRODUCTS as the news
     * loader.
     */
    public static final int LOADER_ID_PRODUCTS = 0;
    public static final int LOADER_ID_NEWS = 1;
    /**
     * Set by Injector.inject in onCreate, which runs before onActivityCreated starts the loaders
     * that use these fields.
     */
    @Inject
    protected ApiRepository apiRepository;
    @Inject
    protected CacheService cacheService;
    /**
     * Assigned in onAttach by casting the activity, so a host that does not implement the
     * interface fails with a ClassCastException when the fragment attaches.
     */
    private PriceListFragmentCallbacks listener;
    private ArrayList<Item> allItems = new ArrayList<Item>();
    private ListView listView;
    /**
     * Starts as an empty list so that setListShown and onActivityCreated can call isEmpty before
     * any loader has delivered data.
     */
    private List<ProductType> productTypes = Collections.emptyList();
    private List<NewsItem> newsItems;
    private HeaderFooterListAdapter<ProductNewsAdapter> headerFooterListAdapter;
    private ProductNewsAdapter productNewsAdapter;

    private TextView emptyView;
    private TextView headerTextView;
    private ProgressBar progressBar;
    /**
     * True while the list or empty view is the current state, false while the progress bar is;
     * onDestroyView resets it so new views start from the progress state.
     */
    private boolean listShown;


    public interface PriceListFragmentCallbacks {
        void OnListItemClick(long productId);
    }

    /**
     * Returns {@code true} if the extras bundle is not {@code null} and
     * that contains the force refresh parameter
     *
     * @param extras
     * @return true if bundle contains force refresh parameter, false otherwise
     */
    protected static boolean isForceRefresh(final Bundle extras) {
        // The default of false means a bundle without the key counts as no forced refresh.
        return extras != null && extras.getBoolean(FORCE_REFRESH, false);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        ThrowableLoader loader = null;

        if (id == LOADER_ID_PRODUCTS) {
            // The cache is read on the main thread when the loader is created, and this list
            // becomes the loader's result if loadData throws.
            final List<ProductType> initialProducts = getInitialProductTypes();
            loader = new ThrowableLoader<List<ProductType>>(getActivity(), initialProducts) {
                @Override
                public List<ProductType> loadData() throws Exception {
                    List<ProductType> productTypeList;
                    // If the fragment has been detached by the time the background work runs, the
                    // loader returns an empty list without fetching or touching the cache.
                    if (getActivity() != null) {
                        productTypeList = apiRepository.productTypes();
                        // The unsorted list is cached first; sortItems then sorts that same list
                        // in place and returns it.
                        cacheService.putProductTypeList(productTypeList);
                        return sortItems(productTypeList);
                    } else {
                        return  Collections.emptyList();
                    }
                }
            };
        } else {
            final List<NewsItem> initialNewsItems= getInitialNewsItems();
            loader = new ThrowableLoader<List<NewsItem>>(getActivity(), initialNewsItems) {
                @Override
                public List<NewsItem> loadData() throws Exception {
                    List<NewsItem> newsItems;
                    if (getActivity() != null) {
                        newsItems = apiRepository.newsItems();
                        cacheService.putNewsItems(newsItems);
                    } else {
                        newsItems = Collections.emptyList();
                    }
                    return newsItems;
                }
            };
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // This runs once for each of the two loaders, so the spinner disappears as soon as the
        // first loader finishes.
        getActionBarActivity().setSupportProgressBarIndeterminateVisibility(false);

        // The stored exception is cleared here so it does not carry over into the next load, and
        // shown to the user. The list keeps the cached data that the loader returned instead.
        final Exception exception = getException(loader);
        if (exception != null)
            showError(getErrorMessage(exception));
        final int loaderId = loader.getId();

        Ln.d("onLoadFinished invoked (loaderId = %s)", loaderId);
        // Each list reaches the shared adapter on its own, and the header and visibility are
        // updated after every delivery, whichever loader it came from.
        if (loader.getId() == LOADER_ID_PRODUCTS) {
            productTypes = (List<ProductType>) data;
            productNewsAdapter.setProductTypes(productTypes);
        } else {
            newsItems = (List<NewsItem>) data;
            productNewsAdapter.setNewsItems(newsItems);
        }
        refreshHeader();
        showList();
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // NOOP
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before onActivityCreated, because creating the loaders reads cacheService and
        // loading uses apiRepository.
        Injector.inject(this);

        // Indicate that this fragment has menu items to display
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Ln.i("onCreateView invoked");
        return inflater.inflate(R.layout.fragment_item_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout must provide views with android.R.id.list and android.R.id.empty, or the
        // casts and calls below fail.
        listView = (ListView) view.findViewById(android.R.id.list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                PriceListFragment.this.onListItemClick((ListView) adapterView, view, position, id);
            }
        });

        progressBar = (ProgressBar) view.findViewById(R.id.pb_loading);
        // The action bar spinner stays visible until the first onLoadFinished turns it off.
        getActionBarActivity().setSupportProgressBarIndeterminateVisibility(true);
        emptyView = (TextView) view.findViewById(android.R.id.empty);
        emptyView.setText("Keine Preisdaten geladen");


        productNewsAdapter = new ProductNewsAdapter(getActivity().getLayoutInflater());
        // The wrapper puts the header row above the adapter rows, so list positions include the
        // header. This is why click handling checks the item type rather than using the position.
        headerFooterListAdapter = new HeaderFooterListAdapter<ProductNewsAdapter>(listView, productNewsAdapter);

        // Header
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.view_price_list_header, null);
        headerTextView = (TextView) headerView.findViewById(R.id.title);
        headerFooterListAdapter.addHeader(headerView);

        listView.setAdapter(headerFooterListAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When this instance still holds products from an earlier load, for example after its view
        // was recreated, the list is shown at once and without animation instead of the progress
        // bar.
        if (! productTypes.isEmpty())
            setListShown(true, false);

        // initLoader reuses an existing loader with the same id and delivers its last result
        // again, so fetching only starts when no such loader exists yet.
        getLoaderManager().initLoader(LOADER_ID_PRODUCTS, null, this);
        getLoaderManager().initLoader(LOADER_ID_NEWS, null, this);
    }

    @Override
    public void onDestroyView() {
        // Views from the destroyed hierarchy are dropped, and listShown is reset so the next
        // setListShown(true) takes the transition branch again.
        listShown = false;
        emptyView = null;
        progressBar = null;
        listView = null;
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Without an activity the menu item is reported as not handled.
        if (!isUsable()) {
            return false;
        }
        switch (item.getItemId()) {
            case R.id.menu_action_refresh:
                forceRefresh();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (PriceListFragmentCallbacks) activity;
    }

    public void onListItemClick(ListView l, View v, int position, long id) {
        // Keys can select and click header and news rows too; only a product row opens its history.
        if (productNewsAdapter != null && l.getItemAtPosition(position) instanceof ProductType) {
            ProductType productType = (ProductType) l.getItemAtPosition(position);
            listener.OnListItemClick(productType.getId());
        }
    }


    /**
     * Refresh the list
     */
    public void refresh() {
        refresh(null);
    }

    /**
     * Set whether or not the list should be shown or not
     *
     * @param shown
     * @return this fragment
     */
    public PriceListFragment setListShown(final boolean shown) {
        return setListShown(shown, true);
    }

    /**
     * Set whether or not the list should be shown or not
     *
     * @param shown
     * @param animate
     * @return this fragment
     */
    public PriceListFragment setListShown(final boolean shown, final boolean animate) {
        // With no activity attached nothing changes, but the fragment is still returned for
        // chaining.
        if (!isUsable()) {
            return this;
        }

        // When the state does not change, only the choice between list and empty view is redone,
        // with no animation. For example, a second onLoadFinished can arrive while the list is
        // already shown, and the product data may have gone from empty to non-empty.
        if (shown == listShown) {
            if (shown) {
                // List is already shown
                if (productTypes.isEmpty()) {
                    // Empty view should be displayed
                    hide(listView).show(emptyView);
                } else {
                    // List with items should be displayed
                    hide(emptyView).show(listView);
                }
            }
        } else {
            // Leaving or entering the shown state hides the progress bar or the content views and
            // fades in whichever view matches the data.
            listShown = shown;

            if (shown) {
                if (!productTypes.isEmpty()) {
                    hide(progressBar).hide(emptyView).fadeIn(listView, animate)
                            .show(listView);
                } else {
                    hide(progressBar).hide(listView).fadeIn(emptyView, animate)
                            .show(emptyView);
                }
            } else {
                hide(listView).hide(emptyView).fadeIn(progressBar, animate)
                        .show(progressBar);
            }
        }
        return this;
    }

    private void refresh(Bundle args) {
        if (!isUsable())
            return;

        Ln.d("refresh invoked");
        // restartLoader drops the current loader for each id and calls onCreateLoader again, so
        // the cache is read afresh as the fallback before the new fetch.
        getActionBarActivity().setSupportProgressBarIndeterminateVisibility(true);

        getLoaderManager().restartLoader(LOADER_ID_PRODUCTS, args, this);
        getLoaderManager().restartLoader(LOADER_ID_NEWS, args, this);
    }

    private String getErrorMessage(Exception exception) {
        return ExceptionTranslations.getUserMessage(exception);
    }

    private void forceRefresh() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(FORCE_REFRESH, true);
        refresh(bundle);
    }

    private void showList() {
        // Animation is used only while the fragment is resumed; otherwise the views switch without
        // a fade.
        setListShown(true, isResumed());
    }

    private void showError(String message) {
        Toaster.showLong(getActivity(), message);
    }

    @SuppressWarnings("unchecked")
    private Exception getException(final Loader loader) {
        // Only ThrowableLoader stores an exception. clearException returns it and resets it in one
        // step.
        if (loader instanceof ThrowableLoader)
            return ((ThrowableLoader<List>) loader).clearException();
        else
            return null;
    }

    private void refreshWithProgress() {
        productTypes.clear();
        setListShown(false);
        refresh();
    }

    private boolean isUsable() {
        return getActivity() != null;
    }

    private ActionBarActivity getActionBarActivity() {
        // The host activity must be an ActionBarActivity, because every call made through this
        // cast relies on it.
        return (ActionBarActivity) getActivity();
    }

    /**
     * A null view is skipped, since the view fields are nulled in onDestroyView. With animate
     * false, any running animation is cleared so the view appears at once.
     */
    private PriceListFragment fadeIn(final View view, final boolean animate) {
        if (view != null) {
            if (animate) {
                view.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                        android.R.anim.fade_in));
            } else {
                view.clearAnimation();
            }
        }
        return this;
    }

    /**
     * show and hide return the fragment so that setListShown can chain calls.
     */
    private PriceListFragment show(final View view) {
        ViewUtils.setGone(view, false);

        return this;
    }

    private PriceListFragment hide(final View view) {
        ViewUtils.setGone(view, true);

        return this;
    }

    private List<ProductType> getInitialProductTypes() {
        List<ProductType> productTypeList = cacheService.getProductTypeList();
        return sortItems(productTypeList);
    }

    private List<NewsItem> getInitialNewsItems() {
        return cacheService.getNewsItems();
    }

    private List<ProductType> sortItems(List<ProductType> productTypeList) {
        // Collections.sort is stable, so product types in the same category keep the order they
        // came in. Example: pigs map to 1 and any unlisted category maps to 3, so compare returns
        // 1 - 3 = -2 and the pig product comes first. Values from 1 to 3 cannot overflow the
        // subtraction.
        Collections.sort(productTypeList, new Comparator<ProductType>() {
            @Override
            public int compare(ProductType productType, ProductType productType2) {
                int lhsCategoryPrecedence = getCategoryOrder(productType);
                int rhsCategoryPrecedence = getCategoryOrder(productType2);
                return lhsCategoryPrecedence - rhsCategoryPrecedence;
            }
        });
        return productTypeList;
    }

    private int getCategoryOrder(ProductType productType) {
        int categoryOrder;
        switch (productType.getCategory()) {
            case Constants.CATEGORY_PIGS:
                categoryOrder = 1;
                break;
            case Constants.CATEGORY_CATTLE:
                categoryOrder = 2;
                break;
            default:
                categoryOrder = 3;
                break;
        }
        return categoryOrder;
    }

    private void refreshHeader() {
        Ln.d("refreshHeader invoked");
        // The header shows the cache's last access time, and it is refreshed after each loader
        // result.
        Date lastAccessTime = cacheService.getLastAccessTime();
        headerTextView.setText(String.format("Letzte Aktualisierung: %s", Formatters.longDateFormat(lastAccessTime)));
        headerTextView.setVisibility(View.VISIBLE);
    }

    /**
     * hashCode depends only on the wrapped object, so item must not be null when hashCode is
     * called.
     */
    private static class Item {
        public final int type;
        public final Object item;

        private Item(int type, Object item) {
            this.type = type;
            this.item = item;
        }

        @Override
        public int hashCode() {
            return item.hashCode();
        }
    }

}
