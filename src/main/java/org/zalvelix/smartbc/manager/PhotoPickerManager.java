/*
 * Dispatches activity results and permission results to one callback, held weakly, that a screen
 * registers before starting a picker. Each result handler returns true when it consumed the
 * request code. It returns false when no callback is alive or the code is not one of its own, so
 * the caller can pass the result on.
 */
package org.zalvelix.smartbc.manager;

import android.app.Activity;
import android.content.Intent;

import java.lang.ref.WeakReference;

import org.zalvelix.smartbc.util.Permission;

public class PhotoPickerManager{
    public interface BasePickerResultCallback {
        void onPickPhotoCanceled();

        void onPermissionGranted(int requestCode);

        void onPermissionDenied(int requestCode);
    }

    public interface PhotoPickerResultCallback extends BasePickerResultCallback {
        void onPickedPhotoFromCamera();

        void onPickedPhotoFromGallery(Intent data);
    }

    public interface SignaturePickerResultCallback extends BasePickerResultCallback {
        void onPickedFromSignatureActivity();
    }

    /**
     * Weak so a registered screen can still be collected; registering again replaces the earlier
     * callback.
     */
    private static WeakReference<BasePickerResultCallback> callbackWeakReference;

    public static void registerPhotoPickerResultCallback(BasePickerResultCallback basePickerResultCallback) {
        callbackWeakReference = new WeakReference<BasePickerResultCallback>(basePickerResultCallback);
    }

    public static void unRegisterPhotoPickerResultCallback() {
        if (callbackWeakReference != null) {
            // After clear, get returns null, so later results are reported as not handled.
            callbackWeakReference.clear();
        }
    }

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackWeakReference == null) {
            return false;
        }

        BasePickerResultCallback callback = callbackWeakReference.get();

        if (callback == null) {
            return false;
        }

        // Each of these request codes is claimed even if the callback's type does not fit it: a
        // non-OK result still reaches onPickPhotoCanceled, while an OK result to a callback of the
        // other subtype is swallowed with no call.
        if (10010 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (callback instanceof PhotoPickerResultCallback) {
                    ((PhotoPickerResultCallback) callback).onPickedPhotoFromCamera();
                }
            } else {
                callback.onPickPhotoCanceled();
            }

            return true;
        } else if (10011 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (callback instanceof PhotoPickerResultCallback) {
                    ((PhotoPickerResultCallback) callback).onPickedPhotoFromGallery(data);
                }
            } else {
                callback.onPickPhotoCanceled();
            }

            return true;
        } else if (10012 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (callback instanceof SignaturePickerResultCallback) {
                    ((SignaturePickerResultCallback) callback).onPickedFromSignatureActivity();
                }
            } else {
                callback.onPickPhotoCanceled();
            }

            return true;
        }

        return false;
    }

    public static boolean onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (callbackWeakReference == null) {
            return false;
        }

        BasePickerResultCallback callback = callbackWeakReference.get();

        if (callback == null) {
            return false;
        }

        // Any of these three codes goes to the same pair of methods, which receive the code to
        // tell the requests apart.
        if (requestCode == 10047 ||
                requestCode == 10048 ||
                requestCode == 10049 ) {
            // Grant or denial is decided by Permission.arePermissionsGranted over the whole
            // grantResults array; the permissions array is not read.
            if (Permission.arePermissionsGranted(grantResults)) {
                callback.onPermissionGranted(requestCode);
            } else {
                callback.onPermissionDenied(requestCode);
            }

            return true;
        }

        return false;
    }
}
