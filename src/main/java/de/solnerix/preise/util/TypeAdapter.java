/*
 * Subclasses call initialize once per new row and setCurrentView before each bind. setText then
 * acts on the current row only.
 */
package de.solnerix.preise.util;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * A list adapter that binds a row's child views once, by the ids given to initialize, and then
 * addresses them by their index in that array.
 */
public abstract class TypeAdapter extends BaseAdapter {
    protected View view;
    private View[] childViews;

    /**
     * Finds the children of the row and keeps them in its tag.
     */
    protected View initialize(View row, int[] childViewIds) {
        View[] children = new View[childViewIds.length];
        for (int i = 0; i < childViewIds.length; i++) {
            children[i] = row.findViewById(childViewIds[i]);
        }
        // The tag carries the children, so a recycled row needs no further lookups.
        row.setTag(children);
        return row;
    }

    protected void setCurrentView(View row) {
        view = row;
        childViews = (View[]) row.getTag();
    }

    protected TextView setText(int childViewIndex, CharSequence text) {
        // The index is a position in the id array given to initialize, for example 0 for its first
        // id. A child that is not a TextView fails the cast.
        TextView textView = (TextView) childViews[childViewIndex];
        textView.setText(text);
        return textView;
    }
}
