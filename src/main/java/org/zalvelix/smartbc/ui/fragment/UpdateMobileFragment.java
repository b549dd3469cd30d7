/*
 * Handles the result of the mobile-number update run by AbstractMobileFragment. On success it
 * opens MobileConfirmationFragment for the entered number, where the SMS code is confirmed; on
 * failure it shows a snackbar.
 */
package org.zalvelix.smartbc.ui.fragment;

import org.zalvelix.common.utils.Log;

import ru.sbcs.prodom.R;

public class UpdateMobileFragment extends AbstractMobileFragment {

    @Override
    protected void initUI() {
        super.initUI();
    }

    @Override
    protected void onProcessSucceeded() {
        Log.d("Succeeded mobile update: Required mobile confirmation by code from SMS inbox");

        // The number comes from the same edit text that the base class submitted.
        launchStackFragment(MobileConfirmationFragment.createInstance(getTextFrom(mobileEditText), true, false));
    }

    @Override
    protected void onProcessFailed() {
        Log.i("Failed mobile update");
        showSnackbar(getString(R.string.toast_failed_mobile_update));
    }
}
