package org.zalvelix.smartbc.ui.fragment.presenter;

import android.app.Activity;

import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.model.SocialNetwork;
import org.zalvelix.smartbc.social.SocialManager;
import org.zalvelix.smartbc.social.SocialNetworkCallback;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.ui.fragment.interactor.AccountInteractor;
import org.zalvelix.smartbc.ui.fragment.view.SocialSettingsView;

/**
 * Loads the account and attaches or detaches social networks; attaching first signs in to the
 * network through SocialManager. As in NotificationSettingsPresenter, account is replaced by each
 * successful reply while the view is usable.
 */
public class SocialSettingsPresenter {
    private final SocialSettingsView view;
    private final AccountInteractor interactor;
    private final SocialManager socialManager;
    private final AccountCallback accountCallback = new AccountCallback();
    private final LoginCallback loginCallback = new LoginCallback();
    private IAccount account;

    SocialSettingsPresenter(SocialSettingsView view, AccountInteractor interactor, IAccount account,
                            SocialManager socialManager) {
        this.view = view;
        this.interactor = interactor;
        this.account = account;
        this.socialManager = socialManager;
    }

    /**
     * Pairs with releaseSocialManager, both given the same activity.
     */
    public void initSocialManager(Activity activity) {
        socialManager.initialize(activity);
        socialManager.registerCallback(loginCallback);
    }

    public void releaseSocialManager(Activity activity) {
        socialManager.unRegisterCallback(loginCallback);
        socialManager.release(activity);
    }

    public void requestAccount() {
        interactor.postGetAccountInfo(new WeakSmbcHandler<>(accountCallback));
    }

    public boolean isSocialAttached(SocialNetwork network) {
        return account.isSocialAttached(network);
    }

    /**
     * The network's sign-in answers through loginCallback; its token is then attached.
     */
    public void attachSocial(SocialNetwork network, Activity activity) {
        socialManager.login(activity, network);
    }

    public void detachSocial(SocialNetwork network) {
        view.showDialogProgress();
        interactor.postDetachSocial(network, new WeakSmbcHandler<>(accountCallback));
    }

    private class LoginCallback implements SocialNetworkCallback {
        @Override
        public void onLoginSucceeded(SocialNetwork socialNetwork, String accessToken) {
            view.showDialogProgress();
            interactor.postAttachSocial(socialNetwork, accessToken, new WeakSmbcHandler<>(accountCallback));
        }

        /**
         * The switch the user turned on is turned back off.
         */
        @Override
        public void onLoginCanceled(SocialNetwork socialNetwork) {
            if (view.isUiSafe()) {
                view.updateUI();
            }
        }

        @Override
        public void onLoginFailed(SocialNetwork socialNetwork) {
            onLoginCanceled(socialNetwork);
        }
    }

    /**
     * Answers both the account request and attach/detach; an error redraws the switches from the
     * unchanged account.
     */
    private class AccountCallback implements WeakSmbcHandlerCallback<IAccount> {
        @Override
        public void onRequestError(Exception e) {
            if (view.isUiSafe()) {
                view.hideProgress();
                view.hideDialogProgress();
                view.showUpdateAccountError(e);
                view.showContent();
                view.updateUI();
            }
        }

        @Override
        public void onRequestCompleted(IAccount result) {
            if (view.isUiSafe()) {
                account = result;
                view.hideProgress();
                view.hideDialogProgress();
                view.showContent();
                view.updateUI();
            }
        }
    }
}
