/*
 * Social login operations: set up and release with an activity, log in or out of one network, and
 * add or remove outcome listeners.
 */
package org.zalvelix.smartbc.social;

import android.app.Activity;

import org.zalvelix.common.model.SocialNetwork;

public interface SocialManager {

    void initialize(Activity context);

    void login(Activity context, SocialNetwork socialNetwork);

    void logout(SocialNetwork socialNetwork);

    void registerCallback(SocialNetworkCallback callback);

    void unRegisterCallback(SocialNetworkCallback callback);

    void release(Activity context);
}
