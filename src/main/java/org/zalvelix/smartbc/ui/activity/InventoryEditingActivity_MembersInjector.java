/*
 * Assigns the presenter, a Lazy field binder factory and a ViewModelProvider.Factory to an
 * InventoryEditingActivity. The binder factory is created only on the first get(), and the view
 * model factory is what a ViewModelProvider uses to build view models.
 */
package org.zalvelix.smartbc.ui.activity;

import android.arch.lifecycle.ViewModelProvider;

import dagger.Lazy;

import org.zalvelix.smartbc.field.FieldBinderFactory;
import org.zalvelix.smartbc.ui.activity.presenter.InventoryEditingPresenter;

public final class InventoryEditingActivity_MembersInjector {
  public static void injectPresenter(InventoryEditingActivity instance,
      InventoryEditingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectFieldBinderFactory(InventoryEditingActivity instance,
      Lazy<FieldBinderFactory> fieldBinderFactory) {
    instance.fieldBinderFactory = fieldBinderFactory;
  }

  public static void injectViewModelFactory(InventoryEditingActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
