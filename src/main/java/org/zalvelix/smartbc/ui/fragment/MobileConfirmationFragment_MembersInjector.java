/*
 * Assigns each dependency of MobileConfirmationFragment straight into its field, one static method
 * per field, and sharing the package lets it reach the package-private fields without setters.
 */
package org.zalvelix.smartbc.ui.fragment;

import javax.inject.Provider;

import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.user.ConfirmMobileUseCase;
import org.zalvelix.smartbc.usecase.user.ConfirmationCodeUseCase;
import org.zalvelix.smartbc.usecase.user.UpdateAccountUseCase;

public final class MobileConfirmationFragment_MembersInjector {
  /**
   * Each method overwrites the field with whatever it is given, including null, and does nothing
   * else.
   */
  public static void injectExecutor(
      MobileConfirmationFragment instance, UseCaseExecutor executor) {
    instance.executor = executor;
  }

  /**
   * Providers are stored, not resolved here; the fragment calls get on each request it submits.
   */
  public static void injectCodeUseCaseProvider(
      MobileConfirmationFragment instance,
      Provider<ConfirmationCodeUseCase> codeUseCaseProvider) {
    instance.codeUseCaseProvider = codeUseCaseProvider;
  }

  public static void injectUpdateMobileProvider(
      MobileConfirmationFragment instance,
      Provider<UpdateAccountUseCase> updateMobileProvider) {
    instance.updateMobileProvider = updateMobileProvider;
  }

  public static void injectConfirmMobileProvider(
      MobileConfirmationFragment instance,
      Provider<ConfirmMobileUseCase> confirmMobileProvider) {
    instance.confirmMobileProvider = confirmMobileProvider;
  }
}
