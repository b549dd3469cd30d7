/*
 * Wraps a camera barcode view and a finder overlay in one frame. Every constructor inflates the
 * same layout and links the finder to the barcode view. Pause, resume, torch and continuous
 * decoding pass through to the barcode view. Decode callbacks are wrapped so candidate points
 * reach the finder before the caller's callback, and the volume keys switch the torch.
 */
package org.zalvelix.smartbc.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

import java.util.List;

import ru.sbcs.prodom.R;

public class QRScannerCompoundView extends FrameLayout {

    private BarcodeView barcodeView;
    private QRScannerFinderView viewFinder;

    public QRScannerCompoundView(Context context) {
        super(context);
        initialize();
    }

    public QRScannerCompoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public QRScannerCompoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        inflate(getContext(), R.layout.qr_scanner, this);

        barcodeView = (BarcodeView) findViewById(org.zalvelix.smartbc.R.id.qr_surface);
        viewFinder = (QRScannerFinderView) findViewById(org.zalvelix.smartbc.R.id.qr_finder);
        viewFinder.setCameraPreview(barcodeView);
    }

    public void setTorch(boolean torch) {
        barcodeView.setTorch(torch);
    }

    public void pause() {
        barcodeView.pause();
    }

    public void resume() {
        barcodeView.resume();
    }

    public BarcodeView getBarcodeView() {
        // Looks the view up by the same id on each call instead of returning the field set in
        // initialize.
        return (BarcodeView) findViewById(org.zalvelix.smartbc.R.id.qr_surface);
    }

    public QRScannerFinderView getViewFinder() {
        return viewFinder;
    }

    public void decodeContinuous(BarcodeCallback callback) {
        // Each call hands the barcode view a new wrapper around the given callback.
        barcodeView.decodeContinuous(new WrappedCallback(callback));
    }

    private class WrappedCallback implements BarcodeCallback {
        private BarcodeCallback delegate;

        public WrappedCallback(BarcodeCallback delegate) {

            this.delegate = delegate;
        }

        @Override
        public void barcodeResult(BarcodeResult result) {
            // Decoded results go straight to the caller's callback.
            delegate.barcodeResult(result);
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
            // Each candidate point goes to the finder overlay before the whole list is passed to
            // the caller's callback.
            for (ResultPoint point : resultPoints) {
                viewFinder.addPossibleResultPoint(point);
            }
            delegate.possibleResultPoints(resultPoints);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume up turns the torch on and volume down turns it off, and both are consumed, so the
        // volume does not change. Focus and camera keys are consumed with no action, and any other
        // key gets the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                barcodeView.setTorch(true);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                barcodeView.setTorch(false);
                return true;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                // Consume these events
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
