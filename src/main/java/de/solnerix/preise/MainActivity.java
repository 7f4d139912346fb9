/*
 * Hosts the app's single fragment container and moves between its screens. On a fresh start it
 * places a retained PriceListFragment in the container. When that fragment reports a click through
 * its callback, the activity builds a PriceHistoryListFragment carrying the product type id and
 * swaps it in with slide animations, pushing the swap onto the back stack so Back returns to the
 * list. The options menu opens settings, using a separate activity below Honeycomb, or shows the
 * about dialog.
 */
package de.solnerix.preise;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import de.solnerix.preise.core.Constants;
import de.solnerix.preise.ui.AboutFragment;
import de.solnerix.preise.ui.BaseFragmentActivity;
import de.solnerix.preise.ui.PriceHistoryListFragment;
import de.solnerix.preise.ui.PriceListFragment;
import de.solnerix.preise.ui.SettingsActivity;
import de.solnerix.preise.ui.SettingsActivityPreHoneyComb;
import de.solnerix.preise.util.Ln;

public class MainActivity extends BaseFragmentActivity implements
		PriceListFragment.PriceListFragmentCallbacks {

	/**
	 * Every fragment transaction in this activity targets this view id, so the list and history
	 * screens replace each other in the same place.
	 */
	public static final int FRAGMENT_CONTAINER = R.id.root_layout;

	@Override
	public void OnListItemClick(long productTypeId) {
		Ln.d("OnListItemClick %s", productTypeId);
		// start the PriceHistoryListFragment
		Fragment fragment = new PriceHistoryListFragment();
		Bundle arguments = new Bundle();
		// The history fragment must read the id back from its arguments under this same Constants
		// key.
		arguments.putLong(Constants.Intent.PRODUCT_TYPE_ID, productTypeId);
		fragment.setArguments(arguments);
		changeToFragment(fragment, "PRICE_HISTORY_LIST_FRAGMENT");

	}

	private void changeToFragment(Fragment newFragment, String tag) {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();

		// Define a custom animation when transitioning between Fragments
		setCustomAnimations(transaction);

		// Replace whatever is in the fragment_container view with this
		// fragment,
		// and add the transaction to the back stack

		transaction.replace(FRAGMENT_CONTAINER, newFragment, tag);
		// A back stack entry with no name: pressing Back reverses this replace, including its pop
		// animations, and the list shows again.
		transaction.addToBackStack(null);

		// Commit the transaction
		transaction.commit();
	}

	private void setCustomAnimations(FragmentTransaction transaction) {
		// The four animations are, in order, enter and exit for the forward change, then pop-enter
		// and pop-exit used when Back reverses it.
		transaction.setCustomAnimations(R.anim.slide_in_to_left,
				R.anim.slide_out_to_left, R.anim.slide_in_to_right,
				R.anim.slide_out_to_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this comes first, ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		// After recreation the fragment manager restores the fragments it already holds, so adding
		// the list again would stack a second copy.
		if (savedInstanceState == null) {
			PriceListFragment priceListFragment = new PriceListFragment();
			// The list fragment object survives configuration changes instead of being rebuilt.
			priceListFragment.setRetainInstance(true);
			getSupportFragmentManager()
					.beginTransaction()
					.add(FRAGMENT_CONTAINER, priceListFragment)
					.commit();
		}

		// ActionBar
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		// The home button reacts to taps while the up arrow stays hidden.
		getSupportActionBar().setHomeButtonEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		switch (item.getItemId()) {
		case R.id.menu_action_settings:
			// HONEYCOMB is API level 11; older devices get the pre-Honeycomb settings screen.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				intent = new Intent(this, SettingsActivityPreHoneyComb.class);
			} else {
				intent = new Intent(this, SettingsActivity.class);
			}
			startActivity(intent);
			break;
		case R.id.menu_action_about:
			AboutFragment about = new AboutFragment();
			about.show(getSupportFragmentManager(), "ABOUT_FRAGMENT");
			break;

		default:
			break;
		}
		// Both handled and unhandled items still return the superclass result.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

}
