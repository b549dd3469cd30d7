/*
 * Static helpers that store the use-case executor and the two use-case providers into a
 * PasswordConfirmationFragment's package-visible fields. Each method writes one field and nothing
 * else; providers are stored as they are, so each later get() call supplies the instance.
 */
package org.zalvelix.smartbc.ui.fragment;

import javax.inject.Provider;

import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.user.ConfirmationCodeUseCase;
import org.zalvelix.smartbc.usecase.user.ResetPasswordUseCase;

public final class PasswordConfirmationFragment_MembersInjector {
  public static void injectExecutor(PasswordConfirmationFragment instance, UseCaseExecutor executor) {
    instance.executor = executor;
  }

  public static void injectCodeUseCaseProvider(PasswordConfirmationFragment instance,
      Provider<ConfirmationCodeUseCase> codeUseCaseProvider) {
    instance.codeUseCaseProvider = codeUseCaseProvider;
  }

  public static void injectResetPasswordProvider(PasswordConfirmationFragment instance,
      Provider<ResetPasswordUseCase> resetPasswordProvider) {
    instance.resetPasswordProvider = resetPasswordProvider;
  }
}
