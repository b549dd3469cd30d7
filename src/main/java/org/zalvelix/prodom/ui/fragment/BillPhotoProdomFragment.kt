/*
 * Displays the bill-photo layout and makes its toolbar the host activity's action bar, through the
 * same ToolbarFragmentActivityView navigation interface used by the start screen. The host
 * activity must implement that interface, or the lazy cast fails when first used.
 */
package org.zalvelix.prodom.ui.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.zalvelix.smartbc.ui.interfaces.ToolbarFragmentActivityView
import org.zalvelix.smartbc.ui.widget.SmartSpaceToolbar
import ru.sbcs.prodom.R
import org.zalvelix.smartbc.R as SmartbcR

internal class BillPhotoProdomFragment : Fragment() {
    private val toolbarFragmentActivityView: ToolbarFragmentActivityView by lazy { activity as ToolbarFragmentActivityView }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_prodom_bill_photo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Unlike the start screen, this uses the default toolbar id, so the bill-photo layout must
        // contain SmartbcR.id.toolbar.
        toolbarFragmentActivityView.setSupportActionBar(this.view!!.findViewById<SmartSpaceToolbar>(SmartbcR.id.toolbar))
    }
}
