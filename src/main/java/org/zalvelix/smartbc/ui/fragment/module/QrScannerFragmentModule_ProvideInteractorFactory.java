/*
 * Dagger Factory that builds a QrScannerInteractor on each get() by handing the module an executor
 * taken from executorProvider and the two use case providers unchanged. The module then chooses
 * one interactor by its prodom flag, and a null result is rejected with a NullPointerException.
 */
package org.zalvelix.smartbc.ui.fragment.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.zalvelix.smartbc.ui.fragment.interactor.QrScannerInteractor;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.qr.ScanQrUseCase;
import org.zalvelix.smartbc.usecase.qr.ScanQrWithAuthUseCase;

public final class QrScannerFragmentModule_ProvideInteractorFactory implements Factory<QrScannerInteractor> {
  private final QrScannerFragmentModule module;
  private final Provider<UseCaseExecutor> executorProvider;
  private final Provider<ScanQrUseCase> scanQrUseCaseProvider;
  private final Provider<ScanQrWithAuthUseCase> scanQrWithAuthUseCaseProvider;

  public QrScannerFragmentModule_ProvideInteractorFactory(QrScannerFragmentModule module, Provider<UseCaseExecutor> executorProvider, Provider<ScanQrUseCase> scanQrUseCaseProvider, Provider<ScanQrWithAuthUseCase> scanQrWithAuthUseCaseProvider) {
    this.module = module;
    this.executorProvider = executorProvider;
    this.scanQrUseCaseProvider = scanQrUseCaseProvider;
    this.scanQrWithAuthUseCaseProvider = scanQrWithAuthUseCaseProvider;
  }

  /**
   * The executor is resolved at once through executorProvider.get(), while the use case providers
   * pass through as Provider objects, so the interactor can obtain use case instances later, each
   * time it calls get() on them.
   */
  @Override
  public QrScannerInteractor get() {    return Preconditions.checkNotNull(
        module.provideInteractor(executorProvider.get(), scanQrUseCaseProvider, scanQrWithAuthUseCaseProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static create wraps the same four arguments in a new factory, the same as calling the
   * constructor.
   */
  public static Factory<QrScannerInteractor> create(QrScannerFragmentModule module, Provider<UseCaseExecutor> executorProvider, Provider<ScanQrUseCase> scanQrUseCaseProvider, Provider<ScanQrWithAuthUseCase> scanQrWithAuthUseCaseProvider) {    return new QrScannerFragmentModule_ProvideInteractorFactory(module, executorProvider, scanQrUseCaseProvider, scanQrWithAuthUseCaseProvider);
  }
}
