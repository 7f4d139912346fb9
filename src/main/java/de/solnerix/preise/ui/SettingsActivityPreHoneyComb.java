/*
 * Inflates the same R.xml.preferences as SettingsActivity, so both screens write the same
 * preference keys.
 */
package de.solnerix.preise.ui;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import de.solnerix.preise.R;

/**
 * The push settings below API 11, where there are no preference fragments.
 */
public class SettingsActivityPreHoneyComb extends PreferenceActivity {
    /**
     * addPreferencesFromResource on the activity is deprecated, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
