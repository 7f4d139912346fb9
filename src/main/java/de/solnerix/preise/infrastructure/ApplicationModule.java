/*
 * Declares the app's graph providers: one shared event bus, one shared cache service built from a
 * Context that comes from elsewhere in the graph, and a Retrofit interface for the price API. The
 * API client uses the endpoint from Constants, which a system property can override, together with
 * the app's Gson setup.
 */
package de.solnerix.preise.infrastructure;

import android.content.Context;

import com.google.gson.Gson;
import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import de.solnerix.preise.Application;
import de.solnerix.preise.MainActivity;
import de.solnerix.preise.core.Constants;
import de.solnerix.preise.model.ApiRepository;
import de.solnerix.preise.model.CacheService;
import de.solnerix.preise.ui.PriceHistoryListFragment;
import de.solnerix.preise.ui.PriceListFragment;

import javax.inject.Singleton;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * complete = false because the Context required by provideCacheService is not provided here.
 */
@Module(
    complete = false,
    injects = {
        Application.class,
        MainActivity.class,
        PriceListFragment.class,
        PriceHistoryListFragment.class
    }
)
public class ApplicationModule {
    @Provides @Singleton Bus provideOttoBus() {
        return new Bus();
    }

    @Provides @Singleton CacheService provideCacheService(Context context) {
        return new CacheService(context);
    }

    // Has no @Singleton, so every injection builds a new Gson and a new RestAdapter.
    @Provides
    ApiRepository providePriceListRepository() {

        Gson gson = new GsonFactory().getGson();
        // create a rest adapter with custom deserializer
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(Constants.RvgPreiseApi.ENDPOINT)
                .setConverter(new GsonConverter(gson)).build();

        // Retrofit 1 returns a proxy that implements ApiRepository's methods as HTTP calls against
        // the endpoint.
        return adapter.create(ApiRepository.class);
    }

}
