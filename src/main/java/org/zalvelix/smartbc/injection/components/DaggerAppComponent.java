/*
 * Builds and wires the app's object graph with Dagger, from app-wide singletons down to
 * screen-level presenters. Builder.build checks and fills in the modules, then the root
 * constructor runs initialize, which stores one Provider per binding in an order where each
 * provider exists before anything that depends on it. plus(UserModule) opens a user-level
 * component that adds the network client, Retrofit API and data sources. That component's plus
 * methods open per-screen components, which build interactors, presenters and adapters and hand
 * them to activities, fragments and services through their inject methods. Nested components read
 * their parents' providers through qualified this references.
 */
package org.zalvelix.smartbc.injection.components;
import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.bumptech.glide.request.RequestOptions;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.zalvelix.common.c300.UserC300;
import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.BillsPreferencesDataSource;
import org.zalvelix.common.data.C300DataSource;
import org.zalvelix.common.data.EventDataSource;
import org.zalvelix.common.data.ExternalLogger;
import org.zalvelix.common.data.FiscalPrinterDataSource;
import org.zalvelix.common.data.InventoryDataSource;
import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.data.LocationDataSource;
import org.zalvelix.common.data.MetersDataSource;
import org.zalvelix.common.data.PaymentDataSource;
import org.zalvelix.common.data.PhotoDataSource;
import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.data.QrDataSource;
import org.zalvelix.common.data.SalesDataSource;
import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.data.UserC300Storage;
import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.CrashlyticsLogger;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.FirebaseInstance;
import org.zalvelix.common.interfaces.GooglePayment;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.interfaces.JobServiceManager;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.common.interfaces.OnLogoutListener;
import org.zalvelix.common.interfaces.android.FileSystem;
import org.zalvelix.common.interfaces.qr.QrRecognizedCallback;
import org.zalvelix.prodom.ui.activity.MyLocationsActivity;
import org.zalvelix.prodom.ui.activity.MyLocationsActivity_MembersInjector;
import org.zalvelix.prodom.ui.activity.NewIssueProdomActivity;
import org.zalvelix.prodom.ui.activity.NewIssueProdomActivity_MembersInjector;
import org.zalvelix.prodom.ui.adapter.MyLocationAdapter;
import org.zalvelix.prodom.ui.adapter.SearchAddressAdapter;
import org.zalvelix.prodom.ui.adapter.SearchAddressAdapter_Factory;
import org.zalvelix.prodom.ui.component.MyLocationsActivityComponent;
import org.zalvelix.prodom.ui.component.MyLocationsFragmentComponent;
import org.zalvelix.prodom.ui.component.NoApartmentProdomComponent;
import org.zalvelix.prodom.ui.component.SearchLocationProdomComponent;
import org.zalvelix.prodom.ui.component.SmsCodeProdomComponent;
import org.zalvelix.prodom.ui.component.VerificationProdomComponent;
import org.zalvelix.prodom.ui.fragment.MyLocationsFragment;
import org.zalvelix.prodom.ui.fragment.MyLocationsFragment_MembersInjector;
import org.zalvelix.prodom.ui.fragment.SearchLocationProdomFragment;
import org.zalvelix.prodom.ui.fragment.SearchLocationProdomFragment_MembersInjector;
import org.zalvelix.prodom.ui.fragment.SmsCodeProdomFragment;
import org.zalvelix.prodom.ui.fragment.SmsCodeProdomFragment_MembersInjector;
import org.zalvelix.prodom.ui.fragment.VerificationProdomFragment;
import org.zalvelix.prodom.ui.fragment.VerificationProdomFragment_MembersInjector;
import org.zalvelix.prodom.ui.fragment.WelcomeProdomFragment;
import org.zalvelix.prodom.ui.fragment.WelcomeProdomFragment_MembersInjector;
import org.zalvelix.prodom.ui.module.MyLocationsActivityModule;
import org.zalvelix.prodom.ui.module.MyLocationsFragmentModule;
import org.zalvelix.prodom.ui.module.MyLocationsFragmentModule_ProvideViewFactory;
import org.zalvelix.prodom.ui.module.NoApartmentProdomModule;
import org.zalvelix.prodom.ui.module.NoApartmentProdomModule_ProvideViewFactory;
import org.zalvelix.prodom.ui.module.SearchLocationProdomModule;
import org.zalvelix.prodom.ui.module.SearchLocationProdomModule_ProvideFragmentFactory;
import org.zalvelix.prodom.ui.module.SearchLocationProdomModule_ProvideHandlerFactory;
import org.zalvelix.prodom.ui.module.SearchLocationProdomModule_ProvideViewFactory;
import org.zalvelix.prodom.ui.module.SmsCodeProdomModule;
import org.zalvelix.prodom.ui.module.SmsCodeProdomModule_ProvideViewFactory;
import org.zalvelix.prodom.ui.module.VerificationProdomModule;
import org.zalvelix.prodom.ui.module.VerificationProdomModule_ProvideViewFactory;
import org.zalvelix.prodom.ui.presenter.MyLocationsFragmentPresenter;
import org.zalvelix.prodom.ui.presenter.NoApartmentProdomPresenter;
import org.zalvelix.prodom.ui.presenter.SearchLocationProdomPresenter;
import org.zalvelix.prodom.ui.presenter.SmsCodeProdomPresenter;
import org.zalvelix.prodom.ui.presenter.VerificationProdomPresenter;
import org.zalvelix.prodom.ui.view.MyLocationsFragmentView;
import org.zalvelix.prodom.ui.view.NoApartmentProdomView;
import org.zalvelix.prodom.ui.view.SearchLocationProdomView;
import org.zalvelix.prodom.ui.view.SmsCodeProdomView;
import org.zalvelix.prodom.ui.view.VerificationProdomView;
import org.zalvelix.prodom.ui.vm.SearchLocationViewModel;
import org.zalvelix.prodom.ui.vm.SearchLocationViewModel_Factory;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.App_MembersInjector;
import org.zalvelix.smartbc.data.source.DataSourceModule;
import org.zalvelix.smartbc.data.source.DataSourceModule_ProvideBillDataSourceFactory;
import org.zalvelix.smartbc.data.source.DataSourceModule_ProvideEventDataSourceFactory;
import org.zalvelix.smartbc.data.source.DataSourceModule_ProvideInventoryDataSourceFactory;
import org.zalvelix.smartbc.data.source.DataSourceModule_ProvideIssueDataSourceFactory;
import org.zalvelix.smartbc.data.source.DataSourceModule_ProvideLocationDataSourceFactory;
import org.zalvelix.smartbc.data.source.DataSourceModule_ProvideMetersDataSourceFactory;
import org.zalvelix.smartbc.data.source.DataSourceModule_ProvidePhotoDataSourceFactory;
import org.zalvelix.smartbc.data.source.DataSourceModule_ProvideQrDataSourceFactory;
import org.zalvelix.smartbc.data.source.DataSourceModule_ProvideSalesDataSourceFactory;
import org.zalvelix.smartbc.data.source.DataSourceModule_ProvideUserSourceFactory;
import org.zalvelix.smartbc.data.source.local.AccountChangedListener;
import org.zalvelix.smartbc.data.source.local.BarcodeScannerSender;
import org.zalvelix.smartbc.data.source.local.UserLocationsChangedListener;
import org.zalvelix.smartbc.field.FieldBinderFactory;
import org.zalvelix.smartbc.field.FieldBinderFactory_Factory;
import org.zalvelix.smartbc.field.FieldFactory;
import org.zalvelix.smartbc.injection.DaggerViewModelFactory;
import org.zalvelix.smartbc.injection.modules.AppModule;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideAccountCallbackFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideAccountStorageFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideAppContextFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideBarcodeScannerSenderFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideBillsPreferencesFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideC300UserStorageFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideFileSystemFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideFirebaseInstanceFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideFiscalPrinterDataSourceFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideJobServiceManagerFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideNotificationComposerFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideNotificationHelperFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideNotificationIntentCreatorFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideOnInvalidateAccountInterceptorFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideOnInvalidateAccountListenerFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvidePreferencesFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideSettingsDataSourceFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideSocialManagerFactory;
import org.zalvelix.smartbc.injection.modules.AppModule_ProvideUserLocationsCallbackFactory;
import org.zalvelix.smartbc.injection.modules.DateTimeModule;
import org.zalvelix.smartbc.injection.modules.DateTimeModule_ProvideAnnouncementFormatFactory;
import org.zalvelix.smartbc.injection.modules.DateTimeModule_ProvideEventRowAnnouncementFormatFactory;
import org.zalvelix.smartbc.injection.modules.DateTimeModule_ProvideEventRowCreationFormatFactory;
import org.zalvelix.smartbc.injection.modules.DateTimeModule_ProvideFieldDateFormatFactory;
import org.zalvelix.smartbc.injection.modules.DateTimeModule_ProvideInventoryFormatFactory;
import org.zalvelix.smartbc.injection.modules.DateTimeModule_ProvideInventoryHistoryFormatFactory;
import org.zalvelix.smartbc.injection.modules.DateTimeModule_ProvideIssueHistoryFormatFactory;
import org.zalvelix.smartbc.injection.modules.DateTimeModule_ProvideRateDialogFormatFactory;
import org.zalvelix.smartbc.injection.modules.ExternalDataSourceModule;
import org.zalvelix.smartbc.injection.modules.ExternalDataSourceModule_ProvideC300DataSourceFactory;
import org.zalvelix.smartbc.injection.modules.ExternalDataSourceModule_ProvideExternalLoggerFactory;
import org.zalvelix.smartbc.injection.modules.ExternalDataSourceModule_ProvidesAccrualsFetcherFactory;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule_ProvideC300ApiFactory;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule_ProvideC300OkhttpClientFactory;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule_ProvideC300RetrofitFactory;
import org.zalvelix.smartbc.injection.modules.ExternalPaymentModule;
import org.zalvelix.smartbc.injection.modules.ExternalPaymentModule_ProvideExternalPaymentFactory;
import org.zalvelix.smartbc.injection.modules.ImageLoaderModule;
import org.zalvelix.smartbc.injection.modules.ImageLoaderModule_ProvideDefaultImageLoaderFactory;
import org.zalvelix.smartbc.injection.modules.ImageLoaderModule_ProvideDefaultOptionsFactory;
import org.zalvelix.smartbc.injection.modules.ImageLoaderModule_ProvidePlaceholderImageLoaderFactory;
import org.zalvelix.smartbc.injection.modules.ImageLoaderModule_ProvidePlaceholderOptionsFactory;
import org.zalvelix.smartbc.injection.modules.NetworkModule;
import org.zalvelix.smartbc.injection.modules.NetworkModule_ProvideApiFactory;
import org.zalvelix.smartbc.injection.modules.NetworkModule_ProvideBaseUrlFactory;
import org.zalvelix.smartbc.injection.modules.NetworkModule_ProvideOkhttpClientFactory;
import org.zalvelix.smartbc.injection.modules.NetworkModule_ProvideRetrofitFactory;
import org.zalvelix.smartbc.injection.modules.PermissionModule;
import org.zalvelix.smartbc.injection.modules.PermissionModule_ProvideCallPhonePermissionFactory;
import org.zalvelix.smartbc.injection.modules.PermissionModule_ProvideCameraPermissionFactory;
import org.zalvelix.smartbc.injection.modules.PermissionModule_ProvideLocationPermissionFactory;
import org.zalvelix.smartbc.injection.modules.PermissionModule_ProvideWriteStoragePermissionFactory;
import org.zalvelix.smartbc.injection.modules.SerializerModule;
import org.zalvelix.smartbc.injection.modules.SerializerModule_ProvideGsonFactory;
import org.zalvelix.smartbc.injection.modules.UserModule;
import org.zalvelix.smartbc.injection.modules.UserModule_ProvideUserC300Factory;
import org.zalvelix.smartbc.injection.modules.UserModule_ProvideUserFactory;
import org.zalvelix.smartbc.manager.issue.IssueRulesManager;
import org.zalvelix.smartbc.manager.issue.RulesHelper;
import org.zalvelix.smartbc.manager.issue.RulesManagerCallback;
import org.zalvelix.smartbc.push.FCMMessagingService;
import org.zalvelix.smartbc.push.FCMMessagingService_MembersInjector;
import org.zalvelix.smartbc.push.FCMRefreshTokenService;
import org.zalvelix.smartbc.push.FCMRefreshTokenService_MembersInjector;
import org.zalvelix.smartbc.push.NotificationComposer;
import org.zalvelix.smartbc.push.NotificationIntentCreator;
import org.zalvelix.smartbc.service.BillsC300JobService;
import org.zalvelix.smartbc.service.BillsC300JobService_MembersInjector;
import org.zalvelix.smartbc.service.component.BillsC300JobServiceComponent;
import org.zalvelix.smartbc.service.module.BillsC300JobServiceModule;
import org.zalvelix.smartbc.social.SocialManager;
import org.zalvelix.smartbc.ui.NavLocationAdapter;
import org.zalvelix.smartbc.ui.activity.AbstractSlaSingleChoiceActivity;
import org.zalvelix.smartbc.ui.activity.AbstractSlaSingleChoiceActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.AnnouncementActivity;
import org.zalvelix.smartbc.ui.activity.AnnouncementActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.BannersPlayerActivity;
import org.zalvelix.smartbc.ui.activity.BannersPlayerActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.BillActivity;
import org.zalvelix.smartbc.ui.activity.BillActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.DeliveryPassportActivity;
import org.zalvelix.smartbc.ui.activity.DeliveryPassportActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.EditOrderActivity;
import org.zalvelix.smartbc.ui.activity.EditOrderActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.HookActivity;
import org.zalvelix.smartbc.ui.activity.HookActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.InventoryActivity;
import org.zalvelix.smartbc.ui.activity.InventoryActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.InventoryEditingActivity;
import org.zalvelix.smartbc.ui.activity.InventoryEditingActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.InventoryHistoryActivity;
import org.zalvelix.smartbc.ui.activity.InventoryHistoryActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.IssueActivity;
import org.zalvelix.smartbc.ui.activity.IssueActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.IssueExecutorChooserActivity;
import org.zalvelix.smartbc.ui.activity.IssueExecutorChooserActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.IssueHistoryActivity;
import org.zalvelix.smartbc.ui.activity.IssueHistoryActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.IssueTypeChooserActivity;
import org.zalvelix.smartbc.ui.activity.IssueTypeChooserActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.LocationChooserActivity;
import org.zalvelix.smartbc.ui.activity.LocationChooserActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.MainActivity;
import org.zalvelix.smartbc.ui.activity.MainActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.NewIssueActivity;
import org.zalvelix.smartbc.ui.activity.NewIssueActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.OnlineStoreActivity;
import org.zalvelix.smartbc.ui.activity.OnlineStoreActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.PhotoViewerActivity;
import org.zalvelix.smartbc.ui.activity.PhotoViewerActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.PrintIssueActivity;
import org.zalvelix.smartbc.ui.activity.PrintIssueActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.QRAttachingActivity;
import org.zalvelix.smartbc.ui.activity.QRAttachingActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.QrScannerActivity;
import org.zalvelix.smartbc.ui.activity.QrScannerActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.RefundOrderActivity;
import org.zalvelix.smartbc.ui.activity.RefundOrderActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.SearchActivity;
import org.zalvelix.smartbc.ui.activity.SearchActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.SelectLocationActivity;
import org.zalvelix.smartbc.ui.activity.SelectLocationActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.SocialContactsActivity;
import org.zalvelix.smartbc.ui.activity.SocialContactsActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.SplashActivity;
import org.zalvelix.smartbc.ui.activity.SplashActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.SubmitMeterActivity;
import org.zalvelix.smartbc.ui.activity.SubmitMeterActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.VerificationActivity;
import org.zalvelix.smartbc.ui.activity.VerificationActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.YitWelcomeActivity;
import org.zalvelix.smartbc.ui.activity.YitWelcomeActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.c300.AccountC300Activity;
import org.zalvelix.smartbc.ui.activity.c300.AccountC300Activity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.c300.AccountC300Presenter;
import org.zalvelix.smartbc.ui.activity.c300.AccountC300View;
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
import org.zalvelix.smartbc.ui.activity.interactor.AnnouncementActivityInteractor;
import org.zalvelix.smartbc.ui.activity.interactor.AnnouncementActivityInteractor_Factory;
import org.zalvelix.smartbc.ui.activity.interactor.BillActivityInteractor;
import org.zalvelix.smartbc.ui.activity.interactor.BillActivityInteractor_Factory;
import org.zalvelix.smartbc.ui.activity.interactor.HookActivityInteractor;
import org.zalvelix.smartbc.ui.activity.interactor.InventoryActivityInteractor;
import org.zalvelix.smartbc.ui.activity.interactor.InventoryEditingInteractor;
import org.zalvelix.smartbc.ui.activity.interactor.InventoryEditingInteractor_Factory;
import org.zalvelix.smartbc.ui.activity.interactor.InventoryHistoryInteractor;
import org.zalvelix.smartbc.ui.activity.interactor.InventoryHistoryInteractor_Factory;
import org.zalvelix.smartbc.ui.activity.interactor.IssueActivityInteractor;
import org.zalvelix.smartbc.ui.activity.interactor.MainActivityInteractor;
import org.zalvelix.smartbc.ui.activity.interactor.OnlineStoreInteractor;
import org.zalvelix.smartbc.ui.activity.interactor.OnlineStoreInteractor_Factory;
import org.zalvelix.smartbc.ui.activity.interactor.QrAttachingInteractor;
import org.zalvelix.smartbc.ui.activity.interactor.SubmitMeterInteractor;
import org.zalvelix.smartbc.ui.activity.interactor.SubmitMeterInteractor_Factory;
import org.zalvelix.smartbc.ui.activity.interactor.VerificationInteractor;
import org.zalvelix.smartbc.ui.activity.interactor.VerificationInteractor_Factory;
import org.zalvelix.smartbc.ui.activity.module.AccountC300Module;
import org.zalvelix.smartbc.ui.activity.module.AccountC300Module_ProvideViewFactory;
import org.zalvelix.smartbc.ui.activity.module.AnnouncementActivityModule;
import org.zalvelix.smartbc.ui.activity.module.AnnouncementActivityModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.activity.module.AnnouncementActivityModule_ProvidesActivityFactory;
import org.zalvelix.smartbc.ui.activity.module.BannersPlayerActivityModule;
import org.zalvelix.smartbc.ui.activity.module.BillActivityModule;
import org.zalvelix.smartbc.ui.activity.module.BillActivityModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.activity.module.DeliveryPassportModule;
import org.zalvelix.smartbc.ui.activity.module.DeliveryPassportModule_ProvideParentViewGroupFactory;
import org.zalvelix.smartbc.ui.activity.module.DeliveryPassportModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.activity.module.EditOrderModule;
import org.zalvelix.smartbc.ui.activity.module.EditOrderModule_ProvideDecimalFormatFactory;
import org.zalvelix.smartbc.ui.activity.module.EditOrderModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.activity.module.HookActivityModule;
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
import org.zalvelix.smartbc.ui.activity.module.IssueActivityModule;
import org.zalvelix.smartbc.ui.activity.module.IssueActivityModule_ProvideActivityFactory;
import org.zalvelix.smartbc.ui.activity.module.IssueActivityModule_ProvideRulesManagerCallbackFactory;
import org.zalvelix.smartbc.ui.activity.module.IssueHistoryModule;
import org.zalvelix.smartbc.ui.activity.module.IssueHistoryModule_ProvideActivityFactory;
import org.zalvelix.smartbc.ui.activity.module.MainActivityModule;
import org.zalvelix.smartbc.ui.activity.module.MainActivityModule_ProvidesActivityFactory;
import org.zalvelix.smartbc.ui.activity.module.OnlineStoreActivityModule;
import org.zalvelix.smartbc.ui.activity.module.OnlineStoreActivityModule_GetStoreUrlFactory;
import org.zalvelix.smartbc.ui.activity.module.OnlineStoreActivityModule_ProvideGooglePaymentFactory;
import org.zalvelix.smartbc.ui.activity.module.OnlineStoreActivityModule_ProvideGsonFactory;
import org.zalvelix.smartbc.ui.activity.module.OnlineStoreActivityModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.activity.module.RefundOrderModule;
import org.zalvelix.smartbc.ui.activity.module.RefundOrderModule_ProvideDecimalFormatFactory;
import org.zalvelix.smartbc.ui.activity.module.RefundOrderModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.activity.module.SearchActivityModule;
import org.zalvelix.smartbc.ui.activity.module.SearchActivityModule_ProvidePresenterFactory;
import org.zalvelix.smartbc.ui.activity.module.SearchActivityModule_ProvideSearchModeFactory;
import org.zalvelix.smartbc.ui.activity.module.SearchActivityModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.activity.module.SplashActivityModule;
import org.zalvelix.smartbc.ui.activity.module.SubmitMeterActivityModule;
import org.zalvelix.smartbc.ui.activity.module.SubmitMeterActivityModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.activity.module.VerificationActivityModule;
import org.zalvelix.smartbc.ui.activity.module.VerificationActivityModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.activity.presenter.AnnouncementPresenter;
import org.zalvelix.smartbc.ui.activity.presenter.AnnouncementPresenter_Factory;
import org.zalvelix.smartbc.ui.activity.presenter.BannersPlayerRequestParser;
import org.zalvelix.smartbc.ui.activity.presenter.BannersPlayerRequestParser_Factory;
import org.zalvelix.smartbc.ui.activity.presenter.BillActivityPresenter;
import org.zalvelix.smartbc.ui.activity.presenter.DeliveryPassportPresenter;
import org.zalvelix.smartbc.ui.activity.presenter.EditOrderPresenter;
import org.zalvelix.smartbc.ui.activity.presenter.InventoryEditingPresenter;
import org.zalvelix.smartbc.ui.activity.presenter.InventoryHistoryPresenter;
import org.zalvelix.smartbc.ui.activity.presenter.InventoryHistoryPresenter_Factory;
import org.zalvelix.smartbc.ui.activity.presenter.InventoryPresenter;
import org.zalvelix.smartbc.ui.activity.presenter.OnlineStorePresenter;
import org.zalvelix.smartbc.ui.activity.presenter.OnlineStorePresenter_Factory;
import org.zalvelix.smartbc.ui.activity.presenter.OnlineStoreRequestParser;
import org.zalvelix.smartbc.ui.activity.presenter.OnlineStoreRequestParser_Factory;
import org.zalvelix.smartbc.ui.activity.presenter.RefundOrderPresenter;
import org.zalvelix.smartbc.ui.activity.presenter.SearchPresenter;
import org.zalvelix.smartbc.ui.activity.presenter.SubmitMeterPresenter;
import org.zalvelix.smartbc.ui.activity.presenter.VerificationPresenter;
import org.zalvelix.smartbc.ui.activity.presenter.VerificationPresenter_Factory;
import org.zalvelix.smartbc.ui.activity.presenter.WebViewJavaScriptUrlGenerator;
import org.zalvelix.smartbc.ui.activity.presenter.WebViewJavaScriptUrlGenerator_Factory;
import org.zalvelix.smartbc.ui.activity.view.AnnouncementView;
import org.zalvelix.smartbc.ui.activity.view.BillActivityView;
import org.zalvelix.smartbc.ui.activity.view.DeliveryPassportView;
import org.zalvelix.smartbc.ui.activity.view.EditOrderView;
import org.zalvelix.smartbc.ui.activity.view.InventoryEditingView;
import org.zalvelix.smartbc.ui.activity.view.InventoryHistoryView;
import org.zalvelix.smartbc.ui.activity.view.InventoryView;
import org.zalvelix.smartbc.ui.activity.view.OnlineStoreView;
import org.zalvelix.smartbc.ui.activity.view.RefundOrderView;
import org.zalvelix.smartbc.ui.activity.view.SearchActivityView;
import org.zalvelix.smartbc.ui.activity.view.SubmitActivityView;
import org.zalvelix.smartbc.ui.activity.view.VerificationView;
import org.zalvelix.smartbc.ui.activity.vm.InventoryViewModel;
import org.zalvelix.smartbc.ui.activity.vm.InventoryViewModel_Factory;
import org.zalvelix.smartbc.ui.activity.vm.SearchViewModel;
import org.zalvelix.smartbc.ui.activity.vm.SearchViewModel_Factory;
import org.zalvelix.smartbc.ui.adapter.BannerActionAdapter;
import org.zalvelix.smartbc.ui.adapter.EditOrderAdapter;
import org.zalvelix.smartbc.ui.adapter.EditOrderAdapter_Factory;
import org.zalvelix.smartbc.ui.adapter.EventsFeedAdapter;
import org.zalvelix.smartbc.ui.adapter.EventsFeedAdapter_Factory;
import org.zalvelix.smartbc.ui.adapter.InventoryHistoryAdapter;
import org.zalvelix.smartbc.ui.adapter.InventoryHistoryAdapter_Factory;
import org.zalvelix.smartbc.ui.adapter.IssueHistoryAdapter;
import org.zalvelix.smartbc.ui.adapter.IssueHistoryAdapter_Factory;
import org.zalvelix.smartbc.ui.adapter.IssueTypeAdapter;
import org.zalvelix.smartbc.ui.adapter.LocationAdapter;
import org.zalvelix.smartbc.ui.adapter.RefundOrderLineAdapter;
import org.zalvelix.smartbc.ui.adapter.RefundOrderLineAdapter_Factory;
import org.zalvelix.smartbc.ui.adapter.SearchAdapter;
import org.zalvelix.smartbc.ui.adapter.SearchAdapter_Factory;
import org.zalvelix.smartbc.ui.adapter.gridlayout.ActionGridAdapter;
import org.zalvelix.smartbc.ui.adapter.gridlayout.ActionProdomGridAdapter;
import org.zalvelix.smartbc.ui.fragment.AbstractConfirmationFragment;
import org.zalvelix.smartbc.ui.fragment.AbstractConfirmationFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.AbstractMobileFragment;
import org.zalvelix.smartbc.ui.fragment.AbstractMobileFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.AbstractSocialLoginAccountFragment;
import org.zalvelix.smartbc.ui.fragment.AbstractSocialLoginAccountFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.AccountFragment;
import org.zalvelix.smartbc.ui.fragment.AccountFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.AccountTabsFragment;
import org.zalvelix.smartbc.ui.fragment.AccountTabsFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.ActionsFragment;
import org.zalvelix.smartbc.ui.fragment.ActionsFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.ActionsProdomFragment;
import org.zalvelix.smartbc.ui.fragment.ActionsProdomFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.ActionsTabFragment;
import org.zalvelix.smartbc.ui.fragment.ActionsTabFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.CreatePasswordFragment;
import org.zalvelix.smartbc.ui.fragment.CreatePasswordFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.EventsFeedFragment;
import org.zalvelix.smartbc.ui.fragment.EventsFeedFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.IssueTypeFragment;
import org.zalvelix.smartbc.ui.fragment.IssueTypeFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.IssuesFragment;
import org.zalvelix.smartbc.ui.fragment.IssuesFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.MobileConfirmationFragment;
import org.zalvelix.smartbc.ui.fragment.MobileConfirmationFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.NavDrawerFragment;
import org.zalvelix.smartbc.ui.fragment.NavDrawerFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.NewIssueFragment;
import org.zalvelix.smartbc.ui.fragment.NewIssueFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.NoApartmentProdomFragment;
import org.zalvelix.smartbc.ui.fragment.NoApartmentProdomFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.NotificationSettingsFragment;
import org.zalvelix.smartbc.ui.fragment.NotificationSettingsFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.PasswordConfirmationFragment;
import org.zalvelix.smartbc.ui.fragment.PasswordConfirmationFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.PhotoViewerFragment;
import org.zalvelix.smartbc.ui.fragment.PhotoViewerFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.QrScannerFragment;
import org.zalvelix.smartbc.ui.fragment.QrScannerFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.SettingsFragment;
import org.zalvelix.smartbc.ui.fragment.SettingsFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.SignInFragment;
import org.zalvelix.smartbc.ui.fragment.SignInFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.SignUpConfirmationFragment;
import org.zalvelix.smartbc.ui.fragment.SignUpConfirmationFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.SocialSettingsFragment;
import org.zalvelix.smartbc.ui.fragment.SocialSettingsFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.UndefinedLocationFragment;
import org.zalvelix.smartbc.ui.fragment.UndefinedLocationFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.UpdatePasswordFragment;
import org.zalvelix.smartbc.ui.fragment.UpdatePasswordFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.WelcomeScreenFragment;
import org.zalvelix.smartbc.ui.fragment.WelcomeScreenFragment_MembersInjector;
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
import org.zalvelix.smartbc.ui.fragment.interactor.AccountInteractor;
import org.zalvelix.smartbc.ui.fragment.interactor.AccountInteractor_Factory;
import org.zalvelix.smartbc.ui.fragment.interactor.ActionsProdomInteractor;
import org.zalvelix.smartbc.ui.fragment.interactor.ActionsTabInteractor;
import org.zalvelix.smartbc.ui.fragment.interactor.ActionsTabInteractor_Factory;
import org.zalvelix.smartbc.ui.fragment.interactor.EventsFeedInteractor;
import org.zalvelix.smartbc.ui.fragment.interactor.IssueTypeInteractor;
import org.zalvelix.smartbc.ui.fragment.interactor.IssuesFragmentInteractor;
import org.zalvelix.smartbc.ui.fragment.interactor.IssuesFragmentInteractor_Factory;
import org.zalvelix.smartbc.ui.fragment.interactor.NavDrawerInteractor;
import org.zalvelix.smartbc.ui.fragment.interactor.NavDrawerInteractor_Factory;
import org.zalvelix.smartbc.ui.fragment.interactor.NewIssueInteractor;
import org.zalvelix.smartbc.ui.fragment.interactor.QrScannerInteractor;
import org.zalvelix.smartbc.ui.fragment.interactor.SelectLocationInteractor;
import org.zalvelix.smartbc.ui.fragment.interactor.UndefinedLocationInteractor;
import org.zalvelix.smartbc.ui.fragment.location.AbstractLocationFragment;
import org.zalvelix.smartbc.ui.fragment.location.AbstractLocationFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.module.ActionsTabModule;
import org.zalvelix.smartbc.ui.fragment.module.EventsFeedModule;
import org.zalvelix.smartbc.ui.fragment.module.EventsFeedModule_ProvideActivityFactory;
import org.zalvelix.smartbc.ui.fragment.module.IssueTypeModule;
import org.zalvelix.smartbc.ui.fragment.module.LocationSelectionModule;
import org.zalvelix.smartbc.ui.fragment.module.NavDrawerModule;
import org.zalvelix.smartbc.ui.fragment.module.NavDrawerModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.fragment.module.NewIssueFragmentModule;
import org.zalvelix.smartbc.ui.fragment.module.NewIssueFragmentModule_ProvideRulesManagerCallbackFactory;
import org.zalvelix.smartbc.ui.fragment.module.NotificationSettingsModule;
import org.zalvelix.smartbc.ui.fragment.module.NotificationSettingsModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.fragment.module.QrScannerFragmentModule;
import org.zalvelix.smartbc.ui.fragment.module.QrScannerFragmentModule_ProvideInteractorFactory;
import org.zalvelix.smartbc.ui.fragment.module.QrScannerFragmentModule_ProvideQrRecognizedCallbackFactory;
import org.zalvelix.smartbc.ui.fragment.module.QrScannerFragmentModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.fragment.module.SocialSettingsModule;
import org.zalvelix.smartbc.ui.fragment.module.SocialSettingsModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.fragment.module.UndefinedLocationModule;
import org.zalvelix.smartbc.ui.fragment.presenter.NavDrawerFragmentPresenter;
import org.zalvelix.smartbc.ui.fragment.presenter.NavDrawerFragmentPresenter_Factory;
import org.zalvelix.smartbc.ui.fragment.presenter.NotificationSettingsPresenter;
import org.zalvelix.smartbc.ui.fragment.presenter.NotificationSettingsPresenter_Factory;
import org.zalvelix.smartbc.ui.fragment.presenter.QrScannerPresenter;
import org.zalvelix.smartbc.ui.fragment.presenter.QrScannerPresenter_Factory;
import org.zalvelix.smartbc.ui.fragment.presenter.SocialSettingsPresenter;
import org.zalvelix.smartbc.ui.fragment.presenter.SocialSettingsPresenter_Factory;
import org.zalvelix.smartbc.ui.fragment.view.NavDrawerView;
import org.zalvelix.smartbc.ui.fragment.view.NotificationSettingsView;
import org.zalvelix.smartbc.ui.fragment.view.QrScannerView;
import org.zalvelix.smartbc.ui.fragment.view.SocialSettingsView;
import org.zalvelix.smartbc.ui.tutorial.TutorialActivityHelper;
import org.zalvelix.smartbc.ui.tutorial.TutorialActivityHelper_Factory;
import org.zalvelix.smartbc.usecase.GetListsStatsUseCase;
import org.zalvelix.smartbc.usecase.GetListsStatsUseCase_Factory;
import org.zalvelix.smartbc.usecase.RemoveOldPhotosUseCase;
import org.zalvelix.smartbc.usecase.RemoveOldPhotosUseCase_Factory;
import org.zalvelix.smartbc.usecase.StartupUseCase;
import org.zalvelix.smartbc.usecase.StartupUseCase_Factory;
import org.zalvelix.smartbc.usecase.TaskScheduler;
import org.zalvelix.smartbc.usecase.UpdatePreferencesUseCase;
import org.zalvelix.smartbc.usecase.UpdatePreferencesUseCase_Factory;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.UseCaseExecutorModule;
import org.zalvelix.smartbc.usecase.UseCaseExecutorModule_ProvideExecutorFactory;
import org.zalvelix.smartbc.usecase.UseCaseExecutorModule_ProvideUiSchedulerFactory;
import org.zalvelix.smartbc.usecase.UseCaseExecutorModule_ProvideWorkerSchedulerFactory;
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
import org.zalvelix.smartbc.usecase.c300.RemoveC300SettingsUseCase;
import org.zalvelix.smartbc.usecase.c300.RemoveC300SettingsUseCase_Factory;
import org.zalvelix.smartbc.usecase.c300.RestoreSessionC300UseCase;
import org.zalvelix.smartbc.usecase.c300.RestoreSessionC300UseCase_Factory;
import org.zalvelix.smartbc.usecase.c300.ScheduleBillsJobServiceUseCase;
import org.zalvelix.smartbc.usecase.c300.ScheduleBillsJobServiceUseCase_Factory;
import org.zalvelix.smartbc.usecase.c300.VerifyC300LocationUseCase;
import org.zalvelix.smartbc.usecase.event.DeleteEventUseCase;
import org.zalvelix.smartbc.usecase.event.DeleteEventUseCase_Factory;
import org.zalvelix.smartbc.usecase.event.GetEventListUseCase;
import org.zalvelix.smartbc.usecase.event.GetEventListUseCase_Factory;
import org.zalvelix.smartbc.usecase.event.GetEventUseCase;
import org.zalvelix.smartbc.usecase.event.GetEventUseCase_Factory;
import org.zalvelix.smartbc.usecase.event.SeenEventUseCase;
import org.zalvelix.smartbc.usecase.event.SeenEventUseCase_Factory;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrCheckPrintedReceiptUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrCheckPrintedReceiptUseCase_Factory;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrCheckSendReceiptUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrCheckSendReceiptUseCase_Factory;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrCloseShiftUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrCloseShiftUseCase_Factory;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrOpenShiftUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrOpenShiftUseCase_Factory;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrPrintOrderRefundReceiptUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrPrintOrderRefundReceiptUseCase_Factory;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrPrintOrderSaleReceiptUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrPrintOrderSaleReceiptUseCase_Factory;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrPrintPartOrderRefundReceiptUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrPrintPartOrderRefundReceiptUseCase_Factory;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrPrintTestDocumentUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrPrintTestDocumentUseCase_Factory;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrRepeatDocumentUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrRepeatDocumentUseCase_Factory;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrSaveOrderReceiptUseCase;
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrSaveOrderReceiptUseCase_Factory;
import org.zalvelix.smartbc.usecase.inventory.GetInventoryAuditUseCase;
import org.zalvelix.smartbc.usecase.inventory.GetInventoryAuditUseCase_Factory;
import org.zalvelix.smartbc.usecase.inventory.GetInventoryHistoryUseCase;
import org.zalvelix.smartbc.usecase.inventory.GetInventoryHistoryUseCase_Factory;
import org.zalvelix.smartbc.usecase.inventory.GetInventoryIssueTypeUseCase;
import org.zalvelix.smartbc.usecase.inventory.GetInventoryIssueTypeUseCase_Factory;
import org.zalvelix.smartbc.usecase.inventory.GetInventoryUseCase;
import org.zalvelix.smartbc.usecase.inventory.GetInventoryUseCase_Factory;
import org.zalvelix.smartbc.usecase.inventory.UpdateInventoryAuditUseCase;
import org.zalvelix.smartbc.usecase.inventory.UpdateInventoryAuditUseCase_Factory;
import org.zalvelix.smartbc.usecase.inventory.UpdateInventoryUseCase;
import org.zalvelix.smartbc.usecase.inventory.UpdateInventoryUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.AcquireIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.AcquireIssueUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.ApplyChecklistUseCase;
import org.zalvelix.smartbc.usecase.issue.ApplyChecklistUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.CloseIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.CloseIssueUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.CreateAccidentEffectUseCase;
import org.zalvelix.smartbc.usecase.issue.CreateAccidentEffectUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.CreateIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.CreateIssueUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.EscalateIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.EscalateIssueUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.GetAccidentIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetAccidentIssuesUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.GetAllIssueTypeUseCase;
import org.zalvelix.smartbc.usecase.issue.GetAllIssueTypeUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.GetInProgressIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetInProgressIssuesUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.GetInboxIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetInboxIssuesUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.GetIssueSlaUseCase;
import org.zalvelix.smartbc.usecase.issue.GetIssueSlaUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.GetIssueTypeUseCase;
import org.zalvelix.smartbc.usecase.issue.GetIssueTypeUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.GetIssueTypesLeavesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetIssueTypesLeavesUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.GetIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.GetIssueUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.GetOfficeClosedIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetOfficeClosedIssuesUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.GetOfficeProgressIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetOfficeProgressIssuesUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.GetOnCheckIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetOnCheckIssuesUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.GetResolvedIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetResolvedIssuesUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.GetUnratedIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.GetUnratedIssueUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.IssueAttributeValueFetcher;
import org.zalvelix.smartbc.usecase.issue.IssueAttributeValueFetcher_Factory;
import org.zalvelix.smartbc.usecase.issue.PrintIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.PrintIssueUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.ProceedIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.ProceedIssueUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.PutChecklistUseCase;
import org.zalvelix.smartbc.usecase.issue.PutChecklistUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.RefuseIssueRatingUseCase;
import org.zalvelix.smartbc.usecase.issue.RefuseIssueRatingUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.ReleaseIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.ReleaseIssueUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.UpdateIssueRatingUseCase;
import org.zalvelix.smartbc.usecase.issue.UpdateIssueRatingUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.UpdateIssueUseCase;
import org.zalvelix.smartbc.usecase.issue.UpdateIssueUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.UpdateSlaUseCase;
import org.zalvelix.smartbc.usecase.issue.UpdateSlaUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.AddLocationUseCase;
import org.zalvelix.smartbc.usecase.location.AddLocationUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.DeleteUserLocationUseCase;
import org.zalvelix.smartbc.usecase.location.DeleteUserLocationUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.DeleteVerifiedLocationUseCase;
import org.zalvelix.smartbc.usecase.location.DeleteVerifiedLocationUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.GetActionsUseCase;
import org.zalvelix.smartbc.usecase.location.GetActionsUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.GetAllBcsUseCase;
import org.zalvelix.smartbc.usecase.location.GetAllBcsUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.GetBannersUseCase;
import org.zalvelix.smartbc.usecase.location.GetBannersUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.GetBcsByGeoUseCase;
import org.zalvelix.smartbc.usecase.location.GetBcsByGeoUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.GetCurrentLocationUseCase;
import org.zalvelix.smartbc.usecase.location.GetCurrentLocationUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.GetLocationUseCase;
import org.zalvelix.smartbc.usecase.location.GetLocationUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.GetSubLocationsUseCase;
import org.zalvelix.smartbc.usecase.location.GetSubLocationsUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.GetVerifiedLocationsUseCase;
import org.zalvelix.smartbc.usecase.location.GetVerifiedLocationsUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.SearchLocationUseCase;
import org.zalvelix.smartbc.usecase.location.SearchLocationUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.VerifyLocationUseCase;
import org.zalvelix.smartbc.usecase.location.VerifyLocationUseCase_Factory;
import org.zalvelix.smartbc.usecase.meters.DomainMetersComposer;
import org.zalvelix.smartbc.usecase.meters.DomainMetersComposer_Factory;
import org.zalvelix.smartbc.usecase.meters.GetMetersC300UseCase;
import org.zalvelix.smartbc.usecase.meters.GetMetersUseCase;
import org.zalvelix.smartbc.usecase.meters.GetMetersUseCase_Factory;
import org.zalvelix.smartbc.usecase.meters.SubmitMetersC300UseCase;
import org.zalvelix.smartbc.usecase.meters.SubmitMetersUseCase;
import org.zalvelix.smartbc.usecase.meters.SubmitMetersUseCase_Factory;
import org.zalvelix.smartbc.usecase.payment.AccrualsC300Fetcher;
import org.zalvelix.smartbc.usecase.payment.GetBillUseCase;
import org.zalvelix.smartbc.usecase.payment.GetBillUseCase_Factory;
import org.zalvelix.smartbc.usecase.payment.GetBillu421300UseCase;
import org.zalvelix.smartbc.usecase.payment.GetOnlineStorePaymentInfoUseCase;
import org.zalvelix.smartbc.usecase.payment.GetOnlineStorePaymentInfoUseCase_Factory;
import org.zalvelix.smartbc.usecase.payment.Getu421300BillsListUseCase;
import org.zalvelix.smartbc.usecase.payment.Getu421300BillsListUseCase_Factory;
import org.zalvelix.smartbc.usecase.payment.MakePaymentC300UseCase;
import org.zalvelix.smartbc.usecase.payment.MakePaymentUseCase;
import org.zalvelix.smartbc.usecase.payment.MakePaymentUseCase_Factory;
import org.zalvelix.smartbc.usecase.qr.AttachQrUseCase;
import org.zalvelix.smartbc.usecase.qr.AttachQrUseCase_Factory;
import org.zalvelix.smartbc.usecase.qr.ScanQrUseCase;
import org.zalvelix.smartbc.usecase.qr.ScanQrUseCase_Factory;
import org.zalvelix.smartbc.usecase.qr.ScanQrWithAuthUseCase;
import org.zalvelix.smartbc.usecase.qr.ScanQrWithAuthUseCase_Factory;
import org.zalvelix.smartbc.usecase.sales.DeleteOrderLineUseCase;
import org.zalvelix.smartbc.usecase.sales.DeleteOrderLineUseCase_Factory;
import org.zalvelix.smartbc.usecase.sales.GetOrderRefundReceipt;
import org.zalvelix.smartbc.usecase.sales.GetOrderRefundReceipt_Factory;
import org.zalvelix.smartbc.usecase.sales.ProcessOrderBarcodeUseCase;
import org.zalvelix.smartbc.usecase.sales.ProcessOrderBarcodeUseCase_Factory;
import org.zalvelix.smartbc.usecase.sales.UpdateOrderLineUseCase;
import org.zalvelix.smartbc.usecase.sales.UpdateOrderLineUseCase_Factory;
import org.zalvelix.smartbc.usecase.search.SearchInventoryTypeUseCase;
import org.zalvelix.smartbc.usecase.search.SearchInventoryTypeUseCase_Factory;
import org.zalvelix.smartbc.usecase.search.SearchUserUseCase;
import org.zalvelix.smartbc.usecase.search.SearchUserUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.ConfirmMobileUseCase;
import org.zalvelix.smartbc.usecase.user.ConfirmMobileUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.ConfirmationCodeUseCase;
import org.zalvelix.smartbc.usecase.user.ConfirmationCodeUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.ConfirmationCodeV2UseCase;
import org.zalvelix.smartbc.usecase.user.ConfirmationCodeV2UseCase_Factory;
import org.zalvelix.smartbc.usecase.user.GetAccountInfoUseCase;
import org.zalvelix.smartbc.usecase.user.GetAccountInfoUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.GetSubordinatesUseCase;
import org.zalvelix.smartbc.usecase.user.GetSubordinatesUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.OnSignedInListener;
import org.zalvelix.smartbc.usecase.user.OnSignedInListener_Factory;
import org.zalvelix.smartbc.usecase.user.PasswordUseCase;
import org.zalvelix.smartbc.usecase.user.PasswordUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.ResetPasswordUseCase;
import org.zalvelix.smartbc.usecase.user.ResetPasswordUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.RestoreServiceProviderUseCase;
import org.zalvelix.smartbc.usecase.user.RestoreServiceProviderUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.SendPushTokenUseCase;
import org.zalvelix.smartbc.usecase.user.SendPushTokenUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.SignInCodeUseCase;
import org.zalvelix.smartbc.usecase.user.SignInCodeUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.SignInDeviceIdUseCase;
import org.zalvelix.smartbc.usecase.user.SignInDeviceIdUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.SignInPwdUseCase;
import org.zalvelix.smartbc.usecase.user.SignInPwdUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.SignInSocialUseCase;
import org.zalvelix.smartbc.usecase.user.SignInSocialUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.SignOutUseCase;
import org.zalvelix.smartbc.usecase.user.SignOutUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.SignUpUseCase;
import org.zalvelix.smartbc.usecase.user.SignUpUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.SocialAttachmentUseCase;
import org.zalvelix.smartbc.usecase.user.SocialAttachmentUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.UpdateAccountUseCase;
import org.zalvelix.smartbc.usecase.user.UpdateAccountUseCase_Factory;
import org.zalvelix.smartbc.util.GeoLocationApi;
import org.zalvelix.smartbc.util.GeoLocationApi_MembersInjector;
import org.zalvelix.smartbc.util.Permission;
import org.zalvelix.smartbc.util.analytics.AnalyticsModule;
import org.zalvelix.smartbc.util.analytics.AnalyticsModule_ProvideAnalyticsFactory;
import org.zalvelix.smartbc.util.analytics.AnalyticsModule_ProviderCrashlyticsFactory;
import org.zalvelix.smartbc.util.appmarket.AppMarketLauncher;
import org.zalvelix.smartbc.util.appmarket.AppMarketLauncherDialog;
import org.zalvelix.smartbc.util.appmarket.ChangeAppMarketLauncherDialog;
import org.zalvelix.smartbc.util.appmarket.ChangeAppMarketLauncherDialog_Factory;
import org.zalvelix.smartbc.util.appmarket.GooglePlayMarketLauncher;
import org.zalvelix.smartbc.util.appmarket.GooglePlayMarketLauncher_Factory;
import org.zalvelix.smartbc.util.appmarket.RateAppMarketLauncherDialog;
import org.zalvelix.smartbc.util.appmarket.RateAppMarketLauncherDialog_Factory;
import org.zalvelix.smartbc.util.image.ImageLoader;
import org.zalvelix.smartbcapi.api.C300Service;
import org.zalvelix.smartbcapi.api.SmartSpaceService;

import retrofit2.Retrofit;

/**
 * Root component of the graph. Its fields hold providers that live as long as this object: the
 * DoubleCheck ones hand out one shared instance, and the SingleCheck ones cache their first result
 * without locking. Objects are built only on the first get(), not during initialize, so starting
 * the component is cheap. Screens and services get fields filled either directly through the
 * inject methods here, or through the user-level and screen-level components created from
 * plus(UserModule).
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Scoped application context. It is the first binding initialize creates because analytics, the
   * notification intent creator, the file system, the fiscal printer data source and the field
   * binder factories in screen components all take it.
   */
  private Provider<Context> provideAppContextProvider;

  /**
   * Scoped analytics instance. It is injected into App, many activities and fragments, and several
   * presenters, and getAnalytics exposes it, so all callers share one object.
   */
  private Provider<Analytics> provideAnalyticsProvider;

  /**
   * Builds notification intents from the app context. It has to be assigned before the composer
   * provider, which takes it as an input.
   */
  private Provider<NotificationIntentCreator> provideNotificationIntentCreatorProvider;

  /**
   * Notification composer built from the context and the intent creator. Its only consumer in this
   * class is the notification helper provider.
   */
  private Provider<NotificationComposer> provideNotificationComposerProvider;

  /**
   * Single notification helper shared by App, the push messaging service, the splash, main and
   * issue screens, the fiscal printer data source and the logout listener.
   */
  private Provider<NotificationHelper> provideNotificationHelperProvider;

  /**
   * Scoped preferences data source. It feeds account storage, settings, the fiscal printer data
   * source, the rate dialog and C300 user storage, so it is created before all of them.
   */
  private Provider<PreferencesDataSource> providePreferencesProvider;

  /**
   * Scoped UI scheduler. The account callback, user-locations callback, barcode scanner sender and
   * logout listener are all built on it, so their events are delivered through this one scheduler.
   */
  private Provider<TaskScheduler> provideUiSchedulerProvider;

  /**
   * Account-changed listener running on the UI scheduler. Account storage takes it, and the user
   * component's OkHttp client takes it too, so network code and screens report account changes
   * through one listener.
   */
  private Provider<AccountChangedListener> provideAccountCallbackProvider;

  /**
   * Single Gson instance. Account storage, the main and C300 Retrofit builders, the banner request
   * parser and the JavaScript URL generator all use it. The online store screen is the exception:
   * it also has a Gson of its own.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Scoped account storage built from preferences, the account callback and Gson. The user
   * component derives the current IAccount from it, so it has to exist before plus(UserModule) can
   * be used.
   */
  private Provider<AccountStorage> provideAccountStorageProvider;

  /**
   * Scoped Firebase wrapper. The logout listener, the push-token sender, sign-out and the
   * navigation drawer presenter all use it.
   */
  private Provider<FirebaseInstance> provideFirebaseInstanceProvider;

  /**
   * Scoped job service manager. The logout listener, sign-out, the bill screen, the C300 login
   * presenter and bills job scheduling use it.
   */
  private Provider<JobServiceManager> provideJobServiceManagerProvider;

  /**
   * Logout listener that combines context, account storage, Firebase, analytics, the job manager,
   * notification helper and UI scheduler. It is wrapped by the error interceptor below and is also
   * injected into App.
   */
  private Provider<OnLogoutListener> provideOnInvalidateAccountListenerProvider;

  /**
   * Scoped settings data source. getSettingsDataSource exposes it, and the network base URL,
   * OkHttp client and many screens read it.
   */
  private Provider<SettingsDataSource> provideSettingsDataSourceProvider;

  /**
   * Crashlytics logger binding. App receives this provider itself rather than an instance, so the
   * logger is created only when App first asks for it.
   */
  private Provider<CrashlyticsLogger> providerCrashlyticsProvider;

  /**
   * Write-storage permission, cached by SingleCheck. The photo viewer and the issue rules managers
   * use it.
   */
  private Provider<Permission> provideWriteStoragePermissionProvider;

  /**
   * Default Glide RequestOptions. The only consumer is the default image loader below, which must
   * be created after it.
   */
  private Provider<RequestOptions> provideDefaultOptionsProvider;

  /**
   * Default image loader, cached by SingleCheck, shared by adapters, the photo viewer, the issue
   * type, navigation drawer and new-issue screens.
   */
  private Provider<ImageLoader> provideDefaultImageLoaderProvider;

  /**
   * Location permission, cached by SingleCheck. Its only consumer is GeoLocationApi.
   */
  private Provider<Permission> provideLocationPermissionProvider;

  /**
   * Use-case executor, scoped, built with the worker scheduler. Almost every interactor and many
   * screens take this one instance to run use cases.
   */
  private Provider<UseCaseExecutor> provideExecutorProvider;

  /**
   * The module is stored so that screen components created later can build call-phone and camera
   * permission providers from the same module instance.
   */
  private PermissionModule permissionModule;

  /**
   * The module is kept for the screen components that build placeholder image options and loaders
   * after this class's initialize has finished.
   */
  private ImageLoaderModule imageLoaderModule;

  /**
   * Scoped file system wrapper over the app context. The main screen's photo clean-up use case
   * uses it.
   */
  private Provider<FileSystem> provideFileSystemProvider;

  /**
   * User-locations-changed listener on the UI scheduler. It is shared by the main, hook,
   * my-locations and QR scanner screens so they all see one event stream.
   */
  private Provider<UserLocationsChangedListener> provideUserLocationsCallbackProvider;

  /**
   * Barcode scanner sender on the UI scheduler. The issue screen receives it.
   */
  private Provider<BarcodeScannerSender> provideBarcodeScannerSenderProvider;

  /**
   * Error interceptor built around the logout listener. Most use-case factories in this class take
   * it, so errors raised by many use cases can lead to the same logout handling.
   */
  private Provider<ErrorInterceptor> provideOnInvalidateAccountInterceptorProvider;

  /**
   * Fiscal printer data source built from context, preferences and the notification helper. The
   * fiscal-printer use cases in the user and issue components depend on it.
   */
  private Provider<FiscalPrinterDataSource> provideFiscalPrinterDataSourceProvider;

  /**
   * Change-app-market dialog built around the shared Google Play launcher. It is injected into
   * MainActivity.
   */
  private Provider<ChangeAppMarketLauncherDialog> changeAppMarketLauncherDialogProvider;

  /**
   * Rate-app dialog built from the shared launcher and preferences. It is injected into the main,
   * bill, submit-meter and issue screens.
   */
  private Provider<RateAppMarketLauncherDialog> rateAppMarketLauncherDialogProvider;

  /**
   * Google Play launcher. Because it is scoped, both dialogs, SocialContactsActivity and
   * YitWelcomeActivity receive the same launcher instance.
   */
  private Provider<GooglePlayMarketLauncher> googlePlayMarketLauncherProvider;

  /**
   * Scoped social manager used by social sign-in fragments and the social settings presenter.
   */
  private Provider<SocialManager> provideSocialManagerProvider;

  /**
   * Scoped bills preferences. The C300 payment event creator and the settings-removal use cases
   * use it.
   */
  private Provider<BillsPreferencesDataSource> provideBillsPreferencesProvider;

  /**
   * Scoped C300 user storage over preferences. It is read when building UserC300 and by C300
   * login, session restore and settings removal.
   */
  private Provider<UserC300Storage> provideC300UserStorageProvider;

  /**
   * Worker scheduler. It is assigned inside the executor construction in initialize, not in a
   * separate statement.
   */
  private Provider<TaskScheduler> provideWorkerSchedulerProvider;

  /**
   * Only Builder.build calls this constructor, after checking that the required AppModule is set,
   * so initialize can rely on every builder module being non-null.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point: callers set appModule on the returned builder and then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every root provider. Each provider is passed by reference into later factories, so it
   * must be assigned before any factory that takes it. Moving a line above its inputs would hand a
   * null provider to that factory. No objects are created here; they are built lazily on get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Context comes first because analytics, the notification chain, the file system and fiscal
    // printer bindings all take it.
    this.provideAppContextProvider =
        DoubleCheck.provider(AppModule_ProvideAppContextFactory.create(builder.appModule));

    // Analytics depends only on the analytics module and context, and must exist before the logout
    // listener at the later step.
    this.provideAnalyticsProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideAnalyticsFactory.create(
                builder.analyticsModule, provideAppContextProvider));

    // The intent creator precedes the composer, which needs it as an argument.
    this.provideNotificationIntentCreatorProvider =
        DoubleCheck.provider(
            AppModule_ProvideNotificationIntentCreatorFactory.create(
                builder.appModule, provideAppContextProvider));

    this.provideNotificationComposerProvider =
        DoubleCheck.provider(
            AppModule_ProvideNotificationComposerFactory.create(
                builder.appModule,
                provideAppContextProvider,
                provideNotificationIntentCreatorProvider));

    // The helper depends on the composer, so this is the third step of the notification chain:
    // intent creator, then composer, then helper.
    this.provideNotificationHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideNotificationHelperFactory.create(
                builder.appModule, provideNotificationComposerProvider));

    // Preferences have no inputs besides the module. They are created early because account
    // storage, settings and fiscal printer bindings below need them.
    this.providePreferencesProvider =
        DoubleCheck.provider(AppModule_ProvidePreferencesFactory.create(builder.appModule));

    // The UI scheduler is created before the account, location and barcode callbacks, which all
    // take it.
    this.provideUiSchedulerProvider =
        DoubleCheck.provider(
            UseCaseExecutorModule_ProvideUiSchedulerFactory.create(
                builder.useCaseExecutorModule));

    // The account callback is created after the UI scheduler it posts on and before account
    // storage, which takes it.
    this.provideAccountCallbackProvider =
        DoubleCheck.provider(
            AppModule_ProvideAccountCallbackFactory.create(
                builder.appModule, provideUiSchedulerProvider));

    this.provideGsonProvider =
        DoubleCheck.provider(SerializerModule_ProvideGsonFactory.create(builder.serializerModule));

    // Account storage needs preferences, the callback and Gson, so all three are assigned above.
    this.provideAccountStorageProvider =
        DoubleCheck.provider(
            AppModule_ProvideAccountStorageFactory.create(
                builder.appModule,
                providePreferencesProvider,
                provideAccountCallbackProvider,
                provideGsonProvider));

    this.provideFirebaseInstanceProvider =
        DoubleCheck.provider(AppModule_ProvideFirebaseInstanceFactory.create(builder.appModule));

    this.provideJobServiceManagerProvider =
        DoubleCheck.provider(AppModule_ProvideJobServiceManagerFactory.create(builder.appModule));

    // The logout listener pulls together seven earlier providers. Each of them must already be
    // assigned when this factory captures them.
    this.provideOnInvalidateAccountListenerProvider =
        DoubleCheck.provider(
            AppModule_ProvideOnInvalidateAccountListenerFactory.create(
                builder.appModule,
                provideAppContextProvider,
                provideAccountStorageProvider,
                provideFirebaseInstanceProvider,
                provideAnalyticsProvider,
                provideJobServiceManagerProvider,
                provideNotificationHelperProvider,
                provideUiSchedulerProvider));

    this.provideSettingsDataSourceProvider =
        DoubleCheck.provider(
            AppModule_ProvideSettingsDataSourceFactory.create(
                builder.appModule, providePreferencesProvider));

    this.providerCrashlyticsProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProviderCrashlyticsFactory.create(builder.analyticsModule));

    // SingleCheck caches the permission object without locking. If two threads race on the first
    // get, both may run the factory, but later calls see one value.
    this.provideWriteStoragePermissionProvider =
        SingleCheck.provider(
            PermissionModule_ProvideWriteStoragePermissionFactory.create(builder.permissionModule));

    this.provideDefaultOptionsProvider =
        SingleCheck.provider(
            ImageLoaderModule_ProvideDefaultOptionsFactory.create(builder.imageLoaderModule));

    // The loader takes the options provider assigned on the previous statement. Both are
    // SingleCheck, so each is cached after its first use.
    this.provideDefaultImageLoaderProvider =
        SingleCheck.provider(
            ImageLoaderModule_ProvideDefaultImageLoaderFactory.create(
                builder.imageLoaderModule, provideDefaultOptionsProvider));

    this.provideLocationPermissionProvider =
        SingleCheck.provider(
            PermissionModule_ProvideLocationPermissionFactory.create(builder.permissionModule));

    // The worker scheduler field is assigned inside the argument list. Java evaluates that
    // assignment before the executor factory receives the provider, so the field and the executor
    // share the same scoped scheduler.
    this.provideExecutorProvider =
        DoubleCheck.provider(
            UseCaseExecutorModule_ProvideExecutorFactory.create(
                builder.useCaseExecutorModule,
                provideWorkerSchedulerProvider =
                    DoubleCheck.provider(
                        UseCaseExecutorModule_ProvideWorkerSchedulerFactory.create(
                            builder.useCaseExecutorModule))));

    // Stored for later use by screen components: they create call-phone and camera permission
    // providers from this module after this method returns.
    this.permissionModule = builder.permissionModule;

    // Stored for the inventory history and inventory editing components, which build placeholder
    // image providers from it.
    this.imageLoaderModule = builder.imageLoaderModule;

    this.provideFileSystemProvider =
        DoubleCheck.provider(
            AppModule_ProvideFileSystemFactory.create(builder.appModule, provideAppContextProvider));

    this.provideUserLocationsCallbackProvider =
        DoubleCheck.provider(
            AppModule_ProvideUserLocationsCallbackFactory.create(
                builder.appModule, provideUiSchedulerProvider));

    this.provideBarcodeScannerSenderProvider =
        DoubleCheck.provider(
            AppModule_ProvideBarcodeScannerSenderFactory.create(
                builder.appModule, provideUiSchedulerProvider));

    // The interceptor wraps the logout listener assigned above. Because both are scoped, every use
    // case that gets the interceptor reaches the same listener.
    this.provideOnInvalidateAccountInterceptorProvider =
        DoubleCheck.provider(
            AppModule_ProvideOnInvalidateAccountInterceptorFactory.create(
                builder.appModule, provideOnInvalidateAccountListenerProvider));

    // Fiscal printer data source needs context, preferences and the notification helper, all
    // assigned above.
    this.provideFiscalPrinterDataSourceProvider =
        DoubleCheck.provider(
            AppModule_ProvideFiscalPrinterDataSourceFactory.create(
                builder.appModule,
                provideAppContextProvider,
                providePreferencesProvider,
                provideNotificationHelperProvider));

    // The launcher is assigned before both dialogs because they capture this provider.
    this.googlePlayMarketLauncherProvider =
        DoubleCheck.provider(GooglePlayMarketLauncher_Factory.create());

    // The raw Provider cast lets the provider of the concrete Google Play launcher be passed where
    // a Provider<AppMarketLauncher> is expected. The dialog gets the same scoped launcher
    // instance.
    this.changeAppMarketLauncherDialogProvider =
        DoubleCheck.provider(
            ChangeAppMarketLauncherDialog_Factory.create(
                (Provider<AppMarketLauncher>) (Provider) googlePlayMarketLauncherProvider));

    // Uses the same cast as the change dialog, plus preferences. Both dialogs share one launcher.
    this.rateAppMarketLauncherDialogProvider =
        DoubleCheck.provider(
            RateAppMarketLauncherDialog_Factory.create(
                (Provider<AppMarketLauncher>) (Provider) googlePlayMarketLauncherProvider,
                providePreferencesProvider));

    this.provideSocialManagerProvider =
        DoubleCheck.provider(AppModule_ProvideSocialManagerFactory.create(builder.appModule));

    this.provideBillsPreferencesProvider =
        DoubleCheck.provider(AppModule_ProvideBillsPreferencesFactory.create(builder.appModule));

    // C300 user storage depends only on preferences. The user component reads it when building
    // UserC300.
    this.provideC300UserStorageProvider =
        DoubleCheck.provider(
            AppModule_ProvideC300UserStorageFactory.create(
                builder.appModule, providePreferencesProvider));
  }

  /**
   * App is injected with analytics, the notification helper, the logout listener, settings and the
   * crashlytics provider.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  @Override
  public void inject(NewIssueActivity newIssueActivity) {
    injectNewIssueActivity(newIssueActivity);
  }

  @Override
  public void inject(SelectLocationActivity selectLocationActivity) {
    injectSelectLocationActivity(selectLocationActivity);
  }

  @Override
  public void inject(PhotoViewerActivity photoViewerActivity) {
    injectPhotoViewerActivity(photoViewerActivity);
  }

  @Override
  public void inject(FCMMessagingService fcmMessagingService) {
    injectFCMMessagingService(fcmMessagingService);
  }

  /**
   * GeoLocationApi receives only the location permission.
   */
  @Override
  public void inject(GeoLocationApi geoLocationApi) {
    injectGeoLocationApi(geoLocationApi);
  }

  /**
   * Returns the shared analytics instance. It is created on the first call and reused after that.
   */
  @Override
  public Analytics getAnalytics() {
    return provideAnalyticsProvider.get();
  }

  @Override
  public SettingsDataSource getSettingsDataSource() {
    return provideSettingsDataSourceProvider.get();
  }

  /**
   * Each call creates a new user-level component with its own NetworkModule and DataSourceModule.
   * Its scoped OkHttp client, Retrofit, API and data sources are therefore per call, and callers
   * holding an older component keep the older graph.
   */
  @Override
  public UserComponent plus(UserModule userModule) {
    return new UserComponentImpl(userModule);
  }

  /**
   * Fills App's members in a fixed order. All are scoped singletons except crashlytics, which is
   * passed as its provider so App can defer creating it.
   */
  private App injectApp(App instance) {
    App_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    App_MembersInjector.injectNotificationHelper(instance, provideNotificationHelperProvider.get());
    App_MembersInjector.injectOnLogoutListener(
        instance, provideOnInvalidateAccountListenerProvider.get());
    App_MembersInjector.injectSettingsDataSource(instance, provideSettingsDataSourceProvider.get());
    App_MembersInjector.injectCrashlyticsLogger(instance, providerCrashlyticsProvider);
    return instance;
  }

  /**
   * The new-issue activity at root level needs only analytics.
   */
  private NewIssueActivity injectNewIssueActivity(NewIssueActivity instance) {
    NewIssueActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  private SelectLocationActivity injectSelectLocationActivity(SelectLocationActivity instance) {
    SelectLocationActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  /**
   * The photo viewer gets the SingleCheck write permission and the shared default image loader.
   */
  private PhotoViewerActivity injectPhotoViewerActivity(PhotoViewerActivity instance) {
    PhotoViewerActivity_MembersInjector.injectGalleryPermission(
        instance, provideWriteStoragePermissionProvider.get());
    PhotoViewerActivity_MembersInjector.injectImageLoader(
        instance, provideDefaultImageLoaderProvider.get());
    return instance;
  }

  /**
   * The push messaging service needs the shared notification helper and analytics. Nothing
   * user-level is required, so it is injected from the root.
   */
  private FCMMessagingService injectFCMMessagingService(FCMMessagingService instance) {
    FCMMessagingService_MembersInjector.injectNotificationHelper(
        instance, provideNotificationHelperProvider.get());
    FCMMessagingService_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  private GeoLocationApi injectGeoLocationApi(GeoLocationApi instance) {
    GeoLocationApi_MembersInjector.injectPermission(
        instance, provideLocationPermissionProvider.get());
    return instance;
  }

  /**
   * User-level component. It adds the current account, the main REST client and the data sources
   * to the root graph, and it creates the screen components. Inner classes read root providers as
   * DaggerAppComponent.this and these as UserComponentImpl.this.
   */
  private final class UserComponentImpl implements UserComponent {
    /**
     * Scoped Retrofit for the main API. It needs Gson, the OkHttp client and the base URL, so it
     * is created after them.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    /**
     * SmartSpaceService built from the scoped Retrofit. Most data sources and the C300 external
     * logger take it.
     */
    private Provider<SmartSpaceService> provideApiProvider;

    /**
     * Scoped location data source built from settings, the API and Retrofit. Location use cases
     * across many screen components share it.
     */
    private Provider<LocationDataSource> provideLocationDataSourceProvider;

    private Provider<QrDataSource> provideQrDataSourceProvider;

    private Provider<IssueDataSource> provideIssueDataSourceProvider;

    private Provider<MetersDataSource> provideMetersDataSourceProvider;

    /**
     * Unscoped provider. Each get() creates a new GetAllBcsUseCase, and interactors receive the
     * provider so they can obtain a fresh use case when needed.
     */
    private Provider<GetAllBcsUseCase> getAllBcsUseCaseProvider;

    private Provider<GetAllIssueTypeUseCase> getAllIssueTypeUseCaseProvider;

    private Provider<EventDataSource> provideEventDataSourceProvider;

    private Provider<InventoryDataSource> provideInventoryDataSourceProvider;

    private Provider<PhotoDataSource> providePhotoDataSourceProvider;

    private Provider<GetIssueTypeUseCase> getIssueTypeUseCaseProvider;

    /**
     * Unscoped fetcher built from the inventory, sales and photo data sources. The issue-type use
     * cases and several issue-action use cases take it.
     */
    private Provider<IssueAttributeValueFetcher> issueAttributeValueFetcherProvider;

    private Provider<GetBannersUseCase> getBannersUseCaseProvider;

    private Provider<PaymentDataSource> provideBillDataSourceProvider;

    private Provider<GetIssueSlaUseCase> getIssueSlaUseCaseProvider;

    private Provider<PrintIssueUseCase> printIssueUseCaseProvider;

    private Provider<GetSubordinatesUseCase> getSubordinatesUseCaseProvider;

    private Provider<SalesDataSource> provideSalesDataSourceProvider;

    private Provider<GetIssueTypesLeavesUseCase> getIssueTypesLeavesUseCaseProvider;

    private Provider<AttachQrUseCase> attachQrUseCaseProvider;

    private Provider<FptrOpenShiftUseCase> fptrOpenShiftUseCaseProvider;

    private Provider<GetLocationUseCase> getLocationUseCaseProvider;

    private Provider<FptrRepeatDocumentUseCase> fptrRepeatDocumentUseCaseProvider;

    private Provider<FptrPrintTestDocumentUseCase> fptrPrintTestDocumentUseCaseProvider;

    /**
     * Scoped OkHttp client built from settings, the account callback and the current account.
     */
    private Provider<OkHttpClient> provideOkhttpClientProvider;

    /**
     * Scoped base URL read through the settings data source. Because it is scoped, the value read
     * on first use stays for the life of this component.
     */
    private Provider<String> provideBaseUrlProvider;
    /**
     * Supplied by the caller of plus(UserModule). It produces the IAccount and UserC300 bindings.
     */
    private final UserModule userModule;

    /**
     * Created fresh in the constructor. Nothing outside this component can supply a different one.
     */
    private final NetworkModule networkModule;

    private final DataSourceModule dataSourceModule;

    /**
     * Scoped current account taken from account storage. Most user-level and screen-level objects
     * read it through this provider.
     */
    private Provider<IAccount> provideUserProvider;

    /**
     * Scoped user data source over the main API. Sign-in, account, search and C300 use cases share
     * it.
     */
    private Provider<UserDataSource> provideUserSourceProvider;

    /**
     * Unscoped push-token use case. The account interactors, start-up use case, update-account use
     * case, navigation drawer interactor and FCMRefreshTokenService take it.
     */
    private Provider<SendPushTokenUseCase> sendPushTokenUseCaseProvider;

    private Provider<UpdateInventoryAuditUseCase> updateInventoryAuditUseCaseProvider;

    /**
     * Unlike the account provider, this UserC300 provider is not scoped. Each get() asks the
     * module again using the current C300 storage and account.
     */
    private Provider<UserC300> provideUserC300Provider;

    /**
     * checkNotNull makes a null UserModule fail at once with a NullPointerException. The network
     * and data source modules are default-constructed here and initialize runs immediately.
     */
    private UserComponentImpl(UserModule userModuleParam) {
      this.userModule = Preconditions.checkNotNull(userModuleParam);
      this.networkModule = new NetworkModule();
      this.dataSourceModule = new DataSourceModule();
      initialize();
    }

    /**
     * Order follows dependencies: account, then OkHttp client and base URL, then Retrofit, API and
     * data sources, then the use cases built on them. A provider used before its line runs would
     * be captured as null.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      // The account comes first because the OkHttp client, many use cases and the UserC300 binding
      // need it.
      this.provideUserProvider = DoubleCheck.provider(UserModule_ProvideUserFactory.create(userModule, provideAccountStorageProvider));
      // The client takes settings, the account callback and the account provider. It is scoped, so
      // one client serves this whole user component.
      this.provideOkhttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkhttpClientFactory.create(networkModule, provideSettingsDataSourceProvider, provideAccountCallbackProvider, provideUserProvider));
      this.provideBaseUrlProvider = DoubleCheck.provider(NetworkModule_ProvideBaseUrlFactory.create(networkModule, provideSettingsDataSourceProvider));
      // Retrofit combines the root Gson with the client and base URL assigned on the two previous
      // statements.
      this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModule, provideGsonProvider, provideOkhttpClientProvider, provideBaseUrlProvider));
      this.provideApiProvider = DoubleCheck.provider(NetworkModule_ProvideApiFactory.create(networkModule, provideRetrofitProvider));
      // Data source factories here receive both the API and Retrofit providers.
      this.provideUserSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideUserSourceFactory.create(dataSourceModule, provideApiProvider, provideRetrofitProvider));
      // Needs the account, the user data source and the interceptor. It is left unscoped, so every
      // get builds a new use case.
      this.getSubordinatesUseCaseProvider = GetSubordinatesUseCase_Factory.create(provideUserProvider, provideUserSourceProvider, provideOnInvalidateAccountInterceptorProvider);
      this.provideLocationDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideLocationDataSourceFactory.create(dataSourceModule, provideSettingsDataSourceProvider, provideApiProvider, provideRetrofitProvider));
      this.getAllBcsUseCaseProvider = GetAllBcsUseCase_Factory.create(provideLocationDataSourceProvider, provideOnInvalidateAccountInterceptorProvider);
      this.getLocationUseCaseProvider = GetLocationUseCase_Factory.create(provideLocationDataSourceProvider, provideOnInvalidateAccountInterceptorProvider);
      this.provideQrDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideQrDataSourceFactory.create(dataSourceModule, provideApiProvider, provideRetrofitProvider));
      this.attachQrUseCaseProvider = AttachQrUseCase_Factory.create(provideQrDataSourceProvider, provideOnInvalidateAccountInterceptorProvider);
      this.sendPushTokenUseCaseProvider = SendPushTokenUseCase_Factory.create(provideUserProvider, provideUserSourceProvider, provideAccountStorageProvider, provideFirebaseInstanceProvider);
      this.provideIssueDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideIssueDataSourceFactory.create(dataSourceModule, provideApiProvider, provideRetrofitProvider));
      this.provideInventoryDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideInventoryDataSourceFactory.create(dataSourceModule, provideApiProvider, provideRetrofitProvider));
      this.provideSalesDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideSalesDataSourceFactory.create(dataSourceModule, provideApiProvider, provideRetrofitProvider));
      this.providePhotoDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvidePhotoDataSourceFactory.create(dataSourceModule, provideApiProvider, provideRetrofitProvider));
      // The fetcher is assigned after the inventory, sales and photo data sources it needs and
      // before the three issue-type use cases that take it.
      this.issueAttributeValueFetcherProvider = IssueAttributeValueFetcher_Factory.create(provideInventoryDataSourceProvider, provideSalesDataSourceProvider, providePhotoDataSourceProvider);
      this.getAllIssueTypeUseCaseProvider = GetAllIssueTypeUseCase_Factory.create(provideIssueDataSourceProvider, issueAttributeValueFetcherProvider, provideOnInvalidateAccountInterceptorProvider);
      this.printIssueUseCaseProvider = PrintIssueUseCase_Factory.create(provideIssueDataSourceProvider, provideOnInvalidateAccountInterceptorProvider);
      this.updateInventoryAuditUseCaseProvider = UpdateInventoryAuditUseCase_Factory.create(provideInventoryDataSourceProvider, provideOnInvalidateAccountInterceptorProvider);
      this.getIssueTypeUseCaseProvider = GetIssueTypeUseCase_Factory.create(provideIssueDataSourceProvider, issueAttributeValueFetcherProvider, provideOnInvalidateAccountInterceptorProvider);
      this.getBannersUseCaseProvider = GetBannersUseCase_Factory.create(provideLocationDataSourceProvider, provideOnInvalidateAccountInterceptorProvider);
      this.getIssueTypesLeavesUseCaseProvider = GetIssueTypesLeavesUseCase_Factory.create(provideIssueDataSourceProvider, issueAttributeValueFetcherProvider, provideOnInvalidateAccountInterceptorProvider);
      // The three fiscal printer use cases below share the root fiscal printer data source, the
      // account and the interceptor.
      this.fptrOpenShiftUseCaseProvider = FptrOpenShiftUseCase_Factory.create(provideFiscalPrinterDataSourceProvider, provideUserProvider, provideOnInvalidateAccountInterceptorProvider);
      this.fptrPrintTestDocumentUseCaseProvider = FptrPrintTestDocumentUseCase_Factory.create(provideFiscalPrinterDataSourceProvider, provideUserProvider, provideOnInvalidateAccountInterceptorProvider);
      this.fptrRepeatDocumentUseCaseProvider = FptrRepeatDocumentUseCase_Factory.create(provideFiscalPrinterDataSourceProvider, provideUserProvider, provideOnInvalidateAccountInterceptorProvider);
      this.getIssueSlaUseCaseProvider = GetIssueSlaUseCase_Factory.create(provideIssueDataSourceProvider, provideOnInvalidateAccountInterceptorProvider);
      // The factory is stored for the C300 OkHttp chains in the external components. getUserC300
      // calls the module directly instead of going through this provider.
      this.provideUserC300Provider = UserModule_ProvideUserC300Factory.create(userModule, provideC300UserStorageProvider, provideUserProvider);
      // The event, meters and bill data sources come last. Only screen and external components use
      // them, not the use cases above.
      this.provideEventDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideEventDataSourceFactory.create(dataSourceModule, provideApiProvider, provideRetrofitProvider));
      this.provideMetersDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideMetersDataSourceFactory.create(dataSourceModule, provideApiProvider, provideRetrofitProvider));
      this.provideBillDataSourceProvider = DoubleCheck.provider(DataSourceModule_ProvideBillDataSourceFactory.create(dataSourceModule, provideApiProvider, provideRetrofitProvider));
    }

    /**
     * Returns the scoped account, so repeated calls give the same IAccount for this component's
     * lifetime.
     */
    @Override
    public IAccount getAccount() {
      return provideUserProvider.get();
    }

    @Override
    public void inject(IssueExecutorChooserActivity issueExecutorChooserActivity) {
      injectIssueExecutorChooserActivity(issueExecutorChooserActivity);
    }

    @Override
    public void inject(LocationChooserActivity locationChooserActivity) {
      injectLocationChooserActivity(locationChooserActivity);
    }

    @Override
    public void inject(QRAttachingActivity qrAttachingActivity) {
      injectQRAttachingActivity(qrAttachingActivity);
    }

    @Override
    public void inject(FCMRefreshTokenService fcmRefreshTokenService) {
      injectFCMRefreshTokenService(fcmRefreshTokenService);
    }

    @Override
    public void inject(IssueTypeChooserActivity issueTypeChooserActivity) {
      injectIssueTypeChooserActivity(issueTypeChooserActivity);
    }

    @Override
    public void inject(PrintIssueActivity printIssueActivity) {
      injectPrintIssueActivity(printIssueActivity);
    }

    @Override
    public void inject(QrScannerActivity qrScannerActivity) {
      injectQrScannerActivity(qrScannerActivity);
    }

    @Override
    public void inject(NewIssueProdomActivity newIssueProdomActivity) {
      injectNewIssueProdomActivity(newIssueProdomActivity);
    }

    @Override
    public void inject(FiscalPrintersActivity fiscalPrintersActivity) {
      injectFiscalPrintersActivity(fiscalPrintersActivity);
    }

    @Override
    public void inject(SocialContactsActivity socialContactsActivity) {
      injectSocialContactsActivity(socialContactsActivity);
    }

    @Override
    public void inject(AbstractSlaSingleChoiceActivity abstractSlaSingleChoiceActivity) {
      injectAbstractSlaSingleChoiceActivity(abstractSlaSingleChoiceActivity);
    }

    @Override
    public void inject(YitWelcomeActivity yitWelcomeActivity) {
      injectYitWelcomeActivity(yitWelcomeActivity);
    }

    /**
     * Builds a new interactor on each call. The executor is resolved now, while the two use cases
     * are passed as providers so the interactor can request new instances later.
     * LocationChooserActivity and AbstractLocationFragment both use this method.
     */
    private SelectLocationInteractor getSelectLocationInteractor() {
      return new SelectLocationInteractor(provideExecutorProvider.get(), getAllBcsUseCaseProvider, getLocationUseCaseProvider);
    }

    /**
     * Same pattern as the location interactor, with the QR attach use case added in front of the
     * location use cases.
     */
    private QrAttachingInteractor getQrAttachingInteractor() {
      return new QrAttachingInteractor(provideExecutorProvider.get(), attachQrUseCaseProvider, getAllBcsUseCaseProvider, getLocationUseCaseProvider);
    }

    /**
     * Shared by NewIssueProdomActivity and IssueTypeFragment. Each caller gets its own interactor
     * over the same executor.
     */
    private IssueTypeInteractor getIssueTypeInteractor() {
      return new IssueTypeInteractor(provideExecutorProvider.get(), getIssueTypeUseCaseProvider, getBannersUseCaseProvider, getIssueTypesLeavesUseCaseProvider);
    }

    /**
     * Each call makes a new adapter. Only the default image loader inside it is shared.
     */
    @Override
    public ActionGridAdapter getActionGridAdapter() {
      return new ActionGridAdapter(provideDefaultImageLoaderProvider.get());
    }

    @Override
    public ActionProdomGridAdapter getActionProdomGridAdapter() {
      return new ActionProdomGridAdapter(provideDefaultImageLoaderProvider.get());
    }

    /**
     * A private helper used by the new-issue prodom activity and the prodom actions fragment. Each
     * gets a separate adapter instance.
     */
    private BannerActionAdapter getBannerActionAdapter() {
      return new BannerActionAdapter(provideDefaultImageLoaderProvider.get());
    }

    /**
     * Calls the module's provide method directly with the current C300 storage and account. The
     * result reflects storage at call time; no value is cached here.
     */
    private UserC300 getUserC300() {
      return UserModule_ProvideUserC300Factory.proxyProvideUserC300(userModule, provideC300UserStorageProvider.get(), provideUserProvider.get());
    }

        /**
         * Fragment component without a module. Each call gives a new component, so its scoped
         * tutorial helper is per call.
         */
        @Override
        public FragmentComponent plusFragmentComponent() {
            return new FragmentComponentImpl();
        }

        /**
         * Every plus method below creates a new screen component for the given module. Objects
         * scoped inside it, such as views and presenters, live only as long as that returned
         * component.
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
         * The bill component needs two modules. The external payment module supplies the external
         * payment object injected into BillActivity.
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
         * The C300 register, login and bills job components each build their own C300 network
         * chain from the supplied ExternalNetworkModule.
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
         * The bills job service component combines its own module with an external network module
         * for its C300 client.
         */
        @Override
        public BillsC300JobServiceComponent plus(BillsC300JobServiceModule module, ExternalNetworkModule externalNetworkModule) {
            return new BillsC300JobServiceComponentImpl(module, externalNetworkModule);
        }

        /**
         * The splash component has no bindings of its own. It exists to inject splash screens and
         * to open the prodom and external service components.
         */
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
         * The executor chooser gets the account, the shared executor and the subordinates use case
         * as a provider, so each request can build a fresh use case.
         */
        private IssueExecutorChooserActivity injectIssueExecutorChooserActivity(IssueExecutorChooserActivity issueExecutorChooserActivity) {
            IssueExecutorChooserActivity_MembersInjector.injectAccount(issueExecutorChooserActivity, provideUserProvider.get());
            IssueExecutorChooserActivity_MembersInjector.injectExecutor(issueExecutorChooserActivity, DaggerAppComponent.this.provideExecutorProvider.get());
            IssueExecutorChooserActivity_MembersInjector.injectSubordinatesUseCaseProvider(issueExecutorChooserActivity, getSubordinatesUseCaseProvider);
            return issueExecutorChooserActivity;
        }

        /**
         * The location chooser receives a newly built select-location interactor.
         */
        private LocationChooserActivity injectLocationChooserActivity(LocationChooserActivity locationChooserActivity) {
            LocationChooserActivity_MembersInjector.injectSelectLocationInteractor(locationChooserActivity, getSelectLocationInteractor());
            return locationChooserActivity;
        }

        /**
         * The QR attaching activity gets the account and a new QR attaching interactor.
         */
        private QRAttachingActivity injectQRAttachingActivity(QRAttachingActivity qRAttachingActivity) {
            QRAttachingActivity_MembersInjector.injectAccount(qRAttachingActivity, provideUserProvider.get());
            QRAttachingActivity_MembersInjector.injectQrAttachingInteractor(qRAttachingActivity, getQrAttachingInteractor());
            return qRAttachingActivity;
        }

        /**
         * The token refresh service gets the push-token use case provider rather than an instance,
         * so a new use case is built each time it asks.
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

        /**
         * The print activity's use case provider is unscoped, and the executor is the shared root
         * one.
         */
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

        private NewIssueProdomActivity injectNewIssueProdomActivity(NewIssueProdomActivity newIssueProdomActivity) {
            NewIssueProdomActivity_MembersInjector.injectAnalytics(newIssueProdomActivity, (Analytics) DaggerAppComponent.this.provideAnalyticsProvider.get());
            NewIssueProdomActivity_MembersInjector.injectIssueTypeInteractor(newIssueProdomActivity, getIssueTypeInteractor());
            NewIssueProdomActivity_MembersInjector.injectBannerAdapter(newIssueProdomActivity, getBannerActionAdapter());
            // A new IssueTypeAdapter with no dependencies is created for each injection.
            NewIssueProdomActivity_MembersInjector.injectIssueTypeAdapter(newIssueProdomActivity, new IssueTypeAdapter());
            return newIssueProdomActivity;
        }

        /**
         * A new device adapter per activity, plus providers for the open-shift, test-document and
         * repeat-document use cases and the shared preferences.
         */
        private FiscalPrintersActivity injectFiscalPrintersActivity(FiscalPrintersActivity fiscalPrintersActivity) {
            FiscalPrintersActivity_MembersInjector.injectDevicesAdapter(fiscalPrintersActivity, new PrinterDeviceAdapter());
            FiscalPrintersActivity_MembersInjector.injectUseCaseExecutor(fiscalPrintersActivity, DaggerAppComponent.this.provideExecutorProvider.get());
            FiscalPrintersActivity_MembersInjector.injectOpenShiftUseCaseProvider(fiscalPrintersActivity, fptrOpenShiftUseCaseProvider);
            FiscalPrintersActivity_MembersInjector.injectPrintTestDocumentUseCaseProvider(fiscalPrintersActivity, fptrPrintTestDocumentUseCaseProvider);
            FiscalPrintersActivity_MembersInjector.injectRepeatDocumentUseCaseProvider(fiscalPrintersActivity, fptrRepeatDocumentUseCaseProvider);
            FiscalPrintersActivity_MembersInjector.injectPreferencesDataSource(fiscalPrintersActivity, DaggerAppComponent.this.providePreferencesProvider.get());
            return fiscalPrintersActivity;
        }

        /**
         * The activity receives the shared Google Play launcher also used by both dialogs and
         * YitWelcomeActivity.
         */
        private SocialContactsActivity injectSocialContactsActivity(SocialContactsActivity socialContactsActivity) {
            SocialContactsActivity_MembersInjector.injectLauncher(socialContactsActivity, DaggerAppComponent.this.googlePlayMarketLauncherProvider.get());
            return socialContactsActivity;
        }

        /**
         * Both the SLA choice activity and its subclasses, if injected through this method, get
         * the shared executor and the SLA use case provider.
         */
        private AbstractSlaSingleChoiceActivity injectAbstractSlaSingleChoiceActivity(AbstractSlaSingleChoiceActivity abstractSlaSingleChoiceActivity) {
            AbstractSlaSingleChoiceActivity_MembersInjector.injectUseCaseExecutor(abstractSlaSingleChoiceActivity, DaggerAppComponent.this.provideExecutorProvider.get());
            AbstractSlaSingleChoiceActivity_MembersInjector.injectGetIssueSlaUseCaseProvider(abstractSlaSingleChoiceActivity, getIssueSlaUseCaseProvider);
            return abstractSlaSingleChoiceActivity;
        }

        /**
         * The welcome activity gets the shared launcher and notification helper.
         */
        private YitWelcomeActivity injectYitWelcomeActivity(YitWelcomeActivity yitWelcomeActivity) {
            YitWelcomeActivity_MembersInjector.injectAppMarketLauncher(yitWelcomeActivity, DaggerAppComponent.this.googlePlayMarketLauncherProvider.get());
            YitWelcomeActivity_MembersInjector.injectNotificationHelper(yitWelcomeActivity, DaggerAppComponent.this.provideNotificationHelperProvider.get());
            return yitWelcomeActivity;
        }

    /**
     * Component for the delivery passport screen. It builds an account interactor and
     * field-binding support around a view and parent ViewGroup taken from its module.
     */
    private final class DeliveryPassportComponentImpl implements DeliveryPassportComponent {
      private Provider<GetAccountInfoUseCase> getAccountInfoUseCaseProvider;

      private Provider<SocialAttachmentUseCase> socialAttachmentUseCaseProvider;

      private Provider<UpdateAccountUseCase> updateAccountUseCaseProvider;

      private Provider<DeliveryPassportView> provideViewProvider;

      private Provider<ViewGroup> provideParentViewGroupProvider;

      private Provider<FieldBinderFactory> fieldBinderFactoryProvider;

      private final DeliveryPassportModule deliveryPassportModule;

      /**
       * A null module fails here with a NullPointerException before any provider is created.
       */
      private DeliveryPassportComponentImpl(DeliveryPassportModule deliveryPassportModuleParam) {
        this.deliveryPassportModule = Preconditions.checkNotNull(deliveryPassportModuleParam);
        initialize();
      }

      /**
       * A new FieldFactory is created around the current account on each call.
       */
      private FieldFactory getFieldFactory() {
        return new FieldFactory(provideUserProvider.get());
      }

      /**
       * Builds the account interactor over the shared executor and four use case providers. The
       * push-token provider comes from the user component, and the other three are local to this
       * component.
       */
      private AccountInteractor getAccountInteractor() {
        return AccountInteractor_Factory.newAccountInteractor(provideExecutorProvider.get(), getAccountInfoUseCaseProvider, socialAttachmentUseCaseProvider, sendPushTokenUseCaseProvider, updateAccountUseCaseProvider);
      }

      /**
       * Creates a new presenter per call, with the scoped view, the account, a fresh FieldFactory,
       * account storage and a fresh interactor.
       */
      private DeliveryPassportPresenter getDeliveryPassportPresenter() {
        return new DeliveryPassportPresenter(provideViewProvider.get(), provideUserProvider.get(), getFieldFactory(), provideAccountStorageProvider.get(), getAccountInteractor());
      }

      /**
       * The view and parent ViewGroup are scoped to this component. The field binder factory
       * provider is not, so each get would build a new factory.
       */
      private void initialize() {
        this.provideViewProvider = DoubleCheck.provider(DeliveryPassportModule_ProvideViewFactory.create(deliveryPassportModule));
        this.getAccountInfoUseCaseProvider = GetAccountInfoUseCase_Factory.create(provideUserProvider, provideUserSourceProvider, provideOnInvalidateAccountInterceptorProvider);
        this.socialAttachmentUseCaseProvider = SocialAttachmentUseCase_Factory.create(provideUserProvider, provideUserSourceProvider, provideAccountStorageProvider, provideOnInvalidateAccountInterceptorProvider);
        this.updateAccountUseCaseProvider = UpdateAccountUseCase_Factory.create(provideUserProvider, provideAccountStorageProvider, provideUserSourceProvider, sendPushTokenUseCaseProvider, provideOnInvalidateAccountInterceptorProvider);
        this.provideParentViewGroupProvider = DoubleCheck.provider(DeliveryPassportModule_ProvideParentViewGroupFactory.create(deliveryPassportModule));
        // The field binder factory needs the app context and the parent ViewGroup assigned just
        // above.
        this.fieldBinderFactoryProvider = FieldBinderFactory_Factory.create(provideAppContextProvider, provideParentViewGroupProvider);
      }

      @Override
      public void inject(DeliveryPassportActivity deliveryPassportActivity) {
        injectDeliveryPassportActivity(deliveryPassportActivity);
      }

      /**
       * DoubleCheck.lazy defers creating the FieldBinderFactory until the activity first calls
       * get(), and then keeps returning that one instance.
       */
      private DeliveryPassportActivity injectDeliveryPassportActivity(DeliveryPassportActivity instance) {
        DeliveryPassportActivity_MembersInjector.injectPresenter(instance, getDeliveryPassportPresenter());
        DeliveryPassportActivity_MembersInjector.injectFieldBinderFactory(instance, DoubleCheck.lazy(fieldBinderFactoryProvider));
        return instance;
      }
    }

    /**
     * Component for the refund order screen. Its adapter and DecimalFormat are scoped, so the
     * presenter and the activity work with the same adapter and formatter.
     */
    private final class RefundOrderComponentImpl implements RefundOrderComponent {
      private Provider<RefundOrderView> provideViewProvider;

      private Provider<DecimalFormat> provideDecimalFormatProvider;

      private Provider<RefundOrderLineAdapter> refundOrderLineAdapterProvider;

      private Provider<GetOrderRefundReceipt> getOrderRefundReceiptProvider;

      private Provider<FptrPrintPartOrderRefundReceiptUseCase> fptrPrintPartOrderRefundReceiptUseCaseProvider;

      private final RefundOrderModule refundOrderModule;

      private RefundOrderComponentImpl(RefundOrderModule refundOrderModuleParam) {
        this.refundOrderModule = Preconditions.checkNotNull(refundOrderModuleParam);
        initialize();
      }

      /**
       * The presenter takes the scoped adapter instance, the same one later injected into the
       * activity, so both update one list.
       */
      private RefundOrderPresenter getRefundOrderPresenter() {
        return new RefundOrderPresenter(provideViewProvider.get(), provideExecutorProvider.get(), refundOrderLineAdapterProvider.get(), getOrderRefundReceiptProvider, fptrPrintPartOrderRefundReceiptUseCaseProvider);
      }

      /**
       * The DecimalFormat is created before the adapter factory that captures it.
       */
      private void initialize() {
        this.provideViewProvider = DoubleCheck.provider(RefundOrderModule_ProvideViewFactory.create(refundOrderModule));
        this.provideDecimalFormatProvider = DoubleCheck.provider(RefundOrderModule_ProvideDecimalFormatFactory.create(refundOrderModule));
        this.refundOrderLineAdapterProvider = DoubleCheck.provider(RefundOrderLineAdapter_Factory.create(provideDecimalFormatProvider));
        this.getOrderRefundReceiptProvider = GetOrderRefundReceipt_Factory.create(provideSalesDataSourceProvider, provideOnInvalidateAccountInterceptorProvider);
        // The partial refund receipt use case combines the fiscal printer, sales data, account and
        // interceptor.
        this.fptrPrintPartOrderRefundReceiptUseCaseProvider = FptrPrintPartOrderRefundReceiptUseCase_Factory.create(provideFiscalPrinterDataSourceProvider, provideSalesDataSourceProvider, provideUserProvider, provideOnInvalidateAccountInterceptorProvider);
      }

      @Override
      public void inject(RefundOrderActivity refundOrderActivity) {
        injectRefundOrderActivity(refundOrderActivity);
      }

      /**
       * The order matters only for readability: the presenter, the adapter and the formatter all
       * come from scoped providers, so the adapter matches the one inside the presenter.
       */
      private RefundOrderActivity injectRefundOrderActivity(RefundOrderActivity instance) {
        RefundOrderActivity_MembersInjector.injectPresenter(instance, getRefundOrderPresenter());
        RefundOrderActivity_MembersInjector.injectAdapter(instance, refundOrderLineAdapterProvider.get());
        RefundOrderActivity_MembersInjector.injectFormatter(instance, provideDecimalFormatProvider.get());
        return instance;
      }
    }

    /**
     * Component for the edit order screen. It follows the refund screen's pattern, with one scoped
     * adapter and formatter shared between the presenter and the activity.
     */
    private final class EditOrderComponentImpl implements EditOrderComponent {
      private Provider<EditOrderView> provideViewProvider;

      private Provider<DecimalFormat> provideDecimalFormatProvider;

      private Provider<EditOrderAdapter> editOrderAdapterProvider;

      private Provider<DeleteOrderLineUseCase> deleteOrderLineUseCaseProvider;

      private Provider<UpdateOrderLineUseCase> updateOrderLineUseCaseProvider;

      private final EditOrderModule editOrderModule;

      private EditOrderComponentImpl(EditOrderModule editOrderModuleParam) {
        this.editOrderModule = Preconditions.checkNotNull(editOrderModuleParam);
        initialize();
      }

      /**
       * The presenter gets the scoped view, the shared executor, the scoped adapter and providers
       * for the delete and update order line use cases.
       */
      private EditOrderPresenter getEditOrderPresenter() {
        return new EditOrderPresenter(provideViewProvider.get(), provideExecutorProvider.get(), editOrderAdapterProvider.get(), deleteOrderLineUseCaseProvider, updateOrderLineUseCaseProvider);
      }

      private void initialize() {
        this.provideViewProvider = DoubleCheck.provider(EditOrderModule_ProvideViewFactory.create(editOrderModule));
        this.provideDecimalFormatProvider = DoubleCheck.provider(EditOrderModule_ProvideDecimalFormatFactory.create(editOrderModule));
        // The adapter takes the DecimalFormat provider assigned on the previous statement.
        this.editOrderAdapterProvider = DoubleCheck.provider(EditOrderAdapter_Factory.create(provideDecimalFormatProvider));
        this.deleteOrderLineUseCaseProvider = DeleteOrderLineUseCase_Factory.create(provideSalesDataSourceProvider, provideOnInvalidateAccountInterceptorProvider);
        this.updateOrderLineUseCaseProvider = UpdateOrderLineUseCase_Factory.create(provideSalesDataSourceProvider, provideOnInvalidateAccountInterceptorProvider);
      }

      @Override
      public void inject(EditOrderActivity editOrderActivity) {
        injectEditOrderActivity(editOrderActivity);
      }

      /**
       * The activity receives the same adapter and formatter instances that the presenter
       * received.
       */
      private EditOrderActivity injectEditOrderActivity(EditOrderActivity instance) {
        EditOrderActivity_MembersInjector.injectPresenter(instance, getEditOrderPresenter());
        EditOrderActivity_MembersInjector.injectAdapter(instance, editOrderAdapterProvider.get());
        EditOrderActivity_MembersInjector.injectFormatter(instance, provideDecimalFormatProvider.get());
        return instance;
      }
    }

    /**
     * Component for the social settings fragment. It builds the same account interactor as the
     * delivery passport screen and passes it to a presenter along with the social manager.
     */
    private final class SocialSettingsComponentImpl implements SocialSettingsComponent {
      private Provider<GetAccountInfoUseCase> getAccountInfoUseCaseProvider;

      private Provider<SocialAttachmentUseCase> socialAttachmentUseCaseProvider;

      private Provider<UpdateAccountUseCase> updateAccountUseCaseProvider;

      private Provider<SocialSettingsView> provideViewProvider;

      private final SocialSettingsModule socialSettingsModule;

      private SocialSettingsComponentImpl(SocialSettingsModule socialSettingsModuleParam) {
        this.socialSettingsModule = Preconditions.checkNotNull(socialSettingsModuleParam);
        initialize();
      }

      private AccountInteractor getAccountInteractor() {
        return AccountInteractor_Factory.newAccountInteractor(provideExecutorProvider.get(), getAccountInfoUseCaseProvider, socialAttachmentUseCaseProvider, sendPushTokenUseCaseProvider, updateAccountUseCaseProvider);
      }

      /**
       * A new presenter is created per call, using the scoped view, a new account interactor, the
       * account and the shared social manager.
       */
      private SocialSettingsPresenter getSocialSettingsPresenter() {
        return SocialSettingsPresenter_Factory.newSocialSettingsPresenter(provideViewProvider.get(), getAccountInteractor(), provideUserProvider.get(), provideSocialManagerProvider.get());
      }

      private void initialize() {
        this.provideViewProvider = DoubleCheck.provider(SocialSettingsModule_ProvideViewFactory.create(socialSettingsModule));
        this.getAccountInfoUseCaseProvider = GetAccountInfoUseCase_Factory.create(provideUserProvider, provideUserSourceProvider, provideOnInvalidateAccountInterceptorProvider);
        this.socialAttachmentUseCaseProvider = SocialAttachmentUseCase_Factory.create(provideUserProvider, provideUserSourceProvider, provideAccountStorageProvider, provideOnInvalidateAccountInterceptorProvider);
        this.updateAccountUseCaseProvider = UpdateAccountUseCase_Factory.create(provideUserProvider, provideAccountStorageProvider, provideUserSourceProvider, sendPushTokenUseCaseProvider, provideOnInvalidateAccountInterceptorProvider);
      }

      @Override
      public void inject(SocialSettingsFragment socialSettingsFragment) {
        injectSocialSettingsFragment(socialSettingsFragment);
      }

      private SocialSettingsFragment injectSocialSettingsFragment(SocialSettingsFragment instance) {
        SocialSettingsFragment_MembersInjector.injectPresenter(instance, getSocialSettingsPresenter());
        return instance;
      }
    }

    /**
     * Component for the notification settings fragment. Its presenter gets account storage instead
     * of the social manager.
     */
    private final class NotificationSettingsComponentImpl implements NotificationSettingsComponent {
      private Provider<GetAccountInfoUseCase> getAccountInfoUseCaseProvider;

      private Provider<SocialAttachmentUseCase> socialAttachmentUseCaseProvider;

      private Provider<UpdateAccountUseCase> updateAccountUseCaseProvider;

      private Provider<NotificationSettingsView> provideViewProvider;

      private final NotificationSettingsModule notificationSettingsModule;

      private NotificationSettingsComponentImpl(NotificationSettingsModule notificationSettingsModuleParam) {
        this.notificationSettingsModule = Preconditions.checkNotNull(notificationSettingsModuleParam);
        initialize();
      }

      private AccountInteractor getAccountInteractor() {
        return AccountInteractor_Factory.newAccountInteractor(provideExecutorProvider.get(), getAccountInfoUseCaseProvider, socialAttachmentUseCaseProvider, sendPushTokenUseCaseProvider, updateAccountUseCaseProvider);
      }

      private NotificationSettingsPresenter getNotificationSettingsPresenter() {
        // The presenter factory's static method is used directly, so no provider holds the
        // presenter and each call builds a new one.
        return NotificationSettingsPresenter_Factory.newNotificationSettingsPresenter(provideViewProvider.get(), getAccountInteractor(), provideUserProvider.get(), provideAccountStorageProvider.get());
      }

      private void initialize() {
        this.provideViewProvider = DoubleCheck.provider(NotificationSettingsModule_ProvideViewFactory.create(notificationSettingsModule));
        this.getAccountInfoUseCaseProvider = GetAccountInfoUseCase_Factory.create(provideUserProvider, provideUserSourceProvider, provideOnInvalidateAccountInterceptorProvider);
        this.socialAttachmentUseCaseProvider = SocialAttachmentUseCase_Factory.create(provideUserProvider, provideUserSourceProvider, provideAccountStorageProvider, provideOnInvalidateAccountInterceptorProvider);
        this.updateAccountUseCaseProvider = UpdateAccountUseCase_Factory.create(provideUserProvider, provideAccountStorageProvider, provideUserSourceProvider, sendPushTokenUseCaseProvider, provideOnInvalidateAccountInterceptorProvider);
      }

      @Override
      public void inject(NotificationSettingsFragment notificationSettingsFragment) {
        injectNotificationSettingsFragment(notificationSettingsFragment);
      }

      private NotificationSettingsFragment injectNotificationSettingsFragment(NotificationSettingsFragment instance) {
        NotificationSettingsFragment_MembersInjector.injectPresenter(instance, getNotificationSettingsPresenter());
        return instance;
      }
    }

    /**
     * Component for HookActivity. It also opens the external C300 service component and the prodom
     * verification, location search and SMS code components.
     */
    private final class HookActivityComponentImpl implements HookActivityComponent {
      private Provider<GetCurrentLocationUseCase> getCurrentLocationUseCaseProvider;

      private final HookActivityModule hookActivityModule;

      /**
       * The constructor parameter shadows the field, so the assignment uses this to store the
       * checked module.
       */
      private HookActivityComponentImpl(HookActivityModule hookActivityModule) {
        this.hookActivityModule = Preconditions.checkNotNull(hookActivityModule);
        initialize();
      }

      /**
       * Builds a new interactor per call around the shared executor and the current-location use
       * case provider.
       */
      private HookActivityInteractor getHookActivityInteractor() {
        return new HookActivityInteractor(DaggerAppComponent.this.provideExecutorProvider.get(), getCurrentLocationUseCaseProvider);
      }

      private void initialize() {
        // Uses the user data source, account storage and the interceptor. The same binding is
        // rebuilt in the my-locations and main components.
        this.getCurrentLocationUseCaseProvider = GetCurrentLocationUseCase_Factory.create(UserComponentImpl.this.provideUserSourceProvider, DaggerAppComponent.this.provideAccountStorageProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
      }

      @Override
      public void inject(HookActivity hookActivity) {
        injectHookActivity(hookActivity);
      }

      /**
       * Each call creates a separate external component with its own C300 network chain for the
       * given module.
       */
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

      /**
       * The hook activity gets account storage and the two change listeners, which are shared with
       * other screens, plus a fresh interactor.
       */
      private HookActivity injectHookActivity(HookActivity instance) {
        HookActivity_MembersInjector.injectAccountStorage(instance, DaggerAppComponent.this.provideAccountStorageProvider.get());
        HookActivity_MembersInjector.injectAccountChangedListener(instance, DaggerAppComponent.this.provideAccountCallbackProvider.get());
        HookActivity_MembersInjector.injectInteractor(instance, getHookActivityInteractor());
        HookActivity_MembersInjector.injectUserLocationsChangedListener(instance, DaggerAppComponent.this.provideUserLocationsCallbackProvider.get());
        return instance;
      }

      /**
       * External C300 service component. It builds a C300 OkHttp client, Retrofit, API, logger and
       * data source, and returns C300 use cases built on them. The same structure appears under
       * the splash, bill, submit-meter and verification components.
       */
      private final class ExternalServiceComponentImpl implements ExternalServiceComponent {
        private Provider<OkHttpClient> provideC300OkhttpClientProvider;

        private Provider<Retrofit> provideC300RetrofitProvider;

        private Provider<C300Service> provideC300ApiProvider;

        private Provider<ExternalLogger> provideExternalLoggerProvider;

        private Provider<C300DataSource> provideC300DataSourceProvider;

        private final ExternalNetworkModule externalNetworkModule;

        private final ExternalDataSourceModule externalDataSourceModule;

        /**
         * The ExternalDataSourceModule is always default-constructed here. Only the network module
         * comes from the caller.
         */
        private ExternalServiceComponentImpl(ExternalNetworkModule externalNetworkModule) {
          this.externalNetworkModule = Preconditions.checkNotNull(externalNetworkModule);
          this.externalDataSourceModule = new ExternalDataSourceModule();
          initialize();
        }

        /**
         * checkNotNull turns a null accruals fetcher from the module into a NullPointerException
         * with the given message.
         */
        private AccrualsC300Fetcher getAccrualsC300Fetcher() {
          return Preconditions.checkNotNull(ExternalDataSourceModule_ProvidesAccrualsFetcherFactory.proxyProvidesAccrualsFetcher(externalDataSourceModule, provideC300DataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
        }

        /**
         * The OkHttp client, Retrofit and API providers are unscoped, and only the logger and data
         * source are scoped. The data source gets its API and Retrofit once and then keeps them,
         * while the logger posts through the main user API.
         */
        private void initialize() {
          this.provideC300OkhttpClientProvider = ExternalNetworkModule_ProvideC300OkhttpClientFactory.create(externalNetworkModule, UserComponentImpl.this.provideUserC300Provider);
          this.provideC300RetrofitProvider = ExternalNetworkModule_ProvideC300RetrofitFactory.create(externalNetworkModule, DaggerAppComponent.this.provideGsonProvider, provideC300OkhttpClientProvider);
          this.provideC300ApiProvider = ExternalNetworkModule_ProvideC300ApiFactory.create(externalNetworkModule, provideC300RetrofitProvider);
          this.provideExternalLoggerProvider = DoubleCheck.provider(ExternalDataSourceModule_ProvideExternalLoggerFactory.create(externalDataSourceModule, UserComponentImpl.this.provideApiProvider, DaggerAppComponent.this.provideSettingsDataSourceProvider));
          this.provideC300DataSourceProvider = DoubleCheck.provider(ExternalDataSourceModule_ProvideC300DataSourceFactory.create(externalDataSourceModule, provideC300ApiProvider, provideC300RetrofitProvider, DaggerAppComponent.this.provideGsonProvider, provideExternalLoggerProvider));
        }

        /**
         * Each call returns a new use case over the scoped C300 data source and the user's event
         * data source, with a new DomainMetersComposer.
         */
        @Override
        public GetMetersC300UseCase getMetersC300UseCase() {
          return new GetMetersC300UseCase(provideC300DataSourceProvider.get(), UserComponentImpl.this.provideEventDataSourceProvider.get(), new DomainMetersComposer(), DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider.get());
        }

        /**
         * Restoring the session reads UserC300 freshly through getUserC300, together with the
         * account, C300 storage and the user data source.
         */
        @Override
        public RestoreSessionC300UseCase restoreSessionC300UseCase() {
          return new RestoreSessionC300UseCase(provideC300DataSourceProvider.get(), UserComponentImpl.this.provideUserProvider.get(), UserComponentImpl.this.getUserC300(), DaggerAppComponent.this.provideC300UserStorageProvider.get(), UserComponentImpl.this.provideUserSourceProvider.get(), DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public MakePaymentC300UseCase makePayment300UseCase() {
          return new MakePaymentC300UseCase(provideC300DataSourceProvider.get(), UserComponentImpl.this.provideEventDataSourceProvider.get(), DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider.get());
        }

        /**
         * Verifies a C300 location using the account, the location data source, account storage
         * and the C300 data source.
         */
        @Override
        public VerifyC300LocationUseCase verifyC300LocationUseCase() {
          return new VerifyC300LocationUseCase(UserComponentImpl.this.provideUserProvider.get(), UserComponentImpl.this.provideLocationDataSourceProvider.get(), DaggerAppComponent.this.provideAccountStorageProvider.get(), provideC300DataSourceProvider.get(), DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public SubmitMetersC300UseCase submitMetersC300UseCase() {
          return new SubmitMetersC300UseCase(provideC300DataSourceProvider.get(), UserComponentImpl.this.provideEventDataSourceProvider.get(), DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider.get());
        }

        /**
         * The bill use case goes through the accruals fetcher, which fails with a
         * NullPointerException if the module returns null.
         */
        @Override
        public GetBillu421300UseCase getBillC300UseCase() {
          return new GetBillu421300UseCase(getAccrualsC300Fetcher(), UserComponentImpl.this.provideEventDataSourceProvider.get(), DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider.get());
        }
      }

      /**
       * Component for the prodom SMS code fragment. Its view is held in a WeakReference so the
       * presenter does not keep the fragment alive.
       */
      private final class SmsCodeProdomComponentImpl implements SmsCodeProdomComponent {
        private Provider<SignInCodeUseCase> signInCodeUseCaseProvider;

        private Provider<ConfirmationCodeV2UseCase> confirmationCodeV2UseCaseProvider;

        private Provider<WeakReference<SmsCodeProdomView>> provideViewProvider;

        private Provider<OnSignedInListener> onSignedInListenerProvider;

        private final SmsCodeProdomModule smsCodeProdomModule;

        private SmsCodeProdomComponentImpl(SmsCodeProdomModule smsCodeProdomModule) {
          this.smsCodeProdomModule = Preconditions.checkNotNull(smsCodeProdomModule);
          initialize();
        }

        /**
         * A new presenter is created per call with the scoped view reference, the executor and
         * providers for the code sign-in and V2 confirmation use cases.
         */
        private SmsCodeProdomPresenter getSmsCodeProdomPresenter() {
          return new SmsCodeProdomPresenter(provideViewProvider.get(), DaggerAppComponent.this.provideExecutorProvider.get(), signInCodeUseCaseProvider, confirmationCodeV2UseCaseProvider);
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          this.provideViewProvider =
              DoubleCheck.provider(SmsCodeProdomModule_ProvideViewFactory.create(smsCodeProdomModule));
          // The signed-in listener records through analytics and account storage. The code sign-in
          // use case below captures it, so it is assigned first.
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

        /**
         * The only member injected is the presenter.
         */
        private SmsCodeProdomFragment injectSmsCodeProdomFragment(
            SmsCodeProdomFragment instance) {
          SmsCodeProdomFragment_MembersInjector.injectPresenter(
              instance, getSmsCodeProdomPresenter());
          return instance;
        }
      }

      /**
       * Component for the prodom location search fragment. It supplies a presenter, a search
       * adapter shared with the presenter, and a ViewModel factory that covers search, location
       * search and inventory ViewModels.
       */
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
          this.searchLocationProdomModule = Preconditions.checkNotNull(searchLocationProdomModuleParam);
          initialize();
        }

        /**
         * The presenter takes the scoped view, fragment, adapter and Handler, plus the shared
         * analytics and executor and the location search use case provider.
         */
        private SearchLocationProdomPresenter getSearchLocationProdomPresenter() {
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
         * Maps each ViewModel class to a provider. The raw casts let typed providers fill a
         * Provider<ViewModel> slot. Guava's ImmutableMap.of rejects null values, so both fields
         * must already be assigned; a new InventoryViewModel factory is created each time the map
         * is built.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>>
            getMapOfClassOfAndProviderOfViewModel() {
          return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
              SearchViewModel.class, (Provider) searchViewModelProvider,
              SearchLocationViewModel.class, (Provider) searchLocationViewModelProvider,
              InventoryViewModel.class, (Provider) InventoryViewModel_Factory.create());
        }

        /**
         * A new factory with a new three-entry map is created per call, so each injection gets its
         * own.
         */
        private DaggerViewModelFactory getDaggerViewModelFactory() {
          return new DaggerViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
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
          // The Handler is scoped to this component, so the presenter gets one Handler instance
          // per component.
          this.provideHandlerProvider =
              DoubleCheck.provider(
                  SearchLocationProdomModule_ProvideHandlerFactory.create(
                      searchLocationProdomModule));
          // The device-id sign-in use case combines the account, account storage, user data source
          // and settings. Location search below depends on it.
          this.signInDeviceIdUseCaseProvider =
              SignInDeviceIdUseCase_Factory.create(
                  DaggerAppComponent.UserComponentImpl.this.provideUserProvider,
                  DaggerAppComponent.this.provideAccountStorageProvider,
                  DaggerAppComponent.UserComponentImpl.this.provideUserSourceProvider,
                  DaggerAppComponent.this.provideSettingsDataSourceProvider);
          // Location search takes the device-id sign-in provider assigned on the previous
          // statement, so the order of these two must hold.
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
          // The search ViewModel needs the inventory type and user search use cases assigned on
          // the two statements before.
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

        /**
         * The adapter injected here comes from the same scoped provider the presenter used, so the
         * fragment and presenter share one adapter.
         */
        private SearchLocationProdomFragment injectSearchLocationProdomFragment(
            SearchLocationProdomFragment instance) {
          SearchLocationProdomFragment_MembersInjector.injectPresenter(
              instance, getSearchLocationProdomPresenter());
          SearchLocationProdomFragment_MembersInjector.injectViewModelFactory(
              instance, getDaggerViewModelFactory());
          SearchLocationProdomFragment_MembersInjector.injectSearchAdapter(
              instance, searchAddressAdapterProvider.get());
          return instance;
        }
      }

      /**
       * Component for the prodom location verification fragment. It builds a presenter around
       * verify and add-location use cases and the user-level location lookup.
       */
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

        /**
         * The presenter mixes local providers, the user component's location lookup provider, the
         * executor and analytics. A new presenter is built per call.
         */
        private VerificationProdomPresenter getVerificationProdomPresenter() {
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
          // Location verification depends on the account, the location data source, account
          // storage and the interceptor.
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

    /**
     * Component for MyLocationsActivity. It creates a component for MyLocationsFragment.
     */
    private final class MyLocationsActivityComponentImpl implements MyLocationsActivityComponent {
      private final MyLocationsActivityModule myLocationsActivityModule;

      /**
       * There is no initialize. The activity uses only root bindings, and the module is only
       * null-checked.
       */
      private MyLocationsActivityComponentImpl(
          MyLocationsActivityModule myLocationsActivityModule) {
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
       * The activity gets the shared account storage and account-changed listener.
       */
      private MyLocationsActivity injectMyLocationsActivity(MyLocationsActivity instance) {
        MyLocationsActivity_MembersInjector.injectAccountStorage(instance, DaggerAppComponent.this.provideAccountStorageProvider.get());
        MyLocationsActivity_MembersInjector.injectAccountChangedListener(instance, DaggerAppComponent.this.provideAccountCallbackProvider.get());
        return instance;
      }

      /**
       * Component for the my-locations fragment. Deleting a user location also clears C300
       * settings through the removal use case it is built with.
       */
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

        /**
         * The presenter gets the scoped weak view, the executor, the current-location and delete
         * providers, and the shared user-locations listener.
         */
        private MyLocationsFragmentPresenter getMyLocationsFragmentPresenter() {
          return new MyLocationsFragmentPresenter(provideViewProvider.get(), DaggerAppComponent.this.provideExecutorProvider.get(), getCurrentLocationUseCaseProvider, deleteUserLocationUseCaseProvider, DaggerAppComponent.this.provideUserLocationsCallbackProvider.get());
        }

        /**
         * Settings removal is assigned first because the delete use case two lines down captures
         * it. Reordering would pass a null provider.
         */
        private void initialize() {
          this.removeC300SettingsUseCaseProvider = RemoveC300SettingsUseCase_Factory.create(UserComponentImpl.this.provideUserProvider, DaggerAppComponent.this.provideBillsPreferencesProvider, DaggerAppComponent.this.provideC300UserStorageProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
          this.getCurrentLocationUseCaseProvider = GetCurrentLocationUseCase_Factory.create(UserComponentImpl.this.provideUserSourceProvider, DaggerAppComponent.this.provideAccountStorageProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
          this.deleteUserLocationUseCaseProvider = DeleteUserLocationUseCase_Factory.create(UserComponentImpl.this.provideUserProvider, UserComponentImpl.this.provideLocationDataSourceProvider, DaggerAppComponent.this.provideAccountStorageProvider, removeC300SettingsUseCaseProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
          this.provideViewProvider = DoubleCheck.provider(MyLocationsFragmentModule_ProvideViewFactory.create(myLocationsFragmentModule));
        }

        @Override
        public void inject(MyLocationsFragment myLocationsFragment) {
          injectMyLocationsFragment(myLocationsFragment);
        }

        /**
         * A new location adapter with no dependencies is created for each injection.
         */
        private MyLocationsFragment injectMyLocationsFragment(MyLocationsFragment instance) {
          MyLocationsFragment_MembersInjector.injectPresenter(instance, getMyLocationsFragmentPresenter());
          MyLocationsFragment_MembersInjector.injectMyLocationAdapter(instance, new MyLocationAdapter());
          return instance;
        }
      }
    }

    /**
     * Component for the no-apartment prodom fragment. Its presenter lists buildings with the
     * user-level all-buildings use case.
     */
    private final class NoApartmentProdomComponentImpl implements NoApartmentProdomComponent {
      private Provider<WeakReference<NoApartmentProdomView>> provideViewProvider;

      private final NoApartmentProdomModule noApartmentProdomModule;

      private NoApartmentProdomComponentImpl(NoApartmentProdomModule noApartmentProdomModule) {
        this.noApartmentProdomModule = Preconditions.checkNotNull(noApartmentProdomModule);
        initialize();
      }

      private NoApartmentProdomPresenter getNoApartmentProdomPresenter() {
        // A new presenter is built per call from the weak view, the executor, the current account
        // and the user component's all-buildings provider.
        return new NoApartmentProdomPresenter(provideViewProvider.get(), DaggerAppComponent.this.provideExecutorProvider.get(), UserComponentImpl.this.provideUserProvider.get(), UserComponentImpl.this.getAllBcsUseCaseProvider);
      }

      private void initialize() {
        this.provideViewProvider = DoubleCheck.provider(NoApartmentProdomModule_ProvideViewFactory.create(noApartmentProdomModule));
      }

      @Override
      public void inject(NoApartmentProdomFragment noApartmentProdomFragment) {
        injectNoApartmentProdomFragment(noApartmentProdomFragment);
      }

      /**
       * The fragment gets analytics, a new presenter and a new location adapter.
       */
      private NoApartmentProdomFragment injectNoApartmentProdomFragment(
          NoApartmentProdomFragment instance) {
        NoApartmentProdomFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
        NoApartmentProdomFragment_MembersInjector.injectPresenter(instance, getNoApartmentProdomPresenter());
        NoApartmentProdomFragment_MembersInjector.injectLocationAdapter(instance, new LocationAdapter());
        return instance;
      }
    }

    /**
     * Component for the banners player screen. It supplies a scoped request parser and a
     * JavaScript URL generator, both built on the shared Gson.
     */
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
       * A new generator over the root Gson is created on each call.
       */
      private WebViewJavaScriptUrlGenerator getWebViewJavaScriptUrlGenerator() {
        return new WebViewJavaScriptUrlGenerator(DaggerAppComponent.this.provideGsonProvider.get());
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // The parser is scoped, so repeated gets within one component return the same parser.
        this.bannersPlayerRequestParserProvider =
            DoubleCheck.provider(
                BannersPlayerRequestParser_Factory.create(DaggerAppComponent.this.provideGsonProvider));
      }

      @Override
      public void inject(BannersPlayerActivity bannersPlayerActivity) {
        injectBannersPlayerActivity(bannersPlayerActivity);
      }

      /**
       * Injects the parser, a new URL generator and the shared settings.
       */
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

    /**
     * Component for the splash and welcome screens. It injects root-level bindings and opens the
     * prodom and external service components without holding bindings of its own.
     */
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

      /**
       * The splash screen gets preferences, the notification helper, the account-changed listener
       * and account storage, all shared root singletons.
       */
      private SplashActivity injectSplashActivity(SplashActivity instance) {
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

      /**
       * The welcome fragment needs only preferences.
       */
      private WelcomeScreenFragment injectWelcomeScreenFragment(WelcomeScreenFragment instance) {
        WelcomeScreenFragment_MembersInjector.injectPreferencesDataSource(
            instance, DaggerAppComponent.this.providePreferencesProvider.get());
        return instance;
      }

      /**
       * External C300 component reachable from the splash flow. It builds the same chain as the
       * hook screen's external component; unqualified provider names here resolve to the user
       * component's fields.
       */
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
          this.externalDataSourceModule = new ExternalDataSourceModule();
          initialize();
        }

        /**
         * Fails with a NullPointerException and the given message if the module's accruals fetcher
         * is null.
         */
        private AccrualsC300Fetcher getAccrualsC300Fetcher() {
          return Preconditions.checkNotNull(
              ExternalDataSourceModule_ProvidesAccrualsFetcherFactory
                  .proxyProvidesAccrualsFetcher(
                      externalDataSourceModule, provideC300DataSourceProvider.get()),
              "Cannot return null from a non-@Nullable @Provides method");
        }

        /**
         * Unqualified provideEventDataSourceProvider resolves to the user component's scoped event
         * data source.
         */
        @Override
        public GetMetersC300UseCase getMetersC300UseCase() {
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

        /**
         * Gets UserC300 through getUserC300, so the value reflects C300 storage at the moment the
         * use case is built.
         */
        @Override
        public RestoreSessionC300UseCase restoreSessionC300UseCase() {
          return new RestoreSessionC300UseCase(provideC300DataSourceProvider.get(), provideUserProvider.get(), UserComponentImpl.this.getUserC300(), DaggerAppComponent.this.provideC300UserStorageProvider.get(), provideUserSourceProvider.get(), DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public VerifyC300LocationUseCase verifyC300LocationUseCase() {
          return new VerifyC300LocationUseCase(provideUserProvider.get(), provideLocationDataSourceProvider.get(), DaggerAppComponent.this.provideAccountStorageProvider.get(), provideC300DataSourceProvider.get(), DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider.get());
        }

        /**
         * Assigns the client, Retrofit and API in chain order, then the scoped logger and data
         * source. The data source captures all of them, so it must come last.
         */
        private void initialize() {
          this.provideC300OkhttpClientProvider = ExternalNetworkModule_ProvideC300OkhttpClientFactory.create(externalNetworkModule, provideUserC300Provider);
          this.provideC300RetrofitProvider = ExternalNetworkModule_ProvideC300RetrofitFactory.create(externalNetworkModule, DaggerAppComponent.this.provideGsonProvider, provideC300OkhttpClientProvider);
          this.provideC300ApiProvider = ExternalNetworkModule_ProvideC300ApiFactory.create(externalNetworkModule, provideC300RetrofitProvider);
          this.provideExternalLoggerProvider = DoubleCheck.provider(ExternalDataSourceModule_ProvideExternalLoggerFactory.create(externalDataSourceModule, provideApiProvider, DaggerAppComponent.this.provideSettingsDataSourceProvider));
          this.provideC300DataSourceProvider = DoubleCheck.provider(ExternalDataSourceModule_ProvideC300DataSourceFactory.create(externalDataSourceModule, provideC300ApiProvider, provideC300RetrofitProvider, DaggerAppComponent.this.provideGsonProvider, provideExternalLoggerProvider));
        }
      }

      /**
       * Splash-side copy of the prodom location search component. Its bindings and injection match
       * the hook-side one, but it is a separate nested class.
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
         * Null-checks the module and wires everything immediately.
         */
        private SearchLocationProdomComponentImpl(
            SearchLocationProdomModule module) {
          this.searchLocationProdomModule = Preconditions.checkNotNull(module);
          initialize();
        }

        private DaggerViewModelFactory getDaggerViewModelFactory() {
          return new DaggerViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
        }

        /**
         * Builds the same three-entry ViewModel map as the other search components. Each call
         * creates new map and InventoryViewModel factory instances.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel() {
          return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(SearchViewModel.class, ((Provider) searchViewModelProvider), SearchLocationViewModel.class, ((Provider) searchLocationViewModelProvider), InventoryViewModel.class, ((Provider) InventoryViewModel_Factory.create()));
        }

        private SearchLocationProdomPresenter getSearchLocationProdomPresenter() {
          return new SearchLocationProdomPresenter(provideViewProvider.get(), provideFragmentProvider.get(), searchAddressAdapterProvider.get(), DaggerAppComponent.this.provideAnalyticsProvider.get(), provideHandlerProvider.get(), DaggerAppComponent.this.provideExecutorProvider.get(), searchLocationUseCaseProvider);
        }

        /**
         * Device-id sign-in comes before location search, and both search use cases come before
         * the ViewModels that capture them.
         */
        private void initialize() {
          this.provideViewProvider = DoubleCheck.provider(SearchLocationProdomModule_ProvideViewFactory.create(searchLocationProdomModule));
          this.provideFragmentProvider = DoubleCheck.provider(SearchLocationProdomModule_ProvideFragmentFactory.create(searchLocationProdomModule));
          this.searchAddressAdapterProvider = DoubleCheck.provider(SearchAddressAdapter_Factory.create());
          this.provideHandlerProvider = DoubleCheck.provider(SearchLocationProdomModule_ProvideHandlerFactory.create(searchLocationProdomModule));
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
         * Presenter, ViewModel factory and adapter are injected. The adapter is the same scoped
         * instance the presenter holds.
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
       * Splash-side SMS code component. It wires the signed-in listener before the code sign-in
       * use case, which needs it.
       */
      private final class SmsCodeProdomComponentImpl implements SmsCodeProdomComponent {
        private final SmsCodeProdomModule smsCodeProdomModule;

        private Provider<WeakReference<SmsCodeProdomView>> provideViewProvider;

        private Provider<OnSignedInListener> onSignedInListenerProvider;

        private Provider<SignInCodeUseCase> signInCodeUseCaseProvider;

        private Provider<ConfirmationCodeV2UseCase> confirmationCodeV2UseCaseProvider;

        private SmsCodeProdomComponentImpl(SmsCodeProdomModule module) {
          this.smsCodeProdomModule = Preconditions.checkNotNull(module);
          initialize();
        }

        /**
         * A new presenter per call, over the weak view reference and the two use case providers.
         */
        private SmsCodeProdomPresenter getSmsCodeProdomPresenter() {
          return new SmsCodeProdomPresenter(provideViewProvider.get(), DaggerAppComponent.this.provideExecutorProvider.get(), signInCodeUseCaseProvider, confirmationCodeV2UseCaseProvider);
        }

        /**
         * The signed-in listener is assigned before the code sign-in use case that captures it.
         */
        private void initialize() {
          this.provideViewProvider = DoubleCheck.provider(SmsCodeProdomModule_ProvideViewFactory.create(smsCodeProdomModule));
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
       * Splash-side location verification component, matching the hook-side one.
       */
      private final class VerificationProdomComponentImpl implements VerificationProdomComponent {
        private final VerificationProdomModule verificationProdomModule;

        private Provider<WeakReference<VerificationProdomView>> provideViewProvider;

        private Provider<VerifyLocationUseCase> verifyLocationUseCaseProvider;

        private Provider<AddLocationUseCase> addLocationUseCaseProvider;

        private VerificationProdomComponentImpl(VerificationProdomModule module) {
          this.verificationProdomModule = Preconditions.checkNotNull(module);
          initialize();
        }

        /**
         * The location lookup provider is the user component's, while the verify and add providers
         * are local.
         */
        private VerificationProdomPresenter getVerificationProdomPresenter() {
          return new VerificationProdomPresenter(provideViewProvider.get(), DaggerAppComponent.this.provideExecutorProvider.get(), verifyLocationUseCaseProvider, UserComponentImpl.this.getLocationUseCaseProvider, addLocationUseCaseProvider, DaggerAppComponent.this.provideAnalyticsProvider.get());
        }

        /**
         * Verification needs the account, location data, account storage and the interceptor.
         */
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

    /**
     * Component for the C300 account screen. Its presenter gets the current UserC300 and a use
     * case that loads C300 user data.
     */
    private final class AccountC300ComponentImpl implements AccountC300Component {
      private final AccountC300Module accountC300Module;

      private Provider<AccountC300View> provideViewProvider;

      private Provider<GetUserC300UseCase> getUserC300UseCaseProvider;

      /**
       * The constructor parameter shadows the field, so the checked value is stored through this.
       */
      private AccountC300ComponentImpl(AccountC300Module accountC300Module) {

        this.accountC300Module = Preconditions.checkNotNull(accountC300Module);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.provideViewProvider =
            DoubleCheck.provider(
                AccountC300Module_ProvideViewFactory.create(accountC300Module));
        // Loading the C300 user goes through the main user data source plus the interceptor.
        this.getUserC300UseCaseProvider =
            GetUserC300UseCase_Factory.create(
                provideUserSourceProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
      }

      /**
       * Each call builds a presenter with a UserC300 read at that moment through getUserC300.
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

      private AccountC300Activity injectAccountC300Activity(AccountC300Activity instance) {
        AccountC300Activity_MembersInjector.injectPresenter(instance, getAccountC300Presenter());
        return instance;
      }
    }

    /**
     * Component for the search screen. Its presenter comes from the module and is scoped, and a
     * ViewModel factory gives the same three ViewModel types as the other search components.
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

      /**
       * Search mode as a boxed Integer from the module. It is scoped, so it is read once per
       * component.
       */
      private Provider<Integer> provideSearchModeProvider;

      /**
       * The module builds the presenter from the view, adapter and search mode providers, which
       * must be assigned before it.
       */
      private Provider<SearchPresenter> providePresenterProvider;

      private Provider<SignInDeviceIdUseCase> signInDeviceIdUseCaseProvider;

      private SearchActivityComponentImpl(SearchActivityModule searchActivityModule) {

        this.searchActivityModule = Preconditions.checkNotNull(searchActivityModule);
        initialize();
      }

      /**
       * The raw Provider casts let the typed ViewModel providers fill the map's
       * Provider<ViewModel> values.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
            SearchViewModel.class, (Provider) searchViewModelProvider,
            SearchLocationViewModel.class, (Provider) searchLocationViewModelProvider,
            InventoryViewModel.class, (Provider) InventoryViewModel_Factory.create());
      }

      /**
       * A new DaggerViewModelFactory over a freshly built map is created for each injection.
       */
      private DaggerViewModelFactory getDaggerViewModelFactory() {
        return new DaggerViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * The presenter's three inputs come first. The search use cases and ViewModels follow, with
       * device-id sign-in before the location search that uses it.
       */
      private void initialize() {
        this.provideViewProvider =
                DoubleCheck.provider(SearchActivityModule_ProvideViewFactory.create(searchActivityModule));
        this.searchAdapterProvider = DoubleCheck.provider(SearchAdapter_Factory.create());
        this.provideSearchModeProvider =
                DoubleCheck.provider(SearchActivityModule_ProvideSearchModeFactory.create(searchActivityModule));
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
        this.searchViewModelProvider =
                SearchViewModel_Factory.create(
                        DaggerAppComponent.this.provideExecutorProvider,
                        searchInventoryTypeUseCaseProvider,
                        searchUserUseCaseProvider);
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
                        DaggerAppComponent.this.provideExecutorProvider,
                        searchLocationUseCaseProvider);
      }

      @Override
      public void inject(SearchActivity searchActivity) {
        injectSearchActivity(searchActivity);
      }

      /**
       * The presenter instance is scoped, so repeated injections through one component hand over
       * the same presenter.
       */
      private SearchActivity injectSearchActivity(SearchActivity instance) {
        SearchActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
        SearchActivity_MembersInjector.injectViewModelFactory(
                instance, getDaggerViewModelFactory());
        return instance;
      }
    }

    /**
     * Component for the C300 bills job service. It builds a C300 network chain, a bills-list use
     * case and a payment-events use case, and gives the service providers for creating payment
     * events and restoring the C300 session.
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

      /**
       * Unscoped provider of the C300 bills-list use case built on the accruals fetcher provider.
       */
      private Provider<Getu421300BillsListUseCase> getС300BillsListUseCaseProvider;

      private Provider<PaymentC300EventCreator> paymentC300EventCreatorProvider;

      private Provider<CreateC300PaymentsEventsUseCase> createC300PaymentsEventsUseCaseProvider;

      private Provider<RestoreSessionC300UseCase> restoreSessionC300UseCaseProvider;

      /**
       * Both modules are null-checked, and the external data source module is created fresh before
       * wiring.
       */
      private BillsC300JobServiceComponentImpl(
          BillsC300JobServiceModule billsC300JobServiceModule,
          ExternalNetworkModule externalNetworkModule) {

          this.billsC300JobServiceModule = Preconditions.checkNotNull(billsC300JobServiceModule);
          this.externalNetworkModule = Preconditions.checkNotNull(externalNetworkModule);
          this.externalDataSourceModule = new ExternalDataSourceModule();
          initialize();

      }

      /**
       * The event creator has no C300 inputs, so it can come first. After it, the chain runs
       * client, Retrofit, API, logger, data source, accruals fetcher, bills list and payment
       * events, each needing the one before it.
       */
      @SuppressWarnings("unchecked")
      private void initialize() {

        // The payment event creator uses the event data source and bills preferences.
        this.paymentC300EventCreatorProvider =
            PaymentC300EventCreator_Factory.create(
                provideEventDataSourceProvider, DaggerAppComponent.this.provideBillsPreferencesProvider);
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
        // Unlike the other external components, the accruals fetcher here is an unscoped factory
        // provider rather than a checked direct call, so each get asks the module again.
        this.providesAccrualsFetcherProvider =
            ExternalDataSourceModule_ProvidesAccrualsFetcherFactory.create(
                externalDataSourceModule, provideC300DataSourceProvider);
        this.getС300BillsListUseCaseProvider =
            Getu421300BillsListUseCase_Factory.create(providesAccrualsFetcherProvider);
        // Creating payment events needs the event creator and bills-list providers assigned above.
        this.createC300PaymentsEventsUseCaseProvider =
            CreateC300PaymentsEventsUseCase_Factory.create(
                paymentC300EventCreatorProvider,
                getС300BillsListUseCaseProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        // Session restore is wired through its factory here, with the unscoped UserC300 provider,
        // instead of being built per call.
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
       * The service gets the shared executor and two use case providers, and builds use cases only
       * when it calls get.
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
     * Component for the C300 registration fragment. It builds its own C300 chain and a
     * registration use case on it.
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
        this.externalDataSourceModule = new ExternalDataSourceModule();
        initialize();

      }

      /**
       * The view comes first. Then the client, Retrofit, API, logger and data source follow in
       * dependency order, and the registration use case last because it captures the data source.
       */
      @SuppressWarnings("unchecked")
      private void initialize() {

        this.provideViewProvider =
            DoubleCheck.provider(
                RegisterC300Module_ProvideViewFactory.create(registerC300Module));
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
        this.registerC300UseCaseProvider =
            RegisterC300UseCase_Factory.create(
                provideC300DataSourceProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
      }

      /**
       * A new presenter with a new interactor is created per call.
       */
      private RegisterC300Presenter getRegisterC300Presenter() {
        return new RegisterC300Presenter(
            provideViewProvider.get(),
            getRegisterC300Interactor());
      }

      /**
       * The interactor pairs the shared executor with the registration use case provider.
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
     * Component for the C300 login fragment. Its use case also needs the account, C300 storage and
     * the user data source.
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

      /**
       * Same chain order as the registration component. The login use case is assigned last
       * because it captures the scoped C300 data source.
       */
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
        this.loginC300UseCaseProvider =
            LoginC300UseCase_Factory.create(provideC300DataSourceProvider,
                provideUserProvider,
                DaggerAppComponent.this.provideC300UserStorageProvider,
                provideUserSourceProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
      }

      /**
       * The login presenter also gets the shared job service manager in addition to the view and a
       * new interactor.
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

      private LoginC300Fragment injectLoginC300Fragment(LoginC300Fragment instance) {
        LoginC300Fragment_MembersInjector.injectPresenter(instance, getLoginC300Presenter());
        return instance;
      }
    }

    /**
     * Component for the inventory history screen. It shares one scoped adapter between the scoped
     * presenter and the activity, and formats dates with a context-bound format.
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

      /**
       * DateTimeModule is created fresh here, so the date formats in this component come from a
       * module instance owned by this component.
       */
      private InventoryHistoryComponentImpl(InventoryHistoryModule module) {
        this.inventoryHistoryModule = Preconditions.checkNotNull(module);
        this.dateTimeModule = new DateTimeModule();
        initialize();
      }

      /**
       * The view and context come before the date format that needs the context. The placeholder
       * loader comes before the adapter, and the use case and interactor come before the
       * presenter.
       */
      private void initialize() {
        this.provideViewProvider =
            DoubleCheck.provider(
                InventoryHistoryModule_ProvideViewFactory.create(inventoryHistoryModule));
        this.provideContextProvider =
            DoubleCheck.provider(
                InventoryHistoryModule_ProvideContextFactory.create(inventoryHistoryModule));
        // SingleCheck caches the date format after the first get without locking.
        this.provideInventoryHistoryFormatProvider =
            SingleCheck.provider(
                DateTimeModule_ProvideInventoryHistoryFormatFactory.create(
                    dateTimeModule, provideContextProvider));
        // The placeholder options field is assigned inside the loader's argument list, so it is
        // set before the loader factory captures it. Both use the root image loader module.
        this.providePlaceholderImageLoaderProvider =
            SingleCheck.provider(
                ImageLoaderModule_ProvidePlaceholderImageLoaderFactory.create(
                    imageLoaderModule,
                    providePlaceholderOptionsProvider =
                        SingleCheck.provider(
                            ImageLoaderModule_ProvidePlaceholderOptionsFactory.create(
                                imageLoaderModule))));
        this.inventoryHistoryAdapterProvider =
            DoubleCheck.provider(
                InventoryHistoryAdapter_Factory.create(
                    provideInventoryHistoryFormatProvider, providePlaceholderImageLoaderProvider));
        this.getInventoryHistoryUseCaseProvider =
            GetInventoryHistoryUseCase_Factory.create(
                UserComponentImpl.this.provideInventoryDataSourceProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        // The interactor provider is unscoped, but the presenter below is scoped, so in practice
        // only the presenter's first get creates an interactor.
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

      /**
       * The presenter and adapter come from scoped providers, so the activity's adapter is the one
       * inside the presenter.
       */
      private InventoryHistoryActivity injectInventoryHistoryActivity(
          InventoryHistoryActivity instance) {
        InventoryHistoryActivity_MembersInjector.injectPresenter(
            instance, inventoryHistoryPresenterProvider.get());
        InventoryHistoryActivity_MembersInjector.injectAdapter(
            instance, inventoryHistoryAdapterProvider.get());
        return instance;
      }
    }

    /**
     * Component for the issue type fragment. It has no initialize and reuses the user component's
     * issue type interactor and the default image loader.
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
        IssueTypeFragment_MembersInjector.injectIssueTypeInteractor(
                instance, UserComponentImpl.this.getIssueTypeInteractor());
        return instance;
      }
    }

    /**
     * Component for the issue history screen. It provides an adapter that formats dates through a
     * format bound to the screen's Activity.
     */
    private final class IssueHistoryComponentImpl implements IssueHistoryComponent {
      private Provider<Activity> provideActivityProvider;

      private Provider<DateFormat> provideIssueHistoryFormatProvider;

      private Provider<IssueHistoryAdapter> issueHistoryAdapterProvider;

      private final IssueHistoryModule issueHistoryModule;

      private final DateTimeModule dateTimeModule;

      private IssueHistoryComponentImpl(IssueHistoryModule module) {
        this.issueHistoryModule = Preconditions.checkNotNull(module);
        this.dateTimeModule = new DateTimeModule();
        initialize();
      }

      /**
       * The Activity comes first, then the date format that needs it, then the adapter that uses
       * the format.
       */
      private void initialize() {
        this.provideActivityProvider =
                DoubleCheck.provider(IssueHistoryModule_ProvideActivityFactory.create(issueHistoryModule));
        this.provideIssueHistoryFormatProvider =
                SingleCheck.provider(
                        DateTimeModule_ProvideIssueHistoryFormatFactory.create(
                                dateTimeModule, provideActivityProvider));
        this.issueHistoryAdapterProvider =
                DoubleCheck.provider(IssueHistoryAdapter_Factory.create(provideIssueHistoryFormatProvider));
      }

      @Override
      public void inject(IssueHistoryActivity issueHistoryActivity) {
        injectIssueHistoryActivity(issueHistoryActivity);
      }

      /**
       * Only the adapter is injected.
       */
      private IssueHistoryActivity injectIssueHistoryActivity(IssueHistoryActivity instance) {
        IssueHistoryActivity_MembersInjector.injectAdapter(instance, issueHistoryAdapterProvider.get());
        return instance;
      }
    }

    /**
     * Component for MainActivity. It builds the main interactor from start-up, rating, bills
     * scheduling and current-location use cases, plus a date format for the rate dialog.
     */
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
       * A new interactor per call over the shared executor and six use case providers. The photo
       * clean-up and service-provider restore use cases reach it only through the start-up and
       * bills scheduling use cases.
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

      /**
       * Photo clean-up is assigned before the start-up use case that captures it, and
       * service-provider restore before bills scheduling. Reordering either pair would pass a null
       * provider.
       */
      private void initialize() {
        this.removeOldPhotosUseCaseProvider =
                RemoveOldPhotosUseCase_Factory.create(DaggerAppComponent.this.provideFileSystemProvider);
        this.startupUseCaseProvider =
                StartupUseCase_Factory.create(
                        removeOldPhotosUseCaseProvider, UserComponentImpl.this.sendPushTokenUseCaseProvider);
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
        // Restoring the service provider uses the account, C300 storage, location data and the
        // interceptor.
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
        // The activity binding is assigned before the date format that captures it.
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

      /**
       * MainActivity gets twelve members: shared root singletons, the account, a new interactor,
       * the scoped date format and both market dialogs.
       */
      private MainActivity injectMainActivity(MainActivity instance) {
        MainActivity_MembersInjector.injectAnalytics(
                instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
        MainActivity_MembersInjector.injectAccount(
                instance, UserComponentImpl.this.provideUserProvider.get());
        MainActivity_MembersInjector.injectNotificationHelper(
                instance, DaggerAppComponent.this.provideNotificationHelperProvider.get());
        MainActivity_MembersInjector.injectPreferences(
                instance, DaggerAppComponent.this.providePreferencesProvider.get());
        MainActivity_MembersInjector.injectMainActivityInteractor(
                instance, getMainActivityInteractor());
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

    /**
     * Component for NewIssueFragment. It builds the issue creation interactor and an
     * IssueRulesManager wired to fiscal printer use cases for shifts and sale receipts.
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
      private final NewIssueFragmentModule newIssueFragmentModule;

      private Provider<RulesManagerCallback> provideRulesManagerCallbackProvider;

      private NewIssueFragmentComponentImpl(NewIssueFragmentModule newIssueFragmentModuleParam) {
        this.newIssueFragmentModule = Preconditions.checkNotNull(newIssueFragmentModuleParam);
        initialize();
      }

      /**
       * A new interactor per call that uses only the create-issue use case.
       */
      private NewIssueInteractor getNewIssueInteractor() {
        return new NewIssueInteractor(provideExecutorProvider.get(), createIssueUseCaseProvider);
      }

      /**
       * Builds a new rules manager per call with a new RulesHelper, the scoped callback, both
       * permissions, the executor, four fiscal-printer use case providers and preferences.
       */
      private IssueRulesManager getIssueRulesManager() {
        return new IssueRulesManager(provideRulesManagerCallbackProvider.get(), new RulesHelper(), provideCallPhonePermissionProvider
            .get(), provideWriteStoragePermissionProvider.get(), provideExecutorProvider.get(), fptrCloseShiftUseCaseProvider, fptrPrintOrderSaleReceiptUseCaseProvider, fptrCheckSendReceiptUseCaseProvider, fptrSaveOrderReceiptUseCaseProvider, providePreferencesProvider
            .get());
      }

      /**
       * The order matters for the sale receipt: the save-receipt and check-printed providers must
       * be assigned before the print-sale-receipt factory that takes both.
       */
      @SuppressWarnings("unchecked")
      private void initialize() {
        this.createIssueUseCaseProvider = CreateIssueUseCase_Factory.create(UserComponentImpl.this.provideIssueDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.provideRulesManagerCallbackProvider = DoubleCheck.provider(NewIssueFragmentModule_ProvideRulesManagerCallbackFactory.create(newIssueFragmentModule));
        // The call-phone permission comes from the root permission module kept for this purpose
        // and is cached with SingleCheck.
        this.provideCallPhonePermissionProvider = SingleCheck.provider(PermissionModule_ProvideCallPhonePermissionFactory.create(permissionModule));
        this.fptrCloseShiftUseCaseProvider = FptrCloseShiftUseCase_Factory.create(provideFiscalPrinterDataSourceProvider, UserComponentImpl.this.provideUserProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.fptrSaveOrderReceiptUseCaseProvider = FptrSaveOrderReceiptUseCase_Factory.create(UserComponentImpl.this.provideSalesDataSourceProvider, DaggerAppComponent.this.providePreferencesProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.fptrCheckPrintedReceiptUseCaseProvider = FptrCheckPrintedReceiptUseCase_Factory.create(DaggerAppComponent.this.providePreferencesProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        // The sale receipt printer chains the save and check-printed use cases assigned on the two
        // statements before.
        this.fptrPrintOrderSaleReceiptUseCaseProvider = FptrPrintOrderSaleReceiptUseCase_Factory.create(provideFiscalPrinterDataSourceProvider, UserComponentImpl.this.provideSalesDataSourceProvider, fptrSaveOrderReceiptUseCaseProvider, fptrCheckPrintedReceiptUseCaseProvider, UserComponentImpl.this.provideUserProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.fptrCheckSendReceiptUseCaseProvider = FptrCheckSendReceiptUseCase_Factory.create(provideFiscalPrinterDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
      }

      @Override
      public void inject(NewIssueFragment fragment) {
        injectNewIssueFragment(fragment);
      }

      /**
       * Injects a new interactor and rules manager, then shared analytics, the account, the image
       * loader and settings.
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

    /**
     * Component for the inventory screen. It builds a presenter with field creation and a date
     * format, and gives the activity a lazy field binder factory.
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

      private InventoryActivityComponentImpl(InventoryActivityModule inventoryActivityModuleParam) {
        this.inventoryActivityModule = Preconditions.checkNotNull(inventoryActivityModuleParam);
        this.dateTimeModule = new DateTimeModule();
        initialize();
      }

      /**
       * A new interactor per call over the executor and the inventory and inventory-issue-type use
       * case providers.
       */
      private InventoryActivityInteractor getInventoryActivityInteractor() {
        return new InventoryActivityInteractor(
            DaggerAppComponent.this.provideExecutorProvider.get(),
            getInventoryUseCaseProvider,
            getInventoryIssueTypeUseCaseProvider);
      }

      /**
       * A new FieldFactory per call around the current account.
       */
      private FieldFactory getFieldFactory() {
        return new FieldFactory(UserComponentImpl.this.provideUserProvider.get());
      }

      /**
       * The presenter receives a new interactor and FieldFactory, and the date format cached by
       * SingleCheck.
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
       * The view and use cases come first. The Activity comes before the date format that needs
       * it, and the parent ViewGroup before the field binder factory.
       */
      private void initialize() {
        this.provideViewProvider =
            DoubleCheck.provider(
                InventoryActivityModule_ProvideViewFactory.create(inventoryActivityModule));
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
        this.provideInventoryFormatProvider =
            SingleCheck.provider(
                DateTimeModule_ProvideInventoryFormatFactory.create(
                    dateTimeModule, providesActivityProvider));
        this.provideParentViewGroupProvider =
            DoubleCheck.provider(
                InventoryActivityModule_ProvideParentViewGroupFactory.create(
                    inventoryActivityModule));
        this.fieldBinderFactoryProvider =
            FieldBinderFactory_Factory.create(
                DaggerAppComponent.this.provideAppContextProvider, provideParentViewGroupProvider);
      }

      @Override
      public void inject(InventoryActivity inventoryActivity) {
        injectInventoryActivity(inventoryActivity);
      }

      /**
       * The field binder factory is wrapped in DoubleCheck.lazy, so it is created on the
       * activity's first get and reused after that.
       */
      private InventoryActivity injectInventoryActivity(InventoryActivity instance) {
        InventoryActivity_MembersInjector.injectPresenter(instance, getInventoryPresenter());
        InventoryActivity_MembersInjector.injectFieldBinderFactory(
            instance, DoubleCheck.lazy(fieldBinderFactoryProvider));
        return instance;
      }
    }

    /**
     * Component for the inventory editing screen. It combines inventory get and update use cases,
     * placeholder image loading, lazy field binding and the search ViewModel factory.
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
        this.inventoryEditingModule = Preconditions.checkNotNull(inventoryEditingModuleParam);
        initialize();
      }

      /**
       * A new interactor per call over the shared executor and the get and update inventory
       * providers.
       */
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
       * The presenter takes the placeholder loader cached by SingleCheck, so repeated presenters
       * in one component share it.
       */
      private InventoryEditingPresenter getInventoryEditingPresenter() {
        return new InventoryEditingPresenter(
            provideViewProvider.get(),
            getInventoryEditingInteractor(),
            getFieldFactory(),
            providePlaceholderImageLoaderProvider.get());
      }

      /**
       * Same three-entry ViewModel map as the search screens. The search providers must be
       * assigned by initialize before this is called.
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

      private DaggerViewModelFactory getDaggerViewModelFactory() {
        return new DaggerViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * Placeholder options come before the loader, the attributes ViewGroup before the field
       * binder factory, and device-id sign-in before location search.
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

      /**
       * The presenter, the lazy field binder factory and a new ViewModel factory are injected.
       */
      private InventoryEditingActivity injectInventoryEditingActivity(
          InventoryEditingActivity instance) {
        InventoryEditingActivity_MembersInjector.injectPresenter(
            instance, getInventoryEditingPresenter());
        InventoryEditingActivity_MembersInjector.injectFieldBinderFactory(
            instance, DoubleCheck.lazy(fieldBinderFactoryProvider));
        InventoryEditingActivity_MembersInjector.injectViewModelFactory(
            instance, getDaggerViewModelFactory());
        return instance;
      }
    }

    /**
     * Component for the announcement screen. Its presenter formats announcement dates and loads
     * the event through the get-event use case.
     */
    private final class AnnouncementActivityComponentImpl implements AnnouncementActivityComponent {
      private final AnnouncementActivityModule announcementActivityModule;

      private final DateTimeModule dateTimeModule;

      private Provider<Activity> providesActivityProvider;

      private Provider<AnnouncementView> provideViewProvider;

      private Provider<DateFormat> provideAnnouncementFormatProvider;

      private Provider<GetEventUseCase> getEventUseCaseProvider;

      private AnnouncementActivityComponentImpl(AnnouncementActivityModule announcementActivityModuleParam) {
        this.announcementActivityModule = Preconditions.checkNotNull(announcementActivityModuleParam);
        this.dateTimeModule = new DateTimeModule();
        initialize();
      }

      /**
       * A new interactor per call around the executor and the get-event provider.
       */
      private AnnouncementActivityInteractor getAnnouncementActivityInteractor() {
        return AnnouncementActivityInteractor_Factory.newAnnouncementActivityInteractor(provideExecutorProvider
            .get(), getEventUseCaseProvider);
      }

      /**
       * The presenter gets the scoped view, the cached date format, a new interactor, analytics
       * and the notification helper.
       */
      private AnnouncementPresenter getAnnouncementPresenter() {
        return AnnouncementPresenter_Factory.newAnnouncementPresenter(provideViewProvider
            .get(), provideAnnouncementFormatProvider.get(), getAnnouncementActivityInteractor(), provideAnalyticsProvider
            .get(), provideNotificationHelperProvider.get());
      }

      /**
       * The Activity binding precedes the announcement date format that captures it.
       */
      @SuppressWarnings("unchecked")
      private void initialize() {
        this.provideViewProvider = DoubleCheck.provider(AnnouncementActivityModule_ProvideViewFactory.create(announcementActivityModule));
        this.providesActivityProvider = DoubleCheck.provider(AnnouncementActivityModule_ProvidesActivityFactory.create(announcementActivityModule));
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

    /**
     * Component for the events feed fragment. Its interactor lists, loads and deletes events, and
     * its adapter formats rows with two Activity-bound date formats.
     */
    private final class EventsFeedComponentImpl implements EventsFeedComponent {
      private final EventsFeedModule eventsFeedModule;

      private final DateTimeModule dateTimeModule;

      private Provider<Activity> provideActivityProvider;

      private Provider<DateFormat> provideEventRowAnnouncementFormatProvider;

      private Provider<DateFormat> provideEventRowCreationFormatProvider;

      private Provider<GetEventListUseCase> getEventListUseCaseProvider;

      private Provider<GetEventUseCase> getEventUseCaseProvider;

      private Provider<DeleteEventUseCase> deleteEventUseCaseProvider;

      private EventsFeedComponentImpl(EventsFeedModule eventsFeedModuleParam) {
        this.eventsFeedModule = Preconditions.checkNotNull(eventsFeedModuleParam);
        this.dateTimeModule = new DateTimeModule();
        initialize();
      }

      private EventsFeedInteractor getEventsFeedInteractor() {
        return new EventsFeedInteractor(provideExecutorProvider.get(), getEventListUseCaseProvider, getEventUseCaseProvider, deleteEventUseCaseProvider);
      }

      /**
       * A new adapter per call with the account, the default loader and both cached date formats.
       */
      private EventsFeedAdapter getEventsFeedAdapter() {
        return EventsFeedAdapter_Factory.newEventsFeedAdapter(UserComponentImpl.this.provideUserProvider
            .get(), provideDefaultImageLoaderProvider.get(), provideEventRowAnnouncementFormatProvider.get(), provideEventRowCreationFormatProvider.get());
      }

      /**
       * The three event use cases have no local inputs. The Activity must come before both date
       * formats.
       */
      @SuppressWarnings("unchecked")
      private void initialize() {
        this.getEventListUseCaseProvider = GetEventListUseCase_Factory.create(UserComponentImpl.this.provideEventDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.getEventUseCaseProvider = GetEventUseCase_Factory.create(UserComponentImpl.this.provideEventDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.deleteEventUseCaseProvider = DeleteEventUseCase_Factory.create(UserComponentImpl.this.provideEventDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.provideActivityProvider = DoubleCheck.provider(EventsFeedModule_ProvideActivityFactory.create(eventsFeedModule));
        this.provideEventRowAnnouncementFormatProvider = SingleCheck.provider(DateTimeModule_ProvideEventRowAnnouncementFormatFactory.create(dateTimeModule, provideActivityProvider));
        this.provideEventRowCreationFormatProvider = SingleCheck.provider(DateTimeModule_ProvideEventRowCreationFormatFactory.create(dateTimeModule, provideActivityProvider));
      }

      @Override
      public void inject(EventsFeedFragment fragment) {
        injectEventsFeedFragment(fragment);
      }

      /**
       * The interactor, the account and a new adapter are injected in that order.
       */
      private EventsFeedFragment injectEventsFeedFragment(EventsFeedFragment instance) {
        EventsFeedFragment_MembersInjector.injectEventsFeedInteractor(instance, getEventsFeedInteractor());
        EventsFeedFragment_MembersInjector.injectAccount(instance, UserComponentImpl.this.provideUserProvider
            .get());
        EventsFeedFragment_MembersInjector.injectAdapter(instance, getEventsFeedAdapter());
        return instance;
      }
    }

    /**
     * Component for the actions tab. It supplies an interactor for buildings found by location and
     * a scoped tutorial helper.
     */
    private final class ActionsTabModuleComponentImpl implements ActionsTabModuleComponent {
      private final ActionsTabModule actionsTabModule;

      private Provider<TutorialActivityHelper> tutorialActivityHelperProvider;

      private Provider<GetBcsByGeoUseCase> getBcsByGeoUseCaseProvider;

      private ActionsTabModuleComponentImpl(ActionsTabModule actionsTabModuleParam) {
        this.actionsTabModule = Preconditions.checkNotNull(actionsTabModuleParam);
        initialize();
      }

      /**
       * A new interactor per call with the executor and the by-location buildings provider.
       */
      private ActionsTabInteractor getActionsTabInteractor() {
        return ActionsTabInteractor_Factory.newActionsTabInteractor(provideExecutorProvider
            .get(), getBcsByGeoUseCaseProvider);
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.getBcsByGeoUseCaseProvider = GetBcsByGeoUseCase_Factory.create(UserComponentImpl.this.provideLocationDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        // The tutorial helper is scoped, so one helper serves this component.
        this.tutorialActivityHelperProvider = DoubleCheck.provider(TutorialActivityHelper_Factory.create(UserComponentImpl.this.provideUserProvider));
      }

      @Override
      public void inject(ActionsTabFragment fragment) {
        injectActionsTabFragment(fragment);
      }

      /**
       * Injects shared preferences and analytics, a new interactor, the account and the scoped
       * tutorial helper.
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

    /**
     * Component for the undefined location fragment. Its interactor combines sub-location lookup
     * with the user-level all-buildings use case.
     */
    private final class UndefinedLocationComponentImpl implements UndefinedLocationComponent {
      private final UndefinedLocationModule undefinedLocationModule;

      private Provider<GetSubLocationsUseCase> getSubLocationsUseCaseProvider;

      private UndefinedLocationComponentImpl(UndefinedLocationModule undefinedLocationModuleParam) {
        this.undefinedLocationModule = Preconditions.checkNotNull(undefinedLocationModuleParam);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.getSubLocationsUseCaseProvider =
            GetSubLocationsUseCase_Factory.create(
                UserComponentImpl.this.provideLocationDataSourceProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
      }

      @Override
      public void inject(UndefinedLocationFragment targetFragment) {
        injectUndefinedLocationFragment(targetFragment);
      }

      /**
       * Only the interactor is injected. It is created by the method below on each injection.
       */
      private UndefinedLocationFragment injectUndefinedLocationFragment(
          UndefinedLocationFragment instance) {
        UndefinedLocationFragment_MembersInjector.injectInteractor(
            instance, getUndefinedLocationInteractor());
        return instance;
      }

      /**
       * A new interactor per call mixing the local sub-locations provider with the user
       * component's all-buildings provider.
       */
      private UndefinedLocationInteractor getUndefinedLocationInteractor() {
        return new UndefinedLocationInteractor(
            DaggerAppComponent.this.provideExecutorProvider.get(),
            getSubLocationsUseCaseProvider,
            UserComponentImpl.this.getAllBcsUseCaseProvider);
      }
    }

    /**
     * Component for location selection fragments. It has no bindings of its own and reuses the
     * user component's select-location interactor.
     */
    private final class LocationSelectionComponentImpl implements LocationSelectionComponent {
      private final LocationSelectionModule locationSelectionModule;

      private LocationSelectionComponentImpl(LocationSelectionModule module) {
        this.locationSelectionModule = Preconditions.checkNotNull(module);
      }

      @Override
      public void inject(AbstractLocationFragment fragment) {
        injectAbstractLocationFragment(fragment);
      }

      /**
       * Each injection builds a new interactor through the user component.
       */
      private AbstractLocationFragment injectAbstractLocationFragment(
          AbstractLocationFragment instance) {
        AbstractLocationFragment_MembersInjector.injectSelectLocationInteractor(
            instance, UserComponentImpl.this.getSelectLocationInteractor());
        return instance;
      }
    }

    /**
     * Component for the online store screen. A scoped presenter and a request parser built on that
     * presenter let the web view's requests reach the same presenter that the activity holds.
     */
    private final class OnlineStoreActivityComponentImpl implements OnlineStoreActivityComponent {
      /**
       * This Gson field shadows the root one. Inside this class, the unqualified name is the
       * module's Gson, while the URL generator explicitly uses the root Gson.
       */
      private Provider<Gson> provideGsonProvider;

      private Provider<OnlineStoreView> provideViewProvider;

      private Provider<GooglePayment> provideGooglePaymentProvider;

      private Provider<GetOnlineStorePaymentInfoUseCase> getOnlineStorePaymentInfoUseCaseProvider;

      private Provider<SeenEventUseCase> seenEventUseCaseProvider;

      private Provider<UpdatePreferencesUseCase> updatePreferencesUseCaseProvider;

      private Provider<OnlineStoreInteractor> onlineStoreInteractorProvider;

      private Provider<WebViewJavaScriptUrlGenerator> webViewJavaScriptUrlGeneratorProvider;

      private Provider<String> getStoreUrlProvider;

      private Provider<OnlineStorePresenter> onlineStorePresenterProvider;

      private Provider<OnlineStoreRequestParser> onlineStoreRequestParserProvider;

      private final OnlineStoreActivityModule onlineStoreActivityModule;

      private OnlineStoreActivityComponentImpl(OnlineStoreActivityModule module) {
        this.onlineStoreActivityModule = Preconditions.checkNotNull(module);
        initialize();
      }

      /**
       * The view and Google payment come before the payment-info use case that needs them. The
       * interactor, URL generator, Gson and store URL come before the presenter, and the presenter
       * before the parser.
       */
      @SuppressWarnings("unchecked")
      private void initialize() {
        this.provideViewProvider =
            DoubleCheck.provider(
                OnlineStoreActivityModule_ProvideViewFactory.create(onlineStoreActivityModule));
        // The Google payment binding reads the shared settings. It is scoped, so the payment-info
        // use case and the presenter share it.
        this.provideGooglePaymentProvider =
            DoubleCheck.provider(
                OnlineStoreActivityModule_ProvideGooglePaymentFactory.create(
                    onlineStoreActivityModule, DaggerAppComponent.this.provideSettingsDataSourceProvider));
        this.getOnlineStorePaymentInfoUseCaseProvider =
            GetOnlineStorePaymentInfoUseCase_Factory.create(
                UserComponentImpl.this.provideBillDataSourceProvider,
                provideGooglePaymentProvider,
                DaggerAppComponent.this.providePreferencesProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.seenEventUseCaseProvider =
            SeenEventUseCase_Factory.create(
                UserComponentImpl.this.provideEventDataSourceProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        // Updating preferences depends only on the shared preferences data source.
        this.updatePreferencesUseCaseProvider =
            UpdatePreferencesUseCase_Factory.create(
                DaggerAppComponent.this.providePreferencesProvider);
        this.onlineStoreInteractorProvider =
            OnlineStoreInteractor_Factory.create(
                DaggerAppComponent.this.provideExecutorProvider,
                getOnlineStorePaymentInfoUseCaseProvider,
                seenEventUseCaseProvider,
                updatePreferencesUseCaseProvider);
        // The URL generator is explicitly built on the root Gson, unlike the presenter and parser
        // below, which use this screen's module Gson.
        this.webViewJavaScriptUrlGeneratorProvider =
            WebViewJavaScriptUrlGenerator_Factory.create(
                DaggerAppComponent.this.provideGsonProvider);
        this.provideGsonProvider =
            DoubleCheck.provider(
                OnlineStoreActivityModule_ProvideGsonFactory.create(onlineStoreActivityModule));
        // The store URL provider is unscoped, so each get asks the module again. The scoped
        // presenter only reads it once, on creation.
        this.getStoreUrlProvider =
            OnlineStoreActivityModule_GetStoreUrlFactory.create(onlineStoreActivityModule);
        this.onlineStorePresenterProvider =
            DoubleCheck.provider(
                OnlineStorePresenter_Factory.create(
                    provideViewProvider,
                    UserComponentImpl.this.provideUserProvider,
                    onlineStoreInteractorProvider,
                    DaggerAppComponent.this.provideNotificationHelperProvider,
                    webViewJavaScriptUrlGeneratorProvider,
                    DaggerAppComponent.this.provideAnalyticsProvider,
                    provideGooglePaymentProvider,
                    provideGsonProvider,
                    getStoreUrlProvider));
        // The parser captures the scoped presenter provider, so the parser and the activity see
        // the same presenter instance.
        this.onlineStoreRequestParserProvider =
            DoubleCheck.provider(
                OnlineStoreRequestParser_Factory.create(onlineStorePresenterProvider, provideGsonProvider));
      }

      @Override
      public void inject(OnlineStoreActivity targetActivity) {
        injectOnlineStoreActivity(targetActivity);
      }

      /**
       * The presenter and the parser come from scoped providers. The parser forwards requests to
       * the presenter the activity also holds.
       */
      private OnlineStoreActivity injectOnlineStoreActivity(OnlineStoreActivity instance) {
        OnlineStoreActivity_MembersInjector.injectOnlineStorePresenter(
            instance, onlineStorePresenterProvider.get());
        OnlineStoreActivity_MembersInjector.injectWebViewRequestParser(
            instance, onlineStoreRequestParserProvider.get());
        return instance;
      }
    }

    /**
     * Component for the QR scanner fragment. It supplies a camera permission, a presenter over a
     * scoped interactor for plain and authenticated scans, and a recognized-barcode callback.
     */
    private final class QrScannerFragmentComponentImpl implements QrScannerFragmentComponent {
      private Provider<Permission> provideCameraPermissionProvider;

      private Provider<QrScannerView> provideViewProvider;

      private Provider<ScanQrUseCase> scanQrUseCaseProvider;

      private Provider<SignInDeviceIdUseCase> signInDeviceIdUseCaseProvider;

      private Provider<ScanQrWithAuthUseCase> scanQrWithAuthUseCaseProvider;

      private Provider<QrScannerInteractor> provideInteractorProvider;

      private Provider<QrRecognizedCallback> provideQrRecognizedCallbackProvider;

      private final QrScannerFragmentModule qrScannerFragmentModule;

      private QrScannerFragmentComponentImpl(QrScannerFragmentModule module) {
        this.qrScannerFragmentModule = Preconditions.checkNotNull(module);
        initialize();
      }

      /**
       * The camera permission uses the root permission module. Device-id sign-in is assigned
       * before the authenticated scan use case, which captures it, and both scan use cases come
       * before the interactor.
       */
      @SuppressWarnings("unchecked")
      private void initialize() {
        this.provideCameraPermissionProvider =
            SingleCheck.provider(
                PermissionModule_ProvideCameraPermissionFactory.create(DaggerAppComponent.this.permissionModule));
        this.provideViewProvider =
            DoubleCheck.provider(
                QrScannerFragmentModule_ProvideViewFactory.create(qrScannerFragmentModule));
        this.scanQrUseCaseProvider =
            ScanQrUseCase_Factory.create(
                UserComponentImpl.this.provideQrDataSourceProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.signInDeviceIdUseCaseProvider =
            SignInDeviceIdUseCase_Factory.create(
                UserComponentImpl.this.provideUserProvider,
                DaggerAppComponent.this.provideAccountStorageProvider,
                UserComponentImpl.this.provideUserSourceProvider,
                DaggerAppComponent.this.provideSettingsDataSourceProvider);
        this.scanQrWithAuthUseCaseProvider =
            ScanQrWithAuthUseCase_Factory.create(
                UserComponentImpl.this.provideQrDataSourceProvider,
                UserComponentImpl.this.provideUserSourceProvider,
                signInDeviceIdUseCaseProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        // The module builds the interactor from the executor and both scan providers. It is
        // scoped, so presenters made here share one interactor.
        this.provideInteractorProvider =
            DoubleCheck.provider(
                QrScannerFragmentModule_ProvideInteractorFactory.create(
                    qrScannerFragmentModule,
                    DaggerAppComponent.this.provideExecutorProvider,
                    scanQrUseCaseProvider,
                    scanQrWithAuthUseCaseProvider));
        this.provideQrRecognizedCallbackProvider =
            DoubleCheck.provider(
                QrScannerFragmentModule_ProvideQrRecognizedCallbackFactory
                    .create(qrScannerFragmentModule));
      }

      @Override
      public void inject(QrScannerFragment targetFragment) {
        injectQrScannerFragment(targetFragment);
      }

      /**
       * The permission and the callback are scoped. The presenter is built fresh by the method
       * below.
       */
      private QrScannerFragment injectQrScannerFragment(QrScannerFragment instance) {
        QrScannerFragment_MembersInjector.injectPermission(instance, provideCameraPermissionProvider.get());
        QrScannerFragment_MembersInjector.injectPresenter(
            instance, getQrScannerPresenter());
        QrScannerFragment_MembersInjector.injectBarcodeRecognizedCallback(
            instance, provideQrRecognizedCallbackProvider.get());
        return instance;
      }

      /**
       * A new presenter per call with the scoped view and interactor, plus analytics, the account,
       * settings and the user-locations listener.
       */
      private QrScannerPresenter getQrScannerPresenter() {
        return QrScannerPresenter_Factory.newQrScannerPresenter(
                provideViewProvider.get(),
                DaggerAppComponent.this.provideAnalyticsProvider.get(),
                provideInteractorProvider.get(),
                UserComponentImpl.this.provideUserProvider.get(),
                DaggerAppComponent.this.provideSettingsDataSourceProvider.get(),
                DaggerAppComponent.this.provideUserLocationsCallbackProvider.get());
      }
    }

    /**
     * Component for the bill screen. It provides a presenter over get-bill, payment and event use
     * cases, and opens an external C300 component.
     */
    private final class BillActivityComponentImpl implements BillActivityComponent {
      private Provider<BillActivityView> provideViewProvider;

      private Provider<GetBillUseCase> getBillUseCaseProvider;

      private Provider<MakePaymentUseCase> makePaymentUseCaseProvider;

      private Provider<GetEventUseCase> getEventUseCaseProvider;

      private final BillActivityModule billActivityModule;

      private final ExternalPaymentModule externalPaymentModule;

      /**
       * Both modules are null-checked. The second one supplies the external payment object.
       */
      private BillActivityComponentImpl(
          BillActivityModule module, ExternalPaymentModule module1) {
        this.billActivityModule = Preconditions.checkNotNull(module);
        this.externalPaymentModule = Preconditions.checkNotNull(module1);
        initialize();
      }

      /**
       * The three use cases depend only on user-level data sources and the interceptor, so their
       * order among themselves does not matter. The view is assigned first for clarity.
       */
      @SuppressWarnings("unchecked")
      private void initialize() {
        this.provideViewProvider =
            DoubleCheck.provider(BillActivityModule_ProvideViewFactory.create(billActivityModule));
        this.getBillUseCaseProvider =
            GetBillUseCase_Factory.create(
                UserComponentImpl.this.provideBillDataSourceProvider,
                UserComponentImpl.this.provideEventDataSourceProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.makePaymentUseCaseProvider =
            MakePaymentUseCase_Factory.create(
                UserComponentImpl.this.provideBillDataSourceProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.getEventUseCaseProvider =
            GetEventUseCase_Factory.create(
                UserComponentImpl.this.provideEventDataSourceProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
      }

      @Override
      public void inject(BillActivity targetActivity) {
        injectBillActivity(targetActivity);
      }

      @Override
      public ExternalServiceComponent plus(ExternalNetworkModule module) {
        return new ExternalServiceComponentImpl(module);
      }

      /**
       * A new presenter with a new interactor per call, plus the notification helper, analytics
       * and the account.
       */
      private BillActivityPresenter getBillActivityPresenter() {
        return new BillActivityPresenter(
                provideViewProvider.get(),
                getBillActivityInteractor(),
                DaggerAppComponent.this.provideNotificationHelperProvider.get(),
                DaggerAppComponent.this.provideAnalyticsProvider.get(),
                UserComponentImpl.this.provideUserProvider.get());
      }

      private BillActivityInteractor getBillActivityInteractor() {
        return BillActivityInteractor_Factory.newBillActivityInteractor(
                DaggerAppComponent.this.provideExecutorProvider.get(),
                getBillUseCaseProvider,
                makePaymentUseCaseProvider,
                getEventUseCaseProvider);
      }

      /**
       * The external payment is requested directly from the module, and checkNotNull throws with
       * the given message if it returns null. The rate dialog is the shared root instance.
       */
      private BillActivity injectBillActivity(BillActivity instance) {
        BillActivity_MembersInjector.injectPresenter(instance, getBillActivityPresenter());
        BillActivity_MembersInjector.injectExternalPayment(
            instance, Preconditions.checkNotNull(ExternalPaymentModule_ProvideExternalPaymentFactory.proxyProvideExternalPayment(externalPaymentModule), "Cannot return null from a non-@Nullable @Provides method"));
        BillActivity_MembersInjector.injectJobServiceManager(instance, provideJobServiceManagerProvider.get());
        BillActivity_MembersInjector.injectRateAppDialog(instance, (AppMarketLauncherDialog) rateAppMarketLauncherDialogProvider.get());
        return instance;
      }

      /**
       * Bill-side external C300 component. Unqualified names resolve to the nearest enclosing
       * field, so Gson, settings and the interceptor come from the root and the API and data
       * sources from the user component.
       */
      private final class ExternalServiceComponentImpl implements ExternalServiceComponent {
        private final ExternalNetworkModule externalNetworkModule;

        private final ExternalDataSourceModule externalDataSourceModule;

        private Provider<OkHttpClient> provideC300OkhttpClientProvider;

        private Provider<Retrofit> provideC300RetrofitProvider;

        private Provider<C300Service> provideC300ApiProvider;

        private Provider<ExternalLogger> provideExternalLoggerProvider;

        private Provider<C300DataSource> provideC300DataSourceProvider;

        private ExternalServiceComponentImpl(ExternalNetworkModule externalNetworkModule) {
          this.externalNetworkModule = Preconditions.checkNotNull(externalNetworkModule);
          this.externalDataSourceModule = new ExternalDataSourceModule();
          initialize();
        }

        /**
         * Same chain order as the other external components: the client needs UserC300, Retrofit
         * needs the client, the API needs Retrofit, and the data source needs all of them plus the
         * logger.
         */
        private void initialize() {

          this.provideC300OkhttpClientProvider = ExternalNetworkModule_ProvideC300OkhttpClientFactory.create(externalNetworkModule, provideUserC300Provider);

          this.provideC300RetrofitProvider = ExternalNetworkModule_ProvideC300RetrofitFactory.create(externalNetworkModule, provideGsonProvider, provideC300OkhttpClientProvider);

          this.provideC300ApiProvider = ExternalNetworkModule_ProvideC300ApiFactory.create(externalNetworkModule, provideC300RetrofitProvider);

          this.provideExternalLoggerProvider = DoubleCheck.provider(ExternalDataSourceModule_ProvideExternalLoggerFactory.create(externalDataSourceModule, provideApiProvider, provideSettingsDataSourceProvider));

          this.provideC300DataSourceProvider = DoubleCheck.provider(ExternalDataSourceModule_ProvideC300DataSourceFactory.create(externalDataSourceModule, provideC300ApiProvider, provideC300RetrofitProvider, provideGsonProvider, provideExternalLoggerProvider));
        }

        @Override
        public GetMetersC300UseCase getMetersC300UseCase() {
          return new GetMetersC300UseCase(provideC300DataSourceProvider.get(), provideEventDataSourceProvider.get(), new DomainMetersComposer(), provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public SubmitMetersC300UseCase submitMetersC300UseCase() {
          return new SubmitMetersC300UseCase(provideC300DataSourceProvider.get(), provideEventDataSourceProvider.get(), provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public GetBillu421300UseCase getBillC300UseCase() {
          return new GetBillu421300UseCase(getAccrualsC300Fetcher(), provideEventDataSourceProvider.get(), provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public MakePaymentC300UseCase makePayment300UseCase() {
          return new MakePaymentC300UseCase(provideC300DataSourceProvider.get(), provideEventDataSourceProvider.get(), provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public RestoreSessionC300UseCase restoreSessionC300UseCase() {
          // getUserC300 here refers to the user component's method, so UserC300 is read fresh when
          // the use case is built.
          return new RestoreSessionC300UseCase(provideC300DataSourceProvider.get(), provideUserProvider.get(), getUserC300(), provideC300UserStorageProvider.get(), provideUserSourceProvider.get(), provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public VerifyC300LocationUseCase verifyC300LocationUseCase() {
          return new VerifyC300LocationUseCase(provideUserProvider.get(), provideLocationDataSourceProvider.get(), provideAccountStorageProvider.get(), provideC300DataSourceProvider.get(), provideOnInvalidateAccountInterceptorProvider.get());
        }

        /**
         * Throws a NullPointerException with the message if the module returns no accruals
         * fetcher.
         */
        private AccrualsC300Fetcher getAccrualsC300Fetcher() {
          return Preconditions.checkNotNull(
              ExternalDataSourceModule_ProvidesAccrualsFetcherFactory.proxyProvidesAccrualsFetcher(externalDataSourceModule, provideC300DataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
        }
      }
    }

    /**
     * Component for the meter submission screen. It supplies a presenter over a scoped interactor
     * for loading and submitting meters, and opens an external C300 component.
     */
    private final class SubmitMeterActivityComponentImpl implements SubmitMeterActivityComponent {
      private Provider<SubmitActivityView> provideViewProvider;

      private Provider<GetEventUseCase> getEventUseCaseProvider;

      private Provider<SubmitMetersUseCase> submitMetersUseCaseProvider;

      private Provider<GetMetersUseCase> getMetersUseCaseProvider;

      private Provider<SubmitMeterInteractor> submitMeterInteractorProvider;

      private final SubmitMeterActivityModule submitMeterActivityModule;

      private SubmitMeterActivityComponentImpl(SubmitMeterActivityModule submitMeterActivityModule) {
        this.submitMeterActivityModule = Preconditions.checkNotNull(submitMeterActivityModule);
        initialize();
      }

      /**
       * A new presenter per call. The interactor inside is scoped, so repeated presenters in one
       * component share it.
       */
      private SubmitMeterPresenter getSubmitMeterPresenter() {
        return new SubmitMeterPresenter(provideViewProvider.get(), submitMeterInteractorProvider.get(), provideNotificationHelperProvider.get(), provideAnalyticsProvider.get(), provideUserProvider.get());
      }

      /**
       * The event, submit and get-meters providers are assigned before the interactor that
       * captures all three.
       */
      private void initialize() {

        this.provideViewProvider = DoubleCheck.provider(SubmitMeterActivityModule_ProvideViewFactory.create(submitMeterActivityModule));

        this.getEventUseCaseProvider = GetEventUseCase_Factory.create(provideEventDataSourceProvider, provideOnInvalidateAccountInterceptorProvider);

        this.submitMetersUseCaseProvider = SubmitMetersUseCase_Factory.create(provideMetersDataSourceProvider, provideOnInvalidateAccountInterceptorProvider);

        // The meters composer is passed as a factory provider, and each get on it gives the use
        // case a new composer.
        this.getMetersUseCaseProvider = GetMetersUseCase_Factory.create(provideMetersDataSourceProvider, provideEventDataSourceProvider, DomainMetersComposer_Factory.create(), provideOnInvalidateAccountInterceptorProvider);

        this.submitMeterInteractorProvider = DoubleCheck.provider(SubmitMeterInteractor_Factory.create(provideExecutorProvider, getEventUseCaseProvider, submitMetersUseCaseProvider, getMetersUseCaseProvider));
      }

      @Override
      public ExternalServiceComponent plus(ExternalNetworkModule externalNetworkModule) {
        return new ExternalServiceComponentImpl(externalNetworkModule);
      }

      /**
       * The presenter and the shared rate dialog, typed as AppMarketLauncherDialog, are injected.
       */
      private SubmitMeterActivity injectSubmitMeterActivity(SubmitMeterActivity instance) {
        SubmitMeterActivity_MembersInjector.injectPresenter(instance, getSubmitMeterPresenter());
        SubmitMeterActivity_MembersInjector.injectRateAppDialog(instance, (AppMarketLauncherDialog) rateAppMarketLauncherDialogProvider.get());
        return instance;
      }

      @Override
      public void inject(SubmitMeterActivity activity) {
        injectSubmitMeterActivity(activity);
      }

      /**
       * Submit-meter-side external C300 component with the same structure as the others.
       */
      private final class ExternalServiceComponentImpl implements ExternalServiceComponent {
        private final ExternalNetworkModule externalNetworkModule;

        private final ExternalDataSourceModule externalDataSourceModule;

        private Provider<OkHttpClient> provideC300OkhttpClientProvider;

        private Provider<Retrofit> provideC300RetrofitProvider;

        private Provider<C300Service> provideC300ApiProvider;

        private Provider<ExternalLogger> provideExternalLoggerProvider;

        private Provider<C300DataSource> provideC300DataSourceProvider;

        private ExternalServiceComponentImpl(ExternalNetworkModule externalNetworkModule) {
          this.externalNetworkModule = Preconditions.checkNotNull(externalNetworkModule);
          this.externalDataSourceModule = new ExternalDataSourceModule();
          initialize();
        }

        /**
         * Client, then Retrofit, API, logger and data source. Each later provider captures the
         * earlier ones.
         */
        private void initialize() {

          this.provideC300OkhttpClientProvider = ExternalNetworkModule_ProvideC300OkhttpClientFactory.create(externalNetworkModule, provideUserC300Provider);

          this.provideC300RetrofitProvider = ExternalNetworkModule_ProvideC300RetrofitFactory.create(externalNetworkModule, provideGsonProvider, provideC300OkhttpClientProvider);

          this.provideC300ApiProvider = ExternalNetworkModule_ProvideC300ApiFactory.create(externalNetworkModule, provideC300RetrofitProvider);

          this.provideExternalLoggerProvider = DoubleCheck.provider(ExternalDataSourceModule_ProvideExternalLoggerFactory.create(externalDataSourceModule, provideApiProvider, provideSettingsDataSourceProvider));

          this.provideC300DataSourceProvider = DoubleCheck.provider(ExternalDataSourceModule_ProvideC300DataSourceFactory.create(externalDataSourceModule, provideC300ApiProvider, provideC300RetrofitProvider, provideGsonProvider, provideExternalLoggerProvider));
        }

        @Override
        public GetMetersC300UseCase getMetersC300UseCase() {
          return new GetMetersC300UseCase(provideC300DataSourceProvider.get(), provideEventDataSourceProvider.get(), new DomainMetersComposer(), provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public SubmitMetersC300UseCase submitMetersC300UseCase() {
          return new SubmitMetersC300UseCase(provideC300DataSourceProvider.get(), provideEventDataSourceProvider.get(), provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public GetBillu421300UseCase getBillC300UseCase() {
          return new GetBillu421300UseCase(getAccrualsC300Fetcher(), provideEventDataSourceProvider.get(), provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public MakePaymentC300UseCase makePayment300UseCase() {
          return new MakePaymentC300UseCase(provideC300DataSourceProvider.get(), provideEventDataSourceProvider.get(), provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public RestoreSessionC300UseCase restoreSessionC300UseCase() {
          return new RestoreSessionC300UseCase(provideC300DataSourceProvider.get(), provideUserProvider.get(), getUserC300(), provideC300UserStorageProvider.get(), provideUserSourceProvider.get(), provideOnInvalidateAccountInterceptorProvider.get());
        }

        @Override
        public VerifyC300LocationUseCase verifyC300LocationUseCase() {
          return new VerifyC300LocationUseCase(provideUserProvider.get(), provideLocationDataSourceProvider.get(), provideAccountStorageProvider.get(), provideC300DataSourceProvider.get(), provideOnInvalidateAccountInterceptorProvider.get());
        }

        /**
         * Null from the module's accruals fetcher surfaces as a NullPointerException with the
         * given message.
         */
        private AccrualsC300Fetcher getAccrualsC300Fetcher() {
          return Preconditions.checkNotNull(
              ExternalDataSourceModule_ProvidesAccrualsFetcherFactory.proxyProvidesAccrualsFetcher(externalDataSourceModule, provideC300DataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
        }
      }
    }

    /**
     * Component for the issue screen. It wires issue workflow use cases into an interactor, and
     * fiscal printer use cases into an IssueRulesManager, with an Activity-bound field date
     * format.
     */
    private final class IssueActivityComponentImpl implements IssueActivityComponent {
      private Provider<AcquireIssueUseCase> acquireIssueUseCaseProvider;

      private Provider<EscalateIssueUseCase> escalateIssueUseCaseProvider;

      private Provider<CloseIssueUseCase> closeIssueUseCaseProvider;

      private Provider<ApplyChecklistUseCase> applyChecklistUseCaseProvider;

      private Provider<CreateAccidentEffectUseCase> createAccidentEffectUseCaseProvider;

      private Provider<FptrCheckSendReceiptUseCase> fptrCheckSendReceiptUseCaseProvider;

      private Provider<FptrCheckPrintedReceiptUseCase> fptrCheckPrintedReceiptUseCaseProvider;

      private Provider<FptrCloseShiftUseCase> fptrCloseShiftUseCaseProvider;

      private Provider<FptrPrintOrderRefundReceiptUseCase> fptrPrintOrderRefundReceiptUseCaseProvider;
      private final IssueActivityModule issueActivityModule;

      private Provider<SeenEventUseCase> seenEventUseCaseProvider;

      private Provider<GetIssueUseCase> getIssueUseCaseProvider;

      private Provider<UpdateIssueRatingUseCase> updateIssueRatingUseCaseProvider;

      private Provider<ReleaseIssueUseCase> releaseIssueUseCaseProvider;

      private Provider<UpdateIssueUseCase> updateIssueUseCaseProvider;

      private Provider<ProceedIssueUseCase> proceedIssueUseCaseProvider;

      private Provider<UpdateSlaUseCase> updateSlaUseCaseProvider;

      private Provider<PutChecklistUseCase> putChecklistUseCaseProvider;

      private Provider<ProcessOrderBarcodeUseCase> processOrderBarcodeUseCaseProvider;

      private Provider<GetInventoryAuditUseCase> getInventoryAuditUseCaseProvider;

      private Provider<RulesManagerCallback> provideRulesManagerCallbackProvider;

      private Provider<Permission> provideCallPhonePermissionProvider;

      private Provider<FptrPrintOrderSaleReceiptUseCase> fptrPrintOrderSaleReceiptUseCaseProvider;

      private Provider<FptrSaveOrderReceiptUseCase> fptrSaveOrderReceiptUseCaseProvider;

      private Provider<Activity> provideActivityProvider;

      private final DateTimeModule dateTimeModule;

      private Provider<DateFormat> provideFieldDateFormatProvider;

      /**
       * A fresh DateTimeModule is created with the component, and initialize runs right after the
       * null check.
       */
      private IssueActivityComponentImpl(IssueActivityModule module) {
        this.issueActivityModule = Preconditions.checkNotNull(module);
        this.dateTimeModule = new DateTimeModule();
        initialize();
      }

      /**
       * A new interactor per call over the shared executor and sixteen use case providers, all
       * assigned in initialize.
       */
      private IssueActivityInteractor getIssueActivityInteractor() {
        return new IssueActivityInteractor(
            DaggerAppComponent.this.provideExecutorProvider.get(), seenEventUseCaseProvider, getIssueUseCaseProvider, updateIssueRatingUseCaseProvider, acquireIssueUseCaseProvider, releaseIssueUseCaseProvider, updateIssueUseCaseProvider, applyChecklistUseCaseProvider, closeIssueUseCaseProvider, escalateIssueUseCaseProvider, proceedIssueUseCaseProvider, createAccidentEffectUseCaseProvider, updateSlaUseCaseProvider, putChecklistUseCaseProvider, processOrderBarcodeUseCaseProvider, fptrPrintOrderRefundReceiptUseCaseProvider, getInventoryAuditUseCaseProvider);
      }

      /**
       * A new rules manager per call with a new RulesHelper. The permissions, executor,
       * preferences and four fiscal printer providers match those used by the new-issue fragment.
       */
      private IssueRulesManager getIssueRulesManager() {
        return new IssueRulesManager(
            provideRulesManagerCallbackProvider.get(), new RulesHelper(), provideCallPhonePermissionProvider.get(), DaggerAppComponent.this.provideWriteStoragePermissionProvider.get(), DaggerAppComponent.this.provideExecutorProvider.get(), fptrCloseShiftUseCaseProvider, fptrPrintOrderSaleReceiptUseCaseProvider, fptrCheckSendReceiptUseCaseProvider, fptrSaveOrderReceiptUseCaseProvider, providePreferencesProvider.get());
      }

      /**
       * Order constraints here: acquire-issue comes before order barcode processing, and the
       * save-receipt and check-printed providers come before both the refund and sale receipt
       * printers. The Activity comes before the field date format.
       */
      @SuppressWarnings("unchecked")
      private void initialize() {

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

        // Barcode processing captures the acquire-issue provider assigned earlier in this method.
        this.processOrderBarcodeUseCaseProvider =
            ProcessOrderBarcodeUseCase_Factory.create(
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider,
                acquireIssueUseCaseProvider);

        this.fptrSaveOrderReceiptUseCaseProvider =
                FptrSaveOrderReceiptUseCase_Factory.create(UserComponentImpl.this.provideSalesDataSourceProvider, providePreferencesProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);

        this.fptrCheckPrintedReceiptUseCaseProvider =
                FptrCheckPrintedReceiptUseCase_Factory.create(providePreferencesProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);

        // The refund receipt printer takes the save and check-printed providers assigned on the
        // two statements above.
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

        this.provideRulesManagerCallbackProvider = DoubleCheck.provider(IssueActivityModule_ProvideRulesManagerCallbackFactory.create(issueActivityModule));

        this.provideCallPhonePermissionProvider = SingleCheck.provider(PermissionModule_ProvideCallPhonePermissionFactory.create(DaggerAppComponent.this.permissionModule));

        this.fptrCloseShiftUseCaseProvider =
            FptrCloseShiftUseCase_Factory.create(DaggerAppComponent.this.provideFiscalPrinterDataSourceProvider, UserComponentImpl.this.provideUserProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);

        // The sale receipt printer reuses the same save and check-printed providers as the refund
        // printer.
        this.fptrPrintOrderSaleReceiptUseCaseProvider =
                FptrPrintOrderSaleReceiptUseCase_Factory.create(DaggerAppComponent.this.provideFiscalPrinterDataSourceProvider, UserComponentImpl.this.provideSalesDataSourceProvider, fptrSaveOrderReceiptUseCaseProvider, fptrCheckPrintedReceiptUseCaseProvider, UserComponentImpl.this.provideUserProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);

        this.fptrCheckSendReceiptUseCaseProvider =
            FptrCheckSendReceiptUseCase_Factory.create(DaggerAppComponent.this.provideFiscalPrinterDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);

        this.provideActivityProvider = DoubleCheck.provider(IssueActivityModule_ProvideActivityFactory.create(issueActivityModule));

        this.provideFieldDateFormatProvider = SingleCheck.provider(DateTimeModule_ProvideFieldDateFormatFactory.create(dateTimeModule, provideActivityProvider));
      }

      @Override
      public void inject(IssueActivity issueActivity) {
        injectIssueActivity(issueActivity);
      }

      /**
       * Injects the shared notification helper, a new interactor, the shared barcode sender, the
       * account, analytics, the rate dialog, a new rules manager and the cached field format.
       */
      private IssueActivity injectIssueActivity(IssueActivity instance) {
        IssueActivity_MembersInjector.injectNotificationHelper(instance, DaggerAppComponent.this.provideNotificationHelperProvider.get());
        IssueActivity_MembersInjector.injectIssueInteractor(instance, getIssueActivityInteractor());
        IssueActivity_MembersInjector.injectBarcodeSender(instance, DaggerAppComponent.this.provideBarcodeScannerSenderProvider.get());
        IssueActivity_MembersInjector.injectAccount(instance, provideUserProvider.get());
        IssueActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
        IssueActivity_MembersInjector.injectRateAppDialog(instance, (AppMarketLauncherDialog) rateAppMarketLauncherDialogProvider.get());
        IssueActivity_MembersInjector.injectIssueRulesManager(instance, getIssueRulesManager());
        IssueActivity_MembersInjector.injectFieldDateFormat(instance, provideFieldDateFormatProvider.get());
        return instance;
      }
    }

    /**
     * Component for the verification screen. It lists, verifies and deletes verified locations,
     * and deleting also clears C300 settings. It can open an external C300 component.
     */
    private final class VerificationActivityComponentImpl implements VerificationActivityComponent {
      private final VerificationActivityModule verificationActivityModule;

      private Provider<GetVerifiedLocationsUseCase> getVerifiedLocationsUseCaseProvider;

      private Provider<VerifyLocationUseCase> verifyLocationUseCaseProvider;

      private Provider<DeleteVerifiedLocationUseCase> deleteVerifiedLocationUseCaseProvider;

      private Provider<RemoveC300SettingsUseCase> removeC300SettingsUseCaseProvider;

      private Provider<VerificationView> provideViewProvider;

      private VerificationActivityComponentImpl(VerificationActivityModule module) {
        this.verificationActivityModule = Preconditions.checkNotNull(module);
        initialize();
      }

            /**
             * A new interactor per call over the executor and the list, verify and delete
             * providers.
             */
            private VerificationInteractor getVerificationInteractor() {
                return VerificationInteractor_Factory.newVerificationInteractor(DaggerAppComponent.this.provideExecutorProvider.get(), getVerifiedLocationsUseCaseProvider, verifyLocationUseCaseProvider, deleteVerifiedLocationUseCaseProvider);
            }

            /**
             * The presenter gets the scoped view, the account, a new interactor, analytics and
             * account storage.
             */
            private VerificationPresenter getVerificationPresenter() {
                return VerificationPresenter_Factory.newVerificationPresenter(provideViewProvider.get(), UserComponentImpl.this.provideUserProvider.get(), getVerificationInteractor(), DaggerAppComponent.this.provideAnalyticsProvider.get(), DaggerAppComponent.this.provideAccountStorageProvider.get());
            }

            /**
             * Settings removal is assigned before the delete use case that captures it.
             */
            private void initialize() {
                this.provideViewProvider = DoubleCheck.provider(VerificationActivityModule_ProvideViewFactory.create(this.verificationActivityModule));
                this.getVerifiedLocationsUseCaseProvider = GetVerifiedLocationsUseCase_Factory.create(UserComponentImpl.this.provideLocationDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
                this.verifyLocationUseCaseProvider = VerifyLocationUseCase_Factory.create(UserComponentImpl.this.provideUserProvider, UserComponentImpl.this.provideLocationDataSourceProvider, DaggerAppComponent.this.provideAccountStorageProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
                this.removeC300SettingsUseCaseProvider = RemoveC300SettingsUseCase_Factory.create(UserComponentImpl.this.provideUserProvider, DaggerAppComponent.this.provideBillsPreferencesProvider, DaggerAppComponent.this.provideC300UserStorageProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
                this.deleteVerifiedLocationUseCaseProvider = DeleteVerifiedLocationUseCase_Factory.create(UserComponentImpl.this.provideUserProvider, UserComponentImpl.this.provideLocationDataSourceProvider, DaggerAppComponent.this.provideAccountStorageProvider, this.removeC300SettingsUseCaseProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
            }

            @Override
            public void inject(VerificationActivity verificationActivity) {
                injectVerificationActivity(verificationActivity);
            }

            @Override
            public ExternalServiceComponent plus(ExternalNetworkModule externalNetworkModule) {
                return new ExternalServiceComponentImpl(externalNetworkModule);
            }

            /**
             * Only the presenter is injected.
             */
            private VerificationActivity injectVerificationActivity(VerificationActivity verificationActivity) {
                VerificationActivity_MembersInjector.injectPresenter(verificationActivity, getVerificationPresenter());
                return verificationActivity;
            }

            /**
             * Verification-side external C300 component with the same chain and use cases as the
             * others.
             */
            private final class ExternalServiceComponentImpl implements ExternalServiceComponent {
                private Provider<OkHttpClient> provideC300OkhttpClientProvider;
                private Provider<Retrofit> provideC300RetrofitProvider;
                private Provider<C300Service> provideC300ApiProvider;
                private Provider<ExternalLogger> provideExternalLoggerProvider;
                private Provider<C300DataSource> provideC300DataSourceProvider;
                private final ExternalDataSourceModule externalDataSourceModule;
                private final ExternalNetworkModule externalNetworkModule;

                /**
                 * A null accruals fetcher from the module produces a NullPointerException carrying
                 * the given message.
                 */
                private AccrualsC300Fetcher getAccrualsC300Fetcher() {
                    return Preconditions.checkNotNull(ExternalDataSourceModule_ProvidesAccrualsFetcherFactory.proxyProvidesAccrualsFetcher(this.externalDataSourceModule, this.provideC300DataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
                }

                private ExternalServiceComponentImpl(ExternalNetworkModule externalNetworkModule) {
                    this.externalNetworkModule = (ExternalNetworkModule) Preconditions.checkNotNull(externalNetworkModule);
                    this.externalDataSourceModule = new ExternalDataSourceModule();
                    initialize();
                }

                /**
                 * Client, Retrofit, API, logger, then data source, in that order, because each
                 * captures those before it.
                 */
                private void initialize() {
                    this.provideC300OkhttpClientProvider = ExternalNetworkModule_ProvideC300OkhttpClientFactory.create(this.externalNetworkModule, UserComponentImpl.this.provideUserC300Provider);
                    this.provideC300RetrofitProvider = ExternalNetworkModule_ProvideC300RetrofitFactory.create(this.externalNetworkModule, DaggerAppComponent.this.provideGsonProvider, this.provideC300OkhttpClientProvider);
                    this.provideC300ApiProvider = ExternalNetworkModule_ProvideC300ApiFactory.create(this.externalNetworkModule, this.provideC300RetrofitProvider);
                    this.provideExternalLoggerProvider = DoubleCheck.provider(ExternalDataSourceModule_ProvideExternalLoggerFactory.create(this.externalDataSourceModule, UserComponentImpl.this.provideApiProvider, DaggerAppComponent.this.provideSettingsDataSourceProvider));
                    this.provideC300DataSourceProvider = DoubleCheck.provider(ExternalDataSourceModule_ProvideC300DataSourceFactory.create(this.externalDataSourceModule, this.provideC300ApiProvider, this.provideC300RetrofitProvider, DaggerAppComponent.this.provideGsonProvider, this.provideExternalLoggerProvider));
                }

                @Override
                public GetMetersC300UseCase getMetersC300UseCase() {
                    return new GetMetersC300UseCase(this.provideC300DataSourceProvider.get(), UserComponentImpl.this.provideEventDataSourceProvider.get(), new DomainMetersComposer(), DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider.get());
                }

                @Override
                public SubmitMetersC300UseCase submitMetersC300UseCase() {
                    return new SubmitMetersC300UseCase(this.provideC300DataSourceProvider.get(), UserComponentImpl.this.provideEventDataSourceProvider.get(), DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider.get());
                }

                @Override
                public GetBillu421300UseCase getBillC300UseCase() {
                    return new GetBillu421300UseCase(getAccrualsC300Fetcher(), UserComponentImpl.this.provideEventDataSourceProvider.get(), DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider.get());
                }

                @Override
                public MakePaymentC300UseCase makePayment300UseCase() {
                    return new MakePaymentC300UseCase(this.provideC300DataSourceProvider.get(), UserComponentImpl.this.provideEventDataSourceProvider.get(), DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider.get());
                }

                @Override
                public RestoreSessionC300UseCase restoreSessionC300UseCase() {
                    return new RestoreSessionC300UseCase(this.provideC300DataSourceProvider.get(), UserComponentImpl.this.provideUserProvider.get(), UserComponentImpl.this.getUserC300(), DaggerAppComponent.this.provideC300UserStorageProvider.get(), UserComponentImpl.this.provideUserSourceProvider.get(), DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider.get());
                }

                @Override
                public VerifyC300LocationUseCase verifyC300LocationUseCase() {
                    return new VerifyC300LocationUseCase(UserComponentImpl.this.provideUserProvider.get(), UserComponentImpl.this.provideLocationDataSourceProvider.get(), DaggerAppComponent.this.provideAccountStorageProvider.get(), this.provideC300DataSourceProvider.get(), DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider.get());
                }
            }
    }

        /**
         * Component for the navigation drawer fragment. Its presenter shows list statistics and
         * uses the push-token use case.
         */
        private final class NavDrawerFragmentComponentImpl implements NavDrawerFragmentComponent {
            private Provider<NavDrawerView> provideViewProvider;
            private Provider<GetListsStatsUseCase> getListsStatsUseCaseProvider;
            private final NavDrawerModule navDrawerModule;

            private NavDrawerFragmentComponentImpl(NavDrawerModule navDrawerModule) {
                this.navDrawerModule = Preconditions.checkNotNull(navDrawerModule);
                initialize();
            }

            /**
             * A new interactor per call with the executor, the list-stats provider and the
             * user-level push-token provider.
             */
            private NavDrawerInteractor getNavDrawerInteractor() {
                return NavDrawerInteractor_Factory.newNavDrawerInteractor(DaggerAppComponent.this.provideExecutorProvider.get(), getListsStatsUseCaseProvider, UserComponentImpl.this.sendPushTokenUseCaseProvider);
            }

            /**
             * The presenter gets the scoped view, the account, a new interactor, settings and
             * Firebase.
             */
            private NavDrawerFragmentPresenter getNavDrawerFragmentPresenter() {
                return NavDrawerFragmentPresenter_Factory.newNavDrawerFragmentPresenter(provideViewProvider.get(), UserComponentImpl.this.provideUserProvider.get(), getNavDrawerInteractor(), DaggerAppComponent.this.provideSettingsDataSourceProvider.get(), DaggerAppComponent.this.provideFirebaseInstanceProvider.get());
            }

            private void initialize() {
                this.provideViewProvider = DoubleCheck.provider(NavDrawerModule_ProvideViewFactory.create(this.navDrawerModule));
                this.getListsStatsUseCaseProvider = GetListsStatsUseCase_Factory.create(UserComponentImpl.this.provideIssueDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
            }

            @Override
            public void inject(NavDrawerFragment navDrawerFragment) {
                injectNavDrawerFragment(navDrawerFragment);
            }

            /**
             * Account storage is passed as its provider rather than an instance, so the fragment
             * reads the shared storage when it needs it. The location adapter is new per
             * injection.
             */
            private NavDrawerFragment injectNavDrawerFragment(NavDrawerFragment navDrawerFragment) {
                NavDrawerFragment_MembersInjector.injectAccount(navDrawerFragment, UserComponentImpl.this.provideUserProvider.get());
                NavDrawerFragment_MembersInjector.injectAccountStorage(navDrawerFragment, DaggerAppComponent.this.provideAccountStorageProvider);
                NavDrawerFragment_MembersInjector.injectPresenter(navDrawerFragment, getNavDrawerFragmentPresenter());
                NavDrawerFragment_MembersInjector.injectImageLoader(navDrawerFragment, DaggerAppComponent.this.provideDefaultImageLoaderProvider.get());
                NavDrawerFragment_MembersInjector.injectAccountChangedListener(navDrawerFragment, DaggerAppComponent.this.provideAccountCallbackProvider.get());
                NavDrawerFragment_MembersInjector.injectNavLocationAdapter(navDrawerFragment, new NavLocationAdapter());
                return navDrawerFragment;
            }
        }

    /**
     * Module-free fragment component covering sign-in, sign-up, confirmation, password, account,
     * issues, settings and prodom action fragments. Its use case providers are unscoped apart from
     * the tutorial helper.
     */
    private final class FragmentComponentImpl implements FragmentComponent {
      private Provider<ConfirmMobileUseCase> confirmMobileUseCaseProvider;
            private Provider<ConfirmationCodeUseCase> confirmationCodeUseCaseProvider;
            private Provider<GetAccountInfoUseCase> getAccountInfoUseCaseProvider;
            private Provider<GetAccidentIssuesUseCase> getAccidentIssuesUseCaseProvider;
            private Provider<GetActionsUseCase> getActionsUseCaseProvider;
            private Provider<GetInProgressIssuesUseCase> getInProgressIssuesUseCaseProvider;
            private Provider<GetInboxIssuesUseCase> getInboxIssuesUseCaseProvider;
            private Provider<GetListsStatsUseCase> getListsStatsUseCaseProvider;
            private Provider<GetOfficeClosedIssuesUseCase> getOfficeClosedIssuesUseCaseProvider;
            private Provider<GetOfficeProgressIssuesUseCase> getOfficeProgressIssuesUseCaseProvider;
            private Provider<GetOnCheckIssuesUseCase> getOnCheckIssuesUseCaseProvider;
            private Provider<GetResolvedIssuesUseCase> getResolvedIssuesUseCaseProvider;
            private Provider<OnSignedInListener> onSignedInListenerProvider;
            private Provider<PasswordUseCase> passwordUseCaseProvider;
            private Provider<RemoveC300SettingsUseCase> removeC300SettingsUseCaseProvider;
            private Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider;
            private Provider<SignInPwdUseCase> signInPwdUseCaseProvider;
            private Provider<SignInSocialUseCase> signInSocialUseCaseProvider;
            private Provider<SignOutUseCase> signOutUseCaseProvider;
            private Provider<SignUpUseCase> signUpUseCaseProvider;
            private Provider<SocialAttachmentUseCase> socialAttachmentUseCaseProvider;

      private Provider<TutorialActivityHelper> tutorialActivityHelperProvider;

      private Provider<UpdateAccountUseCase> updateAccountUseCaseProvider;

      /**
       * No module is needed, so construction only runs initialize.
       */
      private FragmentComponentImpl() {
        this.initialize();

      }

      /**
       * A new account interactor per call. The push-token provider comes from the user component,
       * and the rest are local.
       */
      private AccountInteractor getAccountInteractor() {
        return AccountInteractor_Factory.newAccountInteractor(DaggerAppComponent.this.provideExecutorProvider.get(),getAccountInfoUseCaseProvider,socialAttachmentUseCaseProvider,sendPushTokenUseCaseProvider,updateAccountUseCaseProvider);
      }

      /**
       * A new issues interactor per call over the executor and seven issue-list providers.
       */
      private IssuesFragmentInteractor getIssuesFragmentInteractor() {
        return IssuesFragmentInteractor_Factory.newIssuesFragmentInteractor(DaggerAppComponent.this.provideExecutorProvider.get(),getInboxIssuesUseCaseProvider,getOfficeProgressIssuesUseCaseProvider,getOfficeClosedIssuesUseCaseProvider,getInProgressIssuesUseCaseProvider,getOnCheckIssuesUseCaseProvider,getResolvedIssuesUseCaseProvider,getAccidentIssuesUseCaseProvider);
      }

      /**
       * A new prodom actions interactor over the local actions provider and the user component's
       * location and banners providers.
       */
      private ActionsProdomInteractor getActionsProdomInteractor() {
        return new ActionsProdomInteractor(DaggerAppComponent.this.provideExecutorProvider.get(),getActionsUseCaseProvider,getLocationUseCaseProvider,getBannersUseCaseProvider);
      }

      /**
       * The signed-in listener is assigned before the social sign-in, password sign-in and sign-up
       * use cases that capture it. Settings removal is assigned before sign-out.
       */
      private void initialize() {
        this.getActionsUseCaseProvider = GetActionsUseCase_Factory.create(provideLocationDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.getListsStatsUseCaseProvider = GetListsStatsUseCase_Factory.create(provideIssueDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.getAccountInfoUseCaseProvider = GetAccountInfoUseCase_Factory.create(provideUserProvider, provideUserSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.socialAttachmentUseCaseProvider = SocialAttachmentUseCase_Factory.create(provideUserProvider, provideUserSourceProvider, DaggerAppComponent.this.provideAccountStorageProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.updateAccountUseCaseProvider = UpdateAccountUseCase_Factory.create(provideUserProvider, DaggerAppComponent.this.provideAccountStorageProvider, provideUserSourceProvider, sendPushTokenUseCaseProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.onSignedInListenerProvider = OnSignedInListener_Factory.create(DaggerAppComponent.this.provideAnalyticsProvider, DaggerAppComponent.this.provideAccountStorageProvider);
        this.signInSocialUseCaseProvider = SignInSocialUseCase_Factory.create(provideUserSourceProvider, onSignedInListenerProvider);
        this.signInPwdUseCaseProvider = SignInPwdUseCase_Factory.create(onSignedInListenerProvider, provideUserSourceProvider);
        this.getInboxIssuesUseCaseProvider = GetInboxIssuesUseCase_Factory.create(provideIssueDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.getOfficeProgressIssuesUseCaseProvider = GetOfficeProgressIssuesUseCase_Factory.create(provideIssueDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.getOfficeClosedIssuesUseCaseProvider = GetOfficeClosedIssuesUseCase_Factory.create(provideIssueDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.getInProgressIssuesUseCaseProvider = GetInProgressIssuesUseCase_Factory.create(provideIssueDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.getOnCheckIssuesUseCaseProvider = GetOnCheckIssuesUseCase_Factory.create(provideIssueDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.getResolvedIssuesUseCaseProvider = GetResolvedIssuesUseCase_Factory.create(provideIssueDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.getAccidentIssuesUseCaseProvider = GetAccidentIssuesUseCase_Factory.create(provideIssueDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.confirmationCodeUseCaseProvider = ConfirmationCodeUseCase_Factory.create(provideUserSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.passwordUseCaseProvider = PasswordUseCase_Factory.create(provideUserProvider, DaggerAppComponent.this.provideAccountStorageProvider, provideUserSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.confirmMobileUseCaseProvider = ConfirmMobileUseCase_Factory.create(provideUserProvider, DaggerAppComponent.this.provideAccountStorageProvider, provideUserSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.resetPasswordUseCaseProvider = ResetPasswordUseCase_Factory.create(provideUserSourceProvider);
        this.signUpUseCaseProvider = SignUpUseCase_Factory.create(provideUserSourceProvider, onSignedInListenerProvider);
        this.removeC300SettingsUseCaseProvider = RemoveC300SettingsUseCase_Factory.create(provideUserProvider, DaggerAppComponent.this.provideBillsPreferencesProvider, DaggerAppComponent.this.provideC300UserStorageProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        // Sign-out combines analytics, the user data source, account storage, Firebase, the
        // notification helper, C300 settings removal and the job manager.
        this.signOutUseCaseProvider = SignOutUseCase_Factory.create(DaggerAppComponent.this.provideAnalyticsProvider, provideUserSourceProvider, DaggerAppComponent.this.provideAccountStorageProvider, DaggerAppComponent.this.provideFirebaseInstanceProvider, DaggerAppComponent.this.provideNotificationHelperProvider, removeC300SettingsUseCaseProvider, DaggerAppComponent.this.provideJobServiceManagerProvider);
        this.tutorialActivityHelperProvider = DoubleCheck.provider(TutorialActivityHelper_Factory.create(provideUserProvider));
      }

      @Override
      public void inject(ActionsFragment fragment) {
        injectActionsFragment(fragment);
      }

      @Override
      public void inject(PhotoViewerFragment fragment) {
        injectPhotoViewerFragment(fragment);
      }

      @Override
      public void inject(AccountTabsFragment fragment) {
        injectAccountTabsFragment(fragment);
      }

      @Override
      public void inject(AccountFragment fragment) {
        injectAccountFragment(fragment);
      }

      @Override
      public void inject(AbstractConfirmationFragment fragment) {
        injectAbstractConfirmationFragment(fragment);
      }

      @Override
      public void inject(SignInFragment fragment) {
        injectSignInFragment(fragment);
      }

      @Override
      public void inject(IssuesFragment fragment) {
        injectIssuesFragment(fragment);
      }

      @Override
      public void inject(AbstractMobileFragment fragment) {
        injectAbstractMobileFragment(fragment);
      }

      @Override
      public void inject(CreatePasswordFragment fragment) {
        injectCreatePasswordFragment(fragment);
      }

      @Override
      public void inject(MobileConfirmationFragment fragment) {
        injectMobileConfirmationFragment(fragment);
      }

      @Override
      public void inject(PasswordConfirmationFragment fragment) {
        injectPasswordConfirmationFragment(fragment);
      }

      @Override
      public void inject(SignUpConfirmationFragment fragment) {
        injectSignUpConfirmationFragment(fragment);
      }

      @Override
      public void inject(UpdatePasswordFragment fragment) {
        injectUpdatePasswordFragment(fragment);
      }

      @Override
      public void inject(AbstractSocialLoginAccountFragment fragment) {
        injectAbstractSocialLoginAccountFragment(fragment);
      }

      @Override
      public void inject(SettingsFragment fragment) {
        injectSettingsFragment(fragment);
      }

      @Override
      public void inject(ActionsProdomFragment fragment) {
        injectActionsProdomFragment(fragment);
      }

      @Override
      public void inject(WelcomeProdomFragment fragment) {
        injectWelcomeProdomFragment(fragment);
      }

      private ActionsFragment injectActionsFragment(ActionsFragment instance) {
        ActionsFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
        ActionsFragment_MembersInjector.injectUseCaseExecutor(instance, DaggerAppComponent.this.provideExecutorProvider.get());
        ActionsFragment_MembersInjector.injectGetActionsUseCase(instance, getActionsUseCaseProvider);
        return instance;
      }

      private PhotoViewerFragment injectPhotoViewerFragment(PhotoViewerFragment instance) {
        PhotoViewerFragment_MembersInjector.injectImageLoader(instance, DaggerAppComponent.this.provideDefaultImageLoaderProvider.get());
        return instance;
      }

      private AccountTabsFragment injectAccountTabsFragment(AccountTabsFragment instance) {
        AccountTabsFragment_MembersInjector.injectUseCaseExecutor(instance, DaggerAppComponent.this.provideExecutorProvider.get());
        AccountTabsFragment_MembersInjector.injectGetListStatsProvider(instance, getListsStatsUseCaseProvider);
        AccountTabsFragment_MembersInjector.injectNotificationHelper(instance, DaggerAppComponent.this.provideNotificationHelperProvider.get());
        AccountTabsFragment_MembersInjector.injectAccount(instance, UserComponentImpl.this.provideUserProvider.get());
        AccountTabsFragment_MembersInjector.injectAccountChangedListener(instance, DaggerAppComponent.this.provideAccountCallbackProvider.get());
        return instance;
      }

      private AccountFragment injectAccountFragment(AccountFragment instance) {
        AccountFragment_MembersInjector.injectAccount(instance, UserComponentImpl.this.provideUserProvider.get());
        AccountFragment_MembersInjector.injectAccountStorage(instance, DaggerAppComponent.this.provideAccountStorageProvider.get());
        AccountFragment_MembersInjector.injectInteractor(instance, getAccountInteractor());
        return instance;
      }

      private AbstractConfirmationFragment injectAbstractConfirmationFragment(AbstractConfirmationFragment instance) {
        AbstractConfirmationFragment_MembersInjector.injectPreferences(instance, DaggerAppComponent.this.providePreferencesProvider.get());
        AbstractConfirmationFragment_MembersInjector.injectAccountStorage(instance, DaggerAppComponent.this.provideAccountStorageProvider.get());
        AbstractConfirmationFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
        return instance;
      }

      /**
       * SignInFragment is filled first through the social-login base injector, then through its
       * own injector. The executor is set by both, and both calls pass the same scoped executor.
       */
      private SignInFragment injectSignInFragment(SignInFragment instance) {
        AbstractSocialLoginAccountFragment_MembersInjector.injectSignInSocialUseCaseProvider(instance, signInSocialUseCaseProvider);
        AbstractSocialLoginAccountFragment_MembersInjector.injectExecutor(instance, DaggerAppComponent.this.provideExecutorProvider.get());
        AbstractSocialLoginAccountFragment_MembersInjector.injectSocialManager(instance, DaggerAppComponent.this.provideSocialManagerProvider.get());
        SignInFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
        SignInFragment_MembersInjector.injectAccountStorage(instance, DaggerAppComponent.this.provideAccountStorageProvider.get());
        SignInFragment_MembersInjector.injectExecutor(instance, DaggerAppComponent.this.provideExecutorProvider.get());
        SignInFragment_MembersInjector.injectSignInPwdProvider(instance, signInPwdUseCaseProvider);
        return instance;
      }

      private IssuesFragment injectIssuesFragment(IssuesFragment instance) {
        IssuesFragment_MembersInjector.injectAccount(instance, UserComponentImpl.this.provideUserProvider.get());
        IssuesFragment_MembersInjector.injectIssuesInteractor(instance, getIssuesFragmentInteractor());
        return instance;
      }

      private AbstractMobileFragment injectAbstractMobileFragment(AbstractMobileFragment instance) {
        AbstractMobileFragment_MembersInjector.injectExecutor(instance, DaggerAppComponent.this.provideExecutorProvider.get());
        AbstractMobileFragment_MembersInjector.injectCodeUseCaseProvider(instance, confirmationCodeUseCaseProvider);
        return instance;
      }

      private CreatePasswordFragment injectCreatePasswordFragment(CreatePasswordFragment instance) {
        CreatePasswordFragment_MembersInjector.injectExecutor(instance, DaggerAppComponent.this.provideExecutorProvider.get());
        CreatePasswordFragment_MembersInjector.injectPasswordUseCaseProvider(instance, passwordUseCaseProvider);
        return instance;
      }

      /**
       * The three confirmation subclasses each repeat the base injection of preferences, account
       * storage and analytics before their own members.
       */
      private MobileConfirmationFragment injectMobileConfirmationFragment(MobileConfirmationFragment instance) {
        AbstractConfirmationFragment_MembersInjector.injectPreferences(instance, DaggerAppComponent.this.providePreferencesProvider.get());
        AbstractConfirmationFragment_MembersInjector.injectAccountStorage(instance, DaggerAppComponent.this.provideAccountStorageProvider.get());
        AbstractConfirmationFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
        MobileConfirmationFragment_MembersInjector.injectExecutor(instance, DaggerAppComponent.this.provideExecutorProvider.get());
        MobileConfirmationFragment_MembersInjector.injectCodeUseCaseProvider(instance, confirmationCodeUseCaseProvider);
        // The mobile update member is given the update-account use case provider.
        MobileConfirmationFragment_MembersInjector.injectUpdateMobileProvider(instance, updateAccountUseCaseProvider);
        MobileConfirmationFragment_MembersInjector.injectConfirmMobileProvider(instance, confirmMobileUseCaseProvider);
        return instance;
      }

      private PasswordConfirmationFragment injectPasswordConfirmationFragment(PasswordConfirmationFragment instance) {
        AbstractConfirmationFragment_MembersInjector.injectPreferences(instance, DaggerAppComponent.this.providePreferencesProvider.get());
        AbstractConfirmationFragment_MembersInjector.injectAccountStorage(instance, DaggerAppComponent.this.provideAccountStorageProvider.get());
        AbstractConfirmationFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
        PasswordConfirmationFragment_MembersInjector.injectExecutor(instance, DaggerAppComponent.this.provideExecutorProvider.get());
        PasswordConfirmationFragment_MembersInjector.injectCodeUseCaseProvider(instance, confirmationCodeUseCaseProvider);
        PasswordConfirmationFragment_MembersInjector.injectResetPasswordProvider(instance, resetPasswordUseCaseProvider);
        return instance;
      }

      private SignUpConfirmationFragment injectSignUpConfirmationFragment(SignUpConfirmationFragment instance) {
        AbstractConfirmationFragment_MembersInjector.injectPreferences(instance, DaggerAppComponent.this.providePreferencesProvider.get());
        AbstractConfirmationFragment_MembersInjector.injectAccountStorage(instance, DaggerAppComponent.this.provideAccountStorageProvider.get());
        AbstractConfirmationFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
        SignUpConfirmationFragment_MembersInjector.injectExecutor(instance, DaggerAppComponent.this.provideExecutorProvider.get());
        SignUpConfirmationFragment_MembersInjector.injectCodeUseCaseProvider(instance, confirmationCodeUseCaseProvider);
        SignUpConfirmationFragment_MembersInjector.injectSignUpUseCaseProvider(instance, signUpUseCaseProvider);
        return instance;
      }

      private UpdatePasswordFragment injectUpdatePasswordFragment(UpdatePasswordFragment instance) {
        UpdatePasswordFragment_MembersInjector.injectExecutor(instance, DaggerAppComponent.this.provideExecutorProvider.get());
        UpdatePasswordFragment_MembersInjector.injectPasswordUseCaseProvider(instance, passwordUseCaseProvider);
        return instance;
      }

      private AbstractSocialLoginAccountFragment injectAbstractSocialLoginAccountFragment(AbstractSocialLoginAccountFragment instance) {
        AbstractSocialLoginAccountFragment_MembersInjector.injectSignInSocialUseCaseProvider(instance, signInSocialUseCaseProvider);
        AbstractSocialLoginAccountFragment_MembersInjector.injectExecutor(instance, DaggerAppComponent.this.provideExecutorProvider.get());
        AbstractSocialLoginAccountFragment_MembersInjector.injectSocialManager(instance, DaggerAppComponent.this.provideSocialManagerProvider.get());
        return instance;
      }

      /**
       * The settings screen gets the sign-out provider and the scoped tutorial helper along with
       * shared singletons.
       */
      private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        SettingsFragment_MembersInjector.injectAccount(instance, UserComponentImpl.this.provideUserProvider.get());
        SettingsFragment_MembersInjector.injectUseCaseExecutor(instance, DaggerAppComponent.this.provideExecutorProvider.get());
        SettingsFragment_MembersInjector.injectPreferences(instance, DaggerAppComponent.this.providePreferencesProvider.get());
        SettingsFragment_MembersInjector.injectSettings(instance, DaggerAppComponent.this.provideSettingsDataSourceProvider.get());
        SettingsFragment_MembersInjector.injectSignOutUseCase(instance, signOutUseCaseProvider);
        SettingsFragment_MembersInjector.injectStorage(instance, DaggerAppComponent.this.provideAccountStorageProvider.get());
        SettingsFragment_MembersInjector.injectTutorialHelper(instance, tutorialActivityHelperProvider.get());
        return instance;
      }

      /**
       * A new interactor and a new banner adapter are built for each injection.
       */
      private ActionsProdomFragment injectActionsProdomFragment(ActionsProdomFragment instance) {
        ActionsProdomFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
        ActionsProdomFragment_MembersInjector.injectInteractor(instance, getActionsProdomInteractor());
        ActionsProdomFragment_MembersInjector.injectBannerAdapter(instance, UserComponentImpl.this.getBannerActionAdapter());
        return instance;
      }

      private WelcomeProdomFragment injectWelcomeProdomFragment(WelcomeProdomFragment instance) {
        WelcomeProdomFragment_MembersInjector.injectSettings(instance, DaggerAppComponent.this.provideSettingsDataSourceProvider.get());
        WelcomeProdomFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
        return instance;
      }
    }
  }

  /**
   * Collects modules for the root component. Only AppModule can be set from outside. The other
   * five are always default-constructed in build.
   */
  public static final class Builder {
    private AnalyticsModule analyticsModule;

    private AppModule appModule;

    private UseCaseExecutorModule useCaseExecutorModule;

    private SerializerModule serializerModule;

    private PermissionModule permissionModule;

    private ImageLoaderModule imageLoaderModule;

    private Builder() {
    }

    /**
     * Fails with IllegalStateException if appModule was not set. Otherwise it creates the five
     * optional modules and constructs the component. For example, with only appModule set, build
     * creates analytics, executor, serializer, permission and image loader modules before
     * initializing.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (analyticsModule == null) {
        analyticsModule = new AnalyticsModule();
      }
      if (useCaseExecutorModule == null) {
        useCaseExecutorModule = new UseCaseExecutorModule();
      }
      if (serializerModule == null) {
        serializerModule = new SerializerModule();
      }
      if (permissionModule == null) {
        permissionModule = new PermissionModule();
      }
      if (imageLoaderModule == null) {
        imageLoaderModule = new ImageLoaderModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A null argument throws a NullPointerException here instead of failing later in build. A
     * second call replaces the earlier module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
