/*
 * Calls the phone number from the rule action's phone_number parameter and completes when the call
 * ends. If the call permission is held, it places the call directly and listens for call state.
 * Without the permission it asks the manager for it, and if the permission is still denied it
 * opens the dialer and relies on the manager's fragment-start hook to finish. A null or empty
 * number completes the step at once.
 */
package org.zalvelix.smartbc.manager.issue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.google.common.base.Strings;

import org.zalvelix.common.model.issue.IssueTypeRuleAction;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.util.Permission;

class MakeCallRuleAction extends AbstractRuleAction {

    private final String paramPhoneNumber;
    private final Activity activityContext;
    private final Permission callPermission;
    private TelephonyManager telephonyManager;

    MakeCallRuleAction(IssueTypeRuleAction issueTypeRuleAction, AbstractRuleAction.RuleActionCallback actionCallback,
                       Activity activityContext, Permission callPermission) {
        super(issueTypeRuleAction, actionCallback);
        this.activityContext = activityContext;
        this.callPermission = callPermission;
        paramPhoneNumber = (String) issueTypeRuleAction.getParams().get("phone_number");
    }

    @Override
    void performAction() {
        if (Strings.isNullOrEmpty(paramPhoneNumber)) {
            actionCallback.onActionCompleted();
            return;
        }
        if (callPermission.isGranted(activityContext)) {
            makeCallAction();
        } else {
            // 11047 is matched in onPermissionResult. The manager may call that hook synchronously
            // if the permission turns out to be granted.
            actionCallback.requestPermission(callPermission, 11047);
        }
    }

    @SuppressLint("MissingPermission")
    private void makeCallAction() {
        // A new listener for each call; it unregisters itself once the call ends.
        PhoneCallListener phoneListener = new PhoneCallListener();
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) activityContext.getSystemService(Context.TELEPHONY_SERVICE);
        }
        if (telephonyManager != null) {
            telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + paramPhoneNumber));
        activityContext.startActivity(callIntent);
    }

    /**
     * The dialer returns no result, so waitForResume makes the manager complete this step when a
     * fragment next starts.
     */
    private void makeDialerAction() {
        waitForResume = true;
        Intent dialerIntent = new Intent(Intent.ACTION_DIAL);
        dialerIntent.setData(Uri.parse("tel:" + paramPhoneNumber));
        activityContext.startActivity(dialerIntent);
    }

    @Override
    boolean onPermissionResult(int requestCode) {
        // Denial does not fail the step; the user gets the dialer with the number set as its data
        // instead.
        if (requestCode == 11047) {
            if (callPermission.isGranted(activityContext)) {
                makeCallAction();
            } else {
                makeDialerAction();
            }
            return true;
        }
        return false;
    }

    private class PhoneCallListener extends PhoneStateListener {

        /**
         * Becomes true on OFFHOOK, so an IDLE report that arrives before any OFFHOOK is ignored.
         */
        private boolean isPhoneCalling = false;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            Log.d("onCallStateChanged new state: " + state);
            // Unregisters before reporting, so a later IDLE cannot complete the step a second
            // time.
            if (TelephonyManager.CALL_STATE_IDLE == state && isPhoneCalling) {
                isPhoneCalling = false;
                telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
                actionCallback.onActionCompleted();
            }
            if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
                // The call is active; completion is reported once the line returns to idle.
                isPhoneCalling = true;
            }
        }
    }
}
