/*
 * Adds social-network sign-in to the account screen. Each social button present in the layout
 * launches that network's login through SocialNetworkManager, and SocialManager reports the
 * outcome back through the SocialNetworkCallback methods. A successful login's OAuth token goes to
 * a sign-in use case, whose result returns through WeakSmbcHandler to onRequestCompleted or
 * onRequestError. Dependencies are injected in onAttach. The manager is initialized and this
 * fragment registered in onStart, and both are undone in onStop.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;
import javax.inject.Provider;

import org.zalvelix.common.interfaces.IAccount;
import org.zalvelix.common.model.SocialNetwork;
import org.zalvelix.common.utils.Log;
import org.zalvelix.smartbc.R;
import org.zalvelix.smartbc.social.SocialManager;
import org.zalvelix.smartbc.social.SocialNetworkCallback;
import org.zalvelix.smartbc.social.SocialNetworkManager;
import org.zalvelix.smartbc.ui.WeakSmbcHandler;
import org.zalvelix.smartbc.ui.WeakSmbcHandlerCallback;
import org.zalvelix.smartbc.usecase.UseCaseExecutor;
import org.zalvelix.smartbc.usecase.user.SignInSocialUseCase;
import org.zalvelix.smartbc.util.DialogUtils;
import org.zalvelix.smartbcapi.api.exception.ApiException;

public abstract class AbstractSocialLoginAccountFragment extends AbstractAccountFragment implements SocialNetworkCallback, WeakSmbcHandlerCallback<IAccount> {

	/* UI elements */
	protected ViewGroup socialLayout;
	protected View socialBtnFb;
	protected View socialBtnVk;
	
	protected View socialBtnGp;
	
	/**
	 * Fetched through get() at each sign-in.
	 */
	@Inject Provider<SignInSocialUseCase> signInSocialUseCaseProvider;
    @Inject UseCaseExecutor executor;
    @Inject SocialManager socialManager;

	/* Life Cycle */
    @Override
    public void onAttach(Context context) {
        // Injection happens before super.onAttach so the fields are set before any superclass
        // attach logic runs.
        getFragmentComponent().inject(this);
        super.onAttach(context);
    }

    @Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		socialManager.initialize(getActivity());
        socialManager.registerCallback(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
		// Unregisters before releasing, the reverse of the order in onStart.
		socialManager.unRegisterCallback(this);
		socialManager.release(getActivity());
	}
	
	/**  Methods  **/
	/** [UI] **/
	@Override
	protected void initUI() {
		super.initUI();
		
		// The social section is optional in the layout and starts hidden; this class never shows
		// it again.
		socialLayout    = (ViewGroup) getView().findViewById(R.id.social_layout);
        if(socialLayout != null){
            socialLayout.setVisibility(View.GONE);
        }
		
		socialBtnFb = getView().findViewById(R.id.btn_social_fb);
		socialBtnVk = getView().findViewById(R.id.btn_social_vk);
		socialBtnGp = getView().findViewById(R.id.btn_social_gp);
		
		// Buttons missing from the layout are null and are skipped by initSocialButtonUI.
		initSocialButtonUI(socialBtnFb, SocialNetwork.FB);
		initSocialButtonUI(socialBtnVk, SocialNetwork.VK);
		initSocialButtonUI(socialBtnGp, SocialNetwork.GP);
	}
	
	protected void initSocialButtonUI(View socialBtn, final SocialNetwork socialNetwork) {
		if (socialBtn != null) {
			socialBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Goes through tryToLaunchSocialLogin, an overridable hook that launches
					// immediately by default.
					tryToLaunchSocialLogin(socialNetwork);
				}
			});
		}
	}
	
	private void authViaSocial(SocialNetwork socialNetwork, String oauthToken) {
		Log.i("Auth via social network by accessToken: " + socialNetwork.name());
		// The returned dialog replaces progressDialog, so the later dismissals in onRequestError
		// and onRequestCompleted close this one.
		progressDialog = DialogUtils.showProgress(getActivity(), progressDialog, getString(ru.sbcs.prodom.R.string.waiting));
		
		// WeakSmbcHandler wraps this fragment as the callback that receives the use case result.
		executor.submit(signInSocialUseCaseProvider.get(), new SignInSocialUseCase.RequestValues(socialNetwork, oauthToken),
            new WeakSmbcHandler(this));
	}

	/** Social Login **/
	protected void tryToLaunchSocialLogin(SocialNetwork socialNetwork) {
		launchSocialLogin(socialNetwork);
	}
	
	protected void launchSocialLogin(SocialNetwork socialNetwork) {
		SocialNetworkManager.login(getActivity(), socialNetwork);
	}
	
	@Override
	public void onLoginSucceeded(SocialNetwork socialNetwork, String oauthToken) {
		authViaSocial(socialNetwork, oauthToken);
	}
	
	/**
	 * Cancel and failure are ignored: no progress dialog has been shown yet at this stage, so
	 * nothing needs closing.
	 */
	@Override
	public void onLoginCanceled(SocialNetwork socialNetwork) {}
	
	@Override
	public void onLoginFailed(SocialNetwork socialNetwork) {}
	
	@Override
	public void onRequestError(Exception exception) {
		DialogUtils.dismissProgress(getActivity(), progressDialog);
		
		// An ApiException is shown through showException; any other failure gets a generic sign-in
		// warning.
		if (exception instanceof ApiException) {
			DialogUtils.showException(getActivity(), exception);
		}
		else {
			DialogUtils.showWarning(getActivity(), getString(ru.sbcs.prodom.R.string.dialog_txt_failed_sign_in));
		}
	}
	
	@Override
	public void onRequestCompleted(IAccount callResult) {
		// The result goes to the inherited success handler before the dialog is dismissed.
		onObtainDataFromSrvSucceeded(callResult);
		DialogUtils.dismissProgress(getActivity(), progressDialog);
	}
}
