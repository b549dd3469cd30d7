/*
 * Assigns the presenter and a Lazy field binder factory to a DeliveryPassportActivity. The Lazy
 * wrapper delays creating the factory until get() is first called.
 */
package org.zalvelix.smartbc.ui.activity;

import dagger.Lazy;

import org.zalvelix.smartbc.field.FieldBinderFactory;
import org.zalvelix.smartbc.ui.activity.presenter.DeliveryPassportPresenter;

public final class DeliveryPassportActivity_MembersInjector {
  public static void injectPresenter(DeliveryPassportActivity instance,
      DeliveryPassportPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectFieldBinderFactory(DeliveryPassportActivity instance,
      Lazy<FieldBinderFactory> fieldBinderFactory) {
    instance.fieldBinderFactory = fieldBinderFactory;
  }
}
