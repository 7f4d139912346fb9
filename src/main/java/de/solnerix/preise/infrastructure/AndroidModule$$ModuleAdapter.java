/*
 * Registers AndroidModule's one binding, the application Context, with a Dagger 1 object graph.
 * getBindings adds a ProvidesBinding whose get calls provideAppContext on the module instance that
 * newModule created.
 */
package de.solnerix.preise.infrastructure;

import android.content.Context;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Dagger 1 adapter of AndroidModule, in the form of the generated ones beside it.
 */
public final class AndroidModule$$ModuleAdapter extends ModuleAdapter<AndroidModule> {
  private static final String[] INJECTS = {  };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public AndroidModule$$ModuleAdapter() {
    // complete = false and library = true, as on AndroidModule.
    super(AndroidModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public AndroidModule newModule() {
    return new AndroidModule();
  }

  @Override
  public void getBindings(BindingsGroup map, AndroidModule module) {
    // The key string must match the key Dagger uses for an unqualified Context, or injections of
    // Context find no binding.
    map.contributeProvidesBinding("android.content.Context", new ProvideAppContextProvidesAdapter(module));
  }

  /**
   * The singleton binding of provideAppContext.
   */
  public static final class ProvideAppContextProvidesAdapter extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final AndroidModule module;

    public ProvideAppContextProvidesAdapter(AndroidModule module) {
      // Passes the key, the singleton flag, and the module class and method names that identify
      // this binding.
      super("android.content.Context", true, "de.solnerix.preise.infrastructure.AndroidModule", "provideAppContext");
      this.module = module;
      // Marked as a library binding, like the module, so Dagger accepts it going unused.
      setLibrary(true);
    }

    @Override public Context get() {
      return module.provideAppContext();
    }
  }
}
