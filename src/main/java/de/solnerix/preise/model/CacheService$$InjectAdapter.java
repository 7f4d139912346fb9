/*
 * Lets Dagger build CacheService: attach resolves the Context binding, getDependencies reports it
 * so the graph can be checked, and get calls the constructor with the Context that binding
 * provides.
 */
package de.solnerix.preise.model;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that constructs {@code CacheService} with an injected {@code Context}.
 */
public final class CacheService$$InjectAdapter extends Binding<CacheService> implements Provider<CacheService> {
    private Binding<Context> context;

    public CacheService$$InjectAdapter() {
        // The false flag registers the binding as unscoped, and get itself creates a new
        // CacheService on every call.
        super("de.solnerix.preise.model.CacheService", "members/de.solnerix.preise.model.CacheService", false, CacheService.class);
    }

    @Override
    public void attach(Linker linker) {
        context = (Binding<Context>) linker.requestBinding("android.content.Context", CacheService.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(context);
    }

    @Override
    public CacheService get() {
        return new CacheService(context.get());
    }
}
