/*
 * Mobile-number creation screen that reuses the parent's UI and reacts to the outcome, opening an
 * SMS-code confirmation on success or showing a toast on failure.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.widget.Toast;

import org.zalvelix.common.utils.Log;

import ru.sbcs.prodom.R;

public class CreateMobileFragment extends AbstractMobileFragment{
	
	@Override
	protected void initUI() {
		super.initUI();
	}

	@Override
	protected void onProcessSucceeded() {
		Log.d("Succeeded mobile creation: Required mobile confirmation by code from SMS inbox");
        // The number is read from mobileEditText only now, at success time, and handed to
        // MobileConfirmationFragment, which launchStackFragment opens.
        launchStackFragment(MobileConfirmationFragment.createInstance(getTextFrom(mobileEditText),
                true, false));
	}
	
	 @Override
	 protected void onProcessFailed() {
		 Log.i("Failed mobile creation");
		 // The toast uses the application context rather than the activity.
		 Toast.makeText(getActivity().getApplicationContext(), R.string.toast_failed_mobile_create, Toast.LENGTH_SHORT).show();
	 }
}
