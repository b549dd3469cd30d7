package org.zalvelix.smartbc.injection.components;
import android.content.Context;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.BillsPreferencesDataSource;
import org.zalvelix.common.data.EventDataSource;
import org.zalvelix.common.data.FiscalPrinterDataSource;
import org.zalvelix.common.data.InventoryDataSource;
import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.data.LocationDataSource;
import org.zalvelix.common.data.MetersDataSource;
import org.zalvelix.common.data.PaymentDataSource;
import org.zalvelix.common.data.PhotoDataSource;
import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.data.QrDataSource;
import org.zalvelix.common.data.SalesDataSource;
import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.data.UserC300Storage;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.CrashlyticsLogger;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.FirebaseInstance;
import org.zalvelix.common.interfaces.JobServiceManager;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.common.interfaces.OnLogoutListener;
import org.zalvelix.common.interfaces.android.FileSystem;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.App_MembersInjector;
import org.zalvelix.smartbc.data.source.local.AccountChangedListener;
import org.zalvelix.smartbc.data.source.local.BarcodeScannerSender;
import org.zalvelix.smartbc.data.source.local.UserLocationsChangedListener;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideAccountCallbackFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideAccountStorageFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideAppContextFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideBarcodeScannerSenderFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideBillsPreferencesFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideC300UserStorageFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideFileSystemFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideFirebaseInstanceFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideFiscalPrinterDataSourceFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideJobServiceManagerFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideNotificationComposerFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideNotificationHelperFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideNotificationIntentCreatorFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideOnInvalidateAccountInterceptorFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideOnInvalidateAccountListenerFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvidePreferencesFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideSettingsDataSourceFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideSocialManagerFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideUserLocationsCallbackFactory;
import org.zalvelix.smartbc.injection.modules.ImageLoaderModule;
import org.zalvelix.smartbc.injection.modules.ImageLoaderModule_ProvideDefaultImageLoaderFactory;
import org.zalvelix.smartbc.injection.modules.ImageLoaderModule_ProvideDefaultOptionsFactory;
import org.zalvelix.smartbc.injection.modules.PermissionModule;
import org.zalvelix.smartbc.injection.modules.PermissionModule_ProvideLocationPermissionFactory;
import org.zalvelix.smartbc.injection.modules.PermissionModule_ProvideWriteStoragePermissionFactory;
import org.zalvelix.smartbc.injection.modules.SerializerModule_ProvideGsonFactory;
import org.zalvelix.smartbc.injection.modules.UserModule;
import org.zalvelix.smartbc.push.FCMMessagingService;
import org.zalvelix.smartbc.push.FCMMessagingService_MembersInjector;
import org.zalvelix.smartbc.push.NotificationComposer;
import org.zalvelix.smartbc.push.NotificationIntentCreator;
import org.zalvelix.smartbc.social.SocialManager;
import org.zalvelix.smartbc.ui.activity.NewIssueActivity;
import org.zalvelix.smartbc.ui.activity.NewIssueActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.PhotoViewerActivity;
import org.zalvelix.smartbc.ui.activity.PhotoViewerActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.SelectLocationActivity;
import org.zalvelix.smartbc.ui.activity.SelectLocationActivity_MembersInjector;
import org.zalvelix.smartbc.usecase.TaskScheduler;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.UseCaseExecutorModule_ProvideExecutorFactory;
import org.zalvelix.smartbc.usecase.UseCaseExecutorModule_ProvideUiSchedulerFactory;
import org.zalvelix.smartbc.usecase.UseCaseExecutorModule_ProvideWorkerSchedulerFactory;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrOpenShiftUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrPrintTestDocumentUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrRepeatDocumentUseCase;
import org.zalvelix.smartbc.usecase.issue.GetAllIssueTypeUseCase;
import org.zalvelix.smartbc.usecase.issue.GetIssueSlaUseCase;
import org.zalvelix.smartbc.usecase.issue.GetIssueTypeUseCase;
import org.zalvelix.smartbc.usecase.issue.GetIssueTypesLeavesUseCase;
import org.zalvelix.smartbc.usecase.issue.IssueAttributeValueFetcher;
import org.zalvelix.smartbc.usecase.issue.PrintIssueUseCase;
import org.zalvelix.smartbc.usecase.location.GetAllBcsUseCase;
import org.zalvelix.smartbc.usecase.location.GetBannersUseCase;
import org.zalvelix.smartbc.usecase.location.GetLocationUseCase;
import org.zalvelix.smartbc.usecase.qr.AttachQrUseCase;
import org.zalvelix.smartbc.usecase.user.GetSubordinatesUseCase;
import org.zalvelix.smartbc.util.GeoLocationApi;
import org.zalvelix.smartbc.util.GeoLocationApi_MembersInjector;
import org.zalvelix.smartbc.util.Permission;
import org.zalvelix.smartbc.util.analytics.AnalyticsModule_ProvideAnalyticsFactory;
import org.zalvelix.smartbc.util.analytics.AnalyticsModule_ProviderCrashlyticsFactory;
import org.zalvelix.smartbc.util.appmarket.AppMarketLauncher;
import org.zalvelix.smartbc.util.appmarket.ChangeAppMarketLauncherDialog;
import org.zalvelix.smartbc.util.appmarket.ChangeAppMarketLauncherDialog_Factory;
import org.zalvelix.smartbc.util.appmarket.GooglePlayMarketLauncher;
import org.zalvelix.smartbc.util.appmarket.GooglePlayMarketLauncher_Factory;
import org.zalvelix.smartbc.util.appmarket.RateAppMarketLauncherDialog;
import org.zalvelix.smartbc.util.appmarket.RateAppMarketLauncherDialog_Factory;
import org.zalvelix.smartbc.util.image.ImageLoader;
import org.zalvelix.smartbcapi.api.SmartSpaceService;

import retrofit2.Retrofit;

/**
 * Application-wide object graph. Every provider is wired once in the constructor, and members are
 * injected into the app, activities, the messaging service and the geolocation helper. A
 * user-level graph is layered on top through plus().
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each field holds a memoizing wrapper rather than an instance. Nothing behind a provider is
   * built until the first get().
   */
  private Provider<Context> provideAppContextProvider;

  private Provider<Analytics> provideAnalyticsProvider;

  private Provider<NotificationIntentCreator> provideNotificationIntentCreatorProvider;

  private Provider<NotificationComposer> provideNotificationComposerProvider;

  private Provider<NotificationHelper> provideNotificationHelperProvider;

  private Provider<PreferencesDataSource> providePreferencesProvider;

  private Provider<TaskScheduler> provideUiSchedulerProvider;

  private Provider<AccountChangedListener> provideAccountCallbackProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<AccountStorage> provideAccountStorageProvider;

  private Provider<FirebaseInstance> provideFirebaseInstanceProvider;

  private Provider<JobServiceManager> provideJobServiceManagerProvider;

  private Provider<OnLogoutListener> provideOnInvalidateAccountListenerProvider;

  private Provider<SettingsDataSource> provideSettingsDataSourceProvider;

  private Provider<CrashlyticsLogger> providerCrashlyticsProvider;

  private Provider<Permission> provideWriteStoragePermissionProvider;

  private Provider<RequestOptions> provideDefaultOptionsProvider;

  private Provider<ImageLoader> provideDefaultImageLoaderProvider;

  private Provider<Permission> provideLocationPermissionProvider;

  private Provider<UseCaseExecutor> provideExecutorProvider;

  private PermissionModule permissionModule;

  private ImageLoaderModule imageLoaderModule;

  private Provider<FileSystem> provideFileSystemProvider;

  private Provider<UserLocationsChangedListener> provideUserLocationsCallbackProvider;

  private Provider<BarcodeScannerSender> provideBarcodeScannerSenderProvider;

  private Provider<ErrorInterceptor> provideOnInvalidateAccountInterceptorProvider;

  private Provider<FiscalPrinterDataSource> provideFiscalPrinterDataSourceProvider;

  private Provider<ChangeAppMarketLauncherDialog> changeAppMarketLauncherDialogProvider;

  private Provider<RateAppMarketLauncherDialog> rateAppMarketLauncherDialogProvider;

  private Provider<GooglePlayMarketLauncher> googlePlayMarketLauncherProvider;

  private Provider<SocialManager> provideSocialManagerProvider;

  private Provider<BillsPreferencesDataSource> provideBillsPreferencesProvider;

  private Provider<UserC300Storage> provideC300UserStorageProvider;

  /**
   * Declared last but assigned in the middle of initialize, inside the executor's factory call.
   * Reading it before that point yields null.
   */
  private Provider<TaskScheduler> provideWorkerSchedulerProvider;

  /**
   * The only constructor is private, so instances come from builder(). All wiring happens here,
   * once per component.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The unchecked warning being suppressed comes from the raw Provider casts used for the app
   * market launcher dialogs.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Order matters throughout this method. Each factory captures the provider references it is
    // given at create() time. A provider must therefore be assigned before any factory that takes
    // it, or the factory holds null. The context provider comes first because most later factories
    // depend on it.
    this.provideAppContextProvider =
        DoubleCheck.provider(AppModule_ProvideAppContextFactory.create(builder.appModule));

    // DoubleCheck caches the first result behind a lock. Every get() on this provider returns one
    // shared Analytics instance, even when first accessed from several threads at once.
    this.provideAnalyticsProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideAnalyticsFactory.create(
                builder.analyticsModule, provideAppContextProvider));

    this.provideNotificationIntentCreatorProvider =
        DoubleCheck.provider(
            AppModule_ProvideNotificationIntentCreatorFactory.create(
                builder.appModule, provideAppContextProvider));

    this.provideNotificationComposerProvider =
        DoubleCheck.provider(
            AppModule_ProvideNotificationComposerFactory.create(
                builder.appModule,
                provideAppContextProvider,
                provideNotificationIntentCreatorProvider));

    this.provideNotificationHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideNotificationHelperFactory.create(
                builder.appModule, provideNotificationComposerProvider));

    this.providePreferencesProvider =
        DoubleCheck.provider(AppModule_ProvidePreferencesFactory.create(builder.appModule));

    this.provideUiSchedulerProvider =
        DoubleCheck.provider(
            UseCaseExecutorModule_ProvideUiSchedulerFactory.create(
                builder.useCaseExecutorModule));

    this.provideAccountCallbackProvider =
        DoubleCheck.provider(
            AppModule_ProvideAccountCallbackFactory.create(
                builder.appModule, provideUiSchedulerProvider));

    this.provideGsonProvider =
        DoubleCheck.provider(SerializerModule_ProvideGsonFactory.create(builder.serializerModule));

    // Needs preferences, the account callback and Gson, so all three are assigned above. Moving
    // this block earlier would pass null providers.
    this.provideAccountStorageProvider =
        DoubleCheck.provider(
            AppModule_ProvideAccountStorageFactory.create(
                builder.appModule,
                providePreferencesProvider,
                provideAccountCallbackProvider,
                provideGsonProvider));

    this.provideFirebaseInstanceProvider =
        DoubleCheck.provider(AppModule_ProvideFirebaseInstanceFactory.create(builder.appModule));

    this.provideJobServiceManagerProvider =
        DoubleCheck.provider(AppModule_ProvideJobServiceManagerFactory.create(builder.appModule));

    // Widest dependency set in the graph. Its first get() also forces creation of account storage,
    // Firebase, analytics, the job manager, the notification helper and the UI scheduler, if they
    // do not exist yet.
    this.provideOnInvalidateAccountListenerProvider =
        DoubleCheck.provider(
            AppModule_ProvideOnInvalidateAccountListenerFactory.create(
                builder.appModule,
                provideAppContextProvider,
                provideAccountStorageProvider,
                provideFirebaseInstanceProvider,
                provideAnalyticsProvider,
                provideJobServiceManagerProvider,
                provideNotificationHelperProvider,
                provideUiSchedulerProvider));

    this.provideSettingsDataSourceProvider =
        DoubleCheck.provider(
            AppModule_ProvideSettingsDataSourceFactory.create(
                builder.appModule, providePreferencesProvider));

    this.providerCrashlyticsProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProviderCrashlyticsFactory.create(builder.analyticsModule));

    // SingleCheck caches the result without locking. Under concurrent first access the factory may
    // run more than once, so callers must not rely on getting the identical Permission object.
    this.provideWriteStoragePermissionProvider =
        SingleCheck.provider(
            PermissionModule_ProvideWriteStoragePermissionFactory.create(builder.permissionModule));

    this.provideDefaultOptionsProvider =
        SingleCheck.provider(
            ImageLoaderModule_ProvideDefaultOptionsFactory.create(builder.imageLoaderModule));

    // Takes the default options provider assigned just above. Both use SingleCheck, so the loader
    // and its options are cached but not guaranteed unique.
    this.provideDefaultImageLoaderProvider =
        SingleCheck.provider(
            ImageLoaderModule_ProvideDefaultImageLoaderFactory.create(
                builder.imageLoaderModule, provideDefaultOptionsProvider));

    this.provideLocationPermissionProvider =
        SingleCheck.provider(
            PermissionModule_ProvideLocationPermissionFactory.create(builder.permissionModule));

    // The worker scheduler provider is created and stored in the field as part of the argument
    // expression. This way it exists before the executor factory captures it, and the same wrapper
    // is kept for later use.
    this.provideExecutorProvider =
        DoubleCheck.provider(
            UseCaseExecutorModule_ProvideExecutorFactory.create(
                builder.useCaseExecutorModule,
                provideWorkerSchedulerProvider =
                    DoubleCheck.provider(
                        UseCaseExecutorModule_ProvideWorkerSchedulerFactory.create(
                            builder.useCaseExecutorModule))));

    // These two modules are kept as fields. The other modules are only read from the builder
    // within this method.
    this.permissionModule = builder.permissionModule;

    this.imageLoaderModule = builder.imageLoaderModule;

    this.provideFileSystemProvider =
        DoubleCheck.provider(
            AppModule_ProvideFileSystemFactory.create(builder.appModule, provideAppContextProvider));

    this.provideUserLocationsCallbackProvider =
        DoubleCheck.provider(
            AppModule_ProvideUserLocationsCallbackFactory.create(
                builder.appModule, provideUiSchedulerProvider));

    this.provideBarcodeScannerSenderProvider =
        DoubleCheck.provider(
            AppModule_ProvideBarcodeScannerSenderFactory.create(
                builder.appModule, provideUiSchedulerProvider));

    // Wraps the logout listener provider assigned earlier, so the interceptor and the app share
    // the same listener instance.
    this.provideOnInvalidateAccountInterceptorProvider =
        DoubleCheck.provider(
            AppModule_ProvideOnInvalidateAccountInterceptorFactory.create(
                builder.appModule, provideOnInvalidateAccountListenerProvider));

    this.provideFiscalPrinterDataSourceProvider =
        DoubleCheck.provider(
            AppModule_ProvideFiscalPrinterDataSourceFactory.create(
                builder.appModule,
                provideAppContextProvider,
                providePreferencesProvider,
                provideNotificationHelperProvider));

    // Assigned before both dialog providers, which take it as their AppMarketLauncher source.
    this.googlePlayMarketLauncherProvider =
        DoubleCheck.provider(GooglePlayMarketLauncher_Factory.create());

    // Java generics are invariant: a Provider<GooglePlayMarketLauncher> is not a
    // Provider<AppMarketLauncher>. The cast through the raw type makes it compile. It holds only
    // while GooglePlayMarketLauncher is an AppMarketLauncher; otherwise the failure appears as a
    // ClassCastException when the dialog uses the value.
    this.changeAppMarketLauncherDialogProvider =
        DoubleCheck.provider(
            ChangeAppMarketLauncherDialog_Factory.create(
                (Provider<AppMarketLauncher>) (Provider) googlePlayMarketLauncherProvider));

    // Shares the same Google Play launcher instance as the change-market dialog, plus the app
    // preferences.
    this.rateAppMarketLauncherDialogProvider =
        DoubleCheck.provider(
            RateAppMarketLauncherDialog_Factory.create(
                (Provider<AppMarketLauncher>) (Provider) googlePlayMarketLauncherProvider,
                providePreferencesProvider));

    this.provideSocialManagerProvider =
        DoubleCheck.provider(AppModule_ProvideSocialManagerFactory.create(builder.appModule));

    this.provideBillsPreferencesProvider =
        DoubleCheck.provider(AppModule_ProvideBillsPreferencesFactory.create(builder.appModule));

    this.provideC300UserStorageProvider =
        DoubleCheck.provider(
            AppModule_ProvideC300UserStorageFactory.create(
                builder.appModule, providePreferencesProvider));
  }

  /**
   * Each inject overload forwards to a private helper that sets the fields on the given instance
   * and returns it.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  @Override
  public void inject(NewIssueActivity newIssueActivity) {
    injectNewIssueActivity(newIssueActivity);
  }

  @Override
  public void inject(SelectLocationActivity selectLocationActivity) {
    injectSelectLocationActivity(selectLocationActivity);
  }

  @Override
  public void inject(PhotoViewerActivity photoViewerActivity) {
    injectPhotoViewerActivity(photoViewerActivity);
  }

  @Override
  public void inject(FCMMessagingService fcmMessagingService) {
    injectFCMMessagingService(fcmMessagingService);
  }

  @Override
  public void inject(GeoLocationApi geoLocationApi) {
    injectGeoLocationApi(geoLocationApi);
  }

  @Override
  public Analytics getAnalytics() {
    return provideAnalyticsProvider.get();
  }

  @Override
  public SettingsDataSource getSettingsDataSource() {
    return provideSettingsDataSourceProvider.get();
  }

  /**
   * Every call builds a new user graph. User-level objects are not shared between calls, while
   * app-level singletons are, because the inner class reads this component's providers.
   */
  @Override
  public UserComponent plus(UserModule userModule) {
    return new UserComponentImpl(userModule);
  }

  /**
   * Calling get() here is what creates most app singletons, on first injection. Injecting the
   * logout listener alone pulls in the account storage, Firebase, analytics, job manager and
   * notification helper.
   */
  private App injectApp(App instance) {
    App_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    App_MembersInjector.injectNotificationHelper(instance, provideNotificationHelperProvider.get());
    App_MembersInjector.injectOnLogoutListener(
        instance, provideOnInvalidateAccountListenerProvider.get());
    App_MembersInjector.injectSettingsDataSource(instance, provideSettingsDataSourceProvider.get());
    // Receives the provider itself rather than an instance. The Crashlytics logger is only built
    // when App first calls get() on it, not during injection.
    App_MembersInjector.injectCrashlyticsLogger(instance, providerCrashlyticsProvider);
    return instance;
  }

  private NewIssueActivity injectNewIssueActivity(NewIssueActivity instance) {
    NewIssueActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  private SelectLocationActivity injectSelectLocationActivity(SelectLocationActivity instance) {
    SelectLocationActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  /**
   * Both values use SingleCheck, so a second activity instance may get a different Permission or
   * ImageLoader object if both are created concurrently on first use.
   */
  private PhotoViewerActivity injectPhotoViewerActivity(PhotoViewerActivity instance) {
    PhotoViewerActivity_MembersInjector.injectGalleryPermission(
        instance, provideWriteStoragePermissionProvider.get());
    PhotoViewerActivity_MembersInjector.injectImageLoader(
        instance, provideDefaultImageLoaderProvider.get());
    return instance;
  }

  /**
   * Gets the same notification helper and analytics instances as App, since both are
   * double-checked singletons.
   */
  private FCMMessagingService injectFCMMessagingService(FCMMessagingService instance) {
    FCMMessagingService_MembersInjector.injectNotificationHelper(
        instance, provideNotificationHelperProvider.get());
    FCMMessagingService_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  private GeoLocationApi injectGeoLocationApi(GeoLocationApi instance) {
    GeoLocationApi_MembersInjector.injectPermission(
        instance, provideLocationPermissionProvider.get());
    return instance;
  }

  /**
   * Inner, non-static class, so it keeps a reference to the enclosing component and can reach all
   * app-level providers. It adds network, data source and use-case providers for one user session.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<SmartSpaceService> provideApiProvider;

    private Provider<LocationDataSource> provideLocationDataSourceProvider;

    private Provider<QrDataSource> provideQrDataSourceProvider;

    private Provider<IssueDataSource> provideIssueDataSourceProvider;

    private Provider<MetersDataSource> provideMetersDataSourceProvider;

    private Provider<GetAllBcsUseCase> getAllBcsUseCaseProvider;

    private Provider<GetAllIssueTypeUseCase> getAllIssueTypeUseCaseProvider;

    private Provider<EventDataSource> provideEventDataSourceProvider;

    private Provider<InventoryDataSource> provideInventoryDataSourceProvider;

    private Provider<PhotoDataSource> providePhotoDataSourceProvider;

    private Provider<GetIssueTypeUseCase> getIssueTypeUseCaseProvider;

    private Provider<IssueAttributeValueFetcher> issueAttributeValueFetcherProvider;

    private Provider<GetBannersUseCase> getBannersUseCaseProvider;

    private Provider<PaymentDataSource> provideBillDataSourceProvider;

    private Provider<GetIssueSlaUseCase> getIssueSlaUseCaseProvider;

    private Provider<PrintIssueUseCase> printIssueUseCaseProvider;

    private Provider<GetSubordinatesUseCase> getSubordinatesUseCaseProvider;

    private Provider<SalesDataSource> provideSalesDataSourceProvider;

    private Provider<GetIssueTypesLeavesUseCase> getIssueTypesLeavesUseCaseProvider;

    private Provider<AttachQrUseCase> attachQrUseCaseProvider;

    private Provider<FptrOpenShiftUseCase> fptrOpenShiftUseCaseProvider;

    private Provider<GetLocationUseCase> getLocationUseCaseProvider;

    private Provider<FptrRepeatDocumentUseCase> fptrRepeatDocumentUseCaseProvider;

    private Provider<FptrPrintTestDocumentUseCase> fptrPrintTestDocumentUseCaseProvider;

    private Provider<OkHttpClient> provideOkhttpClientProvider;

    private Provider<String> provideBaseUrlProvider;
  }
}
