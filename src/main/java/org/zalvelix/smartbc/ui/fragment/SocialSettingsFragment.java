/*
 * Shows switches that attach or detach the user's social network accounts, driven by an injected
 * presenter. The presenter calls back into the view methods implemented here to show progress,
 * content and errors. onAttach injects the presenter and sets up its social manager, and onDetach
 * releases it. onViewCreated binds the views, sets the switches from the presenter's state and
 * starts the first account request. Pull-to-refresh repeats that request.
 */
package org.zalvelix.smartbc.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import org.zalvelix.common.model.SocialNetwork;
import org.zalvelix.smartbc.App;
import org.zalvelix.smartbc.ui.fragment.component.SocialSettingsComponent;
import org.zalvelix.smartbc.ui.fragment.module.SocialSettingsModule;
import org.zalvelix.smartbc.ui.fragment.presenter.SocialSettingsPresenter;
import org.zalvelix.smartbc.ui.fragment.view.SocialSettingsView;
import org.zalvelix.smartbc.ui.widget.SmartSpaceToolbar;
import org.zalvelix.smartbc.ui.widget._PullToRefreshLayout;
import org.zalvelix.smartbc.util.DialogUtils;
import org.zalvelix.smartbcapi.api.exception.ApiException;
import org.zalvelix.smartbcapi.api.exception.NoInternetError;

import ru.sbcs.prodom.R;

public class SocialSettingsFragment extends AbstractSmbcFragment implements SocialSettingsView {

    public static SocialSettingsFragment createInstance() {
        return new SocialSettingsFragment();
    }

    /**
     * Left package-private so the members injector can assign it directly.
     */
    SocialSettingsPresenter presenter;

    private SmartSpaceToolbar toolbar;
    private View parentSocialLayout;
    private View progressBarView;
    private SwitchCompat vkSwitch;
    private SwitchCompat fbSwitch;
    private SwitchCompat gpSwitch;
    private _PullToRefreshLayout pullToRefreshView;
    private Dialog progressDialog;

    @Override
    public void onAttach(Context context) {
        prepareComponent().inject(this);
        super.onAttach(context);
        presenter.initSocialManager(getActivity());
    }

    SocialSettingsComponent prepareComponent() {
        // Builds a subcomponent of the user component, with a module that receives this fragment
        // as its view.
        return App.getUserComponent().plus(new SocialSettingsModule(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_social, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle(R.string.title_settings_social);
        toolbar = (SmartSpaceToolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        parentSocialLayout = view.findViewById(org.zalvelix.smartbc.R.id.parent_socials);
        progressBarView = view.findViewById(R.id.progress_bar);
        vkSwitch = (SwitchCompat) view.findViewById(org.zalvelix.smartbc.R.id.btn_social_vk);
        fbSwitch = (SwitchCompat) view.findViewById(org.zalvelix.smartbc.R.id.btn_social_fb);
        gpSwitch = (SwitchCompat) view.findViewById(org.zalvelix.smartbc.R.id.btn_social_gp);
        pullToRefreshView = (_PullToRefreshLayout) view.findViewById(R.id.pull_to_refresh);
        pullToRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.requestAccount();
            }
        });
        // Sets the switches from whatever the presenter already knows before the account request
        // below returns.
        updateUI();

        presenter.requestAccount();
    }

    @Override
    public void onDetach() {
        presenter.releaseSocialManager(getActivity());
        // Dismisses any progress dialog still showing, because the fragment is leaving while a
        // request may still be running.
        DialogUtils.dismissProgress(getContext(), progressDialog);
        super.onDetach();
    }

    @Override
    public void showContent() {
        parentSocialLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateUI() {
        initSocialButtonUI(vkSwitch, SocialNetwork.VK);
        initSocialButtonUI(fbSwitch, SocialNetwork.FB);
        initSocialButtonUI(gpSwitch, SocialNetwork.GP);
    }

    public void onNoInternetConnection() {
        Toast.makeText(getActivity().getApplicationContext(), R.string.toast_no_internet_connection, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialogProgress() {
        // The previous dialog is passed in and the returned one is stored, so that
        // hideDialogProgress and onDetach dismiss the dialog that is actually showing.
        progressDialog = DialogUtils.showProgress(getActivity(), progressDialog, getString(R.string.waiting));
    }

    @Override
    public void hideDialogProgress() {
        DialogUtils.dismissProgress(getContext(), progressDialog);
    }

    @Override
    public void hideProgress() {
        // Clears both the pull-to-refresh spinner and the initial progress bar, whichever of them
        // started the load.
        pullToRefreshView.setRefreshing(false);
        progressBarView.setVisibility(View.GONE);
    }

    @Override
    public void showAccountError(Exception e) {
        // A missing connection gives a toast, and any other failure gives a generic snackbar.
        if (e instanceof NoInternetError) {
            onNoInternetConnection();
        } else {
            showSnackbar(getString(R.string.dialog_txt_failed_update_account));
        }
    }

    @Override
    public void showUpdateAccountError(Exception e) {
        if (e instanceof NoInternetError) {
            onNoInternetConnection();
        } else if (e instanceof ApiException) {
            showSnackbar(e.getMessage());
        } else {
            showSnackbar(getString(R.string.dialog_txt_failed_update_account));
        }
    }

    @Override
    public void requireSignIn() {
        // Not supported on this screen: every call throws.
        throw new IllegalStateException();
    }

    private void initSocialButtonUI(final SwitchCompat switchBtn, final SocialNetwork socialNetwork) {
        switchBtn.setChecked(presenter.isSocialAttached(socialNetwork));
        switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchBtn.isChecked()) {
                    presenter.attachSocial(socialNetwork, getActivity());
                } else {
                    presenter.detachSocial(socialNetwork);
                }
            }
        });
    }
}
