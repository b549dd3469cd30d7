/*
 * Renders an InventoryAuditField as two lists of inflated inventory rows. Expected items go in one
 * container, and found items outside the expected list go in a separate section under a divider.
 * Items the field reports as checked get struck-through titles. Tapping any row opens
 * InventoryActivity with that item, asking for a result when the context is an Activity. Each
 * display pass clears both containers first, so rebinding after updateInventoryAudit never
 * duplicates rows.
 */
package org.zalvelix.smartbc.field.binder.data

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup

import org.zalvelix.common.model.inventory.Inventory
import org.zalvelix.common.model.inventory.InventoryAudit
import org.zalvelix.smartbc.field.InventoryAuditField
import org.zalvelix.smartbc.field.binder.FieldBinder
import org.zalvelix.smartbc.ui.activity.InventoryActivity
import org.zalvelix.smartbc.ui.widget.SmartSpaceTextView

import ru.sbcs.prodom.R

class InventoryAuditFieldBinder(
    parent: ViewGroup,
    field: InventoryAuditField,
    readOnly: Boolean
) : FieldBinder<InventoryAuditField>(
    parent, R.layout.field_inventory_audit, field,
    readOnly
) {


    /**
     * Holds the expected-item rows. It and the three views below are looked up once in init.
     */
    private val parentView: ViewGroup
    private val additionalLayout: ViewGroup
    private val additionalParentView: ViewGroup
    private val dividerView: View

    fun updateInventoryAudit(inventoryAudit: InventoryAudit) {
        // The new audit is stored on the field before rebinding, so the redraw reads the updated
        // expected and found lists.
        field!!.value = inventoryAudit
        bindView(field!!)
    }


    override fun onBindView(field: InventoryAuditField) {
        displayValue(field)
    }

    protected override fun displayValue(field: InventoryAuditField) {
        // Both containers are emptied before drawing. With no value they stay empty, and
        // additionalLayout keeps whatever visibility it had from the previous bind.
        parentView.removeAllViews()
        additionalParentView.removeAllViews()
        if (field.hasValue()) {
            val expectedInventoryList = field.getExpectedInventoryList()
            displayInventoryList(
                field,
                parentView, expectedInventoryList
            )
            val additionalInventoryList = field.getAdditionalInventoryList()
            if (!additionalInventoryList.isEmpty()) {
                additionalLayout.visibility = View.VISIBLE
                // The divider only separates the two lists, so it is hidden when no expected rows
                // sit above the additional section.
                dividerView.visibility =
                    if (expectedInventoryList.isEmpty()) View.GONE else View.VISIBLE
                displayInventoryList(
                    field,
                    additionalParentView,
                    additionalInventoryList
                )
            } else {
                additionalLayout.visibility = View.GONE
            }
        }
    }

    private fun displayInventoryList(
        field: InventoryAuditField, group: ViewGroup,
        list: List<Inventory>?
    ) {
        // A null list adds no rows.
        if (list == null) return
        for (inventory in list) {
            val fieldView = View.inflate(group.context, R.layout.row_inventory_field, null)
            val title = fieldView.findViewById<SmartSpaceTextView>(org.zalvelix.smartbc.R.id.inventory_title)
            title.text = inventory.name
            // The strike-through marks an item whose id is in the audit's found list.
            if (field.isInventoryChecked(inventory)) {
                val title = fieldView.findViewById<SmartSpaceTextView>(org.zalvelix.smartbc.R.id.inventory_title)
                title.paintFlags = title.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            group.addView(fieldView)
            addInventoryClickListener(fieldView, inventory)
        }
    }

    private fun addInventoryClickListener(parent: View, inventory: Inventory) {
        parent.setOnClickListener { v: View? ->
            val activityIntent =
                Intent(context, InventoryActivity::class.java)
            activityIntent.putExtra(
                "org.zalvelix.EXTRA_INVENTORY_ITEM",
                inventory as android.os.Parcelable
            )
            // Only an Activity can receive a result, so any other context starts the screen
            // without a request code.
            if (context is Activity) {
                (context as Activity).startActivityForResult(activityIntent, CREATE_REQUEST_CODE)
            } else {
                context.startActivity(activityIntent)
            }
        }
    }

    companion object {
        private const val CREATE_REQUEST_CODE = 10066
    }

    /**
     * This runs after the FieldBinder constructor, so view is read from there. If an id is missing
     * from the layout, the cast of the null lookup throws.
     */
    init {
        parentView =
            view.findViewById<View>(org.zalvelix.smartbc.R.id.inventory_audit_parent) as ViewGroup
        additionalLayout =
            view.findViewById<View>(org.zalvelix.smartbc.R.id.additional_layout) as ViewGroup
        additionalParentView =
            view.findViewById<View>(org.zalvelix.smartbc.R.id.inventory_audit_parent_additional) as ViewGroup
        dividerView = view.findViewById(org.zalvelix.smartbc.R.id.divider)
    }
}
