package org.zalvelix.smartbc.injection.components;

import android.arch.lifecycle.ViewModel;
import android.os.Handler;
import android.support.v4.app.Fragment;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.lang.ref.WeakReference;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.zalvelix.common.c300.UserC300;
import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.C300DataSource;
import org.zalvelix.common.data.EventDataSource;
import org.zalvelix.common.data.ExternalLogger;
import org.zalvelix.common.data.InventoryDataSource;
import org.zalvelix.common.data.LocationDataSource;
import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.data.UserC300Storage;
import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.prodom.ui.adapter.SearchAddressAdapter;
import org.zalvelix.prodom.ui.adapter.SearchAddressAdapter_Factory;
import org.zalvelix.prodom.ui.component.SearchLocationProdomComponent;
import org.zalvelix.prodom.ui.component.SmsCodeProdomComponent;
import org.zalvelix.prodom.ui.component.VerificationProdomComponent;
import org.zalvelix.prodom.ui.fragment.SearchLocationProdomFragment;
import org.zalvelix.prodom.ui.fragment.SearchLocationProdomFragment_MembersInjector;
import org.zalvelix.prodom.ui.fragment.SmsCodeProdomFragment;
import org.zalvelix.prodom.ui.fragment.SmsCodeProdomFragment_MembersInjector;
import org.zalvelix.prodom.ui.fragment.VerificationProdomFragment;
import org.zalvelix.prodom.ui.fragment.VerificationProdomFragment_MembersInjector;
import org.zalvelix.prodom.ui.module.SearchLocationProdomModule;
import org.zalvelix.prodom.ui.module.SearchLocationProdomModule_ProvideFragmentFactory;
import org.zalvelix.prodom.ui.module.SearchLocationProdomModule_ProvideHandlerFactory;
import org.zalvelix.prodom.ui.module.SearchLocationProdomModule_ProvideViewFactory;
import org.zalvelix.prodom.ui.module.SmsCodeProdomModule;
import org.zalvelix.prodom.ui.module.SmsCodeProdomModule_ProvideViewFactory;
import org.zalvelix.prodom.ui.module.VerificationProdomModule;
import org.zalvelix.prodom.ui.module.VerificationProdomModule_ProvideViewFactory;
import org.zalvelix.prodom.ui.presenter.SearchLocationProdomPresenter;
import org.zalvelix.prodom.ui.presenter.SmsCodeProdomPresenter;
import org.zalvelix.prodom.ui.presenter.VerificationProdomPresenter;
import org.zalvelix.prodom.ui.view.SearchLocationProdomView;
import org.zalvelix.prodom.ui.view.SmsCodeProdomView;
import org.zalvelix.prodom.ui.view.VerificationProdomView;
import org.zalvelix.prodom.ui.vm.SearchLocationViewModel;
import org.zalvelix.prodom.ui.vm.SearchLocationViewModel_Factory;
import org.zalvelix.smartbc.injection.DaggerViewModelFactory;
import org.zalvelix.smartbc.injection.modules.ExternalDataSourceModule;
import org.zalvelix.smartbc.injection.modules.ExternalDataSourceModule_ProvideC300DataSourceFactory;
import org.zalvelix.smartbc.injection.modules.ExternalDataSourceModule_ProvideExternalLoggerFactory;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule_ProvideC300ApiFactory;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule_ProvideC300OkhttpClientFactory;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule_ProvideC300RetrofitFactory;
import org.zalvelix.smartbc.ui.activity.component.SplashActivityComponent;
import org.zalvelix.smartbc.ui.activity.vm.InventoryViewModel;
import org.zalvelix.smartbc.ui.activity.vm.InventoryViewModel_Factory;
import org.zalvelix.smartbc.ui.activity.vm.SearchViewModel;
import org.zalvelix.smartbc.ui.activity.vm.SearchViewModel_Factory;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.c300.RestoreSessionC300UseCase;
import org.zalvelix.smartbc.usecase.c300.VerifyC300LocationUseCase;
import org.zalvelix.smartbc.usecase.location.AddLocationUseCase;
import org.zalvelix.smartbc.usecase.location.AddLocationUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.GetLocationUseCase;
import org.zalvelix.smartbc.usecase.location.SearchLocationUseCase;
import org.zalvelix.smartbc.usecase.location.SearchLocationUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.VerifyLocationUseCase;
import org.zalvelix.smartbc.usecase.location.VerifyLocationUseCase_Factory;
import org.zalvelix.smartbc.usecase.meters.DomainMetersComposer;
import org.zalvelix.smartbc.usecase.meters.GetMetersC300UseCase;
import org.zalvelix.smartbc.usecase.meters.SubmitMetersC300UseCase;
import org.zalvelix.smartbc.usecase.payment.GetBillu421300UseCase;
import org.zalvelix.smartbc.usecase.payment.MakePaymentC300UseCase;
import org.zalvelix.smartbc.usecase.search.SearchInventoryTypeUseCase;
import org.zalvelix.smartbc.usecase.search.SearchInventoryTypeUseCase_Factory;
import org.zalvelix.smartbc.usecase.search.SearchUserUseCase;
import org.zalvelix.smartbc.usecase.search.SearchUserUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.ConfirmationCodeV2UseCase;
import org.zalvelix.smartbc.usecase.user.ConfirmationCodeV2UseCase_Factory;
import org.zalvelix.smartbc.usecase.user.OnSignedInListener;
import org.zalvelix.smartbc.usecase.user.OnSignedInListener_Factory;
import org.zalvelix.smartbc.usecase.user.SignInCodeUseCase;
import org.zalvelix.smartbc.usecase.user.SignInCodeUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.SignInDeviceIdUseCase;
import org.zalvelix.smartbc.usecase.user.SignInDeviceIdUseCase_Factory;
import org.zalvelix.smartbcapi.api.C300Service;
import org.zalvelix.smartbcapi.api.SmartSpaceService;

import retrofit2.Retrofit;

/**
 * Root of the component tree. Each nested implementation is an inner, non-static class, so it
 * reads its parent's Provider fields through the Outer.this reference instead of copying them. The
 * fields below are shared by every user component created from this instance.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<UserC300Storage> provideC300UserStorageProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<ErrorInterceptor> provideOnInvalidateAccountInterceptorProvider;

  private Provider<Analytics> provideAnalyticsProvider;

  private Provider<AccountStorage> provideAccountStorageProvider;

  private Provider<SettingsDataSource> provideSettingsDataSourceProvider;

  private Provider<UseCaseExecutor> provideExecutorProvider;

  /**
   * Holds the per-user providers (account, data sources, API). Child components pass these
   * Provider objects straight into their factories, so they must already be assigned before any
   * child component is built.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<UserDataSource> provideUserSourceProvider;

    private Provider<IAccount> provideUserProvider;

    private Provider<LocationDataSource> provideLocationDataSourceProvider;

    private Provider<GetLocationUseCase> getLocationUseCaseProvider;

    private Provider<EventDataSource> provideEventDataSourceProvider;

    private Provider<InventoryDataSource> provideInventoryDataSourceProvider;

    private Provider<SmartSpaceService> provideApiProvider;

    private Provider<UserC300> provideUserC300Provider;

    private final class SplashActivityComponentImpl implements SplashActivityComponent {

      /**
       * Scope for one search-location screen. Its DoubleCheck providers hand out one instance per
       * component instance, not one per app.
       */
      private final class SearchLocationProdomComponentImpl implements SearchLocationProdomComponent {
        private final SearchLocationProdomModule searchLocationProdomModule;

        private Provider<WeakReference<SearchLocationProdomView>> provideViewProvider;

        private Provider<Fragment> provideFragmentProvider;

        private Provider<SearchAddressAdapter> searchAddressAdapterProvider;

        private Provider<Handler> provideHandlerProvider;

        private Provider<SignInDeviceIdUseCase> signInDeviceIdUseCaseProvider;

        private Provider<SearchLocationUseCase> searchLocationUseCaseProvider;

        private Provider<SearchInventoryTypeUseCase> searchInventoryTypeUseCaseProvider;

        private Provider<SearchUserUseCase> searchUserUseCaseProvider;

        private Provider<SearchViewModel> searchViewModelProvider;

        private Provider<SearchLocationViewModel> searchLocationViewModelProvider;

        /**
         * A null module fails here with a NullPointerException rather than later inside a factory.
         * initialize() must run in the constructor because every getter and inject path reads the
         * providers it assigns.
         */
        private SearchLocationProdomComponentImpl(
            SearchLocationProdomModule module) {
          this.searchLocationProdomModule = Preconditions.checkNotNull(module);
          initialize();
        }

        /**
         * A new factory and a new map are built on every call. The ViewModel instances are only as
         * shared as their providers: none of the three is wrapped in DoubleCheck here.
         */
        private DaggerViewModelFactory getDaggerViewModelFactory() {
          return new DaggerViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
        }

        /**
         * The raw (Provider) casts are needed because Provider<SearchViewModel> is not a
         * Provider<ViewModel> under Java's invariant generics. ImmutableMap.of rejects duplicate
         * keys with IllegalArgumentException, so each ViewModel class may appear only once.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
          return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(SearchViewModel.class, ((Provider) searchViewModelProvider), SearchLocationViewModel.class, ((Provider) searchLocationViewModelProvider), InventoryViewModel.class, ((Provider) InventoryViewModel_Factory.create()));
        }

        /**
         * The view, fragment, adapter and handler come from memoized providers, so repeated calls
         * share those objects. The use case is passed as a Provider, and each get() on it builds a
         * fresh SearchLocationUseCase.
         */
        private SearchLocationProdomPresenter getSearchLocationProdomPresenter() {
          return new SearchLocationProdomPresenter(provideViewProvider.get(), provideFragmentProvider.get(), searchAddressAdapterProvider.get(), DaggerAppComponent.this.provideAnalyticsProvider.get(), provideHandlerProvider.get(), DaggerAppComponent.this.provideExecutorProvider.get(), searchLocationUseCaseProvider);
        }

        /**
         * Order matters: each factory captures the Provider references it is given at create time.
         * Assigning signInDeviceIdUseCaseProvider after searchLocationUseCaseProvider, for
         * example, would hand a null provider to SearchLocationUseCase_Factory.
         */
        private void initialize() {
          this.provideViewProvider = DoubleCheck.provider(SearchLocationProdomModule_ProvideViewFactory.create(searchLocationProdomModule));
          this.provideFragmentProvider = DoubleCheck.provider(SearchLocationProdomModule_ProvideFragmentFactory.create(searchLocationProdomModule));
          this.searchAddressAdapterProvider = DoubleCheck.provider(SearchAddressAdapter_Factory.create());
          this.provideHandlerProvider = DoubleCheck.provider(SearchLocationProdomModule_ProvideHandlerFactory.create(searchLocationProdomModule));
          // Not memoized, so every SearchLocationUseCase built from it gets its own
          // SignInDeviceIdUseCase.
          this.signInDeviceIdUseCaseProvider = SignInDeviceIdUseCase_Factory.create(provideUserProvider, DaggerAppComponent.this.provideAccountStorageProvider, provideUserSourceProvider, DaggerAppComponent.this.provideSettingsDataSourceProvider);
          this.searchLocationUseCaseProvider = SearchLocationUseCase_Factory.create(provideLocationDataSourceProvider, signInDeviceIdUseCaseProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
          this.searchInventoryTypeUseCaseProvider = SearchInventoryTypeUseCase_Factory.create(provideInventoryDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
          this.searchUserUseCaseProvider = SearchUserUseCase_Factory.create(provideUserSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
          this.searchViewModelProvider = SearchViewModel_Factory.create(DaggerAppComponent.this.provideExecutorProvider, searchInventoryTypeUseCaseProvider, searchUserUseCaseProvider);
          this.searchLocationViewModelProvider = SearchLocationViewModel_Factory.create(DaggerAppComponent.this.provideExecutorProvider, searchLocationUseCaseProvider);
        }

        @Override
        public void inject(SearchLocationProdomFragment fragment) {
          injectSearchLocationProdomFragment(fragment);
        }

        /**
         * searchAddressAdapterProvider is a DoubleCheck provider. The adapter handed to the
         * presenter and the one set on the fragment's searchAdapter field are therefore the same
         * object.
         */
        private SearchLocationProdomFragment injectSearchLocationProdomFragment(
            SearchLocationProdomFragment instance) {
          SearchLocationProdomFragment_MembersInjector.injectPresenter(instance, getSearchLocationProdomPresenter());
          SearchLocationProdomFragment_MembersInjector.injectViewModelFactory(instance, getDaggerViewModelFactory());
          SearchLocationProdomFragment_MembersInjector.injectSearchAdapter(instance, searchAddressAdapterProvider.get());
          return instance;
        }
      }

      /**
       * Builds the C300 use cases. Each accessor returns a new use case, but all of them draw on
       * the one memoized C300DataSource of this component.
       */
      private final class ExternalServiceComponentImpl implements ExternalServiceComponent {
        private final ExternalNetworkModule externalNetworkModule;

        private final ExternalDataSourceModule externalDataSourceModule;

        private Provider<OkHttpClient> provideC300OkhttpClientProvider;

        private Provider<Retrofit> provideC300RetrofitProvider;

        private Provider<C300Service> provideC300ApiProvider;

        private Provider<ExternalLogger> provideExternalLoggerProvider;

        private Provider<C300DataSource> provideC300DataSourceProvider;

        @Override
        public GetMetersC300UseCase getMetersC300UseCase() {
          // A new DomainMetersComposer is created for every GetMetersC300UseCase; it is not shared
          // between calls.
          return new GetMetersC300UseCase(provideC300DataSourceProvider.get(), provideEventDataSourceProvider.get(), new DomainMetersComposer(), DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public SubmitMetersC300UseCase submitMetersC300UseCase() {
          return new SubmitMetersC300UseCase(provideC300DataSourceProvider.get(), provideEventDataSourceProvider.get(), DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public GetBillu421300UseCase getBillC300UseCase() {
          return new GetBillu421300UseCase(getAccrualsC300Fetcher(), provideEventDataSourceProvider.get(), DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public MakePaymentC300UseCase makePayment300UseCase() {
          return new MakePaymentC300UseCase(provideC300DataSourceProvider.get(), provideEventDataSourceProvider.get(), DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public RestoreSessionC300UseCase restoreSessionC300UseCase() {
          // The UserC300 comes from the enclosing user component's accessor. The account and user
          // source come from the same user-level providers the other use cases use.
          return new RestoreSessionC300UseCase(provideC300DataSourceProvider.get(), provideUserProvider.get(), UserComponentImpl.this.getUserC300(), DaggerAppComponent.this.provideC300UserStorageProvider.get(), provideUserSourceProvider.get(), DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public VerifyC300LocationUseCase verifyC300LocationUseCase() {
          return new VerifyC300LocationUseCase(provideUserProvider.get(), provideLocationDataSourceProvider.get(), DaggerAppComponent.this.provideAccountStorageProvider.get(), provideC300DataSourceProvider.get(), DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider.get());
        }

        /**
         * The chain runs client, then Retrofit, then API, then data source; each step needs the
         * provider assigned just before it. The OkHttp client is built from the UserC300 provider,
         * so it is bound to the current user component.
         */
        private void initialize() {
          this.provideC300OkhttpClientProvider = ExternalNetworkModule_ProvideC300OkhttpClientFactory.create(externalNetworkModule, provideUserC300Provider);
          this.provideC300RetrofitProvider = ExternalNetworkModule_ProvideC300RetrofitFactory.create(externalNetworkModule, DaggerAppComponent.this.provideGsonProvider, provideC300OkhttpClientProvider);
          this.provideC300ApiProvider = ExternalNetworkModule_ProvideC300ApiFactory.create(externalNetworkModule, provideC300RetrofitProvider);
          // Memoized so the logger, and through it the data source, is created once per component.
          // The unscoped client, Retrofit and API providers are only reached when the data source
          // is first built.
          this.provideExternalLoggerProvider = DoubleCheck.provider(ExternalDataSourceModule_ProvideExternalLoggerFactory.create(externalDataSourceModule, provideApiProvider, DaggerAppComponent.this.provideSettingsDataSourceProvider));
          this.provideC300DataSourceProvider = DoubleCheck.provider(ExternalDataSourceModule_ProvideC300DataSourceFactory.create(externalDataSourceModule, provideC300ApiProvider, provideC300RetrofitProvider, DaggerAppComponent.this.provideGsonProvider, provideExternalLoggerProvider));
        }
      }

      /**
       * Scope for one SMS-code screen. Only the view reference is memoized; the listener and use
       * cases are rebuilt per get().
       */
      private final class SmsCodeProdomComponentImpl implements SmsCodeProdomComponent {
        private final SmsCodeProdomModule smsCodeProdomModule;

        private Provider<WeakReference<SmsCodeProdomView>> provideViewProvider;

        private Provider<OnSignedInListener> onSignedInListenerProvider;

        private Provider<SignInCodeUseCase> signInCodeUseCaseProvider;

        private Provider<ConfirmationCodeV2UseCase> confirmationCodeV2UseCaseProvider;

        /**
         * Fails fast on a null module. initialize() fills the providers the presenter getter
         * reads.
         */
        private SmsCodeProdomComponentImpl(SmsCodeProdomModule module) {
          this.smsCodeProdomModule = Preconditions.checkNotNull(module);
          initialize();
        }

        private SmsCodeProdomPresenter getSmsCodeProdomPresenter() {
          // Both use cases are passed as Providers, so the presenter gets a fresh instance from
          // each get().
          return new SmsCodeProdomPresenter(provideViewProvider.get(), DaggerAppComponent.this.provideExecutorProvider.get(), signInCodeUseCaseProvider, confirmationCodeV2UseCaseProvider);
        }

        private void initialize() {
          this.provideViewProvider = DoubleCheck.provider(SmsCodeProdomModule_ProvideViewFactory.create(smsCodeProdomModule));
          // Must be assigned before signInCodeUseCaseProvider, which captures this provider when
          // it is created.
          this.onSignedInListenerProvider = OnSignedInListener_Factory.create(DaggerAppComponent.this.provideAnalyticsProvider, DaggerAppComponent.this.provideAccountStorageProvider);
          this.signInCodeUseCaseProvider = SignInCodeUseCase_Factory.create(onSignedInListenerProvider, provideUserSourceProvider);
          this.confirmationCodeV2UseCaseProvider = ConfirmationCodeV2UseCase_Factory.create(provideUserSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        }

        @Override
        public void inject(SmsCodeProdomFragment fragment) {
          injectSmsCodeProdomFragment(fragment);
        }

        private SmsCodeProdomFragment injectSmsCodeProdomFragment(SmsCodeProdomFragment instance) {
          SmsCodeProdomFragment_MembersInjector.injectPresenter(instance, getSmsCodeProdomPresenter());
          return instance;
        }
      }

      /**
       * Scope for one location-verification screen. Only the view reference is memoized per
       * component.
       */
      private final class VerificationProdomComponentImpl implements VerificationProdomComponent {
        private final VerificationProdomModule verificationProdomModule;

        private Provider<WeakReference<VerificationProdomView>> provideViewProvider;

        private Provider<VerifyLocationUseCase> verifyLocationUseCaseProvider;

        private Provider<AddLocationUseCase> addLocationUseCaseProvider;

        /**
         * Fails fast on a null module. initialize() assigns the providers used by
         * getVerificationProdomPresenter.
         */
        private VerificationProdomComponentImpl(VerificationProdomModule module) {
          this.verificationProdomModule = Preconditions.checkNotNull(module);
          initialize();
        }

        private VerificationProdomPresenter getVerificationProdomPresenter() {
          // getLocationUseCaseProvider is taken from the enclosing user component rather than
          // built here, so it follows that component's scoping.
          return new VerificationProdomPresenter(provideViewProvider.get(), DaggerAppComponent.this.provideExecutorProvider.get(), verifyLocationUseCaseProvider, UserComponentImpl.this.getLocationUseCaseProvider, addLocationUseCaseProvider, DaggerAppComponent.this.provideAnalyticsProvider.get());
        }

        private void initialize() {
          this.provideViewProvider = DoubleCheck.provider(VerificationProdomModule_ProvideViewFactory.create(verificationProdomModule));
          this.verifyLocationUseCaseProvider = VerifyLocationUseCase_Factory.create(provideUserProvider, provideLocationDataSourceProvider, DaggerAppComponent.this.provideAccountStorageProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
          this.addLocationUseCaseProvider = AddLocationUseCase_Factory.create(provideUserSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        }

        @Override
        public void inject(VerificationProdomFragment fragment) {
          injectVerificationProdomFragment(fragment);
        }

        private VerificationProdomFragment injectVerificationProdomFragment(
            VerificationProdomFragment instance) {
          VerificationProdomFragment_MembersInjector.injectPresenter(instance, getVerificationProdomPresenter());
          return instance;
        }
      }
    }
  }
}
