/*
 * Static setters that put the executor and the password use-case provider into a
 * CreatePasswordFragment's package-visible fields.
 */
package org.zalvelix.smartbc.ui.fragment;

import javax.inject.Provider;

import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.user.PasswordUseCase;

@SuppressWarnings("unchecked")
public final class CreatePasswordFragment_MembersInjector {
  public static void injectExecutor(CreatePasswordFragment instance, UseCaseExecutor executor) {
    instance.executor = executor;
  }

  /**
   * The provider is kept as is, so process() can get a use case on every submission.
   */
  public static void injectPasswordUseCaseProvider(CreatePasswordFragment instance,
      Provider<PasswordUseCase> passwordUseCaseProvider) {
    instance.passwordUseCaseProvider = passwordUseCaseProvider;
  }
}
