/*
 * Binds a list of ProductPrice entries to rows that show each entry's start date and its price.
 * Rows alternate colours through the base adapter.
 */
package de.solnerix.preise.ui.adapters;

import android.view.LayoutInflater;

import de.solnerix.preise.R;
import de.solnerix.preise.model.ProductPrice;
import de.solnerix.preise.util.Formatters;

import java.util.List;

public class PriceHistoryListAdapter extends AlternatingColorListAdapter<ProductPrice>
{
	public PriceHistoryListAdapter(LayoutInflater inflater, List<ProductPrice> priceHistory)
	{
		super(R.layout.item_history_price_list, inflater, priceHistory);
	}

	@Override
	protected int[] getChildViewIds()
	{
		// The order of these ids sets the slot numbers passed to setText in update.
		return new int[] { R.id.title, R.id.price_text };
	}

	@Override
	protected void update(int position, ProductPrice model)
	{
		super.update(position, model);
		
		setText(0, Formatters.shortDateFormat(model.getStartDate()));
		setText(1, Formatters.currencyFromDouble(model.getPrice()));
	}

	@Override
	public boolean isEnabled(int position)
	{
		// Every history row is display-only, so none of them responds to clicks.
		return false;
	}
}
