package org.zalvelix.smartbc.ui.fragment.presenter;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.List;

import org.zalvelix.common.data.SettingsDataSource;
import org.zalvelix.common.exception.AbstractApiException;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.model.QrResult;
import org.zalvelix.smartbc.barcode.BarcodeDetectionListener;
import org.zalvelix.smartbc.data.source.local.UserLocationsChangedListener;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.ui.fragment.interactor.QrScannerInteractor;
import org.zalvelix.smartbc.ui.fragment.view.QrScannerView;

/**
 * Takes codes from either scanner, asks the server what each code stands for and opens the
 * matching flow: in scan mode (0) the scanned object, in attach mode (1) attaching the code to a
 * location. After a code is taken, further codes are ignored until resumeScanner.
 */
public class QrScannerPresenter implements BarcodeDetectionListener, BarcodeCallback {
    private static final int MODE_ATTACH = 1;

    private final QrScannerView view;
    private final Analytics analytics;
    private final QrScannerInteractor interactor;
    private final IAccount account;
    private final SettingsDataSource settings;
    private final UserLocationsChangedListener userLocationsChangedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ScanCallback scanCallback = new ScanCallback();

    private boolean addLocation = true;
    private boolean tourchOn;
    /**
     * True from a taken code until resumeScanner.
     */
    private boolean processing;
    private boolean recognized;
    private String code;
    private int mode;

    QrScannerPresenter(QrScannerView view, Analytics analytics, QrScannerInteractor interactor, IAccount account,
                       SettingsDataSource settings, UserLocationsChangedListener userLocationsChangedListener) {
        this.view = view;
        this.analytics = analytics;
        this.interactor = interactor;
        this.account = account;
        this.settings = settings;
        this.userLocationsChangedListener = userLocationsChangedListener;
    }

    /**
     * The camera-preview scanner with its overlay instead of the legacy zxing view, switched by
     * the remote setting qr_scanner_v2.
     */
    public boolean useScannerV2() {
        return settings.getBoolean("qr_scanner_v2");
    }

    /**
     * Staff accounts may attach codes to locations.
     */
    public boolean canAttachQr() {
        return account.isAuthorized() && account.hasManagmentRoles();
    }

    /**
     * Whether a scanned location is added to the user's locations.
     */
    public void setAddLocation(boolean addLocation) {
        this.addLocation = addLocation;
    }

    public boolean isTourchOn() {
        return tourchOn;
    }

    public void setTourchOn(boolean tourchOn) {
        this.tourchOn = tourchOn;
        view.toggleTorch(tourchOn);
    }

    /**
     * A new camera starts with its torch off.
     */
    public void onCameraFacingChanged() {
        tourchOn = false;
    }

    public void resumeScanner() {
        processing = false;
        view.resumeScannerView();
    }

    public void sendLaunchQrAnalytics() {
        analytics.track("qr_launch");
    }

    /**
     * Sent on leaving the scanner, unless a code was recognised.
     */
    public void sendCancelQrAnalytics() {
        if (!recognized) {
            analytics.track("qr_cancel");
        }
    }

    /**
     * The camera-preview scanner reports from its detector thread.
     */
    @Override
    public void onDetected(final String value) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onCode(value);
            }
        });
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        onCode(result.getText());
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {
    }

    private void onCode(String value) {
        if (processing || value == null || !view.isUiSafe()) {
            return;
        }
        processing = true;
        view.pauseScannerView();
        code = value;
        mode = view.getMode();
        scan();
    }

    private void scan() {
        view.showProgress();
        interactor.postScanQr(code, addLocation, new WeakSmbcHandler<>(scanCallback));
    }

    private void onScanned(QrResult result) {
        if (mode == MODE_ATTACH) {
            if (result.isProduct() || result.isInventory() || result.isSBcode()) {
                view.launchAttachNotSupportedFlow();
            } else {
                view.launchAttachLocationFlow(result.getLocation(), code);
            }
            return;
        }
        if (addLocation && (result.getLocation() != null
                || result.getSbqrCode() != null && result.getSbqrCode().getLocation() != null)) {
            userLocationsChangedListener.notifyUpdated();
        }
        if (result.isLocation()) {
            view.launchScanLocationFlow(result.getLocation());
        } else if (result.isProduct()) {
            view.launchScanProductFlow(result.getProduct());
        } else if (result.isInventory()) {
            view.launchScanInventoryFlow(result.getInventoryItem());
        } else if (result.isSBcode()) {
            view.launchScanSBQRCodeFlow(result.getSbqrCode());
        } else {
            view.launchUnknownObjectFlow();
        }
    }

    private class ScanCallback implements WeakSmbcHandlerCallback<QrResult> {
        @Override
        public void onRequestCompleted(QrResult result) {
            view.hideProgress();
            if (view.isUiSafe()) {
                recognized = true;
                onScanned(result);
            }
        }

        /**
         * An answer from the server is shown as it is; anything else counts as a network failure
         * that may be retried with the same code.
         */
        @Override
        public void onRequestError(Exception e) {
            view.hideProgress();
            if (!view.isUiSafe()) {
                return;
            }
            if (e instanceof AbstractApiException) {
                view.showApiError(((AbstractApiException) e).getErrorMessage());
            } else {
                view.showNetworkError(new Runnable() {
                    @Override
                    public void run() {
                        processing = true;
                        view.pauseScannerView();
                        scan();
                    }
                });
            }
        }
    }
}
