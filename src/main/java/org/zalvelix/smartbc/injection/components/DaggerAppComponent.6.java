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
import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.C300DataSource;
import org.zalvelix.common.data.ExternalLogger;
import org.zalvelix.common.data.InventoryDataSource;
import org.zalvelix.common.data.LocationDataSource;
import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.interfaces.NotificationHelper;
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
import org.zalvelix.prodom.ui.presenter.VerificationProdomPresenter;
import org.zalvelix.prodom.ui.view.SearchLocationProdomView;
import org.zalvelix.prodom.ui.view.SmsCodeProdomView;
import org.zalvelix.prodom.ui.view.VerificationProdomView;
import org.zalvelix.prodom.ui.vm.SearchLocationViewModel;
import org.zalvelix.prodom.ui.vm.SearchLocationViewModel_Factory;
import org.zalvelix.smartbc.data.source.local.AccountChangedListener;
import org.zalvelix.smartbc.injection.DaggerViewModelFactory;
import org.zalvelix.smartbc.injection.modules.ExternalDataSourceModule;
import org.zalvelix.smartbc.injection.modules.ExternalDataSourceModule_ProvidesAccrualsFetcherFactory;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule;
import org.zalvelix.smartbc.ui.activity.BannersPlayerActivity;
import org.zalvelix.smartbc.ui.activity.BannersPlayerActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.SplashActivity;
import org.zalvelix.smartbc.ui.activity.SplashActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.component.BannersPlayerActivityComponent;
import org.zalvelix.smartbc.ui.activity.component.HookActivityComponent;
import org.zalvelix.smartbc.ui.activity.component.SplashActivityComponent;
import org.zalvelix.smartbc.ui.activity.module.BannersPlayerActivityModule;
import org.zalvelix.smartbc.ui.activity.module.SplashActivityModule;
import org.zalvelix.smartbc.ui.activity.presenter.BannersPlayerRequestParser;
import org.zalvelix.smartbc.ui.activity.presenter.BannersPlayerRequestParser_Factory;
import org.zalvelix.smartbc.ui.activity.presenter.WebViewJavaScriptUrlGenerator;
import org.zalvelix.smartbc.ui.activity.vm.InventoryViewModel;
import org.zalvelix.smartbc.ui.activity.vm.InventoryViewModel_Factory;
import org.zalvelix.smartbc.ui.activity.vm.SearchViewModel;
import org.zalvelix.smartbc.ui.activity.vm.SearchViewModel_Factory;
import org.zalvelix.smartbc.ui.fragment.WelcomeScreenFragment;
import org.zalvelix.smartbc.ui.fragment.WelcomeScreenFragment_MembersInjector;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.location.AddLocationUseCase;
import org.zalvelix.smartbc.usecase.location.AddLocationUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.GetLocationUseCase;
import org.zalvelix.smartbc.usecase.location.SearchLocationUseCase;
import org.zalvelix.smartbc.usecase.location.SearchLocationUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.VerifyLocationUseCase;
import org.zalvelix.smartbc.usecase.location.VerifyLocationUseCase_Factory;
import org.zalvelix.smartbc.usecase.payment.AccrualsC300Fetcher;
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

import retrofit2.Retrofit;

/*
 * Nested component implementations for the user, banner, splash and prodom
 * screens, wiring their providers and injection methods together.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * These are application-level providers, read by the nested components through
   * DaggerAppComponent.this. They must be assigned before any nested component runs initialize,
   * because the factories there capture the field values.
   */
  private Provider<AccountStorage> provideAccountStorageProvider;

  private Provider<Analytics> provideAnalyticsProvider;

  private Provider<UseCaseExecutor> provideExecutorProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<NotificationHelper> provideNotificationHelperProvider;

  private Provider<ErrorInterceptor> provideOnInvalidateAccountInterceptorProvider;

  private Provider<PreferencesDataSource> providePreferencesProvider;

  private Provider<SettingsDataSource> provideSettingsDataSourceProvider;

  private Provider<AccountChangedListener> provideAccountCallbackProvider;

  /**
   * This is an inner, non-static class: it and every component nested in it hold a reference to
   * the enclosing application component. Its own providers are reached from nested components
   * through UserComponentImpl.this.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<InventoryDataSource> provideInventoryDataSourceProvider;

    private Provider<IAccount> provideUserProvider;

    private Provider<UserDataSource> provideUserSourceProvider;

    private Provider<LocationDataSource> provideLocationDataSourceProvider;

    private Provider<GetLocationUseCase> getLocationUseCaseProvider;

    private final class HookActivityComponentImpl implements HookActivityComponent {

      private final class SmsCodeProdomComponentImpl implements SmsCodeProdomComponent {
        /**
         * The view is held through a WeakReference, so the presenter that receives it does not by
         * itself keep the view reachable.
         */
        private Provider<WeakReference<SmsCodeProdomView>> provideViewProvider;

        private Provider<OnSignedInListener> onSignedInListenerProvider;

        private Provider<SignInCodeUseCase> signInCodeUseCaseProvider;

        private Provider<ConfirmationCodeV2UseCase> confirmationCodeV2UseCaseProvider;

        private final SmsCodeProdomModule smsCodeProdomModule;

        @SuppressWarnings("unchecked")
        private void initialize() {
          this.provideViewProvider =
              DoubleCheck.provider(SmsCodeProdomModule_ProvideViewFactory.create(smsCodeProdomModule));
          // This must be assigned before signInCodeUseCaseProvider, which captures this field's
          // value when it is created.
          this.onSignedInListenerProvider =
              OnSignedInListener_Factory.create(
                  DaggerAppComponent.this.provideAnalyticsProvider,
                  DaggerAppComponent.this.provideAccountStorageProvider);
          this.signInCodeUseCaseProvider =
              SignInCodeUseCase_Factory.create(
                  onSignedInListenerProvider,
                  DaggerAppComponent.UserComponentImpl.this.provideUserSourceProvider);
          this.confirmationCodeV2UseCaseProvider =
              ConfirmationCodeV2UseCase_Factory.create(
                  DaggerAppComponent.UserComponentImpl.this.provideUserSourceProvider,
                  DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        }

        @Override
        public void inject(SmsCodeProdomFragment smsCodeProdomFragment) {
          injectSmsCodeProdomFragment(smsCodeProdomFragment);
        }

        private SmsCodeProdomFragment injectSmsCodeProdomFragment(
            SmsCodeProdomFragment instance) {
          SmsCodeProdomFragment_MembersInjector.injectPresenter(
              instance, getSmsCodeProdomPresenter());
          return instance;
        }
      }

      private final class SearchLocationProdomComponentImpl implements SearchLocationProdomComponent {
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

        private final SearchLocationProdomModule searchLocationProdomModule;

        private SearchLocationProdomComponentImpl(
            SearchLocationProdomModule searchLocationProdomModuleParam) {
          // The null check comes before initialize because the module is passed into the factories
          // there. A null module fails at once with NullPointerException rather than on the first
          // get().
          this.searchLocationProdomModule = Preconditions.checkNotNull(searchLocationProdomModuleParam);
          initialize();
        }

        private SearchLocationProdomPresenter getSearchLocationProdomPresenter() {
          // A new presenter is built on each call. The view, fragment, adapter and handler come
          // from memoized providers. The search use case is handed over as a provider, so the
          // presenter gets a new use case on each get().
          return new SearchLocationProdomPresenter(
              provideViewProvider.get(),
              provideFragmentProvider.get(),
              searchAddressAdapterProvider.get(),
              DaggerAppComponent.this.provideAnalyticsProvider.get(),
              provideHandlerProvider.get(),
              DaggerAppComponent.this.provideExecutorProvider.get(),
              searchLocationUseCaseProvider);
        }

        /**
         * This builds a fresh map on every call. The view model providers in it are unscoped, so
         * each get() creates a new view model.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>>
            getMapOfClassOfAndProviderOfViewModel() {
          // Provider is invariant in its type argument, so the raw casts are what let a
          // Provider<SearchViewModel> sit in a map of Provider<ViewModel>. Each entry must still
          // produce an instance of its key class. ImmutableMap.of throws on a repeated key or a
          // null value, so listing a view model twice, or before its provider is assigned, fails
          // here.
          return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
              SearchViewModel.class, (Provider) searchViewModelProvider,
              SearchLocationViewModel.class, (Provider) searchLocationViewModelProvider,
              InventoryViewModel.class, (Provider) InventoryViewModel_Factory.create());
        }

        /**
         * A new factory is built for each injection, wrapping a new map.
         */
        private DaggerViewModelFactory getDaggerViewModelFactory() {
          return new DaggerViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // Each DoubleCheck wrapper keeps its first result, so within one component instance the
          // view reference, fragment, adapter and handler are each created once and then reused. A
          // new component creates new ones.
          this.provideViewProvider =
              DoubleCheck.provider(
                  SearchLocationProdomModule_ProvideViewFactory.create(
                      searchLocationProdomModule));
          this.provideFragmentProvider =
              DoubleCheck.provider(
                  SearchLocationProdomModule_ProvideFragmentFactory.create(
                      searchLocationProdomModule));
          this.searchAddressAdapterProvider =
              DoubleCheck.provider(SearchAddressAdapter_Factory.create());
          this.provideHandlerProvider =
              DoubleCheck.provider(
                  SearchLocationProdomModule_ProvideHandlerFactory.create(
                      searchLocationProdomModule));
          // Each factory captures the provider field's current value when create runs, so a
          // provider must be assigned before any factory that takes it. Moving this below the
          // search use case would hand SearchLocationUseCase_Factory a null provider, which fails
          // only on the first get().
          this.signInDeviceIdUseCaseProvider =
              SignInDeviceIdUseCase_Factory.create(
                  DaggerAppComponent.UserComponentImpl.this.provideUserProvider,
                  DaggerAppComponent.this.provideAccountStorageProvider,
                  DaggerAppComponent.UserComponentImpl.this.provideUserSourceProvider,
                  DaggerAppComponent.this.provideSettingsDataSourceProvider);
          this.searchLocationUseCaseProvider =
              SearchLocationUseCase_Factory.create(
                  DaggerAppComponent.UserComponentImpl.this.provideLocationDataSourceProvider,
                  signInDeviceIdUseCaseProvider,
                  DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
          this.searchInventoryTypeUseCaseProvider =
              SearchInventoryTypeUseCase_Factory.create(
                  DaggerAppComponent.UserComponentImpl.this.provideInventoryDataSourceProvider,
                  DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
          this.searchUserUseCaseProvider =
              SearchUserUseCase_Factory.create(
                  DaggerAppComponent.UserComponentImpl.this.provideUserSourceProvider,
                  DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
          this.searchViewModelProvider =
              SearchViewModel_Factory.create(
                  DaggerAppComponent.this.provideExecutorProvider,
                  searchInventoryTypeUseCaseProvider,
                  searchUserUseCaseProvider);
          this.searchLocationViewModelProvider =
              SearchLocationViewModel_Factory.create(
                  DaggerAppComponent.this.provideExecutorProvider, searchLocationUseCaseProvider);
        }

        @Override
        public void inject(SearchLocationProdomFragment searchLocationProdomFragment) {
          injectSearchLocationProdomFragment(searchLocationProdomFragment);
        }

        private SearchLocationProdomFragment injectSearchLocationProdomFragment(
            SearchLocationProdomFragment instance) {
          // The presenter is built first, and building it calls the memoized adapter provider, so
          // the adapter already exists before injectSearchAdapter runs.
          SearchLocationProdomFragment_MembersInjector.injectPresenter(
              instance, getSearchLocationProdomPresenter());
          SearchLocationProdomFragment_MembersInjector.injectViewModelFactory(
              instance, getDaggerViewModelFactory());
          // The adapter provider is memoized per component, so this is the same
          // SearchAddressAdapter instance the presenter received when it was built. The fragment
          // and its presenter always share one adapter.
          SearchLocationProdomFragment_MembersInjector.injectSearchAdapter(
              instance, searchAddressAdapterProvider.get());
          return instance;
        }
      }

      private final class VerificationProdomComponentImpl implements VerificationProdomComponent {
        private Provider<WeakReference<VerificationProdomView>> provideViewProvider;

        private Provider<VerifyLocationUseCase> verifyLocationUseCaseProvider;

        private Provider<AddLocationUseCase> addLocationUseCaseProvider;

        private final VerificationProdomModule verificationProdomModule;

        private VerificationProdomComponentImpl(
            VerificationProdomModule verificationProdomModuleParam) {
          this.verificationProdomModule = Preconditions.checkNotNull(verificationProdomModuleParam);
          initialize();
        }

        private VerificationProdomPresenter getVerificationProdomPresenter() {
          // The use cases, including the user-level location getter, are passed in as providers,
          // so each get() yields a new instance. The view reference, executor and analytics are
          // resolved once, here.
          return new VerificationProdomPresenter(
              provideViewProvider.get(),
              DaggerAppComponent.this.provideExecutorProvider.get(),
              verifyLocationUseCaseProvider,
              DaggerAppComponent.UserComponentImpl.this.getLocationUseCaseProvider,
              addLocationUseCaseProvider,
              DaggerAppComponent.this.provideAnalyticsProvider.get());
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          this.provideViewProvider =
              DoubleCheck.provider(
                  VerificationProdomModule_ProvideViewFactory.create(verificationProdomModule));
          // This draws on both user-level and application-level providers, which this inner class
          // reaches through its enclosing instances.
          this.verifyLocationUseCaseProvider =
              VerifyLocationUseCase_Factory.create(
                  DaggerAppComponent.UserComponentImpl.this.provideUserProvider,
                  DaggerAppComponent.UserComponentImpl.this.provideLocationDataSourceProvider,
                  DaggerAppComponent.this.provideAccountStorageProvider,
                  DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
          this.addLocationUseCaseProvider =
              AddLocationUseCase_Factory.create(
                  DaggerAppComponent.UserComponentImpl.this.provideUserSourceProvider,
                  DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        }

        @Override
        public void inject(VerificationProdomFragment verificationProdomFragment) {
          injectVerificationProdomFragment(verificationProdomFragment);
        }

        private VerificationProdomFragment injectVerificationProdomFragment(
            VerificationProdomFragment instance) {
          VerificationProdomFragment_MembersInjector.injectPresenter(
              instance, getVerificationProdomPresenter());
          return instance;
        }
      }
    }

    private final class BannersPlayerActivityComponentImpl
        implements BannersPlayerActivityComponent {
      private Provider<BannersPlayerRequestParser> bannersPlayerRequestParserProvider;

      private final BannersPlayerActivityModule bannersPlayerActivityModule;

      private BannersPlayerActivityComponentImpl(
          BannersPlayerActivityModule bannersPlayerActivityModuleParam) {
        this.bannersPlayerActivityModule = Preconditions.checkNotNull(bannersPlayerActivityModuleParam);
        initialize();
      }

      /**
       * A new generator is built on each call. Only the Gson it wraps comes from the
       * application-level provider.
       */
      private WebViewJavaScriptUrlGenerator getWebViewJavaScriptUrlGenerator() {
        return new WebViewJavaScriptUrlGenerator(DaggerAppComponent.this.provideGsonProvider.get());
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // This is memoized, so every activity injected through this component gets the same
        // parser, backed by the application-level Gson.
        this.bannersPlayerRequestParserProvider =
            DoubleCheck.provider(
                BannersPlayerRequestParser_Factory.create(DaggerAppComponent.this.provideGsonProvider));
      }

      @Override
      public void inject(BannersPlayerActivity bannersPlayerActivity) {
        injectBannersPlayerActivity(bannersPlayerActivity);
      }

      private BannersPlayerActivity injectBannersPlayerActivity(
          BannersPlayerActivity instance) {
        BannersPlayerActivity_MembersInjector.injectWebViewRequestParser(
            instance, bannersPlayerRequestParserProvider.get());
        BannersPlayerActivity_MembersInjector.injectUrlGenerator(
            instance, getWebViewJavaScriptUrlGenerator());
        BannersPlayerActivity_MembersInjector.injectSettingsDataSource(
            instance, DaggerAppComponent.this.provideSettingsDataSourceProvider.get());
        return instance;
      }
    }

    private final class SplashActivityComponentImpl implements SplashActivityComponent {
      private final SplashActivityModule splashActivityModule;

      private SplashActivityComponentImpl(SplashActivityModule splashActivityModuleParam) {
        this.splashActivityModule = Preconditions.checkNotNull(splashActivityModuleParam);
      }

      @Override
      public void inject(SplashActivity splashActivity) {
        injectSplashActivity(splashActivity);
      }

      @Override
      public void inject(WelcomeScreenFragment welcomeScreenFragment) {
        injectWelcomeScreenFragment(welcomeScreenFragment);
      }

      /**
       * Each plus call builds a new component, so memoized instances such as the view reference
       * are never shared between two calls.
       */
      @Override
      public SearchLocationProdomComponent plus(
          SearchLocationProdomModule searchLocationProdomModule) {
        return new SearchLocationProdomComponentImpl(searchLocationProdomModule);
      }

      @Override
      public VerificationProdomComponent plus(VerificationProdomModule verificationProdomModule) {
        return new VerificationProdomComponentImpl(verificationProdomModule);
      }

      @Override
      public SmsCodeProdomComponent plus(SmsCodeProdomModule smsCodeProdomModule) {
        return new SmsCodeProdomComponentImpl(smsCodeProdomModule);
      }

      @Override
      public ExternalServiceComponent plus(ExternalNetworkModule externalNetworkModule) {
        return new ExternalServiceComponentImpl(externalNetworkModule);
      }

      private SplashActivity injectSplashActivity(SplashActivity instance) {
        // Every value injected into the splash activity comes from an application-level provider;
        // this component supplies none of its own.
        SplashActivity_MembersInjector.injectPreferencesDataSource(
            instance, DaggerAppComponent.this.providePreferencesProvider.get());
        SplashActivity_MembersInjector.injectNotificationHelper(
            instance, DaggerAppComponent.this.provideNotificationHelperProvider.get());
        SplashActivity_MembersInjector.injectAccountChangedListener(
            instance, DaggerAppComponent.this.provideAccountCallbackProvider.get());
        SplashActivity_MembersInjector.injectAccountStorage(
            instance, DaggerAppComponent.this.provideAccountStorageProvider.get());
        return instance;
      }

      private WelcomeScreenFragment injectWelcomeScreenFragment(WelcomeScreenFragment instance) {
        WelcomeScreenFragment_MembersInjector.injectPreferencesDataSource(
            instance, DaggerAppComponent.this.providePreferencesProvider.get());
        return instance;
      }

      private final class ExternalServiceComponentImpl implements ExternalServiceComponent {
        private Provider<OkHttpClient> provideC300OkhttpClientProvider;

        private Provider<Retrofit> provideC300RetrofitProvider;

        private Provider<C300Service> provideC300ApiProvider;

        private Provider<C300DataSource> provideC300DataSourceProvider;

        private Provider<ExternalLogger> provideExternalLoggerProvider;

        private final ExternalDataSourceModule externalDataSourceModule;

        private final ExternalNetworkModule externalNetworkModule;

        private ExternalServiceComponentImpl(ExternalNetworkModule externalNetworkModuleParam) {
          this.externalNetworkModule = Preconditions.checkNotNull(externalNetworkModuleParam);
          // This module is built here rather than supplied by the caller. Only the network module
          // comes from outside, and it must be non-null.
          this.externalDataSourceModule = new ExternalDataSourceModule();
          initialize();
        }

        private AccrualsC300Fetcher getAccrualsC300Fetcher() {
          // The provides method is not marked nullable, so a null result throws
          // NullPointerException with this message instead of being passed on to the caller.
          return Preconditions.checkNotNull(
              ExternalDataSourceModule_ProvidesAccrualsFetcherFactory
                  .proxyProvidesAccrualsFetcher(
                      externalDataSourceModule, provideC300DataSourceProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        }
      }
    }
  }
}
