/*
 * Assigns the SelectLocationInteractor directly to the fragment's package-private field, which is
 * why that field is not private.
 */
package org.zalvelix.smartbc.ui.fragment.location;

import org.zalvelix.smartbc.ui.fragment.interactor.SelectLocationInteractor;

public final class AbstractLocationFragment_MembersInjector {
  public static void injectSelectLocationInteractor(AbstractLocationFragment instance, SelectLocationInteractor selectLocationInteractor) {
    instance.selectLocationInteractor = selectLocationInteractor;
  }
}
