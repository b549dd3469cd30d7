/*
 * Dagger Factory that supplies the RulesManagerCallback by calling the module's provide method on
 * every get() and rejecting a null result.
 */
package org.zalvelix.smartbc.ui.fragment.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.smartbc.manager.issue.RulesManagerCallback;

public final class NewIssueFragmentModule_ProvideRulesManagerCallbackFactory implements Factory<RulesManagerCallback> {
  private final NewIssueFragmentModule module;

  public NewIssueFragmentModule_ProvideRulesManagerCallbackFactory(NewIssueFragmentModule module) {
    this.module = module;
  }

  @Override
  public RulesManagerCallback get() {    return Preconditions.checkNotNull(
        module.provideRulesManagerCallback(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RulesManagerCallback> create(NewIssueFragmentModule module) {    return new NewIssueFragmentModule_ProvideRulesManagerCallbackFactory(module);
  }
}
