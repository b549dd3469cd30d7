package org.zalvelix.smartbc.injection.components;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import java.text.DateFormat;

import javax.inject.Provider;
import org.zalvelix.common.data.EventDataSource;
import org.zalvelix.common.data.FiscalPrinterDataSource;
import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.data.LocationDataSource;
import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.data.SalesDataSource;
import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.smartbc.injection.modules.DateTimeModule;
import org.zalvelix.smartbc.injection.modules.DateTimeModule_ProvideAnnouncementFormatFactory;
import org.zalvelix.smartbc.injection.modules.DateTimeModule_ProvideEventRowAnnouncementFormatFactory;
import org.zalvelix.smartbc.injection.modules.DateTimeModule_ProvideEventRowCreationFormatFactory;
import org.zalvelix.smartbc.injection.modules.PermissionModule;
import org.zalvelix.smartbc.injection.modules.PermissionModule_ProvideCallPhonePermissionFactory;
import org.zalvelix.smartbc.manager.issue.IssueRulesManager;
import org.zalvelix.smartbc.manager.issue.RulesHelper;
import org.zalvelix.smartbc.manager.issue.RulesManagerCallback;
import org.zalvelix.smartbc.ui.activity.AnnouncementActivity;
import org.zalvelix.smartbc.ui.activity.AnnouncementActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.component.AnnouncementActivityComponent;
import org.zalvelix.smartbc.ui.activity.interactor.AnnouncementActivityInteractor;
import org.zalvelix.smartbc.ui.activity.interactor.AnnouncementActivityInteractor_Factory;
import org.zalvelix.smartbc.ui.activity.module.AnnouncementActivityModule;
import org.zalvelix.smartbc.ui.activity.module.AnnouncementActivityModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.activity.module.AnnouncementActivityModule_ProvidesActivityFactory;
import org.zalvelix.smartbc.ui.activity.presenter.AnnouncementPresenter;
import org.zalvelix.smartbc.ui.activity.presenter.AnnouncementPresenter_Factory;
import org.zalvelix.smartbc.ui.activity.view.AnnouncementView;
import org.zalvelix.smartbc.ui.adapter.EventsFeedAdapter;
import org.zalvelix.smartbc.ui.adapter.EventsFeedAdapter_Factory;
import org.zalvelix.smartbc.ui.fragment.ActionsTabFragment;
import org.zalvelix.smartbc.ui.fragment.ActionsTabFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.EventsFeedFragment;
import org.zalvelix.smartbc.ui.fragment.EventsFeedFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.NewIssueFragment;
import org.zalvelix.smartbc.ui.fragment.NewIssueFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.component.ActionsTabModuleComponent;
import org.zalvelix.smartbc.ui.fragment.component.EventsFeedComponent;
import org.zalvelix.smartbc.ui.fragment.component.NewIssueFragmentComponent;
import org.zalvelix.smartbc.ui.fragment.component.UndefinedLocationComponent;
import org.zalvelix.smartbc.ui.fragment.interactor.ActionsTabInteractor;
import org.zalvelix.smartbc.ui.fragment.interactor.ActionsTabInteractor_Factory;
import org.zalvelix.smartbc.ui.fragment.interactor.EventsFeedInteractor;
import org.zalvelix.smartbc.ui.fragment.interactor.NewIssueInteractor;
import org.zalvelix.smartbc.ui.fragment.module.ActionsTabModule;
import org.zalvelix.smartbc.ui.fragment.module.EventsFeedModule;
import org.zalvelix.smartbc.ui.fragment.module.EventsFeedModule_ProvideActivityFactory;
import org.zalvelix.smartbc.ui.fragment.module.NewIssueFragmentModule;
import org.zalvelix.smartbc.ui.fragment.module.NewIssueFragmentModule_ProvideRulesManagerCallbackFactory;
import org.zalvelix.smartbc.ui.fragment.module.UndefinedLocationModule;
import org.zalvelix.smartbc.ui.tutorial.TutorialActivityHelper;
import org.zalvelix.smartbc.ui.tutorial.TutorialActivityHelper_Factory;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.event.DeleteEventUseCase;
import org.zalvelix.smartbc.usecase.event.DeleteEventUseCase_Factory;
import org.zalvelix.smartbc.usecase.event.GetEventListUseCase;
import org.zalvelix.smartbc.usecase.event.GetEventListUseCase_Factory;
import org.zalvelix.smartbc.usecase.event.GetEventUseCase;
import org.zalvelix.smartbc.usecase.event.GetEventUseCase_Factory;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrCheckPrintedReceiptUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrCheckPrintedReceiptUseCase_Factory;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrCheckSendReceiptUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrCheckSendReceiptUseCase_Factory;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrCloseShiftUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrCloseShiftUseCase_Factory;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrPrintOrderSaleReceiptUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrPrintOrderSaleReceiptUseCase_Factory;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrSaveOrderReceiptUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrSaveOrderReceiptUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.CreateIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.CreateIssueUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.GetBcsByGeoUseCase;
import org.zalvelix.smartbc.usecase.location.GetBcsByGeoUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.GetSubLocationsUseCase;
import org.zalvelix.smartbc.util.Permission;
import org.zalvelix.smartbc.util.image.ImageLoader;

/**
 * Root component. Each nested subcomponent reads the app-wide providers through
 * DaggerAppComponent.this, so the subcomponents share them instead of holding copies.
 */
public final class DaggerAppComponent implements AppComponent {
  private PermissionModule permissionModule;

  private Provider<UseCaseExecutor> provideExecutorProvider;

  private Provider<ErrorInterceptor> provideOnInvalidateAccountInterceptorProvider;

  private Provider<ImageLoader> provideDefaultImageLoaderProvider;

  private Provider<Analytics> provideAnalyticsProvider;

  private Provider<SettingsDataSource> provideSettingsDataSourceProvider;

  private Provider<PreferencesDataSource> providePreferencesProvider;

  private Provider<Permission> provideWriteStoragePermissionProvider;

  private Provider<FiscalPrinterDataSource> provideFiscalPrinterDataSourceProvider;

  private Provider<NotificationHelper> provideNotificationHelperProvider;

  /**
   * User-level component. Its data source and account providers feed every screen component nested
   * inside it, so all of those screens see the same user's data.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<IAccount> provideUserProvider;

    private Provider<EventDataSource> provideEventDataSourceProvider;

    private Provider<LocationDataSource> provideLocationDataSourceProvider;

    private Provider<SalesDataSource> provideSalesDataSourceProvider;

    private Provider<IssueDataSource> provideIssueDataSourceProvider;

    private final class NewIssueFragmentComponentImpl implements NewIssueFragmentComponent {
      private final NewIssueFragmentModule newIssueFragmentModule;

      private Provider<RulesManagerCallback> provideRulesManagerCallbackProvider;

      private Provider<Permission> provideCallPhonePermissionProvider;

      private Provider<CreateIssueUseCase> createIssueUseCaseProvider;

      private Provider<FptrCloseShiftUseCase> fptrCloseShiftUseCaseProvider;

      private Provider<FptrSaveOrderReceiptUseCase> fptrSaveOrderReceiptUseCaseProvider;

      private Provider<FptrCheckPrintedReceiptUseCase> fptrCheckPrintedReceiptUseCaseProvider;

      private Provider<FptrCheckSendReceiptUseCase> fptrCheckSendReceiptUseCaseProvider;

      private Provider<FptrPrintOrderSaleReceiptUseCase> fptrPrintOrderSaleReceiptUseCaseProvider;

      /**
       * Throws NullPointerException on a null module before any provider is wired. initialize()
       * runs last because the module field must already be set.
       */
      private NewIssueFragmentComponentImpl(NewIssueFragmentModule newIssueFragmentModuleParam) {
        this.newIssueFragmentModule = Preconditions.checkNotNull(newIssueFragmentModuleParam);
        initialize();
      }

      private NewIssueInteractor getNewIssueInteractor() {
        // The executor is resolved once, but the use case is passed as a Provider. The interactor
        // can therefore get a fresh CreateIssueUseCase on each get(), because the factory is not
        // wrapped in a caching provider.
        return new NewIssueInteractor(provideExecutorProvider.get(), createIssueUseCaseProvider);
      }

      private IssueRulesManager getIssueRulesManager() {
        // A new IssueRulesManager and RulesHelper are built on every injection. The callback and
        // call-phone permission are cached, so repeated injections into the same component share
        // them. Fiscal printer use cases are passed as Providers, so each get() yields a new use
        // case.
        return new IssueRulesManager(provideRulesManagerCallbackProvider.get(), new RulesHelper(), provideCallPhonePermissionProvider
            .get(), provideWriteStoragePermissionProvider.get(), provideExecutorProvider.get(), fptrCloseShiftUseCaseProvider, fptrPrintOrderSaleReceiptUseCaseProvider, fptrCheckSendReceiptUseCaseProvider, fptrSaveOrderReceiptUseCaseProvider, providePreferencesProvider
            .get());
      }

      /**
       * Only wires providers and creates no objects. Instances appear when get() is first called
       * during injection.
       */
      @SuppressWarnings("unchecked")
      private void initialize() {
        this.createIssueUseCaseProvider = CreateIssueUseCase_Factory.create(UserComponentImpl.this.provideIssueDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        // DoubleCheck caches one callback per component and is safe under concurrent first calls.
        // Every IssueRulesManager built by this component therefore shares the same callback.
        this.provideRulesManagerCallbackProvider = DoubleCheck.provider(NewIssueFragmentModule_ProvideRulesManagerCallbackFactory.create(newIssueFragmentModule));
        // Built from the enclosing component's permissionModule field as it stands when this
        // component is initialized. SingleCheck caches the first Permission but does not lock, so
        // parallel first calls may each create one.
        this.provideCallPhonePermissionProvider = SingleCheck.provider(PermissionModule_ProvideCallPhonePermissionFactory.create(permissionModule));
        this.fptrCloseShiftUseCaseProvider = FptrCloseShiftUseCase_Factory.create(provideFiscalPrinterDataSourceProvider, UserComponentImpl.this.provideUserProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.fptrSaveOrderReceiptUseCaseProvider = FptrSaveOrderReceiptUseCase_Factory.create(UserComponentImpl.this.provideSalesDataSourceProvider, DaggerAppComponent.this.providePreferencesProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.fptrCheckPrintedReceiptUseCaseProvider = FptrCheckPrintedReceiptUseCase_Factory.create(DaggerAppComponent.this.providePreferencesProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        // Must be assigned after the save-receipt and check-printed providers above, because those
        // fields are passed in here by value. Moving this line earlier would hand the factory null
        // providers, which fail only when a print use case is first requested.
        this.fptrPrintOrderSaleReceiptUseCaseProvider = FptrPrintOrderSaleReceiptUseCase_Factory.create(provideFiscalPrinterDataSourceProvider, UserComponentImpl.this.provideSalesDataSourceProvider, fptrSaveOrderReceiptUseCaseProvider, fptrCheckPrintedReceiptUseCaseProvider, UserComponentImpl.this.provideUserProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.fptrCheckSendReceiptUseCaseProvider = FptrCheckSendReceiptUseCase_Factory.create(provideFiscalPrinterDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
      }

      @Override
      public void inject(NewIssueFragment fragment) {
        injectNewIssueFragment(fragment);
      }

      /**
       * Each call builds a fresh interactor and rules manager. Injecting the same fragment twice
       * therefore replaces both with new objects.
       */
      private NewIssueFragment injectNewIssueFragment(NewIssueFragment instance) {
        NewIssueFragment_MembersInjector.injectNewIssueInteractor(instance, getNewIssueInteractor());
        NewIssueFragment_MembersInjector.injectIssueRulesManager(instance, getIssueRulesManager());
        NewIssueFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        NewIssueFragment_MembersInjector.injectAccount(instance, UserComponentImpl.this.provideUserProvider
            .get());
        NewIssueFragment_MembersInjector.injectImageLoader(instance, provideDefaultImageLoaderProvider.get());
        NewIssueFragment_MembersInjector.injectSettingsDataSource(instance, provideSettingsDataSourceProvider.get());
        return instance;
      }
    }

    private final class AnnouncementActivityComponentImpl implements AnnouncementActivityComponent {
      private final AnnouncementActivityModule announcementActivityModule;

      private final DateTimeModule dateTimeModule;

      private Provider<Activity> providesActivityProvider;

      private Provider<AnnouncementView> provideViewProvider;

      private Provider<DateFormat> provideAnnouncementFormatProvider;

      private Provider<GetEventUseCase> getEventUseCaseProvider;

      /**
       * The DateTimeModule is created before initialize(), which passes it into the format
       * factories. Each component gets its own module, so formats are never shared with the events
       * feed.
       */
      private AnnouncementActivityComponentImpl(AnnouncementActivityModule announcementActivityModuleParam) {
        this.announcementActivityModule = Preconditions.checkNotNull(announcementActivityModuleParam);
        this.dateTimeModule = new DateTimeModule();
        initialize();
      }

      /**
       * The executor is fetched now, and GetEventUseCase stays a Provider, yielding a new use case
       * per get().
       */
      private AnnouncementActivityInteractor getAnnouncementActivityInteractor() {
        return AnnouncementActivityInteractor_Factory.newAnnouncementActivityInteractor(provideExecutorProvider
            .get(), getEventUseCaseProvider);
      }

      /**
       * Resolves the view and format from their cached providers. A new interactor and presenter
       * are built for every injection.
       */
      private AnnouncementPresenter getAnnouncementPresenter() {
        return AnnouncementPresenter_Factory.newAnnouncementPresenter(provideViewProvider
            .get(), provideAnnouncementFormatProvider.get(), getAnnouncementActivityInteractor(), provideAnalyticsProvider
            .get(), provideNotificationHelperProvider.get());
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // Both are cached once per component, so the presenter and the date format see the same
        // view and activity for its lifetime.
        this.provideViewProvider = DoubleCheck.provider(AnnouncementActivityModule_ProvideViewFactory.create(announcementActivityModule));
        this.providesActivityProvider = DoubleCheck.provider(AnnouncementActivityModule_ProvidesActivityFactory.create(announcementActivityModule));
        // Depends on providesActivityProvider from the line above, so the two assignments must
        // stay in this order. SingleCheck caches the first DateFormat, so each component holds at
        // most one announcement format, tied to its own activity.
        this.provideAnnouncementFormatProvider = SingleCheck.provider(DateTimeModule_ProvideAnnouncementFormatFactory.create(dateTimeModule, providesActivityProvider));
        this.getEventUseCaseProvider = GetEventUseCase_Factory.create(UserComponentImpl.this.provideEventDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
      }

      @Override
      public void inject(AnnouncementActivity activity) {
        injectAnnouncementActivity(activity);
      }

      private AnnouncementActivity injectAnnouncementActivity(AnnouncementActivity instance) {
        AnnouncementActivity_MembersInjector.injectPresenter(instance, getAnnouncementPresenter());
        return instance;
      }
    }

    private final class EventsFeedComponentImpl implements EventsFeedComponent {
      private final EventsFeedModule eventsFeedModule;

      private final DateTimeModule dateTimeModule;

      private Provider<Activity> provideActivityProvider;

      private Provider<DateFormat> provideEventRowAnnouncementFormatProvider;

      private Provider<DateFormat> provideEventRowCreationFormatProvider;

      private Provider<GetEventListUseCase> getEventListUseCaseProvider;

      private Provider<GetEventUseCase> getEventUseCaseProvider;

      private Provider<DeleteEventUseCase> deleteEventUseCaseProvider;

      /**
       * As in the announcement component, the module is created before initialize(). Passing null
       * for the events feed module throws before any wiring happens.
       */
      private EventsFeedComponentImpl(EventsFeedModule eventsFeedModuleParam) {
        this.eventsFeedModule = Preconditions.checkNotNull(eventsFeedModuleParam);
        this.dateTimeModule = new DateTimeModule();
        initialize();
      }

      private EventsFeedInteractor getEventsFeedInteractor() {
        // The three use cases stay as Providers, so each get() returns a new instance. The event
        // list, fetch and delete use cases share only the event data source.
        return new EventsFeedInteractor(provideExecutorProvider.get(), getEventListUseCaseProvider, getEventUseCaseProvider, deleteEventUseCaseProvider);
      }

      private EventsFeedAdapter getEventsFeedAdapter() {
        // A new adapter is built per injection, but both DateFormats come from this component's
        // SingleCheck caches, so every adapter it builds shares them.
        return EventsFeedAdapter_Factory.newEventsFeedAdapter(UserComponentImpl.this.provideUserProvider
            .get(), provideDefaultImageLoaderProvider.get(), provideEventRowAnnouncementFormatProvider.get(), provideEventRowCreationFormatProvider.get());
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.getEventListUseCaseProvider = GetEventListUseCase_Factory.create(UserComponentImpl.this.provideEventDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        // This is a separate factory from the announcement component's GetEventUseCase, so
        // instances are never shared between the two screens.
        this.getEventUseCaseProvider = GetEventUseCase_Factory.create(UserComponentImpl.this.provideEventDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.deleteEventUseCaseProvider = DeleteEventUseCase_Factory.create(UserComponentImpl.this.provideEventDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.provideActivityProvider = DoubleCheck.provider(EventsFeedModule_ProvideActivityFactory.create(eventsFeedModule));
        // Both event-row formats read provideActivityProvider, which is assigned on the previous
        // line. Assigning it later would pass null into both factories.
        this.provideEventRowAnnouncementFormatProvider = SingleCheck.provider(DateTimeModule_ProvideEventRowAnnouncementFormatFactory.create(dateTimeModule, provideActivityProvider));
        this.provideEventRowCreationFormatProvider = SingleCheck.provider(DateTimeModule_ProvideEventRowCreationFormatFactory.create(dateTimeModule, provideActivityProvider));
      }

      @Override
      public void inject(EventsFeedFragment fragment) {
        injectEventsFeedFragment(fragment);
      }

      private EventsFeedFragment injectEventsFeedFragment(EventsFeedFragment instance) {
        EventsFeedFragment_MembersInjector.injectEventsFeedInteractor(instance, getEventsFeedInteractor());
        EventsFeedFragment_MembersInjector.injectAccount(instance, UserComponentImpl.this.provideUserProvider
            .get());
        EventsFeedFragment_MembersInjector.injectAdapter(instance, getEventsFeedAdapter());
        return instance;
      }
    }

    private final class ActionsTabModuleComponentImpl implements ActionsTabModuleComponent {
      private final ActionsTabModule actionsTabModule;

      private Provider<TutorialActivityHelper> tutorialActivityHelperProvider;

      private Provider<GetBcsByGeoUseCase> getBcsByGeoUseCaseProvider;

      /**
       * Rejects a null module with NullPointerException before initialize() runs.
       */
      private ActionsTabModuleComponentImpl(ActionsTabModule actionsTabModuleParam) {
        this.actionsTabModule = Preconditions.checkNotNull(actionsTabModuleParam);
        initialize();
      }

      private ActionsTabInteractor getActionsTabInteractor() {
        // The executor is resolved here, while the geo lookup use case stays a Provider and yields
        // a new instance per get().
        return ActionsTabInteractor_Factory.newActionsTabInteractor(provideExecutorProvider
            .get(), getBcsByGeoUseCaseProvider);
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.getBcsByGeoUseCaseProvider = GetBcsByGeoUseCase_Factory.create(UserComponentImpl.this.provideLocationDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        // DoubleCheck keeps one TutorialActivityHelper per component. Injecting again through the
        // same component reuses the helper rather than creating a new one.
        this.tutorialActivityHelperProvider = DoubleCheck.provider(TutorialActivityHelper_Factory.create(UserComponentImpl.this.provideUserProvider));
      }

      @Override
      public void inject(ActionsTabFragment fragment) {
        injectActionsTabFragment(fragment);
      }

      /**
       * The preferences and analytics values come straight from the app-wide providers, so their
       * sharing depends on how those are scoped. The interactor is always new per injection.
       */
      private ActionsTabFragment injectActionsTabFragment(ActionsTabFragment instance) {
        ActionsTabFragment_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
        ActionsTabFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        ActionsTabFragment_MembersInjector.injectInteractor(instance, getActionsTabInteractor());
        ActionsTabFragment_MembersInjector.injectAccount(instance, UserComponentImpl.this.provideUserProvider
            .get());
        ActionsTabFragment_MembersInjector.injectTutorialHelper(instance, tutorialActivityHelperProvider.get());
        return instance;
      }
    }

    private final class UndefinedLocationComponentImpl implements UndefinedLocationComponent {
      private final UndefinedLocationModule undefinedLocationModule;

      private Provider<GetSubLocationsUseCase> getSubLocationsUseCaseProvider;

      /**
       * Rejects a null module with NullPointerException before initialize() runs.
       */
      private UndefinedLocationComponentImpl(UndefinedLocationModule undefinedLocationModuleParam) {
        this.undefinedLocationModule = Preconditions.checkNotNull(undefinedLocationModuleParam);
        initialize();
      }
    }
  }
}
