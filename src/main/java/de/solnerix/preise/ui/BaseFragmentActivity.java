/*
 * Subclasses get their injected fields once super.onCreate returns.
 */
package de.solnerix.preise.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import de.solnerix.preise.infrastructure.Injector;

/**
 * Base of the app's activities: an action bar activity whose members are injected on creation.
 */
public abstract class BaseFragmentActivity extends ActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the graph from Injector.init, which Application.onCreate builds before any
        // activity starts.
        Injector.inject(this);
    }
}
