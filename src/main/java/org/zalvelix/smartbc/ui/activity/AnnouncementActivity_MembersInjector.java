/*
 * Static setter that assigns the presenter into AnnouncementActivity's package-private field,
 * overwriting any earlier value.
 */
package org.zalvelix.smartbc.ui.activity;

import org.zalvelix.smartbc.ui.activity.presenter.AnnouncementPresenter;

public final class AnnouncementActivity_MembersInjector {
  public static void injectPresenter(
      AnnouncementActivity instance, AnnouncementPresenter presenter) {
    instance.presenter = presenter;
  }
}
