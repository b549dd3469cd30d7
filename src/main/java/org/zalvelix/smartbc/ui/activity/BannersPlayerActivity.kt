/*
 * Shows a list of banners in a full-screen WebView page and answers the page's JavaScript calls.
 * onCreate injects dependencies and reads the player base URL from settings. It then builds the
 * WebView, reads the banners and the current banner name from the intent, and loads the page with
 * that name as the story parameter. The page calls mobileApp.callMethod with a request string,
 * which is parsed and dispatched by callWebAction. Replies go back through loadUrl as a URL from
 * urlGenerator. A loader is shown and hidden with a 200 ms delay, and load errors open a retry
 * dialog.
 */
package org.zalvelix.smartbc.ui.activity

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import javax.inject.Inject

import org.zalvelix.common.data.SettingsDataSource
import org.zalvelix.common.model.BannerAction
import org.zalvelix.common.model.BannersPlayerInfo
import org.zalvelix.common.model.request.WebViewRequest
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.App
import org.zalvelix.smartbc.ui.activity.component.BannersPlayerActivityComponent
import org.zalvelix.smartbc.ui.activity.module.BannersPlayerActivityModule
import org.zalvelix.smartbc.ui.activity.presenter.BannersPlayerRequestParser
import org.zalvelix.smartbc.ui.activity.presenter.WebViewJavaScriptUrlGenerator
import org.zalvelix.smartbc.ui.dialogs.BlurSmbcDialog
import org.zalvelix.smartbc.util.AndroidUtils
import org.zalvelix.smartbc.util.DialogUtils

import ru.sbcs.prodom.R

class BannersPlayerActivity : AbstractSmbcActivity() {

    companion object {

        /**
         * The whole banner list travels as a parcelable extra, but only the current banner's name
         * is passed, and onCreate uses that name as the story query value.
         */
        fun startActivity(activity: Activity, banners: ArrayList<BannerAction>, currentBanner: BannerAction) {

            val intent = Intent(activity, BannersPlayerActivity::class.java)

            intent.putParcelableArrayListExtra(EXTRA_BANNERS, banners)
            intent.putExtra(EXTRA_CURRENT_BANNER, currentBanner.name)

            activity.startActivity(intent)
        }

        private const val EXTRA_BANNERS = "extra_banners"
        private const val EXTRA_CURRENT_BANNER = "extra_current_banner"
    }

    @Inject
    lateinit var webViewRequestParser: BannersPlayerRequestParser

    @Inject
    lateinit var urlGenerator: WebViewJavaScriptUrlGenerator

    @Inject
    lateinit var settingsDataSource: SettingsDataSource

    private var progressDialog: Dialog? = null
    private val WEB_SETTINGS_JS_ENABLED = true
    private val WEB_SETTINGS_ZOOM_ENABLED = true
    private val WEB_SETTINGS_CACHE_ENABLED = true
    private val WEB_SETTINGS_DOM_STORAGE_ENABLED = true
    private val WEB_SETTINGS_LOADS_IMAGES_ENABLED = true
    private val WEB_SETTINGS_CACHE_MODE = -1

    lateinit var BASE_URL: String

    lateinit var banners: ArrayList<BannerAction>
    private var currentId : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come first because settingsDataSource, a lateinit field, is read on the
        // next line and would throw if it were still unset.
        prepareComponent().inject(this)

        BASE_URL = settingsDataSource.getBannersPlayerUrl(this)

        super.onCreate(savedInstanceState)
        initUI()
        updateSystemUiVisibility()

        banners = intent.getParcelableArrayListExtra<BannerAction>(EXTRA_BANNERS)
        currentId = intent.getStringExtra(EXTRA_CURRENT_BANNER)

        // For a base URL B and a banner named a, the page loaded is B?story=a.
        loadUrl(BASE_URL + "?story=" + currentId)
    }

    /**
     * Builds a subcomponent of the user component, with a module bound to this activity.
     */
    fun prepareComponent(): BannersPlayerActivityComponent = App.getUserComponent().plus(BannersPlayerActivityModule(this))

    fun initUI() {
        setContentView(R.layout.layout_banners_player)
        initWebView()
    }

    /**
     * Registered on the page as the mobileApp object, so the page calls
     * mobileApp.callMethod(string). WebView runs bridge methods off the UI thread, which is why
     * the work they trigger goes through runOnUiThread or postDelayed.
     */
    inner class MobileAppInterface {
        @JavascriptInterface
        fun callMethod(requestString: String) {
            // When the parser returns null the request is only logged and dropped, and the page
            // gets no reply.
            val request = webViewRequestParser.parse(requestString)
            Log.i("Web View request: " + request)
            if (request != null) {
                this@BannersPlayerActivity.callWebAction(request)
            }
        }
    }

    /**
     * The page's method name is mapped to a MethodName. GETSTORIES, SHOWLOADER and HIDELOADER
     * answer through the request's callback, and EXIT closes the activity with no reply. Each
     * handled case returns early.
     */
    fun callWebAction(webRequest: WebViewRequest) {
        val methodName = BannersPlayerRequestParser.MethodName.getValueOf(webRequest.method)
        if (methodName != null) {
            when (methodName) {
                BannersPlayerRequestParser.MethodName.GETSTORIES -> {
                    // Replies with the banner names in intent order, so banners named a and b give
                    // BannersPlayerInfo(["a", "b"]).
                    sendResultCallback(webRequest.callback, BannersPlayerInfo(banners.map { it.name }))
                    return
                }
                BannersPlayerRequestParser.MethodName.SHOWLOADER -> {
                    showProgress()
                    sendResultCallback(webRequest.callback, null)
                    return
                }
                BannersPlayerRequestParser.MethodName.HIDELOADER -> {
                    hideProgress()
                    sendResultCallback(webRequest.callback, null)
                    return
                }
                BannersPlayerRequestParser.MethodName.EXIT -> {
                    finish()
                    return
                }
                else -> {
                    // Do nothing
                }
            }
        }
        // This is reached when getValueOf returns null, and also for any MethodName value not
        // handled above.
        Log.ec("Unsupported internal Method : " + webRequest.method + ". Launch UpgradeDialog")
        DialogUtils.showUpgradeDialog(this, R.string.dialog_upgrade_text)
    }

    /**
     * The reply is sent by loading the URL that urlGenerator builds from the callback name and
     * response into the same WebView.
     */
    private fun sendResultCallback(callback: String?, response: Any?) {
        val js = urlGenerator.getURL(callback, response)
        Log.d("js callback run: " + js)
        loadUrl(js)
    }

    fun loadUrl(url: String) {
        Log.i("Loading url=" + url)
        // Posted to the UI thread because callers include the JavaScript bridge thread.
        runOnUiThread { findViewById<WebView>(R.id.web_view).loadUrl(url) }
    }

    private val mobileAppInterface = MobileAppInterface()

    fun initWebView() {
        findViewById<WebView>(R.id.web_view).setBackgroundColor(ContextCompat.getColor(this, R.color.banners_background))

        findViewById<WebView>(R.id.web_view).addJavascriptInterface(mobileAppInterface, "mobileApp")
        findViewById<WebView>(R.id.web_view).webViewClient = WebViewClient()
        findViewById<WebView>(R.id.web_view).webChromeClient = WebChromeClient()

        // This client replaces the one set two lines above. It sends page finish to
        // onPageLoadFinished and load errors to handleWebViewError.
        findViewById<WebView>(R.id.web_view).setWebViewClient(object : WebViewClient() {

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                Log.d("onPageStarted " + url)
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String) {
                Log.d("onPageFinished " + url)

                this@BannersPlayerActivity.onPageLoadFinished()

                super.onPageFinished(view, url)
            }

            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                Log.w("onReceivedHttpError: " + errorResponse.reasonPhrase + " with code " + errorResponse.statusCode
                        + " while loading " + request.url.toString())
                // Only main-frame HTTP errors open the error dialog; failed subresources such as
                // images are just logged.
                if (request.isForMainFrame) {
                    // Routes through the four-argument onReceivedError, so both error paths end in
                    // handleWebViewError.
                    onReceivedError(view, errorResponse.statusCode, errorResponse.reasonPhrase, request.url.toString())
                }
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                Log.w("onReceivedError: " + description + " with code " + errorCode + " while loading " + failingUrl)
                this@BannersPlayerActivity.handleWebViewError(failingUrl, errorCode)
            }
        })



        val webSettings = findViewById<WebView>(R.id.web_view).getSettings()
        configWebSettings(webSettings)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote inspection of the page is allowed only when this is not a release build.
            WebView.setWebContentsDebuggingEnabled(!AndroidUtils.isReleaseBuildType())
        }
    }

    /**
     * Stays true until the first page finish, so only the first onPageFinished hides the loader.
     */
    private var _shouldBeWaitProgress = true

    @SuppressLint("SetJavaScriptEnabled")
    fun configWebSettings(settings: WebSettings) {
        settings.setSupportZoom(WEB_SETTINGS_ZOOM_ENABLED)
        settings.setJavaScriptEnabled(WEB_SETTINGS_JS_ENABLED)
        settings.setDomStorageEnabled(WEB_SETTINGS_DOM_STORAGE_ENABLED)
        settings.setLoadsImagesAutomatically(WEB_SETTINGS_LOADS_IMAGES_ENABLED)
        settings.setAppCacheEnabled(WEB_SETTINGS_CACHE_ENABLED)
        settings.setCacheMode(WEB_SETTINGS_CACHE_MODE)
        if (WEB_SETTINGS_CACHE_ENABLED) {
            // The app cache is kept in the activity's cache directory, and this is set only when
            // caching is enabled.
            settings.setAppCachePath(cacheDir.path)
        }
        Log.d("WebView userAgent: " + settings.userAgentString)
    }

    fun onPageLoadFinished() {
        if (_shouldBeWaitProgress) {
            _shouldBeWaitProgress = false
            hideProgress()
        }
    }

    /**
     * On Retry the failing URL is reloaded. Cancel goes through onBackPressed, which steps back in
     * WebView history if it can and otherwise closes the activity. Either button hides the loader
     * first.
     */
    private fun handleWebViewError(url: String, errorCode: Int) {

        runOnUiThread {
            hideProgress()

            BlurSmbcDialog.Builder(this)
                .setMessage(R.string.error_no_internet_try_again_later)
                .setPositiveButton(R.string.store_error_dialog_retry) { dialog, which ->
                    dialog.dismiss()
                    loadUrl(url)
                }
                .setNegativeButton(R.string.store_error_dialog_cancel) { dialog, which ->
                    dialog.dismiss()
                    this@BannersPlayerActivity.onBackPressed()
                }
                .setCancelable(true)
                .show()
        }
    }

    override fun onBackPressed() {
        if (findViewById<WebView>(R.id.web_view).canGoBack()) {
            findViewById<WebView>(R.id.web_view).goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The dialog is created 200 ms later on the WebView's UI queue. The current dialog is passed
     * in and the returned one is stored, so a later hideProgress can dismiss it.
     */
    fun showProgress() {
        findViewById<WebView>(R.id.web_view).postDelayed(
            {
                progressDialog = DialogUtils.showProgress(
                    this@BannersPlayerActivity, progressDialog,
                    getString(R.string.waiting)
                )
            }, 200
        )
    }

    /**
     * Hides both the layout's progress bar and the dialog. It uses the same 200 ms delay as
     * showProgress, so a hide posted after a show still runs after it.
     */
    fun hideProgress() {
        findViewById<WebView>(R.id.web_view).postDelayed(
            {
                val progress = findViewById<View>(R.id.progress_bar) as ProgressBar
                progress.setVisibility(View.GONE)
                DialogUtils.dismissProgress(this@BannersPlayerActivity, progressDialog)
            }, 200
        )
    }

    /**
     * On non-pre-Jelly Bean devices the layout goes full screen and both the status and navigation
     * bars are hidden. On non-pre-KitKat devices immersive sticky is added as well, so the bars
     * come back only briefly after a swipe.
     */
    fun updateSystemUiVisibility() {
        if (!AndroidUtils.isPreJellyBean()) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        if (!AndroidUtils.isPreKitKat()) {
            // Ors onto the flags already set above instead of replacing them.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

}
