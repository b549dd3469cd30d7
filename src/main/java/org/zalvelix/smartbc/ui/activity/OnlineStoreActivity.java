package org.zalvelix.smartbc.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.wallet.PaymentData;

import java.util.ArrayList;

import javax.inject.Inject;

import org.zalvelix.common.interfaces.Callback;
import org.zalvelix.common.interfaces.CallbackHandler;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.common.model.payment.CardInfo;
import org.zalvelix.common.model.store.StoreProduct;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.ui.activity.module.OnlineStoreActivityModule;
import org.zalvelix.smartbc.ui.activity.presenter.OnlineStorePresenter;
import org.zalvelix.smartbc.ui.activity.presenter.OnlineStoreRequestParser;
import org.zalvelix.smartbc.ui.activity.view.OnlineStoreView;
import org.zalvelix.smartbc.ui.dialogs.OnlineStoreBottomSheetFragment;
import org.zalvelix.smartbc.util.DialogUtils;

import ru.sbcs.prodom.R;

/**
 * Hosts the online store web page. The page calls the app through the "mobileApp" JavaScript
 * bridge, and the presenter answers it by loading JavaScript URLs.
 */
public class OnlineStoreActivity extends AbstractSmbcActivity implements OnlineStoreView {

    private static final int REQUEST_SELECT_LOCATION = 1001;
    private static final int REQUEST_SCAN_QR = 1002;
    private static final int REQUEST_SIGN_IN = 1003;
    private static final int REQUEST_GOOGLE_PAYMENT = 10888;

    @Inject
    OnlineStorePresenter onlineStorePresenter;
    @Inject
    OnlineStoreRequestParser webViewRequestParser;

    private WebView webView;
    private View progressBar;
    private Dialog progressDialog;

    public static void start(Activity activity, StoreProduct product) {
        activity.startActivity(new Intent(activity, OnlineStoreActivity.class)
                .setAction("org.zalvelix.ACTION_STORE_LAUNCH_PRODUCT_QR")
                .putExtra("org.zalvelix.EXTRA_PRODUCT", product));
    }

    public static void start(Activity activity, Location location) {
        activity.startActivity(new Intent(activity, OnlineStoreActivity.class)
                .setAction("org.zalvelix.ACTION_STORE_LAUNCH_DEFAULT")
                .putExtra("org.zalvelix.EXTRA_LOCATION", location));
    }

    public static void startForResult(Activity activity, String orderId, String eventId, int requestCode) {
        activity.startActivityForResult(new Intent(activity, OnlineStoreActivity.class)
                .setAction("org.zalvelix.ACTION_STORE_LAUNCH_ORDER_ID")
                .putExtra("org.zalvelix.EXTERNAL_ID", orderId)
                .putExtra("org.zalvelix.EXTRA_EVENT_ID", eventId), requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        App.getUserComponent().plus(new OnlineStoreActivityModule(this)).inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_store);
        progressBar = findViewById(R.id.progress_bar);
        webView = (WebView) findViewById(R.id.web_view);
        OnlineStorePresenter.configWebSettings(this, webView.getSettings());
        webView.addJavascriptInterface(new MobileAppInterface(), "mobileApp");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                onlineStorePresenter.onPageLoadFinished();
            }
        });
        if (savedInstanceState != null) {
            onlineStorePresenter.restoreState(savedInstanceState);
        }
        handleIntent(getIntent(), savedInstanceState == null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent, true);
    }

    private void handleIntent(Intent intent, boolean firstDelivery) {
        if (firstDelivery && intent.hasExtra("org.zalvelix.notification_type")) {
            onlineStorePresenter.sendNotificationAnalytics(intent.getStringExtra("org.zalvelix.notification_type"));
        }
        String eventId = intent.getStringExtra("org.zalvelix.EXTRA_EVENT_ID");
        if (eventId != null) {
            onlineStorePresenter.sendSeenEvent(eventId);
            setResult(RESULT_OK, new Intent()
                    .putExtra("org.zalvelix.EXTRA_EVENT_ID", eventId)
                    .putExtra("org.zalvelix.EVENT_SEEN", true));
        }
        onlineStorePresenter.load(intent.getAction(), (StoreProduct) intent.getParcelableExtra("org.zalvelix.EXTRA_PRODUCT"),
                intent.getStringExtra("org.zalvelix.EXTERNAL_ID"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        onlineStorePresenter.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Exposed to the page as window.mobileApp. WebView calls it on a background thread, so the
     * request is handled on the UI thread.
     */
    public class MobileAppInterface {
        @JavascriptInterface
        public void callMethod(final String requestString) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webViewRequestParser.parseAndCall(requestString);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_GOOGLE_PAYMENT:
                onlineStorePresenter.onGooglePaymentTransactionCreated(resultCode == RESULT_OK ? PaymentData.getFromIntent(data) : null);
                break;
            case REQUEST_SELECT_LOCATION:
                if (resultCode == RESULT_OK) {
                    onlineStorePresenter.onSelectLocationResult((Location) data.getParcelableExtra("org.zalvelix.EXTRA_LOCATION"),
                            data.getStringExtra("org.zalvelix.EXTRA_CALLBACK_NAME"));
                }
                break;
            case REQUEST_SCAN_QR:
                if (resultCode == RESULT_OK) {
                    onlineStorePresenter.load("org.zalvelix.ACTION_STORE_LAUNCH_PRODUCT_QR",
                            (StoreProduct) data.getParcelableExtra("org.zalvelix.EXTRA_PRODUCT"), null);
                }
                break;
            case REQUEST_SIGN_IN:
                if (resultCode == RESULT_OK) {
                    onlineStorePresenter.onSignInBeforeActionResult(data.getStringExtra("org.zalvelix.EXTRA_CALLBACK_NAME"),
                            data.getIntExtra("org.zalvelix.EXTRA_CALLBACK_TYPE", -1));
                }
                break;
        }
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        DialogUtils.dismissProgress(this, progressDialog);
    }

    @Override
    public void loadUrl(final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);
            }
        });
    }

    @Override
    public void onRequestError(Exception e) {
        showSnackbar(DialogUtils.getErrorMessage(this, e));
    }

    @Override
    public void readQRCode(String callbackName) {
        startActivityForResult(new Intent(this, QrScannerActivity.class)
                .setAction("smartbc.ui.activity.ACTION_SCAN_PRODUCT")
                .putExtra("org.zalvelix.EXTRA_CALLBACK_NAME", callbackName), REQUEST_SCAN_QR);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void selectLocation(String callbackName) {
        startActivityForResult(new Intent(this, SelectLocationActivity.class)
                .setAction("ACTION_SELECT_INSALES_LOCATION")
                .putExtra("org.zalvelix.EXTRA_CALLBACK_NAME", callbackName), REQUEST_SELECT_LOCATION);
    }

    @Override
    public void selectPaymentCard(ArrayList<CardInfo> cards, final String callbackName) {
        OnlineStoreBottomSheetFragment.newInstance(cards, onlineStorePresenter.getSelectedCardId(), new CallbackHandler<CardInfo>() {
            @Override
            public void callback(CardInfo card) {
                onlineStorePresenter.onSelectPaymentCardResult(callbackName, card);
            }
        }).show(getSupportFragmentManager(), null);
    }

    @Override
    public void showProgressDialog(boolean cancellable, final Callback cancelCallback) {
        progressDialog = DialogUtils.showProgress(this, progressDialog, getString(R.string.waiting), cancellable,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (cancelCallback != null) {
                            cancelCallback.callback();
                        }
                    }
                });
    }

    @Override
    public void showSupportPage() {
        WebViewActivity.launch(this, getString(R.string.store_support_url));
    }

    @Override
    public Location getLocationFromExtras() {
        return getIntent().getParcelableExtra("org.zalvelix.EXTRA_LOCATION");
    }

    @Override
    public void createSignInBeforeAction(String action, int requestCode) {
        HookActivity.startForStoreSignIn(this, REQUEST_SIGN_IN, action, requestCode);
    }

    @Override
    public void showUpgradeDialog() {
        DialogUtils.showUpgradeDialog(this, R.string.dialog_upgrade_text);
    }
}
