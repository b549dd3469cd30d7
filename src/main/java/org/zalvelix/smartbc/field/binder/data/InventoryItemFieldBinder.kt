/*
 * Shows an InventoryItemField as a single tappable row. It reuses the audit layout's expected-item
 * container and the inventory row layout. Binding clears the container and, when the field has a
 * value, adds one row with the item's name. Tapping the row opens InventoryActivity with the item,
 * asking for a result when the context is an Activity.
 */
package org.zalvelix.smartbc.field.binder.data

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import org.zalvelix.common.model.inventory.Inventory
import org.zalvelix.smartbc.field.InventoryItemField
import org.zalvelix.smartbc.field.binder.FieldBinder
import org.zalvelix.smartbc.ui.activity.InventoryActivity
import org.zalvelix.smartbc.ui.widget.SmartSpaceTextView

import ru.sbcs.prodom.R

class InventoryItemFieldBinder(
    parent: ViewGroup,
    field: InventoryItemField,
    readOnly: Boolean
) : FieldBinder<InventoryItemField>(
    parent, R.layout.field_inventory_audit, field,
    readOnly
) {


    private val parentView: ViewGroup


    override fun onBindView(field: InventoryItemField) {
        displayValue(field)
    }

    protected override fun displayValue(field: InventoryItemField) {
        // Clearing first keeps a rebind from adding a second row.
        parentView.removeAllViews()
        if (field.hasValue()) {
            val inventory = field.value
            val fieldView = View.inflate(parentView.context, R.layout.row_inventory_field, null)
            val title = fieldView.findViewById<SmartSpaceTextView>(org.zalvelix.smartbc.R.id.inventory_title)
            // Unlike audit rows, no strike-through is applied, because a single item has no found
            // state here.
            title.text = inventory!!.name
            parentView.addView(fieldView)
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
     * Only the expected-item container of the shared layout is filled. The additional section and
     * divider are never touched, so they keep their layout defaults.
     */
    init {
        parentView =
            view.findViewById<View>(org.zalvelix.smartbc.R.id.inventory_audit_parent) as ViewGroup
    }
}
