/*
 * View extensions over the no-apartment layout, searched beneath the receiver on each read. They
 * cover the address and QR buttons, the info view, the locations list, the pull-to-refresh
 * wrapper, the progress view and the user and management layouts.
 */
package kotlinx.android.synthetic.main.fragment_prodom_no_apartment.view

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import ru.sbcs.prodom.R

val View.btn_enter_address: View get() = findViewById(R.id.btn_enter_address)
val View.btn_scan_qr: View get() = findViewById(R.id.btn_scan_qr)
val View.info: View get() = findViewById(R.id.info)
val View.locations_recycler: RecyclerView get() = findViewById(R.id.locations_recycler)
val View.managment_fragment_layout: View get() = findViewById(R.id.managment_fragment_layout)
val View.progress_layout: View get() = findViewById(R.id.progress_layout)
val View.pull_to_refresh: SwipeRefreshLayout get() = findViewById(R.id.pull_to_refresh)
val View.scan_qr_layout: View get() = findViewById(R.id.scan_qr_layout)
/**
 * Two Toolbars live under separate ids, toolbar and toolbar_black, and each property reaches only
 * its own.
 */
val View.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val View.toolbar_black: Toolbar get() = findViewById(R.id.toolbar_black)
val View.user_fragment_layout: View get() = findViewById(R.id.user_fragment_layout)
