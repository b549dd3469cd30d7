package org.zalvelix.smartbc.injection.components;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.zalvelix.common.c300.UserC300;
import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.BillsPreferencesDataSource;
import org.zalvelix.common.data.C300DataSource;
import org.zalvelix.common.data.EventDataSource;
import org.zalvelix.common.data.ExternalLogger;
import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.data.LocationDataSource;
import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.data.UserC300Storage;
import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.FirebaseInstance;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.smartbc.data.source.local.AccountChangedListener;
import org.zalvelix.smartbc.injection.modules.ExternalDataSourceModule;
import org.zalvelix.smartbc.injection.modules.ExternalDataSourceModule_ProvideC300DataSourceFactory;
import org.zalvelix.smartbc.injection.modules.ExternalDataSourceModule_ProvideExternalLoggerFactory;
import org.zalvelix.smartbc.injection.modules.ExternalDataSourceModule_ProvidesAccrualsFetcherFactory;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule_ProvideC300ApiFactory;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule_ProvideC300OkhttpClientFactory;
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule_ProvideC300RetrofitFactory;
import org.zalvelix.smartbc.ui.NavLocationAdapter;
import org.zalvelix.smartbc.ui.activity.VerificationActivity;
import org.zalvelix.smartbc.ui.activity.VerificationActivity_MembersInjector;
import org.zalvelix.smartbc.ui.activity.component.VerificationActivityComponent;
import org.zalvelix.smartbc.ui.activity.interactor.VerificationInteractor;
import org.zalvelix.smartbc.ui.activity.interactor.VerificationInteractor_Factory;
import org.zalvelix.smartbc.ui.activity.module.VerificationActivityModule;
import org.zalvelix.smartbc.ui.activity.module.VerificationActivityModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.activity.presenter.VerificationPresenter;
import org.zalvelix.smartbc.ui.activity.presenter.VerificationPresenter_Factory;
import org.zalvelix.smartbc.ui.activity.view.VerificationView;
import org.zalvelix.smartbc.ui.fragment.NavDrawerFragment;
import org.zalvelix.smartbc.ui.fragment.NavDrawerFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.component.FragmentComponent;
import org.zalvelix.smartbc.ui.fragment.component.NavDrawerFragmentComponent;
import org.zalvelix.smartbc.ui.fragment.interactor.NavDrawerInteractor;
import org.zalvelix.smartbc.ui.fragment.interactor.NavDrawerInteractor_Factory;
import org.zalvelix.smartbc.ui.fragment.module.NavDrawerModule;
import org.zalvelix.smartbc.ui.fragment.module.NavDrawerModule_ProvideViewFactory;
import org.zalvelix.smartbc.ui.fragment.presenter.NavDrawerFragmentPresenter;
import org.zalvelix.smartbc.ui.fragment.presenter.NavDrawerFragmentPresenter_Factory;
import org.zalvelix.smartbc.ui.fragment.view.NavDrawerView;
import org.zalvelix.smartbc.usecase.GetListsStatsUseCase;
import org.zalvelix.smartbc.usecase.GetListsStatsUseCase_Factory;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.c300.RemoveC300SettingsUseCase;
import org.zalvelix.smartbc.usecase.c300.RemoveC300SettingsUseCase_Factory;
import org.zalvelix.smartbc.usecase.c300.RestoreSessionC300UseCase;
import org.zalvelix.smartbc.usecase.c300.VerifyC300LocationUseCase;
import org.zalvelix.smartbc.usecase.issue.GetAccidentIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetInProgressIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetInboxIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetOfficeClosedIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetOfficeProgressIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetOnCheckIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetResolvedIssuesUseCase;
import org.zalvelix.smartbc.usecase.location.DeleteVerifiedLocationUseCase;
import org.zalvelix.smartbc.usecase.location.DeleteVerifiedLocationUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.GetActionsUseCase;
import org.zalvelix.smartbc.usecase.location.GetVerifiedLocationsUseCase;
import org.zalvelix.smartbc.usecase.location.GetVerifiedLocationsUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.VerifyLocationUseCase;
import org.zalvelix.smartbc.usecase.location.VerifyLocationUseCase_Factory;
import org.zalvelix.smartbc.usecase.meters.DomainMetersComposer;
import org.zalvelix.smartbc.usecase.meters.GetMetersC300UseCase;
import org.zalvelix.smartbc.usecase.meters.SubmitMetersC300UseCase;
import org.zalvelix.smartbc.usecase.payment.AccrualsC300Fetcher;
import org.zalvelix.smartbc.usecase.payment.GetBillu421300UseCase;
import org.zalvelix.smartbc.usecase.payment.MakePaymentC300UseCase;
import org.zalvelix.smartbc.usecase.user.ConfirmMobileUseCase;
import org.zalvelix.smartbc.usecase.user.ConfirmationCodeUseCase;
import org.zalvelix.smartbc.usecase.user.GetAccountInfoUseCase;
import org.zalvelix.smartbc.usecase.user.OnSignedInListener;
import org.zalvelix.smartbc.usecase.user.PasswordUseCase;
import org.zalvelix.smartbc.usecase.user.ResetPasswordUseCase;
import org.zalvelix.smartbc.usecase.user.SendPushTokenUseCase;
import org.zalvelix.smartbc.usecase.user.SignInPwdUseCase;
import org.zalvelix.smartbc.usecase.user.SignInSocialUseCase;
import org.zalvelix.smartbc.usecase.user.SignOutUseCase;
import org.zalvelix.smartbc.usecase.user.SignUpUseCase;
import org.zalvelix.smartbc.usecase.user.SocialAttachmentUseCase;
import org.zalvelix.smartbc.util.image.ImageLoader;
import org.zalvelix.smartbcapi.api.C300Service;
import org.zalvelix.smartbcapi.api.SmartSpaceService;

import retrofit2.Retrofit;

/**
 * Root component. Nested classes reach app-wide bindings through DaggerAppComponent.this, so a
 * nested component is only usable once these provider fields are assigned.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<AccountChangedListener> provideAccountCallbackProvider;
    private Provider<AccountStorage> provideAccountStorageProvider;
    private Provider<Analytics> provideAnalyticsProvider;
    private Provider<BillsPreferencesDataSource> provideBillsPreferencesProvider;
    private Provider<UserC300Storage> provideC300UserStorageProvider;
    private Provider<ImageLoader> provideDefaultImageLoaderProvider;
    private Provider<UseCaseExecutor> provideExecutorProvider;
    private Provider<FirebaseInstance> provideFirebaseInstanceProvider;
    private Provider<Gson> provideGsonProvider;
    private Provider<ErrorInterceptor> provideOnInvalidateAccountInterceptorProvider;
    private Provider<SettingsDataSource> provideSettingsDataSourceProvider;


    /**
     * Holds bindings for a signed-in user. Inner components read these fields through
     * UserComponentImpl.this, so the fields must be set before any inner component is created.
     */
    private final class UserComponentImpl implements UserComponent {
        private Provider<IAccount> provideUserProvider;
        private Provider<UserDataSource> provideUserSourceProvider;

        private Provider<EventDataSource> provideEventDataSourceProvider;
        private Provider<IssueDataSource> provideIssueDataSourceProvider;
        private Provider<LocationDataSource> provideLocationDataSourceProvider;
        private Provider<SmartSpaceService> provideApiProvider;
        private Provider<UserC300> provideUserC300Provider;

        private Provider<SendPushTokenUseCase> sendPushTokenUseCaseProvider;

        private final class VerificationActivityComponentImpl implements VerificationActivityComponent {
            private Provider<VerificationView> provideViewProvider;
            private Provider<GetVerifiedLocationsUseCase> getVerifiedLocationsUseCaseProvider;
            private Provider<VerifyLocationUseCase> verifyLocationUseCaseProvider;
            private Provider<RemoveC300SettingsUseCase> removeC300SettingsUseCaseProvider;
            private Provider<DeleteVerifiedLocationUseCase> deleteVerifiedLocationUseCaseProvider;
            private final VerificationActivityModule verificationActivityModule;

            /**
             * The executor is resolved once, but the use cases are handed over as Providers, so
             * the interactor decides when and how often each use case is built. Those factories
             * carry no DoubleCheck, so each get() yields a new use case.
             */
            private VerificationInteractor getVerificationInteractor() {
                return VerificationInteractor_Factory.newVerificationInteractor(DaggerAppComponent.this.provideExecutorProvider.get(), getVerifiedLocationsUseCaseProvider, verifyLocationUseCaseProvider, deleteVerifiedLocationUseCaseProvider);
            }

            /**
             * Builds a new presenter and interactor on every call. Only the view comes from a
             * cached provider.
             */
            private VerificationPresenter getVerificationPresenter() {
                return VerificationPresenter_Factory.newVerificationPresenter(provideViewProvider.get(), UserComponentImpl.this.provideUserProvider.get(), getVerificationInteractor(), DaggerAppComponent.this.provideAnalyticsProvider.get(), DaggerAppComponent.this.provideAccountStorageProvider.get());
            }

            /**
             * Order matters here because each create call captures the provider objects as they
             * are at that moment. removeC300SettingsUseCaseProvider must be assigned before
             * deleteVerifiedLocationUseCaseProvider reads it. The outer components' fields must
             * already be set, or a null reference is captured and only fails on first get().
             */
            private void initialize() {
                // DoubleCheck caches the first view it returns for the lifetime of this
                // subcomponent. Repeated presenter builds therefore share one VerificationView,
                // while the use-case providers below stay uncached.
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

            /**
             * Every call returns a new component with fresh caches. Callers that need a single
             * C300DataSource must keep and reuse the returned component.
             */
            @Override
            public ExternalServiceComponent plus(ExternalNetworkModule externalNetworkModule) {
                return new ExternalServiceComponentImpl(externalNetworkModule);
            }

            /**
             * Only the presenter field is injected, and it receives a freshly built presenter each
             * time inject is called.
             */
            private VerificationActivity injectVerificationActivity(VerificationActivity verificationActivity) {
                VerificationActivity_MembersInjector.injectPresenter(verificationActivity, getVerificationPresenter());
                return verificationActivity;
            }

            private final class ExternalServiceComponentImpl implements ExternalServiceComponent {
                private Provider<OkHttpClient> provideC300OkhttpClientProvider;
                private Provider<Retrofit> provideC300RetrofitProvider;
                private Provider<C300Service> provideC300ApiProvider;
                private Provider<ExternalLogger> provideExternalLoggerProvider;
                private Provider<C300DataSource> provideC300DataSourceProvider;
                private final ExternalDataSourceModule externalDataSourceModule;
                private final ExternalNetworkModule externalNetworkModule;

                private AccrualsC300Fetcher getAccrualsC300Fetcher() {
                    // Throws a NullPointerException with this message if the module method returns
                    // null. A new fetcher is built on every call, but it wraps the shared cached
                    // data source.
                    return Preconditions.checkNotNull(ExternalDataSourceModule_ProvidesAccrualsFetcherFactory.proxyProvidesAccrualsFetcher(this.externalDataSourceModule, this.provideC300DataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
                }

                private ExternalServiceComponentImpl(ExternalNetworkModule externalNetworkModule) {
                    // A null module fails immediately at construction instead of on the first
                    // use-case request.
                    this.externalNetworkModule = (ExternalNetworkModule) Preconditions.checkNotNull(externalNetworkModule);
                    // This module is always created here rather than passed in, so callers cannot
                    // substitute it.
                    this.externalDataSourceModule = new ExternalDataSourceModule();
                    // Runs only after both module fields are set, because the factories in
                    // initialize() capture the module references.
                    initialize();
                }

                private void initialize() {
                    // The OkHttp, Retrofit and C300Service providers have no DoubleCheck, so each
                    // get() on them builds a fresh object. Sharing happens only through the cached
                    // data source and logger further down.
                    this.provideC300OkhttpClientProvider = ExternalNetworkModule_ProvideC300OkhttpClientFactory.create(this.externalNetworkModule, UserComponentImpl.this.provideUserC300Provider);
                    this.provideC300RetrofitProvider = ExternalNetworkModule_ProvideC300RetrofitFactory.create(this.externalNetworkModule, DaggerAppComponent.this.provideGsonProvider, this.provideC300OkhttpClientProvider);
                    this.provideC300ApiProvider = ExternalNetworkModule_ProvideC300ApiFactory.create(this.externalNetworkModule, this.provideC300RetrofitProvider);
                    // Cached per ExternalServiceComponentImpl. It draws on the user-level API
                    // provider and the app-level settings source, so those outer fields must be
                    // initialized before plus() is called.
                    this.provideExternalLoggerProvider = DoubleCheck.provider(ExternalDataSourceModule_ProvideExternalLoggerFactory.create(this.externalDataSourceModule, UserComponentImpl.this.provideApiProvider, DaggerAppComponent.this.provideSettingsDataSourceProvider));
                    // Wrapped in DoubleCheck, so every use case from this
                    // ExternalServiceComponentImpl shares one C300DataSource. A second plus() call
                    // builds a separate component with its own instance.
                    this.provideC300DataSourceProvider = DoubleCheck.provider(ExternalDataSourceModule_ProvideC300DataSourceFactory.create(this.externalDataSourceModule, this.provideC300ApiProvider, this.provideC300RetrofitProvider, DaggerAppComponent.this.provideGsonProvider, this.provideExternalLoggerProvider));
                }

                @Override
                public GetMetersC300UseCase getMetersC300UseCase() {
                    // Each call builds a new use case and a new DomainMetersComposer. Only the
                    // data source is shared across calls.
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
                    // Combines user-level, app-level and this component's bindings. It depends on
                    // the user component's getUserC300() and the app-level C300 user storage.
                    return new RestoreSessionC300UseCase(this.provideC300DataSourceProvider.get(), UserComponentImpl.this.provideUserProvider.get(), UserComponentImpl.this.getUserC300(), DaggerAppComponent.this.provideC300UserStorageProvider.get(), UserComponentImpl.this.provideUserSourceProvider.get(), DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider.get());
                }

                @Override
                public VerifyC300LocationUseCase verifyC300LocationUseCase() {
                    return new VerifyC300LocationUseCase(UserComponentImpl.this.provideUserProvider.get(), UserComponentImpl.this.provideLocationDataSourceProvider.get(), DaggerAppComponent.this.provideAccountStorageProvider.get(), this.provideC300DataSourceProvider.get(), DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider.get());
                }

            }
        }

        /**
         * Subcomponent for the navigation drawer. Its view provider is cached per instance, while
         * the stats use case is rebuilt per request.
         */
        private final class NavDrawerFragmentComponentImpl implements NavDrawerFragmentComponent {
            private Provider<NavDrawerView> provideViewProvider;
            private Provider<GetListsStatsUseCase> getListsStatsUseCaseProvider;
            private final NavDrawerModule navDrawerModule;

            private NavDrawerFragmentComponentImpl(NavDrawerModule navDrawerModule) {
                // A null module fails here, before initialize() captures it in the view factory.
                this.navDrawerModule = Preconditions.checkNotNull(navDrawerModule);
                initialize();
            }

            private NavDrawerInteractor getNavDrawerInteractor() {
                // The push-token use case comes from the user component's provider, not from this
                // subcomponent, so its lifetime follows that provider.
                return NavDrawerInteractor_Factory.newNavDrawerInteractor(DaggerAppComponent.this.provideExecutorProvider.get(), getListsStatsUseCaseProvider, UserComponentImpl.this.sendPushTokenUseCaseProvider);
            }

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

            private NavDrawerFragment injectNavDrawerFragment(NavDrawerFragment navDrawerFragment) {
                NavDrawerFragment_MembersInjector.injectAccount(navDrawerFragment, UserComponentImpl.this.provideUserProvider.get());
                // Receives the Provider itself, not an instance, so the fragment resolves account
                // storage when it calls get().
                NavDrawerFragment_MembersInjector.injectAccountStorage(navDrawerFragment, DaggerAppComponent.this.provideAccountStorageProvider);
                // The presenter is built after the account field is injected, but it resolves its
                // own account through provideUserProvider rather than reading the fragment.
                NavDrawerFragment_MembersInjector.injectPresenter(navDrawerFragment, getNavDrawerFragmentPresenter());
                NavDrawerFragment_MembersInjector.injectImageLoader(navDrawerFragment, DaggerAppComponent.this.provideDefaultImageLoaderProvider.get());
                NavDrawerFragment_MembersInjector.injectAccountChangedListener(navDrawerFragment, DaggerAppComponent.this.provideAccountCallbackProvider.get());
                // A new adapter is created on every inject, so no adapter state carries over
                // between fragments.
                NavDrawerFragment_MembersInjector.injectNavLocationAdapter(navDrawerFragment, new NavLocationAdapter());
                return navDrawerFragment;
            }
        }

        /**
         * Keeps its own GetListsStatsUseCase and RemoveC300SettingsUseCase providers, separate
         * from those of the drawer and verification subcomponents.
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
        }
    }
}
