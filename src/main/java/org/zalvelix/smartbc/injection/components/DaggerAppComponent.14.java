package org.zalvelix.smartbc.injection.components;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import java.text.DateFormat;

import javax.inject.Provider;
import org.zalvelix.common.data.EventDataSource;
import org.zalvelix.common.data.FiscalPrinterDataSource;
import org.zalvelix.common.data.InventoryDataSource;
import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.data.SalesDataSource;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.smartbc.data.source.local.BarcodeScannerSender;
import org.zalvelix.smartbc.injection.modules.DateTimeModule;
import org.zalvelix.smartbc.injection.modules.DateTimeModule_ProvideFieldDateFormatFactory;
import org.zalvelix.smartbc.injection.modules.PermissionModule;
import org.zalvelix.smartbc.injection.modules.PermissionModule_ProvideCallPhonePermissionFactory;
import org.zalvelix.smartbc.manager.issue.IssueRulesManager;
import org.zalvelix.smartbc.manager.issue.RulesHelper;
import org.zalvelix.smartbc.manager.issue.RulesManagerCallback;
import org.zalvelix.smartbc.ui.activity.IssueActivity;
import org.zalvelix.smartbc.ui.activity.IssueActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.component.IssueActivityComponent;
import org.zalvelix.smartbc.ui.activity.component.VerificationActivityComponent;
import org.zalvelix.smartbc.ui.activity.interactor.IssueActivityInteractor;
import org.zalvelix.smartbc.ui.activity.module.IssueActivityModule;
import org.zalvelix.smartbc.ui.activity.module.IssueActivityModule_ProvideActivityFactory;
import org.zalvelix.smartbc.ui.activity.module.IssueActivityModule_ProvideRulesManagerCallbackFactory;
import org.zalvelix.smartbc.ui.activity.module.VerificationActivityModule;
import org.zalvelix.smartbc.ui.activity.view.VerificationView;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.c300.RemoveC300SettingsUseCase;
import org.zalvelix.smartbc.usecase.event.SeenEventUseCase;
import org.zalvelix.smartbc.usecase.event.SeenEventUseCase_Factory;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrCheckPrintedReceiptUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrCheckPrintedReceiptUseCase_Factory;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrCheckSendReceiptUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrCheckSendReceiptUseCase_Factory;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrCloseShiftUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrCloseShiftUseCase_Factory;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrPrintOrderRefundReceiptUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrPrintOrderRefundReceiptUseCase_Factory;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrPrintOrderSaleReceiptUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrPrintOrderSaleReceiptUseCase_Factory;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrSaveOrderReceiptUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrSaveOrderReceiptUseCase_Factory;
import org.zalvelix.smartbc.usecase.inventory.GetInventoryAuditUseCase;
import org.zalvelix.smartbc.usecase.inventory.GetInventoryAuditUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.AcquireIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.AcquireIssueUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.ApplyChecklistUseCase;
import org.zalvelix.smartbc.usecase.issue.ApplyChecklistUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.CloseIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.CloseIssueUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.CreateAccidentEffectUseCase;
import org.zalvelix.smartbc.usecase.issue.CreateAccidentEffectUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.EscalateIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.EscalateIssueUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.GetIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.GetIssueUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.IssueAttributeValueFetcher;
import org.zalvelix.smartbc.usecase.issue.ProceedIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.ProceedIssueUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.PutChecklistUseCase;
import org.zalvelix.smartbc.usecase.issue.PutChecklistUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.ReleaseIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.ReleaseIssueUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.UpdateIssueRatingUseCase;
import org.zalvelix.smartbc.usecase.issue.UpdateIssueRatingUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.UpdateIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.UpdateIssueUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.UpdateSlaUseCase;
import org.zalvelix.smartbc.usecase.issue.UpdateSlaUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.DeleteVerifiedLocationUseCase;
import org.zalvelix.smartbc.usecase.location.GetVerifiedLocationsUseCase;
import org.zalvelix.smartbc.usecase.location.VerifyLocationUseCase;
import org.zalvelix.smartbc.usecase.sales.ProcessOrderBarcodeUseCase;
import org.zalvelix.smartbc.usecase.sales.ProcessOrderBarcodeUseCase_Factory;
import org.zalvelix.smartbc.util.Permission;
import org.zalvelix.smartbc.util.appmarket.AppMarketLauncherDialog;
import org.zalvelix.smartbc.util.appmarket.RateAppMarketLauncherDialog;

/**
 * Builds the object graph for the application. Fields on this class live as long as the component
 * and are shared by every nested user and activity component created from it.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Nested components copy these provider references when they initialize, so each must be
   * assigned before any nested component is built. A null here would be captured as-is and fail
   * only on first get().
   */
  private Provider<PreferencesDataSource> providePreferencesProvider;

  private Provider<BarcodeScannerSender> provideBarcodeScannerSenderProvider;

  private Provider<NotificationHelper> provideNotificationHelperProvider;

  /**
   * Kept as an instance so nested components can build permission providers from the same module
   * object.
   */
  private PermissionModule permissionModule;

  private Provider<ErrorInterceptor> provideOnInvalidateAccountInterceptorProvider;

  private Provider<UseCaseExecutor> provideExecutorProvider;

  private Provider<Analytics> provideAnalyticsProvider;

  private Provider<FiscalPrinterDataSource> provideFiscalPrinterDataSourceProvider;

  private Provider<Permission> provideWriteStoragePermissionProvider;

  private Provider<RateAppMarketLauncherDialog> rateAppMarketLauncherDialogProvider;

  /**
   * One graph per signed-in user. Its providers (account, issue, sales, inventory and event
   * sources) are read by the activity components nested inside it, so those components cannot
   * outlive it.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<IAccount> provideUserProvider;

    private Provider<InventoryDataSource> provideInventoryDataSourceProvider;

    private Provider<IssueDataSource> provideIssueDataSourceProvider;

    private Provider<IssueAttributeValueFetcher> issueAttributeValueFetcherProvider;

    private Provider<SalesDataSource> provideSalesDataSourceProvider;

    private Provider<EventDataSource> provideEventDataSourceProvider;

    /**
     * Activity-level graph for verification, built on top of the enclosing user graph.
     */
    private final class VerificationActivityComponentImpl implements VerificationActivityComponent {
      private final VerificationActivityModule verificationActivityModule;

      private Provider<GetVerifiedLocationsUseCase> getVerifiedLocationsUseCaseProvider;

      private Provider<VerifyLocationUseCase> verifyLocationUseCaseProvider;

      private Provider<DeleteVerifiedLocationUseCase> deleteVerifiedLocationUseCaseProvider;

      private Provider<RemoveC300SettingsUseCase> removeC300SettingsUseCaseProvider;

      private Provider<VerificationView> provideViewProvider;

      private VerificationActivityComponentImpl(VerificationActivityModule module) {
        // A null module fails here at construction rather than later inside a provider's get().
        this.verificationActivityModule = Preconditions.checkNotNull(module);
        initialize();
      }
    }

    /**
     * Activity-level graph for the issue screen. Each instance owns its own activity, rules
     * callback and date format, so a new one is needed for every activity instance.
     */
    private final class IssueActivityComponentImpl implements IssueActivityComponent {
      private final IssueActivityModule issueActivityModule;

      private Provider<SeenEventUseCase> seenEventUseCaseProvider;

      private Provider<GetIssueUseCase> getIssueUseCaseProvider;

      private Provider<UpdateIssueRatingUseCase> updateIssueRatingUseCaseProvider;

      private Provider<AcquireIssueUseCase> acquireIssueUseCaseProvider;

      private Provider<ReleaseIssueUseCase> releaseIssueUseCaseProvider;

      private Provider<UpdateIssueUseCase> updateIssueUseCaseProvider;

      private Provider<ApplyChecklistUseCase> applyChecklistUseCaseProvider;

      private Provider<CloseIssueUseCase> closeIssueUseCaseProvider;

      private Provider<EscalateIssueUseCase> escalateIssueUseCaseProvider;

      private Provider<ProceedIssueUseCase> proceedIssueUseCaseProvider;

      private Provider<CreateAccidentEffectUseCase> createAccidentEffectUseCaseProvider;

      private Provider<UpdateSlaUseCase> updateSlaUseCaseProvider;

      private Provider<PutChecklistUseCase> putChecklistUseCaseProvider;

      private Provider<ProcessOrderBarcodeUseCase> processOrderBarcodeUseCaseProvider;

      private Provider<FptrPrintOrderRefundReceiptUseCase> fptrPrintOrderRefundReceiptUseCaseProvider;

      private Provider<FptrCheckPrintedReceiptUseCase> fptrCheckPrintedReceiptUseCaseProvider;

      private Provider<GetInventoryAuditUseCase> getInventoryAuditUseCaseProvider;

      private Provider<RulesManagerCallback> provideRulesManagerCallbackProvider;

      private Provider<Permission> provideCallPhonePermissionProvider;

      private Provider<FptrCloseShiftUseCase> fptrCloseShiftUseCaseProvider;

      private Provider<FptrPrintOrderSaleReceiptUseCase> fptrPrintOrderSaleReceiptUseCaseProvider;

      private Provider<FptrCheckSendReceiptUseCase> fptrCheckSendReceiptUseCaseProvider;

      private Provider<FptrSaveOrderReceiptUseCase> fptrSaveOrderReceiptUseCaseProvider;

      private Provider<Activity> provideActivityProvider;

      /**
       * Created here rather than passed in, so each issue component gets its own module instance.
       */
      private final DateTimeModule dateTimeModule;

      private Provider<DateFormat> provideFieldDateFormatProvider;

      private IssueActivityComponentImpl(IssueActivityModule module) {
        // A null module fails here at construction rather than later inside a provider's get().
        this.issueActivityModule = Preconditions.checkNotNull(module);
        this.dateTimeModule = new DateTimeModule();
        initialize();
      }

      /**
       * Builds a new interactor on every call. The executor is resolved once now, but the use
       * cases are passed as providers, so each get() inside the interactor creates a fresh use
       * case.
       */
      private IssueActivityInteractor getIssueActivityInteractor() {
        return new IssueActivityInteractor(
            DaggerAppComponent.this.provideExecutorProvider.get(), seenEventUseCaseProvider, getIssueUseCaseProvider, updateIssueRatingUseCaseProvider, acquireIssueUseCaseProvider, releaseIssueUseCaseProvider, updateIssueUseCaseProvider, applyChecklistUseCaseProvider, closeIssueUseCaseProvider, escalateIssueUseCaseProvider, proceedIssueUseCaseProvider, createAccidentEffectUseCaseProvider, updateSlaUseCaseProvider, putChecklistUseCaseProvider, processOrderBarcodeUseCaseProvider, fptrPrintOrderRefundReceiptUseCaseProvider, getInventoryAuditUseCaseProvider);
      }

      /**
       * Builds a new rules manager on every call with a new RulesHelper. The callback and
       * call-phone permission come from memoized providers, so repeated calls share them. The
       * fiscal-printer use cases are passed as providers and are created per get().
       */
      private IssueRulesManager getIssueRulesManager() {
        return new IssueRulesManager(
            provideRulesManagerCallbackProvider.get(), new RulesHelper(), provideCallPhonePermissionProvider.get(), DaggerAppComponent.this.provideWriteStoragePermissionProvider.get(), DaggerAppComponent.this.provideExecutorProvider.get(), fptrCloseShiftUseCaseProvider, fptrPrintOrderSaleReceiptUseCaseProvider, fptrCheckSendReceiptUseCaseProvider, fptrSaveOrderReceiptUseCaseProvider, providePreferencesProvider.get());
      }

      /**
       * Assignment order matters. Each create() stores the provider references it is given at that
       * moment. A use case that depends on another must be wired after that other provider field
       * is assigned.
       */
      @SuppressWarnings("unchecked")
      private void initialize() {

        // Each use case factory here is unscoped, so every get() returns a new instance. All of
        // them share the same account-invalidation interceptor from the application graph.
        this.seenEventUseCaseProvider =
            SeenEventUseCase_Factory.create(
                UserComponentImpl.this.provideEventDataSourceProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);

        this.getIssueUseCaseProvider =
            GetIssueUseCase_Factory.create(
                UserComponentImpl.this.provideIssueDataSourceProvider,
                UserComponentImpl.this.issueAttributeValueFetcherProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);

        this.updateIssueRatingUseCaseProvider =
            UpdateIssueRatingUseCase_Factory.create(
                UserComponentImpl.this.provideIssueDataSourceProvider,
                UserComponentImpl.this.issueAttributeValueFetcherProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);

        this.acquireIssueUseCaseProvider =
            AcquireIssueUseCase_Factory.create(
                UserComponentImpl.this.provideIssueDataSourceProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);

        this.releaseIssueUseCaseProvider =
            ReleaseIssueUseCase_Factory.create(
                UserComponentImpl.this.provideIssueDataSourceProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);

        this.updateIssueUseCaseProvider =
            UpdateIssueUseCase_Factory.create(
                UserComponentImpl.this.provideIssueDataSourceProvider,
                UserComponentImpl.this.issueAttributeValueFetcherProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);

        this.applyChecklistUseCaseProvider =
            ApplyChecklistUseCase_Factory.create(
                UserComponentImpl.this.provideIssueDataSourceProvider,
                UserComponentImpl.this.issueAttributeValueFetcherProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);

        this.closeIssueUseCaseProvider =
            CloseIssueUseCase_Factory.create(
                UserComponentImpl.this.provideIssueDataSourceProvider,
                UserComponentImpl.this.issueAttributeValueFetcherProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);

        this.escalateIssueUseCaseProvider =
            EscalateIssueUseCase_Factory.create(
                UserComponentImpl.this.provideIssueDataSourceProvider,
                UserComponentImpl.this.issueAttributeValueFetcherProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);

        this.proceedIssueUseCaseProvider =
            ProceedIssueUseCase_Factory.create(
                UserComponentImpl.this.provideIssueDataSourceProvider,
                UserComponentImpl.this.issueAttributeValueFetcherProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);

        this.createAccidentEffectUseCaseProvider =
            CreateAccidentEffectUseCase_Factory.create(
                UserComponentImpl.this.provideIssueDataSourceProvider,
                UserComponentImpl.this.issueAttributeValueFetcherProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);

        this.updateSlaUseCaseProvider =
            UpdateSlaUseCase_Factory.create(
                UserComponentImpl.this.provideIssueDataSourceProvider,
                UserComponentImpl.this.issueAttributeValueFetcherProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);

        this.putChecklistUseCaseProvider =
            PutChecklistUseCase_Factory.create(
                UserComponentImpl.this.provideIssueDataSourceProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);

        // Must come after acquireIssueUseCaseProvider is assigned. Otherwise a null provider is
        // captured and barcode processing fails on first use.
        this.processOrderBarcodeUseCaseProvider =
            ProcessOrderBarcodeUseCase_Factory.create(
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider,
                acquireIssueUseCaseProvider);

        // Assigned ahead of the refund and sale receipt providers, which capture this field.
        // Moving it below them would pass null into both.
        this.fptrSaveOrderReceiptUseCaseProvider =
                FptrSaveOrderReceiptUseCase_Factory.create(UserComponentImpl.this.provideSalesDataSourceProvider, providePreferencesProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);

        // Same ordering constraint as the save-receipt provider: both receipt-printing factories
        // read this field when they are created.
        this.fptrCheckPrintedReceiptUseCaseProvider =
                FptrCheckPrintedReceiptUseCase_Factory.create(providePreferencesProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);

        // Depends on the save and check-printed providers above. Both must already be non-null at
        // this point.
        this.fptrPrintOrderRefundReceiptUseCaseProvider =
            FptrPrintOrderRefundReceiptUseCase_Factory.create(
                    DaggerAppComponent.this.provideFiscalPrinterDataSourceProvider,
                    UserComponentImpl.this.provideSalesDataSourceProvider,
                    fptrSaveOrderReceiptUseCaseProvider,
                    fptrCheckPrintedReceiptUseCaseProvider,
                    UserComponentImpl.this.provideUserProvider,
                    DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);

        this.getInventoryAuditUseCaseProvider =
            GetInventoryAuditUseCase_Factory.create(
                UserComponentImpl.this.provideInventoryDataSourceProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);

        // DoubleCheck memoizes with locking, so every get() on this component returns one callback
        // instance, even across threads.
        this.provideRulesManagerCallbackProvider = DoubleCheck.provider(IssueActivityModule_ProvideRulesManagerCallbackFactory.create(issueActivityModule));

        // SingleCheck memoizes without locking. Under concurrent first access the factory may run
        // more than once, but later calls return a single cached instance. The cache belongs to
        // this activity component, not to the application.
        this.provideCallPhonePermissionProvider = SingleCheck.provider(PermissionModule_ProvideCallPhonePermissionFactory.create(DaggerAppComponent.this.permissionModule));

        this.fptrCloseShiftUseCaseProvider =
            FptrCloseShiftUseCase_Factory.create(DaggerAppComponent.this.provideFiscalPrinterDataSourceProvider, UserComponentImpl.this.provideUserProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);

        // Reuses the same save and check-printed providers as the refund path, so both print flows
        // save and check receipts the same way.
        this.fptrPrintOrderSaleReceiptUseCaseProvider =
                FptrPrintOrderSaleReceiptUseCase_Factory.create(DaggerAppComponent.this.provideFiscalPrinterDataSourceProvider, UserComponentImpl.this.provideSalesDataSourceProvider, fptrSaveOrderReceiptUseCaseProvider, fptrCheckPrintedReceiptUseCaseProvider, UserComponentImpl.this.provideUserProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);

        this.fptrCheckSendReceiptUseCaseProvider =
            FptrCheckSendReceiptUseCase_Factory.create(DaggerAppComponent.this.provideFiscalPrinterDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);

        // Must be assigned before the date-format provider below, which captures it.
        this.provideActivityProvider = DoubleCheck.provider(IssueActivityModule_ProvideActivityFactory.create(issueActivityModule));

        // The date format depends on the activity, so it is cached per activity component and
        // rebuilt for each new component.
        this.provideFieldDateFormatProvider = SingleCheck.provider(DateTimeModule_ProvideFieldDateFormatFactory.create(dateTimeModule, provideActivityProvider));
      }

      /**
       * The injected activity is returned by the helper but not needed by the caller.
       */
      @Override
      public void inject(IssueActivity issueActivity) {
        injectIssueActivity(issueActivity);
      }

      /**
       * Every dependency is resolved eagerly in this order. If one get() throws, the fields set
       * before it stay set and the later ones stay unset.
       */
      private IssueActivity injectIssueActivity(IssueActivity instance) {
        // Taken from the application graph, so all activities share whatever scope that provider
        // has.
        IssueActivity_MembersInjector.injectNotificationHelper(instance, DaggerAppComponent.this.provideNotificationHelperProvider.get());
        // A new interactor is built on each injection. Injecting the same activity twice replaces
        // the previous one.
        IssueActivity_MembersInjector.injectIssueInteractor(instance, getIssueActivityInteractor());
        IssueActivity_MembersInjector.injectBarcodeSender(instance, DaggerAppComponent.this.provideBarcodeScannerSenderProvider.get());
        // The account comes from the enclosing user graph, tying this activity to the signed-in
        // user that component represents.
        IssueActivity_MembersInjector.injectAccount(instance, provideUserProvider.get());
        IssueActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        // The cast matches the declared type of the injected member.
        IssueActivity_MembersInjector.injectRateAppDialog(instance, (AppMarketLauncherDialog) rateAppMarketLauncherDialogProvider.get());
        // A new rules manager per injection. Its callback and call-phone permission are still
        // shared through this component's memoized providers.
        IssueActivity_MembersInjector.injectIssueRulesManager(instance, getIssueRulesManager());
        // Returns the cached format after the first call on this component.
        IssueActivity_MembersInjector.injectFieldDateFormat(instance, provideFieldDateFormatProvider.get());
        return instance;
      }
    }
  }
}
