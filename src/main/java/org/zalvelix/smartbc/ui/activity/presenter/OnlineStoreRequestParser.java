/*
 * Turns JSON sent by the store page into a presenter call. parseAndCall parses the text into a
 * WebViewRequest and drops requests that lack a method or callback name. call then dispatches on
 * the method name, matched case-insensitively through MethodName, and passes the callback name so
 * the presenter can answer. Unrecognised names open the upgrade dialog instead.
 */
package org.zalvelix.smartbc.ui.activity.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Locale;

import org.zalvelix.common.model.request.WebViewRequest;
import org.zalvelix.common.utils.Log;

public class OnlineStoreRequestParser {
    private final OnlineStorePresenter presenter;
    private final Gson gson;

    /**
     * Package-private; instances come from OnlineStoreRequestParser_Factory.
     */
    OnlineStoreRequestParser(OnlineStorePresenter presenter, Gson gson) {
        this.presenter = presenter;
        this.gson = gson;
    }

    public void parseAndCall(String json) {
        WebViewRequest webViewRequest = parse(json);
        if (webViewRequest != null)
            call(webViewRequest.getMethod(), webViewRequest.getCallback(), webViewRequest.getParams());
    }

    /**
     * Malformed JSON is logged and treated like a missing request. For example, a request naming
     * exit but carrying no callback returns null.
     */
    public WebViewRequest parse(String json) {
        Log.i("callMethod: " + json);
        WebViewRequest webViewRequest = null;
        try {
            webViewRequest = gson.fromJson(json, WebViewRequest.class);
        } catch (JsonSyntaxException e) {
            Log.ec("JsonSyntaxException while parse StoreRequest in callMethod", e);
        }

        if (webViewRequest == null
                || webViewRequest.getMethod() == null || webViewRequest.getMethod().isEmpty()
                || webViewRequest.getCallback() == null || webViewRequest.getCallback().isEmpty()) {
            Log.ec("Call internal method with nullable function name or null request!");
            return null;
        }
        return webViewRequest;
    }

    /* package */ void call(String method, String callback, WebViewRequest.Params params) {
        Log.i("callMethod(String) function: " + method + ", callback: " + callback + ", params: " + params);
        if (presenter == null) {
            Log.w("Presenter is null");
            return;
        }

        // Only the token, loader and event cases read params. EXIT answers no callback, and the
        // location, QR and card-selection cases answer later through the view.
        switch (MethodName.getValueOf(method)) {
            case GETINITIALDATA:
                presenter.loadInitialData(callback);
                break;
            case SELECTLOCATION:
                presenter.selectLocation(callback);
                break;
            case LOGIN:
                presenter.loadUserData(callback);
                break;
            case SCANQRCODE:
                presenter.readQrCode(callback);
                break;
            case SELECTPAYMENTMETHOD:
                presenter.loadBankCardsList(callback);
                break;
            case GETMOBILEPAYMENTTOKEN:
                // The request code is passed through unchanged to GooglePayment.showGooglePayment.
                presenter.getGooglePaymentTransaction(callback, params.getPaymentData(), 10888);
                break;
            case EXIT:
                presenter.exit();
                break;
            case SHOWLOADER:
                presenter.showProgress(callback, params.getOverlay());
                break;
            case HIDELOADER:
                presenter.hideProgress(callback, params.getWaitForLoading());
                break;
            case TRIGGEREVENT:
                presenter.sendAnalyticsEvent(callback, params.getAnalyticsEvent(), params.getAnalyticsData());
                break;
            case SHOWSUPPORTPAGE:
                presenter.showSupportPage(callback);
                break;
            // Names that do not match, and a null name, resolve to UNKNOWN and land here.
            case UNKNOWN:
            default:
                Log.ec("Unsupported internal Method : " + method + ". Launch UpgradeDialog");
                presenter.showUpgradeDialog();
        }
    }

    public enum MethodName {
        GETINITIALDATA,
        EXIT,
        LOGIN,
        SELECTPAYMENTMETHOD,
        SELECTLOCATION,
        GETMOBILEPAYMENTTOKEN,
        SCANQRCODE,
        SHOWLOADER,
        HIDELOADER,
        TRIGGEREVENT,
        SHOWSUPPORTPAGE,
        UNKNOWN;

        /**
         * Locale.ROOT keeps the upper-casing independent of the device locale, so "getInitialData"
         * always maps to GETINITIALDATA. Any exception, including an unknown or null name, yields
         * UNKNOWN.
         */
        public static MethodName getValueOf(String value) {
            try {
                return valueOf(MethodName.class, value.toUpperCase(Locale.ROOT));
            } catch (Exception e) {
                Log.ec(e);
                return UNKNOWN;
            }
        }
    }
}
