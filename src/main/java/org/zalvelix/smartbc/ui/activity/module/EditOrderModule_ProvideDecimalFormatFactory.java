/*
 * Supplies the DecimalFormat held by an EditOrderModule, asking the module again on every get call
 * instead of keeping its own copy.
 */
package org.zalvelix.smartbc.ui.activity.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.DecimalFormat;

public final class EditOrderModule_ProvideDecimalFormatFactory implements Factory<DecimalFormat> {
  private final EditOrderModule module;

  public EditOrderModule_ProvideDecimalFormatFactory(EditOrderModule module) {  
    this.module = module;
  }

  @Override
  public DecimalFormat get() {  
    // checkNotNull throws a NullPointerException with this message if the module ever returns
    // null.
    return Preconditions.checkNotNull(module.provideDecimalFormat(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DecimalFormat> create(EditOrderModule module) {  
    return new EditOrderModule_ProvideDecimalFormatFactory(module);
  }
}
