package org.zalvelix.smartbc.injection.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wraps SerializerModule.provideGson as a Dagger Factory; the module is asked again on every get().
 */
public final class SerializerModule_ProvideGsonFactory implements Factory<Gson> {
  private final SerializerModule module;

  public SerializerModule_ProvideGsonFactory(SerializerModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(SerializerModule module) {
    return new SerializerModule_ProvideGsonFactory(module);
  }
}
