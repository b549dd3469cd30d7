/*
 * Sets the injected SelectLocationInteractor on the activity's package-visible field, which
 * LocationChooserActivity needs before loading locations.
 */
package org.zalvelix.smartbc.ui.activity;

import org.zalvelix.smartbc.ui.fragment.interactor.SelectLocationInteractor;

public final class LocationChooserActivity_MembersInjector {
  public static void injectSelectLocationInteractor(
      LocationChooserActivity instance, SelectLocationInteractor selectLocationInteractor) {
    instance.selectLocationInteractor = selectLocationInteractor;
  }
}
