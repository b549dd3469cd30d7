/*
 * Supplies a RulesManagerCallback by calling IssueActivityModule.provideRulesManagerCallback on
 * every get, so each result is the issue activity the module holds.
 */
package org.zalvelix.smartbc.ui.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.smartbc.manager.issue.RulesManagerCallback;

public final class IssueActivityModule_ProvideRulesManagerCallbackFactory implements Factory<RulesManagerCallback> {
  private final IssueActivityModule module;

  public IssueActivityModule_ProvideRulesManagerCallbackFactory(IssueActivityModule module) {  
    this.module = module;
  }

  @Override
  public RulesManagerCallback get() {  
    // checkNotNull throws a NullPointerException with this message if the module returns null,
    // stopping a null callback from reaching its users.
    return Preconditions.checkNotNull(module.provideRulesManagerCallback(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RulesManagerCallback> create(IssueActivityModule module) {  
    return new IssueActivityModule_ProvideRulesManagerCallbackFactory(module);
  }
}
