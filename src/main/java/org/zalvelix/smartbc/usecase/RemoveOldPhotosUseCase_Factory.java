/*
 * Supplies RemoveOldPhotosUseCase by passing it the file system taken from the single stored
 * provider. Each get builds a fresh use case, and the provider is consulted only then, not when
 * the factory is created.
 */
package org.zalvelix.smartbc.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.android.FileSystem;

public final class RemoveOldPhotosUseCase_Factory implements Factory<RemoveOldPhotosUseCase> {
  private final Provider<FileSystem> fileSystemProvider;

  public RemoveOldPhotosUseCase_Factory(Provider<FileSystem> fileSystemProvider) {
    this.fileSystemProvider = fileSystemProvider;
  }

  @Override
  public RemoveOldPhotosUseCase get() {
    // The file system is fetched lazily here, so any failure in its provider surfaces only when a
    // use case is requested.
    return new RemoveOldPhotosUseCase(fileSystemProvider.get());
  }

  public static Factory<RemoveOldPhotosUseCase> create(Provider<FileSystem> fileSystemProvider) {
    return new RemoveOldPhotosUseCase_Factory(fileSystemProvider);
  }
}
