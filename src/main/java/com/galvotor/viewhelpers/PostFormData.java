package com.galvotor.viewhelpers;

import com.galvotor.db.models.Post;
import com.galvotor.db1.vo.JanrainProviderListItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What the post form edits: the post and the sharing providers the user ticked. Saved as JSON
 * across recreation; the providers are not, since the view model delivers them again.
 */
public class PostFormData {

    private Post mPost;
    private Set<String> mCheckedProviders = new HashSet<>();
    private transient List<JanrainProviderListItem> mProviders = new ArrayList<>();

    public PostFormData() {
    }

    public PostFormData(Post post) {
        mPost = post;
    }

    public Post getPost() {
        return mPost;
    }

    public List<JanrainProviderListItem> getProviders() {
        return mProviders;
    }

    public void setProviders(List<JanrainProviderListItem> providers) {
        mProviders = providers != null ? providers : new ArrayList<JanrainProviderListItem>();
    }

    public JanrainProviderListItem getProviderByName(String name) {
        for (JanrainProviderListItem provider : mProviders) {
            if (provider.getName().equals(name)) {
                return provider;
            }
        }
        return null;
    }

    public void checkProvider(String name, boolean checked) {
        if (checked) {
            mCheckedProviders.add(name);
        } else {
            mCheckedProviders.remove(name);
        }
    }

    public boolean isProviderChecked(String name) {
        return mCheckedProviders.contains(name);
    }
}
