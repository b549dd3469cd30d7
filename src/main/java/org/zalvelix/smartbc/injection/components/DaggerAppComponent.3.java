package org.zalvelix.smartbc.injection.components;

import javax.inject.Provider;
import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.prodom.ui.activity.NewIssueProdomActivity;
import org.zalvelix.prodom.ui.activity.NewIssueProdomActivity_MembersInjector;
import org.zalvelix.prodom.ui.component.MyLocationsActivityComponent;
import org.zalvelix.prodom.ui.component.NoApartmentProdomComponent;
import org.zalvelix.prodom.ui.module.MyLocationsActivityModule;
import org.zalvelix.prodom.ui.module.NoApartmentProdomModule;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule;
import org.zalvelix.smartbc.injection.modules.ExternalPaymentModule;
import org.zalvelix.smartbc.push.FCMRefreshTokenService;
import org.zalvelix.smartbc.push.FCMRefreshTokenService_MembersInjector;
import org.zalvelix.smartbc.service.component.BillsC300JobServiceComponent;
import org.zalvelix.smartbc.service.module.BillsC300JobServiceModule;
import org.zalvelix.smartbc.ui.activity.AbstractSlaSingleChoiceActivity;
import org.zalvelix.smartbc.ui.activity.AbstractSlaSingleChoiceActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.IssueExecutorChooserActivity;
import org.zalvelix.smartbc.ui.activity.IssueExecutorChooserActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.IssueTypeChooserActivity;
import org.zalvelix.smartbc.ui.activity.IssueTypeChooserActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.LocationChooserActivity;
import org.zalvelix.smartbc.ui.activity.LocationChooserActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.PrintIssueActivity;
import org.zalvelix.smartbc.ui.activity.PrintIssueActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.QRAttachingActivity;
import org.zalvelix.smartbc.ui.activity.QRAttachingActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.QrScannerActivity;
import org.zalvelix.smartbc.ui.activity.QrScannerActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.SocialContactsActivity;
import org.zalvelix.smartbc.ui.activity.SocialContactsActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.YitWelcomeActivity;
import org.zalvelix.smartbc.ui.activity.YitWelcomeActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.component.AccountC300Component;
import org.zalvelix.smartbc.ui.activity.component.AnnouncementActivityComponent;
import org.zalvelix.smartbc.ui.activity.component.BannersPlayerActivityComponent;
import org.zalvelix.smartbc.ui.activity.component.BillActivityComponent;
import org.zalvelix.smartbc.ui.activity.component.DeliveryPassportComponent;
import org.zalvelix.smartbc.ui.activity.component.EditOrderComponent;
import org.zalvelix.smartbc.ui.activity.component.HookActivityComponent;
import org.zalvelix.smartbc.ui.activity.component.InventoryActivityComponent;
import org.zalvelix.smartbc.ui.activity.component.InventoryEditingComponent;
import org.zalvelix.smartbc.ui.activity.component.InventoryHistoryComponent;
import org.zalvelix.smartbc.ui.activity.component.IssueActivityComponent;
import org.zalvelix.smartbc.ui.activity.component.IssueHistoryComponent;
import org.zalvelix.smartbc.ui.activity.component.MainActivityComponent;
import org.zalvelix.smartbc.ui.activity.component.OnlineStoreActivityComponent;
import org.zalvelix.smartbc.ui.activity.component.RefundOrderComponent;
import org.zalvelix.smartbc.ui.activity.component.SearchActivityComponent;
import org.zalvelix.smartbc.ui.activity.component.SplashActivityComponent;
import org.zalvelix.smartbc.ui.activity.component.SubmitMeterActivityComponent;
import org.zalvelix.smartbc.ui.activity.component.VerificationActivityComponent;
import org.zalvelix.smartbc.ui.activity.fiscalprinter.FiscalPrintersActivity;
import org.zalvelix.smartbc.ui.activity.fiscalprinter.FiscalPrintersActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.fiscalprinter.PrinterDeviceAdapter;
import org.zalvelix.smartbc.ui.activity.module.AccountC300Module;
import org.zalvelix.smartbc.ui.activity.module.AnnouncementActivityModule;
import org.zalvelix.smartbc.ui.activity.module.BannersPlayerActivityModule;
import org.zalvelix.smartbc.ui.activity.module.BillActivityModule;
import org.zalvelix.smartbc.ui.activity.module.DeliveryPassportModule;
import org.zalvelix.smartbc.ui.activity.module.EditOrderModule;
import org.zalvelix.smartbc.ui.activity.module.HookActivityModule;
import org.zalvelix.smartbc.ui.activity.module.InventoryActivityModule;
import org.zalvelix.smartbc.ui.activity.module.InventoryEditingModule;
import org.zalvelix.smartbc.ui.activity.module.InventoryHistoryModule;
import org.zalvelix.smartbc.ui.activity.module.IssueActivityModule;
import org.zalvelix.smartbc.ui.activity.module.IssueHistoryModule;
import org.zalvelix.smartbc.ui.activity.module.MainActivityModule;
import org.zalvelix.smartbc.ui.activity.module.OnlineStoreActivityModule;
import org.zalvelix.smartbc.ui.activity.module.RefundOrderModule;
import org.zalvelix.smartbc.ui.activity.module.SearchActivityModule;
import org.zalvelix.smartbc.ui.activity.module.SplashActivityModule;
import org.zalvelix.smartbc.ui.activity.module.SubmitMeterActivityModule;
import org.zalvelix.smartbc.ui.activity.module.VerificationActivityModule;
import org.zalvelix.smartbc.ui.adapter.IssueTypeAdapter;
import org.zalvelix.smartbc.ui.fragment.c300.inject.LoginC300Component;
import org.zalvelix.smartbc.ui.fragment.c300.inject.LoginC300Module;
import org.zalvelix.smartbc.ui.fragment.c300.inject.RegisterC300Component;
import org.zalvelix.smartbc.ui.fragment.c300.inject.RegisterC300Module;
import org.zalvelix.smartbc.ui.fragment.component.ActionsTabModuleComponent;
import org.zalvelix.smartbc.ui.fragment.component.EventsFeedComponent;
import org.zalvelix.smartbc.ui.fragment.component.FragmentComponent;
import org.zalvelix.smartbc.ui.fragment.component.IssueTypeComponent;
import org.zalvelix.smartbc.ui.fragment.component.LocationSelectionComponent;
import org.zalvelix.smartbc.ui.fragment.component.NavDrawerFragmentComponent;
import org.zalvelix.smartbc.ui.fragment.component.NewIssueFragmentComponent;
import org.zalvelix.smartbc.ui.fragment.component.NotificationSettingsComponent;
import org.zalvelix.smartbc.ui.fragment.component.QrScannerFragmentComponent;
import org.zalvelix.smartbc.ui.fragment.component.SocialSettingsComponent;
import org.zalvelix.smartbc.ui.fragment.component.UndefinedLocationComponent;
import org.zalvelix.smartbc.ui.fragment.module.ActionsTabModule;
import org.zalvelix.smartbc.ui.fragment.module.EventsFeedModule;
import org.zalvelix.smartbc.ui.fragment.module.IssueTypeModule;
import org.zalvelix.smartbc.ui.fragment.module.LocationSelectionModule;
import org.zalvelix.smartbc.ui.fragment.module.NavDrawerModule;
import org.zalvelix.smartbc.ui.fragment.module.NewIssueFragmentModule;
import org.zalvelix.smartbc.ui.fragment.module.NotificationSettingsModule;
import org.zalvelix.smartbc.ui.fragment.module.QrScannerFragmentModule;
import org.zalvelix.smartbc.ui.fragment.module.SocialSettingsModule;
import org.zalvelix.smartbc.ui.fragment.module.UndefinedLocationModule;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrOpenShiftUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrPrintTestDocumentUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrRepeatDocumentUseCase;
import org.zalvelix.smartbc.usecase.inventory.UpdateInventoryAuditUseCase;
import org.zalvelix.smartbc.usecase.issue.GetAllIssueTypeUseCase;
import org.zalvelix.smartbc.usecase.issue.GetIssueSlaUseCase;
import org.zalvelix.smartbc.usecase.issue.PrintIssueUseCase;
import org.zalvelix.smartbc.usecase.user.GetSubordinatesUseCase;
import org.zalvelix.smartbc.usecase.user.SendPushTokenUseCase;
import org.zalvelix.smartbc.util.appmarket.GooglePlayMarketLauncher;

/**
 * App-wide graph. The providers held here back objects shared by every user session. Each
 * UserComponentImpl reads them through DaggerAppComponent.this rather than keeping its own copies,
 * so all sessions built from one DaggerAppComponent use the same provider instances.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<GooglePlayMarketLauncher> googlePlayMarketLauncherProvider;
    private Provider<Analytics> provideAnalyticsProvider;
    /**
     * Every activity and service injected by UserComponentImpl that runs a use case takes its
     * executor from this provider.
     */
    private Provider<UseCaseExecutor> provideExecutorProvider;
    private Provider<NotificationHelper> provideNotificationHelperProvider;
    private Provider<PreferencesDataSource> providePreferencesProvider;

    /**
     * A non-static inner class, so it can only exist tied to an enclosing DaggerAppComponent. The
     * user-level providers below can be reached only through a UserComponentImpl instance, never
     * from the app component itself.
     */
    private final class UserComponentImpl implements UserComponent {
        /**
         * Use-case providers are handed to targets as Provider objects rather than resolved
         * values. The target calls get() whenever it needs a use case, so how many instances it
         * ends up with depends on each provider's binding, not on this class.
         */
        private Provider<FptrOpenShiftUseCase> fptrOpenShiftUseCaseProvider;
        private Provider<FptrPrintTestDocumentUseCase> fptrPrintTestDocumentUseCaseProvider;
        private Provider<FptrRepeatDocumentUseCase> fptrRepeatDocumentUseCaseProvider;
        private Provider<GetAllIssueTypeUseCase> getAllIssueTypeUseCaseProvider;
        private Provider<GetIssueSlaUseCase> getIssueSlaUseCaseProvider;
        private Provider<GetSubordinatesUseCase> getSubordinatesUseCaseProvider;
        private Provider<PrintIssueUseCase> printIssueUseCaseProvider;
        /**
         * Unlike the use-case providers, this one is resolved with get() during injection. An
         * injected object keeps the IAccount returned at that moment and does not see a later
         * value from the provider.
         */
        private Provider<IAccount> provideUserProvider;
        private Provider<SendPushTokenUseCase> sendPushTokenUseCaseProvider;
        private Provider<UpdateInventoryAuditUseCase> updateInventoryAuditUseCaseProvider;

        /**
         * Takes no module argument; the fragment component draws everything it needs from this
         * user graph.
         */
        @Override
        public FragmentComponent plusFragmentComponent() {
            return new FragmentComponentImpl();
        }

        /**
         * Each plus(...) call builds a new subcomponent instance around the given module. Nothing
         * is cached, so two calls give two independent graphs even when passed the same module.
         */
        @Override
        public NavDrawerFragmentComponent plus(NavDrawerModule module) {
            return new NavDrawerFragmentComponentImpl(module);
        }

        @Override
        public VerificationActivityComponent plus(VerificationActivityModule module) {
            return new VerificationActivityComponentImpl(module);
        }

        @Override
        public IssueActivityComponent plus(IssueActivityModule module) {
            return new IssueActivityComponentImpl(module);
        }

        @Override
        public SubmitMeterActivityComponent plus(SubmitMeterActivityModule module) {
            return new SubmitMeterActivityComponentImpl(module);
        }

        /**
         * Needs an ExternalPaymentModule besides its own module, and both are passed unchanged to
         * the subcomponent.
         */
        @Override
        public BillActivityComponent plus(BillActivityModule module, ExternalPaymentModule externalPaymentModule) {
            return new BillActivityComponentImpl(module, externalPaymentModule);
        }

        @Override
        public QrScannerFragmentComponent plus(QrScannerFragmentModule module) {
            return new QrScannerFragmentComponentImpl(module);
        }

        @Override
        public OnlineStoreActivityComponent plus(OnlineStoreActivityModule module) {
            return new OnlineStoreActivityComponentImpl(module);
        }

        @Override
        public LocationSelectionComponent plus(LocationSelectionModule module) {
            return new LocationSelectionComponentImpl(module);
        }

        @Override
        public UndefinedLocationComponent plus(UndefinedLocationModule module) {
            return new UndefinedLocationComponentImpl(module);
        }

        @Override
        public ActionsTabModuleComponent plus(ActionsTabModule module) {
            return new ActionsTabModuleComponentImpl(module);
        }

        @Override
        public EventsFeedComponent plus(EventsFeedModule module) {
            return new EventsFeedComponentImpl(module);
        }

        @Override
        public AnnouncementActivityComponent plus(AnnouncementActivityModule module) {
            return new AnnouncementActivityComponentImpl(module);
        }

        @Override
        public NewIssueFragmentComponent plus(NewIssueFragmentModule module) {
            return new NewIssueFragmentComponentImpl(module);
        }

        @Override
        public InventoryActivityComponent plus(InventoryActivityModule module) {
            return new InventoryActivityComponentImpl(module);
        }

        @Override
        public InventoryEditingComponent plus(InventoryEditingModule module) {
            return new InventoryEditingComponentImpl(module);
        }

        @Override
        public InventoryHistoryComponent plus(InventoryHistoryModule module) {
            return new InventoryHistoryComponentImpl(module);
        }

        @Override
        public IssueTypeComponent plus(IssueTypeModule module) {
            return new IssueTypeComponentImpl(module);
        }

        @Override
        public IssueHistoryComponent plus(IssueHistoryModule module) {
            return new IssueHistoryComponentImpl(module);
        }

        @Override
        public MainActivityComponent plus(MainActivityModule module) {
            return new MainActivityComponentImpl(module);
        }

        @Override
        public SearchActivityComponent plus(SearchActivityModule module) {
            return new SearchActivityComponentImpl(module);
        }

        @Override
        public AccountC300Component plus(AccountC300Module module) {
            return new AccountC300ComponentImpl(module);
        }

        /**
         * The three C300 components each take an ExternalNetworkModule alongside their own module.
         * Each is built separately and uses whichever network module instance its caller supplies.
         */
        @Override
        public RegisterC300Component plus(RegisterC300Module module, ExternalNetworkModule externalNetworkModule) {
            return new RegisterC300ComponentImpl(module, externalNetworkModule);
        }

        @Override
        public LoginC300Component plus(LoginC300Module module, ExternalNetworkModule externalNetworkModule) {
            return new LoginC300ComponentImpl(module, externalNetworkModule);
        }

        /**
         * The job service component is created from the user graph too, so this method needs a
         * UserComponentImpl to build it.
         */
        @Override
        public BillsC300JobServiceComponent plus(BillsC300JobServiceModule module, ExternalNetworkModule externalNetworkModule) {
            return new BillsC300JobServiceComponentImpl(module, externalNetworkModule);
        }

        @Override
        public SplashActivityComponent plus(SplashActivityModule module) {
            return new SplashActivityComponentImpl(module);
        }

        @Override
        public BannersPlayerActivityComponent plus(BannersPlayerActivityModule module) {
            return new BannersPlayerActivityComponentImpl(module);
        }

        @Override
        public HookActivityComponent plus(HookActivityModule module) {
            return new HookActivityComponentImpl(module);
        }

        @Override
        public MyLocationsActivityComponent plus(MyLocationsActivityModule module) {
            return new MyLocationsActivityComponentImpl(module);
        }

        @Override
        public NoApartmentProdomComponent plus(NoApartmentProdomModule module) {
            return new NoApartmentProdomComponentImpl(module);
        }

        @Override
        public EditOrderComponent plus(EditOrderModule module) {
            return new EditOrderComponentImpl(module);
        }

        @Override
        public RefundOrderComponent plus(RefundOrderModule module) {
            return new RefundOrderComponentImpl(module);
        }

        @Override
        public DeliveryPassportComponent plus(DeliveryPassportModule module) {
            return new DeliveryPassportComponentImpl(module);
        }

        @Override
        public NotificationSettingsComponent plus(NotificationSettingsModule module) {
            return new NotificationSettingsComponentImpl(module);
        }

        @Override
        public SocialSettingsComponent plus(SocialSettingsModule module) {
            return new SocialSettingsComponentImpl(module);
        }

        /**
         * Mixes both styles. The account and executor are resolved now, while the subordinates use
         * case is passed as a Provider for the activity to resolve later.
         */
        private IssueExecutorChooserActivity injectIssueExecutorChooserActivity(IssueExecutorChooserActivity issueExecutorChooserActivity) {
            IssueExecutorChooserActivity_MembersInjector.injectAccount(issueExecutorChooserActivity, provideUserProvider.get());
            IssueExecutorChooserActivity_MembersInjector.injectExecutor(issueExecutorChooserActivity, DaggerAppComponent.this.provideExecutorProvider.get());
            IssueExecutorChooserActivity_MembersInjector.injectSubordinatesUseCaseProvider(issueExecutorChooserActivity, getSubordinatesUseCaseProvider);
            // Returning the argument lets a caller inject and keep using the same reference in one
            // expression; every inject method below does the same.
            return issueExecutorChooserActivity;
        }

        /**
         * The interactor is obtained from getSelectLocationInteractor() at injection time, once
         * per activity passed in.
         */
        private LocationChooserActivity injectLocationChooserActivity(LocationChooserActivity locationChooserActivity) {
            LocationChooserActivity_MembersInjector.injectSelectLocationInteractor(locationChooserActivity, getSelectLocationInteractor());
            return locationChooserActivity;
        }

        private QRAttachingActivity injectQRAttachingActivity(QRAttachingActivity qRAttachingActivity) {
            QRAttachingActivity_MembersInjector.injectAccount(qRAttachingActivity, provideUserProvider.get());
            QRAttachingActivity_MembersInjector.injectQrAttachingInteractor(qRAttachingActivity, getQrAttachingInteractor());
            return qRAttachingActivity;
        }

        /**
         * The service follows the same rule as the activities. The executor is resolved once, and
         * the push-token use case stays a Provider so each token refresh can request its own.
         */
        private FCMRefreshTokenService injectFCMRefreshTokenService(FCMRefreshTokenService fCMRefreshTokenService) {
            FCMRefreshTokenService_MembersInjector.injectExecutor(fCMRefreshTokenService, DaggerAppComponent.this.provideExecutorProvider.get());
            FCMRefreshTokenService_MembersInjector.injectSendPushTokenUseCaseProvider(fCMRefreshTokenService, sendPushTokenUseCaseProvider);
            return fCMRefreshTokenService;
        }

        private IssueTypeChooserActivity injectIssueTypeChooserActivity(IssueTypeChooserActivity issueTypeChooserActivity) {
            IssueTypeChooserActivity_MembersInjector.injectExecutor(issueTypeChooserActivity, DaggerAppComponent.this.provideExecutorProvider.get());
            IssueTypeChooserActivity_MembersInjector.injectGetAllIssueTypeUseCaseProvider(issueTypeChooserActivity, getAllIssueTypeUseCaseProvider);
            return issueTypeChooserActivity;
        }

        private PrintIssueActivity injectPrintIssueActivity(PrintIssueActivity printIssueActivity) {
            PrintIssueActivity_MembersInjector.injectPrintIssueUseCaseProvider(printIssueActivity, printIssueUseCaseProvider);
            PrintIssueActivity_MembersInjector.injectUseCaseExecutor(printIssueActivity, DaggerAppComponent.this.provideExecutorProvider.get());
            return printIssueActivity;
        }

        private QrScannerActivity injectQrScannerActivity(QrScannerActivity qrScannerActivity) {
            QrScannerActivity_MembersInjector.injectUseCaseExecutor(qrScannerActivity, DaggerAppComponent.this.provideExecutorProvider.get());
            QrScannerActivity_MembersInjector.injectUpdateInventoryAuditUseCase(qrScannerActivity, updateInventoryAuditUseCaseProvider);
            return qrScannerActivity;
        }

        /**
         * Analytics comes from the app graph, and the interactor and banner adapter come from this
         * component's factory methods. The IssueTypeAdapter is created with new, so each injected
         * activity gets its own adapter that no other object shares.
         */
        private NewIssueProdomActivity injectNewIssueProdomActivity(NewIssueProdomActivity newIssueProdomActivity) {
            NewIssueProdomActivity_MembersInjector.injectAnalytics(newIssueProdomActivity, (Analytics) DaggerAppComponent.this.provideAnalyticsProvider.get());
            NewIssueProdomActivity_MembersInjector.injectIssueTypeInteractor(newIssueProdomActivity, getIssueTypeInteractor());
            NewIssueProdomActivity_MembersInjector.injectBannerAdapter(newIssueProdomActivity, getBannerActionAdapter());
            NewIssueProdomActivity_MembersInjector.injectIssueTypeAdapter(newIssueProdomActivity, new IssueTypeAdapter());
            return newIssueProdomActivity;
        }

        /**
         * The PrinterDeviceAdapter is a fresh instance for each injection. The three
         * fiscal-printer use cases stay Providers, while the executor and preferences are resolved
         * now.
         */
        private FiscalPrintersActivity injectFiscalPrintersActivity(FiscalPrintersActivity fiscalPrintersActivity) {
            FiscalPrintersActivity_MembersInjector.injectDevicesAdapter(fiscalPrintersActivity, new PrinterDeviceAdapter());
            FiscalPrintersActivity_MembersInjector.injectUseCaseExecutor(fiscalPrintersActivity, DaggerAppComponent.this.provideExecutorProvider.get());
            FiscalPrintersActivity_MembersInjector.injectOpenShiftUseCaseProvider(fiscalPrintersActivity, fptrOpenShiftUseCaseProvider);
            FiscalPrintersActivity_MembersInjector.injectPrintTestDocumentUseCaseProvider(fiscalPrintersActivity, fptrPrintTestDocumentUseCaseProvider);
            FiscalPrintersActivity_MembersInjector.injectRepeatDocumentUseCaseProvider(fiscalPrintersActivity, fptrRepeatDocumentUseCaseProvider);
            // Preferences come from the app graph, so every user session reads them from the same
            // provider.
            FiscalPrintersActivity_MembersInjector.injectPreferencesDataSource(fiscalPrintersActivity, DaggerAppComponent.this.providePreferencesProvider.get());
            return fiscalPrintersActivity;
        }

        private SocialContactsActivity injectSocialContactsActivity(SocialContactsActivity socialContactsActivity) {
            // YitWelcomeActivity below uses the same launcher provider, resolved separately for
            // each injection.
            SocialContactsActivity_MembersInjector.injectLauncher(socialContactsActivity, DaggerAppComponent.this.googlePlayMarketLauncherProvider.get());
            return socialContactsActivity;
        }

        /**
         * Declared on the abstract class, so any subclass instance passed here receives exactly
         * these two members. Members declared only on a subclass are not set by this method.
         */
        private AbstractSlaSingleChoiceActivity injectAbstractSlaSingleChoiceActivity(AbstractSlaSingleChoiceActivity abstractSlaSingleChoiceActivity) {
            AbstractSlaSingleChoiceActivity_MembersInjector.injectUseCaseExecutor(abstractSlaSingleChoiceActivity, DaggerAppComponent.this.provideExecutorProvider.get());
            AbstractSlaSingleChoiceActivity_MembersInjector.injectGetIssueSlaUseCaseProvider(abstractSlaSingleChoiceActivity, getIssueSlaUseCaseProvider);
            return abstractSlaSingleChoiceActivity;
        }

        /**
         * Both members come from the app graph; nothing user-specific is injected into this
         * activity, even though the method lives on the user component.
         */
        private YitWelcomeActivity injectYitWelcomeActivity(YitWelcomeActivity yitWelcomeActivity) {
            YitWelcomeActivity_MembersInjector.injectAppMarketLauncher(yitWelcomeActivity, DaggerAppComponent.this.googlePlayMarketLauncherProvider.get());
            YitWelcomeActivity_MembersInjector.injectNotificationHelper(yitWelcomeActivity, DaggerAppComponent.this.provideNotificationHelperProvider.get());
            return yitWelcomeActivity;
        }
    }
}
