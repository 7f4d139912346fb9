/*
 * Keeps the running Application in a static field, then builds the object graph and injects itself
 * at startup.
 */
package de.solnerix.preise;

import de.solnerix.preise.infrastructure.Injector;
import de.solnerix.preise.infrastructure.RootModule;

/**
 * Builds the Dagger object graph from RootModule when the app starts and injects itself.
 */
public class Application extends android.app.Application {
    private static Application instance;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before the graph is built, because AndroidModule reads it through
        // getInstance.
        instance = this;
        Injector.init(new RootModule());
        Injector.inject(this);
    }
}
