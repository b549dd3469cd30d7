/*
 * Static helpers write a PrintIssueActivity's dependencies straight into its package-visible
 * fields. The Provider field lets the activity get PrintIssueUseCase instances through get() when
 * it needs them, instead of holding a single one.
 */
package org.zalvelix.smartbc.ui.activity;

import javax.inject.Provider;

import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.issue.PrintIssueUseCase;

public final class PrintIssueActivity_MembersInjector {
  public static void injectPrintIssueUseCaseProvider(PrintIssueActivity instance,
      Provider<PrintIssueUseCase> printIssueUseCaseProvider) {
    instance.printIssueUseCaseProvider = printIssueUseCaseProvider;
  }

  public static void injectUseCaseExecutor(PrintIssueActivity instance,
      UseCaseExecutor useCaseExecutor) {
    instance.useCaseExecutor = useCaseExecutor;
  }
}
