/*
 * Supplies a LocationDataSource by calling the module's provideLocationDataSource with values from
 * three providers: settings, service and Retrofit. Unlike the two-provider factories, it also
 * needs the settings source.
 */
package org.zalvelix.smartbc.data.source;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.zalvelix.common.data.LocationDataSource;
import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.smartbcapi.api.SmartSpaceService;

import retrofit2.Retrofit;

public final class DataSourceModule_ProvideLocationDataSourceFactory implements Factory<LocationDataSource> {
    private final DataSourceModule module;
    /**
     * Extra input that the other data-source factories do not take.
     */
    private final Provider<SettingsDataSource> settingsDataSourceProvider;
    private final Provider<SmartSpaceService> apiProvider;
    private final Provider<Retrofit> retrofitProvider;

    public DataSourceModule_ProvideLocationDataSourceFactory(DataSourceModule module, Provider<SettingsDataSource> settingsPr, Provider<SmartSpaceService> apProvider, Provider<Retrofit> retrofitPr) {
        this.module = module;
        this.settingsDataSourceProvider = settingsPr;
        this.apiProvider = apProvider;
        this.retrofitProvider = retrofitPr;
    }

    /**
     * Resolves the settings, service and Retrofit providers in that order on every call, then
     * builds through the module; nothing is cached, and a null result throws NullPointerException
     * with this message.
     */
    @Override
    public LocationDataSource get() {
        return Preconditions.checkNotNull(this.module.provideLocationDataSource(this.settingsDataSourceProvider.get(), this.apiProvider.get(), this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creation path taking the same four arguments, in the same order, as the constructor.
     */
    public static Factory<LocationDataSource> create(DataSourceModule module, Provider<SettingsDataSource> settingsPr, Provider<SmartSpaceService> apProvider, Provider<Retrofit> retrofitPr) {
        return new DataSourceModule_ProvideLocationDataSourceFactory(module, settingsPr, apProvider, retrofitPr);
    }
}
