/*
 * Dagger module binding each data-source interface from the common package to a remote
 * implementation. Each implementation is built from the shared API service and Retrofit instance,
 * and only the location source also takes the settings source. No method carries a scope
 * annotation, so Dagger calls the method and builds a new object each time the dependency is
 * injected. The factory classes that follow make those calls in their get methods.
 */
package org.zalvelix.smartbc.data.source;

import dagger.Module;
import dagger.Provides;

import org.zalvelix.common.data.EventDataSource;
import org.zalvelix.common.data.InventoryDataSource;
import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.data.LocationDataSource;
import org.zalvelix.common.data.MetersDataSource;
import org.zalvelix.common.data.PaymentDataSource;
import org.zalvelix.common.data.PhotoDataSource;
import org.zalvelix.common.data.QrDataSource;
import org.zalvelix.common.data.SalesDataSource;
import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.smartbcapi.api.SmartSpaceService;
import org.zalvelix.smartbcapi.data.source.EventRemoteRepository;
import org.zalvelix.smartbcapi.data.source.InventoryRemoteRepository;
import org.zalvelix.smartbcapi.data.source.IssueRemoteRepository;
import org.zalvelix.smartbcapi.data.source.LocationRemoteRepository;
import org.zalvelix.smartbcapi.data.source.MetersRemoteRepository;
import org.zalvelix.smartbcapi.data.source.PaymentRemoteDataSource;
import org.zalvelix.smartbcapi.data.source.PhotoRemoteRepository;
import org.zalvelix.smartbcapi.data.source.QrRemoteRepository;
import org.zalvelix.smartbcapi.data.source.SalesRemoteRepository;
import org.zalvelix.smartbcapi.data.source.UserRemoteRepository;

import retrofit2.Retrofit;

@Module
public class DataSourceModule {

    /**
     * The settings source is passed first, ahead of the service and Retrofit, in the order the
     * location repository's constructor takes them.
     */
    @Provides
    LocationDataSource provideLocationDataSource(SettingsDataSource settingsDataSource, SmartSpaceService api, Retrofit retrofit) {
        return new LocationRemoteRepository(settingsDataSource, api, retrofit);
    }

    /**
     * From here on each method passes the service and Retrofit straight through, in that order, to
     * the matching remote class.
     */
    @Provides
    IssueDataSource provideIssueDataSource(SmartSpaceService api, Retrofit retrofit) {
        return new IssueRemoteRepository(api, retrofit);
    }

    @Provides
    MetersDataSource provideMetersDataSource(SmartSpaceService api, Retrofit retrofit) {
        return new MetersRemoteRepository(api, retrofit);
    }

    /**
     * Binds PaymentDataSource despite the method name; Dagger names the factory class after the
     * method, so renaming it renames that class.
     */
    @Provides
    PaymentDataSource provideBillDataSource(SmartSpaceService api, Retrofit retrofit) {
        return new PaymentRemoteDataSource(api, retrofit);
    }

    @Provides
    QrDataSource provideQrDataSource(SmartSpaceService api, Retrofit retrofit) {
        return new QrRemoteRepository(api, retrofit);
    }

    @Provides
    UserDataSource provideUserSource(SmartSpaceService api, Retrofit retrofit) {
        return new UserRemoteRepository(api, retrofit);
    }

    @Provides
    EventDataSource provideEventDataSource(SmartSpaceService api, Retrofit retrofit) {
        return new EventRemoteRepository(api, retrofit);
    }

    @Provides
    InventoryDataSource provideInventoryDataSource(SmartSpaceService api, Retrofit retrofit) {
        return new InventoryRemoteRepository(api, retrofit);
    }

    @Provides
    PhotoDataSource providePhotoDataSource(SmartSpaceService api, Retrofit retrofit) {
        return new PhotoRemoteRepository(api, retrofit);
    }

    @Provides
    SalesDataSource provideSalesDataSource(SmartSpaceService api, Retrofit retrofit) {
        return new SalesRemoteRepository(api, retrofit);
    }
}
