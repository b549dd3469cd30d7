package org.zalvelix.smartbc.injection.components;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;
import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.EventDataSource;
import org.zalvelix.common.data.LocationDataSource;
import org.zalvelix.common.data.PaymentDataSource;
import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.data.QrDataSource;
import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.GooglePayment;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.common.interfaces.qr.QrRecognizedCallback;
import org.zalvelix.smartbc.data.source.local.UserLocationsChangedListener;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule;
import org.zalvelix.smartbc.injection.modules.ExternalPaymentModule;
import org.zalvelix.smartbc.injection.modules.PermissionModule;
import org.zalvelix.smartbc.injection.modules.PermissionModule_ProvideCameraPermissionFactory;
import org.zalvelix.smartbc.ui.activity.BillActivity;
import org.zalvelix.smartbc.ui.activity.OnlineStoreActivity;
import org.zalvelix.smartbc.ui.activity.OnlineStoreActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.component.BillActivityComponent;
import org.zalvelix.smartbc.ui.activity.component.OnlineStoreActivityComponent;
import org.zalvelix.smartbc.ui.activity.interactor.BillActivityInteractor;
import org.zalvelix.smartbc.ui.activity.interactor.BillActivityInteractor_Factory;
import org.zalvelix.smartbc.ui.activity.interactor.OnlineStoreInteractor;
import org.zalvelix.smartbc.ui.activity.interactor.OnlineStoreInteractor_Factory;
import org.zalvelix.smartbc.ui.activity.module.BillActivityModule;
import org.zalvelix.smartbc.ui.activity.module.BillActivityModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.activity.module.OnlineStoreActivityModule;
import org.zalvelix.smartbc.ui.activity.module.OnlineStoreActivityModule_GetStoreUrlFactory;
import org.zalvelix.smartbc.ui.activity.module.OnlineStoreActivityModule_ProvideGooglePaymentFactory;
import org.zalvelix.smartbc.ui.activity.module.OnlineStoreActivityModule_ProvideGsonFactory;
import org.zalvelix.smartbc.ui.activity.module.OnlineStoreActivityModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.activity.presenter.BillActivityPresenter;
import org.zalvelix.smartbc.ui.activity.presenter.OnlineStorePresenter;
import org.zalvelix.smartbc.ui.activity.presenter.OnlineStorePresenter_Factory;
import org.zalvelix.smartbc.ui.activity.presenter.OnlineStoreRequestParser;
import org.zalvelix.smartbc.ui.activity.presenter.OnlineStoreRequestParser_Factory;
import org.zalvelix.smartbc.ui.activity.presenter.WebViewJavaScriptUrlGenerator;
import org.zalvelix.smartbc.ui.activity.presenter.WebViewJavaScriptUrlGenerator_Factory;
import org.zalvelix.smartbc.ui.activity.view.BillActivityView;
import org.zalvelix.smartbc.ui.activity.view.OnlineStoreView;
import org.zalvelix.smartbc.ui.fragment.QrScannerFragment;
import org.zalvelix.smartbc.ui.fragment.QrScannerFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.UndefinedLocationFragment;
import org.zalvelix.smartbc.ui.fragment.UndefinedLocationFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.component.LocationSelectionComponent;
import org.zalvelix.smartbc.ui.fragment.component.QrScannerFragmentComponent;
import org.zalvelix.smartbc.ui.fragment.component.UndefinedLocationComponent;
import org.zalvelix.smartbc.ui.fragment.interactor.QrScannerInteractor;
import org.zalvelix.smartbc.ui.fragment.interactor.UndefinedLocationInteractor;
import org.zalvelix.smartbc.ui.fragment.location.AbstractLocationFragment;
import org.zalvelix.smartbc.ui.fragment.location.AbstractLocationFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.module.LocationSelectionModule;
import org.zalvelix.smartbc.ui.fragment.module.QrScannerFragmentModule;
import org.zalvelix.smartbc.ui.fragment.module.QrScannerFragmentModule_ProvideInteractorFactory;
import org.zalvelix.smartbc.ui.fragment.module.QrScannerFragmentModule_ProvideQrRecognizedCallbackFactory;
import org.zalvelix.smartbc.ui.fragment.module.QrScannerFragmentModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.fragment.presenter.QrScannerPresenter;
import org.zalvelix.smartbc.ui.fragment.presenter.QrScannerPresenter_Factory;
import org.zalvelix.smartbc.ui.fragment.view.QrScannerView;
import org.zalvelix.smartbc.usecase.UpdatePreferencesUseCase;
import org.zalvelix.smartbc.usecase.UpdatePreferencesUseCase_Factory;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.event.GetEventUseCase;
import org.zalvelix.smartbc.usecase.event.GetEventUseCase_Factory;
import org.zalvelix.smartbc.usecase.event.SeenEventUseCase;
import org.zalvelix.smartbc.usecase.event.SeenEventUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.GetAllBcsUseCase;
import org.zalvelix.smartbc.usecase.location.GetSubLocationsUseCase;
import org.zalvelix.smartbc.usecase.location.GetSubLocationsUseCase_Factory;
import org.zalvelix.smartbc.usecase.payment.GetBillUseCase;
import org.zalvelix.smartbc.usecase.payment.GetBillUseCase_Factory;
import org.zalvelix.smartbc.usecase.payment.GetOnlineStorePaymentInfoUseCase;
import org.zalvelix.smartbc.usecase.payment.GetOnlineStorePaymentInfoUseCase_Factory;
import org.zalvelix.smartbc.usecase.payment.MakePaymentUseCase;
import org.zalvelix.smartbc.usecase.payment.MakePaymentUseCase_Factory;
import org.zalvelix.smartbc.usecase.qr.ScanQrUseCase;
import org.zalvelix.smartbc.usecase.qr.ScanQrUseCase_Factory;
import org.zalvelix.smartbc.usecase.qr.ScanQrWithAuthUseCase;
import org.zalvelix.smartbc.usecase.qr.ScanQrWithAuthUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.SignInDeviceIdUseCase;
import org.zalvelix.smartbc.usecase.user.SignInDeviceIdUseCase_Factory;
import org.zalvelix.smartbc.util.Permission;

/**
 * Root component. The nested components are inner classes, so each one holds its parent and reads
 * app-wide providers through DaggerAppComponent.this. A provider field must be assigned before any
 * factory receives it, because create() keeps the reference it is given.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  private Provider<AccountStorage> provideAccountStorageProvider;

  private Provider<Analytics> provideAnalyticsProvider;

  private Provider<ErrorInterceptor> provideOnInvalidateAccountInterceptorProvider;

  private Provider<UseCaseExecutor> provideExecutorProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<PreferencesDataSource> providePreferencesProvider;

  private Provider<UserLocationsChangedListener> provideUserLocationsCallbackProvider;

  private Provider<NotificationHelper> provideNotificationHelperProvider;

  /**
   * Kept as the module rather than a provider because the QR scanner component builds its own
   * SingleCheck camera-permission provider from it.
   */
  private PermissionModule permissionModule;

  private Provider<SettingsDataSource> provideSettingsDataSourceProvider;

  /**
   * Per-user child of the app component. Every component nested inside it reads its user-level
   * providers through UserComponentImpl.this, so it is tied to the single user component that
   * created it.
   */
  private final class UserComponentImpl implements UserComponent {
    private Provider<LocationDataSource> provideLocationDataSourceProvider;

    private Provider<UserDataSource> provideUserSourceProvider;

    private Provider<IAccount> provideUserProvider;

    private Provider<QrDataSource> provideQrDataSourceProvider;

    private Provider<PaymentDataSource> provideBillDataSourceProvider;

    private Provider<EventDataSource> provideEventDataSourceProvider;

    private Provider<GetAllBcsUseCase> getAllBcsUseCaseProvider;

    private final class UndefinedLocationComponentImpl implements UndefinedLocationComponent {
      private Provider<GetSubLocationsUseCase> getSubLocationsUseCaseProvider;

      /**
       * This must run before inject(), because getUndefinedLocationInteractor() hands this field
       * to the interactor.
       */
      @SuppressWarnings("unchecked")
      private void initialize() {
        // The factory is not wrapped, so every get() builds a new use case.
        this.getSubLocationsUseCaseProvider =
            GetSubLocationsUseCase_Factory.create(
                UserComponentImpl.this.provideLocationDataSourceProvider,
                DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
      }

      @Override
      public void inject(UndefinedLocationFragment targetFragment) {
        injectUndefinedLocationFragment(targetFragment);
      }

      private UndefinedLocationFragment injectUndefinedLocationFragment(
          UndefinedLocationFragment instance) {
        UndefinedLocationFragment_MembersInjector.injectInteractor(
            instance, getUndefinedLocationInteractor());
        return instance;
      }

      private UndefinedLocationInteractor getUndefinedLocationInteractor() {
        // A new interactor is built on each injection. The executor is resolved now, while both
        // use cases are passed as providers, so each get() inside the interactor yields a fresh
        // use case.
        return new UndefinedLocationInteractor(
            DaggerAppComponent.this.provideExecutorProvider.get(),
            getSubLocationsUseCaseProvider,
            UserComponentImpl.this.getAllBcsUseCaseProvider);
      }
    }

    private final class LocationSelectionComponentImpl implements LocationSelectionComponent {
      private final LocationSelectionModule locationSelectionModule;

      /**
       * A null module fails here with a NullPointerException, not later at injection.
       */
      private LocationSelectionComponentImpl(LocationSelectionModule module) {
        this.locationSelectionModule = Preconditions.checkNotNull(module);
      }

      @Override
      public void inject(AbstractLocationFragment fragment) {
        injectAbstractLocationFragment(fragment);
      }

      private AbstractLocationFragment injectAbstractLocationFragment(
          AbstractLocationFragment instance) {
        // getSelectLocationInteractor() is called once per injection.
        AbstractLocationFragment_MembersInjector.injectSelectLocationInteractor(
            instance, UserComponentImpl.this.getSelectLocationInteractor());
        return instance;
      }
    }

    private final class OnlineStoreActivityComponentImpl implements OnlineStoreActivityComponent {
      /**
       * This name shadows the app-level provideGsonProvider. Inside this class the outer one is
       * reachable only as DaggerAppComponent.this.provideGsonProvider.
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

      /**
       * The module is checked and stored before initialize(), because every factory created there
       * captures it.
       */
      private OnlineStoreActivityComponentImpl(OnlineStoreActivityModule module) {
        this.onlineStoreActivityModule = Preconditions.checkNotNull(module);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // DoubleCheck caches the view, so the presenter gets the same instance on every get()
        // within this component.
        this.provideViewProvider =
            DoubleCheck.provider(
                OnlineStoreActivityModule_ProvideViewFactory.create(onlineStoreActivityModule));
        // This is cached so that the payment-info use case and the presenter share one
        // GooglePayment instance.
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
        this.updatePreferencesUseCaseProvider =
            UpdatePreferencesUseCase_Factory.create(
                DaggerAppComponent.this.providePreferencesProvider);
        this.onlineStoreInteractorProvider =
            OnlineStoreInteractor_Factory.create(
                DaggerAppComponent.this.provideExecutorProvider,
                getOnlineStorePaymentInfoUseCaseProvider,
                seenEventUseCaseProvider,
                updatePreferencesUseCaseProvider);
        // This deliberately takes the app-level Gson, not the activity-scoped one assigned below.
        // Only the presenter and the request parser receive the activity's Gson.
        this.webViewJavaScriptUrlGeneratorProvider =
            WebViewJavaScriptUrlGenerator_Factory.create(
                DaggerAppComponent.this.provideGsonProvider);
        // This must be assigned before the presenter and parser factories are created. Moving it
        // below them would pass null into both.
        this.provideGsonProvider =
            DoubleCheck.provider(
                OnlineStoreActivityModule_ProvideGsonFactory.create(onlineStoreActivityModule));
        // This is not cached, so the URL is asked of the module again on every get().
        this.getStoreUrlProvider =
            OnlineStoreActivityModule_GetStoreUrlFactory.create(onlineStoreActivityModule);
        // The presenter is cached per component. The activity and the request parser both end up
        // holding this same instance.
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
        // This is created last because it depends on the cached presenter provider and the
        // activity-scoped Gson, which are both assigned above.
        this.onlineStoreRequestParserProvider =
            DoubleCheck.provider(
                OnlineStoreRequestParser_Factory.create(onlineStorePresenterProvider, provideGsonProvider));
      }

      @Override
      public void inject(OnlineStoreActivity targetActivity) {
        injectOnlineStoreActivity(targetActivity);
      }

      /**
       * Both values come from cached providers, so repeated injection into a new activity instance
       * reuses this component's presenter and parser.
       */
      private OnlineStoreActivity injectOnlineStoreActivity(OnlineStoreActivity instance) {
        OnlineStoreActivity_MembersInjector.injectOnlineStorePresenter(
            instance, onlineStorePresenterProvider.get());
        OnlineStoreActivity_MembersInjector.injectWebViewRequestParser(
            instance, onlineStoreRequestParserProvider.get());
        return instance;
      }
    }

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
        // The module must be non-null and is stored before initialize(), which passes it to the
        // view, interactor and callback factories.
        this.qrScannerFragmentModule = Preconditions.checkNotNull(module);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // SingleCheck caches the permission for this component only. Under concurrent first calls
        // the module may be asked more than once, but one value is kept.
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
        // This is assigned before scanQrWithAuthUseCaseProvider, which captures it. The plain scan
        // use case does not use sign-in.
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
        // The interactor is cached per component. Its use cases are passed as providers, so each
        // get() inside it creates a new use case.
        this.provideInteractorProvider =
            DoubleCheck.provider(
                QrScannerFragmentModule_ProvideInteractorFactory.create(
                    qrScannerFragmentModule,
                    DaggerAppComponent.this.provideExecutorProvider,
                    scanQrUseCaseProvider,
                    scanQrWithAuthUseCaseProvider));
        // This is cached, so repeated injection hands the fragment the same callback object.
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
       * The permission is injected first, then the presenter, then the callback. None of these
       * reads another, so the order carries no dependency.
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
       * The presenter itself is not cached. Every call builds a new one, but its view and
       * interactor are this component's cached instances, and the remaining arguments are resolved
       * at call time.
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

    private final class BillActivityComponentImpl implements BillActivityComponent {
      private Provider<BillActivityView> provideViewProvider;

      private Provider<GetBillUseCase> getBillUseCaseProvider;

      private Provider<MakePaymentUseCase> makePaymentUseCaseProvider;

      private Provider<GetEventUseCase> getEventUseCaseProvider;

      private final BillActivityModule billActivityModule;

      private final ExternalPaymentModule externalPaymentModule;

      /**
       * Both modules are required. A null in either throws before initialize() runs.
       */
      private BillActivityComponentImpl(
          BillActivityModule module, ExternalPaymentModule module1) {
        this.billActivityModule = Preconditions.checkNotNull(module);
        this.externalPaymentModule = Preconditions.checkNotNull(module1);
        initialize();
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // Only the view is cached here. The three use-case providers below create a new instance
        // on each get().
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

      /**
       * A new child component is built on every call. Nothing is cached between calls.
       */
      @Override
      public ExternalServiceComponent plus(ExternalNetworkModule module) {
        return new ExternalServiceComponentImpl(module);
      }

      /**
       * A new presenter and a new interactor are built on every call. The view is the cached
       * instance, and the app-level helpers are resolved at call time.
       */
      private BillActivityPresenter getBillActivityPresenter() {
        return new BillActivityPresenter(
                provideViewProvider.get(),
                getBillActivityInteractor(),
                DaggerAppComponent.this.provideNotificationHelperProvider.get(),
                DaggerAppComponent.this.provideAnalyticsProvider.get(),
                UserComponentImpl.this.provideUserProvider.get());
      }

      /**
       * The executor is resolved immediately. The use cases stay as providers, so the interactor
       * obtains a fresh one whenever it calls get().
       */
      private BillActivityInteractor getBillActivityInteractor() {
        return BillActivityInteractor_Factory.newBillActivityInteractor(
                DaggerAppComponent.this.provideExecutorProvider.get(),
                getBillUseCaseProvider,
                makePaymentUseCaseProvider,
                getEventUseCaseProvider);
      }
    }
  }
}
