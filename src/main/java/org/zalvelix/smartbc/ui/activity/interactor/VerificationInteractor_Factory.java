/*
 * Supplies VerificationInteractor instances to the dependency graph. Each get() resolves only the
 * executor provider and forwards the other three providers as they are, so the interactor decides
 * when to obtain each use case.
 */
package org.zalvelix.smartbc.ui.activity.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.location.DeleteVerifiedLocationUseCase;
import org.zalvelix.smartbc.usecase.location.GetVerifiedLocationsUseCase;
import org.zalvelix.smartbc.usecase.location.VerifyLocationUseCase;

/**
 * Builds VerificationInteractor with the executor resolved and the use-case providers passed on
 * unresolved, in the package-private constructor's order.
 */
public final class VerificationInteractor_Factory implements Factory<VerificationInteractor> {
  /**
   * Queried once per get(), so each interactor receives whatever executor this provider returns at
   * that moment.
   */
  private final Provider<UseCaseExecutor> useCaseExecutorProvider;
  /**
   * This and the next two providers are never queried in this class; they reach the interactor as
   * Provider objects.
   */
  private final Provider<GetVerifiedLocationsUseCase> getVerifiedLocationsProvider;
  private final Provider<VerifyLocationUseCase> verifyLocationProvider;
  private final Provider<DeleteVerifiedLocationUseCase> deleteVerifiedLocationProvider;

  /**
   * Stores the four providers unchanged; nothing is resolved until get() runs.
   */
  public VerificationInteractor_Factory(Provider<UseCaseExecutor> useCaseExecutorProvider, Provider<GetVerifiedLocationsUseCase> getVerifiedLocationsProvider, Provider<VerifyLocationUseCase> verifyLocationProvider, Provider<DeleteVerifiedLocationUseCase> deleteVerifiedLocationProvider) {
    this.useCaseExecutorProvider = useCaseExecutorProvider;
    this.getVerifiedLocationsProvider = getVerifiedLocationsProvider;
    this.verifyLocationProvider = verifyLocationProvider;
    this.deleteVerifiedLocationProvider = deleteVerifiedLocationProvider;
  }

  @Override
  public VerificationInteractor get() {
    // Arguments follow the interactor's constructor order: executor, then the get, verify and
    // delete providers. Swapping two use-case providers fails to compile because their type
    // parameters differ.
    return new VerificationInteractor(useCaseExecutorProvider.get(), getVerifiedLocationsProvider, verifyLocationProvider, deleteVerifiedLocationProvider);
  }

  /**
   * Equivalent to calling the constructor, but typed as the Factory interface so callers see only
   * get().
   */
  public static Factory<VerificationInteractor> create(Provider<UseCaseExecutor> useCaseExecutorProvider, Provider<GetVerifiedLocationsUseCase> getVerifiedLocationsProvider, Provider<VerifyLocationUseCase> verifyLocationProvider, Provider<DeleteVerifiedLocationUseCase> deleteVerifiedLocationProvider) {
    return new VerificationInteractor_Factory(useCaseExecutorProvider, getVerifiedLocationsProvider, verifyLocationProvider, deleteVerifiedLocationProvider);
  }

  /**
   * Takes a ready UseCaseExecutor instead of its provider, for callers that already hold one. The
   * three use-case providers are still passed through unresolved.
   */
  public static VerificationInteractor newVerificationInteractor(UseCaseExecutor useCaseExecutor, Provider<GetVerifiedLocationsUseCase> getVerifiedLocationsProvider, Provider<VerifyLocationUseCase> verifyLocationProvider, Provider<DeleteVerifiedLocationUseCase> deleteVerifiedLocationProvider) {
    return new VerificationInteractor(useCaseExecutor, getVerifiedLocationsProvider, verifyLocationProvider, deleteVerifiedLocationProvider);
  }
}
