package com.galvotor.redmine;

/**
 * Body of an issue creation: {"issue": {...}}.
 */
public class IssueElement {
    public Issue issue;
}
