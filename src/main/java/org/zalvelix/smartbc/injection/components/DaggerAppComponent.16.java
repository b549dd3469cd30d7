package org.zalvelix.smartbc.injection.components;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;
import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.BillsPreferencesDataSource;
import org.zalvelix.common.data.IssueDataSource;
import org.zalvelix.common.data.LocationDataSource;
import org.zalvelix.common.data.UserC300Storage;
import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.common.interfaces.FirebaseInstance;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.interfaces.JobServiceManager;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.prodom.ui.fragment.WelcomeProdomFragment;
import org.zalvelix.smartbc.ui.fragment.AbstractConfirmationFragment;
import org.zalvelix.smartbc.ui.fragment.AbstractMobileFragment;
import org.zalvelix.smartbc.ui.fragment.AbstractSocialLoginAccountFragment;
import org.zalvelix.smartbc.ui.fragment.AccountFragment;
import org.zalvelix.smartbc.ui.fragment.AccountTabsFragment;
import org.zalvelix.smartbc.ui.fragment.ActionsFragment;
import org.zalvelix.smartbc.ui.fragment.ActionsFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.ActionsProdomFragment;
import org.zalvelix.smartbc.ui.fragment.CreatePasswordFragment;
import org.zalvelix.smartbc.ui.fragment.IssuesFragment;
import org.zalvelix.smartbc.ui.fragment.MobileConfirmationFragment;
import org.zalvelix.smartbc.ui.fragment.PasswordConfirmationFragment;
import org.zalvelix.smartbc.ui.fragment.PhotoViewerFragment;
import org.zalvelix.smartbc.ui.fragment.PhotoViewerFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.SettingsFragment;
import org.zalvelix.smartbc.ui.fragment.SignInFragment;
import org.zalvelix.smartbc.ui.fragment.SignUpConfirmationFragment;
import org.zalvelix.smartbc.ui.fragment.UpdatePasswordFragment;
import org.zalvelix.smartbc.ui.fragment.component.FragmentComponent;
import org.zalvelix.smartbc.ui.fragment.interactor.AccountInteractor;
import org.zalvelix.smartbc.ui.fragment.interactor.AccountInteractor_Factory;
import org.zalvelix.smartbc.ui.fragment.interactor.ActionsProdomInteractor;
import org.zalvelix.smartbc.ui.fragment.interactor.IssuesFragmentInteractor;
import org.zalvelix.smartbc.ui.fragment.interactor.IssuesFragmentInteractor_Factory;
import org.zalvelix.smartbc.ui.tutorial.TutorialActivityHelper;
import org.zalvelix.smartbc.ui.tutorial.TutorialActivityHelper_Factory;
import org.zalvelix.smartbc.usecase.GetListsStatsUseCase;
import org.zalvelix.smartbc.usecase.GetListsStatsUseCase_Factory;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.c300.RemoveC300SettingsUseCase;
import org.zalvelix.smartbc.usecase.c300.RemoveC300SettingsUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.GetAccidentIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetAccidentIssuesUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.GetInProgressIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetInProgressIssuesUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.GetInboxIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetInboxIssuesUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.GetOfficeClosedIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetOfficeClosedIssuesUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.GetOfficeProgressIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetOfficeProgressIssuesUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.GetOnCheckIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetOnCheckIssuesUseCase_Factory;
import org.zalvelix.smartbc.usecase.issue.GetResolvedIssuesUseCase;
import org.zalvelix.smartbc.usecase.issue.GetResolvedIssuesUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.GetActionsUseCase;
import org.zalvelix.smartbc.usecase.location.GetActionsUseCase_Factory;
import org.zalvelix.smartbc.usecase.location.GetBannersUseCase;
import org.zalvelix.smartbc.usecase.location.GetLocationUseCase;
import org.zalvelix.smartbc.usecase.user.ConfirmMobileUseCase;
import org.zalvelix.smartbc.usecase.user.ConfirmMobileUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.ConfirmationCodeUseCase;
import org.zalvelix.smartbc.usecase.user.ConfirmationCodeUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.GetAccountInfoUseCase;
import org.zalvelix.smartbc.usecase.user.GetAccountInfoUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.OnSignedInListener;
import org.zalvelix.smartbc.usecase.user.OnSignedInListener_Factory;
import org.zalvelix.smartbc.usecase.user.PasswordUseCase;
import org.zalvelix.smartbc.usecase.user.PasswordUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.ResetPasswordUseCase;
import org.zalvelix.smartbc.usecase.user.ResetPasswordUseCase_Factory;
import org.zalvelix.smartbc.usecase.user.SendPushTokenUseCase;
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
import org.zalvelix.smartbc.util.image.ImageLoader;

/**
 * Root of the object graph. Holds the app-wide providers that every nested component reads through
 * DaggerAppComponent.this, so one outer instance is shared by all user and fragment components
 * made from it.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * These providers are read by the nested components, not copied into them. Each must be assigned
   * before any nested component is constructed, or the factories built there receive null.
   */
  private Provider<AccountStorage> provideAccountStorageProvider;

  private Provider<Analytics> provideAnalyticsProvider;

  private Provider<BillsPreferencesDataSource> provideBillsPreferencesProvider;

  private Provider<UserC300Storage> provideC300UserStorageProvider;

  private Provider<ImageLoader> provideDefaultImageLoaderProvider;

  private Provider<UseCaseExecutor> provideExecutorProvider;

  private Provider<FirebaseInstance> provideFirebaseInstanceProvider;

  private Provider<JobServiceManager> provideJobServiceManagerProvider;

  private Provider<NotificationHelper> provideNotificationHelperProvider;

  /**
   * A single ErrorInterceptor provider is handed to nearly every use case below, so they all reach
   * the same source for it.
   */
  private Provider<ErrorInterceptor> provideOnInvalidateAccountInterceptorProvider;

  /**
   * Inner, not static, so it can read the outer providers. Each instance keeps its
   * DaggerAppComponent reachable for as long as it lives.
   */
  private final class UserComponentImpl implements UserComponent {
    /**
     * User-level providers. FragmentComponentImpl.initialize reads these fields when it runs, so
     * they must already be set when a fragment component is created. A later reassignment here
     * does not reach fragment components that already exist.
     */
    private Provider<GetBannersUseCase> getBannersUseCaseProvider;

    private Provider<GetLocationUseCase> getLocationUseCaseProvider;

    private Provider<IssueDataSource> provideIssueDataSourceProvider;

    private Provider<LocationDataSource> provideLocationDataSourceProvider;

    private Provider<IAccount> provideUserProvider;

    private Provider<UserDataSource> provideUserSourceProvider;

    private Provider<SendPushTokenUseCase> sendPushTokenUseCaseProvider;

    /**
     * Fragment-level graph, nested inside UserComponentImpl so it can read both user-level and
     * app-wide providers. One instance keeps its UserComponentImpl alive.
     */
    private final class FragmentComponentImpl implements FragmentComponent {
      /**
       * Apart from tutorialActivityHelperProvider, these are plain factories. Each get() builds a
       * new use case rather than returning a shared one.
       */
      private Provider<ConfirmMobileUseCase> confirmMobileUseCaseProvider;

      private Provider<ConfirmationCodeUseCase> confirmationCodeUseCaseProvider;

      private Provider<GetAccidentIssuesUseCase> getAccidentIssuesUseCaseProvider;

      private Provider<GetAccountInfoUseCase> getAccountInfoUseCaseProvider;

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
       * Every provider field is null until initialize() returns. Nothing may call inject before
       * construction finishes.
       */
      private FragmentComponentImpl() {
        this.initialize();

      }

      /**
       * Each call builds a new AccountInteractor. The executor is resolved right away with get(),
       * while the use cases are passed as providers. That leaves it to the interactor when, and
       * how often, a use case instance is created.
       */
      private AccountInteractor getAccountInteractor() {
        return AccountInteractor_Factory.newAccountInteractor(DaggerAppComponent.this.provideExecutorProvider.get(),getAccountInfoUseCaseProvider,socialAttachmentUseCaseProvider,sendPushTokenUseCaseProvider,updateAccountUseCaseProvider);
      }

      /**
       * The seven issue-list use cases go in as providers, in the order the factory's parameters
       * expect. All seven are Provider types, so swapping two of them would still compile and wire
       * the wrong list.
       */
      private IssuesFragmentInteractor getIssuesFragmentInteractor() {
        return IssuesFragmentInteractor_Factory.newIssuesFragmentInteractor(DaggerAppComponent.this.provideExecutorProvider.get(),getInboxIssuesUseCaseProvider,getOfficeProgressIssuesUseCaseProvider,getOfficeClosedIssuesUseCaseProvider,getInProgressIssuesUseCaseProvider,getOnCheckIssuesUseCaseProvider,getResolvedIssuesUseCaseProvider,getAccidentIssuesUseCaseProvider);
      }

      /**
       * Mixes fragment-level (actions) and user-level (location, banners) providers. The executor
       * is fetched once per interactor.
       */
      private ActionsProdomInteractor getActionsProdomInteractor() {
        return new ActionsProdomInteractor(DaggerAppComponent.this.provideExecutorProvider.get(),getActionsUseCaseProvider,getLocationUseCaseProvider,getBannersUseCaseProvider);
      }

      /**
       * Order matters because each factory captures the provider object it is given at this
       * moment. onSignedInListenerProvider must be assigned before the sign-in and sign-up
       * factories, and removeC300SettingsUseCaseProvider before signOutUseCaseProvider. Moving one
       * of those assignments later would pass null into those factories.
       */
      private void initialize() {
        this.getActionsUseCaseProvider = GetActionsUseCase_Factory.create(provideLocationDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        // getListsStatsUseCaseProvider is built here but is not passed to any interactor or
        // injector in this class.
        this.getListsStatsUseCaseProvider = GetListsStatsUseCase_Factory.create(provideIssueDataSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.getAccountInfoUseCaseProvider = GetAccountInfoUseCase_Factory.create(provideUserProvider, provideUserSourceProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        this.socialAttachmentUseCaseProvider = SocialAttachmentUseCase_Factory.create(provideUserProvider, provideUserSourceProvider, DaggerAppComponent.this.provideAccountStorageProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        // sendPushTokenUseCaseProvider belongs to the enclosing user component, so it must be set
        // there before this runs.
        this.updateAccountUseCaseProvider = UpdateAccountUseCase_Factory.create(provideUserProvider, DaggerAppComponent.this.provideAccountStorageProvider, provideUserSourceProvider, sendPushTokenUseCaseProvider, DaggerAppComponent.this.provideOnInvalidateAccountInterceptorProvider);
        // One listener provider is shared by SignInSocial, SignInPwd and SignUp. Being unscoped,
        // it still yields a separate listener for each use case created.
        this.onSignedInListenerProvider = OnSignedInListener_Factory.create(DaggerAppComponent.this.provideAnalyticsProvider, DaggerAppComponent.this.provideAccountStorageProvider);
        // SignInSocial and SignInPwd take the same two providers in opposite orders, matching
        // their own constructors. Keep each order as it is when editing.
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
        // Sign-out depends on the C300 settings removal use case, so that provider has to exist
        // first.
        this.signOutUseCaseProvider = SignOutUseCase_Factory.create(DaggerAppComponent.this.provideAnalyticsProvider, provideUserSourceProvider, DaggerAppComponent.this.provideAccountStorageProvider, DaggerAppComponent.this.provideFirebaseInstanceProvider, DaggerAppComponent.this.provideNotificationHelperProvider, removeC300SettingsUseCaseProvider, DaggerAppComponent.this.provideJobServiceManagerProvider);
        // DoubleCheck memoizes, so each FragmentComponentImpl yields a single
        // TutorialActivityHelper. A new fragment component gets a new helper.
        this.tutorialActivityHelperProvider = DoubleCheck.provider(TutorialActivityHelper_Factory.create(provideUserProvider));
      }

      /**
       * Java picks among these overloads by the argument's declared type at compile time. A
       * MobileConfirmationFragment held as AbstractConfirmationFragment therefore goes through the
       * abstract overload, not its own.
       */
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

      /**
       * This overload covers any subclass whose caller uses the abstract type. Subclasses with
       * their own overload (mobile, password and sign-up confirmation) are reached only when
       * passed by their concrete type.
       */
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

      /**
       * Analytics and the executor are fetched with get() at injection time and stored as
       * instances. The actions use case is stored as a provider, so the fragment can obtain fresh
       * instances later. The fragment is returned only for chaining; it is filled in place.
       */
      private ActionsFragment injectActionsFragment(ActionsFragment instance) {
        ActionsFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
        ActionsFragment_MembersInjector.injectUseCaseExecutor(instance, DaggerAppComponent.this.provideExecutorProvider.get());
        ActionsFragment_MembersInjector.injectGetActionsUseCase(instance, getActionsUseCaseProvider);
        return instance;
      }

      private PhotoViewerFragment injectPhotoViewerFragment(PhotoViewerFragment instance) {
        // The image loader is resolved once when the fragment is injected. Whether repeated
        // injections share one loader depends on how the outer provider is scoped.
        PhotoViewerFragment_MembersInjector.injectImageLoader(instance, DaggerAppComponent.this.provideDefaultImageLoaderProvider.get());
        return instance;
      }
    }
  }
}
