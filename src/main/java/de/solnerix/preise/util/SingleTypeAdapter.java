/*
 * Holds the item list. In getView it inflates a row only when none is recycled, binds the row's
 * children by getChildViewIds, and then calls update with the item.
 */
package de.solnerix.preise.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * A TypeAdapter of one row layout and one item type V.
 */
public abstract class SingleTypeAdapter<V> extends TypeAdapter {
    private final LayoutInflater inflater;
    private final int layoutId;
    private final int[] childViewIds;
    private List<V> items = Collections.emptyList();

    public SingleTypeAdapter(LayoutInflater inflater, int layoutId) {
        this.inflater = inflater;
        this.layoutId = layoutId;
        // Called from the constructor before subclass fields are set, so overrides must not read
        // them.
        childViewIds = getChildViewIds();
    }

    public void setItems(List<V> items) {
        this.items = items;
        // Redraws the list, which is kept by reference rather than copied.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public V getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from hashCode, so equal items share an id.
        return items.get(position).hashCode();
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            row = initialize(inflater.inflate(layoutId, null), childViewIds);
        }
        // Points view and the child array at this row before update touches them.
        setCurrentView(row);
        update(position, getItem(position));
        return row;
    }

    /**
     * The ids of the row's child views that update addresses by index.
     */
    protected abstract int[] getChildViewIds();

    protected abstract void update(int position, V item);
}
