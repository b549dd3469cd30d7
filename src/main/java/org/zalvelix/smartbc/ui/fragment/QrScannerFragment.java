/*
 * Runs the QR scanning screen. It asks for the camera permission and, once the permission is held,
 * inflates the scanner layout from a view stub. That layout drives either a camera-source scanner
 * with a graphic overlay or a legacy compound scanner view, chosen by presenter.useScannerV2().
 * The presenter decides when scanning pauses and resumes, and it calls back into the QrScannerView
 * methods here, which pass each recognized object to the injected QrRecognizedCallback or open
 * another activity. Dependencies are injected in onAttach, so the presenter and permission helper
 * exist before onViewCreated. The views and camera source stay null until inflateQrView runs,
 * which is why the scanner methods check them for null.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.samples.vision.barcodereader.BarcodeGraphic;
import com.google.android.gms.samples.vision.barcodereader.ui.camera.CameraSource;
import com.google.android.gms.samples.vision.barcodereader.ui.camera.CameraSourcePreview;
import com.google.android.gms.samples.vision.barcodereader.ui.camera.GraphicOverlay;

import java.io.IOException;

import javax.inject.Inject;

import org.zalvelix.common.interfaces.Callback;
import org.zalvelix.common.interfaces.qr.QrRecognizedCallback;
import org.zalvelix.common.model.SBQRCode;
import org.zalvelix.common.model.inventory.Inventory;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.common.model.store.StoreProduct;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.barcode.BarcodeCameraSourceCreator;
import org.zalvelix.smartbc.ui.activity.InventoryActivity;
import org.zalvelix.smartbc.ui.activity.QRAttachingActivity;
import org.zalvelix.smartbc.ui.fragment.component.QrScannerFragmentComponent;
import org.zalvelix.smartbc.ui.fragment.module.QrScannerFragmentModule;
import org.zalvelix.smartbc.ui.fragment.presenter.QrScannerPresenter;
import org.zalvelix.smartbc.ui.fragment.view.QrScannerView;
import org.zalvelix.smartbc.ui.widget.QRScannerCompoundView;
import org.zalvelix.smartbc.ui.widget.SmartSpaceToolbar;
import org.zalvelix.smartbc.util.AndroidUtils;
import org.zalvelix.smartbc.util.DialogUtils;
import org.zalvelix.smartbc.util.Permission;

import ru.sbcs.prodom.R;

public class QrScannerFragment extends AbstractSmbcFragment implements QrScannerView{

    /**
     * Two request codes keep the runtime permission result, handled in onRequestPermissionsResult,
     * apart from the return from the app settings screen, handled in onActivityResult.
     */
    private final int REQUEST_CAMERA_PERMISSION_CODE = 10047;
    private final int REQUEST_PERMISSION_SETTING = 10048;

    private ImageView flashButton;
    private ImageView changeCameraButton;
    private TabLayout tabLayout;

    private SmartSpaceToolbar toolbar;
    private QRScannerCompoundView qrLegacyScannerView;
    private ViewStub qrViewStub;

    private GraphicOverlay<BarcodeGraphic> graphicOverlay;

    /**
     * Created only when useScannerV2 is true, replaced on each camera switch, and set to null if
     * starting it throws IOException.
     */
    private CameraSource cameraSource;
    private CameraSourcePreview cameraView;
    /**
     * Kept so that toggleCameraFacing can build a new source creator with the same overlay color
     * as the first one.
     */
    private int overlayColor;

    /**
     * The same dialog instance is handed back to DialogUtils on each showProgress and is dismissed
     * in onDetach.
     */
    private Dialog progressDialog;

    /**
     * Cleared in onDetach, after which the launch*Flow methods drop their results; only the
     * inventory flow has a fallback.
     */
    @Inject QrRecognizedCallback barcodeRecognizedCallback;
    @Inject QrScannerPresenter presenter;
    @Inject Permission permission;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens here so that presenter and permission are set before onViewCreated
        // uses them.
        prepareFragmentComponent().inject(this);
    }

    QrScannerFragmentComponent prepareFragmentComponent() {
        // The subcomponent comes from the user component, plus a module given this fragment as its
        // view and the AndroidUtils.isProdom() flag.
        return App.getUserComponent()
                .plus(new QrScannerFragmentModule(this, AndroidUtils.isProdom()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qr_scanner_wrapper, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The stub is kept in a field because inflation may wait for the permission result or for
        // the return from settings.
        qrViewStub = view.findViewById(org.zalvelix.smartbc.R.id.stub_qr_view);

        if (permission.isGranted(getContext())) {
            inflateQrView();
        } else {
            permission.request(this, REQUEST_CAMERA_PERMISSION_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION_CODE:
                if (permission.isGranted(getContext())) {
                    inflateQrView();
                } else {
                    // On denial, a settings panel is shown whose button opens the app settings
                    // screen, and the outcome comes back through onActivityResult.
                    getView().findViewById(org.zalvelix.smartbc.R.id.permission_settings_layout)
                            .setVisibility(View.VISIBLE);

                    getView().findViewById(org.zalvelix.smartbc.R.id.permission_settings_button)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Permission.showSettingsScreen(QrScannerFragment.this, REQUEST_PERMISSION_SETTING);
                                }
                            });
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PERMISSION_SETTING:
                // If the user returns from settings without granting the permission, nothing
                // changes and the settings panel stays visible.
                if (permission.isGranted(getContext())) {
                    inflateQrView();
                }
                return;
        }
    }

    private void inflateQrView() {
        // ViewStub.inflate replaces the stub in its parent, so it can succeed only once per view;
        // each path that reaches here must do so at most once.
        final View view = qrViewStub.inflate();

        toolbar = view.findViewById(R.id.toolbar);
        flashButton = view.findViewById(org.zalvelix.smartbc.R.id.btn_qr_scanner_flash);
        changeCameraButton = view.findViewById(org.zalvelix.smartbc.R.id.btn_qr_scanner_change_camera);

        // These two calls must come after the toolbar and buttons are looked up above, since they
        // use those fields directly.
        initToobar();
        initButtons();

        if (presenter.useScannerV2()) {
            cameraView = view.findViewById(org.zalvelix.smartbc.R.id.qr_scanner);
            graphicOverlay = view.findViewById(org.zalvelix.smartbc.R.id.graphic_overlay);
            cameraView.setVisibility(View.VISIBLE);
        } else {
            qrLegacyScannerView = view.findViewById(org.zalvelix.smartbc.R.id.qr_scanner_legacy);
            qrLegacyScannerView.setVisibility(View.VISIBLE);
        }

        tabLayout = view.findViewById(org.zalvelix.smartbc.R.id.tab_layout);
        // Tabs appear only when attaching is allowed; getMode reads the selected tab to tell scan
        // from attach.
        if (presenter.canAttachQr()) {
            tabLayout.setVisibility(View.VISIBLE);

            tabLayout.addTab(createTab(R.string.qr_tab_scan));
            tabLayout.addTab(createTab(R.string.qr_tab_attach));
        }

        overlayColor = ContextCompat.getColor(getContext(), R.color.primary);
        // The creator is used only when useScannerV2 is true, which is also the only case in which
        // graphicOverlay was looked up above.
        BarcodeCameraSourceCreator creator = new BarcodeCameraSourceCreator(getActivity(), presenter, graphicOverlay, overlayColor);

        if (presenter.useScannerV2()) {
            cameraSource = creator.createCameraSource();
        }

        // The V2 scanner is started through the presenter, while the legacy view takes the
        // presenter as its continuous-decode listener.
        if (presenter.useScannerV2()) {
            presenter.resumeScanner();
        } else {
            qrLegacyScannerView.decodeContinuous(presenter);
        }
    }

    protected void initButtons() {
        flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The torch state lives in the presenter, and the icon is refreshed in toggleTorch
                // from presenter.isTourchOn().
                presenter.setTourchOn(!presenter.isTourchOn());
            }
        });

        // Switching cameras is offered only for the V2 scanner, the only one with a CameraSource
        // to rebuild.
        if (presenter.useScannerV2()) {
            changeCameraButton.setVisibility(View.VISIBLE);
            changeCameraButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleCameraFacing();
                }
            });
        }
    }

    /** Switches between the front and the back camera. */
    public void toggleCameraFacing() {
        if (cameraSource != null) {
            // The old source is released before its replacement is created. Any facing other than
            // front leads to a front camera. For example, a back source becomes front, and the
            // flash button is hidden with INVISIBLE, which keeps its layout space.
            cameraSource.release();
            if (cameraSource.getCameraFacing() == CameraSource.CAMERA_FACING_FRONT) {
                flashButton.setVisibility(View.VISIBLE);

                BarcodeCameraSourceCreator creator = new BarcodeCameraSourceCreator(getActivity(),
                        presenter,
                        graphicOverlay,
                        overlayColor);
                cameraSource = creator.createCameraSource(CameraSource.CAMERA_FACING_BACK);
            } else {
                flashButton.setVisibility(View.INVISIBLE);

                BarcodeCameraSourceCreator creator = new BarcodeCameraSourceCreator(getActivity(),
                        presenter,
                        graphicOverlay,
                        overlayColor);
                cameraSource = creator.createCameraSource(CameraSource.CAMERA_FACING_FRONT);
            }
            // After either switch, the presenter is told of the change, the flash icon is reset to
            // off, and scanning resumes on the new source.
            presenter.onCameraFacingChanged();
            flashButton.setImageResource(R.drawable.ic_flash_off);
            presenter.resumeScanner();
        }
    }

    @Override
    public void toggleTorch(boolean isOn) {
        if (presenter.useScannerV2()) {
            if (cameraSource != null) {
                // Failures to set the torch are logged, not rethrown. The finally block sets the
                // icon from the presenter's state rather than from isOn, so the icon follows the
                // presenter even when the camera call failed.
                try {
                    cameraSource.setFlashMode(isOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                } catch (Exception e) {
                    Log.ec("Exception while set torch mode", e);
                } finally {
                    flashButton.setImageResource(presenter.isTourchOn() ? R.drawable.ic_flash_on : R.drawable.ic_flash_off);
                }
            }
        } else {
            if (qrLegacyScannerView != null) {
                try {
                    qrLegacyScannerView.setTorch(isOn);
                } catch (Exception e) {
                    Log.ec("Exception while set torch mode", e);
                } finally {
                    flashButton.setImageResource(presenter.isTourchOn() ? R.drawable.ic_flash_on : R.drawable.ic_flash_off);
                }
            }
        }
    }

    protected void initToobar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.nav_position_qr_scanner);
    }

    private TabLayout.Tab createTab(int stringRes) {
        final TabLayout.Tab tab = tabLayout.newTab();

        // Each tab gets its own inflated TextView, built without a parent, as its custom view.
        final TextView customTab = (TextView) View.inflate(getActivity(), R.layout.layout_tab_mercury, null);
        customTab.setText(stringRes);
        tab.setCustomView(customTab);

        return tab;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // savedInstanceState is null only on first creation, so the launch event is not sent again
        // when the fragment is recreated.
        if (savedInstanceState == null) {
            presenter.sendLaunchQrAnalytics();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming goes through the presenter, while pausing stops the views directly and does so
        // before super.onPause.
        presenter.resumeScanner();
    }

    @Override
    public void onPause() {
        pauseScannerView();

        super.onPause();
    }

    @Override
    public void onDetach() {
        // Teardown clears the callback, releases the camera preview, sends the cancel event and
        // dismisses any progress dialog, all before super.onDetach.
        barcodeRecognizedCallback = null;

        if (cameraView != null) {
            cameraView.release();
        }

        presenter.sendCancelQrAnalytics();
        DialogUtils.dismissProgress(getActivity(), progressDialog);

        super.onDetach();
    }

    @Override
    public void launchScanLocationFlow(Location location) {
        if (barcodeRecognizedCallback != null) {
            barcodeRecognizedCallback.onLocationRecognized(location);
        }
    }

    @Override
    public void launchScanProductFlow(StoreProduct storeProduct) {
        if (barcodeRecognizedCallback != null) {
            barcodeRecognizedCallback.onStoreProductRecognized(storeProduct);
        }
    }

    @Override
    public void launchScanInventoryFlow(Inventory inventory) {
        if (barcodeRecognizedCallback != null) {
            barcodeRecognizedCallback.onInventoryRecognized(inventory);
        } else {
            // Inventory is the only object that still opens a screen without a callback: it starts
            // InventoryActivity.
            InventoryActivity.start(getActivity(), inventory);
        }
    }

    @Override
    public void launchScanSBQRCodeFlow(SBQRCode sbqrCode) {
        if (barcodeRecognizedCallback != null) {
            barcodeRecognizedCallback.onSBQRCodeRecognized(sbqrCode);
        }
    }

    @Override
    public void launchAttachLocationFlow(Location location, String scannerResult) {
        QRAttachingActivity.launch(getActivity(), location, scannerResult);
    }

    @Override
    public void launchAttachNotSupportedFlow() {
        showSnackbar(getString(R.string.qr_attach_product_not_supported));
        // Scanning resumes right after the snackbar, so the user can scan again without extra
        // input.
        presenter.resumeScanner();
    }

    @Override
    public void launchUnknownObjectFlow() {
        // The upgrade dialog is posted through tabLayout's handler 300 ms later, and scanning
        // resumes only from the dialog's callback.
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showUpgradeDialog(getActivity(), R.string.dialog_upgrade_text, new Callback() {
                    @Override
                    public void callback() {
                        presenter.resumeScanner();
                    }
                });
            }
        }, 300);
    }

    @Override
    public void pauseScannerView() {
        if (presenter.useScannerV2()) {
            if (cameraSource != null) {
                // The overlay is hidden while the camera is stopped and made visible again in
                // startCameraSource.
                graphicOverlay.setVisibility(View.INVISIBLE);
                cameraSource.stop();
            }
        } else {
            if (qrLegacyScannerView != null) {
                qrLegacyScannerView.pause();
            }
        }
    }

    @Override
    public void resumeScannerView() {
        if (presenter.useScannerV2()) {
            startCameraSource();
        } else {
            if (qrLegacyScannerView != null) {
                qrLegacyScannerView.resume();
            }
        }
    }

    public void setAddLocation(boolean mAddLocation) {
        presenter.setAddLocation(mAddLocation);
    }

    public void resumeScanner() {
        presenter.resumeScanner();
    }

    @Override
    public void showProgress() {
        // DialogUtils gets the current dialog and returns the one to keep, which replaces the
        // field.
        progressDialog = DialogUtils.showProgress(getActivity(), progressDialog, getString(R.string.waiting));
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            // The dialog reference is kept after dismissal, so a later showProgress passes the
            // same instance back.
            progressDialog.dismiss();
        }
    }

    @Override
    public void showApiError(String message) {
        showSnackbar(message);
        presenter.resumeScanner();
    }

    @Override
    public void showNetworkError(final Runnable retryAction) {
        // Retry runs the caller's action, but scanning resumes at once whether or not retry is
        // pressed.
        showSnackbar(R.string.error_no_internet_try_again_later, R.string.qr_dialog_retry, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                retryAction.run();
            }
        }, Snackbar.LENGTH_LONG);

        presenter.resumeScanner();
    }

    /** Returns 0 for the scan mode and 1 for the attach mode. */
    @Override
    public int getMode() {
        if (presenter.canAttachQr()) {
            // Because default shares the branch of case 1, any position other than 0 gives attach.
            // For example, -1, meaning no tab is selected, returns 1.
            switch (tabLayout.getSelectedTabPosition()) {
                case 0:
                    return 0;
                default:
                case 1:
                    return 1;
            }
        } else {
            return 0;
        }
    }

    /**
     * Starts or restarts the camera source, if it exists.
     */
    @SuppressWarnings("MissingPermission")
    private void startCameraSource() throws SecurityException {
        // check that the device has play services available.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                getActivity().getApplicationContext());
        // When Play services are unavailable, the error dialog is shown, but the method still goes
        // on to start the camera.
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg =
                    GoogleApiAvailability.getInstance().getErrorDialog(getActivity(), code, 9001);
            dlg.show();
        }

        if (cameraSource != null) {
            try {
                // The overlay is shown before start so that detections drawn by the preview are
                // visible.
                graphicOverlay.setVisibility(View.VISIBLE);
                cameraView.start(cameraSource, graphicOverlay);
            } catch (IOException e) {
                Log.e("Unable to start camera source.", e);
                // On failure the source is released and nulled, so later calls that check
                // cameraSource, such as pause and camera switching, skip it.
                cameraSource.release();
                cameraSource = null;
            }
        }
    }
}
