package com.galvotor.redmine;

/**
 * A file uploaded before the issue, attached to it by token.
 */
public class IssueUpload {
    public String token;
    public String filename;
    public String contentType;
}
