package org.zalvelix.smartbc.injection.components;

import android.arch.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.zalvelix.common.c300.UserC300;
import org.zalvelix.common.data.BillsPreferencesDataSource;
import org.zalvelix.common.data.C300DataSource;
import org.zalvelix.common.data.EventDataSource;
import org.zalvelix.common.data.ExternalLogger;
import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.data.UserC300Storage;
import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.interfaces.JobServiceManager;
import org.zalvelix.prodom.ui.vm.SearchLocationViewModel;
import org.zalvelix.smartbc.injection.DaggerViewModelFactory;
import org.zalvelix.smartbc.injection.modules.ExternalDataSourceModule;
import org.zalvelix.smartbc.injection.modules.ExternalDataSourceModule_ProvideC300DataSourceFactory;
import org.zalvelix.smartbc.injection.modules.ExternalDataSourceModule_ProvideExternalLoggerFactory;
import org.zalvelix.smartbc.injection.modules.ExternalDataSourceModule_ProvidesAccrualsFetcherFactory;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule_ProvideC300ApiFactory;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule_ProvideC300OkhttpClientFactory;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule_ProvideC300RetrofitFactory;
import org.zalvelix.smartbc.service.BillsC300JobService;
import org.zalvelix.smartbc.service.BillsC300JobService_MembersInjector;
import org.zalvelix.smartbc.service.component.BillsC300JobServiceComponent;
import org.zalvelix.smartbc.service.module.BillsC300JobServiceModule;
import org.zalvelix.smartbc.ui.activity.c300.AccountC300Activity;
import org.zalvelix.smartbc.ui.activity.c300.AccountC300Activity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.c300.AccountC300Presenter;
import org.zalvelix.smartbc.ui.activity.c300.AccountC300View;
import org.zalvelix.smartbc.ui.activity.component.AccountC300Component;
import org.zalvelix.smartbc.ui.activity.component.SearchActivityComponent;
import org.zalvelix.smartbc.ui.activity.module.AccountC300Module;
import org.zalvelix.smartbc.ui.activity.module.AccountC300Module_ProvideViewFactory;
import org.zalvelix.smartbc.ui.activity.module.SearchActivityModule;
import org.zalvelix.smartbc.ui.activity.presenter.SearchPresenter;
import org.zalvelix.smartbc.ui.activity.view.SearchActivityView;
import org.zalvelix.smartbc.ui.activity.vm.InventoryViewModel;
import org.zalvelix.smartbc.ui.activity.vm.InventoryViewModel_Factory;
import org.zalvelix.smartbc.ui.activity.vm.SearchViewModel;
import org.zalvelix.smartbc.ui.adapter.SearchAdapter;
import org.zalvelix.smartbc.ui.fragment.c300.LoginC300Fragment;
import org.zalvelix.smartbc.ui.fragment.c300.LoginC300Fragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.c300.RegisterC300Fragment;
import org.zalvelix.smartbc.ui.fragment.c300.RegisterC300Fragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.c300.inject.LoginC300Component;
import org.zalvelix.smartbc.ui.fragment.c300.inject.LoginC300Module;
import org.zalvelix.smartbc.ui.fragment.c300.inject.LoginC300Module_ProvideViewFactory;
import org.zalvelix.smartbc.ui.fragment.c300.inject.RegisterC300Component;
import org.zalvelix.smartbc.ui.fragment.c300.inject.RegisterC300Module;
import org.zalvelix.smartbc.ui.fragment.c300.inject.RegisterC300Module_ProvideViewFactory;
import org.zalvelix.smartbc.ui.fragment.c300.interactor.LoginC300Interactor;
import org.zalvelix.smartbc.ui.fragment.c300.interactor.RegisterC300Interactor;
import org.zalvelix.smartbc.ui.fragment.c300.presenter.LoginC300Presenter;
import org.zalvelix.smartbc.ui.fragment.c300.presenter.RegisterC300Presenter;
import org.zalvelix.smartbc.ui.fragment.c300.view.LoginC300View;
import org.zalvelix.smartbc.ui.fragment.c300.view.RegisterC300View;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.c300.CreateC300PaymentsEventsUseCase;
import org.zalvelix.smartbc.usecase.c300.CreateC300PaymentsEventsUseCase_Factory;
import org.zalvelix.smartbc.usecase.c300.GetUserC300UseCase;
import org.zalvelix.smartbc.usecase.c300.GetUserC300UseCase_Factory;
import org.zalvelix.smartbc.usecase.c300.LoginC300UseCase;
import org.zalvelix.smartbc.usecase.c300.LoginC300UseCase_Factory;
import org.zalvelix.smartbc.usecase.c300.PaymentC300EventCreator;
import org.zalvelix.smartbc.usecase.c300.PaymentC300EventCreator_Factory;
import org.zalvelix.smartbc.usecase.c300.RegisterC300UseCase;
import org.zalvelix.smartbc.usecase.c300.RegisterC300UseCase_Factory;
import org.zalvelix.smartbc.usecase.c300.RestoreSessionC300UseCase;
import org.zalvelix.smartbc.usecase.c300.RestoreSessionC300UseCase_Factory;
import org.zalvelix.smartbc.usecase.location.SearchLocationUseCase;
import org.zalvelix.smartbc.usecase.payment.AccrualsC300Fetcher;
import org.zalvelix.smartbc.usecase.payment.Getu421300BillsListUseCase;
import org.zalvelix.smartbc.usecase.payment.Getu421300BillsListUseCase_Factory;
import org.zalvelix.smartbc.usecase.search.SearchInventoryTypeUseCase;
import org.zalvelix.smartbc.usecase.search.SearchUserUseCase;
import org.zalvelix.smartbc.usecase.user.SignInDeviceIdUseCase;
import org.zalvelix.smartbcapi.api.C300Service;
import org.zalvelix.smartbcapi.api.SmartSpaceService;

import retrofit2.Retrofit;

/**
 * Root component. It holds the app-wide providers, and the nested user-level components below read
 * them through DaggerAppComponent.this when they build their own providers.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Nested components pass these fields into their factories while they are being constructed.
   * Each field must therefore be assigned before any nested component is created, or that factory
   * keeps a null provider.
   */
  private Provider<ErrorInterceptor> provideOnInvalidateAccountInterceptorProvider;

  private Provider<UserC300Storage> provideC300UserStorageProvider;

  private Provider<JobServiceManager> provideJobServiceManagerProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<BillsPreferencesDataSource> provideBillsPreferencesProvider;

  private Provider<SettingsDataSource> provideSettingsDataSourceProvider;

  private Provider<UseCaseExecutor> provideExecutorProvider;

  /**
   * Holds the providers tied to the current user. The nested component classes read these fields
   * directly in their initialize methods, so they must be set before any of those classes is
   * instantiated.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<IAccount> provideUserProvider;

    private Provider<UserC300> provideUserC300Provider;

    private Provider<EventDataSource> provideEventDataSourceProvider;

    private Provider<SmartSpaceService> provideApiProvider;

    private Provider<UserDataSource> provideUserSourceProvider;

    /**
     * Builds the account screen's presenter. The view comes from the supplied module; the use case
     * and executor come from the enclosing components.
     */
    private final class AccountC300ComponentImpl implements AccountC300Component {
      private final AccountC300Module accountC300Module;

      private Provider<AccountC300View> provideViewProvider;

      private Provider<GetUserC300UseCase> getUserC300UseCaseProvider;

      private AccountC300ComponentImpl(AccountC300Module accountC300Module) {

        // A null module throws NullPointerException here, before initialize can hand it to a
        // factory.
        this.accountC300Module = Preconditions.checkNotNull(accountC300Module);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // DoubleCheck memoizes the view, creating it on the first get(). Every presenter this
        // component instance builds receives that same view.
        this.provideViewProvider =
            DoubleCheck.provider(
                AccountC300Module_ProvideViewFactory.create(accountC300Module));
        // This provider is unscoped, and the presenter receives the provider itself rather than an
        // instance, so it can obtain a new use case on each get().
        this.getUserC300UseCaseProvider =
            GetUserC300UseCase_Factory.create(
                provideUserSourceProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
      }

      /**
       * Returns a new presenter on every call. The executor is resolved now, while the use case
       * stays behind its provider.
       */
      private AccountC300Presenter getAccountC300Presenter() {
        return new AccountC300Presenter(
            provideViewProvider.get(),
            UserComponentImpl.this.getUserC300(),
            DaggerAppComponent.this.provideExecutorProvider.get(),
            getUserC300UseCaseProvider);
      }

      @Override
      public void inject(AccountC300Activity accountC300Activity) {
        injectAccountC300Activity(accountC300Activity);
      }

      /**
       * Exactly one presenter is built for each injection.
       */
      private AccountC300Activity injectAccountC300Activity(AccountC300Activity instance) {
        AccountC300Activity_MembersInjector.injectPresenter(instance, getAccountC300Presenter());
        return instance;
      }
    }

    /**
     * Supplies the search screen's dependencies, including a view model factory keyed by view
     * model class.
     */
    private final class SearchActivityComponentImpl implements SearchActivityComponent {
      private final SearchActivityModule searchActivityModule;

      private Provider<SearchUserUseCase> searchUserUseCaseProvider;

      private Provider<SearchInventoryTypeUseCase> searchInventoryTypeUseCaseProvider;

      private Provider<SearchViewModel> searchViewModelProvider;

      private Provider<SearchLocationUseCase> searchLocationUseCaseProvider;

      private Provider<SearchLocationViewModel> searchLocationViewModelProvider;

      private Provider<SearchActivityView> provideViewProvider;

      private Provider<SearchAdapter> searchAdapterProvider;

      private Provider<Integer> provideSearchModeProvider;

      private Provider<SearchPresenter> providePresenterProvider;

      private Provider<SignInDeviceIdUseCase> signInDeviceIdUseCaseProvider;

      private SearchActivityComponentImpl(SearchActivityModule searchActivityModule) {

        this.searchActivityModule = Preconditions.checkNotNull(searchActivityModule);
        initialize();
      }

      /**
       * The map is rebuilt on every call. ImmutableMap.of rejects duplicate keys with
       * IllegalArgumentException, so each view model class may appear only once. The raw casts are
       * needed because generics are invariant: a Provider<SearchViewModel> is not a
       * Provider<ViewModel>.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        // InventoryViewModel_Factory takes no dependencies and is not memoized, so each map holds
        // a fresh factory.
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
            SearchViewModel.class, (Provider) searchViewModelProvider,
            SearchLocationViewModel.class, (Provider) searchLocationViewModelProvider,
            InventoryViewModel.class, (Provider) InventoryViewModel_Factory.create());
      }

      /**
       * Each call wraps a newly built map, so two factories returned from here share no provider
       * map instance.
       */
      private DaggerViewModelFactory getDaggerViewModelFactory() {
        return new DaggerViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }


    }

    /**
     * Wires the C300 network stack, data source and bill/payment use cases for the background job
     * service.
     */
    private final class BillsC300JobServiceComponentImpl implements BillsC300JobServiceComponent {
      private final BillsC300JobServiceModule billsC300JobServiceModule;

      private final ExternalNetworkModule externalNetworkModule;

      private final ExternalDataSourceModule externalDataSourceModule;



      private Provider<OkHttpClient> provideC300OkhttpClientProvider;

      private Provider<Retrofit> provideC300RetrofitProvider;

      private Provider<C300Service> provideC300ApiProvider;

      private Provider<ExternalLogger> provideExternalLoggerProvider;

      private Provider<C300DataSource> provideC300DataSourceProvider;

      private Provider<AccrualsC300Fetcher> providesAccrualsFetcherProvider;

      private Provider<Getu421300BillsListUseCase> getС300BillsListUseCaseProvider;

      private Provider<PaymentC300EventCreator> paymentC300EventCreatorProvider;

      private Provider<CreateC300PaymentsEventsUseCase> createC300PaymentsEventsUseCaseProvider;

      private Provider<RestoreSessionC300UseCase> restoreSessionC300UseCaseProvider;

      private BillsC300JobServiceComponentImpl(
          BillsC300JobServiceModule billsC300JobServiceModule,
          ExternalNetworkModule externalNetworkModule) {

          this.billsC300JobServiceModule = Preconditions.checkNotNull(billsC300JobServiceModule);
          this.externalNetworkModule = Preconditions.checkNotNull(externalNetworkModule);
          // The data source module is created here rather than passed in, so each component
          // instance has its own. The network module must be supplied and non-null.
          this.externalDataSourceModule = new ExternalDataSourceModule();
          initialize();

      }

      @SuppressWarnings("unchecked")
      private void initialize() {

        // Order matters in this method. Each factory keeps the provider reference it was given at
        // create time, not the field, so a provider must be assigned before any factory that takes
        // it. For example, Retrofit must come after the OkHttp client and the API after Retrofit;
        // swapping them passes null.
        this.paymentC300EventCreatorProvider =
            PaymentC300EventCreator_Factory.create(
                provideEventDataSourceProvider, DaggerAppComponent.this.provideBillsPreferencesProvider);
        // The client depends on the current user's C300 provider. The client, Retrofit and API
        // providers are not wrapped in DoubleCheck, so they are not memoized here.
        this.provideC300OkhttpClientProvider =
            ExternalNetworkModule_ProvideC300OkhttpClientFactory.create(
                externalNetworkModule, provideUserC300Provider);
        this.provideC300RetrofitProvider =
            ExternalNetworkModule_ProvideC300RetrofitFactory.create(
                externalNetworkModule,
                DaggerAppComponent.this.provideGsonProvider,
                provideC300OkhttpClientProvider);
        this.provideC300ApiProvider =
            ExternalNetworkModule_ProvideC300ApiFactory.create(
                externalNetworkModule, provideC300RetrofitProvider);
        // The logger and the data source are each memoized once per component instance. The logger
        // is built from the SmartSpace API provider and settings, not from the C300 stack.
        this.provideExternalLoggerProvider =
            DoubleCheck.provider(
                ExternalDataSourceModule_ProvideExternalLoggerFactory.create(
                    externalDataSourceModule,
                    provideApiProvider,
                    DaggerAppComponent.this.provideSettingsDataSourceProvider));
        // Every use case in this component that takes the data source provider shares this single
        // memoized instance.
        this.provideC300DataSourceProvider =
            DoubleCheck.provider(
                ExternalDataSourceModule_ProvideC300DataSourceFactory.create(
                    externalDataSourceModule,
                    provideC300ApiProvider,
                    provideC300RetrofitProvider,
                    DaggerAppComponent.this.provideGsonProvider,
                    provideExternalLoggerProvider));
        this.providesAccrualsFetcherProvider =
            ExternalDataSourceModule_ProvidesAccrualsFetcherFactory.create(
                externalDataSourceModule, provideC300DataSourceProvider);
        // The field name here is used exactly as declared, and the field must be assigned before
        // the payments-events factory that follows takes it.
        this.getС300BillsListUseCaseProvider =
            Getu421300BillsListUseCase_Factory.create(providesAccrualsFetcherProvider);
        this.createC300PaymentsEventsUseCaseProvider =
            CreateC300PaymentsEventsUseCase_Factory.create(
                paymentC300EventCreatorProvider,
                getС300BillsListUseCaseProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        // Restoring a session needs the data source, both user providers, the C300 user storage
        // and the user source. Each of these must already be assigned above or in the enclosing
        // components.
        this.restoreSessionC300UseCaseProvider =
            RestoreSessionC300UseCase_Factory.create(
                provideC300DataSourceProvider,
                provideUserProvider,
                provideUserC300Provider,
                DaggerAppComponent.this.provideC300UserStorageProvider,
                provideUserSourceProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
      }

      @Override
      public void inject(BillsC300JobService billsC300JobService) {
        injectBillsC300JobService(billsC300JobService);
      }

      /**
       * The executor is resolved once and stored as an instance. The two use cases are injected as
       * providers, so the service can request a new instance each time it needs one.
       */
      private BillsC300JobService injectBillsC300JobService(BillsC300JobService instance) {
        BillsC300JobService_MembersInjector.injectExecutor(
            instance, DaggerAppComponent.this.provideExecutorProvider.get());
        BillsC300JobService_MembersInjector.injectCreateC300PaymentsEventsUseCaseProvider(
            instance, createC300PaymentsEventsUseCaseProvider);
        BillsC300JobService_MembersInjector.injectRestoreSessionC300UseCaseProvider(
            instance, restoreSessionC300UseCaseProvider);
        return instance;
      }

    }

    /**
     * Builds its own C300 stack, separate from the login and job service components. Its memoized
     * data source and logger are not shared with theirs.
     */
    private final class RegisterC300ComponentImpl implements RegisterC300Component {
      private final RegisterC300Module registerC300Module;

      private final ExternalNetworkModule externalNetworkModule;

      private final ExternalDataSourceModule externalDataSourceModule;

      private Provider<RegisterC300View> provideViewProvider;

      private Provider<RegisterC300UseCase> registerC300UseCaseProvider;

      private Provider<OkHttpClient> provideC300OkhttpClientProvider;

      private Provider<Retrofit> provideC300RetrofitProvider;

      private Provider<C300Service> provideC300ApiProvider;

      private Provider<ExternalLogger> provideExternalLoggerProvider;

      private Provider<C300DataSource> provideC300DataSourceProvider;

      private RegisterC300ComponentImpl(
          RegisterC300Module registerC300Module, ExternalNetworkModule externalNetworkModule) {

        this.registerC300Module = Preconditions.checkNotNull(registerC300Module);
        this.externalNetworkModule = Preconditions.checkNotNull(externalNetworkModule);
        // As in the other components, this component owns a new data source module, while the
        // network module is required from the caller.
        this.externalDataSourceModule = new ExternalDataSourceModule();
        initialize();

      }

      @SuppressWarnings("unchecked")
      private void initialize() {

        this.provideViewProvider =
            DoubleCheck.provider(
                RegisterC300Module_ProvideViewFactory.create(registerC300Module));
        // The same ordering rule applies: the client before Retrofit, Retrofit before the API, and
        // the API and Retrofit before the data source that takes them.
        this.provideC300OkhttpClientProvider =
            ExternalNetworkModule_ProvideC300OkhttpClientFactory.create(
                externalNetworkModule, provideUserC300Provider);
        this.provideC300RetrofitProvider =
            ExternalNetworkModule_ProvideC300RetrofitFactory.create(
                externalNetworkModule,
                DaggerAppComponent.this.provideGsonProvider,
                provideC300OkhttpClientProvider);
        this.provideC300ApiProvider =
            ExternalNetworkModule_ProvideC300ApiFactory.create(
                externalNetworkModule, provideC300RetrofitProvider);
        this.provideExternalLoggerProvider =
            DoubleCheck.provider(
                ExternalDataSourceModule_ProvideExternalLoggerFactory.create(
                    externalDataSourceModule,
                    provideApiProvider,
                    DaggerAppComponent.this.provideSettingsDataSourceProvider));
        this.provideC300DataSourceProvider =
            DoubleCheck.provider(
                ExternalDataSourceModule_ProvideC300DataSourceFactory.create(
                    externalDataSourceModule,
                    provideC300ApiProvider,
                    provideC300RetrofitProvider,
                    DaggerAppComponent.this.provideGsonProvider,
                    provideExternalLoggerProvider));
        // Must come last because it takes the data source provider assigned just above.
        this.registerC300UseCaseProvider =
            RegisterC300UseCase_Factory.create(
                provideC300DataSourceProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
      }

      /**
       * A new presenter and a new interactor are built on each call, but both share the memoized
       * view.
       */
      private RegisterC300Presenter getRegisterC300Presenter() {
        return new RegisterC300Presenter(
            provideViewProvider.get(),
            getRegisterC300Interactor());
      }

      /**
       * The executor is resolved at construction, and the use case is passed as a provider.
       */
      private RegisterC300Interactor getRegisterC300Interactor() {
        return new RegisterC300Interactor(
            DaggerAppComponent.this.provideExecutorProvider.get(), registerC300UseCaseProvider);
      }

      @Override
      public void inject(RegisterC300Fragment registerC300Fragment) {
        injectRegisterC300Fragment(registerC300Fragment);
      }

      private RegisterC300Fragment injectRegisterC300Fragment(RegisterC300Fragment instance) {
        RegisterC300Fragment_MembersInjector.injectPresenter(instance, getRegisterC300Presenter());
        return instance;
      }
    }

    /**
     * Builds the login screen's presenter together with its own C300 stack. Logging in also needs
     * the current user providers and the C300 user storage.
     */
    private final class LoginC300ComponentImpl implements LoginC300Component {
      private final LoginC300Module loginC300Module;

      private final ExternalNetworkModule externalNetworkModule;

      private final ExternalDataSourceModule externalDataSourceModule;

      private Provider<LoginC300View> provideViewProvider;

      private Provider<OkHttpClient> provideC300OkhttpClientProvider;

      private Provider<Retrofit> provideC300RetrofitProvider;

      private Provider<C300Service> provideC300ApiProvider;

      private Provider<ExternalLogger> provideExternalLoggerProvider;

      private Provider<C300DataSource> provideC300DataSourceProvider;

      private Provider<LoginC300UseCase> loginC300UseCaseProvider;

      private LoginC300ComponentImpl(
          LoginC300Module loginC300Module, ExternalNetworkModule externalNetworkModule) {

        this.loginC300Module = Preconditions.checkNotNull(loginC300Module);
        this.externalNetworkModule = Preconditions.checkNotNull(externalNetworkModule);
        this.externalDataSourceModule = new ExternalDataSourceModule();
        initialize();

      }

      @SuppressWarnings("unchecked")
      private void initialize() {

        this.provideViewProvider =
            DoubleCheck.provider(
                LoginC300Module_ProvideViewFactory.create(loginC300Module));
        this.provideC300OkhttpClientProvider =
            ExternalNetworkModule_ProvideC300OkhttpClientFactory.create(
                externalNetworkModule, provideUserC300Provider);
        this.provideC300RetrofitProvider =
            ExternalNetworkModule_ProvideC300RetrofitFactory.create(
                externalNetworkModule,
                DaggerAppComponent.this.provideGsonProvider,
                provideC300OkhttpClientProvider);
        this.provideC300ApiProvider =
            ExternalNetworkModule_ProvideC300ApiFactory.create(
                externalNetworkModule, provideC300RetrofitProvider);
        this.provideExternalLoggerProvider =
            DoubleCheck.provider(
                ExternalDataSourceModule_ProvideExternalLoggerFactory.create(
                    externalDataSourceModule,
                    provideApiProvider,
                    DaggerAppComponent.this.provideSettingsDataSourceProvider));
        this.provideC300DataSourceProvider =
            DoubleCheck.provider(
                ExternalDataSourceModule_ProvideC300DataSourceFactory.create(
                    externalDataSourceModule,
                    provideC300ApiProvider,
                    provideC300RetrofitProvider,
                    DaggerAppComponent.this.provideGsonProvider,
                    provideExternalLoggerProvider));
        // Takes the data source, the user provider, the C300 user storage and the user source, so
        // all of them must be assigned before this line.
        this.loginC300UseCaseProvider =
            LoginC300UseCase_Factory.create(provideC300DataSourceProvider,
                provideUserProvider,
                DaggerAppComponent.this.provideC300UserStorageProvider,
                provideUserSourceProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
      }

      /**
       * The job service manager is resolved when the presenter is built, so each presenter
       * receives whatever instance the app-wide provider returns at that moment.
       */
      private LoginC300Presenter getLoginC300Presenter() {
        return new LoginC300Presenter(provideViewProvider.get(),
                DaggerAppComponent.this.provideJobServiceManagerProvider.get(), getLoginC300Interactor());
      }

      private LoginC300Interactor getLoginC300Interactor() {
        return new LoginC300Interactor(
            DaggerAppComponent.this.provideExecutorProvider.get(), loginC300UseCaseProvider);
      }

      @Override
      public void inject(LoginC300Fragment loginC300Fragment) {
        injectLoginC300Fragment(loginC300Fragment);
      }

      /**
       * One presenter is created for each injection; repeated injection of the same fragment
       * replaces it with a new one.
       */
      private LoginC300Fragment injectLoginC300Fragment(LoginC300Fragment instance) {
        LoginC300Fragment_MembersInjector.injectPresenter(instance, getLoginC300Presenter());
        return instance;
      }
    }
  }
}
