package com.galvotor.loaders;

import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import com.galvotor.config.Config;
import com.galvotor.db.models.Post;
import com.galvotor.util.Log;
import com.galvotor.viewhelpers.PostFormData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loads the post a form edits: the server's post named by POST_ID in the args, or else a new post
 * of the given type. A post that can't be fetched yields null.
 */
public class PostFormDataLoader extends AsyncTaskLoader<PostFormData> {

    private static final String TAG = "PostFormDataLoader";

    public static final String POST_ID = "post_id";

    private final Config mConfig;
    private final Bundle mArgs;
    private final String mPostType;
    private PostFormData mData;

    public PostFormDataLoader(Config config, Bundle args, String postType) {
        super(config.getContext());
        mConfig = config;
        mArgs = args;
        mPostType = postType;
    }

    @Override
    protected void onStartLoading() {
        if (mData != null) {
            deliverResult(mData);
        } else {
            forceLoad();
        }
    }

    @Override
    public PostFormData loadInBackground() {
        Post post = new Post();
        post.setPostType(mPostType);
        // Args made from a URL query hold strings, so the id is read either way.
        Object postId = mArgs.get(POST_ID);
        if (postId == null) {
            return new PostFormData(post);
        }
        try {
            long id = Long.parseLong(postId.toString());
            Map<String, Object> body = mConfig.getService().post(id).body();
            post.setId(id);
            post.setNewRecord(false);
            post.setContent((String) body.get("content"));
            post.setImageUri((String) body.get("image_url"));
            List<Long> sharingOptions = new ArrayList<>();
            List<?> ids = (List<?>) body.get("sharing_options");
            if (ids != null) {
                for (Object sharingId : ids) {
                    sharingOptions.add(((Number) sharingId).longValue());
                }
            }
            post.setSharingOptions(sharingOptions);
            return new PostFormData(post);
        } catch (Exception e) {
            Log.e(TAG, "Could not load post " + postId, e);
            return null;
        }
    }

    @Override
    public void deliverResult(PostFormData data) {
        mData = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }
}
