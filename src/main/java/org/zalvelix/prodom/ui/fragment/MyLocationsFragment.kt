/*
 * Shows the user's saved locations in a vertical list and lets them add a new location, verify or
 * remove an existing one, and switch an edit mode on and off. Injection happens in onAttach, and
 * the UI is wired in onViewCreated before the presenter is first given the edit flag from the
 * arguments. The view callbacks rebuild the adapter, the empty state, the title and the progress
 * state, reading presenter.locationUnit and presenter.isEditMode. Both verification launches share
 * one request code, and a result with that code reloads the presenter outside edit mode.
 */
package org.zalvelix.prodom.ui.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import javax.inject.Inject

import org.zalvelix.common.model.location.MyLocationsUnit
import org.zalvelix.common.model.location.UserLocation
import org.zalvelix.prodom.ui.activity.MyLocationsActivity
import org.zalvelix.prodom.ui.adapter.MyLocationAdapter
import org.zalvelix.prodom.ui.module.MyLocationsFragmentModule
import org.zalvelix.prodom.ui.presenter.MyLocationsFragmentPresenter
import org.zalvelix.prodom.ui.view.MyLocationsFragmentView
import org.zalvelix.smartbc.ui.activity.HookActivity
import org.zalvelix.smartbc.ui.fragment.AbstractSmbcFragment
import org.zalvelix.smartbc.ui.interfaces.ActivityResultCallback
import org.zalvelix.smartbc.ui.interfaces.ToolbarFragmentActivityView
import org.zalvelix.smartbc.ui.widget.SmartSpaceTextView
import org.zalvelix.smartbc.ui.widget.SmartSpaceToolbar
import org.zalvelix.smartbc.util.DialogUtils
import org.zalvelix.smartbc.ui.dialogs.BlurSmbcDialog

import ru.sbcs.prodom.R

class MyLocationsFragment : AbstractSmbcFragment(), MyLocationsFragmentView {
    /**
     * Request code used for both the add flow and the verify flow, so onActivityResult cannot tell
     * which one returned.
     */
    private val PRODOM_SEARCH_RESULT = 11099

    @Inject
    lateinit var myLocationAdapter: MyLocationAdapter

    override fun onAttach(context: Context) {

        // Dependencies are injected only when the host is MyLocationsActivity, and this happens
        // before super.onAttach; under any other host, myLocationAdapter and presenter stay
        // uninitialized and the first access to them throws.
        if (activity is MyLocationsActivity) {
            (activity as MyLocationsActivity).component.plus(MyLocationsFragmentModule(this)).inject(this)

        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not
        // called, and the edit action never appears.
        setHasOptionsMenu(true)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_locations, null)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI runs first so the adapter is attached to the RecyclerView before the presenter
        // can push any data; if arguments is null, presenter.init is skipped entirely.
        initUI()
        arguments?.let {
            presenter.init(it.getBoolean(EXTRAS_EDIT_MODE, false))
        }
    }

    /**
     * The cast is deferred until first use and throws ClassCastException if the host does not
     * implement ToolbarFragmentActivityView.
     */
    private val toolbarFragmentActivityView: ToolbarFragmentActivityView by lazy {
        activity as ToolbarFragmentActivityView
    }
    private val resultCallback: ActivityResultCallback by lazy {
        activity as ActivityResultCallback
    }

    /**
     * A null location starts the search-and-verification flow for adding a new entry; a non-null
     * one starts verification of that location's id. Nothing is launched if the fragment has no
     * activity.
     */
    private fun startVerificationActivity(location: UserLocation?) {
        activity?.let { activity ->
            location?.let {
                HookActivity.startForVerifyLocation(activity, location.id, PRODOM_SEARCH_RESULT)
            } ?: run {
                HookActivity.startForResult(activity, "smartbc.ui.activity.ACTION_PRODOM_SEARCH_AND_VERIFICATION", PRODOM_SEARCH_RESULT)
            }
        }
    }

    fun initUI() {
        // Registering this toolbar as the support action bar is what puts the options menu from
        // menu_verification on it.
        toolbarFragmentActivityView.setSupportActionBar(view!!.findViewById<SmartSpaceToolbar>(org.zalvelix.smartbc.R.id.toolbar))
        view!!.findViewById<SmartSpaceTextView>(org.zalvelix.smartbc.R.id.apply_button).setText(R.string.btn_add)
        // The apply button is relabelled "add" and always starts the add flow by passing a null
        // location.
        view!!.findViewById<SmartSpaceTextView>(org.zalvelix.smartbc.R.id.apply_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                startVerificationActivity(null)
            }

        })

        view!!.findViewById<RecyclerView>(org.zalvelix.smartbc.R.id.locations_recycler)?.let { recyclerView ->
            myLocationAdapter.onItemClickListener = locationAdapterCallback
            recyclerView.adapter = myLocationAdapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        }
    }

    private val locationAdapterCallback = object : MyLocationAdapter.MyLocationClickListener {

        override fun onItemClicked(location: UserLocation) {


        }

        override fun onRemoveClicked(location: UserLocation) {
            val message = R.string.prodom_verification_remove_dialog
            // Removal needs confirmation: presenter.removeLocation runs only from the positive
            // button, while the negative button or a cancel just closes the dialog.
            BlurSmbcDialog.Builder(activity).setMessage(message)
                    .setPositiveButton(R.string.verification_edit_dialog_yes, object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, i: Int) {
                            di.dismiss()
                            presenter.removeLocation(location)
                        }
                    })
                    .setNegativeButton(R.string.verification_edit_dialog_no, object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface, i: Int) {
                            di.dismiss()
                        }
                    })
                    .setCancelable(true)
                    .show()
        }

        override fun onVerifyClicked(location: UserLocation) {
            startVerificationActivity(location)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Any result code, including a cancel, reloads the list in non-edit mode; data is not
            // read.
            PRODOM_SEARCH_RESULT -> {
                presenter.init(false)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun updateRecycler(locationsUnit: MyLocationsUnit, editMode: Boolean) {
        // Replaces the adapter's whole data set and edit flag, then redraws every row instead of
        // applying a diff.
        myLocationAdapter.let {
            it.data = locationsUnit
            it.editMode = editMode
            it.notifyDataSetChanged()
        }
    }

    override fun showEmptyLayout() {
        val emptyLayout = view!!.findViewById<LinearLayout>(org.zalvelix.smartbc.R.id.empty_layout)
        // Visibility follows presenter.locationUnit rather than any argument; for example, zero
        // locations gives VISIBLE and one or more gives GONE.
        emptyLayout.visibility = if (presenter.locationUnit.locations.isEmpty()) View.VISIBLE else View.GONE

    }

    override fun updateEditMode() {
        // Invalidating the menu makes onPrepareOptionsMenu run again, so the edit item's
        // visibility follows the new mode; the title is chosen from the same flag.
        ActivityCompat.invalidateOptionsMenu(activity!!)
        val toolbar = view!!.findViewById<SmartSpaceToolbar>(org.zalvelix.smartbc.R.id.toolbar)
        toolbar.setTitle(getString(if (presenter.isEditMode) R.string.title_verification_edit else R.string.title_verification))
    }

    override fun hideProgress() {
        val progressLayout = view!!.findViewById<LinearLayout>(org.zalvelix.smartbc.R.id.progress_layout)
        progressLayout.visibility = View.GONE

    }

    override fun showProgress() {
        val progressLayout = view!!.findViewById<LinearLayout>(org.zalvelix.smartbc.R.id.progress_layout)
        progressLayout.visibility = View.VISIBLE
    }

    override fun showError(e: Exception) {
        // The snackbar text comes from DialogUtils.getErrorMessage, given the exception and the
        // short no-internet string resource.
        showSnackbar(DialogUtils.getErrorMessage(context, e, R.string.error_no_internet_short))
    }


    @Inject
    lateinit var presenter: MyLocationsFragmentPresenter


    companion object {
        const val EXTRAS_EDIT_MODE: String = "org.zalvelix.prodom.ui.fragment.EXTRAS_EDIT_MODE"
        /**
         * This is the only shown way to set EXTRAS_EDIT_MODE; a fragment built with the bare
         * constructor has no arguments, so onViewCreated never calls presenter.init.
         */
        fun createInstance(editMode: Boolean): MyLocationsFragment {
            val bundle = Bundle().apply {
                this.putBoolean(EXTRAS_EDIT_MODE, editMode)
            }
            return MyLocationsFragment().apply {
                this.arguments = bundle
            }
        }
    }

    override fun onDestroyView() {
        // The presenter is released while the view still exists, before the superclass tears it
        // down.
        presenter.release()
        super.onDestroyView()
    }

    override fun onBackPressIntercepted(): Boolean {
        // In edit mode, a back press only leaves edit mode and returns true to consume it;
        // otherwise, returning false lets normal back handling go on.
        if (presenter.isEditMode) {
            presenter.isEditMode = false
            return true
        }
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu?) {
        menu?.let {
            // The edit action is only offered outside edit mode and when there is something to edit
            it.findItem(R.id.menu_edit_location).setVisible(if (!presenter.isEditMode) presenter.locationUnit.locations.isNotEmpty() else false)
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        // The menu is inflated only when an inflater is supplied.
        if (inflater != null) {
            inflater.inflate(R.menu.menu_verification, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_edit_location -> {
                // Entering edit mode consumes the click; how the screen then changes depends on
                // the presenter's handling of isEditMode.
                presenter.isEditMode = true
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }

    }
}
