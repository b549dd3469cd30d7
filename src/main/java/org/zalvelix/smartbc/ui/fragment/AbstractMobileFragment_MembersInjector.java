/*
 * Static setters that store the use-case executor and the ConfirmationCodeUseCase provider in the
 * package-private fields of the given AbstractMobileFragment.
 */
package org.zalvelix.smartbc.ui.fragment;

import javax.inject.Provider;

import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.user.ConfirmationCodeUseCase;

public final class AbstractMobileFragment_MembersInjector {
  public static void injectExecutor(AbstractMobileFragment instance, UseCaseExecutor executor) {
    instance.executor = executor;
  }

  public static void injectCodeUseCaseProvider(
      AbstractMobileFragment instance,
      Provider<ConfirmationCodeUseCase> codeUseCaseProvider) {
    instance.codeUseCaseProvider = codeUseCaseProvider;
  }
}
