/*
 * Lets Dagger create RootModule and pull in its two included modules; it lists no injected classes
 * of its own.
 */
package de.solnerix.preise.infrastructure;

import dagger.internal.ModuleAdapter;

/**
 * Dagger 1 adapter of RootModule, which includes AndroidModule and ApplicationModule.
 */
public final class RootModule$$ModuleAdapter extends ModuleAdapter<RootModule> {
  private static final String[] INJECTS = {  };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = { AndroidModule.class, ApplicationModule.class, };

  public RootModule$$ModuleAdapter() {
    // complete is true here, so every dependency must resolve across the included modules,
    // including the Context that ApplicationModule leaves open.
    super(RootModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override 
  public RootModule newModule() {
    return new RootModule();
  }

}
