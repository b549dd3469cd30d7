/*
 * Assigns IssuesFragment's package-private account and issues interactor fields through static
 * setters, one setter for each injected dependency.
 */
package org.zalvelix.smartbc.ui.fragment;

import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.smartbc.ui.fragment.interactor.IssuesFragmentInteractor;

public final class IssuesFragment_MembersInjector {
  public static void injectAccount(IssuesFragment instance, IAccount account) {
    instance.account = account;
  }

  public static void injectIssuesInteractor(
      IssuesFragment instance, IssuesFragmentInteractor issuesInteractor) {
    instance.issuesInteractor = issuesInteractor;
  }
}
