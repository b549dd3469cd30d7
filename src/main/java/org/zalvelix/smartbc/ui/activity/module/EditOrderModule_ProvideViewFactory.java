/*
 * Exposes EditOrderModule's view to the dependency graph as a Factory of EditOrderView.
 */
package org.zalvelix.smartbc.ui.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.smartbc.ui.activity.view.EditOrderView;

/**
 * Wraps EditOrderModule.provideView as a Dagger Factory; the module is asked again on every get().
 */
public final class EditOrderModule_ProvideViewFactory implements Factory<EditOrderView> {
  private final EditOrderModule module;

  public EditOrderModule_ProvideViewFactory(EditOrderModule module) {
    this.module = module;
  }

  @Override
  public EditOrderView get() {
    // provideView must not return null; if it does, this throws NullPointerException with the
    // message below, and no EditOrderView is handed out.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditOrderView> create(EditOrderModule module) {
    return new EditOrderModule_ProvideViewFactory(module);
  }
}
