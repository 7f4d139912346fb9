package de.solnerix.preise.ui;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.solnerix.preise.model.ApiRepository;
import de.solnerix.preise.model.CacheService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.MembersInjector<PriceListFragment>} binding.
 */
public final class PriceListFragment$$InjectAdapter extends Binding<PriceListFragment> implements Provider<PriceListFragment>, MembersInjector<PriceListFragment> {
  private Binding<ApiRepository> apiRepository;
  private Binding<CacheService> cacheService;

  /**
   * The arguments are the provide key, the members-injection key, a non-singleton flag and the
   * injected class. Both keys must match PriceListFragment's fully qualified name.
   */
  public PriceListFragment$$InjectAdapter() {
    super("de.solnerix.preise.ui.PriceListFragment", "members/de.solnerix.preise.ui.PriceListFragment", false, PriceListFragment.class);
  }

  /**
   * Attach the binding class to the reflection model loaded by the linker. This binding
   * needs to have its dependency relationships to other bindings to be fully formed.
   */
  @Override public void attach(Linker linker) {
    // The key strings must equal the fully qualified names of the field types, or the lookup will
    // not match those bindings.
    apiRepository = (Binding<ApiRepository>) linker.requestBinding("de.solnerix.preise.model.ApiRepository", PriceListFragment.class, getClass().getClassLoader());
    cacheService = (Binding<CacheService>) linker.requestBinding("de.solnerix.preise.model.CacheService", PriceListFragment.class, getClass().getClassLoader());
  }

  /**
   * Retrieves the dependencies of this binding and adds them to the
   * supplied set.
   *
   * @param getBindings Bindings required during injection
   * @param injectMembersBindings Bindings with their own injected members
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(apiRepository);
    injectMembersBindings.add(cacheService);
  }

  /**
   * The binding is not a singleton, so every call builds and injects a new fragment.
   */
  @Override public PriceListFragment get() {
    PriceListFragment result = new PriceListFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the fields of the given instance using the dependencies of this binding.
   *
   * @param object The instance to inject.
   */
  @Override public void injectMembers(PriceListFragment object) {
    // Fields are assigned directly. apiRepository and cacheService must therefore stay non-private
    // and in this package.
    object.apiRepository = apiRepository.get();
    object.cacheService = cacheService.get();
  }
}
