/*
 * Dagger module for the QR scanner screen: it offers the fragment as its view and picks a
 * recognized-QR callback and an interactor by the isProdom flag fixed at construction. With
 * isProdom true the interactor runs the authenticated scan use case, otherwise the plain one. The
 * callback is the host activity when it implements QrRecognizedCallback, or, in prodom mode only,
 * a ProdomQrRecognizedCallback wrapping the fragment.
 */
package org.zalvelix.smartbc.ui.fragment.module;

import dagger.Module;
import dagger.Provides;

import javax.inject.Provider;

import org.zalvelix.common.interfaces.qr.QrRecognizedCallback;
import org.zalvelix.prodom.ui.presenter.ProdomQrRecognizedCallback;
import org.zalvelix.smartbc.ui.fragment.QrScannerFragment;
import org.zalvelix.smartbc.ui.fragment.interactor.QrScannerDefaultInteractor;
import org.zalvelix.smartbc.ui.fragment.interactor.QrScannerInteractor;
import org.zalvelix.smartbc.ui.fragment.interactor.QrScannerProdomInteractor;
import org.zalvelix.smartbc.ui.fragment.view.QrScannerView;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.qr.ScanQrUseCase;
import org.zalvelix.smartbc.usecase.qr.ScanQrWithAuthUseCase;

@Module
public class QrScannerFragmentModule {
    private final QrScannerFragment qrScannerFragment;
    private final boolean isProdom;

    public QrScannerFragmentModule(QrScannerFragment qrScannerFragment, boolean isProdom) {
        this.qrScannerFragment = qrScannerFragment;
        this.isProdom = isProdom;
    }

    @Provides
    QrScannerView provideView() {
        return qrScannerFragment;
    }

    @Provides
    QrRecognizedCallback provideQrRecognizedCallback() {
        // getActivity() is read when the callback is requested, not at construction. A null
        // activity fails instanceof, so prodom mode gets the wrapper, while non-prodom mode casts
        // null and returns null, which the factory then rejects. Outside prodom mode a host that
        // is not a QrRecognizedCallback makes the cast throw ClassCastException.
        if (isProdom && !(qrScannerFragment.getActivity() instanceof QrRecognizedCallback)) {
            return new ProdomQrRecognizedCallback(qrScannerFragment);
        }
        return ((QrRecognizedCallback) qrScannerFragment.getActivity());
    }

    @Provides
    QrScannerInteractor provideInteractor(UseCaseExecutor executor,
                                          Provider<ScanQrUseCase> scanQrUseCaseProvider,
                                          Provider<ScanQrWithAuthUseCase> scanQrWithAuthUseCaseProvider) {
        // Only the Provider for the chosen use case is passed on, so the other use case is not
        // obtained here.
        if (isProdom) {
            return new QrScannerProdomInteractor(executor, scanQrWithAuthUseCaseProvider);
        } else {
            return new QrScannerDefaultInteractor(executor, scanQrUseCaseProvider);
        }
    }
}
