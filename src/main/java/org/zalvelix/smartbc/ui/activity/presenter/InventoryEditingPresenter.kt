/*
 * Drives an inventory editing screen: it either loads an inventory by id or takes one that is
 * passed in, feeds it to an InventoryViewModel, and turns that model's live values into view
 * fields through observers. observeData must run before init, because init and the save path both
 * read the lateinit viewModel. Saving first compares hashes, then checks the photo field, then
 * posts an update whose result goes to a separate inner callback. Photo upload callbacks re-enter
 * the same save path on the UI thread.
 */
package org.zalvelix.smartbc.ui.activity.presenter

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.widget.Toast

import org.zalvelix.common.model.Photo
import org.zalvelix.common.model.inventory.Inventory
import org.zalvelix.common.model.inventory.InventoryType
import org.zalvelix.common.model.account.AccountCompact
import org.zalvelix.common.model.issue.IssueTypeAttribute
import org.zalvelix.common.model.location.LocationCompact
import org.zalvelix.smartbc.field.Field
import org.zalvelix.smartbc.field.FieldFactory
import org.zalvelix.smartbc.manager.UploadPhotoManager
import org.zalvelix.smartbc.ui.WeakSmbcHandler
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback
import org.zalvelix.smartbc.ui.activity.interactor.InventoryEditingInteractor
import org.zalvelix.smartbc.ui.activity.view.InventoryEditingView
import org.zalvelix.smartbc.ui.activity.vm.InventoryViewModel
import org.zalvelix.smartbc.util.image.ImageLoader

import ru.sbcs.prodom.R

class InventoryEditingPresenter(private val view: InventoryEditingView,
                                private val interactor: InventoryEditingInteractor,
                                private val fieldFactory: FieldFactory,
                                private val imageLoader: ImageLoader) : UploadPhotoManager.PhotoUploadCallbacks, WeakSmbcHandlerCallback<Inventory> {
    /**
     * Passed as the max count of the photo attribute, so the photo field built from it holds at
     * most 20 files.
     */
    private val INVENTORY_FILES_MAX_COUNT = 20
    /**
     * Kept apart from this presenter's own callback methods so that a save result closes the
     * screen while a load result only fills it.
     */
    private val updateInventoryHandlerCallback = UpdateInventoryHandlerCallback()

    private lateinit var viewModel: InventoryViewModel
    /**
     * Stays null until the photos observer first fires, and is replaced on every emission so that
     * validation always uses the newest field.
     */
    private var photoField: Field<*>? = null

    /**
     * An id takes precedence over a passed inventory: when both are given, the inventory is
     * requested again through the interactor and the passed object is ignored. When neither is
     * given, the error UI is shown at once.
     */
    fun init(id: Int?, inventory: Inventory?, hideToolbarContent: Boolean) {
        view.hideContent()
        if (id != null) {
            view.initSwipeToRefresh(id)
            view.showProgress(hideToolbarContent)
            interactor.postGetInventory(id, WeakSmbcHandler(this))
        } else if (inventory != null) {
            view.initSwipeToRefresh(inventory.id)
            viewModel.setData(inventory)
            showContent(true)
        } else {
            view.showErrorUi()
        }
    }

    fun onApplyButtonClicked(updated: Inventory) {
        // When the hashes match, no request is sent and the edited object is handed back to the
        // caller unchanged.
        if (needToUpdateInventory(updated)) {
            tryToSaveInventory(updated)
        } else {
            view.finishWithResult(updated)
        }
    }

    private fun tryToSaveInventory(updated: Inventory) {
        // When the photo field reports that it is invalid, the method returns quietly, with no
        // progress dialog and no request.
        if (isPhotoFieldValid()) {
            view.showProgressDialog()
            interactor.postUpdateInventory(viewModel.original, updated, WeakSmbcHandler(updateInventoryHandlerCallback))
        }
    }

    private fun showContent(success: Boolean) {
        if (success) {
            view.showContent()
        } else {
            view.hideContent()
            view.showErrorUi()
        }
    }

    /**
     * On a load failure the content stays hidden, and both the error screen and a snackbar are
     * shown.
     */
    override fun onRequestError(e: Exception) {
        view.hideProgress()
        view.hideContent()
        view.showErrorUi()
        view.showErrorSnackbar(e)
    }

    override fun onRequestCompleted(result: Inventory) {
        view.hideProgress()
        showContent(true)
        // The content is made visible before the data is set, so the observers fill fields that
        // are already on screen.
        viewModel.setData(result)
    }

    // Changes are detected by comparing hash codes of the original and the edited inventory
    fun needToUpdateInventory(updated: Inventory): Boolean = viewModel.original.hashCode() != updated.hashCode()

    /**
     * If no photo field has been built yet, the check passes, so saving is not blocked before the
     * photos arrive.
     */
    private fun isPhotoFieldValid(): Boolean = photoField?.isValid() ?: true

    /**
     * Rebuilt on each photos emission. The name and the call-to-action text use the same string.
     */
    private fun createFilesAttribute(): IssueTypeAttribute {
        return IssueTypeAttribute()
                .setReadonly(false)
                .setInternalName("inventory_files")
                .setName(view.context.getString(R.string.inventory_editing_field_description_photo))
                .setCallToActionName(view.context.getString(R.string.inventory_editing_field_description_photo))
                .setMaxCount(INVENTORY_FILES_MAX_COUNT)
                .setType(IssueTypeAttribute.Type.FILE)
                .setRender(IssueTypeAttribute.Render.PHOTO)
    }

    override fun onPhotoUploadStarted(photo: Photo) {
        // Upload callbacks touch views, so each one is posted to the UI thread through the view's
        // context.
        view.context.runOnUiThread { view.showProgressDialog() }
    }

    override fun onPhotoUploadCompleted(photo: Photo) {
        view.context.runOnUiThread {
            view.hideProgress()
            // After an upload finishes, the save is retried with the view model's current edited
            // state rather than the object that was given to onApplyButtonClicked.
            tryToSaveInventory(viewModel.getUpdated())
        }
    }

    override fun onPhotoUploadFailed(photo: Photo) {
        view.context.runOnUiThread {
            view.hideProgress()
            Toast.makeText(view.context, R.string.photo_upload_failed, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onPhotoUploadDeclined(photo: Photo) {
        // A declined upload is handled exactly like a failed one.
        onPhotoUploadFailed(photo)
    }

    override fun onPhotoUploadProgress(photo: Photo, progress: Int) {

    }

    fun observeData(viewModel: InventoryViewModel, lifecycleOwner: LifecycleOwner) {
        this.viewModel = viewModel
        // The commentary is displayed only once, then the observer is removed
        viewModel.comment.observe(lifecycleOwner, Observer<String> {
            view.displayCommentaryField(it)
            viewModel.comment.removeObservers(lifecycleOwner)
        })
        viewModel.type.observe(lifecycleOwner, Observer<InventoryType> {
            view.displayTypeField(it!!) { view.selectInventoryType() }
        })
        viewModel.location.observe(lifecycleOwner, Observer<LocationCompact> {
            view.displayLocationField(it) { view.selectLocation() }
        })
        viewModel.responsible.observe(lifecycleOwner, Observer<AccountCompact> {
            view.displayResponsibleField(it!!) { view.selectResponsible() }
        })
        viewModel.owner.observe(lifecycleOwner, Observer<AccountCompact> {
            view.displayOwnerField(it) { view.selectOwner() }
        })
        viewModel.photos.observe(lifecycleOwner, Observer<List<Photo>?> {
            // Each emission builds a fresh field from the list, which may be null, and displays
            // it.
            photoField = fieldFactory.createField(createFilesAttribute(), it)
            photoField?.let(view::displayPhotoField)
        })
    }

    /**
     * Handles only the update request. On success it closes the screen with the returned
     * inventory. On failure it keeps the edit screen and its content open and shows a snackbar.
     */
    inner class UpdateInventoryHandlerCallback : WeakSmbcHandlerCallback<Inventory> {
        override fun onRequestError(e: Exception) {
            view.hideProgress()
            view.showErrorSnackbar(e)
        }

        override fun onRequestCompleted(result: Inventory) {
            view.hideProgress()
            view.finishWithResult(result)
        }
    }
}
