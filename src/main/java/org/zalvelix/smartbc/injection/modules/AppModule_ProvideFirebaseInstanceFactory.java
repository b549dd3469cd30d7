/*
 * Supplies a FirebaseInstance by calling AppModule.provideFirebaseInstance on every get(). It
 * needs no other dependencies, so the module is its only state.
 */
package org.zalvelix.smartbc.injection.modules;

import dagger.internal.Factory;

import org.zalvelix.common.interfaces.FirebaseInstance;

public final class AppModule_ProvideFirebaseInstanceFactory implements Factory<FirebaseInstance> {
  private final AppModule module;

  public AppModule_ProvideFirebaseInstanceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FirebaseInstance get() {
    FirebaseInstance provided = module.provideFirebaseInstance();
    // Null is refused with a NullPointerException instead of being passed on to whatever injects
    // the instance.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FirebaseInstance> create(AppModule module) {
    return new AppModule_ProvideFirebaseInstanceFactory(module);
  }
}
