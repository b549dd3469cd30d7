/*
 * Hosts the QR scanner and routes each recognized code by the launching intent's action. Depending
 * on that action, it returns the scanned location or product to the caller, opens another screen,
 * or collects inventory items for an audit. A rejected code shows a snackbar and resumes the
 * scanner, so scanning continues on the same screen. In audit mode, scanned items build up in a
 * list that is submitted through the use case executor when the user leaves. The activity finishes
 * only after the update succeeds or the user closes the error dialog.
 */
package org.zalvelix.smartbc.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import ru.sbcs.prodom.R
import javax.inject.Inject
import javax.inject.Provider
import org.zalvelix.common.interfaces.qr.QrRecognizedCallback
import org.zalvelix.common.model.SBQRCode
import org.zalvelix.common.model.inventory.Inventory
import org.zalvelix.common.model.location.Location
import org.zalvelix.common.model.store.StoreProduct
import org.zalvelix.common.utils.Log
import org.zalvelix.smartbc.App
import org.zalvelix.smartbc.ui.WeakSmbcHandler
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback
import org.zalvelix.smartbc.ui.dialogs.BlurSmbcDialog
import org.zalvelix.smartbc.ui.fragment.QrScannerFragment
import org.zalvelix.smartbc.usecase.UseCaseExecutor
import org.zalvelix.smartbc.usecase.inventory.UpdateInventoryAuditUseCase
import org.zalvelix.smartbc.util.DialogUtils

class QrScannerActivity : AbstractSmbcActivity(), QrRecognizedCallback {

    companion object {

    }


    @Inject lateinit var useCaseExecutor: UseCaseExecutor
    /**
     * A Provider is used, so get() is called again on every submit, including retries.
     */
    @Inject lateinit var updateInventoryAuditUseCase: Provider<UpdateInventoryAuditUseCase>

    private lateinit var qrScannerFragment: QrScannerFragment

    /**
     * Stays -1 when the launching intent has no audit id extra, and is passed unchanged to the use
     * case.
     */
    private var inventoryAuditId = -1
    /**
     * Holds at most one entry per inventory id and is sent as the request payload of the audit
     * update.
     */
    private val scannedInventory = ArrayList<Inventory>()
    private val updateAuditHandlerCallback: UpdateInventoryAuditHandlerCallback = UpdateInventoryAuditHandlerCallback()
    /**
     * Kept in a field so the result callback can dismiss the same dialog that updateInventoryAudit
     * showed.
     */
    private var progressDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are already set while the
        // superclass's onCreate runs.
        App.getUserComponent().inject(this)
       
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_scan_qr)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.nav_position_qr_scanner)

        // The cast fails with an exception if the layout does not hold a QrScannerFragment under
        // this id.
        qrScannerFragment = supportFragmentManager.findFragmentById(org.zalvelix.smartbc.R.id.qr_scanner_fragment) as QrScannerFragment
        inventoryAuditId = intent.getIntExtra("org.zalvelix.EXTRA_INVENTORY_AUDIT_ID", -1)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Runs in onPostCreate, after onCreate has assigned the fragment; adding a location is
        // enabled unless the caller passes false.
        qrScannerFragment.setAddLocation(intent.getBooleanExtra("smartbc.ui.activity.EXTRA_ADD_LOCATION", true))
    }

    /**
     * Only codes that carry a location are accepted; any other code is rejected and scanning
     * resumes.
     */
    override fun onSBQRCodeRecognized(sbqrCode: SBQRCode) {
        val location = sbqrCode.location
        if (location != null) {
            onLocationRecognized(location, sbqrCode)
        } else {
            showSnackbar(getString(R.string.qr_scan_wrong_object))
            qrScannerFragment.resumeScanner()
        }
    }

    /**
     * Without a code, the returned result simply omits the SBQR code extra.
     */
    override fun onLocationRecognized(location: Location) {
        onLocationRecognized(location, null)
    }

    fun onLocationRecognized(location: Location, code: SBQRCode?) {
        // In scan-location mode the location goes back to the caller. In scan-product mode it is
        // forwarded to MainActivity as a scan-location action. Any other action rejects the scan.
        when {
            "smartbc.ui.activity.ACTION_SCAN_LOCATION" == intent.action -> {
                val intent = Intent()
                intent.action = "smartbc.ui.activity.ACTION_SCAN_LOCATION"
                intent.putExtra("org.zalvelix.EXTRA_LOCATION", location)
                if (code != null) {
                    intent.putExtra("org.zalvelix.EXTRA_SBQR_CODE", code)
                }
                // Echoes the caller's tab index back, defaulting to 0, so the caller can tell
                // which tab started the scan.
                intent.putExtra("org.zalvelix.TAB_INDEX", getIntent().getIntExtra("org.zalvelix.TAB_INDEX", 0))
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            "smartbc.ui.activity.ACTION_SCAN_PRODUCT" == getIntent().action -> {
                val intent = Intent(this, MainActivity::class.java)
                intent.action = "smartbc.ui.activity.ACTION_SCAN_LOCATION"
                intent.putExtra("org.zalvelix.EXTRA_LOCATION", location)
                intent.putExtra("org.zalvelix.TAB_INDEX", getIntent().getIntExtra("org.zalvelix.TAB_INDEX", 0))
                MainActivity.launchActivityWithClearTop(this, intent)
            }
            else -> {
                showSnackbar(getString(R.string.qr_scan_wrong_object))
                qrScannerFragment.resumeScanner()
            }
        }
    }

    override fun onStoreProductRecognized(product: StoreProduct) {
        // The actions mean something different for products: under scan-location a product opens
        // the online store, while under scan-product it is returned as the result.
        when {
            "smartbc.ui.activity.ACTION_SCAN_LOCATION" == intent.action -> {// online shop
                OnlineStoreActivity.start(this, product)
                finish()
            }
            "smartbc.ui.activity.ACTION_SCAN_PRODUCT" == getIntent().action -> {
                val intent = Intent()
                intent.action = "smartbc.ui.activity.ACTION_SCAN_PRODUCT"
                intent.putExtra("org.zalvelix.EXTRA_PRODUCT", product)
                // The caller's callback name is echoed back unchanged and may be null if none was
                // supplied.
                intent.putExtra("org.zalvelix.EXTRA_CALLBACK_NAME", getIntent().getStringExtra("org.zalvelix.EXTRA_CALLBACK_NAME"))
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            else -> {
                showSnackbar(getString(R.string.qr_scan_wrong_object))
                qrScannerFragment.resumeScanner()
            }
        }
    }

    override fun onInventoryRecognized(inventory: Inventory) {
        when {
            "smartbc.ui.activity.ACTION_INVENTORY_AUDIT" == intent.action -> {
                // Duplicates are dropped by id. For example, scanning item 7 twice leaves one
                // entry, yet the snackbar still appears both times.
                val expectedItemsId = scannedInventory.map { it.id }
                if (!expectedItemsId.contains(inventory.id)) {
                    scannedInventory.add(inventory)
                }

                showSnackbar(getString(R.string.inventory_audit_snackbar_added_expected))
                Log.i("Scanned items: ${scannedInventory.map { "id:${it.id} name:${it.name}" } }")
                qrScannerFragment.resumeScanner()
            }
            else -> {
                // Outside an audit, an inventory code opens that item's screen and closes the
                // scanner.
                InventoryActivity.start(this, inventory)
                finish()
            }
        }
    }

    fun updateInventoryAudit() {
        // The request captures the current list and audit id, and completion is handled by the
        // callback below.
        progressDialog = DialogUtils.showProgress(this, progressDialog, getString(R.string.waiting))
        useCaseExecutor.submit(updateInventoryAuditUseCase.get(),
                UpdateInventoryAuditUseCase.RequestValues(inventoryAuditId, scannedInventory),
                WeakSmbcHandler(updateAuditHandlerCallback), true)
    }

    override fun onBackPressed() {
        // An audit with nothing scanned exits normally, without submitting anything or setting a
        // result.
        if ("smartbc.ui.activity.ACTION_INVENTORY_AUDIT" == intent.action && !scannedInventory.isEmpty()) {
            updateInventoryAudit()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The up button goes through onBackPressed, so a pending audit is submitted there too.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    inner class UpdateInventoryAuditHandlerCallback: WeakSmbcHandlerCallback<Unit> {

        /**
         * Retry resubmits the same audit id and list. Close finishes without setting a result.
         */
        override fun onRequestError(e: Exception) {
            DialogUtils.dismissProgress(this@QrScannerActivity, progressDialog)
            BlurSmbcDialog.Builder(this@QrScannerActivity)
                    .setMessage(DialogUtils.getErrorMessage(this@QrScannerActivity, e))
                    .setPositiveButton(R.string.qr_dialog_retry, { dialog, i ->
                        dialog.dismiss()
                        updateInventoryAudit()
                    })
                    .setNegativeButton(R.string.qr_dialog_close, { dialog, i ->
                        dialog.dismiss()
                        finish()
                    })
                    .setCancelable(true)
                    .show()
        }

        /**
         * On success the audit id is returned to the caller before the activity finishes.
         */
        override fun onRequestCompleted(result: Unit) {
            DialogUtils.dismissProgress(this@QrScannerActivity, progressDialog)
            val intent = Intent()
            intent.action = "smartbc.ui.activity.ACTION_INVENTORY_AUDIT"
            intent.putExtra("org.zalvelix.EXTRA_INVENTORY_AUDIT_ID", inventoryAuditId)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
