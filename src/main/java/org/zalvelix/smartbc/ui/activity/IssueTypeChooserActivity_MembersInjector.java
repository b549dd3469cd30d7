package org.zalvelix.smartbc.ui.activity;

import javax.inject.Provider;

import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.issue.GetAllIssueTypeUseCase;

/**
 * Assigns the fields directly; the use case comes as a provider, so each load can take a new one.
 */
public final class IssueTypeChooserActivity_MembersInjector {
  public static void injectExecutor(IssueTypeChooserActivity instance, UseCaseExecutor executor) {
    instance.executor = executor;
  }

  public static void injectGetAllIssueTypeUseCaseProvider(IssueTypeChooserActivity instance,
      Provider<GetAllIssueTypeUseCase> getAllIssueTypeUseCaseProvider) {
    instance.getAllIssueTypeUseCaseProvider = getAllIssueTypeUseCaseProvider;
  }
}
