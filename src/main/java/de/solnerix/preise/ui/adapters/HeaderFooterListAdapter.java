/*
 * The header list is created once and handed both to HeaderViewListAdapter and to the headers
 * field, so addHeader grows the very list the parent class reads. Footers stay an empty list.
 */
package de.solnerix.preise.ui.adapters;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Wraps an adapter and puts header rows above its rows. Positions, items and clicks count the
 * headers first.
 */
public class HeaderFooterListAdapter<E extends BaseAdapter> extends HeaderViewListAdapter {
    private final ListView list;
    private final ArrayList<ListView.FixedViewInfo> headers;
    private final E wrapped;

    public HeaderFooterListAdapter(ListView view, E adapter) {
        this(new ArrayList<ListView.FixedViewInfo>(), view, adapter);
    }

    private HeaderFooterListAdapter(ArrayList<ListView.FixedViewInfo> headers, ListView view, E adapter) {
        super(headers, new ArrayList<ListView.FixedViewInfo>(), adapter);
        this.headers = headers;
        this.list = view;
        this.wrapped = adapter;
    }

    /**
     * Adds a header row that can't be selected.
     */
    public HeaderFooterListAdapter<E> addHeader(View view) {
        // FixedViewInfo is an inner class of ListView, so it needs a list instance.
        ListView.FixedViewInfo info = list.new FixedViewInfo();
        info.view = view;
        info.isSelectable = false;
        headers.add(info);
        // Observers of this adapter are registered on the wrapped one, so notifying it makes the
        // ListView count the new header.
        wrapped.notifyDataSetChanged();
        return this;
    }

    @Override
    public E getWrappedAdapter() {
        return wrapped;
    }
}
