/*
 * Assigns the presenter and a Lazy field binder factory to an InventoryActivity. The Lazy wrapper
 * delays creating the factory until get() is first called.
 */
package org.zalvelix.smartbc.ui.activity;

import dagger.Lazy;

import org.zalvelix.smartbc.field.FieldBinderFactory;
import org.zalvelix.smartbc.ui.activity.presenter.InventoryPresenter;

public final class InventoryActivity_MembersInjector {
  public static void injectPresenter(InventoryActivity instance, InventoryPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectFieldBinderFactory(InventoryActivity instance,
      Lazy<FieldBinderFactory> fieldBinderFactory) {
    instance.fieldBinderFactory = fieldBinderFactory;
  }
}
