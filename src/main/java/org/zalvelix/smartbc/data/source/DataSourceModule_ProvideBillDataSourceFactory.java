/*
 * Supplies a PaymentDataSource by calling the module's provideBillDataSource with values pulled
 * from the service and Retrofit providers.
 */
package org.zalvelix.smartbc.data.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.zalvelix.common.data.PaymentDataSource;
import org.zalvelix.smartbcapi.api.SmartSpaceService;

import retrofit2.Retrofit;

public final class DataSourceModule_ProvideBillDataSourceFactory implements Factory<PaymentDataSource> {
    private final DataSourceModule module;
    private final Provider<SmartSpaceService> apiProvider;
    private final Provider<Retrofit> retrofitProvider;

    public DataSourceModule_ProvideBillDataSourceFactory(DataSourceModule module, Provider<SmartSpaceService> apProvider, Provider<Retrofit> retrofitPr) {
        this.module = module;
        this.apiProvider = apProvider;
        this.retrofitProvider = retrofitPr;
    }

    /**
     * Asks both providers again on each call, service first, then invokes the module, so no
     * instance is cached here; a null result throws NullPointerException with the given message.
     */
    @Override
    public PaymentDataSource get() {
        return Preconditions.checkNotNull(this.module.provideBillDataSource(this.apiProvider.get(), this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static Factory<PaymentDataSource> create(DataSourceModule module, Provider<SmartSpaceService> apProvider, Provider<Retrofit> retrofitPr) {
        return new DataSourceModule_ProvideBillDataSourceFactory(module, apProvider, retrofitPr);
    }
}
