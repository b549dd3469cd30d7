/*
 * Supplies an InventoryDataSource by passing the current service and Retrofit values to the
 * module's provideInventoryDataSource.
 */
package org.zalvelix.smartbc.data.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.zalvelix.common.data.InventoryDataSource;
import org.zalvelix.smartbcapi.api.SmartSpaceService;

import retrofit2.Retrofit;

public final class DataSourceModule_ProvideInventoryDataSourceFactory implements Factory<InventoryDataSource> {
    /**
     * Held so each get can delegate construction to the module.
     */
    private final DataSourceModule module;
    private final Provider<SmartSpaceService> apiProvider;
    private final Provider<Retrofit> retrofitProvider;

    public DataSourceModule_ProvideInventoryDataSourceFactory(DataSourceModule module, Provider<SmartSpaceService> apProvider, Provider<Retrofit> retrofitPr) {
        this.module = module;
        this.apiProvider = apProvider;
        this.retrofitProvider = retrofitPr;
    }

    /**
     * Every call resolves both providers, service before Retrofit, and builds a new source through
     * the module; nothing is kept between calls, and a null result throws NullPointerException.
     */
    @Override
    public InventoryDataSource get() {
        return Preconditions.checkNotNull(this.module.provideInventoryDataSource(this.apiProvider.get(), this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static factory that simply wraps the constructor with the same three arguments.
     */
    public static Factory<InventoryDataSource> create(DataSourceModule module, Provider<SmartSpaceService> apProvider, Provider<Retrofit> retrofitPr) {
        return new DataSourceModule_ProvideInventoryDataSourceFactory(module, apProvider, retrofitPr);
    }
}
