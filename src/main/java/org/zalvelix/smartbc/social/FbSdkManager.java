/*
 * Connects Facebook login to SocialNetworkManager. One callback manager and one login callback are
 * built when the class loads, and initialize registers them with the SDK's LoginManager. login
 * asks for the public_profile read permission, and the resulting activity result must be passed to
 * onActivityResult so the callback manager can hand it to the login callback. The callback turns
 * success, cancel and error into the matching SocialNetworkManager notifications.
 */
package org.zalvelix.smartbc.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.zalvelix.common.model.SocialNetwork;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.util.StringUtils;

public final class FbSdkManager {

    private static final CallbackManager sdkManager = createSdkManager();
    private static final FacebookCallback<LoginResult> sdkLoginCallback = createSdkLoginCallback();

    public static void initialize(Context context) {
        LoginManager.getInstance().registerCallback(sdkManager, sdkLoginCallback);
    }

    static void login(Activity activity) {
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));
    }

    static void logout() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Returns true only when the callback manager recognised and handled the result. False lets
     * SocialNetworkManager offer the result to the VK and Google helpers.
     */
    static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return sdkManager.onActivityResult(requestCode, resultCode, data);
    }

    private static FacebookCallback<LoginResult> createSdkLoginCallback() {
        return new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                // A null result, a null token object or an empty token string is only logged as a
                // warning, so no listener is notified for that attempt.
                if (loginResult != null) {
                    if (loginResult.getAccessToken() != null) {
                        final String accessToken = loginResult.getAccessToken().getToken();
                        if (!StringUtils.isEmpty(accessToken)) {
                            SocialNetworkManager.onLoginSucceeded(SocialNetwork.FB, accessToken);
                        } else {
                            Log.w("FB login succeeded, but accessToken string is null or empty");
                        }
                    } else {
                        Log.w("FB login succeeded, but accessToken object is null");
                    }
                } else {
                    Log.w("FB login succeeded, but loginResult object is null");
                }
            }

            @Override
            public void onCancel() {
                SocialNetworkManager.onLoginCanceled(SocialNetwork.FB);
            }

            @Override
            public void onError(FacebookException error) {
                // The exception is passed as the error object; listeners receive only the network.
                SocialNetworkManager.onLoginFailed(SocialNetwork.FB, error);
            }
        };
    }

    private static CallbackManager createSdkManager() {
        return CallbackManager.Factory.create();
    }

}
