package org.zalvelix.smartbc.injection.components;

import android.app.Activity;

import com.bumptech.glide.request.RequestOptions;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import java.text.DateFormat;

import javax.inject.Provider;
import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.InventoryDataSource;
import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.data.LocationDataSource;
import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.data.UserC300Storage;
import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.interfaces.JobServiceManager;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.common.interfaces.android.FileSystem;
import org.zalvelix.prodom.ui.vm.SearchLocationViewModel;
import org.zalvelix.prodom.ui.vm.SearchLocationViewModel_Factory;
import org.zalvelix.smartbc.data.source.local.AccountChangedListener;
import org.zalvelix.smartbc.data.source.local.UserLocationsChangedListener;
import org.zalvelix.smartbc.injection.modules.DateTimeModule;
import org.zalvelix.smartbc.injection.modules.DateTimeModule_ProvideIssueHistoryFormatFactory;
import org.zalvelix.smartbc.injection.modules.DateTimeModule_ProvideRateDialogFormatFactory;
import org.zalvelix.smartbc.ui.activity.IssueHistoryActivity;
import org.zalvelix.smartbc.ui.activity.IssueHistoryActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.MainActivity;
import org.zalvelix.smartbc.ui.activity.MainActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.SearchActivity;
import org.zalvelix.smartbc.ui.activity.SearchActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.component.InventoryHistoryComponent;
import org.zalvelix.smartbc.ui.activity.component.IssueHistoryComponent;
import org.zalvelix.smartbc.ui.activity.component.MainActivityComponent;
import org.zalvelix.smartbc.ui.activity.component.SearchActivityComponent;
import org.zalvelix.smartbc.ui.activity.interactor.InventoryHistoryInteractor;
import org.zalvelix.smartbc.ui.activity.interactor.MainActivityInteractor;
import org.zalvelix.smartbc.ui.activity.module.InventoryHistoryModule;
import org.zalvelix.smartbc.ui.activity.module.IssueHistoryModule;
import org.zalvelix.smartbc.ui.activity.module.IssueHistoryModule_ProvideActivityFactory;
import org.zalvelix.smartbc.ui.activity.module.MainActivityModule;
import org.zalvelix.smartbc.ui.activity.module.MainActivityModule_ProvidesActivityFactory;
import org.zalvelix.smartbc.ui.activity.module.SearchActivityModule;
import org.zalvelix.smartbc.ui.activity.module.SearchActivityModule_ProvidePresenterFactory;
import org.zalvelix.smartbc.ui.activity.module.SearchActivityModule_ProvideSearchModeFactory;
import org.zalvelix.smartbc.ui.activity.module.SearchActivityModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.activity.presenter.InventoryHistoryPresenter;
import org.zalvelix.smartbc.ui.activity.presenter.SearchPresenter;
import org.zalvelix.smartbc.ui.activity.view.InventoryHistoryView;
import org.zalvelix.smartbc.ui.activity.view.SearchActivityView;
import org.zalvelix.smartbc.ui.activity.vm.SearchViewModel;
import org.zalvelix.smartbc.ui.activity.vm.SearchViewModel_Factory;
import org.zalvelix.smartbc.ui.adapter.InventoryHistoryAdapter;
import org.zalvelix.smartbc.ui.adapter.IssueHistoryAdapter;
import org.zalvelix.smartbc.ui.adapter.IssueHistoryAdapter_Factory;
import org.zalvelix.smartbc.ui.adapter.SearchAdapter;
import org.zalvelix.smartbc.ui.adapter.SearchAdapter_Factory;
import org.zalvelix.smartbc.ui.fragment.IssueTypeFragment;
import org.zalvelix.smartbc.ui.fragment.IssueTypeFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.component.IssueTypeComponent;
import org.zalvelix.smartbc.ui.fragment.module.IssueTypeModule;
import org.zalvelix.smartbc.usecase.RemoveOldPhotosUseCase;
import org.zalvelix.smartbc.usecase.RemoveOldPhotosUseCase_Factory;
import org.zalvelix.smartbc.usecase.StartupUseCase;
import org.zalvelix.smartbc.usecase.StartupUseCase_Factory;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.c300.ScheduleBillsJobServiceUseCase;
import org.zalvelix.smartbc.usecase.c300.ScheduleBillsJobServiceUseCase_Factory;
import org.zalvelix.smartbc.usecase.inventory.GetInventoryHistoryUseCase;
import org.zalvelix.smartbc.usecase.issue.GetUnratedIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.GetUnratedIssueUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.IssueAttributeValueFetcher;
import org.zalvelix.smartbc.usecase.issue.RefuseIssueRatingUseCase;
import org.zalvelix.smartbc.usecase.issue.RefuseIssueRatingUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.UpdateIssueRatingUseCase;
import org.zalvelix.smartbc.usecase.issue.UpdateIssueRatingUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.GetCurrentLocationUseCase;
import org.zalvelix.smartbc.usecase.location.GetCurrentLocationUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.SearchLocationUseCase;
import org.zalvelix.smartbc.usecase.location.SearchLocationUseCase_Factory;
import org.zalvelix.smartbc.usecase.search.SearchInventoryTypeUseCase;
import org.zalvelix.smartbc.usecase.search.SearchInventoryTypeUseCase_Factory;
import org.zalvelix.smartbc.usecase.search.SearchUserUseCase;
import org.zalvelix.smartbc.usecase.search.SearchUserUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.RestoreServiceProviderUseCase;
import org.zalvelix.smartbc.usecase.user.RestoreServiceProviderUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.SendPushTokenUseCase;
import org.zalvelix.smartbc.usecase.user.SignInDeviceIdUseCase;
import org.zalvelix.smartbc.usecase.user.SignInDeviceIdUseCase_Factory;
import org.zalvelix.smartbc.util.appmarket.ChangeAppMarketLauncherDialog;
import org.zalvelix.smartbc.util.appmarket.RateAppMarketLauncherDialog;
import org.zalvelix.smartbc.util.image.ImageLoader;

/**
 * Root graph for app-wide bindings. The nested components are inner classes: they read these
 * provider fields through DaggerAppComponent.this, so every user and screen component keeps its
 * root reachable for as long as it lives.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Provider fields are not final and stay null until assigned. Any factory built from one
   * captures the reference it sees at that moment, so it must be built after that assignment.
   */
  private Provider<ImageLoader> provideDefaultImageLoaderProvider;

  private Provider<UseCaseExecutor> provideExecutorProvider;

  private Provider<SettingsDataSource> provideSettingsDataSourceProvider;

  private Provider<Analytics> provideAnalyticsProvider;

  private Provider<ErrorInterceptor> provideOnInvalidateAccountInterceptorProvider;

  private Provider<AccountStorage> provideAccountStorageProvider;

  private Provider<NotificationHelper> provideNotificationHelperProvider;

  private Provider<PreferencesDataSource> providePreferencesProvider;

  private Provider<AccountChangedListener> provideAccountCallbackProvider;

  private Provider<UserLocationsChangedListener> provideUserLocationsCallbackProvider;

  private Provider<UserC300Storage> provideC300UserStorageProvider;

  private Provider<JobServiceManager> provideJobServiceManagerProvider;

  private Provider<RateAppMarketLauncherDialog> rateAppMarketLauncherDialogProvider;

  private Provider<ChangeAppMarketLauncherDialog> changeAppMarketLauncherDialogProvider;

  private Provider<FileSystem> provideFileSystemProvider;

  /**
   * Per-user layer between the root and the screen components. Screen components read its
   * providers through UserComponentImpl.this and the root's through DaggerAppComponent.this,
   * mixing both scopes in one graph.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<IAccount> provideUserProvider;

    private Provider<UserDataSource> provideUserSourceProvider;

    private Provider<InventoryDataSource> provideInventoryDataSourceProvider;

    private Provider<LocationDataSource> provideLocationDataSourceProvider;

    private Provider<IssueDataSource> provideIssueDataSourceProvider;

    private Provider<SendPushTokenUseCase> sendPushTokenUseCaseProvider;

    private Provider<IssueAttributeValueFetcher> issueAttributeValueFetcherProvider;

    /**
     * Screen-level graph for inventory history: view, date format, placeholder image options,
     * adapter, use case, interactor and presenter for one activity.
     */
    private final class InventoryHistoryComponentImpl
            implements InventoryHistoryComponent {
      private Provider<Activity> provideContextProvider;

      private Provider<InventoryHistoryView> provideViewProvider;

      private Provider<DateFormat> provideInventoryHistoryFormatProvider;

      private Provider<RequestOptions> providePlaceholderOptionsProvider;

      private Provider<ImageLoader> providePlaceholderImageLoaderProvider;

      private Provider<InventoryHistoryAdapter> inventoryHistoryAdapterProvider;

      private Provider<GetInventoryHistoryUseCase> getInventoryHistoryUseCaseProvider;

      private Provider<InventoryHistoryInteractor> inventoryHistoryInteractorProvider;

      private Provider<InventoryHistoryPresenter> inventoryHistoryPresenterProvider;

      private final InventoryHistoryModule inventoryHistoryModule;

      private final DateTimeModule dateTimeModule;

      private InventoryHistoryComponentImpl(InventoryHistoryModule module) {
        // checkNotNull throws NullPointerException on a null module. A missing module fails here
        // at construction, not later at the first get().
        this.inventoryHistoryModule = Preconditions.checkNotNull(module);
        // Each screen component makes its own DateTimeModule. Nothing passes one in, so the module
        // instance is never shared between screens.
        this.dateTimeModule = new DateTimeModule();
        // initialize() uses both module fields, so it has to run after both are assigned.
        initialize();
      }
    }

    /**
     * No providers are cached here. Every inject() call resolves its dependencies afresh from the
     * outer components.
     */
    private final class IssueTypeComponentImpl implements IssueTypeComponent {
      private final IssueTypeModule issueTypeModule;

      private IssueTypeComponentImpl(IssueTypeModule module) {
        this.issueTypeModule = Preconditions.checkNotNull(module);
      }

      @Override
      public void inject(IssueTypeFragment issueTypeFragment) {
        injectIssueTypeFragment(issueTypeFragment);
      }

      private IssueTypeFragment injectIssueTypeFragment(IssueTypeFragment instance) {
        IssueTypeFragment_MembersInjector.injectImageLoader(
                instance, DaggerAppComponent.this.provideDefaultImageLoaderProvider.get());
        // The interactor is built by the user component on each injection; only the image loader
        // comes from a root provider.
        IssueTypeFragment_MembersInjector.injectIssueTypeInteractor(
                instance, UserComponentImpl.this.getIssueTypeInteractor());
        return instance;
      }
    }

    private final class IssueHistoryComponentImpl implements IssueHistoryComponent {
      private Provider<Activity> provideActivityProvider;

      private Provider<DateFormat> provideIssueHistoryFormatProvider;

      private Provider<IssueHistoryAdapter> issueHistoryAdapterProvider;

      private final IssueHistoryModule issueHistoryModule;

      private final DateTimeModule dateTimeModule;

      private IssueHistoryComponentImpl(IssueHistoryModule module) {
        this.issueHistoryModule = Preconditions.checkNotNull(module);
        // Same rule as the other screen components: the module must be non-null, and initialize()
        // runs only after both modules are set.
        this.dateTimeModule = new DateTimeModule();
        initialize();
      }

      private void initialize() {
        // DoubleCheck memoizes behind a lock. The activity binding is created once per component,
        // and every later get() returns that same object, including on other threads.
        this.provideActivityProvider =
                DoubleCheck.provider(IssueHistoryModule_ProvideActivityFactory.create(issueHistoryModule));
        // Must follow the activity provider's assignment, because the factory captures that
        // provider now. SingleCheck caches without locking, so racing first calls can each receive
        // their own DateFormat before one is kept.
        this.provideIssueHistoryFormatProvider =
                SingleCheck.provider(
                        DateTimeModule_ProvideIssueHistoryFormatFactory.create(
                                dateTimeModule, provideActivityProvider));
        // Scoped to this component and built on the cached format, so at most one adapter exists
        // per component instance.
        this.issueHistoryAdapterProvider =
                DoubleCheck.provider(IssueHistoryAdapter_Factory.create(provideIssueHistoryFormatProvider));
      }

      @Override
      public void inject(IssueHistoryActivity issueHistoryActivity) {
        injectIssueHistoryActivity(issueHistoryActivity);
      }

      private IssueHistoryActivity injectIssueHistoryActivity(IssueHistoryActivity instance) {
        // Injecting twice through the same component hands out the same adapter both times.
        IssueHistoryActivity_MembersInjector.injectAdapter(instance, issueHistoryAdapterProvider.get());
        return instance;
      }
    }

    private final class MainActivityComponentImpl implements MainActivityComponent {
      private Provider<Activity> providesActivityProvider;

      private Provider<DateFormat> provideRateDialogFormatProvider;

      private Provider<RemoveOldPhotosUseCase> removeOldPhotosUseCaseProvider;

      private Provider<StartupUseCase> startupUseCaseProvider;

      private Provider<GetUnratedIssueUseCase> getUnratedIssueUseCaseProvider;

      private Provider<RefuseIssueRatingUseCase> refuseIssueRatingUseCaseProvider;

      private Provider<UpdateIssueRatingUseCase> updateIssueRatingUseCaseProvider;

      private Provider<RestoreServiceProviderUseCase> restoreServiceProviderUseCaseProvider;

      private Provider<ScheduleBillsJobServiceUseCase> scheduleBillsJobServiceUseCaseProvider;

      private Provider<GetCurrentLocationUseCase> getCurrentLocationUseCaseProvider;

      private final MainActivityModule mainActivityModule;

      private final DateTimeModule dateTimeModule;

      private MainActivityComponentImpl(MainActivityModule module) {
        this.mainActivityModule = Preconditions.checkNotNull(module);
        this.dateTimeModule = new DateTimeModule();
        initialize();
      }

      /**
       * A new interactor on every call. The executor is resolved immediately, but the use cases go
       * in as providers. Their factories are unscoped, so each get() inside the interactor builds
       * a fresh use case.
       */
      private MainActivityInteractor getMainActivityInteractor() {
        return new MainActivityInteractor(
                DaggerAppComponent.this.provideExecutorProvider.get(),
                startupUseCaseProvider,
                getUnratedIssueUseCaseProvider,
                refuseIssueRatingUseCaseProvider,
                updateIssueRatingUseCaseProvider,
                scheduleBillsJobServiceUseCaseProvider,
                getCurrentLocationUseCaseProvider);
      }

      private void initialize() {
        // Order matters here. The remove-photos provider feeds startup, and
        // restore-service-provider feeds schedule-bills, so each must be assigned before the
        // factory that takes it. The user and root providers read below must already be set as
        // well.
        this.removeOldPhotosUseCaseProvider =
                RemoveOldPhotosUseCase_Factory.create(DaggerAppComponent.this.provideFileSystemProvider);
        // Unscoped: every StartupUseCase gets its own RemoveOldPhotosUseCase, plus whatever the
        // user component's push-token provider returns.
        this.startupUseCaseProvider =
                StartupUseCase_Factory.create(
                        removeOldPhotosUseCaseProvider, UserComponentImpl.this.sendPushTokenUseCaseProvider);
        // The three issue use cases share the same issue data source provider and the
        // invalidate-account interceptor.
        this.getUnratedIssueUseCaseProvider =
                GetUnratedIssueUseCase_Factory.create(
                        UserComponentImpl.this.provideIssueDataSourceProvider,
                        DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.refuseIssueRatingUseCaseProvider =
                RefuseIssueRatingUseCase_Factory.create(
                        UserComponentImpl.this.provideIssueDataSourceProvider,
                        DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.updateIssueRatingUseCaseProvider =
                UpdateIssueRatingUseCase_Factory.create(
                        UserComponentImpl.this.provideIssueDataSourceProvider,
                        UserComponentImpl.this.issueAttributeValueFetcherProvider,
                        DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        // Never handed to the interactor directly; its only use is as a dependency of the
        // schedule-bills use case.
        this.restoreServiceProviderUseCaseProvider =
                RestoreServiceProviderUseCase_Factory.create(
                        UserComponentImpl.this.provideUserProvider,
                        DaggerAppComponent.this.provideC300UserStorageProvider,
                        UserComponentImpl.this.provideLocationDataSourceProvider,
                        DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.scheduleBillsJobServiceUseCaseProvider =
                ScheduleBillsJobServiceUseCase_Factory.create(
                        DaggerAppComponent.this.provideJobServiceManagerProvider,
                        restoreServiceProviderUseCaseProvider,
                        DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.getCurrentLocationUseCaseProvider =
                GetCurrentLocationUseCase_Factory.create(
                        UserComponentImpl.this.provideUserSourceProvider,
                        DaggerAppComponent.this.provideAccountStorageProvider,
                        DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        // The activity and rate-dialog format come last because nothing above depends on them. The
        // format still needs the activity provider assigned before it.
        this.providesActivityProvider =
                DoubleCheck.provider(MainActivityModule_ProvidesActivityFactory.create(mainActivityModule));
        this.provideRateDialogFormatProvider =
                SingleCheck.provider(
                        DateTimeModule_ProvideRateDialogFormatFactory.create(
                                dateTimeModule, providesActivityProvider));
      }

      @Override
      public void inject(MainActivity mainActivity) {
        injectMainActivity(mainActivity);
      }

      private MainActivity injectMainActivity(MainActivity instance) {
        // Injection reads each provider in turn. Scoped ones return the same object on
        // re-injection through this component; the interactor below does not.
        MainActivity_MembersInjector.injectAnalytics(
                instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
        MainActivity_MembersInjector.injectAccount(
                instance, UserComponentImpl.this.provideUserProvider.get());
        MainActivity_MembersInjector.injectNotificationHelper(
                instance, DaggerAppComponent.this.provideNotificationHelperProvider.get());
        MainActivity_MembersInjector.injectPreferences(
                instance, DaggerAppComponent.this.providePreferencesProvider.get());
        // Built fresh per injection, so calling inject() again replaces the interactor and its use
        // case providers are re-read from this component.
        MainActivity_MembersInjector.injectMainActivityInteractor(
                instance, getMainActivityInteractor());
        // Cached for the component's lifetime, so a re-injected activity gets the same DateFormat
        // instance.
        MainActivity_MembersInjector.injectRateDialogDateFormat(
                instance, provideRateDialogFormatProvider.get());
        MainActivity_MembersInjector.injectRateAppDialog(
                instance, DaggerAppComponent.this.rateAppMarketLauncherDialogProvider.get());
        MainActivity_MembersInjector.injectChangeAppDialog(
                instance, DaggerAppComponent.this.changeAppMarketLauncherDialogProvider.get());
        MainActivity_MembersInjector.injectAccountChangedListener(
                instance, DaggerAppComponent.this.provideAccountCallbackProvider.get());
        MainActivity_MembersInjector.injectUserLocationsChangedListener(
                instance, DaggerAppComponent.this.provideUserLocationsCallbackProvider.get());
        return instance;
      }
    }

    private final class SearchActivityComponentImpl implements SearchActivityComponent {
      private Provider<SearchActivityView> provideViewProvider;

      private Provider<SearchAdapter> searchAdapterProvider;

      /**
       * Scoped, so the search mode taken from the module is fixed once per component.
       */
      private Provider<Integer> provideSearchModeProvider;

      private Provider<SearchPresenter> providePresenterProvider;

      private Provider<SearchInventoryTypeUseCase> searchInventoryTypeUseCaseProvider;

      private Provider<SearchUserUseCase> searchUserUseCaseProvider;

      private Provider<SearchViewModel> searchViewModelProvider;

      private Provider<SignInDeviceIdUseCase> signInDeviceIdUseCaseProvider;

      private Provider<SearchLocationUseCase> searchLocationUseCaseProvider;

      private Provider<SearchLocationViewModel> searchLocationViewModelProvider;

      private final SearchActivityModule searchActivityModule;

      private void initialize() {
        // The presenter factory below captures the view, adapter and mode providers. All three
        // must be assigned before it.
        this.provideViewProvider =
                DoubleCheck.provider(SearchActivityModule_ProvideViewFactory.create(searchActivityModule));
        this.searchAdapterProvider = DoubleCheck.provider(SearchAdapter_Factory.create());
        this.provideSearchModeProvider =
                DoubleCheck.provider(SearchActivityModule_ProvideSearchModeFactory.create(searchActivityModule));
        // Scoped presenter. It receives the scoped view, adapter and mode, one of each per
        // component.
        this.providePresenterProvider =
                DoubleCheck.provider(
                        SearchActivityModule_ProvidePresenterFactory.create(
                                searchActivityModule,
                                provideViewProvider,
                                searchAdapterProvider,
                                provideSearchModeProvider));
        this.searchInventoryTypeUseCaseProvider =
                SearchInventoryTypeUseCase_Factory.create(
                        UserComponentImpl.this.provideInventoryDataSourceProvider,
                        DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.searchUserUseCaseProvider =
                SearchUserUseCase_Factory.create(
                        UserComponentImpl.this.provideUserSourceProvider,
                        DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        // Unscoped: each get() builds a new view model with new inventory-type and user search use
        // cases.
        this.searchViewModelProvider =
                SearchViewModel_Factory.create(
                        DaggerAppComponent.this.provideExecutorProvider,
                        searchInventoryTypeUseCaseProvider,
                        searchUserUseCaseProvider);
        // Used only by location search. It draws on both user-scope and root-scope sources, so
        // both outer components must be initialized first.
        this.signInDeviceIdUseCaseProvider =
                SignInDeviceIdUseCase_Factory.create(
                        UserComponentImpl.this.provideUserProvider,
                        DaggerAppComponent.this.provideAccountStorageProvider,
                        UserComponentImpl.this.provideUserSourceProvider,
                        DaggerAppComponent.this.provideSettingsDataSourceProvider);
        this.searchLocationUseCaseProvider =
                SearchLocationUseCase_Factory.create(
                        UserComponentImpl.this.provideLocationDataSourceProvider,
                        signInDeviceIdUseCaseProvider,
                        DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        // Unscoped like the other view model: each get() creates a new instance with a new
        // location search use case.
        this.searchLocationViewModelProvider =
                SearchLocationViewModel_Factory.create(
                        DaggerAppComponent.this.provideExecutorProvider,
                        searchLocationUseCaseProvider);
      }

      @Override
      public void inject(SearchActivity searchActivity) {
        injectSearchActivity(searchActivity);
      }

      private SearchActivity injectSearchActivity(SearchActivity instance) {
        // The presenter is the scoped instance; the view model factory is obtained anew on every
        // injection.
        SearchActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        SearchActivity_MembersInjector.injectViewModelFactory(
                instance, getDaggerViewModelFactory());
        return instance;
      }
    }
  }
}
