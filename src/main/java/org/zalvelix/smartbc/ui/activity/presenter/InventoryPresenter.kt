/*
 * Drives a screen showing a single inventory item by loading it through the interactor or taking a
 * ready object, turning its properties into read-only fields, and pushing headers, fields and a
 * floating action button menu to the view. Asynchronous results come back through two inner
 * handler callbacks, which toggle the progress indicator and the button and then either render the
 * item or open another screen. The `inventory` property is the shared state: init, the load
 * callback and restoreState set it, while saveState and the FAB actions read it. Each FAB action
 * dereferences that property with `!!`, so the actions expect an item to be present.
 */
package org.zalvelix.smartbc.ui.activity.presenter

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import java.text.DateFormat
import org.zalvelix.common.interfaces.IAccount
import org.zalvelix.common.model.Photo
import org.zalvelix.common.model.inventory.Inventory
import org.zalvelix.common.model.issue.IssueType
import org.zalvelix.common.model.issue.IssueTypeAttribute
import org.zalvelix.common.utils.DateUtils
import org.zalvelix.smartbc.field.Field
import org.zalvelix.smartbc.field.FieldFactory
import org.zalvelix.smartbc.field.StringField
import org.zalvelix.smartbc.ui.WeakSmbcHandler
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback
import org.zalvelix.smartbc.ui.activity.interactor.InventoryActivityInteractor
import org.zalvelix.smartbc.ui.activity.view.InventoryView
import ru.sbcs.prodom.R

class InventoryPresenter(private val view: InventoryView, private val account: IAccount,
                         private val interactor: InventoryActivityInteractor,
                         private val fieldFactory: FieldFactory,
                         private val dateFormat: DateFormat) {

    /**
     * Bundle key under which saveState writes the current item and restoreState reads it back, so
     * both must use this same key.
     */
    private val EXTRA_INVENTORY_DATA = "org.zalvelix.EXTRA_INVENTORY_DATA"


    /**
     * One callback instance per request kind is created here and reused for every request of that
     * kind.
     */
    private val inventoryHandlerCallback = InventoryItemHandlerCallback()
    private val issueTypeHandlerCallback = InventoryIssueTypeHandlerCallback()

    /**
     * Rebuilt on each render. createInventoryFields clears it first, so rendering twice (for
     * example after restoreState and then a load) does not duplicate rows.
     */
    private val fields = ArrayList<Field<*>>()
    var inventory: Inventory? = null

    var edited = false

    enum class FabAction {
        EDIT, HISTORY, CHANGE_STATUS
    }


    /**
     * Only one branch runs, and an id takes priority over a passed object. With an id, progress
     * stays visible until InventoryItemHandlerCallback hides it. With both arguments null, nothing
     * is loaded, the progress stays shown and the FAB stays hidden.
     */
    fun init(inventoryId: Int?, inventory: Inventory?) {
        view.hideFab()
        view.showProgress()

        if (inventoryId != null) {
            interactor.postGetInventory(inventoryId, WeakSmbcHandler(inventoryHandlerCallback))
        } else if (inventory != null) {
            this.inventory = inventory
            showInventoryItem(this.inventory)
            view.hideProgress()
            view.showFab()
        }
    }

    /**
     * A null bundle does nothing. If the bundle has no entry under the key, `inventory` becomes
     * null and showInventoryItem only hides the FAB.
     */
    fun restoreState(savedState: Bundle?) {
        savedState?.let {
            inventory = savedState.getParcelable<Inventory>(EXTRA_INVENTORY_DATA)
            showInventoryItem(inventory)
        }
    }

    fun saveState(outState: Bundle?) {
        outState?.putParcelable(EXTRA_INVENTORY_DATA, inventory)
    }

    /**
     * A null item only hides the FAB and leaves whatever content was already shown. Fields are
     * rebuilt before displayFields so the view receives the current list.
     */
    private fun showInventoryItem(inventory: Inventory?) {
        if (inventory == null) {
            view.hideFab()
            return
        }

        createInventoryFields(inventory)
        view.showContent(inventory.name, inventory.location?.fullName)
        // The creation timestamp goes through DateUtils before the injected formatter turns it
        // into header text.
        val dateCreated = DateUtils.toLocaleDate(inventory.created)
        view.displayFirstHeader(dateFormat.format(dateCreated), R.string.inventory_created_date, R.drawable.ic_event_progress_14dp)
        view.displaySecondHeader(getInventoryStatusNameRes(inventory.state), R.string.inventory_status, getInventoryStatusIcon(inventory.state))
        view.displayFields(fields)
        view.createFab()
    }

    /**
     * Starts the status-change flow by requesting the issue type for the current item's id. The
     * result reaches issueTypeHandlerCallback, which opens the create-issue screen. The `!!`
     * throws if no item is loaded.
     */
    fun getInventoryIssueType() {
        view.hideFab()
        view.showProgress()
        interactor.postGetIssueType(inventory?.id!!, WeakSmbcHandler(issueTypeHandlerCallback))
    }

    /**
     * HISTORY is always first. For an accountant the list is [HISTORY, EDIT, CHANGE_STATUS]. For a
     * non-accountant whose id equals the responsible's id it is [HISTORY, CHANGE_STATUS]. For
     * anyone else it is only [HISTORY].
     */
    fun getAvailableFabActions(): ArrayList<FabAction> {
        val menuActions = ArrayList<FabAction>()
        menuActions.add(FabAction.HISTORY)
        if (account.isInventoryAccountant) {
            menuActions.add(FabAction.EDIT)
        }

        if (account.isInventoryAccountant || (inventory?.responsible != null && account.id == inventory?.responsible!!.id)) {
            menuActions.add(FabAction.CHANGE_STATUS)
        }

        return menuActions
    }

    /**
     * Field order is number, responsible, company, owner, files, comment. Responsible and company
     * are always added. A null number or owner skips that row, and null or empty files or comment
     * are skipped too.
     */
    private fun createInventoryFields(inventory: Inventory) {
        fields.clear()
        if (inventory.number != null) {
            fields.add(createInventoryNumberField(inventory.number!!, inventory.state))
        }

        fields.add(createResponsibleField(inventory.responsible.fullName))
        fields.add(createCompanyField(inventory.company.name))

        if (inventory.owner != null)
            fields.add(createOwnerField(inventory.owner!!.fullName))

        if (inventory.files != null && !inventory.files!!.isEmpty())
            fields.add(createFilesField(inventory.files!!))

        if (inventory.comment != null && inventory.comment!!.isNotEmpty())
            fields.add(createCommentField(inventory.comment!!))
    }

    /**
     * For a DISCARDED item the title switches to the discarded string and the text is struck
     * through. The cast relies on the factory returning a StringField for a STRING attribute.
     */
    private fun createInventoryNumberField(value: String, state: Inventory.InventoryState): Field<*> {
        val title = view.context.getString(if (state == Inventory.InventoryState.DISCARDED) R.string.inventory_number_discarded else R.string.inventory_number)
        val attribute = createRawAttribute(title, "inventory_number", IssueTypeAttribute.Type.STRING, IssueTypeAttribute.Render.COMMENT)
        val field = fieldFactory.createField(attribute, value)
        field?.setIconResId(R.drawable.ic_label_black_24dp)
        if (state == Inventory.InventoryState.DISCARDED) {
            (field as StringField).setPaintFlag(Paint.STRIKE_THRU_TEXT_FLAG)
        }
        return field!!
    }

    /**
     * The comment row has no icon, unlike most other rows.
     */
    private fun createCommentField(value: String): Field<*> {
        val title = view.context.getString(R.string.inventory_comment)
        val attribute = createRawAttribute(title, "inventory_comment", IssueTypeAttribute.Type.STRING, IssueTypeAttribute.Render.COMMENT)
        return fieldFactory.createField(attribute, value)!!
    }

    /**
     * Shows the company name under the title resource and internal name that carry "location".
     */
    private fun createCompanyField(value: String): Field<*> {
        val title = view.context.getString(R.string.inventory_location)
        val attribute = createRawAttribute(title, "inventory_location", IssueTypeAttribute.Type.STRING, IssueTypeAttribute.Render.COMMENT)
        val field = fieldFactory.createField(attribute, value)
        field?.setIconResId(R.drawable.ic_home_black_24dp)
        return field!!
    }

    private fun createOwnerField(value: String): Field<*> {
        val title = view.context.getString(R.string.inventory_owner)
        val attribute = createRawAttribute(title, "inventory_owner", IssueTypeAttribute.Type.STRING, IssueTypeAttribute.Render.COMMENT)
        val field = fieldFactory.createField(attribute, value)
        field?.setIconResId(R.drawable.ic_person)
        return field!!
    }

    private fun createResponsibleField(value: String): Field<*> {
        val title = view.context.getString(R.string.inventory_responsible_account)
        val attribute = createRawAttribute(title, "inventory_responsible", IssueTypeAttribute.Type.STRING, IssueTypeAttribute.Render.COMMENT)
        val field = fieldFactory.createField(attribute, value)
        field?.setIconResId(R.drawable.ic_person)
        return field!!
    }

    /**
     * Files use the FILE type with PHOTO rendering, so the factory receives the photo list itself
     * rather than a string.
     */
    private fun createFilesField(value: List<Photo>): Field<*> {
        val title = view.context.getString(R.string.inventory_files)
        val attribute = createRawAttribute(title, "inventory_files", IssueTypeAttribute.Type.FILE, IssueTypeAttribute.Render.PHOTO)
        return fieldFactory.createField(attribute, value)!!
    }

    /**
     * Every presenter-built attribute is marked read-only, so the resulting fields are
     * display-only. The title doubles as the call-to-action name.
     */
    private fun createRawAttribute(title: String, internalName: String, type: IssueTypeAttribute.Type, render: IssueTypeAttribute.Render): IssueTypeAttribute {
        return IssueTypeAttribute()
                .setReadonly(true)
                .setInternalName(internalName)
                .setName(title)
                .setCallToActionName(title)
                .setType(type)
                .setRender(render)
    }

    /**
     * The listener reads `inventory` when clicked, not when created, so it sees an item that was
     * reloaded after the menu was built.
     */
    fun getFabClickListener(action: FabAction): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                when (action) {
                    FabAction.HISTORY -> {
                        view.startHistoryActivity(inventory?.id!!, inventory?.number)
                    }

                    FabAction.EDIT -> {
                        view.startEditActivity(inventory!!)
                    }

                    FabAction.CHANGE_STATUS -> {
                        getInventoryIssueType()
                    }
                }
            }
        }
    }

    /**
     * Exhaustive `when` over the enum, so adding a FabAction forces an icon to be chosen here.
     */
    fun getFabActionIconRes(action: FabAction): Int {
        when (action) {
            FabAction.HISTORY -> return R.drawable.ic_history_primary_24dp
            FabAction.EDIT -> return R.drawable.ic_edit_primary_24dp
            FabAction.CHANGE_STATUS -> return R.drawable.ic_change_status_24dp
        }
    }

    /**
     * Must stay in step with getFabActionIconRes and getAvailableFabActions when actions are
     * added.
     */
    fun getFabActionLabelRes(action: FabAction): Int {
        when (action) {
            FabAction.HISTORY -> return R.string.fab_menu_inventory_history
            FabAction.EDIT -> return R.string.fab_menu_inventory_edit
            FabAction.CHANGE_STATUS -> return R.string.fab_menu_inventory_change_status
        }
    }

    /**
     * States not listed here fall back to the "unknown" label.
     */
    private fun getInventoryStatusNameRes(state: Inventory.InventoryState): Int {
        when (state) {
            Inventory.InventoryState.TEMPORARY -> return R.string.inventory_state_temporary
            Inventory.InventoryState.PERSISTENT -> return R.string.inventory_state_persistent
            Inventory.InventoryState.DISCARDED -> return R.string.inventory_state_discarded
            Inventory.InventoryState.DELETED -> return R.string.inventory_state_deleted
            Inventory.InventoryState.LEASED -> return R.string.inventory_state_leased
            Inventory.InventoryState.MOVED -> return R.string.inventory_state_moved
            else -> return R.string.inventory_state_unknown
        }
    }

    /**
     * States not listed here reuse the TEMPORARY icon, even though getInventoryStatusNameRes shows
     * the "unknown" label for them.
     */
    private fun getInventoryStatusIcon(state: Inventory.InventoryState): Int {
        when (state) {
            Inventory.InventoryState.TEMPORARY -> return R.drawable.ic_inventory_temporary
            Inventory.InventoryState.PERSISTENT -> return R.drawable.ic_inventory_persistent
            Inventory.InventoryState.DISCARDED -> return R.drawable.ic_inventory_discarded
            Inventory.InventoryState.DELETED -> return R.drawable.ic_inventory_deleted
            Inventory.InventoryState.LEASED -> return R.drawable.ic_inventory_leased
            Inventory.InventoryState.MOVED -> return R.drawable.ic_inventory_moved
            else -> return R.drawable.ic_inventory_temporary
        }
    }

    /**
     * Handles the item load started by init. On error the FAB is hidden because there is no item
     * to act on. On success the result is stored before rendering, so the FAB actions and
     * saveState see it.
     */
    inner class InventoryItemHandlerCallback : WeakSmbcHandlerCallback<Inventory> {
        override fun onRequestError(e: Exception) {
            view.hideProgress()
            view.hideFab()
            view.showErrorSnackbar(e)
        }

        override fun onRequestCompleted(result: Inventory) {
            view.hideProgress()
            view.showFab()
            inventory = result
            showInventoryItem(inventory)
        }
    }

    /**
     * Handles the request made by getInventoryIssueType. That method hid the FAB, so the FAB is
     * shown again on both success and error. On success the create-issue screen opens with the
     * returned type.
     */
    inner class InventoryIssueTypeHandlerCallback : WeakSmbcHandlerCallback<IssueType> {
        override fun onRequestError(e: Exception) {
            view.hideProgress()
            view.showFab()
            view.showErrorSnackbar(e)
        }

        override fun onRequestCompleted(result: IssueType) {
            view.hideProgress()
            view.showFab()
            view.startCreateIssueActivity(result)
        }

    }

}
