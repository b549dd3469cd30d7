/*
 * Supplies a FileSystem to the Dagger graph. Each get() pulls a Context from its provider and
 * hands it to AppModule.provideFileSystem, and create() builds the factory from a module and that
 * provider.
 */
package org.zalvelix.smartbc.injection.modules;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.android.FileSystem;

public final class AppModule_ProvideFileSystemFactory implements Factory<FileSystem> {
  private final AppModule module;
  private final Provider<Context> ctxProvider;

  public AppModule_ProvideFileSystemFactory(AppModule module, Provider<Context> ctxProvider) {
    this.module = module;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public FileSystem get() {
    FileSystem provided = module.provideFileSystem(ctxProvider.get());
    // A null from the module is rejected here, so the failure shows up when the FileSystem is
    // provided rather than later where it is used.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FileSystem> create(AppModule module, Provider<Context> ctxProvider) {
    return new AppModule_ProvideFileSystemFactory(module, ctxProvider);
  }
}
