package org.zalvelix.smartbc.injection.components;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.zalvelix.common.c300.UserC300;
import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.C300DataSource;
import org.zalvelix.common.data.EventDataSource;
import org.zalvelix.common.data.ExternalLogger;
import org.zalvelix.common.data.LocationDataSource;
import org.zalvelix.common.data.MetersDataSource;
import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.data.UserC300Storage;
import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.interfaces.JobServiceManager;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.smartbc.injection.modules.ExternalDataSourceModule;
import org.zalvelix.smartbc.injection.modules.ExternalDataSourceModule_ProvideC300DataSourceFactory;
import org.zalvelix.smartbc.injection.modules.ExternalDataSourceModule_ProvideExternalLoggerFactory;
import org.zalvelix.smartbc.injection.modules.ExternalDataSourceModule_ProvidesAccrualsFetcherFactory;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule_ProvideC300ApiFactory;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule_ProvideC300OkhttpClientFactory;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule_ProvideC300RetrofitFactory;
import org.zalvelix.smartbc.injection.modules.ExternalPaymentModule;
import org.zalvelix.smartbc.injection.modules.ExternalPaymentModule_ProvideExternalPaymentFactory;
import org.zalvelix.smartbc.ui.activity.BillActivity;
import org.zalvelix.smartbc.ui.activity.BillActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.SubmitMeterActivity;
import org.zalvelix.smartbc.ui.activity.SubmitMeterActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.component.BillActivityComponent;
import org.zalvelix.smartbc.ui.activity.component.IssueActivityComponent;
import org.zalvelix.smartbc.ui.activity.component.SubmitMeterActivityComponent;
import org.zalvelix.smartbc.ui.activity.interactor.SubmitMeterInteractor;
import org.zalvelix.smartbc.ui.activity.interactor.SubmitMeterInteractor_Factory;
import org.zalvelix.smartbc.ui.activity.module.SubmitMeterActivityModule;
import org.zalvelix.smartbc.ui.activity.module.SubmitMeterActivityModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.activity.presenter.SubmitMeterPresenter;
import org.zalvelix.smartbc.ui.activity.view.SubmitActivityView;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.c300.RestoreSessionC300UseCase;
import org.zalvelix.smartbc.usecase.c300.VerifyC300LocationUseCase;
import org.zalvelix.smartbc.usecase.event.GetEventUseCase;
import org.zalvelix.smartbc.usecase.event.GetEventUseCase_Factory;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrCheckPrintedReceiptUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrCheckSendReceiptUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrCloseShiftUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrPrintOrderRefundReceiptUseCase;
import org.zalvelix.smartbc.usecase.issue.AcquireIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.ApplyChecklistUseCase;
import org.zalvelix.smartbc.usecase.issue.CloseIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.CreateAccidentEffectUseCase;
import org.zalvelix.smartbc.usecase.issue.EscalateIssueUseCase;
import org.zalvelix.smartbc.usecase.meters.DomainMetersComposer;
import org.zalvelix.smartbc.usecase.meters.DomainMetersComposer_Factory;
import org.zalvelix.smartbc.usecase.meters.GetMetersC300UseCase;
import org.zalvelix.smartbc.usecase.meters.GetMetersUseCase;
import org.zalvelix.smartbc.usecase.meters.GetMetersUseCase_Factory;
import org.zalvelix.smartbc.usecase.meters.SubmitMetersC300UseCase;
import org.zalvelix.smartbc.usecase.meters.SubmitMetersUseCase;
import org.zalvelix.smartbc.usecase.meters.SubmitMetersUseCase_Factory;
import org.zalvelix.smartbc.usecase.payment.AccrualsC300Fetcher;
import org.zalvelix.smartbc.usecase.payment.GetBillu421300UseCase;
import org.zalvelix.smartbc.usecase.payment.MakePaymentC300UseCase;
import org.zalvelix.smartbc.util.appmarket.AppMarketLauncherDialog;
import org.zalvelix.smartbc.util.appmarket.RateAppMarketLauncherDialog;
import org.zalvelix.smartbcapi.api.C300Service;
import org.zalvelix.smartbcapi.api.SmartSpaceService;

import retrofit2.Retrofit;

/**
 * Top-level container for the app's shared providers. Nested components read these fields
 * directly, so each one must be assigned before any nested component is built from it.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<AccountStorage> provideAccountStorageProvider;

  private Provider<UseCaseExecutor> provideExecutorProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<JobServiceManager> provideJobServiceManagerProvider;

  private Provider<NotificationHelper> provideNotificationHelperProvider;

  private Provider<SettingsDataSource> provideSettingsDataSourceProvider;

  private Provider<Analytics> provideAnalyticsProvider;

  private Provider<UserC300Storage> provideC300UserStorageProvider;

  private Provider<ErrorInterceptor> provideOnInvalidateAccountInterceptorProvider;

  private Provider<RateAppMarketLauncherDialog> rateAppMarketLauncherDialogProvider;

  /**
   * Per-user scope. The nested activity components capture these provider fields when they are
   * created, so those fields must already be set by then.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<EventDataSource> provideEventDataSourceProvider;

    private Provider<IAccount> provideUserProvider;

    private Provider<UserC300> provideUserC300Provider;

    private Provider<UserDataSource> provideUserSourceProvider;

    private Provider<LocationDataSource> provideLocationDataSourceProvider;

    private Provider<MetersDataSource> provideMetersDataSourceProvider;

    private Provider<SmartSpaceService> provideApiProvider;

    /**
     * Object graph for one submit-meter screen. Objects wrapped in DoubleCheck live as long as
     * this instance, which is one per plus() or creation call.
     */
    private final class SubmitMeterActivityComponentImpl implements SubmitMeterActivityComponent {
      private Provider<SubmitActivityView> provideViewProvider;

      private Provider<GetEventUseCase> getEventUseCaseProvider;

      private Provider<SubmitMetersUseCase> submitMetersUseCaseProvider;

      private Provider<GetMetersUseCase> getMetersUseCaseProvider;

      private Provider<SubmitMeterInteractor> submitMeterInteractorProvider;

      private final SubmitMeterActivityModule submitMeterActivityModule;

      /**
       * A null module fails here with NullPointerException before any provider is wired.
       */
      private SubmitMeterActivityComponentImpl(SubmitMeterActivityModule submitMeterActivityModule) {
        this.submitMeterActivityModule = Preconditions.checkNotNull(submitMeterActivityModule);
        initialize();
      }

      /**
       * Builds a new presenter on every call. The view and the interactor are scoped, so repeated
       * calls share them, while the other arguments come from their own providers.
       */
      private SubmitMeterPresenter getSubmitMeterPresenter() {
        return new SubmitMeterPresenter(provideViewProvider.get(), submitMeterInteractorProvider.get(), provideNotificationHelperProvider.get(), provideAnalyticsProvider.get(), provideUserProvider.get());
      }

      /**
       * Order matters: each factory stores the Provider references it is given at create time.
       * Moving a line above the one that assigns its input would capture a null field and fail on
       * the first get().
       */
      private void initialize() {

        // DoubleCheck keeps the view created from this module as a single lazy instance per
        // component, so the presenter and anything else asking for it get the same object.
        this.provideViewProvider = DoubleCheck.provider(SubmitMeterActivityModule_ProvideViewFactory.create(submitMeterActivityModule));

        // These use-case providers are unwrapped, so every get() builds a fresh use case. Only the
        // interactor below holds on to one set of them.
        this.getEventUseCaseProvider = GetEventUseCase_Factory.create(provideEventDataSourceProvider, provideOnInvalidateAccountInterceptorProvider);

        this.submitMetersUseCaseProvider = SubmitMetersUseCase_Factory.create(provideMetersDataSourceProvider, provideOnInvalidateAccountInterceptorProvider);

        // The composer factory takes no inputs, so a new DomainMetersComposer is made for every
        // use case built here.
        this.getMetersUseCaseProvider = GetMetersUseCase_Factory.create(provideMetersDataSourceProvider, provideEventDataSourceProvider, DomainMetersComposer_Factory.create(), provideOnInvalidateAccountInterceptorProvider);

        // Scoped, so the interactor and the use cases it received are created once per component,
        // on the first presenter request.
        this.submitMeterInteractorProvider = DoubleCheck.provider(SubmitMeterInteractor_Factory.create(provideExecutorProvider, getEventUseCaseProvider, submitMetersUseCaseProvider, getMetersUseCaseProvider));
      }

      /**
       * Every call returns a separate graph with its own modules and its own scoped logger and
       * data source. Callers that need shared state must reuse the returned component.
       */
      @Override
      public ExternalServiceComponent plus(ExternalNetworkModule externalNetworkModule) {
        return new ExternalServiceComponentImpl(externalNetworkModule);
      }

      /**
       * The presenter is built during injection, so the view and interactor are created no later
       * than the first inject call.
       */
      private SubmitMeterActivity injectSubmitMeterActivity(SubmitMeterActivity instance) {
        SubmitMeterActivity_MembersInjector.injectPresenter(instance, getSubmitMeterPresenter());
        // The cast converts the RateAppMarketLauncherDialog from the provider to the
        // AppMarketLauncherDialog type the injector method takes.
        SubmitMeterActivity_MembersInjector.injectRateAppDialog(instance, (AppMarketLauncherDialog) rateAppMarketLauncherDialogProvider.get());
        return instance;
      }

      @Override
      public void inject(SubmitMeterActivity activity) {
        injectSubmitMeterActivity(activity);
      }

      /**
       * Graph for the external C300 service. It builds its own ExternalDataSourceModule, so its
       * scoped objects are not shared with any other instance.
       */
      private final class ExternalServiceComponentImpl implements ExternalServiceComponent {
        private final ExternalNetworkModule externalNetworkModule;

        private final ExternalDataSourceModule externalDataSourceModule;

        private Provider<OkHttpClient> provideC300OkhttpClientProvider;

        private Provider<Retrofit> provideC300RetrofitProvider;

        private Provider<C300Service> provideC300ApiProvider;

        private Provider<ExternalLogger> provideExternalLoggerProvider;

        private Provider<C300DataSource> provideC300DataSourceProvider;

        /**
         * A null network module throws here before initialize runs. The data-source module is
         * always created here and cannot be passed in.
         */
        private ExternalServiceComponentImpl(ExternalNetworkModule externalNetworkModule) {
          this.externalNetworkModule = Preconditions.checkNotNull(externalNetworkModule);
          this.externalDataSourceModule = new ExternalDataSourceModule();
          initialize();
        }

        /**
         * Same rule as the outer initialize: the client, Retrofit, API, logger and data source
         * each depend on the line above, so this order must be kept.
         */
        private void initialize() {

          // Unscoped: each get() asks the module again, passing the user provider captured here.
          this.provideC300OkhttpClientProvider = ExternalNetworkModule_ProvideC300OkhttpClientFactory.create(externalNetworkModule, provideUserC300Provider);

          // Unscoped like the client, so the Retrofit handed to the data source and the one used
          // to build the API come from separate module calls.
          this.provideC300RetrofitProvider = ExternalNetworkModule_ProvideC300RetrofitFactory.create(externalNetworkModule, provideGsonProvider, provideC300OkhttpClientProvider);

          this.provideC300ApiProvider = ExternalNetworkModule_ProvideC300ApiFactory.create(externalNetworkModule, provideC300RetrofitProvider);

          // The logger is scoped per component and built from the outer service API and settings
          // providers.
          this.provideExternalLoggerProvider = DoubleCheck.provider(ExternalDataSourceModule_ProvideExternalLoggerFactory.create(externalDataSourceModule, provideApiProvider, provideSettingsDataSourceProvider));

          // Scoped, so all use cases returned by this component share one C300DataSource, created
          // on the first use-case request.
          this.provideC300DataSourceProvider = DoubleCheck.provider(ExternalDataSourceModule_ProvideC300DataSourceFactory.create(externalDataSourceModule, provideC300ApiProvider, provideC300RetrofitProvider, provideGsonProvider, provideExternalLoggerProvider));
        }

        /**
         * Each use-case accessor returns a new use case wrapped around the shared data source and
         * the event and interceptor providers.
         */
        @Override
        public GetMetersC300UseCase getMetersC300UseCase() {
          return new GetMetersC300UseCase(provideC300DataSourceProvider.get(), provideEventDataSourceProvider.get(), new DomainMetersComposer(), provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public SubmitMetersC300UseCase submitMetersC300UseCase() {
          return new SubmitMetersC300UseCase(provideC300DataSourceProvider.get(), provideEventDataSourceProvider.get(), provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public GetBillu421300UseCase getBillC300UseCase() {
          return new GetBillu421300UseCase(getAccrualsC300Fetcher(), provideEventDataSourceProvider.get(), provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public MakePaymentC300UseCase makePayment300UseCase() {
          return new MakePaymentC300UseCase(provideC300DataSourceProvider.get(), provideEventDataSourceProvider.get(), provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public RestoreSessionC300UseCase restoreSessionC300UseCase() {
          // Reads several user-scope providers at call time, so this user component must still be
          // the one that is current for the session being restored.
          return new RestoreSessionC300UseCase(provideC300DataSourceProvider.get(), provideUserProvider.get(), getUserC300(), provideC300UserStorageProvider.get(), provideUserSourceProvider.get(), provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public VerifyC300LocationUseCase verifyC300LocationUseCase() {
          return new VerifyC300LocationUseCase(provideUserProvider.get(), provideLocationDataSourceProvider.get(), provideAccountStorageProvider.get(), provideC300DataSourceProvider.get(), provideOnInvalidateAccountInterceptorProvider.get());
        }

        /**
         * A null return from the module throws NullPointerException with this message instead of
         * passing null to the bill use case.
         */
        private AccrualsC300Fetcher getAccrualsC300Fetcher() {
          return Preconditions.checkNotNull(
              ExternalDataSourceModule_ProvidesAccrualsFetcherFactory.proxyProvidesAccrualsFetcher(externalDataSourceModule, provideC300DataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
        }
      }
    }

    /**
     * Graph for the bill screen. The external payment object is not cached here, so each injection
     * gets a new one.
     */
    private final class BillActivityComponentImpl implements BillActivityComponent {
      private final ExternalPaymentModule externalPaymentModule;

      /**
       * Fields are injected in this order. The presenter is created first and the dialog last, so
       * an exception in an earlier step leaves the later fields unset.
       */
      private BillActivity injectBillActivity(BillActivity instance) {
        BillActivity_MembersInjector.injectPresenter(instance, getBillActivityPresenter());
        // A null from the payment module is turned into a NullPointerException with this message
        // during injection.
        BillActivity_MembersInjector.injectExternalPayment(
            instance, Preconditions.checkNotNull(ExternalPaymentModule_ProvideExternalPaymentFactory.proxyProvideExternalPayment(externalPaymentModule), "Cannot return null from a non-@Nullable @Provides method"));
        BillActivity_MembersInjector.injectJobServiceManager(instance, provideJobServiceManagerProvider.get());
        BillActivity_MembersInjector.injectRateAppDialog(instance, (AppMarketLauncherDialog) rateAppMarketLauncherDialogProvider.get());
        return instance;
      }

      /**
       * Same wiring as the submit-meter version: the data-source module is per instance, and the
       * client, Retrofit and API are rebuilt on each get().
       */
      private final class ExternalServiceComponentImpl implements ExternalServiceComponent {
        private final ExternalNetworkModule externalNetworkModule;

        private final ExternalDataSourceModule externalDataSourceModule;

        private Provider<OkHttpClient> provideC300OkhttpClientProvider;

        private Provider<Retrofit> provideC300RetrofitProvider;

        private Provider<C300Service> provideC300ApiProvider;

        private Provider<ExternalLogger> provideExternalLoggerProvider;

        private Provider<C300DataSource> provideC300DataSourceProvider;

        private ExternalServiceComponentImpl(ExternalNetworkModule externalNetworkModule) {
          this.externalNetworkModule = Preconditions.checkNotNull(externalNetworkModule);
          this.externalDataSourceModule = new ExternalDataSourceModule();
          initialize();
        }

        private void initialize() {

          this.provideC300OkhttpClientProvider = ExternalNetworkModule_ProvideC300OkhttpClientFactory.create(externalNetworkModule, provideUserC300Provider);

          this.provideC300RetrofitProvider = ExternalNetworkModule_ProvideC300RetrofitFactory.create(externalNetworkModule, provideGsonProvider, provideC300OkhttpClientProvider);

          this.provideC300ApiProvider = ExternalNetworkModule_ProvideC300ApiFactory.create(externalNetworkModule, provideC300RetrofitProvider);

          this.provideExternalLoggerProvider = DoubleCheck.provider(ExternalDataSourceModule_ProvideExternalLoggerFactory.create(externalDataSourceModule, provideApiProvider, provideSettingsDataSourceProvider));

          this.provideC300DataSourceProvider = DoubleCheck.provider(ExternalDataSourceModule_ProvideC300DataSourceFactory.create(externalDataSourceModule, provideC300ApiProvider, provideC300RetrofitProvider, provideGsonProvider, provideExternalLoggerProvider));
        }

        @Override
        public GetMetersC300UseCase getMetersC300UseCase() {
          return new GetMetersC300UseCase(provideC300DataSourceProvider.get(), provideEventDataSourceProvider.get(), new DomainMetersComposer(), provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public SubmitMetersC300UseCase submitMetersC300UseCase() {
          return new SubmitMetersC300UseCase(provideC300DataSourceProvider.get(), provideEventDataSourceProvider.get(), provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public GetBillu421300UseCase getBillC300UseCase() {
          return new GetBillu421300UseCase(getAccrualsC300Fetcher(), provideEventDataSourceProvider.get(), provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public MakePaymentC300UseCase makePayment300UseCase() {
          return new MakePaymentC300UseCase(provideC300DataSourceProvider.get(), provideEventDataSourceProvider.get(), provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public RestoreSessionC300UseCase restoreSessionC300UseCase() {
          return new RestoreSessionC300UseCase(provideC300DataSourceProvider.get(), provideUserProvider.get(), getUserC300(), provideC300UserStorageProvider.get(), provideUserSourceProvider.get(), provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public VerifyC300LocationUseCase verifyC300LocationUseCase() {
          return new VerifyC300LocationUseCase(provideUserProvider.get(), provideLocationDataSourceProvider.get(), provideAccountStorageProvider.get(), provideC300DataSourceProvider.get(), provideOnInvalidateAccountInterceptorProvider.get());
        }

        private AccrualsC300Fetcher getAccrualsC300Fetcher() {
          return Preconditions.checkNotNull(
              ExternalDataSourceModule_ProvidesAccrualsFetcherFactory.proxyProvidesAccrualsFetcher(externalDataSourceModule, provideC300DataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
        }
      }
    }

    private final class IssueActivityComponentImpl implements IssueActivityComponent {
      private Provider<AcquireIssueUseCase> acquireIssueUseCaseProvider;

      private Provider<EscalateIssueUseCase> escalateIssueUseCaseProvider;

      private Provider<CloseIssueUseCase> closeIssueUseCaseProvider;

      private Provider<ApplyChecklistUseCase> applyChecklistUseCaseProvider;

      private Provider<CreateAccidentEffectUseCase> createAccidentEffectUseCaseProvider;

      private Provider<FptrCheckSendReceiptUseCase> fptrCheckSendReceiptUseCaseProvider;

      private Provider<FptrCheckPrintedReceiptUseCase> fptrCheckPrintedReceiptUseCaseProvider;

      private Provider<FptrCloseShiftUseCase> fptrCloseShiftUseCaseProvider;

      private Provider<FptrPrintOrderRefundReceiptUseCase> fptrPrintOrderRefundReceiptUseCaseProvider;
    }
  }
}
