/*
 * Robolectric tests of the options menu. Settings must start SettingsActivity, whose two push
 * checkboxes start checked and write to the default shared preferences, and the pre-Honeycomb
 * settings screen must hold the same keys. About must add ABOUT_FRAGMENT and show a dialog with
 * the name and version, and DummyFragment must show the text set on it.
 */
package de.solnerix.preise.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.TextView;

import de.solnerix.preise.MainActivity;
import de.solnerix.preise.R;
import de.solnerix.preise.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    @Test
    public void settingsItemOpensPushPreferences() throws Exception {
        MainActivity activity = Screens.start();
        // Robolectric records the intent instead of launching it, so getNextStartedActivity
        // returns what the menu item started and the test builds that activity itself.
        shadowOf(activity).clickMenuItem(R.id.menu_action_settings);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        PreferenceFragment screen = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        CheckBoxPreference pigs = (CheckBoxPreference) screen.findPreference("pref_push_messages_pigs");
        CheckBoxPreference cattle = (CheckBoxPreference) screen.findPreference("pref_push_messages_cattle");
        assertTrue(pigs.isChecked());
        assertTrue(cattle.isChecked());

        pigs.setChecked(false);

        // The default passed to getBoolean is true, so reading false proves that setChecked wrote
        // the key to the default shared preferences rather than the fallback being returned.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_push_messages_pigs", true));
    }

    @Test
    public void preHoneyCombSettingsShowTheSamePreferences() {
        SettingsActivityPreHoneyComb settings = Robolectric.buildActivity(SettingsActivityPreHoneyComb.class).setup().get();

        assertNotNull(settings.findPreference("pref_push_messages_pigs"));
        assertNotNull(settings.findPreference("pref_push_messages_cattle"));
    }

    @Test
    public void aboutItemShowsNameAndVersion() throws Exception {
        MainActivity activity = Screens.start();

        shadowOf(activity).clickMenuItem(R.id.menu_action_about);
        Screens.waitForLoaders(activity);

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ABOUT_FRAGMENT"));
        // getLatestAlertDialog gives the dialog shown last, so this reads the about dialog only if
        // nothing else showed a dialog after it.
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Preise", dialog.getTitle().toString());
        assertEquals("Version 1.0", dialog.getMessage().toString());
    }

    @Test
    public void dummyFragmentShowsItsText() throws Exception {
        MainActivity activity = Screens.start();
        DummyFragment dummy = new DummyFragment();
        dummy.setText("Hallo");

        // commitNow runs the replace at once, so the fragment's view exists on the next line; a
        // plain commit would leave it pending and getView could return null.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.root_layout, dummy).commitNow();

        assertEquals("Hallo", ((TextView) dummy.getView().findViewById(android.R.id.text1)).getText().toString());
    }
}
