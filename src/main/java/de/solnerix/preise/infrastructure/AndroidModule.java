/*
 * Supplies the application Context to the object graph as one singleton.
 */
package de.solnerix.preise.infrastructure;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import de.solnerix.preise.Application;

import javax.inject.Singleton;

/**
 * Provides the Android objects that other modules request, such as the application Context for
 * CacheService.
 */
@Module(
    complete = false,
    library = true
)
public class AndroidModule {
    /**
     * This works only after Application.onCreate has set the instance, and the first result is
     * then kept.
     */
    @Provides @Singleton Context provideAppContext() {
        return Application.getInstance().getApplicationContext();
    }
}
