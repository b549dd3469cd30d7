package org.zalvelix.smartbc.injection.components;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import org.zalvelix.common.data.AccountStorage;
import org.zalvelix.common.data.PreferencesDataSource;
import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.prodom.ui.fragment.WelcomeProdomFragment;
import org.zalvelix.prodom.ui.fragment.WelcomeProdomFragment_MembersInjector;
import org.zalvelix.smartbc.data.source.local.AccountChangedListener;
import org.zalvelix.smartbc.injection.modules.AppModule;
import org.zalvelix.smartbc.injection.modules.ImageLoaderModule;
import org.zalvelix.smartbc.injection.modules.PermissionModule;
import org.zalvelix.smartbc.injection.modules.SerializerModule;
import org.zalvelix.smartbc.social.SocialManager;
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
import org.zalvelix.smartbc.ui.fragment.ActionsProdomFragment;
import org.zalvelix.smartbc.ui.fragment.ActionsProdomFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.CreatePasswordFragment;
import org.zalvelix.smartbc.ui.fragment.CreatePasswordFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.IssuesFragment;
import org.zalvelix.smartbc.ui.fragment.IssuesFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.MobileConfirmationFragment;
import org.zalvelix.smartbc.ui.fragment.MobileConfirmationFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.PasswordConfirmationFragment;
import org.zalvelix.smartbc.ui.fragment.PasswordConfirmationFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.SettingsFragment;
import org.zalvelix.smartbc.ui.fragment.SettingsFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.SignInFragment;
import org.zalvelix.smartbc.ui.fragment.SignInFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.SignUpConfirmationFragment;
import org.zalvelix.smartbc.ui.fragment.SignUpConfirmationFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.UpdatePasswordFragment;
import org.zalvelix.smartbc.ui.fragment.UpdatePasswordFragment_MembersInjector;
import org.zalvelix.smartbc.ui.fragment.component.FragmentComponent;
import org.zalvelix.smartbc.ui.tutorial.TutorialActivityHelper;
import org.zalvelix.smartbc.usecase.GetListsStatsUseCase;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.UseCaseExecutorModule;
import org.zalvelix.smartbc.usecase.user.ConfirmMobileUseCase;
import org.zalvelix.smartbc.usecase.user.ConfirmationCodeUseCase;
import org.zalvelix.smartbc.usecase.user.PasswordUseCase;
import org.zalvelix.smartbc.usecase.user.ResetPasswordUseCase;
import org.zalvelix.smartbc.usecase.user.SignInPwdUseCase;
import org.zalvelix.smartbc.usecase.user.SignInSocialUseCase;
import org.zalvelix.smartbc.usecase.user.SignOutUseCase;
import org.zalvelix.smartbc.usecase.user.SignUpUseCase;
import org.zalvelix.smartbc.usecase.user.UpdateAccountUseCase;
import org.zalvelix.smartbc.util.analytics.AnalyticsModule;

/**
 * Root component. Fields hold app-wide providers, and the nested user and fragment components
 * reach them through DaggerAppComponent.this, so the inner levels share these providers instead of
 * building their own.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<AccountChangedListener> provideAccountCallbackProvider;

  private Provider<AccountStorage> provideAccountStorageProvider;

  private Provider<Analytics> provideAnalyticsProvider;

  private Provider<UseCaseExecutor> provideExecutorProvider;

  private Provider<NotificationHelper> provideNotificationHelperProvider;

  private Provider<PreferencesDataSource> providePreferencesProvider;

  private Provider<SettingsDataSource> provideSettingsDataSourceProvider;

  private Provider<SocialManager> provideSocialManagerProvider;

  private PermissionModule permissionModule;


  private ImageLoaderModule imageLoaderModule;

  /**
   * User-level component. It adds the IAccount binding; everything else it uses comes from the
   * enclosing app component.
   */
  private final class UserComponentImpl implements UserComponent {
    /**
     * Source of the current account for every fragment injected through this user component.
     */
    private Provider<IAccount> provideUserProvider;

    /**
     * Fragment-level component, nested inside the user component so it can read providers from
     * both enclosing levels through qualified this. The use-case providers below are handed to
     * fragments as providers rather than resolved, so the fragment decides when, and how often, to
     * call get().
     */
    private final class FragmentComponentImpl implements FragmentComponent {
      private Provider<ConfirmMobileUseCase> confirmMobileUseCaseProvider;

      private Provider<ConfirmationCodeUseCase> confirmationCodeUseCaseProvider;

      private Provider<GetListsStatsUseCase> getListsStatsUseCaseProvider;

      private Provider<PasswordUseCase> passwordUseCaseProvider;

      private Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider;

      private Provider<SignInPwdUseCase> signInPwdUseCaseProvider;

      private Provider<SignInSocialUseCase> signInSocialUseCaseProvider;

      private Provider<SignOutUseCase> signOutUseCaseProvider;

      private Provider<SignUpUseCase> signUpUseCaseProvider;

      private Provider<TutorialActivityHelper> tutorialActivityHelperProvider;

      private Provider<UpdateAccountUseCase> updateAccountUseCaseProvider;

      /**
       * Injects AccountTabsFragment. The executor, helper, account and listener are resolved once
       * here. The list-stats use case goes in as a Provider, so each get() by the fragment goes
       * back to the component.
       */
      private AccountTabsFragment injectAccountTabsFragment(AccountTabsFragment instance) {
        AccountTabsFragment_MembersInjector.injectUseCaseExecutor(instance, DaggerAppComponent.this.provideExecutorProvider.get());
        AccountTabsFragment_MembersInjector.injectGetListStatsProvider(instance, getListsStatsUseCaseProvider);
        AccountTabsFragment_MembersInjector.injectNotificationHelper(instance, DaggerAppComponent.this.provideNotificationHelperProvider.get());
        // The fragment keeps the account object returned at this moment, not the provider.
        AccountTabsFragment_MembersInjector.injectAccount(instance, UserComponentImpl.this.provideUserProvider.get());
        AccountTabsFragment_MembersInjector.injectAccountChangedListener(instance, DaggerAppComponent.this.provideAccountCallbackProvider.get());
        return instance;
      }

      private AccountFragment injectAccountFragment(AccountFragment instance) {
        AccountFragment_MembersInjector.injectAccount(instance, UserComponentImpl.this.provideUserProvider.get());
        AccountFragment_MembersInjector.injectAccountStorage(instance, DaggerAppComponent.this.provideAccountStorageProvider.get());
        // The interactor comes from a method on this component rather than from a field provider.
        AccountFragment_MembersInjector.injectInteractor(instance, getAccountInteractor());
        return instance;
      }

      /**
       * Injects only the base-class members. The concrete confirmation fragments repeat these
       * three calls themselves, followed by their own members.
       */
      private AbstractConfirmationFragment injectAbstractConfirmationFragment(AbstractConfirmationFragment instance) {
        AbstractConfirmationFragment_MembersInjector.injectPreferences(instance, DaggerAppComponent.this.providePreferencesProvider.get());
        AbstractConfirmationFragment_MembersInjector.injectAccountStorage(instance, DaggerAppComponent.this.provideAccountStorageProvider.get());
        AbstractConfirmationFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
        return instance;
      }

      /**
       * Base-class members come first, then SignInFragment's own. Both levels receive an executor
       * from the same provider, so each field is set independently.
       */
      private SignInFragment injectSignInFragment(SignInFragment instance) {
        AbstractSocialLoginAccountFragment_MembersInjector.injectSignInSocialUseCaseProvider(instance, signInSocialUseCaseProvider);
        AbstractSocialLoginAccountFragment_MembersInjector.injectExecutor(instance, DaggerAppComponent.this.provideExecutorProvider.get());
        AbstractSocialLoginAccountFragment_MembersInjector.injectSocialManager(instance, DaggerAppComponent.this.provideSocialManagerProvider.get());
        SignInFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
        SignInFragment_MembersInjector.injectAccountStorage(instance, DaggerAppComponent.this.provideAccountStorageProvider.get());
        // Second executor injection, this time into the SignInFragment-level field. Removing
        // either call leaves the matching field unset.
        SignInFragment_MembersInjector.injectExecutor(instance, DaggerAppComponent.this.provideExecutorProvider.get());
        // Passed as a Provider, so the fragment obtains the password sign-in use case only when it
        // calls get().
        SignInFragment_MembersInjector.injectSignInPwdProvider(instance, signInPwdUseCaseProvider);
        return instance;
      }

      /**
       * The account is resolved at injection time. The interactor is built by a method on this
       * component.
       */
      private IssuesFragment injectIssuesFragment(IssuesFragment instance) {
        IssuesFragment_MembersInjector.injectAccount(instance, UserComponentImpl.this.provideUserProvider.get());
        IssuesFragment_MembersInjector.injectIssuesInteractor(instance, getIssuesFragmentInteractor());
        return instance;
      }

      /**
       * Injects the mobile base-class members: the executor and the confirmation-code use-case
       * provider.
       */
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
       * The three AbstractConfirmationFragment members go in before the subclass members. This
       * matches the order in the other confirmation fragments below.
       */
      private MobileConfirmationFragment injectMobileConfirmationFragment(MobileConfirmationFragment instance) {
        AbstractConfirmationFragment_MembersInjector.injectPreferences(instance, DaggerAppComponent.this.providePreferencesProvider.get());
        AbstractConfirmationFragment_MembersInjector.injectAccountStorage(instance, DaggerAppComponent.this.provideAccountStorageProvider.get());
        AbstractConfirmationFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
        MobileConfirmationFragment_MembersInjector.injectExecutor(instance, DaggerAppComponent.this.provideExecutorProvider.get());
        // Code, update and confirm use cases are all passed as providers, so none of them is
        // created during injection.
        MobileConfirmationFragment_MembersInjector.injectCodeUseCaseProvider(instance, confirmationCodeUseCaseProvider);
        MobileConfirmationFragment_MembersInjector.injectUpdateMobileProvider(instance, updateAccountUseCaseProvider);
        MobileConfirmationFragment_MembersInjector.injectConfirmMobileProvider(instance, confirmMobileUseCaseProvider);
        return instance;
      }

      /**
       * Same base-class steps as the other confirmation fragments, then the reset-password
       * provider.
       */
      private PasswordConfirmationFragment injectPasswordConfirmationFragment(PasswordConfirmationFragment instance) {
        AbstractConfirmationFragment_MembersInjector.injectPreferences(instance, DaggerAppComponent.this.providePreferencesProvider.get());
        AbstractConfirmationFragment_MembersInjector.injectAccountStorage(instance, DaggerAppComponent.this.provideAccountStorageProvider.get());
        AbstractConfirmationFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
        PasswordConfirmationFragment_MembersInjector.injectExecutor(instance, DaggerAppComponent.this.provideExecutorProvider.get());
        PasswordConfirmationFragment_MembersInjector.injectCodeUseCaseProvider(instance, confirmationCodeUseCaseProvider);
        PasswordConfirmationFragment_MembersInjector.injectResetPasswordProvider(instance, resetPasswordUseCaseProvider);
        return instance;
      }

      /**
       * Same base-class steps, then the sign-up use-case provider.
       */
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

      /**
       * Injects only the social-login base members. SignInFragment repeats these calls before its
       * own.
       */
      private AbstractSocialLoginAccountFragment injectAbstractSocialLoginAccountFragment(AbstractSocialLoginAccountFragment instance) {
        AbstractSocialLoginAccountFragment_MembersInjector.injectSignInSocialUseCaseProvider(instance, signInSocialUseCaseProvider);
        AbstractSocialLoginAccountFragment_MembersInjector.injectExecutor(instance, DaggerAppComponent.this.provideExecutorProvider.get());
        AbstractSocialLoginAccountFragment_MembersInjector.injectSocialManager(instance, DaggerAppComponent.this.provideSocialManagerProvider.get());
        return instance;
      }

      /**
       * Mixes resolved values and a provider. The sign-out use case stays a Provider, while the
       * tutorial helper is resolved here through its provider's get().
       */
      private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        SettingsFragment_MembersInjector.injectAccount(instance, UserComponentImpl.this.provideUserProvider.get());
        SettingsFragment_MembersInjector.injectUseCaseExecutor(instance, DaggerAppComponent.this.provideExecutorProvider.get());
        SettingsFragment_MembersInjector.injectPreferences(instance, DaggerAppComponent.this.providePreferencesProvider.get());
        SettingsFragment_MembersInjector.injectSettings(instance, DaggerAppComponent.this.provideSettingsDataSourceProvider.get());
        SettingsFragment_MembersInjector.injectSignOutUseCase(instance, signOutUseCaseProvider);
        SettingsFragment_MembersInjector.injectStorage(instance, DaggerAppComponent.this.provideAccountStorageProvider.get());
        // get() is called during injection, so the helper is obtained now rather than when the
        // fragment first uses it.
        SettingsFragment_MembersInjector.injectTutorialHelper(instance, tutorialActivityHelperProvider.get());
        return instance;
      }

      private ActionsProdomFragment injectActionsProdomFragment(ActionsProdomFragment instance) {
        ActionsProdomFragment_MembersInjector.injectAnalytics(instance, DaggerAppComponent.this.provideAnalyticsProvider.get());
        ActionsProdomFragment_MembersInjector.injectInteractor(instance, getActionsProdomInteractor());
        // The banner adapter comes from the user component, not the fragment component.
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
   * Collects modules before the component is created. The constructor is private, so instances
   * cannot be made with new from outside this class.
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
     * AppModule is the only required module. It is checked first, so a missing AppModule fails
     * before any default module is created. Every other module falls back to its no-argument
     * constructor when unset.
     */
    public AppComponent build() {
      // No default exists for AppModule, so build() throws IllegalStateException, naming the
      // module class, when it was never supplied.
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
      // The component reads the modules from this builder after all nulls have been replaced by
      // defaults.
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null immediately through Preconditions.checkNotNull, so a null module fails here and
     * not later in build(). Calling it again replaces the previously set module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
