/*
 * Shows Bluetooth devices in a list adapter, inflating one row per device and highlighting the row
 * whose address equals currentPrinter. A tap on a row passes that device to onItemClickListener.
 * Both properties are read only when a row is bound, so changes to them appear only after rows are
 * bound again.
 */
package org.zalvelix.smartbc.ui.activity.fiscalprinter

import android.bluetooth.BluetoothDevice
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.zalvelix.common.interfaces.CallbackHandler
import org.zalvelix.smartbc.ui.adapter.AbstractAdapter

import ru.sbcs.prodom.R

class PrinterDeviceAdapter : AbstractAdapter<BluetoothDevice>() {
    /**
     * Compared with BluetoothDevice.address, so it holds an address string. When it is null or
     * matches no device, every row gets the primary text colour and its status view is gone.
     */
    var currentPrinter: String? = null
    var onItemClickListener: CallbackHandler<in BluetoothDevice>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return DeviceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_fiscal_printer, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as DeviceViewHolder).bindContent(list[position], position)
    }

    inner class DeviceViewHolder(itemView: View) : ViewHolder(itemView) {
        private val nameView: TextView = itemView.findViewById(org.zalvelix.smartbc.R.id.name)
        private val statusView: TextView = itemView.findViewById(org.zalvelix.smartbc.R.id.status)

        fun bindContent(item: BluetoothDevice, position: Int) {
            itemView.setOnClickListener { onItemClickListener?.callback(item) }
            nameView.text = item.name
            if (item.address == currentPrinter) {
                statusView.visibility = View.VISIBLE
                nameView.setTextColor(ContextCompat.getColor(itemView.context, R.color.icon_mask_issue_closed))
            } else {
                statusView.visibility = View.GONE
                nameView.setTextColor(ContextCompat.getColor(itemView.context, R.color.txt_primary))
            }
        }
    }
}
