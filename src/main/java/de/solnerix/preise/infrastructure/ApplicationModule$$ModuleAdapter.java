/*
 * Registers ApplicationModule's three provider methods with Dagger's graph, each keyed by the
 * fully qualified name of the type it returns. Each nested binding keeps the module instance and
 * calls the matching provider method in get(). Only the CacheService binding has a dependency:
 * attach asks the linker for a Context binding, getDependencies reports it, and get resolves it,
 * so attach must run before get. Bus and CacheService are marked singletons, while ApiRepository
 * is not.
 */
package de.solnerix.preise.infrastructure;

import android.content.Context;

import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import de.solnerix.preise.model.ApiRepository;
import de.solnerix.preise.model.CacheService;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger 1 adapter of ApplicationModule: lists the classes it injects and contributes its three
 * provider bindings.
 */
public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  /**
   * Keys have the form "members/" plus a class name and must match the classes listed in
   * ApplicationModule's injects.
   */
  private static final String[] INJECTS = { "members/de.solnerix.preise.Application", "members/de.solnerix.preise.MainActivity", "members/de.solnerix.preise.ui.PriceListFragment", "members/de.solnerix.preise.ui.PriceHistoryListFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public ApplicationModule$$ModuleAdapter() {
    // The arguments after the arrays are overrides false, then no includes, complete false to
    // match the module annotation, and library false.
    super(ApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override 
  public ApplicationModule newModule() {
    return new ApplicationModule();
  }

  @Override 
  public void getBindings(BindingsGroup map, ApplicationModule module) {
    // Other bindings ask for these exact type-name strings, so each key has to match its
    // provider's return type.
    map.contributeProvidesBinding("com.squareup.otto.Bus", new ProvideOttoBusProvidesAdapter(module));
    map.contributeProvidesBinding("de.solnerix.preise.model.CacheService", new ProvideCacheServiceProvidesAdapter(module));
    map.contributeProvidesBinding("de.solnerix.preise.model.ApiRepository", new ProvidePriceListRepositoryProvidesAdapter(module));
  }

  /**
   * The binding of providePriceListRepository.
   */
  public static final class ProvidePriceListRepositoryProvidesAdapter extends ProvidesBinding<ApiRepository>
      implements Provider<ApiRepository> {
    private final ApplicationModule module;

    public ProvidePriceListRepositoryProvidesAdapter(ApplicationModule module) {
      // The second argument false makes this a non-singleton binding, so each injection calls
      // providePriceListRepository again and builds a new REST adapter.
      super("de.solnerix.preise.model.ApiRepository", false, "de.solnerix.preise.infrastructure.ApplicationModule", "providePriceListRepository");
      this.module = module;
      setLibrary(false);
    }

    @Override public ApiRepository get() {
      return module.providePriceListRepository();
    }

  }

  /**
   * The singleton binding of provideCacheService, which needs a Context.
   */
  public static final class ProvideCacheServiceProvidesAdapter extends ProvidesBinding<CacheService>
      implements Provider<CacheService> {
    private final ApplicationModule module;
    private Binding<Context> context;

    public ProvideCacheServiceProvidesAdapter(ApplicationModule module) {
      // True marks the binding as a singleton, so one CacheService is shared.
      super("de.solnerix.preise.model.CacheService", true, "de.solnerix.preise.infrastructure.ApplicationModule", "provideCacheService");
      this.module = module;
      setLibrary(false);
    }

    @SuppressWarnings("unchecked") 
    @Override public void attach(Linker linker) {
      // ApplicationModule does not provide Context, so this request is resolved by another module
      // in the graph; ApplicationModule is named as the requester.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override  
    public void getDependencies(Set<Binding<?>> getBindings,
        Set<Binding<?>> injectMembersBindings) {
      // Reporting the Context binding lets the linker check that it exists before this binding is
      // used.
      getBindings.add(context);
    }

    @Override public CacheService get() {
      // context is set only in attach, so this call relies on linking having finished first.
      return module.provideCacheService(
          context.get());
    }

  }

  /**
   * The singleton binding of provideOttoBus.
   */
  public static final class ProvideOttoBusProvidesAdapter extends ProvidesBinding<Bus>
      implements Provider<Bus> {
    private final ApplicationModule module;

    public ProvideOttoBusProvidesAdapter(ApplicationModule module) {
      super("com.squareup.otto.Bus", true, "de.solnerix.preise.infrastructure.ApplicationModule", "provideOttoBus");
      this.module = module;
      setLibrary(false);
    }

    @Override public Bus get() {
      return module.provideOttoBus();
    }

  }

}
