/*
 * Lists address search results as single-label rows and passes the tapped row's address to a
 * callback. setData and clear replace the whole list and refresh every row. Each row's click
 * handler is set once, when the row is created, and finds its address by the row's current adapter
 * position.
 */
package org.zalvelix.prodom.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import org.zalvelix.common.interfaces.CallbackHandler
import org.zalvelix.common.model.SearchableModel
import org.zalvelix.common.model.location.Address

import ru.sbcs.prodom.R

class SearchAddressAdapter : RecyclerView.Adapter<SearchAddressAdapter.DataViewHolder>() {
    /**
     * Must be set through setItemClickListener before any row is tapped, because the click handler
     * dereferences it with !!.
     */
    private var itemClickedCallback: CallbackHandler<in Address>? = null
    private var data: List<Address> = ArrayList()

    fun setItemClickListener(itemClickedCallback: CallbackHandler<in Address>) {
        this.itemClickedCallback = itemClickedCallback
    }

    fun setData(data: List<Address>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        // This cast only succeeds if the root view of the row layout is a TextView.
        return DataViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.row_search_address, parent, false) as TextView)
    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) = holder.bind(data[position])

    override fun getItemCount() = data.size

    inner class DataViewHolder(private val label: TextView) : RecyclerView.ViewHolder(label) {

        init {
            label.setOnClickListener {
                val position = adapterPosition
                // Taps on a holder that no longer maps to an item, such as during a data change,
                // are ignored.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val address = data[position]
                itemClickedCallback!!.callback(address)
            }
        }

        fun bind(searchableModel: SearchableModel) {
            label.text = searchableModel.title()
        }
    }

    fun clear() {
        data = emptyList()
        notifyDataSetChanged()
    }
}
