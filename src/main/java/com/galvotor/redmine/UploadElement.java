package com.galvotor.redmine;

/**
 * Answer to an upload: {"upload": {"id": 7, "token": "7.ed32257a..."}}.
 */
public class UploadElement {
    public IssueUpload upload;
}
