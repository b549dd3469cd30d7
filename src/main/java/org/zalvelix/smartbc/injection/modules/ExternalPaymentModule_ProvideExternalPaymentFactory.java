/*
 * Wraps ExternalPaymentModule.provideExternalPayment, which takes no dependencies, so get() only
 * calls the stored module and null-checks the result.
 */
package org.zalvelix.smartbc.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zalvelix.common.utils.payment.ExternalPayment;

public final class ExternalPaymentModule_ProvideExternalPaymentFactory implements Factory<ExternalPayment> {
  private final ExternalPaymentModule module;

  public ExternalPaymentModule_ProvideExternalPaymentFactory(ExternalPaymentModule module) {
    this.module = module;
  }

  @Override
  public ExternalPayment get() {
    return Preconditions.checkNotNull(
        module.provideExternalPayment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Calls the module directly and returns its result without the null check that get() applies.
   */
  public static ExternalPayment proxyProvideExternalPayment(ExternalPaymentModule instance) {
    return instance.provideExternalPayment();
  }
}
