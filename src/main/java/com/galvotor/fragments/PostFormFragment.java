/*
 * Base form for writing a post. Subclasses supply the layout, the post type and the code that
 * copies fields into the post, and this class handles loading, image picking, saving and saved
 * state. The root view starts hidden, and the form data comes either from JSON in the instance
 * state or from a loader; both paths meet in onLoadFinished, which subclasses extend to fill the
 * views. Saving runs updatePostData and then hands a network sync task to a retained
 * progress-dialog fragment, and its result either finishes the activity or shows the error as a
 * toast.
 */
package com.galvotor.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.galvotor.R;
import com.galvotor.api.Galvotor;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.SyncPostToNetworkTask;
import com.galvotor.db.models.Post;
import com.galvotor.interfaces.PermissionHandler;
import com.galvotor.loaders.PostFormDataLoader;
import com.galvotor.util.ImagePicker;
import com.galvotor.util.Log;
import com.galvotor.util.UIUtils;
import com.galvotor.viewhelpers.PostFormData;

public abstract class PostFormFragment extends BaseFragment
        implements SyncTaskRetainedFragment.ResultHandler
{

    /**
     * Bundle key under which the form data is kept as JSON across recreation.
     */
    public static final String FORM_DATA = "FORM_DATA";
    /**
     * Fragment-argument flag that subclasses read to open the image picker on start.
     */
    public static final String SHOW_IMAGE_PICKER = "SHOW_IMAGE_PICKER";

    /**
     * Null until onLoadFinished runs; handlePostDoneMenuItem and onSaveInstanceState check for
     * that.
     */
    protected PostFormData mData;
    /**
     * Set in onActivityCreated; while it is null, savePost starts nothing.
     */
    protected SyncTaskRetainedFragment mSyncTaskRetainedFragment;
    protected View mRootView;

    @Nullable @BindView(R.id.post_subject) EditText mSubjectEditText;
    @BindView(R.id.post_content) protected EditText mContentEditText;
    @Nullable @BindView(R.id.post_image_preview_layout) RelativeLayout mImagePreviewLayout;
    @Nullable @BindView(R.id.post_image_preview) ImageView mImagePreviewView;
    @Nullable @BindView(R.id.post_image_delete_btn) ImageButton mImageDeleteBtn;
    @Nullable @BindView(R.id.post_add_photo_btn) Button mAddPhotoBtn;

    @OnClick(R.id.post_add_photo_btn)
    @Nullable
    public void onAddPhotoClick(@SuppressWarnings("UnusedParameters") View view) {
        // The picker only starts once the activity reports the permission as granted; a denial
        // does nothing.
        getBaseActivity().requestImagePickerPermission(new PermissionHandler() {
            @Override
            public void onPermissionGranted() {
                // Request code 1 is the one onActivityResult matches to read the picked image.
                startActivityForResult(ImagePicker.getIntent(getBaseActivity()),
                        1);
            }

            @Override
            public void onPermissionDenied() {
            }
        });
    }

    @OnClick(R.id.post_image_delete_btn)
    @Nullable
    public void onImageDeleteBtnClick(@SuppressWarnings("UnusedParameters") View view) {
        mImagePreviewView.setImageDrawable(null);
        mImagePreviewLayout.setVisibility(View.GONE);
        // Clearing the URI means the saved post carries no image, not only that the preview is
        // hidden.
        mData.getPost().setImageUri(null);
    }

    private LoaderManager.LoaderCallbacks<PostFormData> postFormDataLoaderCallbacks =
            new LoaderManager.LoaderCallbacks<PostFormData>() {

        @Override
        public Loader<PostFormData> onCreateLoader(int id, Bundle args) {
            // The loader gets the fragment arguments and the subclass's post type, so each
            // subclass loads data for its own kind of post.
            return new PostFormDataLoader(getConfig(), getFragmentArgs(), getPostType());
        }

        @Override
        public void onLoadFinished(Loader<PostFormData> loader, PostFormData data) {
            PostFormFragment.this.onLoadFinished(data);
        }

        @Override
        public void onLoaderReset(Loader<PostFormData> loader) {
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v("PostStatusFormFragment", "Inside onCreateView() for " + this.toString());
        mRootView = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, mRootView);
        // Stays invisible until a subclass has filled the views from loaded data.
        mRootView.setVisibility(View.INVISIBLE);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSyncTaskRetainedFragment =
                ProgressDialogRetainedFragment.getInstance(this, R.string.actions_saving, false);
        PostFormData data = null;
        // A saved JSON copy takes precedence over the loader, so edits made before recreation
        // survive; a missing or empty entry falls back to loading.
        if (savedInstanceState != null) {
            String s = savedInstanceState.getString(FORM_DATA);
            if (!TextUtils.isEmpty(s)) {
                data = Galvotor.GSON.fromJson(s, PostFormData.class);
            }
        }
        if (data == null) {
            // initLoader reuses loader 0 if the activity's LoaderManager already holds one, and
            // otherwise creates it through postFormDataLoaderCallbacks.
            getActivity().getSupportLoaderManager()
                    .initLoader(0, null, postFormDataLoaderCallbacks);
        } else {
            onLoadFinished(data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the save item never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.add(0, R.id.menu_post_done, 0,
                getConfig().t(R.string.actions_save));
        MenuItemCompat.setShowAsAction(item,
                MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_post_done) {
            handlePostDoneMenuItem();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public void savePost(Post post) {
        // If the retained fragment is missing, the task is built but never started, so nothing is
        // sent.
        SyncPostToNetworkTask task = new SyncPostToNetworkTask(getConfig(), post);
        if (mSyncTaskRetainedFragment != null) {
            mSyncTaskRetainedFragment.startTask(task);
        }
    }

    public abstract int getLayoutResId();
    public abstract String getPostType();

    public void loadImage(ImageView imageView, String uriStr, int placeholderId) {
        // Shows the preview layout whichever ImageView is passed; Picasso fits the image to the
        // view's bounds and shows the placeholder until the image arrives.
        mImagePreviewLayout.setVisibility(View.VISIBLE);
        Picasso.with(imageView.getContext())
                .load(uriStr)
                .placeholder(placeholderId)
                .fit()
                .into(imageView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                Uri uri = ImagePicker.getImageUriFromResult(
                        getActivity(), resultCode, data);
                // Only a non-null URI is taken; otherwise the current image and preview stay as
                // they were.
                if (uri != null) {
                    mData.getPost().setImageUri(uri.toString());
                    loadImage(mImagePreviewView, uri.toString(),
                            R.drawable.image);
                }
                break;
        }
    }

    public void onLoadFinished(PostFormData data) {
        // Subclasses call this first so mData is set before they fill their views.
        mData = data;
    }

    public abstract void updatePostData();

    public void handlePostDoneMenuItem() {
        UIUtils.hideKeyboard(getBaseActivity());
        // Nothing is saved before the loader has delivered the form data.
        if (mData == null) {
            return;
        }
        // The subclass copies the views into mData's post before the post is sent.
        updatePostData();
        savePost(mData.getPost());
    }

    @Override
    public void handleResult(DataSyncTask.Result result) {
        if (result.isSuccess()) {
            // Success ends the whole activity, closing the form.
            getActivity().finish();
        } else {
            // On failure the form stays open, and the result's own value is shown as the message.
            Toast.makeText(getActivity(), result.getResult().toString(), Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mSyncTaskRetainedFragment != null) {
            // This instance is about to be torn down, so the retained fragment stops targeting it;
            // the next onActivityCreated fetches it again.
            mSyncTaskRetainedFragment.setTargetFragment(null, 0);
        }
        super.onSaveInstanceState(outState);
        // Copies the fields into mData before serialising. onActivityCreated reads this JSON back
        // under FORM_DATA; before the loader has delivered, nothing is saved and it loads again.
        if (mData != null) {
            updatePostData();
            outState.putString(FORM_DATA, Galvotor.GSON.toJson(mData));
        }
    }

}
