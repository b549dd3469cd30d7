/*
 * Supplies DomainMetersComposer, which takes no dependencies.
 */
package org.zalvelix.smartbc.usecase.meters;

import dagger.internal.Factory;

public final class DomainMetersComposer_Factory implements Factory<DomainMetersComposer> {
  /**
   * One shared factory serves every create() call, since it holds no state.
   */
  private static final DomainMetersComposer_Factory INSTANCE = new DomainMetersComposer_Factory();

  @Override
  public DomainMetersComposer get() {
    // Each call still returns a new composer.
    return new DomainMetersComposer();
  }

  public static Factory<DomainMetersComposer> create() {
    return INSTANCE;
  }
}
