/*
 * Describes a Redmine issue as sent in the body of an issue creation. autoBug fills in the fixed
 * project and bug tracker and attaches one upload in a new list.
 */
package com.galvotor.redmine;

import java.util.ArrayList;
import java.util.List;

public class Issue {
    /** Identifier of the Redmine project that collects the app's bug reports. */
    public static final String PROJECT_ID = "galvotor-android";
    /** Redmine's default "Bug" tracker. */
    public static final int BUG_TRACKER_ID = 1;

    public String projectId;
    public int trackerId;
    public String subject;
    public String description;
    public List<IssueUpload> uploads;

    public static Issue autoBug(String subject, String description, IssueUpload upload) {
        Issue issue = new Issue();
        issue.projectId = PROJECT_ID;
        issue.trackerId = BUG_TRACKER_ID;
        issue.subject = subject;
        issue.description = description;
        // The list holds exactly the given upload, even when that is null.
        issue.uploads = new ArrayList<>();
        issue.uploads.add(upload);
        return issue;
    }
}
