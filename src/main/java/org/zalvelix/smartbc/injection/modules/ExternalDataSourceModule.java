/*
 * Builds the C300 data-access objects: a C300Repository wired from the API service, Retrofit, Gson
 * and an ExternalLogger; an AccrualsC300FetcherImpl layered on whatever C300DataSource it is
 * handed; and an ExternalLoggerImpl whose three flags come from settings. Each method constructs a
 * new object per call and the module holds no state of its own.
 */
package org.zalvelix.smartbc.injection.modules;

import com.google.gson.Gson;

import org.zalvelix.common.data.C300DataSource;
import org.zalvelix.common.data.ExternalLogger;
import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.smartbc.usecase.payment.AccrualsC300Fetcher;
import org.zalvelix.smartbc.usecase.payment.AccrualsC300FetcherImpl;
import org.zalvelix.smartbcapi.api.C300Service;
import org.zalvelix.smartbcapi.api.SmartSpaceService;
import org.zalvelix.smartbcapi.data.source.C300Repository;
import org.zalvelix.smartbcapi.data.source.ExternalLoggerImpl;

import retrofit2.Retrofit;

public class ExternalDataSourceModule {

    C300DataSource provideC300DataSource(C300Service api,
                                          Retrofit retrofit,
                                          Gson gson,
                                          ExternalLogger externalLogger) {
        return new C300Repository(api, retrofit, gson, externalLogger);
    }

    AccrualsC300Fetcher providesAccrualsFetcher(C300DataSource c300DataSource) {
        return new AccrualsC300FetcherImpl(c300DataSource);
    }

    ExternalLogger provideExternalLogger(SmartSpaceService api, SettingsDataSource settings) {
        // The three logging switches are read as plain booleans when the logger is built, so later
        // changes to these settings keys do not reach an existing logger.
        return new ExternalLoggerImpl(
                api,
                settings.getBoolean("c300_logging_meters"),
                settings.getBoolean("c300_logging_bills"),
                settings.getBoolean("c300_logging_info"));
    }
}
