/*
 * Dagger Factory for FieldBinderFactory. Every get() call pulls the current Context and ViewGroup
 * from their providers and returns a new factory, so nothing is cached here. The static create
 * method just wraps the constructor.
 */
package org.zalvelix.smartbc.field;

import android.content.Context;
import android.view.ViewGroup;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FieldBinderFactory_Factory implements Factory<FieldBinderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<ViewGroup> parentViewProvider;

  public FieldBinderFactory_Factory(Provider<Context> contextProvider, Provider<ViewGroup> parentViewProvider) {  
    this.contextProvider = contextProvider;
    this.parentViewProvider = parentViewProvider;
  }

  @Override
  public FieldBinderFactory get() {  
    return new FieldBinderFactory(contextProvider.get(), parentViewProvider.get());
  }

  public static Factory<FieldBinderFactory> create(Provider<Context> contextProvider, Provider<ViewGroup> parentViewProvider) {  
    return new FieldBinderFactory_Factory(contextProvider, parentViewProvider);
  }
}
