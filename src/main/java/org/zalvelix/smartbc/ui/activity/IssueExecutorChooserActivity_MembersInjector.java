/*
 * Static setters that hand an IssueExecutorChooserActivity its signed-in account, its use case
 * executor and a provider of subordinates use cases. Each writes straight into the field of the
 * same name, with no checks. The provider is stored instead of one use case, so the activity calls
 * get() on it for each fetch.
 */
package org.zalvelix.smartbc.ui.activity;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.user.GetSubordinatesUseCase;

public final class IssueExecutorChooserActivity_MembersInjector {
  public static void injectAccount(IssueExecutorChooserActivity instance, IAccount account) {
    instance.account = account;
  }

  public static void injectExecutor(IssueExecutorChooserActivity instance, UseCaseExecutor executor) {
    instance.executor = executor;
  }

  public static void injectSubordinatesUseCaseProvider(IssueExecutorChooserActivity instance,
      Provider<GetSubordinatesUseCase> subordinatesUseCaseProvider) {
    instance.subordinatesUseCaseProvider = subordinatesUseCaseProvider;
  }
}
