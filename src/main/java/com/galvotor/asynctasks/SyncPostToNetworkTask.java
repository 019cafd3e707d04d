package com.galvotor.asynctasks;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.galvotor.config.Config;
import com.galvotor.db.models.Post;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends a post to the server: a new one is created, an existing one replaced. A local image goes
 * along as base64 in "image"; a remote one, already on the server, by its URL in "image_url". A
 * post without an image sends neither.
 */
public class SyncPostToNetworkTask extends DataSyncTask {

    private final Config mConfig;
    private final Post mPost;

    public SyncPostToNetworkTask(Config config, Post post) {
        mConfig = config;
        mPost = post;
    }

    @Override
    protected Object sync() throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("post_type", mPost.getPostType());
        body.put("content", mPost.getContent());
        body.put("sharing_options", mPost.getSharingOptions());
        String imageUri = mPost.getImageUri();
        if (!TextUtils.isEmpty(imageUri)) {
            if (imageUri.startsWith("http")) {
                body.put("image_url", imageUri);
            } else {
                body.put("image", readImage(Uri.parse(imageUri)));
            }
        }
        if (mPost.isNewRecord()) {
            return mConfig.getService().createPost(body).body();
        }
        return mConfig.getService().updatePost(mPost.getId(), body).body();
    }

    private String readImage(Uri uri) throws IOException {
        InputStream in = mConfig.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } finally {
            in.close();
        }
    }
}
