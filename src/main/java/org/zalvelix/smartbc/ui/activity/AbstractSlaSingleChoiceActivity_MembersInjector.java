/*
 * Static setters that assign the use-case executor and the SLA use-case provider into the
 * activity's package-private fields. Each call overwrites any earlier value, with no null check.
 */
package org.zalvelix.smartbc.ui.activity;

import javax.inject.Provider;

import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.issue.GetIssueSlaUseCase;

public final class AbstractSlaSingleChoiceActivity_MembersInjector {
  public static void injectUseCaseExecutor(
      AbstractSlaSingleChoiceActivity instance, UseCaseExecutor useCaseExecutor) {
    instance.useCaseExecutor = useCaseExecutor;
  }

  public static void injectGetIssueSlaUseCaseProvider(
      AbstractSlaSingleChoiceActivity instance,
      Provider<GetIssueSlaUseCase> getIssueSlaUseCaseProvider) {
    instance.getIssueSlaUseCaseProvider = getIssueSlaUseCaseProvider;
  }
}
