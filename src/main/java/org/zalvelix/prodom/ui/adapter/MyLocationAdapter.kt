/*
 * Shows a user's locations as list rows, with each name coloured by whether it is verified and, in
 * edit mode, with verify and remove controls. The count and each bind read the locations from data
 * every time. Row taps, verify taps and remove taps go to onItemClickListener along with the bound
 * location. Setting data or editMode changes only rows bound afterwards, because nothing here
 * calls a notify method.
 */
package org.zalvelix.prodom.ui.adapter

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.zalvelix.common.model.location.MyLocationsUnit
import org.zalvelix.common.model.location.UserLocation

import ru.sbcs.prodom.R

class MyLocationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    var data: MyLocationsUnit? = null
    var editMode = false
    var onItemClickListener: MyLocationClickListener? = null

    /**
     * The count is zero when data or its locations list is null.
     */
    override fun getItemCount() = data?.let { it.locations?.size } ?: 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            LayoutInflater.from(parent.context).inflate(R.layout.row_my_location, parent, false).let {
                MyLocationUnitViewHolder(it)
            }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            (holder as MyLocationUnitViewHolder).bindContent(data?.locations?.get(position))


    inner class MyLocationUnitViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView: TextView = itemView.findViewById(R.id.name)

        private val paddingView: View = itemView.findViewById(R.id.padding_view)
        private val editLayout: ViewGroup = itemView.findViewById(R.id.edit_layout)
        private val verifyBtn: View = itemView.findViewById(R.id.btn_verify)
        private val removeBtn: View = itemView.findViewById(R.id.btn_remove)

        fun bindContent(location: UserLocation?) {
            // A null location hides only the name and the edit layout; the other views keep
            // whatever an earlier bind set.
            if (location == null) {
                nameView.visibility = View.GONE
                editLayout.visibility = View.GONE
            } else {
                itemView.setOnClickListener { onItemClickListener?.onItemClicked(location) }
                nameView.text = location.fullName
                // Verified locations get the primary text colour, and unverified ones get the
                // inactive colour.
                nameView.setTextColor(ContextCompat.getColor(itemView.context, when {
                    location.verified -> R.color.txt_primary
                    else -> R.color.nav_drawer_location_inactive
                }))
                // Edit mode swaps the padding view for the edit layout. The verify button's
                // visibility depends only on the location being unverified.
                paddingView.visibility = if (editMode) View.GONE else View.VISIBLE
                editLayout.visibility = if (editMode) View.VISIBLE else View.GONE
                verifyBtn.visibility = if (!location.verified) View.VISIBLE else View.GONE
                // The listener is read when the tap happens, not at bind time, so it can be set
                // after rows are bound.
                verifyBtn.setOnClickListener { onItemClickListener?.onVerifyClicked(location) }
                removeBtn.setOnClickListener { onItemClickListener?.onRemoveClicked(location) }
            }
        }
    }


    interface MyLocationClickListener {
        fun onItemClicked(location: UserLocation)
        fun onVerifyClicked(location: UserLocation)
        fun onRemoveClicked(location: UserLocation)
    }
}
