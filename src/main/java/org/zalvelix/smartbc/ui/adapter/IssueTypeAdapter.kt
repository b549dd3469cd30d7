/*
 * Lists issue types as simple clickable rows, showing each type's name. A tap is reported to the
 * optional onItemClickListener with that row's IssueType.
 */
package org.zalvelix.smartbc.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.zalvelix.common.interfaces.CallbackHandler
import org.zalvelix.common.model.issue.IssueType

import ru.sbcs.prodom.R

class IssueTypeAdapter : AbstractAdapter<IssueType>() {

    /**
     * While this is null, taps on rows do nothing.
     */
    var onItemClickListener: CallbackHandler<IssueType>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_simple_item, parent, false)
        return IssueTypeViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        (holder as IssueTypeViewHolder).bindContent(item, position)
    }

    /**
     * An inner class, so the click handler reads the adapter's current listener when the tap
     * happens, not when the row was bound.
     */
    inner class IssueTypeViewHolder(itemView: View) : ViewHolder(itemView) {
        private val nameView = itemView.findViewById<TextView>(R.id.name)

        fun bindContent(item: IssueType, position: Int) {
            // The listener is reattached on every bind. This way a recycled row reports the item
            // it now shows, not one it showed before.
            itemView.setOnClickListener {
                onItemClickListener?.callback(item)
            }
            nameView.text = item.name
        }
    }
}
