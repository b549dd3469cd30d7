/*
 * Writes the interactor straight into the fragment's package-private field, so that field must not
 * be made private.
 */
package org.zalvelix.smartbc.ui.fragment;

import org.zalvelix.smartbc.ui.fragment.interactor.UndefinedLocationInteractor;

public final class UndefinedLocationFragment_MembersInjector {
  public static void injectInteractor(
      UndefinedLocationFragment instance,
      UndefinedLocationInteractor interactor) {
    instance.interactor = interactor;
  }
}
