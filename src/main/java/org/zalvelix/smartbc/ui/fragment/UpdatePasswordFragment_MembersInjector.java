/*
 * Writes the executor and the use-case provider straight into the fragment's package-private
 * fields. process() submits through both, so they must be set first.
 */
package org.zalvelix.smartbc.ui.fragment;

import javax.inject.Provider;

import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.user.PasswordUseCase;

public final class UpdatePasswordFragment_MembersInjector {
  public static void injectExecutor(
      UpdatePasswordFragment instance, UseCaseExecutor executor) {
    instance.executor = executor;
  }

  public static void injectPasswordUseCaseProvider(
      UpdatePasswordFragment instance,
      Provider<PasswordUseCase> passwordUseCaseProvider) {
    instance.passwordUseCaseProvider = passwordUseCaseProvider;
  }
}
