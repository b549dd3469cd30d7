/*
 * Callbacks that deliver QR scan results to the screen. Each recognized kind of object (location,
 * attach request, code, product, inventory, unknown) opens its own flow, while errors, progress,
 * torch and scanner pause and resume are driven by the caller.
 */
package org.zalvelix.smartbc.ui.fragment.view;

import org.zalvelix.common.model.SBQRCode;
import org.zalvelix.common.model.inventory.Inventory;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.common.model.store.StoreProduct;

public interface QrScannerView {
    void launchAttachLocationFlow(Location location, String mntSerial);

    void launchAttachNotSupportedFlow();

    void launchScanLocationFlow(Location location);

    void launchScanSBQRCodeFlow(SBQRCode sbQrCode);

    void launchScanProductFlow(StoreProduct product);

    void launchScanInventoryFlow(Inventory inventory);

    void launchUnknownObjectFlow();

    /**
     * Receives the task to run again when the user retries after a network failure.
     */
    void showNetworkError(Runnable retryTask);

    void showApiError(String msg);

    boolean isUiSafe();

    int getMode();

    void toggleTorch(boolean turnOn);

    void showProgress();

    void hideProgress();

    void resumeScannerView();

    void pauseScannerView();
}
