/*
 * Shows an inventory item's change history in a RecyclerView, one row per history entry. Each row
 * is either a text row, which shows one changed field as its new value and its struck-through old
 * value, or a photo row, which shows a grid of added or removed photos. getItemViewType picks the
 * row kind by whether the entry carries a photo list. The base ViewHolder fills in the date and
 * author, and each subclass's bindContent fills in the rest. Assigning data redraws the whole
 * list, and photo rows pass their photos to InventoryHistoryPhotoAdapter, which feeds a
 * PhotoGridLayout.
 */
package org.zalvelix.smartbc.ui.adapter

import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import java.text.DateFormat

import org.zalvelix.common.model.inventory.Inventory
import org.zalvelix.common.model.inventory.InventoryHistory
import org.zalvelix.common.model.issue.IssueMode
import org.zalvelix.common.utils.DateUtils
import org.zalvelix.smartbc.issue._IssueActivity
import org.zalvelix.smartbc.ui.widget.PhotoGridLayout
import org.zalvelix.smartbc.ui.widget.SmartSpaceTextView
import org.zalvelix.smartbc.util.image.ImageLoader

import ru.sbcs.prodom.R

class InventoryHistoryAdapter(private val dateFormat: DateFormat, private val imageLoader: ImageLoader) : RecyclerView.Adapter<InventoryHistoryAdapter.ViewHolder>() {

    companion object {
        private val TYPE_TEXT = 0
        private var TYPE_PHOTO = 1
    }

    var inventoryNumber: String? = null
    /**
     * The setter calls notifyDataSetChanged, so replacing the list refreshes every row. Changing
     * the list in place does not trigger a refresh. A null list shows no rows, because
     * getItemCount then returns 0.
     */
    var data: ArrayList<InventoryHistory>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): InventoryHistoryAdapter.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (type == TYPE_TEXT) {
            TextViewHolder(inflater.inflate(R.layout.row_inventory_history_text, parent, false), dateFormat)
        } else {
            PhotoViewHolder(inflater.inflate(R.layout.row_inventory_history_photo, parent, false), dateFormat, imageLoader)
        }
    }

    override fun onBindViewHolder(holder: InventoryHistoryAdapter.ViewHolder, position: Int) {
        // data is non-null whenever this is called, because getItemCount reports 0 rows for a null
        // list.
        holder.bind(data!![position], inventoryNumber)
    }

    /**
     * An entry with a non-null photos list, even an empty one, becomes a photo row.
     * onCreateViewHolder treats every type other than TYPE_TEXT as a photo row.
     */
    override fun getItemViewType(position: Int): Int =
            if (data!![position].photos != null) TYPE_PHOTO else TYPE_TEXT

    override fun getItemCount(): Int = data?.size ?: 0

    /**
     * bind sets the header views shared by both row kinds, then hands the entry to bindContent.
     * changedIcon and changedHeaderTextView are internal so that subclasses can set them.
     */
    abstract class ViewHolder(itemView: View, private val dateFormat: DateFormat) : RecyclerView.ViewHolder(itemView) {

        private val dateTextView = itemView.findViewById<TextView>(R.id.date_field_header)
        private val initiatorTextView = itemView.findViewById<TextView>(R.id.initiator_field_header)
        internal val changedIcon = itemView.findViewById<ImageView>(R.id.change_field_icon)
        internal val changedHeaderTextView = itemView.findViewById<TextView>(R.id.change_field_header)

        fun bind(item: InventoryHistory, inventoryNumber: String?) {
            // The creation time goes through DateUtils.toLocaleDate before it is formatted with
            // the injected DateFormat.
            dateTextView.text = dateFormat.format(DateUtils.toLocaleDate(item.created))
            initiatorTextView.text = item.author.fullName

            bindContent(item, inventoryNumber)
        }

        abstract fun bindContent(item: InventoryHistory, inventoryNumber: String?)
    }

    class TextViewHolder(itemView: View, dateFormat: DateFormat) : ViewHolder(itemView, dateFormat) {

        /**
         * The strike-through flag is added once when the holder is created, so the old-value view
         * keeps it across every rebind.
         */
        init {
            itemView.findViewById<SmartSpaceTextView>(R.id.change_field_old).paintFlags =
                    itemView.findViewById<SmartSpaceTextView>(R.id.change_field_old).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        override fun bindContent(item: InventoryHistory, inventoryNumber: String?) {
            // Rows are recycled, so both branches set visibility explicitly. Hiding the click area
            // in the else branch stops a listener set by an earlier binding from being reachable.
            if (item.issueId != null) {
                itemView.findViewById<ImageView>(R.id.change_field_arrow).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.change_field_click).visibility = View.VISIBLE
                setAction(Runnable { _IssueActivity.start(itemView.context, item.issueId!!, IssueMode.OUTBOX) })
            } else {
                itemView.findViewById<ImageView>(R.id.change_field_arrow).visibility = View.GONE
                itemView.findViewById<View>(R.id.change_field_click).visibility = View.GONE
            }

            // A number change takes priority: if either side has a number, the row shows the
            // number. Otherwise the fields are checked in a fixed order: location, responsible,
            // owner, type, comment, state. Only the first field found is shown. For example, an
            // entry with a new location and an old comment shows only the location.
            if (item.newValue.number == null && item.oldValue.number == null) {
                if (item.newValue.location != null || item.oldValue.location != null) {
                    changedHeaderTextView.setText(R.string.inventory_history_location)
                    changedIcon.setImageResource(R.drawable.ic_location_on_white_24dp)
                    bindText(item.newValue.location?.fullName, item.oldValue.location?.fullName)
                } else if (item.newValue.responsible != null || item.oldValue.responsible != null) {
                    changedHeaderTextView.setText(R.string.inventory_history_person_responsible)
                    changedIcon.setImageResource(R.drawable.ic_person)
                    bindText(item.newValue.responsible?.fullName, item.oldValue.responsible?.fullName)
                } else if (item.newValue.owner != null || item.oldValue.owner != null) {
                    changedHeaderTextView.setText(R.string.inventory_history_owner)
                    changedIcon.setImageResource(R.drawable.ic_person)
                    bindText(item.newValue.owner?.fullName, item.oldValue.owner?.fullName)
                } else if (item.newValue.type != null || item.oldValue.type != null) {
                    changedHeaderTextView.setText(R.string.inventory_history_type_name)
                    changedIcon.setImageResource(R.drawable.ic_info_24dp)
                    bindText(item.newValue.type?.name, item.oldValue.type?.name)
                } else if (item.newValue.comment != null || item.oldValue.comment != null) {
                    changedHeaderTextView.setText(R.string.inventory_history_comment)
                    changedIcon.setImageResource(R.drawable.ic_comment_vector)
                    bindText(item.newValue.comment, item.oldValue.comment)
                } else if (item.newValue.state != null || item.oldValue.state != null) {
                    changedHeaderTextView.setText(R.string.inventory_history_state)
                    changedIcon.setImageResource(R.drawable.ic_radiogroup_black_24dp_vector)
                    bindText(item.newValue.state?.let { convertStateName(it) }, item.oldValue.state?.let { convertStateName(it) })
                } else {
                    // No recognised field is present, so the header, icon and both values are
                    // cleared. This keeps a recycled row from showing stale content.
                    changedHeaderTextView.text = null
                    changedIcon.setImageDrawable(null)
                    bindText(null, null)
                }
            } else {
                changedHeaderTextView.setText(R.string.inventory_history_number)
                changedIcon.setImageResource(R.drawable.ic_label_black_24dp)
                bindText(item.newValue.number, item.oldValue.number)
            }
        }

        /**
         * Each side is shown independently, so an added value appears with no old line and a
         * removed value appears with no new line.
         */
        private fun bindText(newText: String?, oldText: String?) {
            bindTextValue(itemView.findViewById<SmartSpaceTextView>(R.id.change_field_new), newText)
            bindTextValue(itemView.findViewById<SmartSpaceTextView>(R.id.change_field_old), oldText)
        }

        private fun setAction(runnable: Runnable) {
            itemView.findViewById<View>(R.id.change_field_click).setOnClickListener { v -> runnable.run() }
        }

        /**
         * A null value hides the view but leaves its previous text in place. An empty string is
         * still shown as visible.
         */
        private fun bindTextValue(view: TextView, value: String?) {
            if (value != null) {
                view.text = value
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }

        /**
         * Any state not listed here falls through to the unknown label. The label is resolved from
         * the holder's context, so it follows the current locale.
         */
        private fun convertStateName(state: Inventory.InventoryState): String {
            val stringId = when (state) {
                Inventory.InventoryState.TEMPORARY -> R.string.inventory_state_temporary
                Inventory.InventoryState.PERSISTENT -> R.string.inventory_state_persistent
                Inventory.InventoryState.DISCARDED -> R.string.inventory_state_discarded
                Inventory.InventoryState.DELETED -> R.string.inventory_state_deleted
                Inventory.InventoryState.LEASED -> R.string.inventory_state_leased
                Inventory.InventoryState.MOVED -> R.string.inventory_state_moved
                else -> R.string.inventory_state_unknown
            }
            return itemView.context.getString(stringId)
        }
    }

    class PhotoViewHolder(itemView: View, dateFormat: DateFormat,
                          private val imageLoader: ImageLoader) : ViewHolder(itemView, dateFormat) {

        /**
         * One grid adapter is created per holder and reused on every bind.
         */
        private var gridAdapter = InventoryHistoryPhotoAdapter(itemView.context, imageLoader)

        override fun bindContent(item: InventoryHistory, inventoryNumber: String?) {
            // photos is non-null here, because getItemViewType sends only entries with photos to
            // this holder. setData replaces the list without notifying, so setAdapter is called
            // again to make the grid pick up the new photos.
            gridAdapter.setData(item.photos!!)
            itemView.findViewById<PhotoGridLayout>(R.id.photo_grid).setAdapter(gridAdapter)
        }

    }
}
