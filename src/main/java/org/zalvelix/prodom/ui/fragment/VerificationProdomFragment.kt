/*
 * Builds a screen for verifying a location before it is added. The factory methods pack a
 * location, a location id or QR-code fields into the fragment arguments. onAttach injects the
 * presenter from the host activity's component, and onViewCreated passes those arguments to the
 * presenter, which later calls back initUI. A mode number from the presenter (0, 1 or 3) decides
 * whether the user types a value into a bottom sheet or verification runs without input. Success
 * goes to the host through ActivityResultCallback as an intent. An invalidated "c300" provider
 * opens a login activity, and its result resumes the presenter.
 */
package org.zalvelix.prodom.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import javax.inject.Inject

import org.zalvelix.common.model.SBQRCode
import org.zalvelix.common.model.location.ExternalServiceProviderInfo
import org.zalvelix.common.model.location.Location
import org.zalvelix.common.utils.Log
import org.zalvelix.prodom.ui.module.VerificationProdomModule
import org.zalvelix.prodom.ui.presenter.VerificationProdomPresenter
import org.zalvelix.prodom.ui.view.VerificationProdomView
import org.zalvelix.smartbc.R as SmartbcR
import org.zalvelix.smartbc.injection.components.ExternalServiceComponent
import org.zalvelix.smartbc.injection.modules.ExternalNetworkModule
import org.zalvelix.smartbc.ui.activity.HookActivity
import org.zalvelix.smartbc.ui.activity.SplashActivity
import org.zalvelix.smartbc.ui.activity.c300.AccountC300Activity
import org.zalvelix.smartbc.ui.dialogs.InputBottomSheetFragment
import org.zalvelix.smartbc.ui.fragment.AbstractSmbcFragment
import org.zalvelix.smartbc.ui.fragment.QrScannerFragment
import org.zalvelix.smartbc.ui.interfaces.ActivityResultCallback
import org.zalvelix.smartbc.ui.interfaces.ToolbarFragmentActivityView
import org.zalvelix.smartbc.ui.widget.SmartSpaceTextView
import org.zalvelix.smartbc.ui.widget.SmartSpaceToolbar
import org.zalvelix.smartbc.util.DialogUtils
import ru.sbcs.prodom.R

/**
 * Action string of the success intent that finish sends to the host.
 */
const val TAG_VERIFICATION_PRODOM = "smartbc.ui.activity.PRODOM_VERIFICATION"
class VerificationProdomFragment : AbstractSmbcFragment(), VerificationProdomView {

    @Inject
    lateinit var presenter: VerificationProdomPresenter

    /**
     * Lazy cast that runs on first use, so the host activity must implement
     * ToolbarFragmentActivityView or a ClassCastException is thrown there.
     */
    private val toolbarFragmentActivityView by lazy { activity as ToolbarFragmentActivityView }
    /**
     * Same rule: the host must implement ActivityResultCallback, or finish fails when it casts.
     */
    private val resultCallback by lazy { activity as ActivityResultCallback }
    /**
     * The last text confirmed in the input sheet. It is prefilled when the sheet opens again and
     * kept across recreation through onSaveInstanceState.
     */
    private var verifyText: String? = null

    companion object {
        fun createInstance(location: Location, canSkip: Boolean = true): VerificationProdomFragment {
            val args = Bundle()
            args.putParcelable("org.zalvelix.EXTRA_LOCATION", location)
            args.putBoolean("can_skip", canSkip)
            val fragment = VerificationProdomFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Stores only the id, and canSkip has no default here. In onViewCreated, getParcelable
         * then yields null, so the presenter receives a null location together with this id.
         */
        fun createInstance(locationId: Long, canSkip: Boolean): VerificationProdomFragment {
            val args = Bundle()
            args.putLong("org.zalvelix.EXTRA_LOCATION_ID", locationId)
            args.putBoolean("can_skip", canSkip)
            val fragment = VerificationProdomFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Besides the location, the account number and last name from the QR code are stored for
         * initAutoVerification to read.
         */
        fun createInstance(qrCode: SBQRCode, canSkip: Boolean = true): VerificationProdomFragment {
            val args = Bundle()
            args.putParcelable("org.zalvelix.EXTRA_LOCATION", qrCode.location);
            args.putBoolean("can_skip", canSkip)
            args.putString("extra_account_number", qrCode.accountNumber);
            args.putString("extra_last_name", qrCode.lastName)
            args.putString("extra_address", qrCode.address)
            val fragment = VerificationProdomFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach. Only a SplashActivity or HookActivity host sets
        // the lateinit presenter; with any other host it stays unset.
        if (activity is SplashActivity) {
            (activity as SplashActivity).activityComponent.plus(VerificationProdomModule(this)).inject(this)
        } else if (activity is HookActivity) {
            (activity as HookActivity).component.plus(VerificationProdomModule(this)).inject(this)
        }
        super.onAttach(context)
    }

    /**
     * Derives a network component for the provider's base URL from the host's component. For a
     * host that is neither activity type, it returns null.
     */
    override fun getExternalServiceComponent(externalServiceProviderInfo: ExternalServiceProviderInfo): ExternalServiceComponent? {
        var externalServiceComponent: ExternalServiceComponent? = null
        if (activity is SplashActivity) {
            externalServiceComponent = (activity as SplashActivity).activityComponent.plus(ExternalNetworkModule(externalServiceProviderInfo.baseUrl))
        } else if (activity is HookActivity) {
            externalServiceComponent = (activity as HookActivity).component.plus(ExternalNetworkModule(externalServiceProviderInfo.baseUrl))
        }
        return externalServiceComponent;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // verifyText is restored only when the fragment is recreated, not on a first creation.
        if (savedInstanceState != null) {
            verifyText = savedInstanceState.getString("org.zalvelix.extras.verifyText")
        }
    }

    override fun onDestroyView() {
        // The presenter is released before the view goes away, because its callbacks reach the
        // views through view!!.
        presenter.release()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("org.zalvelix.extras.verifyText", verifyText)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null root means layout params on the layout's root element are not
        // resolved against the container.
        return inflater.inflate(R.layout.fragment_prodom_verification, null);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must capture this view before init, since init leads to the initUI
        // callback.
        presenter.capture(this)
        // A missing "can_skip" key reads as false, so id-only arguments without that flag hide the
        // skip button.
        if (!(arguments?.getBoolean("can_skip") ?: false))
            view.findViewById<SmartSpaceTextView>(SmartbcR.id.btn_skip).visibility = View.GONE
        toolbarFragmentActivityView.setSupportActionBar(view.findViewById<SmartSpaceToolbar>(SmartbcR.id.toolbar))
        // getLong returns 0 when only a location was stored, so the presenter receives the
        // location plus id 0.
        arguments?.run { presenter.init(this.getParcelable("org.zalvelix.EXTRA_LOCATION"), this.getLong("org.zalvelix.EXTRA_LOCATION_ID")) }
    }

    override fun onBack() {
        activity?.onBackPressed()
    }

    override fun initUI(location: Location) {
        initTitle(location)
        initButtons()
        initAutoVerification()
        // Mode 3 hides the "more" text and the QR scan button, and it swaps the header for the
        // external-provider text.
        if (presenter.getVerificationMode() == 3) {
            view!!.findViewById<SmartSpaceTextView>(SmartbcR.id.text_view_more).visibility = View.GONE
            view!!.findViewById<SmartSpaceTextView>(SmartbcR.id.btn_scan_qr).visibility = View.GONE
            view!!.findViewById<SmartSpaceTextView>(SmartbcR.id.title_text_view).text = getString(R.string.prodom_verification_header_external)
        }
    }

    private fun initButtons() {
        view!!.findViewById<SmartSpaceTextView>(SmartbcR.id.btn_apply).setOnClickListener {
            activity?.let { activity ->
                when (presenter.getVerificationMode()) {
                    // Mode 0 asks for a number and mode 1 for a surname, each prefilled with
                    // verifyText, and the answer arrives in verifyDialogCallBack. Mode 3 verifies
                    // with no input, and any other mode ignores the tap.
                    0 -> InputBottomSheetFragment.newInstance(verifyDialogCallBack, getString(R.string.verification_number_title), verifyText).show(activity.supportFragmentManager, null)
                    1 -> InputBottomSheetFragment.newInstance(verifyDialogCallBack, getString(R.string.verification_surname_title), verifyText).show(activity.supportFragmentManager, null)
                    3 -> presenter.verifyLocation()
                    else -> {}
                }
            }

        }
        // Skipping asks the presenter to add the location without a verification value.
        view!!.findViewById<SmartSpaceTextView>(SmartbcR.id.btn_skip).setOnClickListener {
            presenter.addLocation()
        }
        view!!.findViewById<SmartSpaceTextView>(SmartbcR.id.btn_scan_qr).setOnClickListener {
            toolbarFragmentActivityView.replaceFragment(QrScannerFragment())
        }
        view!!.findViewById<LinearLayout>(SmartbcR.id.info).setOnClickListener {
            toolbarFragmentActivityView.replaceFragment(BillPhotoProdomFragment())
        }

    }

    private fun initTitle(location: Location) {
        // Single-line is turned off so a long location name can wrap in the toolbar title.
        view!!.findViewById<SmartSpaceToolbar>(SmartbcR.id.toolbar).setSingleLine(false)
        view!!.findViewById<SmartSpaceToolbar>(SmartbcR.id.toolbar).title = (location.fullName)
    }

    /**
     * Runs on each initUI call. With QR arguments, mode 0 verifies with the account number and
     * mode 1 passes the last name as the second argument. Without them both values are null and
     * nothing starts.
     */
    private fun initAutoVerification() {
        arguments?.let {
            val accountNumber = it.getString("extra_account_number");
            val lastName = it.getString("extra_last_name");
            when (presenter.getVerificationMode()) {
                0 -> {
                    if (accountNumber != null) {
                        presenter.verifyLocation(accountNumber)
                    }
                }
                1 -> {
                    if (lastName != null) {
                        presenter.verifyLocation(null, lastName)
                    }
                }
                else -> {

                }
            }
        }
    }

    override fun hideProgress() {
        view!!.findViewById<LinearLayout>(SmartbcR.id.progress_layout).visibility = View.GONE
    }

    override fun showProgress() {
        view!!.findViewById<LinearLayout>(SmartbcR.id.progress_layout).visibility = View.VISIBLE
    }

    override fun showError(e: Exception?) {
        // The message is derived from the exception, with the add-error string as a fallback.
        showSnackbar(DialogUtils.getErrorMessage(context, e, R.string.prodom_add_apartmet_error))
    }

    override fun finish() {
        // The host's onResult receives the action TAG_VERIFICATION_PRODOM and "EXTRA_SUCCESS" set
        // to true.
        val intent = Intent(TAG_VERIFICATION_PRODOM).putExtra("org.zalvelix.EXTRA_SUCCESS", true)
        resultCallback.onResult(intent)
    }

    override fun onExternalProviderInvalidated(externalServiceProviderInfo: ExternalServiceProviderInfo) {
        Log.d("onExternalProviderInvalidated launch login flow")
        activity?.let {
            // Only provider "c300" starts a login flow, and its request code 11300 must match the
            // check in onActivityResult. Other providers are ignored.
            when (externalServiceProviderInfo.provider) {
                "c300" -> AccountC300Activity.startForResult(it, externalServiceProviderInfo, 11300)
                else -> {}
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only RESULT_OK resumes the presenter's session, and a cancelled login does nothing.
            // Other request codes go to the superclass.
            11300 -> if (resultCode == Activity.RESULT_OK) presenter.onRestoreSessionCompleted()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }

    }

    /**
     * The text is stored before verifying so a retry reopens the sheet with it. Mode 3 ignores the
     * text, and modes outside 0, 1 and 3 do nothing.
     */
    val verifyDialogCallBack = object : InputBottomSheetFragment.ButtonPickerCallback {
        override fun onDoneClicked(text: String) {
            verifyText = text
            when (presenter.getVerificationMode()) {
                0 -> presenter.verifyLocation(text)
                1 -> presenter.verifyLocation(null, text)
                3 -> presenter.verifyLocation()
            }
        }
    }

}
