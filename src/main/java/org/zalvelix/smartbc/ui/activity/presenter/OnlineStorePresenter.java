/*
 * Drives the web-view store page. It turns a launch action into a store URL to load, and it
 * answers JavaScript requests that OnlineStoreRequestParser forwards by loading a callback URL,
 * built by WebViewJavaScriptUrlGenerator, into the view. Requests that need payment methods share
 * one path: loadBankCardsList starts an interactor request, and GetCardListHandlerCallback routes
 * the result by callback type to card selection, initial data or user data. selectedCardId holds
 * the default card or the card the user picked, and it survives activity recreation through
 * saveState and restoreState. A Google Pay result can only be sent back if
 * getGooglePaymentTransaction stored the callback name first.
 */
package org.zalvelix.smartbc.ui.activity.presenter;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;

import com.google.android.gms.wallet.PaymentData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.interfaces.Callback;
import org.zalvelix.common.interfaces.GooglePayment;
import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.interfaces.NotificationHelper;
import org.zalvelix.common.model.location.Location;
import org.zalvelix.common.model.payment.CardInfo;
import org.zalvelix.common.model.payment.GooglePaymentInfo;
import org.zalvelix.common.model.store.PaymentMethod;
import org.zalvelix.common.model.store.StoreInitialData;
import org.zalvelix.common.model.store.StoreLocation;
import org.zalvelix.common.model.store.StoreLocationInfo;
import org.zalvelix.common.model.store.StoreMobilePaymentTransaction;
import org.zalvelix.common.model.store.StorePaymentMethod;
import org.zalvelix.common.model.store.StoreProduct;
import org.zalvelix.common.model.store.StoreProductInfo;
import org.zalvelix.common.model.store.StoreUser;
import org.zalvelix.common.model.store.StoreUserInfo;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.ui.activity.interactor.OnlineStoreInteractor;
import org.zalvelix.smartbc.ui.activity.view.OnlineStoreView;
import org.zalvelix.smartbc.usecase.Cancellable;
import org.zalvelix.smartbc.util.AndroidUtils;
import org.zalvelix.smartbc.util.SystemInformationUtils;

import ru.sbcs.prodom.R;

public class OnlineStorePresenter {

    /**
     * The view is the target of every page and callback load, and it also supplies strings,
     * location extras and all dialogs.
     */
    private OnlineStoreView activityView;
    /**
     * Not final: onSignInBeforeActionResult replaces it with the account from the user component,
     * so later calls to getStoreUser and loadUserData see the signed-in user.
     */
    private IAccount account;
    private final OnlineStoreInteractor interactor;
    /**
     * Handle to the latest payment-method request. It is cancelled before being replaced in
     * loadBankCardsList, and it is also cancelled from onExecutionCanceled.
     */
    private Cancellable getBankCardsUseCase;
    private final NotificationHelper notificationHelper;
    private final Analytics analytics;
    private WebViewJavaScriptUrlGenerator urlGenerator;
    /**
     * Path segments are appended with no separator, so with a base ending in "/" the cart page
     * becomes base + "cart?backPath=/".
     */
    private final String baseStoreSecureUrl;
    private final GooglePayment googlePayment;
    private final Gson gson;
    /**
     * Callback name of the pending Google Pay request. Only one is tracked: a second request
     * overwrites the first, and the name is cleared once a result is sent.
     */
    private String curentGooglePaymentCallbackName;
    /**
     * Replaced on each card-list request and bound to that request's callback name and type.
     */
    private GetCardListHandlerCallback getCardListHandlerCallback;

    /**
     * Null until a default card is found or the user picks a card. It is written to the Bundle
     * under EXTRA_CARD_HASH.
     */
    private String selectedCardId = null;
    /**
     * Set when the page asks to hide the loader only after loading. onPageLoadFinished hides the
     * loader once and then clears the flag.
     */
    private boolean waitForPageLoading = false;

    public OnlineStorePresenter(OnlineStoreView activityView, IAccount account, OnlineStoreInteractor interactor, NotificationHelper notificationHelper, WebViewJavaScriptUrlGenerator urlGenerator, Analytics analytics, GooglePayment googlePayment, Gson gson, String baseStoreSecureUrl) {
        this.activityView = activityView;
        this.account = account;
        this.interactor = interactor;
        this.notificationHelper = notificationHelper;
        this.analytics = analytics;
        this.urlGenerator = urlGenerator;
        this.baseStoreSecureUrl = baseStoreSecureUrl;
        this.googlePayment = googlePayment;
        this.gson = gson;
    }

    /**
     * Static, so the activity can configure its WebView without a presenter. The context is used
     * only to place the app cache in its cache directory.
     */
    public static void configWebSettings(Context context, WebSettings webSettings) {
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCachePath(context.getCacheDir().getPath());
        Log.d("WebView userAgent: " + webSettings.getUserAgentString());
    }

    /**
     * product is read only for the QR action, and id only for the order, product and category
     * actions. A null or unrecognised action opens the store home, which is the only page that
     * also shows the progress bar.
     */
    public void load(String action, StoreProduct product, String id) {
        // A final local String initialised with a literal is a compile-time constant, which is
        // what allows it as a case label below.
        final String defaultAction = "org.zalvelix.ACTION_STORE_LAUNCH_DEFAULT";
        if (action == null)
            loadStoreUrlBase();
        else
            switch (action) {
                case defaultAction:
                    loadStoreUrlBase();
                    break;
                case "org.zalvelix.ACTION_STORE_LAUNCH_PRODUCT_QR":
                    loadStoreUrlByProduct(product);
                    break;
                case "org.zalvelix.ACTION_STORE_LAUNCH_ORDER_ID":
                    loadStoreUrlByOrderId(id);
                    break;
                case "org.zalvelix.ACTION_STORE_LAUNCH_PRODUCT_ID":
                    loadStoreUrlByProductId(id);
                    break;
                case "org.zalvelix.ACTION_STORE_LAUNCH_CATEGORY_ID":
                    loadStoreUrlByCategoryId(id);
                    break;
                case "org.zalvelix.ACTION_STORE_LAUNCH_CART":
                    loadStoreCartUrl();
                    break;
                default:
                    loadStoreUrlBase();
            }
        // Runs after every branch, so the same notification is removed whichever page opens.
        notificationHelper.removeNotification(3);
    }

    public void saveState(Bundle outState) {
        outState.putString("org.zalvelix.EXTRA_CARD_HASH", selectedCardId);
    }

    public void restoreState(Bundle savedInstanceState) {
        selectedCardId = savedInstanceState.getString("org.zalvelix.EXTRA_CARD_HASH");
    }

    public void sendNotificationAnalytics(String QRCode) {
        analytics.trackNotificationClick(QRCode);
    }

    /**
     * Null or empty params use the name-only track overload. The page's callback is then answered
     * with a null result.
     */
    public void sendAnalyticsEvent(String callbackName, String name, Map<String, String> params) {
        Log.d("Proxy analytic event: " + name + " with params: " + params);
        if (params != null && !params.isEmpty()) {
            analytics.track(name, params);
        } else {
            analytics.track(name);
        }
        sendResultCallback(callbackName, null);
    }

    /**
     * A null paymentData still answers the pending callback, with a null result. If no callback
     * name is stored, nothing is sent.
     */
    public void onGooglePaymentTransactionCreated(PaymentData paymentData) {
        StoreMobilePaymentTransaction storeMobilePaymentTransaction = null;
        if (paymentData != null)
            storeMobilePaymentTransaction = createMobilePaymentTransaction(paymentData.getPaymentMethodToken().getToken());
        if (curentGooglePaymentCallbackName != null) {
            sendResultCallback(curentGooglePaymentCallbackName, storeMobilePaymentTransaction);
            curentGooglePaymentCallbackName = null;
        }
    }

    /* package */ StoreMobilePaymentTransaction createMobilePaymentTransaction(String paymentToken) {
        StoreMobilePaymentTransaction transaction = null;
        try {
            StoreMobilePaymentTransaction.GooglePaymentTransactionInfo googleWallet = gson.fromJson(paymentToken, StoreMobilePaymentTransaction.GooglePaymentTransactionInfo.class);
            StoreMobilePaymentTransaction.SignedData googleData = gson.fromJson(googleWallet.getSignedMessage(), StoreMobilePaymentTransaction.SignedData.class);
            transaction = new StoreMobilePaymentTransaction(googleData);
        } catch (Exception e) {
            Log.ec("failed to create Google Payment transaction", e);
        }
        return transaction;
    }

    /* package */ void selectLocation(String callbackName) {
        activityView.selectLocation(callbackName);
    }

    /* package */ void readQrCode(String callbackName) {
        activityView.readQRCode(callbackName);
    }

    /**
     * The only URL builder that shows the progress bar before loading.
     */
    private void loadStoreUrlBase() {
        activityView.showProgressBar();
        activityView.loadUrl(baseStoreSecureUrl);
    }

    private void loadStoreCartUrl() {
        activityView.loadUrl(baseStoreSecureUrl + "cart?backPath=/");
    }

    /**
     * Each id-based page first clears the store notification keyed by the same id. For example,
     * order 15 loads base + "orders/15/".
     */
    private void loadStoreUrlByOrderId(String orderId) {
        notificationHelper.removeStoreNotification(orderId);
        activityView.loadUrl(baseStoreSecureUrl + "orders/" + orderId + "/");
    }

    /**
     * The numeric product id is turned into a string. For example, id 42 with QR code q loads base
     * + "products/42?qr_code=q".
     */
    private void loadStoreUrlByProduct(StoreProduct storeProduct) {
        String productId = String.valueOf(storeProduct.getId());
        notificationHelper.removeStoreNotification(productId);
        activityView.loadUrl(baseStoreSecureUrl + "products/" + productId + "?qr_code=" + storeProduct.getQrCode());
    }

    private void loadStoreUrlByProductId(String productId) {
        notificationHelper.removeStoreNotification(productId);
        activityView.loadUrl(baseStoreSecureUrl + "products/" + productId + "/");
    }

    /**
     * Category 7 loads base + "collections/7/products/".
     */
    private void loadStoreUrlByCategoryId(String categoryId) {
        notificationHelper.removeStoreNotification(categoryId);
        activityView.loadUrl(baseStoreSecureUrl + "collections/" + categoryId + "/products/");
    }

    /**
     * Both values must be non-null, otherwise the page receives no answer.
     */
    public void onSelectLocationResult(Location location, String callbackName) {
        if (location != null && callbackName != null)
            sendResultCallback(callbackName, new StoreLocationInfo(location));
    }

    public void onSignInBeforeActionResult(String callbackName, int resultCode) {
        // The sign-in stored a new account; the one injected here is the guest's.
        account = App.getUserComponent().getAccount();
        // Only result code 0 answers the page. If the account is still temporary, the page gets
        // null; otherwise user data is loaded. Any other code sends nothing.
        if (resultCode == 0)
            if (!account.isTemporary())
                loadUserData(callbackName);
            else
                sendResultCallback(callbackName, null);
    }

    /* package */ void loadUserData(String callbackName) {
        if (!account.isTemporary())
            loadBankCardsList(2, callbackName);
        else
            activityView.createSignInBeforeAction(callbackName, 0);
    }

    /**
     * Takes the first default card. If there is none, including the empty list from the error
     * path, the payment method is null and selectedCardId keeps its earlier value.
     */
    private void loadUserData(List<CardInfo> cards, String callbackName) {
        CardInfo card = null;
        for (CardInfo cardInfo : cards) {
            if (cardInfo.isDefault()) {
                card = cardInfo;
                selectedCardId = card.getId();
                break;
            }
        }
        sendResultCallback(callbackName, new StoreUserInfo(account, createPaymentMethod(card)));
    }

    /* package */ void loadInitialData(String callbackName) {
        loadBankCardsList(1, callbackName);
    }

    /* package */ PaymentMethod createPaymentMethod(CardInfo card) {
        if (card == null)
            return null;
        if ("google_payment_id".equals(card.getId()))
            return new PaymentMethod.PaymentMethodGoogle(card.getPaymentMethodId());
        if ("cash_payment_card_id".equals(card.getId()))
            return new PaymentMethod.PaymentMethodCash(card);
        if ("card_payment_other_id".equals(card.getId()))
            return new PaymentMethod.PaymentMethodOtherCard(card);
        return new PaymentMethod.PaymentMethodCard(card);
    }

    /* package */ StoreInitialData getInitialData(IAccount account, ArrayList<CardInfo> cards) {
        StoreInitialData initialData = new StoreInitialData();
        initialData.setCurrentUser(getStoreUser());

        for (CardInfo card : cards) {
            if (card.isDefault()) {
                selectedCardId = card.getId();
                initialData.setPaymentMethod(createPaymentMethod(card));
                break;
            }
        }

        Location currentLocation = activityView.getLocationFromExtras();
        if (currentLocation != null)
            initialData.setLocation(new StoreLocation(currentLocation));
        initialData.setApiVersion("1.0");
        initialData.setMcid(0);
        initialData.setAppId(SystemInformationUtils.getAppProductName());
        return initialData;
    }

    /**
     * Returns null for an account that is not authorised, unless the isProdom check passes.
     */
    private StoreUser getStoreUser() {
        return AndroidUtils.isProdom() || account.isAuthorized() ? new StoreUser(account) : null;
    }

    private void loadInitialData(ArrayList<CardInfo> cards, String callbackName) {
        sendResultCallback(callbackName, getInitialData(account, cards));
    }

    /* package */ void loadBankCardsList(String callbackName) {
        loadBankCardsList(0, callbackName);
    }

    // callbackType: 0 - select payment method, 1 - initial data, 2 - user data
    private void loadBankCardsList(final int callbackType, final String callbackName) {
        // Any earlier card-list request is cancelled before the handle and callback are replaced.
        cancelUseCase(getBankCardsUseCase);
        getCardListHandlerCallback = new GetCardListHandlerCallback(callbackName, callbackType);
        // Only the selection flow shows a dialog. Cancelling it calls onExecutionCanceled, which
        // cancels this request.
        if (callbackType == 0)
            activityView.showProgressDialog(true, new Callback() {
                @Override
                public void callback() {
                    onExecutionCanceled();
                }
            });
        getBankCardsUseCase = interactor.postGetPaymentMethods(activityView.getString(R.string.store_cards_list_new),
                callbackType == 0,
                new WeakSmbcHandler<>(getCardListHandlerCallback));
    }

    /**
     * With a null callback name the pick is ignored entirely, and nothing is saved. Otherwise the
     * card becomes the selection, is saved as default through the interactor, and is sent to the
     * page.
     */
    public void onSelectPaymentCardResult(String callbackName, CardInfo card) {
        if (callbackName != null) {
            selectedCardId = card.getId();
            interactor.saveDefaultCard(selectedCardId);
            sendResultCallback(callbackName, new StorePaymentMethod(createPaymentMethod(card)));
        }
    }

    /**
     * Also called when the progress dialog from loadBankCardsList is cancelled.
     */
    public void onExecutionCanceled() {
        cancelUseCase(getBankCardsUseCase);
    }

    private void cancelUseCase(Cancellable useCase) {
        if (useCase != null)
            useCase.cancel();
    }

    /**
     * Carries the callback name and type captured when the request started, so the result is
     * routed to the flow that asked for it.
     */
    private class GetCardListHandlerCallback implements WeakSmbcHandlerCallback<ArrayList<CardInfo>> {
        private final String callbackName;
        private int callbackType = 0;

        GetCardListHandlerCallback(String callbackName, int callbackType) {
            this.callbackName = callbackName;
            this.callbackType = callbackType;
        }

        @Override
        public void onRequestError(Exception exception) {
            onGetCardListRequestError(exception, callbackName, callbackType);
        }

        @Override
        public void onRequestCompleted(ArrayList<CardInfo> cards) {
            onGetCardListRequestCompleted(cards, callbackName, callbackType);
        }
    }

    /**
     * Logs the error, hides progress and reports it to the view. Initial-data and user-data flows
     * then continue with an empty card list, so the page still gets an answer. The selection flow
     * answers null.
     */
    private void onGetCardListRequestError(Exception e, String callbackName, int callbackType) {
        onGetRequestErrorResult(e);
        if (callbackType != 0)
            onGetCardListRequestCompleted(new ArrayList<CardInfo>(), callbackName, callbackType);
        else
            sendResultCallback(callbackName, null);
    }

    private void onGetRequestErrorResult(Exception e) {
        Log.ec("Error has occurred while request", e);
        activityView.hideProgress();
        activityView.onRequestError(e);
    }

    /**
     * Type 0 hides progress and shows the picker, and its answer comes later through
     * onSelectPaymentCardResult. Types 1 and 2 answer at once. Any other type does nothing.
     */
    private void onGetCardListRequestCompleted(ArrayList<CardInfo> cards, String callbackName, int callbackType) {
        switch (callbackType) {
            case 0:
                activityView.hideProgress();
                activityView.selectPaymentCard(cards, callbackName);
                break;
            case 1:
                loadInitialData(cards, callbackName);
                break;
            case 2:
                loadUserData(cards, callbackName);
                break;
            default:
                //do nothing
        }
    }

    /* package */ void getGooglePaymentTransaction(String callbackName, GooglePaymentInfo googlePaymentInfo, int requestCode) {
        curentGooglePaymentCallbackName = callbackName;
        googlePayment.showGooglePayment(googlePaymentInfo, requestCode);
    }

    public String getSelectedCardId() {
        return selectedCardId;
    }

    /**
     * Every answer to the page goes through here. The generator builds a URL from the callback
     * name and result object (null allowed), and the view loads it.
     */
    private void sendResultCallback(String callbackName, Object result) {
        String url = urlGenerator.getURL(callbackName, result);
        Log.d("js callback run: " + url);
        activityView.loadUrl(url);
    }

    /**
     * Called by the request parser for method names it does not recognise.
     */
    public void showUpgradeDialog() {
        activityView.showUpgradeDialog();
    }

    /* package */ void showSupportPage(String callbackName) {
        activityView.showSupportPage();
        sendResultCallback(callbackName, null);
    }

    /* package */ void showProgress(String callbackName, boolean isFullScreen) {
        if (isFullScreen)
            activityView.showProgressDialog(false, null);
        else
            activityView.showProgressBar();
        sendResultCallback(callbackName, null);
    }

    /* package */ void hideProgress(String callbackName, boolean waitForLoading) {
        if (waitForLoading)
            waitForPageLoading = true;
        else
            activityView.hideProgress();
        sendResultCallback(callbackName, null);
    }

    /**
     * Does nothing unless hideProgress asked to wait for the page load.
     */
    public void onPageLoadFinished() {
        if (waitForPageLoading) {
            waitForPageLoading = false;
            activityView.hideProgress();
        }
    }

    /* package */ void exit() {
        activityView.exit();
    }

    /**
     * Forwards the notification id to the interactor.
     */
    public void sendSeenEvent(String nid) {
        interactor.postSendSeenEvent(nid);
    }
}
