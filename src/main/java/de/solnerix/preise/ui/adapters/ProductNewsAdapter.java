/*
 * Feeds a list view with one flat list: product types first, then news items. A section header row
 * is inserted wherever the product category changes, and another before the news block. Setting
 * either list rebuilds the headers and notifies observers. Each position is first checked against
 * the header map. Any other position is shifted back by the number of headers at or before it,
 * then indexes the products and after them the news.
 */
package de.solnerix.preise.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import de.solnerix.preise.R;
import de.solnerix.preise.model.NewsItem;
import de.solnerix.preise.model.ProductType;
import de.solnerix.preise.util.Formatters;
import de.solnerix.preise.util.TypeAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class ProductNewsAdapter extends TypeAdapter
{
	public static final int HEADER_TYPE = 0;
	public static final int PRODUCT_TYPE = 1;
	public static final int NEWS_ITEM_TYPE = 2;
	
	private final LayoutInflater inflater;
	/**
	 * Child view ids for each view type; their order sets the setText slot numbers used in update.
	 */
	private final int[][] children;
	private final int[] layout;
	private final List<ProductType> productTypes = new ArrayList<ProductType>();
	private final List<NewsItem> newsItems = new ArrayList<NewsItem>();
	
	/**
	 * Header rows keyed by their position in the combined list. A key being present is what marks
	 * a position as a header.
	 */
	private SparseArray<Section> sections = new SparseArray<Section>();
	
	
	public ProductNewsAdapter(Activity activity)
	{
		this(activity.getLayoutInflater());
	}
	
	public ProductNewsAdapter(Context context)
	{
		this(LayoutInflater.from(context));
	}

	public ProductNewsAdapter(LayoutInflater inflater)
	{
		this.inflater = inflater;
		// Types for which getChildViewIds returns null get this empty array instead.
		int[] noIds = {};
		int count = getViewTypeCount();
		children = new int[count][];
		layout = new int[count];
		for (int i = 0; i < count; i++) {
			int[] ids = getChildViewIds(i);
			children[i] = (ids == null) ? noIds : ids;
			layout[i] = getChildLayoutId(i);
		}
	}
	
	@Override
	public int getCount()
	{
		// Each header adds one row. For example, three products in categories A, A, B plus two
		// news items give 3 + 2 + 3 headers = 8 rows.
		return productTypes.size() + newsItems.size() + sections.size();
	}

	@Override
	public Object getItem(int position)
	{
        if (isSectionHeaderPosition(position)) {
            return sections.get(position);
        } else {
            // In that example the headers sit at 0, 3 and 5. Position 4 maps to 2 (product B), and
            // position 6 maps to 3, which is news item 0.
            int p =  sectionedPositionToPosition(position);
        	
        	if(p >= productTypes.size()) {
                return newsItems.get(p - productTypes.size());
            } else {
            	return productTypes.get(p); 
            } 
        }
	}

	@Override
	public long getItemId(int position)
	{
        if (isSectionHeaderPosition(position)) {
            // Header ids count down from Integer.MAX_VALUE by header index; every other row uses
            // its model's hashCode.
            return Integer.MAX_VALUE - sections.indexOfKey(position);
        }
        return getItem(position).hashCode();
	}

	@Override
	public View getView(int position, View row, ViewGroup parent)
	{
		int type = getItemViewType(position);
		
		// Only a new row is inflated and initialized for its type. A recycled row is reused as
		// passed in.
		if (row == null) {
			row = inflater.inflate(layout[type], null);
			row = initialize(type, row);
		}
		update(position, row, getItem(position), type);
		return row;
	}

	@Override
	public int getViewTypeCount()
	{
		return 3;
	}

	@Override
    public int getItemViewType(int position) {
        if (isSectionHeaderPosition(position)) {
            return HEADER_TYPE;
        } else {
        	int p =  sectionedPositionToPosition(position);
        	
        	if(p >= productTypes.size()) {
                return NEWS_ITEM_TYPE;
            } else {
            	return PRODUCT_TYPE; 
            }
        }
    }

	@Override
    public boolean isEnabled(int position) {
        // Only product rows are selectable; header and news rows are not.
        return (getItemViewType(position) == PRODUCT_TYPE);
    }
	
	public void setProductTypes(List<ProductType> productTypes) 
	{
		this.productTypes.clear();
		this.productTypes.addAll(productTypes);
		
		// Headers are rebuilt before notifying because getCount and every position lookup depend
		// on them.
		updateSections();
		notifyDataSetChanged();
	}
	
	public void setNewsItems(List<NewsItem> newsItems) 
	{
		this.newsItems.clear();
		this.newsItems.addAll(newsItems);
		
		updateSections();
		notifyDataSetChanged();
	}
	
	protected int getChildLayoutId(int type)
	{
		int layoutId = -1;
		switch (type) {
			case HEADER_TYPE:
				layoutId = R.layout.item_section_header;
				break;
			case PRODUCT_TYPE:
				layoutId = R.layout.item_price_list;
				break;
			case NEWS_ITEM_TYPE:
				layoutId = R.layout.item_news_list;
				break;
		}
		return layoutId;
	}

	protected int[] getChildViewIds(int type) 
	{
		int[] ids = null;
		switch (type) {
			case HEADER_TYPE:
				ids = new int[] { R.id.section_header_title, R.id.section_header_title_2 };
				break;
			case PRODUCT_TYPE:
				ids = new int[] { R.id.title, R.id.source, R.id.date, R.id.price_text, R.id.price_change };
				break;
			case NEWS_ITEM_TYPE:
				ids = new int[] { R.id.content };
				break;
		}
		return ids;
	}
	
	protected void update(int position, Object model, int type)
	{
		String strValue;
		switch (type) {
			case HEADER_TYPE:
				Section section = sections.get(position);
				setText(0, section.getTitle());
				setText(1, section.getTitle2());
				break;
			case PRODUCT_TYPE:
				ProductType productType = (ProductType) model;
				
				setText(0, productType.getTitle());
				
				// Source and date are put in parentheses only when present. A null or empty
				// source, or a null date, leaves that field blank.
				if(productType.getSource() != null && !productType.getSource().equals("")) strValue = String.format("(%s)", productType.getSource());
				else strValue = "";
				setText(1, strValue);		
				
				if(productType.getDate() != null) {
					strValue = String.format("(%s)", Formatters.shortDateFormat(productType.getDate()));
				} 
				else strValue = "";
				setText(2, strValue);
				
				setText(3, Formatters.currencyFromDouble(productType.getLatestPrice()));
				setText(4, Formatters.currencyChangeFromDouble(productType.getLatestPriceChange()));
				break;
			case NEWS_ITEM_TYPE:
				NewsItem newsItem = (NewsItem) model;
				
				setText(0, newsItem.getContent());
				break;
		}
	}

	protected void update(int position, View row, Object model, int type)
	{
		// The row becomes the current view first so that setText writes into this row's children.
		setCurrentView(row);
		update(position, model, type);
	}

	protected View initialize(int type, View row)
	{
		return super.initialize(row, children[type]);
	}

	/**
	 * 
	 * Helper methods for section headers
	 * 
	 */
	
    private int sectionedPositionToPosition(int sectionedPosition) {
        if (isSectionHeaderPosition(sectionedPosition)) {
            return AdapterView.INVALID_POSITION;
        }

        int offset = 0;
        for (int i = 0; i < sections.size(); i++) {
            // Headers are stored in ascending position, so the loop stops at the first header past
            // the given position.
            if (sections.valueAt(i).sectionedPosition <= sectionedPosition) {
                --offset;
            } else {
                break;
            }
        }
        return sectionedPosition + offset;
    }
    
    private boolean isSectionHeaderPosition(int position) {
        return sections.get(position) != null;
    }
    
    public static class Section {
        int firstPosition;
        int sectionedPosition;
        CharSequence title;
        CharSequence title2;

        public Section(int firstPosition, CharSequence title) {
            this(firstPosition, title, "");
        }
        
        public Section(int firstPosition, CharSequence title, CharSequence title2) {
            this.firstPosition = firstPosition;
            this.title = title;
            this.title2 = title2;
        }

        public CharSequence getTitle() {
            return title;
        }
        
        public CharSequence getTitle2() {
            return title2;
        }
    }
    
    private void updateSections()
    {
    	String sectionTitle = "";
        List<Section> sectionList = new ArrayList<Section>();
        String sectionTitle2 = "Aktuelles";
        
        int i;
        // A header is added each time the category title differs from the previous product's. A
        // category that appears again after another category therefore gets a second header.
        for(i = 0; i < this.productTypes.size(); i++) {
        	ProductType pType = this.productTypes.get(i);
        	
        	if(!pType.getCategoryTitle().equals(sectionTitle)) {
            	sectionTitle = pType.getCategoryTitle();
            	sectionList.add(new Section(i, sectionTitle));
            }
        }
        
        // After the loop, i equals the product count, so the news header falls right after the
        // last product. It is added only when news items exist.
        if(newsItems != null && newsItems.size() != 0)
        	sectionList.add(new Section(i, sectionTitle2));

        // convert to array
        Section[] sections = new Section[sectionList.size()];
        sectionList.toArray(sections);
        
        setSections(sections);
    }

    private void setSections(Section[] sections) {
        this.sections.clear();

        // Each header shifts every later row, including later headers, down by one. Sorting by
        // firstPosition lets the offset count the earlier headers; for example, firstPositions 0,
        // 2 and 3 become positions 0, 3 and 5.
        Arrays.sort(sections, new Comparator<Section>() {
            @Override
            public int compare(Section o, Section o1) {
                return (o.firstPosition == o1.firstPosition)
                        ? 0
                        : ((o.firstPosition < o1.firstPosition) ? -1 : 1);
            }
        });

        int offset = 0; // offset positions for the headers we're adding
        for (Section section : sections) {
            section.sectionedPosition = section.firstPosition + offset;
            this.sections.append(section.sectionedPosition, section);
            ++offset;
        }
    }
}
