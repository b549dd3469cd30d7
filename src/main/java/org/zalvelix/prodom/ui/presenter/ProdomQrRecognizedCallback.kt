/*
 * Routes the result of a QR scan to the next step of the flow. A recognized Location goes back to
 * the host activity as an Intent extra through ActivityResultCallback. Store products and
 * inventory are rejected with a snackbar. An SBQRCode replaces the current screen with either
 * verification or address search. Every path that casts `fragment.activity` throws if the activity
 * is null or does not implement the expected interface.
 */
package org.zalvelix.prodom.ui.presenter

import android.content.Intent
import android.os.Parcelable

import org.zalvelix.common.interfaces.qr.QrRecognizedCallback
import org.zalvelix.common.model.SBQRCode
import org.zalvelix.common.model.inventory.Inventory
import org.zalvelix.common.model.location.Location
import org.zalvelix.common.model.store.StoreProduct
import org.zalvelix.prodom.ui.fragment.SearchLocationProdomFragment
import org.zalvelix.prodom.ui.fragment.VerificationProdomFragment
import org.zalvelix.smartbc.ui.fragment.AbstractSmbcFragment
import org.zalvelix.smartbc.ui.fragment.QrScannerFragment
import org.zalvelix.smartbc.ui.interfaces.ActivityResultCallback
import org.zalvelix.smartbc.ui.interfaces.ToolbarFragmentActivityView

import ru.sbcs.prodom.R

class ProdomQrRecognizedCallback(private val fragment: AbstractSmbcFragment): QrRecognizedCallback {

    override fun onLocationRecognized(location: Location) {
        val outputData = Intent().apply {
            // The cast picks the Parcelable overload of putExtra. It throws if the Location is not
            // Parcelable.
            putExtra("org.zalvelix.EXTRA_LOCATION", location as Parcelable)
        }
        val callback = fragment.activity as ActivityResultCallback
        callback.onResult(outputData)
    }

    override fun onStoreProductRecognized(product: StoreProduct) {
        fragment.showSnackbar(fragment.getString(R.string.qr_scan_unknown_result))
        // Only a QrScannerFragment is told to scan again. Other fragments just show the message.
        if(fragment is QrScannerFragment)
            fragment.resumeScanner()
    }

    override fun onInventoryRecognized(inventory: Inventory) {
        fragment.showSnackbar(fragment.getString(R.string.qr_scan_unknown_result))
        if(fragment is QrScannerFragment)
            fragment.resumeScanner()
    }

    override fun onSBQRCodeRecognized(sbqrCode: SBQRCode) {
        val location = sbqrCode.location
        // Verification is chosen only when the location, its type and isVerifiable are all present
        // and true. For example, a code without a location, or with a null type, goes to address
        // search.
        if (location != null
                && location.locationType != null
                && location.locationType!!.isVerifiable) {
            (fragment.activity as ToolbarFragmentActivityView).replaceFragment(VerificationProdomFragment.createInstance(sbqrCode), "verify_location")
        } else {
            // Открываем фрагмент с набором адреса квартиры.
            (fragment.activity as ToolbarFragmentActivityView).replaceFragment(SearchLocationProdomFragment.createInstance(sbqrCode), "search_location")
        }
    }

}
