/*
 * Application entry point. onCreate builds the app-wide Dagger component, injects this object's
 * fields from it, and uses those fields to set up crash reporting, logging, account handling, the
 * HTTP layer, the VK SDK and notification channels. Last, it installs a handler for uncaught
 * exceptions. The app component is static and exists only after onCreate runs. A per-user
 * subcomponent is derived from it on demand and dropped by clearUserComponent.
 */
package org.zalvelix.smartbc;

import android.content.Context;
import android.support.v7.app.AppCompatDelegate;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;

import javax.inject.Provider;

import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.CrashlyticsLogger;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.common.interfaces.OnLogoutListener;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.api.HttpApi;
import org.zalvelix.smartbc.injection.components.AppComponent;
import org.zalvelix.smartbc.injection.components.DaggerAppComponent;
import org.zalvelix.smartbc.injection.components.UserComponent;
import org.zalvelix.smartbc.injection.modules.AppModule;
import org.zalvelix.smartbc.injection.modules.UserModule;
import org.zalvelix.smartbc.manager.AccountManager;
import org.zalvelix.smartbc.social.VkSdkManager;
import org.zalvelix.smartbc.util.AndroidUtils;

public class App extends SmbcApp {

    static {
        // Runs once when the class loads, before any instance exists, so vector drawables from
        // resources work through the support library from the start.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Null until onCreate assigns it, so getAppComponent returns null when called earlier.
     */
    private static AppComponent appComponent;

    /**
     * Built lazily by getUserComponent and reset to null by clearUserComponent.
     */
    private static UserComponent userComponent;

    /**
     * These fields are package-visible so that App_MembersInjector can assign them during
     * appComponent.inject(this).
     */
    Analytics analytics;
    NotificationHelper notificationHelper;
    OnLogoutListener onLogoutListener;
    SettingsDataSource settingsDataSource;
    Provider<CrashlyticsLogger> crashlyticsLogger;

    @Override
    public void onCreate() {
        super.onCreate();

        final boolean release = AndroidUtils.isReleaseBuildType();

        appComponent = buildComponent();
        // Must come before any use of the fields below. Without it, crashlyticsLogger,
        // onLogoutListener, settingsDataSource and notificationHelper would still be null.
        appComponent.inject(this);

        Fabric.with(this,
                new Crashlytics.Builder()
                        .core(new CrashlyticsCore.Builder()
                                .disabled(false)
                                .build())
                        .build());

        // The provider is resolved once, here, and that logger instance is what Log receives.
        Log.initialize(crashlyticsLogger.get(), "prodom", release);

        final Context appContext = getApplicationContext();

        AccountManager.initialize(appContext, onLogoutListener);
        HttpApi.initialize(settingsDataSource);
        VkSdkManager.initialize(appContext);

        notificationHelper.initChannels();

        // The handler saves the previous default when it is constructed, which is before it is
        // installed here. Any handler set up earlier therefore still receives the exception after
        // it is logged.
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler());
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    private AppComponent buildComponent() {
        return DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    /**
     * The first call builds the subcomponent from appComponent. Later calls return the same
     * instance until clearUserComponent resets it.
     */
    public static UserComponent getUserComponent() {
        if (userComponent == null) {
            // Uses appComponent, so calling this before onCreate throws NullPointerException.
            userComponent = appComponent.plus(new UserModule());
            Log.d("### create user component : " + userComponent.hashCode());
        }
        return userComponent;
    }

    /**
     * Only drops the static reference. Objects that already hold the old component keep it, and
     * the next getUserComponent call builds a fresh one.
     */
    public static void clearUserComponent() {
        Log.d("### release user component");
        userComponent = null;
    }
}
