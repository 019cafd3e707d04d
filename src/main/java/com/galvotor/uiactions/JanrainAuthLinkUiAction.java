package com.galvotor.uiactions;

import android.widget.Toast;

import com.janrain.android.engage.JREngage;
import com.janrain.android.engage.JREngageDelegate;
import com.janrain.android.engage.JREngageError;
import com.janrain.android.engage.types.JRDictionary;
import com.galvotor.activities.BaseActivity;
import com.galvotor.db1.vo.JanrainProviderListItem;
import com.galvotor.viewmodels.JanrainProviderListViewModel;

/**
 * Links a Janrain provider to the user: Janrain's sign-in dialog for the provider, then the token
 * it returns goes to the view model.
 */
public class JanrainAuthLinkUiAction {

    private final BaseActivity mActivity;
    private final JanrainProviderListViewModel mViewModel;
    private final JanrainProviderListItem mItem;

    public JanrainAuthLinkUiAction(BaseActivity activity, JanrainProviderListViewModel viewModel,
                                   JanrainProviderListItem item) {
        mActivity = activity;
        mViewModel = viewModel;
        mItem = item;
    }

    public void execute() {
        // The instance exists already; this call only makes this action its delegate.
        JREngage engage = JREngage.initInstance(mActivity, null, null, new JREngageDelegate() {
            @Override
            public void jrAuthenticationDidSucceedForUser(JRDictionary authInfo, String provider) {
                mViewModel.link(mItem, authInfo.getAsString("token"));
            }

            @Override
            public void jrAuthenticationDidFailWithError(JREngageError error, String provider) {
                Toast.makeText(mActivity, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        engage.showAuthenticationDialog(mActivity, mItem.getName());
    }
}
