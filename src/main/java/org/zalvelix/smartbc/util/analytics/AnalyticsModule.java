/*
 * Supplies two app-wide singletons: an Analytics that forwards to a Firebase channel and then an
 * Amplitude channel, initialized with the injected Context, and a CrashlyticsLogger
 * implementation.
 */
package org.zalvelix.smartbc.util.analytics;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.CrashlyticsLogger;

@Module
public class AnalyticsModule {

    @Provides
    @Singleton
    Analytics provideAnalytics(Context context) {
        // The channel order set here is also the order of initialization and of delivery for every
        // event.
        return new AnalyticSender
                .Builder()
                .addChannel(new FAnalytics())
                .addChannel(new AmplitudeAnalytics())
                .build(context);
    }

    @Provides
    @Singleton
    CrashlyticsLogger providerCrashlytics() {
        return new CrashlyticsLoggerImp();
    }
}
