/*
 * Mutable holder of a post being edited: its id, type, text, image uri and the ids of the
 * providers it is shared to, with plain getters and setters and no logic.
 */
package com.galvotor.db.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A post being written in a post form. sharingOptions holds the ids
 * (JanrainProviderDTO.PROVIDER_IDS) of the providers the post is shared to.
 */
public class Post {
    private Long id;
    /**
     * Starts as true, so a fresh Post counts as new until setNewRecord(false) is called.
     */
    private boolean newRecord = true;
    private String postType;
    private String content;
    private String imageUri;
    /**
     * Starts as an empty list. getSharingOptions returns this same list, so adding to the result
     * changes the post, and setSharingOptions stores the given list without copying it.
     */
    private List<Long> sharingOptions = new ArrayList<>();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPostType() {
        return postType;
    }

    public void setPostType(String postType) {
        this.postType = postType;
    }

    public boolean isNewRecord() {
        return newRecord;
    }

    public void setNewRecord(boolean newRecord) {
        this.newRecord = newRecord;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public List<Long> getSharingOptions() {
        return sharingOptions;
    }

    public void setSharingOptions(List<Long> sharingOptions) {
        this.sharingOptions = sharingOptions;
    }
}
