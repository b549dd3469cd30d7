/*
 * Routes login and logout requests by network to the Facebook, VK or Google helper. Each outcome
 * those helpers report is passed to every listener in a shared static set. Activity results go to
 * the helpers in a fixed order until one claims them.
 */
package org.zalvelix.smartbc.social;

import android.app.Activity;
import android.content.Intent;

import java.util.HashSet;
import java.util.Iterator;

import org.zalvelix.common.model.SocialNetwork;
import org.zalvelix.common.utils.Log;

public final class SocialNetworkManager {

    /**
     * The HashSet ignores a second registration of the same object. Reads and writes happen in
     * synchronized methods on the class lock.
     */
    private static HashSet<SocialNetworkCallback> callbacks = new HashSet<>();

    public static void login(Activity context, SocialNetwork socialNetwork) {
        switch (socialNetwork) {
            case FB:
                FbSdkManager.login(context);
                break;
            case VK:
                VkSdkManager.login(context);
                break;
            case GP:
                GpSdkManager.login(context);
                break;
            // Networks without a case are only logged; a null network throws NullPointerException
            // at the switch.
            default: {
                Log.ec("try to signIn to unsupported social network: " + socialNetwork);
            }
        }
    }

    public static void logout(SocialNetwork socialNetwork) {
        switch (socialNetwork) {
            case FB:
                FbSdkManager.logout();
                break;
            case VK:
                VkSdkManager.logout();
                break;
            case GP:
                GpSdkManager.logout();
                break;
            default: {
                Log.ec("try to signOut from unsupported social network: " + socialNetwork);
            }
        }
    }

    /**
     * The short-circuit order is Facebook, VK, then Google. For example, a result with code 1230
     * that the first two do not claim reaches the Google helper.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return FbSdkManager.onActivityResult(requestCode, resultCode, data) ||
                VkSdkManager.onActivityResult(requestCode, resultCode, data) ||
                GpSdkManager.onActivityResult(requestCode, resultCode, data);
    }

    public static synchronized void registerCallback(SocialNetworkCallback callback) {
        Log.d("Register social network callback: " + callback);
        callbacks.add(callback);
    }

    /**
     * Matches by identity, not equals, so an equal but distinct listener object stays registered.
     */
    public static synchronized void unRegisterCallback(SocialNetworkCallback callback) {
        for (Iterator<SocialNetworkCallback> iterator = callbacks.iterator(); iterator.hasNext(); ) {
            SocialNetworkCallback value = iterator.next();
            if (callback == value) {
                Log.d("Unregister social network callback: " + callback);
                iterator.remove();
            }
        }
    }

    /**
     * The error object is only logged. Listeners must not register or unregister from inside these
     * callbacks: the same thread holds the lock, and changing the set during iteration throws
     * ConcurrentModificationException.
     */
    static synchronized void onLoginFailed(SocialNetwork socialNetwork, Object error) {
        Log.d(socialNetwork.name() + " login failed: " + error);

        for (SocialNetworkCallback callback : callbacks) {
            if (callback != null) {
                callback.onLoginFailed(socialNetwork);
            }
        }
    }

    static synchronized void onLoginCanceled(SocialNetwork socialNetwork) {
        Log.d(socialNetwork.name() + " login canceled");

        for (SocialNetworkCallback callback : callbacks) {
            if (callback != null) {
                callback.onLoginCanceled(socialNetwork);
            }
        }
    }

    static synchronized void onLoginSucceeded(SocialNetwork socialNetwork, String accessToken) {
        Log.d(socialNetwork.name() + " login succeeded");

        for (SocialNetworkCallback callback : callbacks) {
            if (callback != null) {
                callback.onLoginSucceeded(socialNetwork, accessToken);
            }
        }
    }

    /**
     * Google setup runs first and throws unless the activity is an AppCompatActivity; in that case
     * the Facebook callback is never registered.
     */
    public static void initialize(Activity context) {
        GpSdkManager.initialize(context);
        FbSdkManager.initialize(context);
    }

    /**
     * Only the Google helper is released; after this, Google login or logout needs initialize to
     * run again.
     */
    public static void release(Activity context) {
        GpSdkManager.finalize(context);
    }

}
