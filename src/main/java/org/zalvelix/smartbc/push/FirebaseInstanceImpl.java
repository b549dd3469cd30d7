/*
 * Implements the FirebaseInstance interface on top of the Firebase instance-ID singleton, reading
 * the current token and deleting the instance ID. Failures while deleting are logged and not
 * rethrown.
 */
package org.zalvelix.smartbc.push;

import com.google.firebase.iid.FirebaseInstanceId;

import org.zalvelix.common.interfaces.FirebaseInstance;
import org.zalvelix.common.utils.Log;

public class FirebaseInstanceImpl implements FirebaseInstance {
    @Override
    public String getToken() {
        Log.i("getToken()");
        return FirebaseInstanceId.getInstance().getToken();
    }

    @Override
    public void invalidateToken() {
        Log.i("invalidateToken()");
        try {
            FirebaseInstanceId.getInstance().deleteInstanceId();
        } catch (Exception e) {
            Log.ec(e);
        }
    }
}
