/*
 * Supplies a MetersDataSource by calling the module's provideMetersDataSource with values pulled
 * from the service and Retrofit providers.
 */
package org.zalvelix.smartbc.data.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.zalvelix.common.data.MetersDataSource;
import org.zalvelix.smartbcapi.api.SmartSpaceService;

import retrofit2.Retrofit;

public final class DataSourceModule_ProvideMetersDataSourceFactory implements Factory<MetersDataSource> {
    /**
     * The module instance that performs the construction on each get.
     */
    private final DataSourceModule module;
    private final Provider<SmartSpaceService> apiProvider;
    private final Provider<Retrofit> retrofitProvider;

    public DataSourceModule_ProvideMetersDataSourceFactory(DataSourceModule module, Provider<SmartSpaceService> apProvider, Provider<Retrofit> retrofitPr) {
        this.module = module;
        this.apiProvider = apProvider;
        this.retrofitProvider = retrofitPr;
    }

    /**
     * Asks both providers again on each call, service first, and builds through the module, so no
     * instance is kept; a null result throws NullPointerException with the message shown.
     */
    @Override
    public MetersDataSource get() {
        return Preconditions.checkNotNull(this.module.provideMetersDataSource(this.apiProvider.get(), this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static Factory<MetersDataSource> create(DataSourceModule module, Provider<SmartSpaceService> apProvider, Provider<Retrofit> retrofitPr) {
        return new DataSourceModule_ProvideMetersDataSourceFactory(module, apProvider, retrofitPr);
    }
}
