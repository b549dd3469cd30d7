/*
 * Static helpers write an IAccount and a QrAttachingInteractor directly into QRAttachingActivity's
 * package-visible fields. The activity uses them after the inject call at the start of onCreate.
 */
package org.zalvelix.smartbc.ui.activity;

import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.smartbc.ui.activity.interactor.QrAttachingInteractor;

public final class QRAttachingActivity_MembersInjector {
  public static void injectAccount(QRAttachingActivity instance, IAccount account) {
    instance.account = account;
  }

  public static void injectQrAttachingInteractor(QRAttachingActivity instance,
      QrAttachingInteractor qrAttachingInteractor) {
    instance.qrAttachingInteractor = qrAttachingInteractor;
  }
}
