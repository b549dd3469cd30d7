/*
 * Declares the user-scoped part of the Dagger object graph as an interface with three kinds of
 * methods. The no-argument getters hand out objects bound in this scope: the IAccount and the two
 * action grid adapters. Each plus method takes one or two module instances and returns a child
 * component whose bindings build on this scope. Each inject method fills the injectable fields of
 * an activity or service that already exists, so those fields stay unset until that call is made.
 */
package org.zalvelix.smartbc.injection.components;

import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.prodom.ui.activity.NewIssueProdomActivity;
import org.zalvelix.prodom.ui.component.MyLocationsActivityComponent;
import org.zalvelix.prodom.ui.component.NoApartmentProdomComponent;
import org.zalvelix.prodom.ui.module.MyLocationsActivityModule;
import org.zalvelix.prodom.ui.module.NoApartmentProdomModule;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule;
import org.zalvelix.smartbc.injection.modules.ExternalPaymentModule;
import org.zalvelix.smartbc.push.FCMRefreshTokenService;
import org.zalvelix.smartbc.service.component.BillsC300JobServiceComponent;
import org.zalvelix.smartbc.service.module.BillsC300JobServiceModule;
import org.zalvelix.smartbc.ui.activity.AbstractSlaSingleChoiceActivity;
import org.zalvelix.smartbc.ui.activity.IssueExecutorChooserActivity;
import org.zalvelix.smartbc.ui.activity.IssueTypeChooserActivity;
import org.zalvelix.smartbc.ui.activity.LocationChooserActivity;
import org.zalvelix.smartbc.ui.activity.PrintIssueActivity;
import org.zalvelix.smartbc.ui.activity.QRAttachingActivity;
import org.zalvelix.smartbc.ui.activity.QrScannerActivity;
import org.zalvelix.smartbc.ui.activity.SocialContactsActivity;
import org.zalvelix.smartbc.ui.activity.YitWelcomeActivity;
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
import org.zalvelix.smartbc.ui.adapter.gridlayout.ActionGridAdapter;
import org.zalvelix.smartbc.ui.adapter.gridlayout.ActionProdomGridAdapter;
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

/** * User scope dependencies. */
public interface UserComponent {
    /**
     * The grid adapters are exposed directly rather than through a child component. Any holder of
     * this component can get them without supplying a module.
     */
    ActionGridAdapter getActionGridAdapter();

    ActionProdomGridAdapter getActionProdomGridAdapter();

    /**
     * Returns the IAccount bound in this scope. Child components created by the plus methods below
     * can depend on it as well, because Dagger child components see their parent's bindings.
     */
    IAccount getAccount();

    /**
     * This is the only factory that takes no module argument. Everything FragmentComponent binds
     * must therefore be available without a module instance supplied by the caller.
     */
    FragmentComponent plusFragmentComponent();

    /**
     * The single-module plus overloads differ only in parameter type, so Java picks the child
     * component from the static type of the module passed. An untyped null argument is ambiguous
     * and does not compile, and a second overload for a module type already listed is a duplicate
     * method.
     */
    MainActivityComponent plus(MainActivityModule module);

    VerificationActivityComponent plus(VerificationActivityModule module);

    LocationSelectionComponent plus(LocationSelectionModule module);

    ActionsTabModuleComponent plus(ActionsTabModule module);

    NavDrawerFragmentComponent plus(NavDrawerModule module);

    /**
     * MyLocationsActivityModule and NoApartmentProdomModule come from the prodom package, so this
     * scope also parents screens outside the smartbc UI packages. NewIssueProdomActivity below is
     * injected the same way.
     */
    MyLocationsActivityComponent plus(MyLocationsActivityModule module);

    HookActivityComponent plus(HookActivityModule module);

    NewIssueFragmentComponent plus(NewIssueFragmentModule module);

    UndefinedLocationComponent plus(UndefinedLocationModule module);

    IssueTypeComponent plus(IssueTypeModule module);

    IssueActivityComponent plus(IssueActivityModule module);

    EventsFeedComponent plus(EventsFeedModule module);

    QrScannerFragmentComponent plus(QrScannerFragmentModule module);

    NotificationSettingsComponent plus(NotificationSettingsModule module);

    SocialSettingsComponent plus(SocialSettingsModule module);

    IssueHistoryComponent plus(IssueHistoryModule module);

    AccountC300Component plus(AccountC300Module module);

    /**
     * This is a two-module factory. The caller must pass an ExternalNetworkModule instance
     * alongside the job service module, and the login and register factories below also require
     * that module type.
     */
    BillsC300JobServiceComponent plus(BillsC300JobServiceModule moduleserviceModule, ExternalNetworkModule module);

    /**
     * BillActivityComponent gets its payment bindings only through the ExternalPaymentModule
     * passed here. No other factory in this interface accepts that module.
     */
    BillActivityComponent plus(BillActivityModule module, ExternalPaymentModule paymentModule);

    AnnouncementActivityComponent plus(AnnouncementActivityModule module);

    NoApartmentProdomComponent plus(NoApartmentProdomModule module);

    BannersPlayerActivityComponent plus(BannersPlayerActivityModule module);

    /**
     * Login and register take the same pair shape, and each call takes its own
     * ExternalNetworkModule argument. Whether the two share one network module instance is decided
     * by the caller.
     */
    LoginC300Component plus(LoginC300Module module, ExternalNetworkModule networkModule);

    RegisterC300Component plus(RegisterC300Module module, ExternalNetworkModule networkModule);

    SplashActivityComponent plus(SplashActivityModule module);

    InventoryHistoryComponent plus(InventoryHistoryModule module);

    InventoryActivityComponent plus(InventoryActivityModule module);

    InventoryEditingComponent plus(InventoryEditingModule module);

    SubmitMeterActivityComponent plus(SubmitMeterActivityModule module);

    OnlineStoreActivityComponent plus(OnlineStoreActivityModule module);

    DeliveryPassportComponent plus(DeliveryPassportModule module);

    RefundOrderComponent plus(RefundOrderModule module);

    EditOrderComponent plus(EditOrderModule module);

    SearchActivityComponent plus(SearchActivityModule module);

    /**
     * These are members-injection methods: each fills the injectable fields of the instance passed
     * in. Until the call runs, those fields hold their defaults.
     */
    void inject(SocialContactsActivity socialContactsActivity);

    void inject(QRAttachingActivity qrAttachingActivity);

    void inject(IssueTypeChooserActivity issueTypeChooserActivity);

    void inject(LocationChooserActivity locationChooserActivity);

    void inject(PrintIssueActivity printIssueActivity);

    void inject(IssueExecutorChooserActivity issueExecutorChooserActivity);

    void inject(NewIssueProdomActivity newIssueProdomActivity);

    void inject(YitWelcomeActivity welcomeActivity);

    /**
     * Members injection here covers a push service as well as activities, so that service reads
     * its dependencies from this user scope.
     */
    void inject(FCMRefreshTokenService fcmRefreshTokenService);

    void inject(QrScannerActivity qrScannerActivity);

    /**
     * Injecting through the abstract supertype fills only fields declared in
     * AbstractSlaSingleChoiceActivity and its supertypes. A subclass that adds its own injected
     * fields needs its own inject method.
     */
    void inject(AbstractSlaSingleChoiceActivity selectRulebookActivity);

    /**
     * FiscalPrintersActivity sits in the fiscalprinter package but is injected from the same user
     * scope as the other activities.
     */
    void inject(FiscalPrintersActivity fiscalPrintersActivity);

}
