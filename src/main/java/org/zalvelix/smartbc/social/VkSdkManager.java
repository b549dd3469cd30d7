/*
 * Connects VK login to SocialNetworkManager, and login requests the offline scope. Activity
 * results passed to onActivityResult are handed to VKSdk together with one callback built at class
 * load, which reports a token or an error. The SDK's boolean return tells SocialNetworkManager
 * whether VK claimed the result.
 */
package org.zalvelix.smartbc.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;

import org.zalvelix.common.model.SocialNetwork;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.util.StringUtils;

public final class VkSdkManager {

    private static final VKCallback<VKAccessToken> sdkLoginCallback = createSdkLoginCallback();

    public static void initialize(Context context) {
        VKSdk.initialize(context);
    }

    static void login(Activity activity) {
        VKSdk.login(activity, "offline");
    }

    static void logout() {
        VKSdk.logout();
    }

    static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return VKSdk.onActivityResult(requestCode, resultCode, data, sdkLoginCallback);
    }

    private static VKCallback<VKAccessToken> createSdkLoginCallback() {
        return new VKCallback<VKAccessToken>() {

            @Override
            public void onResult(VKAccessToken vkAccessToken) {
                // A null token object or an empty token string is only logged, so listeners hear
                // nothing for that attempt.
                if (vkAccessToken != null) {
                    final String accessToken = vkAccessToken.accessToken;
                    if (!StringUtils.isEmpty(accessToken)) {
                        SocialNetworkManager.onLoginSucceeded(SocialNetwork.VK, accessToken);
                    } else {
                        Log.w("VK login succeeded, but accessToken string is null or empty");
                    }
                } else {
                    Log.w("VK login succeeded, but loginResult object is null");
                }
            }

            @Override
            public void onError(VKError error) {
                // The VKError is passed as the error object; listeners receive only the network.
                SocialNetworkManager.onLoginFailed(SocialNetwork.VK, error);
            }
        };
    }

}
