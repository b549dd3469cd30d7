package org.zalvelix.smartbc.injection.components;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.lang.ref.WeakReference;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.zalvelix.common.c300.UserC300;
import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.BillsPreferencesDataSource;
import org.zalvelix.common.data.C300DataSource;
import org.zalvelix.common.data.EventDataSource;
import org.zalvelix.common.data.ExternalLogger;
import org.zalvelix.common.data.LocationDataSource;
import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.data.UserC300Storage;
import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.prodom.ui.activity.MyLocationsActivity;
import org.zalvelix.prodom.ui.activity.MyLocationsActivity_MembersInjector;
import org.zalvelix.prodom.ui.adapter.MyLocationAdapter;
import org.zalvelix.prodom.ui.component.MyLocationsActivityComponent;
import org.zalvelix.prodom.ui.component.MyLocationsFragmentComponent;
import org.zalvelix.prodom.ui.component.NoApartmentProdomComponent;
import org.zalvelix.prodom.ui.component.SearchLocationProdomComponent;
import org.zalvelix.prodom.ui.component.SmsCodeProdomComponent;
import org.zalvelix.prodom.ui.component.VerificationProdomComponent;
import org.zalvelix.prodom.ui.fragment.MyLocationsFragment;
import org.zalvelix.prodom.ui.fragment.MyLocationsFragment_MembersInjector;
import org.zalvelix.prodom.ui.module.MyLocationsActivityModule;
import org.zalvelix.prodom.ui.module.MyLocationsFragmentModule;
import org.zalvelix.prodom.ui.module.MyLocationsFragmentModule_ProvideViewFactory;
import org.zalvelix.prodom.ui.module.NoApartmentProdomModule;
import org.zalvelix.prodom.ui.module.NoApartmentProdomModule_ProvideViewFactory;
import org.zalvelix.prodom.ui.module.SearchLocationProdomModule;
import org.zalvelix.prodom.ui.module.SmsCodeProdomModule;
import org.zalvelix.prodom.ui.module.VerificationProdomModule;
import org.zalvelix.prodom.ui.presenter.MyLocationsFragmentPresenter;
import org.zalvelix.prodom.ui.presenter.NoApartmentProdomPresenter;
import org.zalvelix.prodom.ui.presenter.SmsCodeProdomPresenter;
import org.zalvelix.prodom.ui.view.MyLocationsFragmentView;
import org.zalvelix.prodom.ui.view.NoApartmentProdomView;
import org.zalvelix.prodom.ui.view.SmsCodeProdomView;
import org.zalvelix.smartbc.data.source.local.AccountChangedListener;
import org.zalvelix.smartbc.data.source.local.UserLocationsChangedListener;
import org.zalvelix.smartbc.injection.modules.ExternalDataSourceModule;
import org.zalvelix.smartbc.injection.modules.ExternalDataSourceModule_ProvideC300DataSourceFactory;
import org.zalvelix.smartbc.injection.modules.ExternalDataSourceModule_ProvideExternalLoggerFactory;
import org.zalvelix.smartbc.injection.modules.ExternalDataSourceModule_ProvidesAccrualsFetcherFactory;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule_ProvideC300ApiFactory;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule_ProvideC300OkhttpClientFactory;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule_ProvideC300RetrofitFactory;
import org.zalvelix.smartbc.ui.activity.HookActivity;
import org.zalvelix.smartbc.ui.activity.HookActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.component.HookActivityComponent;
import org.zalvelix.smartbc.ui.activity.interactor.HookActivityInteractor;
import org.zalvelix.smartbc.ui.activity.module.HookActivityModule;
import org.zalvelix.smartbc.ui.adapter.LocationAdapter;
import org.zalvelix.smartbc.ui.fragment.NoApartmentProdomFragment;
import org.zalvelix.smartbc.ui.fragment.NoApartmentProdomFragment_MembersInjector;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.c300.RemoveC300SettingsUseCase;
import org.zalvelix.smartbc.usecase.c300.RemoveC300SettingsUseCase_Factory;
import org.zalvelix.smartbc.usecase.c300.RestoreSessionC300UseCase;
import org.zalvelix.smartbc.usecase.c300.VerifyC300LocationUseCase;
import org.zalvelix.smartbc.usecase.location.DeleteUserLocationUseCase;
import org.zalvelix.smartbc.usecase.location.DeleteUserLocationUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.GetAllBcsUseCase;
import org.zalvelix.smartbc.usecase.location.GetCurrentLocationUseCase;
import org.zalvelix.smartbc.usecase.location.GetCurrentLocationUseCase_Factory;
import org.zalvelix.smartbc.usecase.meters.DomainMetersComposer;
import org.zalvelix.smartbc.usecase.meters.GetMetersC300UseCase;
import org.zalvelix.smartbc.usecase.meters.SubmitMetersC300UseCase;
import org.zalvelix.smartbc.usecase.payment.AccrualsC300Fetcher;
import org.zalvelix.smartbc.usecase.payment.GetBillu421300UseCase;
import org.zalvelix.smartbc.usecase.payment.MakePaymentC300UseCase;
import org.zalvelix.smartbc.usecase.user.ConfirmationCodeV2UseCase;
import org.zalvelix.smartbc.usecase.user.OnSignedInListener;
import org.zalvelix.smartbc.usecase.user.SignInCodeUseCase;
import org.zalvelix.smartbcapi.api.C300Service;
import org.zalvelix.smartbcapi.api.SmartSpaceService;

import retrofit2.Retrofit;

/**
 * Top-level component. Nested components read its providers through DaggerAppComponent.this when
 * they are constructed, so those fields must already be assigned before any subcomponent is built.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<AccountStorage> provideAccountStorageProvider;

  private Provider<BillsPreferencesDataSource> provideBillsPreferencesProvider;

  private Provider<UseCaseExecutor> provideExecutorProvider;

  private Provider<ErrorInterceptor> provideOnInvalidateAccountInterceptorProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Analytics> provideAnalyticsProvider;

  private Provider<SettingsDataSource> provideSettingsDataSourceProvider;

  private Provider<UserC300Storage> provideC300UserStorageProvider;

  private Provider<UserLocationsChangedListener> provideUserLocationsCallbackProvider;

  private Provider<AccountChangedListener> provideAccountCallbackProvider;

  /**
   * User-level providers. Components nested here reach them through UserComponentImpl.this, so
   * they must be assigned before those components are constructed.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<UserDataSource> provideUserSourceProvider;

    private Provider<LocationDataSource> provideLocationDataSourceProvider;

    private Provider<GetAllBcsUseCase> getAllBcsUseCaseProvider;

    private Provider<IAccount> provideUserProvider;

    private Provider<SmartSpaceService> provideApiProvider;

    private Provider<EventDataSource> provideEventDataSourceProvider;

    private Provider<UserC300> provideUserC300Provider;

    /**
     * Subcomponent for HookActivity. Its plus() methods create nested components that can see this
     * component's, UserComponentImpl's and the outer providers.
     */
    private final class HookActivityComponentImpl implements HookActivityComponent {
      private Provider<GetCurrentLocationUseCase> getCurrentLocationUseCaseProvider;

      private final HookActivityModule hookActivityModule;

      private HookActivityComponentImpl(HookActivityModule hookActivityModule) {
        // A null module fails here with NullPointerException, before initialize() runs.
        this.hookActivityModule = Preconditions.checkNotNull(hookActivityModule);
        initialize();
      }

      private HookActivityInteractor getHookActivityInteractor() {
        // Passes the use-case provider itself, so the interactor can ask for a new use case on
        // each get(). A new interactor is built on every inject call.
        return new HookActivityInteractor(DaggerAppComponent.this.provideExecutorProvider.get(), getCurrentLocationUseCaseProvider);
      }

      private void initialize() {
        // Captures the UserComponentImpl and outer providers at construction time. Each get()
        // builds a new GetCurrentLocationUseCase, because this provider is not memoised.
        this.getCurrentLocationUseCaseProvider = GetCurrentLocationUseCase_Factory.create(UserComponentImpl.this.provideUserSourceProvider, DaggerAppComponent.this.provideAccountStorageProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
      }

      @Override
      public void inject(HookActivity hookActivity) {
        injectHookActivity(hookActivity);
      }

      @Override
      public ExternalServiceComponent plus(ExternalNetworkModule externalNetworkModule) {
        return new ExternalServiceComponentImpl(externalNetworkModule);
      }

      @Override
      public VerificationProdomComponent plus(VerificationProdomModule verificationProdomModule) {
        return new VerificationProdomComponentImpl(verificationProdomModule);
      }

      @Override
      public SearchLocationProdomComponent plus(
          SearchLocationProdomModule searchLocationProdomModule) {
        return new SearchLocationProdomComponentImpl(searchLocationProdomModule);
      }

      @Override
      public SmsCodeProdomComponent plus(SmsCodeProdomModule smsCodeProdomModule) {
        return new SmsCodeProdomComponentImpl(smsCodeProdomModule);
      }

      private HookActivity injectHookActivity(HookActivity instance) {
        // Every get() here runs at injection time. Calling inject twice on one activity replaces
        // its interactor with a new one, and resets the other fields to whatever the providers
        // return then.
        HookActivity_MembersInjector.injectAccountStorage(instance, DaggerAppComponent.this.provideAccountStorageProvider.get());
        HookActivity_MembersInjector.injectAccountChangedListener(instance, DaggerAppComponent.this.provideAccountCallbackProvider.get());
        HookActivity_MembersInjector.injectInteractor(instance, getHookActivityInteractor());
        HookActivity_MembersInjector.injectUserLocationsChangedListener(instance, DaggerAppComponent.this.provideUserLocationsCallbackProvider.get());
        return instance;
      }

      private final class ExternalServiceComponentImpl implements ExternalServiceComponent {
        private Provider<OkHttpClient> provideC300OkhttpClientProvider;

        private Provider<Retrofit> provideC300RetrofitProvider;

        private Provider<C300Service> provideC300ApiProvider;

        private Provider<ExternalLogger> provideExternalLoggerProvider;

        private Provider<C300DataSource> provideC300DataSourceProvider;

        private final ExternalNetworkModule externalNetworkModule;

        private final ExternalDataSourceModule externalDataSourceModule;

        private ExternalServiceComponentImpl(ExternalNetworkModule externalNetworkModule) {
          // A null module fails here with NullPointerException, before any provider is wired.
          this.externalNetworkModule = Preconditions.checkNotNull(externalNetworkModule);
          // The module is created here with its no-argument constructor, so callers of plus()
          // supply only the network module.
          this.externalDataSourceModule = new ExternalDataSourceModule();
          initialize();
        }

        private AccrualsC300Fetcher getAccrualsC300Fetcher() {
          // Throws NullPointerException with this message if the module method returns null. Each
          // call builds a new fetcher over the shared data source.
          return Preconditions.checkNotNull(ExternalDataSourceModule_ProvidesAccrualsFetcherFactory.proxyProvidesAccrualsFetcher(externalDataSourceModule, provideC300DataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
        }

        private void initialize() {
          // The client, Retrofit and API providers are not wrapped in DoubleCheck. Each get() on
          // the API provider calls the module methods again along this chain.
          this.provideC300OkhttpClientProvider = ExternalNetworkModule_ProvideC300OkhttpClientFactory.create(externalNetworkModule, UserComponentImpl.this.provideUserC300Provider);
          // Reads provideC300OkhttpClientProvider as it stands now, so it must follow the line
          // above. Swapping them would hand the factory a null provider, which fails on the first
          // get().
          this.provideC300RetrofitProvider = ExternalNetworkModule_ProvideC300RetrofitFactory.create(externalNetworkModule, DaggerAppComponent.this.provideGsonProvider, provideC300OkhttpClientProvider);
          this.provideC300ApiProvider = ExternalNetworkModule_ProvideC300ApiFactory.create(externalNetworkModule, provideC300RetrofitProvider);
          this.provideExternalLoggerProvider = DoubleCheck.provider(ExternalDataSourceModule_ProvideExternalLoggerFactory.create(externalDataSourceModule, UserComponentImpl.this.provideApiProvider, DaggerAppComponent.this.provideSettingsDataSourceProvider));
          this.provideC300DataSourceProvider = DoubleCheck.provider(ExternalDataSourceModule_ProvideC300DataSourceFactory.create(externalDataSourceModule, provideC300ApiProvider, provideC300RetrofitProvider, DaggerAppComponent.this.provideGsonProvider, provideExternalLoggerProvider));
        }

        @Override
        public GetMetersC300UseCase getMetersC300UseCase() {
          // Each accessor in this component returns a new use case, but all of them share the
          // memoised data source. DomainMetersComposer is created fresh on each call.
          return new GetMetersC300UseCase(provideC300DataSourceProvider.get(), UserComponentImpl.this.provideEventDataSourceProvider.get(), new DomainMetersComposer(), DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public RestoreSessionC300UseCase restoreSessionC300UseCase() {
          return new RestoreSessionC300UseCase(provideC300DataSourceProvider.get(), UserComponentImpl.this.provideUserProvider.get(), UserComponentImpl.this.getUserC300(), DaggerAppComponent.this.provideC300UserStorageProvider.get(), UserComponentImpl.this.provideUserSourceProvider.get(), DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public MakePaymentC300UseCase makePayment300UseCase() {
          return new MakePaymentC300UseCase(provideC300DataSourceProvider.get(), UserComponentImpl.this.provideEventDataSourceProvider.get(), DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public VerifyC300LocationUseCase verifyC300LocationUseCase() {
          return new VerifyC300LocationUseCase(UserComponentImpl.this.provideUserProvider.get(), UserComponentImpl.this.provideLocationDataSourceProvider.get(), DaggerAppComponent.this.provideAccountStorageProvider.get(), provideC300DataSourceProvider.get(), DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public SubmitMetersC300UseCase submitMetersC300UseCase() {
          return new SubmitMetersC300UseCase(provideC300DataSourceProvider.get(), UserComponentImpl.this.provideEventDataSourceProvider.get(), DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public GetBillu421300UseCase getBillC300UseCase() {
          // Goes through getAccrualsC300Fetcher, so a null from the module surfaces here as
          // NullPointerException.
          return new GetBillu421300UseCase(getAccrualsC300Fetcher(), UserComponentImpl.this.provideEventDataSourceProvider.get(), DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider.get());
        }
      }

      private final class SmsCodeProdomComponentImpl implements SmsCodeProdomComponent {
        private Provider<SignInCodeUseCase> signInCodeUseCaseProvider;

        private Provider<ConfirmationCodeV2UseCase> confirmationCodeV2UseCaseProvider;

        private Provider<WeakReference<SmsCodeProdomView>> provideViewProvider;

        private Provider<OnSignedInListener> onSignedInListenerProvider;

        private final SmsCodeProdomModule smsCodeProdomModule;

        private SmsCodeProdomComponentImpl(SmsCodeProdomModule smsCodeProdomModule) {
          // A null module fails here with NullPointerException, before initialize() runs.
          this.smsCodeProdomModule = Preconditions.checkNotNull(smsCodeProdomModule);
          initialize();
        }

        private SmsCodeProdomPresenter getSmsCodeProdomPresenter() {
          // The two use cases are passed as providers, so the presenter can obtain a new instance
          // for each request.
          return new SmsCodeProdomPresenter(provideViewProvider.get(), DaggerAppComponent.this.provideExecutorProvider.get(), signInCodeUseCaseProvider, confirmationCodeV2UseCaseProvider);
        }
      }
    }

    private final class MyLocationsActivityComponentImpl implements MyLocationsActivityComponent {
      private final MyLocationsActivityModule myLocationsActivityModule;

      private MyLocationsActivityComponentImpl(
          MyLocationsActivityModule myLocationsActivityModule) {
        // A null module fails here with NullPointerException.
        this.myLocationsActivityModule = Preconditions.checkNotNull(myLocationsActivityModule);
      }

      @Override
      public void inject(MyLocationsActivity myLocationsActivity) {
        injectMyLocationsActivity(myLocationsActivity);
      }

      @Override
      public MyLocationsFragmentComponent plus(
          MyLocationsFragmentModule myLocationsFragmentModule) {
        return new MyLocationsFragmentComponentImpl(myLocationsFragmentModule);
      }

      /**
       * Only account storage and the account listener are injected into the activity. The fragment
       * gets its own members through MyLocationsFragmentComponentImpl.
       */
      private MyLocationsActivity injectMyLocationsActivity(MyLocationsActivity instance) {
        MyLocationsActivity_MembersInjector.injectAccountStorage(instance, DaggerAppComponent.this.provideAccountStorageProvider.get());
        MyLocationsActivity_MembersInjector.injectAccountChangedListener(instance, DaggerAppComponent.this.provideAccountCallbackProvider.get());
        return instance;
      }

      private final class MyLocationsFragmentComponentImpl implements MyLocationsFragmentComponent {
        private Provider<RemoveC300SettingsUseCase> removeC300SettingsUseCaseProvider;

        private Provider<GetCurrentLocationUseCase> getCurrentLocationUseCaseProvider;

        private Provider<DeleteUserLocationUseCase> deleteUserLocationUseCaseProvider;

        private Provider<WeakReference<MyLocationsFragmentView>> provideViewProvider;

        private final MyLocationsFragmentModule myLocationsFragmentModule;

        private MyLocationsFragmentComponentImpl(
            MyLocationsFragmentModule myLocationsFragmentModule) {
          this.myLocationsFragmentModule = Preconditions.checkNotNull(myLocationsFragmentModule);
          initialize();
        }

        private MyLocationsFragmentPresenter getMyLocationsFragmentPresenter() {
          // A new presenter per call. The executor and the locations listener are resolved once
          // here, while the two use cases come through providers and are new on each get().
          return new MyLocationsFragmentPresenter(provideViewProvider.get(), DaggerAppComponent.this.provideExecutorProvider.get(), getCurrentLocationUseCaseProvider, deleteUserLocationUseCaseProvider, DaggerAppComponent.this.provideUserLocationsCallbackProvider.get());
        }

        private void initialize() {
          this.removeC300SettingsUseCaseProvider = RemoveC300SettingsUseCase_Factory.create(UserComponentImpl.this.provideUserProvider, DaggerAppComponent.this.provideBillsPreferencesProvider, DaggerAppComponent.this.provideC300UserStorageProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
          this.getCurrentLocationUseCaseProvider = GetCurrentLocationUseCase_Factory.create(UserComponentImpl.this.provideUserSourceProvider, DaggerAppComponent.this.provideAccountStorageProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
          this.deleteUserLocationUseCaseProvider = DeleteUserLocationUseCase_Factory.create(UserComponentImpl.this.provideUserProvider, UserComponentImpl.this.provideLocationDataSourceProvider, DaggerAppComponent.this.provideAccountStorageProvider, removeC300SettingsUseCaseProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
          // DoubleCheck keeps one WeakReference per fragment component. Presenters built by
          // repeated inject calls on the same component share it. The view is held weakly, so the
          // component does not keep it alive.
          this.provideViewProvider = DoubleCheck.provider(MyLocationsFragmentModule_ProvideViewFactory.create(myLocationsFragmentModule));
        }

        @Override
        public void inject(MyLocationsFragment myLocationsFragment) {
          injectMyLocationsFragment(myLocationsFragment);
        }

        private MyLocationsFragment injectMyLocationsFragment(MyLocationsFragment instance) {
          MyLocationsFragment_MembersInjector.injectPresenter(instance, getMyLocationsFragmentPresenter());
          // A new adapter for each injection. Adapter state is never shared between fragments.
          MyLocationsFragment_MembersInjector.injectMyLocationAdapter(instance, new MyLocationAdapter());
          return instance;
        }
      }
    }

    private final class NoApartmentProdomComponentImpl implements NoApartmentProdomComponent {
      private Provider<WeakReference<NoApartmentProdomView>> provideViewProvider;

      private final NoApartmentProdomModule noApartmentProdomModule;

      private NoApartmentProdomComponentImpl(NoApartmentProdomModule noApartmentProdomModule) {
        this.noApartmentProdomModule = Preconditions.checkNotNull(noApartmentProdomModule);
        initialize();
      }

      private NoApartmentProdomPresenter getNoApartmentProdomPresenter() {
        // The account is resolved once, when the presenter is created. Later changes reach the
        // presenter only if it is built again.
        return new NoApartmentProdomPresenter(provideViewProvider.get(), DaggerAppComponent.this.provideExecutorProvider.get(), UserComponentImpl.this.provideUserProvider.get(), UserComponentImpl.this.getAllBcsUseCaseProvider);
      }

      private void initialize() {
        // One WeakReference to the view for the life of this component, shared by every presenter
        // built from it.
        this.provideViewProvider = DoubleCheck.provider(NoApartmentProdomModule_ProvideViewFactory.create(noApartmentProdomModule));
      }

      @Override
      public void inject(NoApartmentProdomFragment noApartmentProdomFragment) {
        injectNoApartmentProdomFragment(noApartmentProdomFragment);
      }

      private NoApartmentProdomFragment injectNoApartmentProdomFragment(
          NoApartmentProdomFragment instance) {
        // Analytics is resolved from the outer component at injection time.
        NoApartmentProdomFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
        NoApartmentProdomFragment_MembersInjector.injectPresenter(instance, getNoApartmentProdomPresenter());
        // A new adapter for each injection, as for the presenter.
        NoApartmentProdomFragment_MembersInjector.injectLocationAdapter(instance, new LocationAdapter());
        return instance;
      }
    }
  }
}
