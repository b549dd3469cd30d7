// Stand-in for the VK SDK's VKSdk: login never signs in and no result is handled.
package com.vk.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class VKSdk {
    public static void initialize(Context context) {
    }

    public static void login(Activity activity, String... scope) {
    }

    public static void logout() {
    }

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data,
                                           VKCallback<VKAccessToken> callback) {
        return false;
    }
}
