/*
 * Static helpers assign a UseCaseExecutor and a Provider of UpdateInventoryAuditUseCase directly
 * into QrScannerActivity's package-visible fields. Each call replaces whatever the field held
 * before.
 */
package org.zalvelix.smartbc.ui.activity;

import javax.inject.Provider;

import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.inventory.UpdateInventoryAuditUseCase;

public final class QrScannerActivity_MembersInjector {
  public static void injectUseCaseExecutor(QrScannerActivity instance,
      UseCaseExecutor useCaseExecutor) {
    instance.useCaseExecutor = useCaseExecutor;
  }

  /**
   * The activity receives the Provider rather than a use case, and gets instances from it through
   * get().
   */
  public static void injectUpdateInventoryAuditUseCase(QrScannerActivity instance,
      Provider<UpdateInventoryAuditUseCase> updateInventoryAuditUseCase) {
    instance.updateInventoryAuditUseCase = updateInventoryAuditUseCase;
  }
}
