/*
 * Reads both colours once in the constructor, then paints each row as it is bound.
 */
package de.solnerix.preise.ui.adapters;

import android.view.LayoutInflater;

import de.solnerix.preise.R;
import de.solnerix.preise.util.SingleTypeAdapter;

import java.util.List;

/**
 * Gives even and odd rows different background colours.
 */
public abstract class AlternatingColorListAdapter<V> extends SingleTypeAdapter<V> {
    private final int evenColor;
    private final int oddColor;

    public AlternatingColorListAdapter(int layoutId, LayoutInflater inflater, List<V> items) {
        super(inflater, layoutId);
        evenColor = inflater.getContext().getResources().getColor(R.color.row_even);
        oddColor = inflater.getContext().getResources().getColor(R.color.row_odd);
        setItems(items);
    }

    /**
     * Positions are the wrapped adapter's, so headers don't shift the pattern: row 0 gets row_even
     * and row 1 gets row_odd. Subclasses must call super.update to keep the colours.
     */
    @Override
    protected void update(int position, V model) {
        view.setBackgroundColor(position % 2 == 0 ? evenColor : oddColor);
    }
}
