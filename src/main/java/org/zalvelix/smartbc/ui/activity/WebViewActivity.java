/*
 * Shows a web page inside the activity, either as a plain GET of a URL or as a payment page opened
 * by POSTing form data. The static launch methods pack the URL, title, payment flag, post body and
 * return URL into intent extras. onCreate reads them, derives a title for known HttpApi pages when
 * none was given, then picks a wrapper that installs the web clients (setup) and starts loading
 * (load), in that order. Both modes share DefaultWebClient: a progress bar while a page loads and
 * a retry/cancel dialog on errors. In payment mode the activity finishes once navigation reaches
 * the return URL.
 */
package org.zalvelix.smartbc.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.zalvelix.common.c300.PaymentParamsC300;
import org.zalvelix.common.interfaces.Analytics;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.api.HttpApi;
import org.zalvelix.smartbc.ui.dialogs.BlurSmbcDialog;

import ru.sbcs.prodom.R;

public class WebViewActivity extends AbstractSmbcActivity {

    private WebView webView;
    private ProgressBar progressBar;
    private String url;
    private String title;
    /**
     * Read from the intent with a default of false, so only launchPaymentForResult turns it on; it
     * decides which wrapper onCreate builds.
     */
    private boolean isPaymentC300Mode;

    private static final String EXTRA_TITLE = "extra.title";
    private static final String EXTRA_URL = "extra.url";
    private static final String EXTRA_PAYMENT_MODE = "extra.payment_mode";
    private static final String EXTRA_POST_PARAMS = "extra.post_params";
    private static final String EXTRA_RETURN_URL = "extra.return_url";

    /**
     * Launches WebViewActivity loading the given url without an explicit title.
     * @param context context used to start the activity
     * @param url url to load
     */
    public static void launch(Context context, String url) {
        launch(context, url, null);
    }

    /**
     * A null title is allowed: onCreate then derives one for the agreement, policy and selling
     * pages, and leaves it null for any other URL.
     */
    public static void launch(Context context, String url, String title) {
        Log.i("Launch url=" + url);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    /**
     * Started for result so the caller gets requestCode back; no title extra is set, so the title
     * follows the same derivation in onCreate.
     */
    public static void launchPaymentForResult(Activity context, PaymentParamsC300 params, int requestCode) {
        String url = params.getMeta().getProcessing_url();
        String post = params.postString();
        String returnUrl = params.getData().getUrl_return();

        // post params carry payment data and are kept out of the log
        Log.i("Launch url=" + url);

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_PAYMENT_MODE, true);
        intent.putExtra(EXTRA_POST_PARAMS, post);
        intent.putExtra(EXTRA_RETURN_URL, returnUrl);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Must run before createWrapper, because both wrappers take the url field filled here.
     */
    private void processExtraDataFromIntent() {
        title = getIntent().getStringExtra(EXTRA_TITLE);
        url = getIntent().getStringExtra(EXTRA_URL);
        isPaymentC300Mode = getIntent().getBooleanExtra(EXTRA_PAYMENT_MODE, false);
        Log.d("Data from extra: " + "url='" + url + "' ; title='" + title + "'");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read first since the title lookup and the wrapper below depend on url, title
        // and the payment flag.
        processExtraDataFromIntent();
        setContentView(R.layout.activity_web_view);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only used when no title was passed; each known page URL is matched by exact string
        // equality.
        if (title == null) {
            if (HttpApi.getUserAgreementUrl().equals(url)) {
                title = getString(R.string.title_user_agreement);
            } else if (HttpApi.getPolicyUrl().equals(url)) {
                title = getString(R.string.title_policy);
            } else if (HttpApi.getSellingPolicyUrl().equals(url)) {
                title = getString(R.string.title_selling);
            }
        }
        setTitle(title);

        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        // setup runs before load so the chrome and view clients are already attached when the
        // first page starts loading.
        WebViewWrapper webViewWrapper = createWrapper(isPaymentC300Mode);
        webViewWrapper.setup();
        webViewWrapper.load();
    }

    private WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // WebChromeClient reports progress from 0 to 100, which feeds the bar directly.
                progressBar.setProgress(newProgress);
            }
        };
    }

    private WebViewWrapper createWrapper(boolean isPaymentMode) {
        WebViewWrapper res;
        if (isPaymentMode) {
            // Payment data is read straight from the intent here rather than kept in fields, since
            // only this mode needs it.
            String postString = getIntent().getStringExtra(EXTRA_POST_PARAMS);
            String returnUrl = getIntent().getStringExtra(EXTRA_RETURN_URL);
            Analytics analytics = App.getAppComponent().getAnalytics();
            res = new PaymentC300Wrapper(url, postString, returnUrl, analytics);
        } else {
            res = new DefaultWrapper(url);
        }
        return res;
    }

    class PaymentC300Wrapper implements WebViewWrapper {

        private final String url;
        private final String postData;
        private final String returnUrl;
        private final Analytics analytics;

        PaymentC300Wrapper(String url, String postData, String returnUrl, Analytics analytics) {
            this.url = url;
            this.postData = postData;
            this.returnUrl = returnUrl;
            this.analytics = analytics;
        }

        @Override
        public void load() {
            // JavaScript is turned on only in payment mode; DefaultWrapper leaves the WebView
            // setting as it is.
            webView.getSettings().setJavaScriptEnabled(true);
            // The post string is sent as the request body, encoded with the platform default
            // charset.
            webView.postUrl(url, postData.getBytes());
        }

        @Override
        public void setup() {
            webView.setWebChromeClient(createWebChromeClient());
            webView.setWebViewClient(new PaymentC300WebViewClient(analytics, returnUrl));
        }
    }

    class PaymentC300WebViewClient extends DefaultWebClient {

        /**
         * Counts intercepted navigations so success is tracked exactly once. For example, on
         * navigation 1 the value is 1, so nothing is tracked and it becomes 0. On navigation 2 it
         * is 0, so bill_pay_success is tracked and it becomes -1. Later navigations stay negative
         * and track nothing.
         */
        private int urlVisitCountDown = 1;

        private final Analytics analytics;
        private final String returnUrl;

        PaymentC300WebViewClient(Analytics analytics, String returnUrl) {
            this.analytics = analytics;
            this.returnUrl = returnUrl;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (urlVisitCountDown == 0) {
                analytics.track("bill_pay_success");
            }
            urlVisitCountDown--;

            Log.d(url);
            // Exact match against the return URL. Returning true stops the WebView from loading
            // that page while the activity closes.
            if (url.equals(returnUrl)) {
                Log.d("back url received => finish activity");
                WebViewActivity.this.finish();
                return true;
            }
            return false;
        }
    }


    class DefaultWrapper implements WebViewWrapper {

        private final String url;

        DefaultWrapper(String url) {
            this.url = url;
        }

        @Override
        public void load() {
            webView.loadUrl(url);
        }

        @Override
        public void setup() {
            webView.setWebChromeClient(createWebChromeClient());
            webView.setWebViewClient(new DefaultWebClient());
        }
    }

    /**
     * Shared base for both modes: it drives progress bar visibility and turns load failures into a
     * retry dialog.
     */
    class DefaultWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        /**
         * This callback exists from API 23 on. Only main-frame failures are forwarded, so a
         * failing image or script does not raise the dialog. The HTTP status code is passed on as
         * errorCode.
         */
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
            Log.w("onReceivedHttpError: " + response.getReasonPhrase() + " with code " + response.getStatusCode()
                    + " while loading " + request.getUrl().toString());
            if(request.isForMainFrame()) {
                onReceivedError(view, response.getStatusCode(), response.getReasonPhrase(), request.getUrl().toString());
            }
        }

        @Override
        @Deprecated
        @SuppressWarnings("deprecation")
        public void onReceivedError(final WebView view, final int errorCode, String description, final String failingUrl) {
            Log.w("onReceivedError: " + description + " with code " + errorCode + " while loading " + failingUrl);
            handleWebViewError(failingUrl, errorCode);
        }

        /**
         * The dialog is built on the UI thread via runOnUiThread. Retry reloads the failing URL
         * with loadUrl, which is a plain GET without any post body.
         */
        private void handleWebViewError(final String url, final int errorCode) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    new BlurSmbcDialog.Builder(WebViewActivity.this)
                            .setMessage(R.string.error_no_internet_try_again_later)
                            .setPositiveButton(R.string.store_error_dialog_retry, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    webView.loadUrl(url);
                                }
                            })
                            .setNegativeButton(R.string.store_error_dialog_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Cancel goes through onBackPressed, so it steps back in the
                                    // page history if there is any and only otherwise closes the
                                    // activity.
                                    onBackPressed();
                                }
                            })
                            .setCancelable(true)
                            .show();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The back key walks the WebView history first and leaves the activity only when there is
        // nothing to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation calls the superclass directly, skipping the page history and closing the
        // activity at once.
        super.onBackPressed();
        return true;
    }

    /**
     * Implementations are used by calling setup before load; see onCreate.
     */
    interface WebViewWrapper {
        void load();
        void setup();
    }
}
