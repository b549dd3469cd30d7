/*
 * Builds ScanQrWithAuthUseCase objects from providers for the QR data source, the user data
 * source, a SignInDeviceIdUseCase and the error interceptor. Three of the four providers are
 * resolved during get(). The sign-in provider is passed through unresolved, so the use case itself
 * decides when, and how often, to obtain a SignInDeviceIdUseCase.
 */
package org.zalvelix.smartbc.usecase.qr;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.common.data.QrDataSource;
import org.zalvelix.common.data.UserDataSource;
import org.zalvelix.common.interfaces.ErrorInterceptor;
import org.zalvelix.smartbc.usecase.user.SignInDeviceIdUseCase;

public final class ScanQrWithAuthUseCase_Factory implements Factory<ScanQrWithAuthUseCase> {
  private final Provider<QrDataSource> qrDataSourceProvider;

  private final Provider<UserDataSource> userDataSourceProvider;

  /**
   * This provider is handed on as is, not resolved here.
   */
  private final Provider<SignInDeviceIdUseCase> signInDeviceIdUseCaseProvider;

  private final Provider<ErrorInterceptor> errorInterceptorProvider;

  public ScanQrWithAuthUseCase_Factory(
      Provider<QrDataSource> qrDataSourceProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<SignInDeviceIdUseCase> signInDeviceIdUseCaseProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    this.qrDataSourceProvider = qrDataSourceProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.signInDeviceIdUseCaseProvider = signInDeviceIdUseCaseProvider;
    this.errorInterceptorProvider = errorInterceptorProvider;
  }

  @Override
  public ScanQrWithAuthUseCase get() {
    // The sign-in argument is the Provider object itself, not signInDeviceIdUseCaseProvider.get(),
    // so no SignInDeviceIdUseCase is built while this use case is constructed. Changing it to a
    // resolved value would require ScanQrWithAuthUseCase's constructor to accept the use case
    // instead of a provider.
    return new ScanQrWithAuthUseCase(
        qrDataSourceProvider.get(),
        userDataSourceProvider.get(),
        signInDeviceIdUseCaseProvider,
        errorInterceptorProvider.get());
  }

  /**
   * Same as the constructor.
   */
  public static Factory<ScanQrWithAuthUseCase> create(
      Provider<QrDataSource> qrDataSourceProvider,
      Provider<UserDataSource> userDataSourceProvider,
      Provider<SignInDeviceIdUseCase> signInDeviceIdUseCaseProvider,
      Provider<ErrorInterceptor> errorInterceptorProvider) {
    return new ScanQrWithAuthUseCase_Factory(
        qrDataSourceProvider,
        userDataSourceProvider,
        signInDeviceIdUseCaseProvider,
        errorInterceptorProvider);
  }
}
