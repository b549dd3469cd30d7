/*
 * Hosts an address search screen: the host activity's component injects a presenter, adapter and
 * view-model factory, and this fragment wires the search input, buttons and result list to that
 * presenter. The presenter drives the screen back through the view methods here, which toggle
 * progress, error, empty and clear-button views, fill in text or open the apartment dialog. On
 * creation, the query held in the view model or an address passed in the arguments fills the
 * input, and later edits reach the presenter through a text watcher. The presenter needs capture
 * before its other calls, and stopLocationSearch and release when the view is destroyed.
 */
package org.zalvelix.prodom.ui.fragment

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import javax.inject.Inject

import org.zalvelix.common.model.SBQRCode
import org.zalvelix.common.model.location.Location
import org.zalvelix.common.utils.Log
import org.zalvelix.prodom.ui.adapter.SearchAddressAdapter
import org.zalvelix.prodom.ui.module.SearchLocationProdomModule
import org.zalvelix.prodom.ui.presenter.SearchLocationProdomPresenter
import org.zalvelix.prodom.ui.view.SearchLocationProdomView
import org.zalvelix.prodom.ui.vm.SearchLocationViewModel
import org.zalvelix.smartbc.R
import org.zalvelix.smartbc.ui.activity.HookActivity
import org.zalvelix.smartbc.ui.activity.SplashActivity
import org.zalvelix.smartbc.ui.dialogs.InputBottomSheetFragment
import org.zalvelix.smartbc.ui.fragment.AbstractSmbcFragment
import org.zalvelix.smartbc.ui.interfaces.ToolbarFragmentActivityView
import org.zalvelix.smartbc.ui.widget.SimpleTextWatcher
import org.zalvelix.smartbc.ui.widget.SmartSpaceEditText
import org.zalvelix.smartbc.ui.widget.SmartSpaceTextView
import org.zalvelix.smartbc.ui.widget.SmartSpaceToolbar
import org.zalvelix.smartbc.util.AndroidUtils
import org.zalvelix.smartbc.util.UIUtils

class SearchLocationProdomFragment : AbstractSmbcFragment(), SearchLocationProdomView {

    /**
     * Set in onAttach by the host activity's component together with searchAdapter and
     * viewModelFactory; used from onViewCreated on.
     */
    @Inject
    lateinit var presenter: SearchLocationProdomPresenter

    /**
     * The host activity must implement ToolbarFragmentActivityView, or the cast throws on first
     * use.
     */
    private val toolbarFragmentActivityView by lazy { activity as ToolbarFragmentActivityView }

    @Inject
    lateinit var searchAdapter: SearchAddressAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Injection runs before super.onAttach so the fields are set before any later lifecycle step.
     * Under any host other than these two activities nothing is injected, and the lateinit fields
     * throw when first read in onViewCreated.
     */
    override fun onAttach(context: Context) {
        when (activity) {
            is SplashActivity ->
                (activity as SplashActivity).activityComponent.plus(SearchLocationProdomModule(this)).inject(this)
            is HookActivity ->
                (activity as HookActivity).component.plus(SearchLocationProdomModule(this)).inject(this)
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(ru.sbcs.prodom.R.layout.fragment_prodom_search_location, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Gives the presenter this view before any call that may call back into it.
        presenter.capture(this)
        toolbarFragmentActivityView.setSupportActionBar(view.findViewById<SmartSpaceToolbar>(R.id.toolbar))

        // The view model belongs to this fragment, so its data outlives a configuration change and
        // still holds the last query.
        val searchViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(SearchLocationViewModel::class.java)
        // Only puts the saved query back into the box and shows the clear button; no search starts
        // here because the text watcher is not yet attached.
        searchViewModel.data.value?.let {
            view.findViewById<SmartSpaceEditText>(R.id.search_input).setText(it.searchQuery)
            showClearBtn()
        }

        with(view.findViewById<RecyclerView>(R.id.recycler_view)) {
            layoutManager = LinearLayoutManager(context)
            adapter = searchAdapter
        }

        view.findViewById<ImageView>(R.id.btn_search_cancel).setOnClickListener { presenter.clear() }

        // Retry runs the search again with whatever text the box holds now.
        view.findViewById<SmartSpaceTextView>(R.id.retry_btn)
                .setOnClickListener { presenter.onTextChanged(getSearchString()) }
        view.findViewById<SmartSpaceEditText>(R.id.search_input).apply {
            // The presenter sets the input length limit.
            filters = arrayOf(InputFilter.LengthFilter(presenter.maxStrLength))
            setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    presenter.onTextChanged(v.text.toString())
                    AndroidUtils.hideKeyboard(context, this@SearchLocationProdomFragment.view!!.findViewById<SmartSpaceEditText>(R.id.search_input))
                }
                false
            }
            // Makes the multiline input show the search action key.
            UIUtils.setMultilineImeAction(this, EditorInfo.IME_ACTION_SEARCH)
        }

        presenter.observeData(searchViewModel, this)
        // Tells the presenter whether this view is rebuilt from saved state.
        presenter.init(savedInstanceState != null)

        // An address put in by createInstance fills the box, and the search starts by hand because
        // the watcher is only added later in onViewStateRestored.
        arguments?.let {
            it.getString("extras_address")?.let { address ->
                setText(address)
                presenter.onTextChanged(getSearchString())
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The watcher is attached only after the saved input text has been restored
        view!!.findViewById<SmartSpaceEditText>(R.id.search_input)
                .addTextChangedListener(object : SimpleTextWatcher() {
                    override fun afterTextChanged(s: Editable) {
                        presenter.onTextChanged(s.toString())
                    }
                })
    }

    /**
     * Only request code 10057 goes to the presenter, with the returned intent; any other code goes
     * to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            10057 -> presenter.onLocationSettingsChanged(data)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Only request code 10058 passes its grant results to the presenter; the rest go to the base
     * class.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            10058 -> presenter.onPermissionSettingsChanged(grantResults)
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun showKeyboard() {
        // Focus and keyboard come 100 ms later; if the view is gone by then, the safe calls do
        // nothing.
        Handler().postDelayed({
                            view?.findViewById<SmartSpaceEditText>(R.id.search_input)?.let {
                                it.requestFocus()
                                AndroidUtils.showKeyboard(context, it) }},
                100)
    }

    override fun setMainProgressVisibility(visible: Boolean) {
        view!!.findViewById<LinearLayout>(R.id.progress_layout)
                .visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun hideGeoLocationProgress() {
        view!!.findViewById<LinearLayout>(R.id.geo_progress_layout)
                .visibility = View.GONE
    }

    /**
     * Must be called only while the fragment has a view, as view!! throws otherwise.
     */
    override fun getSearchString(): String = view!!.findViewById<SmartSpaceEditText>(R.id.search_input).text.toString()

    override fun hideStrProgress() {
        view!!.findViewById<ProgressBar>(R.id.search_progress).visibility = View.GONE
    }

    override fun showStrProgress() {
        view!!.findViewById<ProgressBar>(R.id.search_progress).visibility = View.VISIBLE
    }

    override fun showError() {
        view!!.findViewById<LinearLayout>(R.id.error_layout).visibility = View.VISIBLE
    }

    override fun hideError() {
        // INVISIBLE keeps the error layout's space in the layout, unlike the GONE used elsewhere
        // here.
        view!!.findViewById<LinearLayout>(R.id.error_layout).visibility = View.INVISIBLE
    }

    override fun showEmpty(show: Boolean) {
        view!!.findViewById<SmartSpaceTextView>(R.id.empty_layout)
                .visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showApartmentError() {
        showSnackbar(getString(ru.sbcs.prodom.R.string.prodom_add_apartmet_error))
    }

    /**
     * The dialog is prefilled with the presenter's apartmentNumber, and the text entered returns
     * through enterApartmentCallback.
     */
    override fun showApartmentNumberDialog() {
        Log.d("Show apartment number dialog for address: ${presenter.getCurrentAddress()}")
        activity?.let {
            val prodomAddApartmetFlatHint =
                    getString(ru.sbcs.prodom.R.string.prodom_add_apartmet_flat_hint)
            InputBottomSheetFragment
                    .newInstance(enterApartmentCallback, prodomAddApartmetFlatHint, presenter.apartmentNumber)
                    .show(it.supportFragmentManager, null)
        }
    }

    override fun onApartmentSelected(location: Location) {
        // Logs the manual choice, then replaces this screen with verification for the chosen
        // location under the "verify_location" tag.
        presenter.sendManualSelectAnalytics(true)
        toolbarFragmentActivityView.replaceFragment(VerificationProdomFragment.createInstance(location), "verify_location")
    }

    /**
     * The clear button and the filter icon always swap, so only one of them shows.
     */
    override fun hideClearBtn() {
        view!!.findViewById<ImageView>(R.id.btn_search_cancel).visibility = View.GONE
        view!!.findViewById<ImageView>(R.id.filterable_bar_icon).visibility = View.VISIBLE
    }

    override fun showClearBtn() {
        view!!.findViewById<ImageView>(R.id.btn_search_cancel).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.filterable_bar_icon).visibility = View.GONE
    }

    override fun setText(text: String) {
        view!!.findViewById<SmartSpaceEditText>(R.id.search_input).setText(text)
        // Puts the caret after the new text, e.g. at 12 for a 12-character address.
        view!!.findViewById<SmartSpaceEditText>(R.id.search_input).setSelection(text.length)
    }

    override fun clearSearchBox() {
        // Clears only a non-empty box, so the watcher does not send another empty query when the
        // box is already blank.
        if (view!!.findViewById<SmartSpaceEditText>(R.id.search_input).text!!.isNotEmpty())
            view!!.findViewById<SmartSpaceEditText>(R.id.search_input).setText("")
    }

    override fun onDestroyView() {
        // Stops the location search and releases the presenter before the base class tears down
        // the view.
        presenter.stopLocationSearch()
        presenter.release()
        super.onDestroyView()
    }

    /**
     * Held as a field so the apartment dialog can hand the entered text back to the presenter.
     */
    private val enterApartmentCallback = object : InputBottomSheetFragment.ButtonPickerCallback {
        override fun onDoneClicked(text: String) {
            presenter.onEnterApartmentNumber(text)
        }
    }

    companion object {
        /**
         * Puts the QR code's address under "extras_address", the key onViewCreated reads; a null
         * address stores nothing usable, and no search starts.
         */
        fun createInstance(sbqrCode: SBQRCode): SearchLocationProdomFragment {
            val b = Bundle()
            val fragment = SearchLocationProdomFragment()
            b.putString("extras_address", sbqrCode.address)
            fragment.arguments = b
            return fragment
        }
    }
}
