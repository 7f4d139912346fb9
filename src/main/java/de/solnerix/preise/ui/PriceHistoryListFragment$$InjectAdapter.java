/*
 * Lets Dagger create and fill PriceHistoryListFragment: attach looks up the CacheService binding
 * and the members injector of ItemListFragment, getDependencies lists both as member-injection
 * needs, get builds the fragment with its no-argument constructor, and injectMembers fills the
 * fragment's own field before the supertype's.
 */
package de.solnerix.preise.ui;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.solnerix.preise.model.CacheService;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@code PriceHistoryListFragment} and injects its members,
 * including those of its supertype.
 */
public final class PriceHistoryListFragment$$InjectAdapter extends Binding<PriceHistoryListFragment> implements Provider<PriceHistoryListFragment>, MembersInjector<PriceHistoryListFragment> {
    private Binding<CacheService> cacheService;
    private Binding<ItemListFragment> supertype;

    public PriceHistoryListFragment$$InjectAdapter() {
        super("de.solnerix.preise.ui.PriceHistoryListFragment", "members/de.solnerix.preise.ui.PriceHistoryListFragment", false, PriceHistoryListFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        cacheService = (Binding<CacheService>) linker.requestBinding("de.solnerix.preise.model.CacheService", PriceHistoryListFragment.class, getClass().getClassLoader());
        // The members/ key asks only for field injection of the superclass, not for a way to
        // construct it.
        supertype = (Binding<ItemListFragment>) linker.requestBinding("members/de.solnerix.preise.ui.ItemListFragment", PriceHistoryListFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(cacheService);
        injectMembersBindings.add(supertype);
    }

    @Override
    public PriceHistoryListFragment get() {
        PriceHistoryListFragment result = new PriceHistoryListFragment();
        // Without this call the returned fragment would have a null cacheService.
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @javax.inject.Inject} annotated fields in the given object.
     *
     * @param object the object into which members are to be injected.
     */
    @Override
    public void injectMembers(PriceHistoryListFragment object) {
        // Direct assignment works because the field is protected and this class is in the same
        // package.
        object.cacheService = cacheService.get();
        supertype.injectMembers(object);
    }
}
