package org.zalvelix.smartbc.injection.components;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.zalvelix.common.c300.UserC300;
import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.EventDataSource;
import org.zalvelix.common.data.FiscalPrinterDataSource;
import org.zalvelix.common.data.InventoryDataSource;
import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.data.LocationDataSource;
import org.zalvelix.common.data.MetersDataSource;
import org.zalvelix.common.data.PaymentDataSource;
import org.zalvelix.common.data.PhotoDataSource;
import org.zalvelix.common.data.QrDataSource;
import org.zalvelix.common.data.SalesDataSource;
import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.data.UserC300Storage;
import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.FirebaseInstance;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.prodom.ui.activity.NewIssueProdomActivity;
import org.zalvelix.smartbc.data.source.DataSourceModule;
import org.zalvelix.smartbc.data.source.DataSourceModule_ProvideBillDataSourceFactory;
import org.zalvelix.smartbc.data.source.DataSourceModule_ProvideEventDataSourceFactory;
import org.zalvelix.smartbc.data.source.DataSourceModule_ProvideInventoryDataSourceFactory;
import org.zalvelix.smartbc.data.source.DataSourceModule_ProvideIssueDataSourceFactory;
import org.zalvelix.smartbc.data.source.DataSourceModule_ProvideLocationDataSourceFactory;
import org.zalvelix.smartbc.data.source.DataSourceModule_ProvideMetersDataSourceFactory;
import org.zalvelix.smartbc.data.source.DataSourceModule_ProvidePhotoDataSourceFactory;
import org.zalvelix.smartbc.data.source.DataSourceModule_ProvideQrDataSourceFactory;
import org.zalvelix.smartbc.data.source.DataSourceModule_ProvideSalesDataSourceFactory;
import org.zalvelix.smartbc.data.source.DataSourceModule_ProvideUserSourceFactory;
import org.zalvelix.smartbc.data.source.local.AccountChangedListener;
import org.zalvelix.smartbc.injection.modules.NetworkModule;
import org.zalvelix.smartbc.injection.modules.NetworkModule_ProvideApiFactory;
import org.zalvelix.smartbc.injection.modules.NetworkModule_ProvideBaseUrlFactory;
import org.zalvelix.smartbc.injection.modules.NetworkModule_ProvideOkhttpClientFactory;
import org.zalvelix.smartbc.injection.modules.NetworkModule_ProvideRetrofitFactory;
import org.zalvelix.smartbc.injection.modules.UserModule;
import org.zalvelix.smartbc.injection.modules.UserModule_ProvideUserC300Factory;
import org.zalvelix.smartbc.injection.modules.UserModule_ProvideUserFactory;
import org.zalvelix.smartbc.push.FCMRefreshTokenService;
import org.zalvelix.smartbc.ui.activity.AbstractSlaSingleChoiceActivity;
import org.zalvelix.smartbc.ui.activity.IssueExecutorChooserActivity;
import org.zalvelix.smartbc.ui.activity.IssueTypeChooserActivity;
import org.zalvelix.smartbc.ui.activity.LocationChooserActivity;
import org.zalvelix.smartbc.ui.activity.PrintIssueActivity;
import org.zalvelix.smartbc.ui.activity.QRAttachingActivity;
import org.zalvelix.smartbc.ui.activity.QrScannerActivity;
import org.zalvelix.smartbc.ui.activity.SocialContactsActivity;
import org.zalvelix.smartbc.ui.activity.YitWelcomeActivity;
import org.zalvelix.smartbc.ui.activity.fiscalprinter.FiscalPrintersActivity;
import org.zalvelix.smartbc.ui.activity.interactor.QrAttachingInteractor;
import org.zalvelix.smartbc.ui.adapter.BannerActionAdapter;
import org.zalvelix.smartbc.ui.adapter.gridlayout.ActionGridAdapter;
import org.zalvelix.smartbc.ui.adapter.gridlayout.ActionProdomGridAdapter;
import org.zalvelix.smartbc.ui.fragment.interactor.IssueTypeInteractor;
import org.zalvelix.smartbc.ui.fragment.interactor.SelectLocationInteractor;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrOpenShiftUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrOpenShiftUseCase_Factory;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrPrintTestDocumentUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrPrintTestDocumentUseCase_Factory;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrRepeatDocumentUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrRepeatDocumentUseCase_Factory;
import org.zalvelix.smartbc.usecase.inventory.UpdateInventoryAuditUseCase;
import org.zalvelix.smartbc.usecase.inventory.UpdateInventoryAuditUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.GetAllIssueTypeUseCase;
import org.zalvelix.smartbc.usecase.issue.GetAllIssueTypeUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.GetIssueSlaUseCase;
import org.zalvelix.smartbc.usecase.issue.GetIssueSlaUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.GetIssueTypeUseCase;
import org.zalvelix.smartbc.usecase.issue.GetIssueTypeUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.GetIssueTypesLeavesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetIssueTypesLeavesUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.IssueAttributeValueFetcher;
import org.zalvelix.smartbc.usecase.issue.IssueAttributeValueFetcher_Factory;
import org.zalvelix.smartbc.usecase.issue.PrintIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.PrintIssueUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.GetAllBcsUseCase;
import org.zalvelix.smartbc.usecase.location.GetAllBcsUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.GetBannersUseCase;
import org.zalvelix.smartbc.usecase.location.GetBannersUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.GetLocationUseCase;
import org.zalvelix.smartbc.usecase.location.GetLocationUseCase_Factory;
import org.zalvelix.smartbc.usecase.qr.AttachQrUseCase;
import org.zalvelix.smartbc.usecase.qr.AttachQrUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.GetSubordinatesUseCase;
import org.zalvelix.smartbc.usecase.user.GetSubordinatesUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.SendPushTokenUseCase;
import org.zalvelix.smartbc.usecase.user.SendPushTokenUseCase_Factory;
import org.zalvelix.smartbc.util.image.ImageLoader;
import org.zalvelix.smartbcapi.api.SmartSpaceService;

import retrofit2.Retrofit;

/**
 * App-wide graph. The providers held here outlive any single user session and are read by each
 * UserComponentImpl when it is built, so they must already be assigned before a user component is
 * constructed.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<AccountChangedListener> provideAccountCallbackProvider;

  private Provider<FirebaseInstance> provideFirebaseInstanceProvider;

  private Provider<AccountStorage> provideAccountStorageProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<SettingsDataSource> provideSettingsDataSourceProvider;

  private Provider<UserC300Storage> provideC300UserStorageProvider;

  private Provider<FiscalPrinterDataSource> provideFiscalPrinterDataSourceProvider;

  private Provider<ErrorInterceptor> provideOnInvalidateAccountInterceptorProvider;

  private Provider<ImageLoader> provideDefaultImageLoaderProvider;

  private Provider<UseCaseExecutor> provideExecutorProvider;

  /**
   * Per-user subgraph. Everything memoized here lives exactly as long as this instance, so a new
   * instance gets its own account, HTTP client, Retrofit, API and data sources, and never reuses
   * those of an earlier one.
   */
  private final class UserComponentImpl implements UserComponent {
    private final UserModule userModule;

    private final NetworkModule networkModule;

    private final DataSourceModule dataSourceModule;

    private Provider<IAccount> provideUserProvider;

    private Provider<UserDataSource> provideUserSourceProvider;

    private Provider<SmartSpaceService> provideApiProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<OkHttpClient> provideOkhttpClientProvider;

    private Provider<String> provideBaseUrlProvider;

    private Provider<GetSubordinatesUseCase> getSubordinatesUseCaseProvider;

    private Provider<LocationDataSource> provideLocationDataSourceProvider;

    private Provider<GetAllBcsUseCase> getAllBcsUseCaseProvider;

    private Provider<GetLocationUseCase> getLocationUseCaseProvider;

    private Provider<QrDataSource> provideQrDataSourceProvider;

    private Provider<AttachQrUseCase> attachQrUseCaseProvider;

    private Provider<SendPushTokenUseCase> sendPushTokenUseCaseProvider;

    private Provider<IssueDataSource> provideIssueDataSourceProvider;

    private Provider<InventoryDataSource> provideInventoryDataSourceProvider;

    private Provider<SalesDataSource> provideSalesDataSourceProvider;

    private Provider<PhotoDataSource> providePhotoDataSourceProvider;

    private Provider<IssueAttributeValueFetcher> issueAttributeValueFetcherProvider;

    private Provider<GetAllIssueTypeUseCase> getAllIssueTypeUseCaseProvider;

    private Provider<PrintIssueUseCase> printIssueUseCaseProvider;

    private Provider<UpdateInventoryAuditUseCase> updateInventoryAuditUseCaseProvider;

    private Provider<GetIssueTypeUseCase> getIssueTypeUseCaseProvider;

    private Provider<GetBannersUseCase> getBannersUseCaseProvider;

    private Provider<GetIssueTypesLeavesUseCase> getIssueTypesLeavesUseCaseProvider;

    private Provider<FptrOpenShiftUseCase> fptrOpenShiftUseCaseProvider;

    private Provider<FptrPrintTestDocumentUseCase> fptrPrintTestDocumentUseCaseProvider;

    private Provider<FptrRepeatDocumentUseCase> fptrRepeatDocumentUseCaseProvider;

    private Provider<GetIssueSlaUseCase> getIssueSlaUseCaseProvider;

    private Provider<UserC300> provideUserC300Provider;

    private Provider<EventDataSource> provideEventDataSourceProvider;

    private Provider<MetersDataSource> provideMetersDataSourceProvider;

    private Provider<PaymentDataSource> provideBillDataSourceProvider;

    /**
     * A null module fails fast with a NullPointerException here rather than later inside a
     * provider. The network and data-source modules are created fresh per instance, so nothing
     * they provide is shared with other user components.
     */
    private UserComponentImpl(UserModule userModuleParam) {
      this.userModule = Preconditions.checkNotNull(userModuleParam);
      // initialize() runs last because it reads all three module fields. Calling it earlier would
      // hand null modules to the factories.
      this.networkModule = new NetworkModule();
      this.dataSourceModule = new DataSourceModule();
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Order matters throughout this method. Each factory receives the current value of the
      // provider fields it depends on. A field assigned after its first use would be captured as
      // null and fail only when get() is called. For example, the OkHttp line needs
      // provideUserProvider from the line above, and Retrofit needs both the client and the base
      // URL.
      this.provideUserProvider = DoubleCheck.provider(UserModule_ProvideUserFactory.create(userModule, provideAccountStorageProvider));
      // The client depends on this component's account provider, so requests made through it are
      // bound to the account that was current when it was first built.
      this.provideOkhttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkhttpClientFactory.create(networkModule, provideSettingsDataSourceProvider, provideAccountCallbackProvider, provideUserProvider));
      // The base URL is read from settings once and then cached. A settings change after the first
      // get() does not reach this component's Retrofit or API.
      this.provideBaseUrlProvider = DoubleCheck.provider(NetworkModule_ProvideBaseUrlFactory.create(networkModule, provideSettingsDataSourceProvider));
      this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModule, provideGsonProvider, provideOkhttpClientProvider, provideBaseUrlProvider));
      this.provideApiProvider = DoubleCheck.provider(NetworkModule_ProvideApiFactory.create(networkModule, provideRetrofitProvider));
      this.provideUserSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideUserSourceFactory.create(dataSourceModule, provideApiProvider, provideRetrofitProvider));
      // Use-case providers are left unscoped, so every consumer gets a separate use-case object.
      // Their data sources and the interceptor are still the shared instances.
      this.getSubordinatesUseCaseProvider = GetSubordinatesUseCase_Factory.create(provideUserProvider, provideUserSourceProvider, provideOnInvalidateAccountInterceptorProvider);
      this.provideLocationDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideLocationDataSourceFactory.create(dataSourceModule, provideSettingsDataSourceProvider, provideApiProvider, provideRetrofitProvider));
      this.getAllBcsUseCaseProvider = GetAllBcsUseCase_Factory.create(provideLocationDataSourceProvider, provideOnInvalidateAccountInterceptorProvider);
      this.getLocationUseCaseProvider = GetLocationUseCase_Factory.create(provideLocationDataSourceProvider, provideOnInvalidateAccountInterceptorProvider);
      this.provideQrDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideQrDataSourceFactory.create(dataSourceModule, provideApiProvider, provideRetrofitProvider));
      this.attachQrUseCaseProvider = AttachQrUseCase_Factory.create(provideQrDataSourceProvider, provideOnInvalidateAccountInterceptorProvider);
      // This provider combines the account, the user source, account storage and Firebase, all
      // read lazily. Nothing is fetched until a use case is obtained and run.
      this.sendPushTokenUseCaseProvider = SendPushTokenUseCase_Factory.create(provideUserProvider, provideUserSourceProvider, provideAccountStorageProvider, provideFirebaseInstanceProvider);
      this.provideIssueDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideIssueDataSourceFactory.create(dataSourceModule, provideApiProvider, provideRetrofitProvider));
      this.provideInventoryDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideInventoryDataSourceFactory.create(dataSourceModule, provideApiProvider, provideRetrofitProvider));
      this.provideSalesDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideSalesDataSourceFactory.create(dataSourceModule, provideApiProvider, provideRetrofitProvider));
      this.providePhotoDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvidePhotoDataSourceFactory.create(dataSourceModule, provideApiProvider, provideRetrofitProvider));
      // The fetcher is unscoped, so each issue-type use case built below receives its own fetcher.
      // The fetchers all sit over the same three memoized data sources.
      this.issueAttributeValueFetcherProvider = IssueAttributeValueFetcher_Factory.create(provideInventoryDataSourceProvider, provideSalesDataSourceProvider, providePhotoDataSourceProvider);
      this.getAllIssueTypeUseCaseProvider = GetAllIssueTypeUseCase_Factory.create(provideIssueDataSourceProvider, issueAttributeValueFetcherProvider, provideOnInvalidateAccountInterceptorProvider);
      this.printIssueUseCaseProvider = PrintIssueUseCase_Factory.create(provideIssueDataSourceProvider, provideOnInvalidateAccountInterceptorProvider);
      this.updateInventoryAuditUseCaseProvider = UpdateInventoryAuditUseCase_Factory.create(provideInventoryDataSourceProvider, provideOnInvalidateAccountInterceptorProvider);
      this.getIssueTypeUseCaseProvider = GetIssueTypeUseCase_Factory.create(provideIssueDataSourceProvider, issueAttributeValueFetcherProvider, provideOnInvalidateAccountInterceptorProvider);
      this.getBannersUseCaseProvider = GetBannersUseCase_Factory.create(provideLocationDataSourceProvider, provideOnInvalidateAccountInterceptorProvider);
      this.getIssueTypesLeavesUseCaseProvider = GetIssueTypesLeavesUseCase_Factory.create(provideIssueDataSourceProvider, issueAttributeValueFetcherProvider, provideOnInvalidateAccountInterceptorProvider);
      // The fiscal-printer data source comes from the app-wide graph, not from dataSourceModule.
      // It is therefore shared across user components, while the account passed alongside it is
      // per component.
      this.fptrOpenShiftUseCaseProvider = FptrOpenShiftUseCase_Factory.create(provideFiscalPrinterDataSourceProvider, provideUserProvider, provideOnInvalidateAccountInterceptorProvider);
      this.fptrPrintTestDocumentUseCaseProvider = FptrPrintTestDocumentUseCase_Factory.create(provideFiscalPrinterDataSourceProvider, provideUserProvider, provideOnInvalidateAccountInterceptorProvider);
      this.fptrRepeatDocumentUseCaseProvider = FptrRepeatDocumentUseCase_Factory.create(provideFiscalPrinterDataSourceProvider, provideUserProvider, provideOnInvalidateAccountInterceptorProvider);
      this.getIssueSlaUseCaseProvider = GetIssueSlaUseCase_Factory.create(provideIssueDataSourceProvider, provideOnInvalidateAccountInterceptorProvider);
      // Not memoized. Each get() looks up storage and the account again, so the UserC300 can
      // differ between calls as the storage changes.
      this.provideUserC300Provider = UserModule_ProvideUserC300Factory.create(userModule, provideC300UserStorageProvider, provideUserProvider);
      // Event, meters and bill sources follow the same pattern as the others. Each is built on
      // first get() from this component's API and Retrofit, and then reused.
      this.provideEventDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideEventDataSourceFactory.create(dataSourceModule, provideApiProvider, provideRetrofitProvider));
      this.provideMetersDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideMetersDataSourceFactory.create(dataSourceModule, provideApiProvider, provideRetrofitProvider));
      this.provideBillDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideBillDataSourceFactory.create(dataSourceModule, provideApiProvider, provideRetrofitProvider));
    }

    /**
     * Always returns the same IAccount for the life of this component, because the provider is
     * memoized. Switching accounts therefore needs a new user component, not a second call here.
     */
    @Override
    public IAccount getAccount() {
      return provideUserProvider.get();
    }

    /**
     * Each inject overload only delegates to its matching field-injection helper. The parameter's
     * static type picks the overload, so a subclass is injected as the type it is passed as.
     */
    @Override
    public void inject(IssueExecutorChooserActivity issueExecutorChooserActivity) {
      injectIssueExecutorChooserActivity(issueExecutorChooserActivity);
    }

    @Override
    public void inject(LocationChooserActivity locationChooserActivity) {
      injectLocationChooserActivity(locationChooserActivity);
    }

    @Override
    public void inject(QRAttachingActivity qrAttachingActivity) {
      injectQRAttachingActivity(qrAttachingActivity);
    }

    @Override
    public void inject(FCMRefreshTokenService fcmRefreshTokenService) {
      injectFCMRefreshTokenService(fcmRefreshTokenService);
    }

    @Override
    public void inject(IssueTypeChooserActivity issueTypeChooserActivity) {
      injectIssueTypeChooserActivity(issueTypeChooserActivity);
    }

    @Override
    public void inject(PrintIssueActivity printIssueActivity) {
      injectPrintIssueActivity(printIssueActivity);
    }

    @Override
    public void inject(QrScannerActivity qrScannerActivity) {
      injectQrScannerActivity(qrScannerActivity);
    }

    @Override
    public void inject(NewIssueProdomActivity newIssueProdomActivity) {
      injectNewIssueProdomActivity(newIssueProdomActivity);
    }

    @Override
    public void inject(FiscalPrintersActivity fiscalPrintersActivity) {
      injectFiscalPrintersActivity(fiscalPrintersActivity);
    }

    @Override
    public void inject(SocialContactsActivity socialContactsActivity) {
      injectSocialContactsActivity(socialContactsActivity);
    }

    @Override
    public void inject(AbstractSlaSingleChoiceActivity abstractSlaSingleChoiceActivity) {
      injectAbstractSlaSingleChoiceActivity(abstractSlaSingleChoiceActivity);
    }

    @Override
    public void inject(YitWelcomeActivity yitWelcomeActivity) {
      injectYitWelcomeActivity(yitWelcomeActivity);
    }

    /**
     * A new interactor is built per call. The executor is resolved now, but the use cases are
     * passed as providers, so the interactor can create fresh use cases on each request.
     */
    private SelectLocationInteractor getSelectLocationInteractor() {
      return new SelectLocationInteractor(provideExecutorProvider.get(), getAllBcsUseCaseProvider, getLocationUseCaseProvider);
    }

    /**
     * Same construction rule as above. It adds the QR attach use case to the location lookups.
     */
    private QrAttachingInteractor getQrAttachingInteractor() {
      return new QrAttachingInteractor(provideExecutorProvider.get(), attachQrUseCaseProvider, getAllBcsUseCaseProvider, getLocationUseCaseProvider);
    }

    /**
     * The issue-type, banner and leaf use cases are passed as providers, and each one yields a new
     * instance per get().
     */
    private IssueTypeInteractor getIssueTypeInteractor() {
      return new IssueTypeInteractor(provideExecutorProvider.get(), getIssueTypeUseCaseProvider, getBannersUseCaseProvider, getIssueTypesLeavesUseCaseProvider);
    }

    /**
     * A new adapter is built per call. The image loader comes from the app-wide provider, so its
     * reuse depends on how that provider is scoped.
     */
    @Override
    public ActionGridAdapter getActionGridAdapter() {
      return new ActionGridAdapter(provideDefaultImageLoaderProvider.get());
    }

    @Override
    public ActionProdomGridAdapter getActionProdomGridAdapter() {
      return new ActionProdomGridAdapter(provideDefaultImageLoaderProvider.get());
    }

    private BannerActionAdapter getBannerActionAdapter() {
      return new BannerActionAdapter(provideDefaultImageLoaderProvider.get());
    }

    /**
     * Same inputs as provideUserC300Provider, but they are resolved right at call time, so each
     * call reflects the current storage and account.
     */
    private UserC300 getUserC300() {
      return UserModule_ProvideUserC300Factory.proxyProvideUserC300(userModule, provideC300UserStorageProvider.get(), provideUserProvider.get());
    }
  }
}
