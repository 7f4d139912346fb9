/*
 * Holds one static graph. init must run before inject, and a later init replaces the graph for
 * every later injection.
 */
package de.solnerix.preise.infrastructure;

import dagger.ObjectGraph;

/**
 * Holds the app's object graph and injects the members of the objects handed to it.
 */
public final class Injector {
    private static ObjectGraph objectGraph;

    private Injector() {
    }

    public static void init(Object rootModule) {
        objectGraph = ObjectGraph.create(rootModule);
    }

    public static void inject(Object target) {
        objectGraph.inject(target);
    }
}
