/*
 * Contract for a screen that shows a field list and errors, and can show or hide a QR code.
 */
package org.zalvelix.smartbc.ui.activity.view

import android.content.Context

import java.util.ArrayList

import org.zalvelix.smartbc.field.Field

interface DeliveryPassportView {

    val context: Context

    fun showError(e: Exception)

    fun displayFields(fields: ArrayList<Field<*>>)

    fun displayQRView(qrData: String)

    fun hideQRView()
}
