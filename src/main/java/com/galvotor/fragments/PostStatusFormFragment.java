/*
 * Status-post form that adds sharing to linked social providers on top of the base post form.
 * Provider data comes from a view model that starts loading before the base class restores or
 * loads the form data. Once the form data arrives, an observer on the provider list syncs the
 * sharing checkboxes, the sharing rows and the image preview, then reveals the form. Ticking an
 * unlinked provider starts a link action instead of leaving the box checked, and updatePostData
 * turns the ticked boxes into provider ids for new posts only.
 */
package com.galvotor.fragments;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.janrain.android.engage.JREngage;
import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.api.dto.JanrainProviderDTO;
import com.galvotor.db.models.Post;
import com.galvotor.db1.vo.JanrainProviderListItem;
import com.galvotor.uiactions.JanrainAuthLinkUiAction;
import com.galvotor.viewhelpers.PostFormData;
import com.galvotor.viewmodels.JanrainProviderListViewModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("UnusedParameters")
public class PostStatusFormFragment extends PostFormFragment {

    private static final String ENGAGE_APP_ID = "ENGAGE_APP_ID_PLACEHOLDER";
    private static final String ENGAGE_TOKEN_URL = "";

    @BindViews({R.id.post_facebook_check, R.id.post_twitter_check, R.id.post_linkedin_check})
    List<CheckBox> sharingCheckBoxes;

    @BindViews({R.id.post_facebook, R.id.post_twitter, R.id.post_linkedin})
    List<View> sharingViews;

    @BindView(R.id.post_sharing_option_container)
    LinearLayout sharingOptionsContainer;

    private JanrainProviderListViewModel viewModel;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The view model is created and loading before super runs, because super can call
        // onLoadFinished at once from saved state, and that reads viewModel.getItems().
        JREngage.initInstance(getActivity(), ENGAGE_APP_ID, ENGAGE_TOKEN_URL, null);
        viewModel = ViewModelProviders.of(this).get(JanrainProviderListViewModel.class);
        viewModel.load(getConfig());
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick({R.id.post_facebook_check, R.id.post_twitter_check, R.id.post_linkedin_check})
    public void onCheckboxClick(View view) {
        // Each checkbox's tag holds its provider name, the key used both for the form data and for
        // PROVIDER_IDS.
        String providerName = (String) view.getTag();
        CheckBox box = (CheckBox) view;
        if (box.isChecked()) {
            JanrainProviderListItem provider = mData.getProviderByName(providerName);
            // The choice is stored in the form data even when the provider isn't linked yet.
            mData.checkProvider(providerName, true);
            if (!provider.isLinked()) {
                BaseActivity activity = (BaseActivity) getActivity();
                JanrainAuthLinkUiAction action =
                        new JanrainAuthLinkUiAction(activity, viewModel, provider);
                action.execute();
                // The box is unchecked while linking runs. Because the form data still marks it
                // checked, the observer re-checks it if the provider list later reports it linked.
                box.setChecked(false);
            }
        } else {
            mData.checkProvider(providerName, false);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_post_status_form;
    }

    @Override
    public String getPostType() {
        return "status";
    }

    @Override
    public void onLoadFinished(PostFormData data) {
        super.onLoadFinished(data);
        // A post that can't be fetched comes as null and the form stays hidden.
        if (mData == null) {
            return;
        }
        Post post = mData.getPost();
        mContentEditText.setText(post.getContent());

        // Runs on each provider-list change while this fragment is active, re-syncing the whole
        // form each time.
        viewModel.getItems().observe(this, new Observer<List<JanrainProviderListItem>>() {
            @Override
            public void onChanged(@Nullable List<JanrainProviderListItem> providers) {
                if (mData != null) {
                    mData.setProviders(providers);
                    for (int i = 0; i < sharingCheckBoxes.size(); i++) {
                        CheckBox box = sharingCheckBoxes.get(i);
                        String tag = (String) box.getTag();
                        JanrainProviderListItem provider = mData.getProviderByName(tag);
                        if (provider != null) {
                            boolean isChecked = mData.isProviderChecked(tag);
                            // A box shows checked only if it was chosen and its provider is
                            // linked; a missing provider always clears it.
                            if (isChecked && provider.isLinked()) {
                                box.setChecked(true);
                            } else {
                                box.setChecked(false);
                            }
                        } else {
                            box.setChecked(false);
                        }
                    }
                    // Sharing is offered only for new posts with at least one provider; editing an
                    // existing post hides the whole row.
                    if (mData.getPost().isNewRecord() && mData.getProviders().size() > 0) {
                        sharingOptionsContainer.setVisibility(View.VISIBLE);
                        for (int i = 0; i < sharingCheckBoxes.size(); i++) {
                            CheckBox box = sharingCheckBoxes.get(i);
                            // Boxes and rows are paired by list index, so both lists must follow
                            // the same provider order.
                            View view = sharingViews.get(i);
                            String tag = (String) box.getTag();
                            JanrainProviderListItem item = mData.getProviderByName(tag);
                            if (item != null) {
                                view.setVisibility(View.VISIBLE);
                                long providerId = JanrainProviderDTO.PROVIDER_IDS.get(tag);
                                boolean isChecked = false;
                                if (item.isLinked()) {
                                    // A linked box starts checked if the post already lists that
                                    // provider id or the user ticked it; an unlinked box is always
                                    // unchecked.
                                    isChecked = post.getSharingOptions().contains(providerId) ||
                                            mData.isProviderChecked(tag);
                                }
                                box.setChecked(isChecked);
                            } else {
                                view.setVisibility(View.GONE);
                                box.setChecked(false);
                            }
                        }
                    } else {
                        sharingOptionsContainer.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(post.getImageUri())) {
                        mImagePreviewLayout.setVisibility(View.VISIBLE);
                        loadImage(mImagePreviewView,
                                post.getImageUri(), R.drawable.image);
                    } else {
                        mImagePreviewLayout.setVisibility(View.GONE);
                    }
                    // This runs on every provider-list change, so SHOW_IMAGE_PICKER is dropped
                    // once the picker has started for a new post.
                    if (mData.getPost().isNewRecord() && getFragmentArgs().getBoolean(SHOW_IMAGE_PICKER, false)) {
                        getFragmentArgs().remove(SHOW_IMAGE_PICKER);
                        onAddPhotoClick(mAddPhotoBtn);
                    }
                    // The form becomes visible only after a provider list has been applied.
                    mRootView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void updatePostData() {
        Post post = mData.getPost();
        post.setContent(mContentEditText.getText().toString());
        // Sharing options are rebuilt only for new posts; an existing post keeps the ones it had.
        if (post.isNewRecord()) {
            List<Long> list = new ArrayList<>();
            for (CheckBox checkBox : sharingCheckBoxes) {
                if (checkBox.isChecked()) {
                    String tag = (String) checkBox.getTag();
                    // For example, with the first and third boxes ticked, the list holds those two
                    // providers' ids in checkbox order.
                    list.add(JanrainProviderDTO.PROVIDER_IDS.get(tag));
                }
            }
            post.setSharingOptions(list);
        }
    }

}
