/*
 * Lists locations as simple clickable rows. Each row shows the location's full name and an arrow
 * only when the location has children. A tap passes that row's Location to the optional
 * onItemClickListener.
 */
package org.zalvelix.smartbc.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import org.zalvelix.common.interfaces.CallbackHandler
import org.zalvelix.common.model.location.Location

import ru.sbcs.prodom.R

class LocationAdapter : AbstractAdapter<Location>() {

    /**
     * While this is null, taps on rows are ignored.
     */
    var onItemClickListener: CallbackHandler<Location>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_simple_item, parent, false)
        return LocationHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        (holder as LocationHolder).bindContent(item, position)
    }

    /**
     * Inner, so the click handler reads the adapter's listener when the row is tapped.
     */
    inner class LocationHolder(itemView: View) : ViewHolder(itemView) {
        private val nameView = itemView.findViewById<TextView>(R.id.name)
        private val arrowView = itemView.findViewById<ImageView>(R.id.arrow_icon)

        fun bindContent(item: Location, position: Int) {
            // Reattached on each bind, so a recycled row calls back with the location it currently
            // shows.
            itemView.setOnClickListener {
                onItemClickListener?.callback(item)
            }
            nameView.text = item.fullName
            // The arrow is GONE rather than INVISIBLE for locations without children, so it takes
            // no space in the row. Both cases are set explicitly, which keeps recycled rows
            // correct.
            arrowView.visibility = if (item.hasChildren()) View.VISIBLE else View.GONE
        }
    }
}
