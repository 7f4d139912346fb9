/*
 * Puts a SettingsFragment, which inflates R.xml.preferences, into the activity's content view.
 */
package de.solnerix.preise.ui;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceFragment;

import de.solnerix.preise.R;

/**
 * The push settings from API 11 on, shown by a PreferenceFragment. They are stored in the default
 * SharedPreferences, where MyFcmListenerService reads them.
 */
public class SettingsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }

    /**
     * Public and static so the framework can recreate it with its no-argument constructor.
     */
    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);
        }
    }
}
