package org.zalvelix.smartbc.injection.components;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.request.RequestOptions;
import com.google.common.collect.ImmutableMap;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import java.text.DateFormat;
import java.util.Map;

import javax.inject.Provider;
import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.InventoryDataSource;
import org.zalvelix.common.data.LocationDataSource;
import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.prodom.ui.vm.SearchLocationViewModel;
import org.zalvelix.prodom.ui.vm.SearchLocationViewModel_Factory;
import org.zalvelix.smartbc.field.FieldBinderFactory;
import org.zalvelix.smartbc.field.FieldBinderFactory_Factory;
import org.zalvelix.smartbc.field.FieldFactory;
import org.zalvelix.smartbc.injection.DaggerViewModelFactory;
import org.zalvelix.smartbc.injection.modules.DateTimeModule;
import org.zalvelix.smartbc.injection.modules.DateTimeModule_ProvideInventoryFormatFactory;
import org.zalvelix.smartbc.injection.modules.DateTimeModule_ProvideInventoryHistoryFormatFactory;
import org.zalvelix.smartbc.injection.modules.ImageLoaderModule;
import org.zalvelix.smartbc.injection.modules.ImageLoaderModule_ProvidePlaceholderImageLoaderFactory;
import org.zalvelix.smartbc.injection.modules.ImageLoaderModule_ProvidePlaceholderOptionsFactory;
import org.zalvelix.smartbc.ui.activity.InventoryActivity;
import org.zalvelix.smartbc.ui.activity.InventoryActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.InventoryEditingActivity;
import org.zalvelix.smartbc.ui.activity.InventoryEditingActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.InventoryHistoryActivity;
import org.zalvelix.smartbc.ui.activity.InventoryHistoryActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.component.InventoryActivityComponent;
import org.zalvelix.smartbc.ui.activity.component.InventoryEditingComponent;
import org.zalvelix.smartbc.ui.activity.component.InventoryHistoryComponent;
import org.zalvelix.smartbc.ui.activity.interactor.InventoryActivityInteractor;
import org.zalvelix.smartbc.ui.activity.interactor.InventoryEditingInteractor;
import org.zalvelix.smartbc.ui.activity.interactor.InventoryEditingInteractor_Factory;
import org.zalvelix.smartbc.ui.activity.interactor.InventoryHistoryInteractor;
import org.zalvelix.smartbc.ui.activity.interactor.InventoryHistoryInteractor_Factory;
import org.zalvelix.smartbc.ui.activity.module.InventoryActivityModule;
import org.zalvelix.smartbc.ui.activity.module.InventoryActivityModule_ProvideParentViewGroupFactory;
import org.zalvelix.smartbc.ui.activity.module.InventoryActivityModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.activity.module.InventoryActivityModule_ProvidesActivityFactory;
import org.zalvelix.smartbc.ui.activity.module.InventoryEditingModule;
import org.zalvelix.smartbc.ui.activity.module.InventoryEditingModule_ProvideAttributesViewGroupFactory;
import org.zalvelix.smartbc.ui.activity.module.InventoryEditingModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.activity.module.InventoryHistoryModule;
import org.zalvelix.smartbc.ui.activity.module.InventoryHistoryModule_ProvideContextFactory;
import org.zalvelix.smartbc.ui.activity.module.InventoryHistoryModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.activity.presenter.InventoryEditingPresenter;
import org.zalvelix.smartbc.ui.activity.presenter.InventoryHistoryPresenter;
import org.zalvelix.smartbc.ui.activity.presenter.InventoryHistoryPresenter_Factory;
import org.zalvelix.smartbc.ui.activity.presenter.InventoryPresenter;
import org.zalvelix.smartbc.ui.activity.view.InventoryEditingView;
import org.zalvelix.smartbc.ui.activity.view.InventoryHistoryView;
import org.zalvelix.smartbc.ui.activity.view.InventoryView;
import org.zalvelix.smartbc.ui.activity.vm.InventoryViewModel;
import org.zalvelix.smartbc.ui.activity.vm.InventoryViewModel_Factory;
import org.zalvelix.smartbc.ui.activity.vm.SearchViewModel;
import org.zalvelix.smartbc.ui.activity.vm.SearchViewModel_Factory;
import org.zalvelix.smartbc.ui.adapter.InventoryHistoryAdapter;
import org.zalvelix.smartbc.ui.adapter.InventoryHistoryAdapter_Factory;
import org.zalvelix.smartbc.ui.fragment.component.NewIssueFragmentComponent;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrCheckPrintedReceiptUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrCheckSendReceiptUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrCloseShiftUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrPrintOrderSaleReceiptUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrSaveOrderReceiptUseCase;
import org.zalvelix.smartbc.usecase.inventory.GetInventoryHistoryUseCase;
import org.zalvelix.smartbc.usecase.inventory.GetInventoryHistoryUseCase_Factory;
import org.zalvelix.smartbc.usecase.inventory.GetInventoryIssueTypeUseCase;
import org.zalvelix.smartbc.usecase.inventory.GetInventoryIssueTypeUseCase_Factory;
import org.zalvelix.smartbc.usecase.inventory.GetInventoryUseCase;
import org.zalvelix.smartbc.usecase.inventory.GetInventoryUseCase_Factory;
import org.zalvelix.smartbc.usecase.inventory.UpdateInventoryUseCase;
import org.zalvelix.smartbc.usecase.inventory.UpdateInventoryUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.CreateIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.IssueAttributeValueFetcher;
import org.zalvelix.smartbc.usecase.location.SearchLocationUseCase;
import org.zalvelix.smartbc.usecase.location.SearchLocationUseCase_Factory;
import org.zalvelix.smartbc.usecase.search.SearchInventoryTypeUseCase;
import org.zalvelix.smartbc.usecase.search.SearchInventoryTypeUseCase_Factory;
import org.zalvelix.smartbc.usecase.search.SearchUserUseCase;
import org.zalvelix.smartbc.usecase.search.SearchUserUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.SignInDeviceIdUseCase;
import org.zalvelix.smartbc.usecase.user.SignInDeviceIdUseCase_Factory;
import org.zalvelix.smartbc.util.Permission;
import org.zalvelix.smartbc.util.image.ImageLoader;

/**
 * Root object graph. Nested components read its provider fields through DaggerAppComponent.this,
 * so those fields must be assigned before any nested component is built.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Application-wide context. Both FieldBinderFactory wirings use it instead of the
   * activity-scoped views.
   */
  private Provider<Context> provideAppContextProvider;

  /**
   * Used directly, not through a provider, by the editing and history components. It must be
   * non-null before either is built, or their placeholder factories capture null.
   */
  private ImageLoaderModule imageLoaderModule;

  private Provider<AccountStorage> provideAccountStorageProvider;

  private Provider<SettingsDataSource> provideSettingsDataSourceProvider;

  private Provider<UseCaseExecutor> provideExecutorProvider;

  /**
   * Every inventory, search and history use case below receives this interceptor provider.
   */
  private Provider<ErrorInterceptor> provideOnInvalidateAccountInterceptorProvider;

  /**
   * Per-user graph. Nested components pull data sources and the current account from these
   * providers.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<UserDataSource> provideUserSourceProvider;

    private Provider<LocationDataSource> provideLocationDataSourceProvider;

    private Provider<IssueAttributeValueFetcher> issueAttributeValueFetcherProvider;

    private Provider<InventoryDataSource> provideInventoryDataSourceProvider;

    private Provider<IAccount> provideUserProvider;

    /**
     * Only provider fields are declared here. No wiring or injection is shown for this component.
     */
    private final class NewIssueFragmentComponentImpl implements NewIssueFragmentComponent {
      private Provider<Permission> provideCallPhonePermissionProvider;

      private Provider<FptrSaveOrderReceiptUseCase> fptrSaveOrderReceiptUseCaseProvider;

      private Provider<FptrCheckSendReceiptUseCase> fptrCheckSendReceiptUseCaseProvider;

      private Provider<FptrCheckPrintedReceiptUseCase> fptrCheckPrintedReceiptUseCaseProvider;

      private Provider<FptrCloseShiftUseCase> fptrCloseShiftUseCaseProvider;

      private Provider<FptrPrintOrderSaleReceiptUseCase>
          fptrPrintOrderSaleReceiptUseCaseProvider;

      private Provider<CreateIssueUseCase> createIssueUseCaseProvider;

    }

    /**
     * Graph for one InventoryActivity. DoubleCheck providers here hold one instance per component
     * object, not per application.
     */
    private final class InventoryActivityComponentImpl implements InventoryActivityComponent {
      private final DateTimeModule dateTimeModule;

      private final InventoryActivityModule inventoryActivityModule;

      private Provider<InventoryView> provideViewProvider;

      private Provider<GetInventoryUseCase> getInventoryUseCaseProvider;

      private Provider<GetInventoryIssueTypeUseCase> getInventoryIssueTypeUseCaseProvider;

      private Provider<Activity> providesActivityProvider;

      private Provider<DateFormat> provideInventoryFormatProvider;

      private Provider<ViewGroup> provideParentViewGroupProvider;

      private Provider<FieldBinderFactory> fieldBinderFactoryProvider;

      /**
       * The module must be non-null, since every activity-bound provider reads from it. A fresh
       * DateTimeModule is created for each component.
       */
      private InventoryActivityComponentImpl(InventoryActivityModule inventoryActivityModuleParam) {
        this.inventoryActivityModule = Preconditions.checkNotNull(inventoryActivityModuleParam);
        this.dateTimeModule = new DateTimeModule();
        // Runs last so both modules are set before the factories capture them.
        initialize();
      }

      /**
       * Built fresh on each call. The use cases are passed as providers, not instances, so the
       * interactor can obtain new ones on each get().
       */
      private InventoryActivityInteractor getInventoryActivityInteractor() {
        return new InventoryActivityInteractor(
            DaggerAppComponent.this.provideExecutorProvider.get(),
            getInventoryUseCaseProvider,
            getInventoryIssueTypeUseCaseProvider);
      }

      /**
       * A new FieldFactory is created per call and reads the account at that moment.
       */
      private FieldFactory getFieldFactory() {
        return new FieldFactory(UserComponentImpl.this.provideUserProvider.get());
      }

      /**
       * Unscoped, so each inject() call builds a new presenter and interactor. The view and date
       * format are cached and are the same objects every time.
       */
      private InventoryPresenter getInventoryPresenter() {
        return new InventoryPresenter(
            provideViewProvider.get(),
            UserComponentImpl.this.provideUserProvider.get(),
            getInventoryActivityInteractor(),
            getFieldFactory(),
            provideInventoryFormatProvider.get());
      }

      /**
       * Order matters. Each create() captures the provider field as it is now, so a dependency
       * must be assigned before the factory that uses it. If provideInventoryFormatProvider were
       * built before providesActivityProvider, it would capture null and fail on first get().
       */
      private void initialize() {
        this.provideViewProvider =
            DoubleCheck.provider(
                InventoryActivityModule_ProvideViewFactory.create(inventoryActivityModule));
        // Unscoped: every get() yields a new use case.
        this.getInventoryUseCaseProvider =
            GetInventoryUseCase_Factory.create(
                UserComponentImpl.this.provideInventoryDataSourceProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.getInventoryIssueTypeUseCaseProvider =
            GetInventoryIssueTypeUseCase_Factory.create(
                UserComponentImpl.this.provideInventoryDataSourceProvider,
                UserComponentImpl.this.issueAttributeValueFetcherProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.providesActivityProvider =
            DoubleCheck.provider(
                InventoryActivityModule_ProvidesActivityFactory.create(inventoryActivityModule));
        // SingleCheck caches the result without locking. Under concurrent first access the format
        // may be built more than once, but only one instance is kept.
        this.provideInventoryFormatProvider =
            SingleCheck.provider(
                DateTimeModule_ProvideInventoryFormatFactory.create(
                    dateTimeModule, providesActivityProvider));
        this.provideParentViewGroupProvider =
            DoubleCheck.provider(
                InventoryActivityModule_ProvideParentViewGroupFactory.create(
                    inventoryActivityModule));
        // Unscoped on purpose. The injection wraps it in DoubleCheck.lazy, so the factory is built
        // at first use and then reused by that holder.
        this.fieldBinderFactoryProvider =
            FieldBinderFactory_Factory.create(
                DaggerAppComponent.this.provideAppContextProvider, provideParentViewGroupProvider);
      }

      @Override
      public void inject(InventoryActivity inventoryActivity) {
        injectInventoryActivity(inventoryActivity);
      }

      /**
       * The presenter is injected before the lazy binder factory. Nothing is built for the binder
       * factory until the activity calls get().
       */
      private InventoryActivity injectInventoryActivity(InventoryActivity instance) {
        InventoryActivity_MembersInjector.injectPresenter(instance, getInventoryPresenter());
        InventoryActivity_MembersInjector.injectFieldBinderFactory(
            instance, DoubleCheck.lazy(fieldBinderFactoryProvider));
        return instance;
      }
    }

    /**
     * Graph for one InventoryEditingActivity. It has no DateTimeModule, since no date format is
     * bound here.
     */
    private final class InventoryEditingComponentImpl implements InventoryEditingComponent {
      private final InventoryEditingModule inventoryEditingModule;

      private Provider<InventoryEditingView> provideViewProvider;

      private Provider<GetInventoryUseCase> getInventoryUseCaseProvider;

      private Provider<UpdateInventoryUseCase> updateInventoryUseCaseProvider;

      private Provider<RequestOptions> providePlaceholderOptionsProvider;

      private Provider<ImageLoader> providePlaceholderImageLoaderProvider;

      private Provider<ViewGroup> provideAttributesViewGroupProvider;

      private Provider<FieldBinderFactory> fieldBinderFactoryProvider;

      private Provider<SearchInventoryTypeUseCase> searchInventoryTypeUseCaseProvider;

      private Provider<SearchUserUseCase> searchUserUseCaseProvider;

      private Provider<SearchViewModel> searchViewModelProvider;

      private Provider<SignInDeviceIdUseCase> signInDeviceIdUseCaseProvider;

      private Provider<SearchLocationUseCase> searchLocationUseCaseProvider;

      private Provider<SearchLocationViewModel> searchLocationViewModelProvider;

      private InventoryEditingComponentImpl(
          InventoryEditingModule inventoryEditingModuleParam) {
        // The module must be non-null; the view and attributes view group come from it.
        this.inventoryEditingModule = Preconditions.checkNotNull(inventoryEditingModuleParam);
        initialize();
      }

      private InventoryEditingInteractor getInventoryEditingInteractor() {
        return InventoryEditingInteractor_Factory.newInventoryEditingInteractor(
            DaggerAppComponent.this.provideExecutorProvider.get(),
            getInventoryUseCaseProvider,
            updateInventoryUseCaseProvider);
      }

      private FieldFactory getFieldFactory() {
        return new FieldFactory(UserComponentImpl.this.provideUserProvider.get());
      }

      /**
       * Unscoped: a new presenter per injection. The image loader is cached per component, so
       * repeated injections into the same component share it.
       */
      private InventoryEditingPresenter getInventoryEditingPresenter() {
        return new InventoryEditingPresenter(
            provideViewProvider.get(),
            getInventoryEditingInteractor(),
            getFieldFactory(),
            providePlaceholderImageLoaderProvider.get());
      }

      /**
       * The raw Provider casts are unchecked. Each key must map to a provider that really yields
       * that class, or the ViewModel factory returns an object of the wrong type. ImmutableMap.of
       * throws on a duplicate key or a null value, so all three providers must be assigned first;
       * initialize() runs in the constructor, which guarantees this before inject().
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
            SearchViewModel.class,
            (Provider) searchViewModelProvider,
            SearchLocationViewModel.class,
            (Provider) searchLocationViewModelProvider,
            InventoryViewModel.class,
            (Provider) InventoryViewModel_Factory.create());
      }

      /**
       * A new factory and map are built per injection. The view models themselves are created only
       * when the factory is asked for one.
       */
      private DaggerViewModelFactory getDaggerViewModelFactory() {
        return new DaggerViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * Same ordering rule as above. For example, providePlaceholderOptionsProvider is set before
       * the image loader factory that captures it, and the search use cases come before
       * searchViewModelProvider.
       */
      private void initialize() {
        this.provideViewProvider =
            DoubleCheck.provider(
                InventoryEditingModule_ProvideViewFactory.create(inventoryEditingModule));
        this.getInventoryUseCaseProvider =
            GetInventoryUseCase_Factory.create(
                UserComponentImpl.this.provideInventoryDataSourceProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.updateInventoryUseCaseProvider =
            UpdateInventoryUseCase_Factory.create(
                UserComponentImpl.this.provideInventoryDataSourceProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        // Cached per component, so this instance is separate from the one in
        // InventoryHistoryComponentImpl.
        this.providePlaceholderOptionsProvider =
            SingleCheck.provider(
                ImageLoaderModule_ProvidePlaceholderOptionsFactory.create(imageLoaderModule));
        this.providePlaceholderImageLoaderProvider =
            SingleCheck.provider(
                ImageLoaderModule_ProvidePlaceholderImageLoaderFactory.create(
                    imageLoaderModule,
                    providePlaceholderOptionsProvider));
        this.provideAttributesViewGroupProvider =
            DoubleCheck.provider(
                InventoryEditingModule_ProvideAttributesViewGroupFactory.create(
                    inventoryEditingModule));
        this.fieldBinderFactoryProvider =
            FieldBinderFactory_Factory.create(
                DaggerAppComponent.this.provideAppContextProvider,
                provideAttributesViewGroupProvider);
        this.searchInventoryTypeUseCaseProvider =
            SearchInventoryTypeUseCase_Factory.create(
                UserComponentImpl.this.provideInventoryDataSourceProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.searchUserUseCaseProvider =
            SearchUserUseCase_Factory.create(
                UserComponentImpl.this.provideUserSourceProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.searchViewModelProvider =
            SearchViewModel_Factory.create(
                DaggerAppComponent.this.provideExecutorProvider,
                searchInventoryTypeUseCaseProvider,
                searchUserUseCaseProvider);
        // Unscoped. Each SearchLocationUseCase built from this provider can obtain its own sign-in
        // use case.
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
        this.searchLocationViewModelProvider =
            SearchLocationViewModel_Factory.create(
                DaggerAppComponent.this.provideExecutorProvider, searchLocationUseCaseProvider);
      }

      @Override
      public void inject(InventoryEditingActivity inventoryEditingActivity) {
        injectInventoryEditingActivity(inventoryEditingActivity);
      }

      private InventoryEditingActivity injectInventoryEditingActivity(
          InventoryEditingActivity instance) {
        InventoryEditingActivity_MembersInjector.injectPresenter(
            instance, getInventoryEditingPresenter());
        InventoryEditingActivity_MembersInjector.injectFieldBinderFactory(
            instance, DoubleCheck.lazy(fieldBinderFactoryProvider));
        // Injected after the presenter. Building the map only touches providers already set in
        // initialize().
        InventoryEditingActivity_MembersInjector.injectViewModelFactory(
            instance, getDaggerViewModelFactory());
        return instance;
      }
    }

    /**
     * Graph for one InventoryHistoryActivity. The presenter and adapter are both cached here, so
     * they share one adapter.
     */
    private final class InventoryHistoryComponentImpl implements InventoryHistoryComponent {
      private final InventoryHistoryModule inventoryHistoryModule;

      private final DateTimeModule dateTimeModule;

      private Provider<InventoryHistoryView> provideViewProvider;

      private Provider<Activity> provideContextProvider;

      private Provider<DateFormat> provideInventoryHistoryFormatProvider;

      private Provider<RequestOptions> providePlaceholderOptionsProvider;

      private Provider<ImageLoader> providePlaceholderImageLoaderProvider;

      private Provider<InventoryHistoryAdapter> inventoryHistoryAdapterProvider;

      private Provider<GetInventoryHistoryUseCase> getInventoryHistoryUseCaseProvider;

      private Provider<InventoryHistoryInteractor> inventoryHistoryInteractorProvider;

      private Provider<InventoryHistoryPresenter> inventoryHistoryPresenterProvider;

      private InventoryHistoryComponentImpl(
          InventoryHistoryModule inventoryHistoryModuleParam) {
        // The module must be non-null. A fresh DateTimeModule is created for each component.
        this.inventoryHistoryModule = Preconditions.checkNotNull(inventoryHistoryModuleParam);
        this.dateTimeModule = new DateTimeModule();
        initialize();
      }

      /**
       * Same ordering rule: the view, context and format providers are assigned before the adapter
       * and presenter capture them.
       */
      private void initialize() {
        this.provideViewProvider =
            DoubleCheck.provider(
                InventoryHistoryModule_ProvideViewFactory.create(inventoryHistoryModule));
        this.provideContextProvider =
            DoubleCheck.provider(
                InventoryHistoryModule_ProvideContextFactory.create(inventoryHistoryModule));
        this.provideInventoryHistoryFormatProvider =
            SingleCheck.provider(
                DateTimeModule_ProvideInventoryHistoryFormatFactory.create(
                    dateTimeModule, provideContextProvider));
        // The assignment inside the argument stores providePlaceholderOptionsProvider before the
        // loader factory captures it, so the field is never null when captured.
        this.providePlaceholderImageLoaderProvider =
            SingleCheck.provider(
                ImageLoaderModule_ProvidePlaceholderImageLoaderFactory.create(
                    imageLoaderModule,
                    providePlaceholderOptionsProvider =
                        SingleCheck.provider(
                            ImageLoaderModule_ProvidePlaceholderOptionsFactory.create(
                                imageLoaderModule))));
        // DoubleCheck keeps one adapter per component. The presenter and the activity therefore
        // receive the same object.
        this.inventoryHistoryAdapterProvider =
            DoubleCheck.provider(
                InventoryHistoryAdapter_Factory.create(
                    provideInventoryHistoryFormatProvider, providePlaceholderImageLoaderProvider));
        this.getInventoryHistoryUseCaseProvider =
            GetInventoryHistoryUseCase_Factory.create(
                UserComponentImpl.this.provideInventoryDataSourceProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        // Unscoped, but the presenter that consumes it is cached. The interactor is effectively
        // built once per component, when the presenter is first built.
        this.inventoryHistoryInteractorProvider =
            InventoryHistoryInteractor_Factory.create(
                DaggerAppComponent.this.provideExecutorProvider,
                getInventoryHistoryUseCaseProvider);
        this.inventoryHistoryPresenterProvider =
            DoubleCheck.provider(
                InventoryHistoryPresenter_Factory.create(
                    provideViewProvider,
                    inventoryHistoryAdapterProvider,
                    inventoryHistoryInteractorProvider));
      }

      @Override
      public void inject(InventoryHistoryActivity inventoryHistoryActivity) {
        injectInventoryHistoryActivity(inventoryHistoryActivity);
      }

      private InventoryHistoryActivity injectInventoryHistoryActivity(
          InventoryHistoryActivity instance) {
        // Getting the presenter first also creates the adapter. The next line then receives that
        // same cached adapter, not a second one.
        InventoryHistoryActivity_MembersInjector.injectPresenter(
            instance, inventoryHistoryPresenterProvider.get());
        InventoryHistoryActivity_MembersInjector.injectAdapter(
            instance, inventoryHistoryAdapterProvider.get());
        return instance;
      }
    }
  }
}
