/*
 * Implements SocialManager by forwarding every call unchanged to the static SocialNetworkManager,
 * and keeps no state of its own. All instances therefore share the same SDK clients and the same
 * listener set, so a listener registered through one instance can be removed through another.
 */
package org.zalvelix.smartbc.social;

import android.app.Activity;

import org.zalvelix.common.model.SocialNetwork;

public class SocialManagerImpl implements SocialManager {
    @Override
    public void login(Activity context, SocialNetwork socialNetwork) {
        SocialNetworkManager.login(context, socialNetwork);
    }

    @Override
    public void logout(SocialNetwork socialNetwork) {
        SocialNetworkManager.logout(socialNetwork);
    }

    @Override
    public void initialize(Activity context) {
        SocialNetworkManager.initialize(context);
    }

    @Override
    public void registerCallback(SocialNetworkCallback callback) {
        SocialNetworkManager.registerCallback(callback);
    }

    @Override
    public void unRegisterCallback(SocialNetworkCallback callback) {
        SocialNetworkManager.unRegisterCallback(callback);
    }

    @Override
    public void release(Activity context) {
        SocialNetworkManager.release(context);
    }
}
