/*
 * Declares what an online store screen must offer: loading a URL with progress feedback, QR
 * reading for an inventory uuid, location and payment card selection, and sign-in before an
 * action.
 */
package org.zalvelix.smartbc.ui.activity.view;

import java.util.ArrayList;

import org.zalvelix.common.interfaces.Callback;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.common.model.payment.CardInfo;

public interface OnlineStoreView {

    void showProgressBar();

    void hideProgress();

    void loadUrl(String url);

    void onRequestError(Exception e);

    void readQRCode(String inventoryUuid);

    void exit();

    void selectLocation(String onlineStoreUrl);

    void selectPaymentCard(ArrayList<CardInfo> cards, String item);

    void showProgressDialog(boolean b, Callback voidCallback);

    void showSupportPage();

    /**
     * This matches the signature of Android's Context.getString(int), so an Activity implementing
     * this interface already satisfies it.
     */
    String getString(int id);

    Location getLocationFromExtras();

    void createSignInBeforeAction(String action, int requestCode);

    void showUpgradeDialog();
}
