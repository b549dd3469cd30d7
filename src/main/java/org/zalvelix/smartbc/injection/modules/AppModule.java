/*
 * Supplies application-wide bindings: the app context, and preference-backed storage for account,
 * bills, C300 user, settings and fiscal printers. It also supplies notification plumbing, Firebase
 * and job-scheduling hooks, and the logout path. Providers build on one another through their
 * parameters: PreferencesDataSource feeds most storages, TaskScheduler feeds the change listeners,
 * and NotificationIntentCreator feeds NotificationComposer, which feeds NotificationHelper. The
 * logout chain runs from AccountInvalidateListener, exposed as OnLogoutListener, into
 * InvalidateAccountInterceptor, exposed as ErrorInterceptor.
 */
package org.zalvelix.smartbc.injection.modules;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.BillsPreferencesDataSource;
import org.zalvelix.common.data.FiscalPrinterDataSource;
import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.data.UserC300Storage;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.FirebaseInstance;
import org.zalvelix.common.interfaces.JobServiceManager;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.common.interfaces.OnLogoutListener;
import org.zalvelix.common.interfaces.android.FileSystem;
import org.zalvelix.smartbc.data.source.local.AccountChangedListener;
import org.zalvelix.smartbc.data.source.local.AccountInvalidateListener;
import org.zalvelix.smartbc.data.source.local.AccountLocalStorage;
import org.zalvelix.smartbc.data.source.local.BarcodeScannerSender;
import org.zalvelix.smartbc.data.source.local.BillsPreferencesLocalStorage;
import org.zalvelix.smartbc.data.source.local.PersistentPreferences;
import org.zalvelix.smartbc.data.source.local.SettingsRepository;
import org.zalvelix.smartbc.data.source.local.UserC300LocalStorage;
import org.zalvelix.smartbc.data.source.local.UserLocationsChangedListener;
import org.zalvelix.smartbc.manager.FirebaseJobManager;
import org.zalvelix.smartbc.push.FirebaseInstanceImpl;
import org.zalvelix.smartbc.push.NotificationComposer;
import org.zalvelix.smartbc.push.NotificationHelperImpl;
import org.zalvelix.smartbc.push.NotificationIntentCreator;
import org.zalvelix.smartbc.service.BillsC300JobService;
import org.zalvelix.smartbc.social.SocialManager;
import org.zalvelix.smartbc.social.SocialManagerImpl;
import org.zalvelix.smartbc.usecase.TaskScheduler;
import org.zalvelix.smartbc.util.image.ImageUtils;
import org.zalvelix.smartbcapi.api.InvalidateAccountInterceptor;
import org.zalvelix.smartbcapi.fiscalprinter.FiscalPrinterLocalRepository;

public class AppModule {
    private Context appContext;

    /**
     * Keeps only the application context of whatever context was passed, so an Activity handed in
     * is not held for the module's lifetime. A null argument fails here with NullPointerException.
     */
    public AppModule(Context appContext) {
        this.appContext = appContext.getApplicationContext();
    }

    /**
     * Providers that read appContext directly always use the application context. Those that take
     * a Context parameter get whatever the graph binds for Context.
     */
    Context provideAppContext() {
        return appContext;
    }

    NotificationHelper provideNotificationHelper(NotificationComposer notificationComposer) {
        return new NotificationHelperImpl(notificationComposer);
    }

    NotificationComposer provideNotificationComposer(Context context, NotificationIntentCreator intentCreator) {
        return new NotificationComposer(context, intentCreator);
    }

    NotificationIntentCreator provideNotificationIntentCreator(Context context) {
        return new NotificationIntentCreator(context);
    }

    /**
     * The PreferencesDataSource bound here backs account, C300 user, fiscal printer and settings
     * storage through their parameters. Bills preferences are built from appContext directly
     * instead.
     */
    PreferencesDataSource providePreferences() {
        return new PersistentPreferences(appContext);
    }

    /**
     * Receives Gson from the graph, whereas the C300 user and bills storages below each create a
     * fresh Gson of their own.
     */
    AccountStorage provideAccountStorage(PreferencesDataSource localStorage, AccountChangedListener accountCallback, Gson gson) {
        return new AccountLocalStorage(localStorage, accountCallback, gson);
    }

    AccountChangedListener provideAccountCallback(TaskScheduler taskScheduler) {
        return new AccountChangedListener(taskScheduler);
    }

    BarcodeScannerSender provideBarcodeScannerSender(TaskScheduler taskScheduler) {
        return new BarcodeScannerSender(taskScheduler);
    }

    UserLocationsChangedListener provideUserLocationsCallback(TaskScheduler taskScheduler) {
        return new UserLocationsChangedListener(taskScheduler);
    }

    OnLogoutListener provideOnInvalidateAccountListener(Context context,
                                                        AccountStorage accountStorage,
                                                        FirebaseInstance firebaseInstance,
                                                        Analytics analytics,
                                                        JobServiceManager jobServiceManager,
                                                        NotificationHelper notificationHelper,
                                                        TaskScheduler taskScheduler) {
        // Gathers in one object every dependency that the logout listener acts on. The interceptor
        // provider below receives the OnLogoutListener bound here.
        return new AccountInvalidateListener(context, accountStorage, firebaseInstance, analytics, jobServiceManager,
                notificationHelper, taskScheduler);
    }

    /**
     * Wraps the OnLogoutListener in an ErrorInterceptor, which links error interception to the
     * logout chain.
     */
    ErrorInterceptor provideOnInvalidateAccountInterceptor(OnLogoutListener onLogoutListener) {
        return new InvalidateAccountInterceptor(onLogoutListener);
    }

    FileSystem provideFileSystem(Context ctx) {
        return new FileSystem() {
            @Override public List<File> getCachedImages() {
                File[] cachedImages = ImageUtils.getCachedImages(ctx);
                // A null from ImageUtils.getCachedImages becomes an empty list, so callers need no
                // null check.
                if (cachedImages == null) {
                    return new ArrayList<>();
                }
                // Arrays.asList returns a fixed-size view over the array, so add or remove throws
                // UnsupportedOperationException here, while the empty ArrayList branch accepts
                // them. Callers should treat the result as read-only.
                return Arrays.asList(cachedImages);
            }
        };
    }

    SocialManager provideSocialManager() {
        return new SocialManagerImpl();
    }

    FirebaseInstance provideFirebaseInstance() {
        return new FirebaseInstanceImpl();
    }

    UserC300Storage provideC300UserStorage(PreferencesDataSource source) {
        return new UserC300LocalStorage(source, new Gson());
    }

    BillsPreferencesDataSource provideBillsPreferences() {
        return new BillsPreferencesLocalStorage(appContext, new Gson());
    }

    JobServiceManager provideJobServiceManager() {
        // Registers BillsC300JobService as the job class, which ties this JobServiceManager to
        // that one service type.
        return new FirebaseJobManager(appContext, BillsC300JobService.class);
    }

    FiscalPrinterDataSource provideFiscalPrinterDataSource(Context ctx, PreferencesDataSource preferencesDataSource, NotificationHelper helper) {
        return new FiscalPrinterLocalRepository(ctx, preferencesDataSource, helper);
    }

    SettingsDataSource provideSettingsDataSource(PreferencesDataSource preferences) {
        SettingsRepository settingsRepository = new SettingsRepository(preferences);
        // init() runs before the repository is returned, so consumers of this binding receive it
        // already initialized.
        settingsRepository.init();
        return settingsRepository;
    }
}
