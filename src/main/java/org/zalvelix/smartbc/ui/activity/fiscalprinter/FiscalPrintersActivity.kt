/*
 * Lists paired Bluetooth devices whose name contains "SHTRIH" and lets the user open a shift on
 * one, print a test document or repeat a document through use cases run by an injected executor.
 * onCreate injects dependencies, then builds the views, sets titles and buttons from the intent
 * action and the stored printer address, and fills the list. Each use case reports back through a
 * WeakSmbcHandler to one of three inner callbacks. Each of these callbacks refreshes the screen
 * and the device list and hides the progress layout. On error they show a dialog whose retry
 * reruns the same request, and a successful open-shift closes the screen with RESULT_OK.
 */
package org.zalvelix.smartbc.ui.activity.fiscalprinter

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import javax.inject.Provider
import org.zalvelix.common.data.FiscalPrinterDataSource
import org.zalvelix.common.data.PreferencesDataSource
import org.zalvelix.common.interfaces.CallbackHandler
import org.zalvelix.smartbc.App
import org.zalvelix.smartbc.ui.WeakSmbcHandler
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback
import org.zalvelix.smartbc.ui.activity.AbstractSmbcActivity
import org.zalvelix.smartbc.ui.dialogs.BlurSmbcDialog
import org.zalvelix.smartbc.ui.widget.SmartSpaceTextView
import org.zalvelix.smartbc.ui.widget.SmartSpaceToolbar
import org.zalvelix.smartbc.usecase.NoRequestValues
import org.zalvelix.smartbc.usecase.UseCaseExecutor
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrOpenShiftUseCase
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrPrintTestDocumentUseCase
import org.zalvelix.smartbc.usecase.fiscalprinter.FptrRepeatDocumentUseCase
import org.zalvelix.smartbc.util.DialogUtils
import ru.sbcs.prodom.R

class FiscalPrintersActivity : AbstractSmbcActivity() {

	/**
	 * Stays null when the device has no Bluetooth adapter, which isBluetoothAvailable treats as
	 * unavailable.
	 */
	private var btAdapter: BluetoothAdapter? = null

	/**
	 * These lateinit fields are filled by the injection in onCreate; reading any of them before
	 * that throws UninitializedPropertyAccessException.
	 */
	lateinit var devicesAdapter: PrinterDeviceAdapter
	lateinit var openShiftUseCaseProvider: Provider<FptrOpenShiftUseCase>
	lateinit var preferencesDataSource: PreferencesDataSource
	lateinit var printTestDocumentUseCaseProvider: Provider<FptrPrintTestDocumentUseCase>
	lateinit var repeatDocumentUseCaseProvider: Provider<FptrRepeatDocumentUseCase>
	lateinit var useCaseExecutor: UseCaseExecutor

	/**
	 * One callback instance per operation is reused across requests, so lastDeviceAddress on
	 * connectionCallback survives until a retry needs it.
	 */
	private val connectionCallback = DeviceConnectionCallback()
	private val testCallback = DeviceTestCallback()
	private val repeatCallback = RepeatDocumentCallback()

	companion object {}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Must run before initUI, which reads devicesAdapter and sets its click listener.
		App.getUserComponent().inject(this)

		btAdapter = BluetoothAdapter.getDefaultAdapter()

		initUI()
		updateUI()
		requestData()
	}

	/**
	 * False both when there is no adapter and when Bluetooth is switched off.
	 */
	private fun isBluetoothAvailable(): Boolean {
		val adapter = btAdapter
		return adapter != null && adapter.isEnabled
	}

	fun initUI() {
		setContentView(R.layout.activity_device_list)
		setSupportActionBar(findViewById<SmartSpaceToolbar>(org.zalvelix.smartbc.R.id.toolbar))
		var actionBar = supportActionBar
		actionBar?.setDisplayShowHomeEnabled(true)
		actionBar = supportActionBar
		actionBar?.setDisplayHomeAsUpEnabled(true)

		val recyclerView = findViewById<RecyclerView>(org.zalvelix.smartbc.R.id.device_list)!!
		recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
		recyclerView.adapter = devicesAdapter
		// Taps on a device only do something when the screen was opened with "action_open_shift";
		// with any other action they are ignored.
		devicesAdapter.onItemClickListener = object : CallbackHandler<BluetoothDevice> {
			override fun callback(arg: BluetoothDevice) {
				val intent = intent
				if ("action_open_shift" == intent.action) {
					tryToOpenShiftDevice(arg.address)
				}

			}
		}

		findViewById<SmartSpaceTextView>(org.zalvelix.smartbc.R.id.btn_test).setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View) {
				printTestDocument()
			}
		})
		findViewById<SmartSpaceTextView>(org.zalvelix.smartbc.R.id.btn_repeat).setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View) {
				repeatDocument()
			}
		})

		// Skip returns RESULT_OK without opening a shift; updateUI makes this button visible only
		// in open-shift mode.
		findViewById<RelativeLayout>(org.zalvelix.smartbc.R.id.skip_button).setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View) {
				setResult(Activity.RESULT_OK)
				finish()
			}
		})
		// Re-reads the saved printer address and the paired devices, for example after the user
		// turns Bluetooth on.
		findViewById<RelativeLayout>(org.zalvelix.smartbc.R.id.update_button).setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View) {
				updateUI()
				requestData()
			}
		})
	}

	/**
	 * Sets title and header from the intent action, then overrides the header when Bluetooth is
	 * unavailable. Example: "action_display" with Bluetooth on and no saved printer ends with the
	 * empty header, while the same case with Bluetooth off ends with the Bluetooth header.
	 */
	fun updateUI() {
		val intent = intent

		if ("action_open_shift" == intent.action) {
			findViewById<SmartSpaceToolbar>(org.zalvelix.smartbc.R.id.toolbar).setTitle(R.string.fiscal_printer_title_connect)
			findViewById<SmartSpaceTextView>(org.zalvelix.smartbc.R.id.device_list_header).setText(R.string.fiscal_printer_header_connect)
			val skipButton = findViewById<RelativeLayout>(org.zalvelix.smartbc.R.id.skip_button)!!
			skipButton.visibility = View.VISIBLE
		} else {
			findViewById<SmartSpaceToolbar>(org.zalvelix.smartbc.R.id.toolbar).setTitle(R.string.fiscal_printer_title)
			findViewById<SmartSpaceTextView>(org.zalvelix.smartbc.R.id.device_list_header).setText(R.string.fiscal_printer_header)
		}

		if (!isBluetoothAvailable()) {
			findViewById<SmartSpaceTextView>(org.zalvelix.smartbc.R.id.device_list_header).setText(R.string.fiscal_printer_header_bluetooth)
			// The early return leaves the adapter's current printer and the settings buttons
			// untouched.
			return
		}
		val printerAddress = preferencesDataSource.getString(FiscalPrinterDataSource.PREF_PARAM_CURRENT_PRINTER_ADDRESS)
		devicesAdapter.currentPrinter = printerAddress

		// The test and repeat buttons are shown only once a printer address is stored; nothing
		// here hides them again.
		if (devicesAdapter.currentPrinter != null) {
			val layout = findViewById<LinearLayout>(org.zalvelix.smartbc.R.id.setting_buttons_layout)!!
			layout.visibility = View.VISIBLE
		} else {
			if ("action_display" == intent.action) {
				findViewById<SmartSpaceTextView>(org.zalvelix.smartbc.R.id.device_list_header).setText(R.string.fiscal_printer_header_empty)
			}
		}
	}

	fun requestData() {
		if (isBluetoothAvailable()) {
			// Not null here because isBluetoothAvailable has just checked btAdapter; devices with
			// a null name are dropped by the filter.
			val bondedDevices = btAdapter!!.bondedDevices
			// keep only bonded devices named as SHTRIH printers
			devicesAdapter.update(bondedDevices.filter { it.name?.contains("SHTRIH") == true })
		} else {
			// Clears any devices listed earlier when Bluetooth is off or missing.
			devicesAdapter.update(emptyList())
		}
	}

	inner class DeviceConnectionCallback constructor() : WeakSmbcHandlerCallback<Boolean> {
		/**
		 * Holds the address of the last open-shift attempt so the retry action in onRequestError
		 * targets the same printer.
		 */
		var lastDeviceAddress: String = ""

		override fun onRequestCompleted(o: Boolean) {
			updateUI()
			requestData()

			val layout = findViewById<LinearLayout>(org.zalvelix.smartbc.R.id.progress_layout)
			layout.visibility = View.GONE

			// A successful shift opening ends the screen with RESULT_OK after the refresh above.
			setResult(Activity.RESULT_OK)
			finish()
		}

		override fun onRequestError(e: Exception) {
			updateUI()
			requestData()

			val layout = findViewById<LinearLayout>(org.zalvelix.smartbc.R.id.progress_layout)
			layout.visibility = View.GONE

			// Retry repeats the open-shift request on the remembered address.
			displayPrintException(e, Runnable { tryToOpenShiftDevice(lastDeviceAddress) })
		}
	}

	/**
	 * Shows the progress layout and submits the open-shift request; the matching callback hides it
	 * again.
	 */
	fun tryToOpenShiftDevice(lastDeviceAddress: String) {
		connectionCallback.lastDeviceAddress = lastDeviceAddress
		val layout = findViewById<LinearLayout>(org.zalvelix.smartbc.R.id.progress_layout)!!
		layout.visibility = View.VISIBLE
		// The cash income amount comes from the intent and defaults to 0 when the extra is absent.
		val value = intent.getIntExtra("extras_cash_income_value", 0)
		// A new use case instance is taken from the provider for each submission.
		useCaseExecutor.submit(openShiftUseCaseProvider.get(),
				FptrOpenShiftUseCase.RequestValues(connectionCallback.lastDeviceAddress, value),
				WeakSmbcHandler(connectionCallback))
	}

	/**
	 * Unlike the open-shift callback, success here keeps the screen open.
	 */
	inner class DeviceTestCallback constructor() : WeakSmbcHandlerCallback<Boolean> {
		override fun onRequestCompleted(o: Boolean) {
			updateUI()
			requestData()
			val layout = findViewById<LinearLayout>(org.zalvelix.smartbc.R.id.progress_layout)
			layout.visibility = View.GONE
		}

		override fun onRequestError(e: Exception) {
			updateUI()
			requestData()
			val layout = findViewById<LinearLayout>(org.zalvelix.smartbc.R.id.progress_layout)
			layout.visibility = View.GONE
			// Retry prints the test document again.
			displayPrintException(e, Runnable { printTestDocument() })
		}
	}

	/**
	 * Takes no request values and does not use the selected list item.
	 */
	fun printTestDocument() {
		val layout = findViewById<LinearLayout>(org.zalvelix.smartbc.R.id.progress_layout)!!
		layout.visibility = View.VISIBLE
		useCaseExecutor.submit(printTestDocumentUseCaseProvider.get(), NoRequestValues.NO_VALUES, WeakSmbcHandler(testCallback))
	}

	fun repeatDocument() {
		val layout = findViewById<LinearLayout>(org.zalvelix.smartbc.R.id.progress_layout)!!
		layout.visibility = View.VISIBLE
		useCaseExecutor.submit(repeatDocumentUseCaseProvider.get(), NoRequestValues.NO_VALUES, WeakSmbcHandler(repeatCallback))
	}

	/**
	 * Like the test callback: the screen stays open on success, and on error the retry calls
	 * repeatDocument again.
	 */
	inner class RepeatDocumentCallback constructor() : WeakSmbcHandlerCallback<Boolean> {
		override fun onRequestCompleted(o: Boolean) {
			updateUI()
			requestData()
			val layout = findViewById<LinearLayout>(org.zalvelix.smartbc.R.id.progress_layout)
			layout.visibility = View.GONE
		}

		override fun onRequestError(e: Exception) {
			updateUI()
			requestData()
			val layout = findViewById<LinearLayout>(org.zalvelix.smartbc.R.id.progress_layout)
			layout.visibility = View.GONE
			displayPrintException(e, Runnable { repeatDocument() })
		}
	}

	/**
	 * Shows the formatted error with Retry, which dismisses the dialog and then runs the action,
	 * and Cancel, which only dismisses and leaves the screen as it is.
	 */
	fun displayPrintException(e: Exception, action: Runnable) {
		BlurSmbcDialog.Builder(this)
				.setMessage(getString(R.string.shift_print_error, DialogUtils.getErrorMessage(this, e)))
				.setPositiveButton(R.string.qr_dialog_retry, DialogInterface.OnClickListener({ dialog, which ->
					dialog.dismiss()
					action.run()
				}))
				.setNegativeButton(R.string.order_print_cancel, DialogInterface.OnClickListener({ dialog, which -> dialog.dismiss() }))
				.show()
	}

	/**
	 * Up navigation behaves like the back button; returning true marks it as handled.
	 */
	override fun onSupportNavigateUp(): Boolean {
		onBackPressed()
		return true
	}

}
