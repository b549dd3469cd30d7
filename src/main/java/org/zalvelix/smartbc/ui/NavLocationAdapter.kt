/*
 * Shows the user's locations as rows in a RecyclerView. setData swaps in a MyLocationsUnit and
 * redraws every row. Each row marks the current location with an icon, colours its name by
 * verification, and reports clicks to the listener.
 */
package org.zalvelix.smartbc.ui

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.zalvelix.common.interfaces.CallbackHandler
import org.zalvelix.common.model.location.MyLocationsUnit
import org.zalvelix.common.model.location.UserLocation

import ru.sbcs.prodom.R

class NavLocationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onItemClickListener: CallbackHandler<UserLocation>? = null
    private var data: MyLocationsUnit? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns MyLocationUnitViewHolder.
        val unitViewHolder = holder as MyLocationUnitViewHolder
        unitViewHolder.bindContent(data?.locations?.get(position), data?.curLocation)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_nav_location, parent, false)
        return MyLocationUnitViewHolder(view)
    }

    fun getOnItemClickListener(): CallbackHandler<UserLocation>? {
        return onItemClickListener
    }

    fun setOnItemClickListener(onItemClickListener: CallbackHandler<UserLocation>?) {
        this.onItemClickListener = onItemClickListener
    }

    fun setData(data: MyLocationsUnit?) {
        this.data = data
        // This redraws the whole list, since no per-item changes are tracked.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int{
        // A missing unit or a missing location list both give a count of zero.
        data?.let {
            data?.locations?.let {
                return it.size
            }
        }
        return 0
    }

    inner class MyLocationUnitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val iconView = itemView.findViewById<ViewGroup>(R.id.icon)
        private val nameView = itemView.findViewById<TextView>(org.zalvelix.smartbc.R.id.name)

        fun bindContent(location: UserLocation?, curLocation: UserLocation?) {
            location?.let {
                // The listener is read when the click happens, so a listener set after binding
                // still applies to rows already shown.
                itemView.setOnClickListener {
                    onItemClickListener?.callback(location)
                }
                nameView.text = location.fullName
                // INVISIBLE keeps the icon's space, so names stay aligned whether or not the row
                // is the current location.
                iconView.visibility = if (location.id == curLocation?.id) View.VISIBLE else View.INVISIBLE
                nameView.setTextColor(ContextCompat.getColor(itemView.context,
                        if (location.verified) R.color.txt_primary else R.color.nav_drawer_location_inactive))
            } ?: run {
                // When the lookup yields no location, both views are removed from the layout and
                // the row has no click handler.
                iconView.visibility = View.GONE
                nameView.visibility = View.GONE
            }
        }
    }
}
