/*
 * Edits one inventory item. The presenter loads it and fills each field through the view
 * interface, while user edits are written into the live values of an InventoryViewModel. Type,
 * responsible, owner and location are picked in separate activities started for result, and
 * onActivityResult copies their results into the view model. Both the apply button and the
 * unsaved-changes dialog hand viewModel.getUpdated() to the presenter. onCreate has a required
 * order: inject, set the icon tint, build the view model, then build the layout, and only then
 * wire the presenter so its callbacks find views to fill.
 */
package org.zalvelix.smartbc.ui.activity

import android.app.Activity
import android.app.Dialog
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView

import dagger.Lazy

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

import kotlinx.android.synthetic.main.activity_inventory_editing.*
import kotlinx.android.synthetic.main.activity_inventory_editing.view.*

import org.zalvelix.common.model.Photo
import org.zalvelix.common.model.account.AccountCompact
import org.zalvelix.common.model.inventory.Inventory
import org.zalvelix.common.model.inventory.InventoryType
import org.zalvelix.common.model.location.Location
import org.zalvelix.common.model.location.LocationCompact
import org.zalvelix.smartbc.App
import org.zalvelix.smartbc.field.Field
import org.zalvelix.smartbc.field.FieldBinderFactory
import org.zalvelix.smartbc.field.FileField
import org.zalvelix.smartbc.field.IFieldValueChangeListener
import org.zalvelix.smartbc.manager.PhotoPickerManager
import org.zalvelix.smartbc.manager.UploadPhotoManager
import org.zalvelix.smartbc.ui.activity.component.InventoryEditingComponent
import org.zalvelix.smartbc.ui.activity.module.InventoryEditingModule
import org.zalvelix.smartbc.ui.activity.presenter.InventoryEditingPresenter
import org.zalvelix.smartbc.ui.activity.view.InventoryEditingView
import org.zalvelix.smartbc.ui.activity.vm.InventoryViewModel
import org.zalvelix.smartbc.ui.dialogs.BlurSmbcDialog
import org.zalvelix.smartbc.ui.widget.SimpleTextWatcher
import org.zalvelix.smartbc.util.DialogUtils
import org.zalvelix.smartbc.util.UIUtils

import ru.sbcs.prodom.R

class InventoryEditingActivity : AbstractSmbcActivity(), InventoryEditingView {
    /**
     * Assigned in onCreate before initUI, because the apply button, the text watcher and the
     * remove-icon actions all write into it.
     */
    private lateinit var viewModel: InventoryViewModel

    @Inject
    lateinit var presenter: InventoryEditingPresenter

    /**
     * Wrapped in Lazy, so the factory is only obtained when displayPhotoField first calls get().
     */
    @Inject
    lateinit var fieldBinderFactory: Lazy<FieldBinderFactory>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The four codes differ from each other so onActivityResult can tell the results apart;
     * PhotoPickerManager still gets the first look at every result.
     */
    companion object {
        private const val REQUEST_EDIT_LOCATION = 11084
        private const val REQUEST_SELECT_TYPE = 11085
        private const val REQUEST_SELECT_RESPONSIBLE = 11086
        private const val REQUEST_SELECT_OWNER = 11087

        /**
         * The item goes under the same key that onCreate reads and finishWithResult writes back.
         * The cast picks the Parcelable overload of putExtra.
         */
        fun getIntent(activity: Activity, inventoryItem: Inventory): Intent = Intent(activity, InventoryEditingActivity::class.java)
                .apply { putExtra("org.zalvelix.EXTRA_INVENTORY_ITEM", inventoryItem as android.os.Parcelable) }
    }

    /**
     * Holds whatever DialogUtils.showProgress returns. The previous value is passed back in on
     * each call, and the same reference is later given to dismissProgress.
     */
    private var progressDialog: Dialog? = null
    /**
     * Created on first access, which comes after onCreate has set iconColorFilter. NONE is used
     * because it is only touched from the UI thread. The image is mutated first: a bitmap keeps its
     * colour filter in the state it shares with every other copy of the same resource (the FAB's
     * close icon on the inventory card among them), so only this copy is tinted.
     */
    private val removeDrawable by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getDrawable(this, R.drawable.ic_close_primary_vector)?.mutate()?.apply {
            setColorFilter(iconColorFilter, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Reads measured heights, so it runs from the delayed post in onCreate. Before layout every
     * height is zero, the difference is 0 and the wrapper stays inline. The wrapper is moved only
     * while it is still inside fields_parent_view and there is spare space below the fields. With
     * a parent of 1200, a toolbar of 100 and fields of 900, 200 is left, so the wrapper is pinned
     * to the bottom. With fields of 1200 the difference is -100 and it stays after the fields. The
     * wrapper is made visible in every case.
     */
    private fun rearrangeActionButtons() {
        if (apply_button_wrapper.parent == fields_parent_view) {
            val actionBarHeight = toolbar.height
            val fieldsParentHeight: Int = actionBarHeight + fields_parent_view.height

            with(parent_layout.height - fieldsParentHeight) {
                if (this > 0) {
                    fields_parent_view.removeView(apply_button_wrapper)
                    parent_layout.addView(apply_button_wrapper,
                            RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT
                            ).apply { addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) })
                }
            }
            apply_button_wrapper.visibility = View.VISIBLE

        } else {
            apply_button_wrapper.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so presenter and viewModelFactory are set before
        // anything else here uses them.
        prepareComponent().inject(this)

        super.onCreate(savedInstanceState)
        iconColorFilter = ContextCompat.getColor(context, R.color.icon_mask_field_focused)
        // Paired with the unregister call in onDestroy, so the presenter only gets upload
        // callbacks while this activity exists.
        UploadPhotoManager.registerPhotoUploadCallback(presenter)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(InventoryViewModel::class.java)

        initUI()
        // Loading happens only on a fresh start. After recreation onRestoreInstanceState
        // re-attaches observation, and the data comes from the view model that ViewModelProviders
        // keeps across recreation. A missing id extra reads as -1 and is passed on as null.
        if (savedInstanceState == null) {
            val inventoryId = intent.getIntExtra("org.zalvelix.EXTRA_INVENTORY_ID", -1)
            presenter.observeData(viewModel, this)
            presenter.init(inventoryId.takeIf { it != -1 },
                    intent.getParcelableExtra("org.zalvelix.EXTRA_INVENTORY_ITEM"),
                    true)
        }
        fields_parent_view.postDelayed( { rearrangeActionButtons() }, 20)
    }

    /**
     * Needed because onCreate skips observeData when state is restored; init is not called again
     * on this path.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        presenter.observeData(viewModel, this)
    }

    override fun onDestroy() {
        UploadPhotoManager.unRegisterPhotoUploadCallback(presenter)
        super.onDestroy()
    }

    fun initUI() {
        // Must come first: every synthetic view reference in this class resolves against this
        // layout.
        setContentView(R.layout.activity_inventory_editing)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = getText(R.string.inventory_editing_title)
        }

        apply_button.text = getString(R.string.inventory_editing_apply_button)
        // Sends a fresh snapshot built from the view model's current values on each click.
        apply_button.setOnClickListener { presenter.onApplyButtonClicked(viewModel.getUpdated()) }
    }

    override fun initSwipeToRefresh(inventoryId: Int) {
        (refresh_layout as SwipeRefreshLayout).setOnRefreshListener {
            // A pull to refresh reloads by id only, with no item and false as the last argument,
            // unlike the first load.
            this.presenter.init(inventoryId, null, false)
        }
    }

    private fun prepareComponent(): InventoryEditingComponent =
            App.getUserComponent().plus(InventoryEditingModule(this))


    override fun showProgress(inProgress: Boolean) {
        (refresh_layout as SwipeRefreshLayout).visibility = View.VISIBLE
        progress_layout.visibility = View.VISIBLE
        progress_bar.visibility = if (inProgress) View.VISIBLE else View.GONE
        error_text_view.visibility = View.GONE
    }

    override fun showProgressDialog() {
        progressDialog = DialogUtils.showProgress(this, progressDialog, getString(R.string.waiting))
    }

    override fun hideProgress() {
        // Also stops the swipe spinner, so both the dialog form and the swipe form of progress end
        // here.
        DialogUtils.dismissProgress(this, progressDialog)
        progress_layout.visibility = View.GONE
        (refresh_layout as SwipeRefreshLayout).isRefreshing = false
    }

    override fun showErrorUi() {
        (refresh_layout as SwipeRefreshLayout).visibility = View.VISIBLE
        error_text_view.visibility = View.VISIBLE
        progress_layout.visibility = View.GONE
    }

    override fun showErrorSnackbar(e: Exception) {
        showSnackbar(DialogUtils.getErrorMessage(this, e))
    }

    override fun showContent() {
        // Swaps the refresh/progress/error container for the scrolling form.
        scroll_view.visibility = View.VISIBLE
        refresh_layout.visibility = View.GONE
    }

    override val context: Activity get() = this

    override fun hideContent() {
        scroll_view.visibility = View.GONE
    }

    fun getAttributesViewGroup(): ViewGroup =
            inventory_photo_field

    // View actions
    private var iconColorFilter = 0

    /**
     * Runs the action on finger-up only. It returns true for every event, so the field's own touch
     * handling never runs.
     */
    private fun getSimpleTouchListener(action: ()->Unit) =
            object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    if (event.action == MotionEvent.ACTION_UP) {
                        action()
                    }
                    return true
                }
            }

    /**
     * Splits a finger-up by position. A touch at or right of the view's right edge minus the
     * remove icon's width clears the value; anything else runs the main action. With right = 1000
     * and an icon 72 wide, x = 940 removes and x = 900 opens the picker. With no icon, dW is 0.
     */
    private fun getRemoveBtnTouchListener(mainAction: ()->Unit, removeAction: ()->Unit) =
            object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    if (event.action == MotionEvent.ACTION_UP) {
                        val touchPointX = event.rawX
                        val fieldRight = v.right
                        val dW = removeDrawable?.bounds ?.width() ?: 0

                        if (touchPointX >= fieldRight - dW) {
                            removeAction()
                        } else {
                            mainAction()
                        }
                    }
                    return true
                }
            }

    private fun addRemoveDrawable(tv: TextView, drawable: Drawable?) {
        // Puts the drawable in the end slot at its intrinsic size, which sets the bounds read by
        // the remove listener. A null drawable clears the slot.
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    override fun displayTypeField(inventoryType: InventoryType, action: ()->Unit) {
        inventory_type_field.run {
            initRawInputField(this, R.drawable.ic_comment_vector, R.string.inventory_editing_field_type,
                    inventoryType.name, getSimpleTouchListener(action))
        }
    }

    override fun displayResponsibleField(
            responsible: AccountCompact,
            action: () -> Unit
    ) {
        inventory_responsible_field.run {
            initRawInputField(this, R.drawable.ic_person, R.string.inventory_editing_field_responsible,
                    responsible.getFullName(false), getSimpleTouchListener(action))
        }
    }

    /**
     * The owner is optional. When it is set, the cross icon is shown and tapping it sets
     * viewModel.owner to null; otherwise there is no icon and any tap opens the picker.
     * Responsible has no such branch.
     */
    override fun displayOwnerField(owner: AccountCompact?, action: ()->Unit) {
        val touchListener: View.OnTouchListener = when {
            owner != null -> {
                inventory_owner_field.edit_text_view.run {
                    addRemoveDrawable(this, removeDrawable)
                }
                getRemoveBtnTouchListener(action) { viewModel.owner.value = null }
            }
            else -> {
                inventory_owner_field.edit_text_view.run {
                    addRemoveDrawable(this, null)
                }
                getSimpleTouchListener(action)
            }
        }

        inventory_owner_field.run {
            initRawInputField(this, R.drawable.ic_person, R.string.inventory_editing_field_owner,
                    owner?.getFullName(false), touchListener)
        }
    }

    /**
     * Unlike the other fields, this one stays editable. The text is set before the watcher is
     * added, so the initial value is not written back. After that, every change copies the text
     * into viewModel.comment.
     */
    override fun displayCommentaryField(comment: String?) {
        inventory_comment_field.run {
            icon_view.setColorFilter(iconColorFilter, PorterDuff.Mode.SRC_IN)
            description_text_view.visibility = View.VISIBLE
            icon_view.setImageResource(R.drawable.ic_comment_vector)
            description_text_view.text = getString(R.string.inventory_editing_field_comment)

            edit_text_view.setText(comment)
            edit_text_view.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.comment.value = s?.toString()
                }
            })
            UIUtils.setMultilineImeAction(edit_text_view, EditorInfo.IME_ACTION_DONE)
            // Drop the focus once the layout has been shown
            this@InventoryEditingActivity.parent_layout.post { edit_text_view.clearFocus() }
        }
    }

    /**
     * On a touch-down outside the focused comment field, clears its focus and hides the keyboard.
     * The event is always passed on, so the tapped view still gets it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            if (inventory_comment_field.edit_text_view.isFocused) {
                val outRect = Rect()
                inventory_comment_field.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.x.toInt(), ev.y.toInt())) {
                    inventory_comment_field.edit_text_view.clearFocus()
                    inventory_comment_field.clearFocus()
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(parent_layout.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    /**
     * Same scheme as the owner field: a set location shows the cross, which sets
     * viewModel.location to null.
     */
    override fun displayLocationField(location: LocationCompact?, action: ()->Unit) {
        val touchListener: View.OnTouchListener = when {
            location != null -> {
                inventory_location_field.edit_text_view.run {
                    addRemoveDrawable(this, removeDrawable)
                }
                getRemoveBtnTouchListener(action) { viewModel.location.value = null }
            }
            else -> {
                inventory_location_field.edit_text_view.run {
                    addRemoveDrawable(this, null)
                }
                getSimpleTouchListener(action)
            }
        }

        inventory_location_field.run {
            initRawInputField(this, R.drawable.ic_location_on_white_24dp, R.string.inventory_editing_field_location,
                    location?.fullName, touchListener)
        }
    }

    /**
     * Makes the text field act like a button. It stays enabled but is not focusable by touch and
     * shows no cursor or long-press menu, so only the touch listener reacts. A null value leaves
     * the text empty.
     */
    private fun initRawInputField(view: View, iconRes: Int, leadRes: Int, value: String?,
                                  touchListener: View.OnTouchListener) {
        view.apply {
            icon_view.setColorFilter(iconColorFilter, PorterDuff.Mode.SRC_IN)
            icon_view.apply { setImageResource(iconRes) }
            edit_text_view.isEnabled = true
            edit_text_view.isFocusableInTouchMode = false
            edit_text_view.isCursorVisible = false
            edit_text_view.isLongClickable = false
            edit_text_view.setOnTouchListener(touchListener)
            edit_text_view.setText(value)
            description_text_view.text = getString(leadRes)
            description_text_view.visibility = View.VISIBLE
        }
    }

    /**
     * Clears the container before binding again. The listener copies every new photo list into
     * viewModel.photos.
     */
    override fun displayPhotoField(photoField: Field<*>) {
        inventory_photo_field.removeAllViews()
        photoField.addValueChangeListener(object : IFieldValueChangeListener<List<Photo>, FileField> {

            override fun onFieldValueChanged(field: FileField, newValue: List<Photo>?) {
                viewModel.photos.value = (field as FileField).value as List<Photo>
            }
        })
        fieldBinderFactory.get().createFieldBinder(photoField)
    }

    override fun selectLocation() {
        // The extra flag asks the location picker to allow QR selection; its result comes back
        // under REQUEST_EDIT_LOCATION.
        with(Intent(this, SelectLocationActivity::class.java)) {
            action = "ACTION_SELECT_LOCATION"
            putExtra("ui.activity.EXTRA_ENABLE_QR", true)
            startActivityForResult(this, REQUEST_EDIT_LOCATION)
        }
    }

    override fun selectInventoryType() {
        // The picked item comes back in the SELECTED_DATA extra, handled in onActivityResult.
        SearchActivity.startForResult(this, REQUEST_SELECT_TYPE, 10)
    }

    override fun selectResponsible() {
        SearchActivity.startForResult(this, REQUEST_SELECT_RESPONSIBLE, 11)
    }

    override fun selectOwner() {
        SearchActivity.startForResult(this, REQUEST_SELECT_OWNER, 11)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The photo picker may own this request code. When it does, nothing below runs.
        if (PhotoPickerManager.onActivityResult(requestCode, resultCode, data)) {
            return
        }

        when (requestCode) {
            // A missing location extra in an OK result sets location to null; a found one is
            // wrapped as LocationCompact.
            REQUEST_EDIT_LOCATION -> if (resultCode == Activity.RESULT_OK) {
                val location = data?.getParcelableExtra<Location>("org.zalvelix.EXTRA_LOCATION")
                viewModel.location.value = location?.let { LocationCompact(it) }
            }
            REQUEST_SELECT_TYPE -> if (resultCode == Activity.RESULT_OK) {
                // A missing type extra leaves the previous type unchanged.
                data?.getParcelableExtra<InventoryType>("smartbc.ui.activity.SELECTED_DATA")?.let {
                    viewModel.type.value = it
                }
            }
            REQUEST_SELECT_RESPONSIBLE -> if (resultCode == Activity.RESULT_OK) {
                data?.getParcelableExtra<AccountCompact>("smartbc.ui.activity.SELECTED_DATA")?.let {
                    viewModel.responsible.value = it
                }
            }
            REQUEST_SELECT_OWNER -> if (resultCode == Activity.RESULT_OK) {
                // Unlike type and responsible, a missing extra here sets the owner to null.
                viewModel.owner.value = data?.getParcelableExtra<AccountCompact>("smartbc.ui.activity.SELECTED_DATA")
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * A non-null result is returned as OK under the same extra key that getIntent uses; null
     * returns CANCELED. Either way the activity finishes.
     */
    override fun finishWithResult(result: Inventory?) {
        if (result != null) {
            setResult(Activity.RESULT_OK, Intent().putExtra("org.zalvelix.EXTRA_INVENTORY_ITEM", result as android.os.Parcelable))
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    /**
     * Sent through onBackPressed, so the Up arrow gets the same unsaved-changes check.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Asks only when the presenter reports a difference. The negative button leaves and drops the
     * edits; the positive one saves the same snapshot the check used. Saving does not finish here:
     * closing is left to the presenter, which can call finishWithResult. Cancelling the dialog
     * keeps the user on the screen.
     */
    override fun onBackPressed() {
        val inventory = viewModel.getUpdated()
        if (presenter.needToUpdateInventory(inventory)) {
            (BlurSmbcDialog.Builder(this))
                    .setCancelable(true)
                    .setMessage(R.string.inventory_editing_exit_dialog)
                    .setNegativeButton(R.string.inventory_editing_exit_dialog_negative, DialogInterface.OnClickListener { di, _ ->
                        di.dismiss()
                        super.onBackPressed()
                    })
                    .setPositiveButton(R.string.inventory_editing_exit_dialog_positive, DialogInterface.OnClickListener { di, _ ->
                        di.dismiss()
                        presenter.onApplyButtonClicked(inventory)
                    }).show()
        } else {
            super.onBackPressed()
        }
    }
}
