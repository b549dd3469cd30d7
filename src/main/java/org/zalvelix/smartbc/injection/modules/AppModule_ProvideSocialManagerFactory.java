/*
 * Supplies a SocialManager by calling AppModule.provideSocialManager on each get(); the module is
 * its only state.
 */
package org.zalvelix.smartbc.injection.modules;

import dagger.internal.Factory;

import org.zalvelix.smartbc.social.SocialManager;

public final class AppModule_ProvideSocialManagerFactory implements Factory<SocialManager> {
  private final AppModule module;

  public AppModule_ProvideSocialManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SocialManager get() {
    SocialManager provided = module.provideSocialManager();
    // A null from the module becomes a NullPointerException at provision time.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SocialManager> create(AppModule module) {
    return new AppModule_ProvideSocialManagerFactory(module);
  }
}
