/*
 * Subclasses supply the loader through onCreateLoader, along with the row adapter and the error
 * text. onViewCreated binds the views and wraps the adapter in a HeaderFooterListAdapter.
 * onActivityCreated then starts the loader, and onLoadFinished pushes each result into the wrapped
 * adapter before switching the visible view.
 */
package de.solnerix.preise.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import de.solnerix.preise.R;
import de.solnerix.preise.infrastructure.Injector;
import de.solnerix.preise.ui.adapters.HeaderFooterListAdapter;
import de.solnerix.preise.util.SingleTypeAdapter;
import de.solnerix.preise.util.Toaster;
import de.solnerix.preise.util.ViewUtils;

import java.util.Collections;
import java.util.List;

/**
 * A list of items of type E that a loader fills. Shows the progress bar until the loader delivers,
 * then the items or the empty text, and the loader's error as a toast.
 */
public abstract class ItemListFragment<E> extends Fragment implements LoaderManager.LoaderCallbacks<List<E>> {
    /**
     * The fragment has its own LoaderManager, so one id is enough.
     */
    private static final int LOADER_ID = 0;

    /**
     * Starts empty rather than null, so createAdapter has a list before the first result arrives.
     */
    protected List<E> items = Collections.emptyList();
    private ListView listView;
    private TextView emptyView;
    private View progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(android.R.id.list);
        emptyView = (TextView) view.findViewById(android.R.id.empty);
        // This view may be missing from a layout, which is fine because setGone skips a null view.
        progressBar = view.findViewById(R.id.pb_loading);
        configureList(getActivity(), listView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After a configuration change, initLoader reuses the running loader, which delivers its
        // kept result again.
        getLoaderManager().initLoader(LOADER_ID, null, this);
    }

    @Override
    public void onLoadFinished(Loader<List<E>> loader, List<E> items) {
        // Only a ThrowableLoader can carry an error. Its clearException result decides whether a
        // toast appears, while the items are shown either way.
        Exception exception = loader instanceof ThrowableLoader
                ? ((ThrowableLoader<List<E>>) loader).clearException() : null;
        if (exception != null) {
            Toaster.showLong(getActivity(), getErrorMessage(exception));
        }
        // items must not be null, because isEmpty is called on it below. Example: an empty list
        // hides the list and shows the empty text.
        this.items = items;
        getListAdapter().getWrappedAdapter().setItems(items);
        ViewUtils.setGone(progressBar, true);
        ViewUtils.setGone(listView, items.isEmpty());
        ViewUtils.setGone(emptyView, !items.isEmpty());
    }

    @Override
    public void onLoaderReset(Loader<List<E>> loader) {
    }

    protected abstract String getErrorMessage(Exception exception);

    protected abstract SingleTypeAdapter<E> createAdapter(List<E> items);

    protected void configureList(Activity activity, ListView listView) {
        // getListAdapter casts to this wrapper, so an override must set one too.
        listView.setAdapter(new HeaderFooterListAdapter<SingleTypeAdapter<E>>(listView, createAdapter(items)));
    }

    @SuppressWarnings("unchecked")
    protected HeaderFooterListAdapter<SingleTypeAdapter<E>> getListAdapter() {
        return (HeaderFooterListAdapter<SingleTypeAdapter<E>>) listView.getAdapter();
    }

    protected void setEmptyText(int resId) {
        emptyView.setText(resId);
    }
}
