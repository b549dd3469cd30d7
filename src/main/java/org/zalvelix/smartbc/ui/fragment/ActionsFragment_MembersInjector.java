/*
 * Static setters that write an analytics sink, a use-case executor and a provider of the actions
 * use case into an ActionsFragment's package-visible fields; they only assign, so the caller must
 * run them before the fragment reads these fields.
 */
package org.zalvelix.smartbc.ui.fragment;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.location.GetActionsUseCase;

@SuppressWarnings("unchecked")
public final class ActionsFragment_MembersInjector {
  public static void injectAnalytics(ActionsFragment instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectUseCaseExecutor(ActionsFragment instance,
      UseCaseExecutor useCaseExecutor) {
    instance.useCaseExecutor = useCaseExecutor;
  }

  /**
   * The Provider itself is stored rather than an instance, so the fragment gets a
   * GetActionsUseCase only when it calls get().
   */
  public static void injectGetActionsUseCase(ActionsFragment instance,
      Provider<GetActionsUseCase> getActionsUseCase) {
    instance.getActionsUseCase = getActionsUseCase;
  }
}
