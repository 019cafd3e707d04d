package com.galvotor.api.dto;

/**
 * A survey asked about an item. displayValue names the item in the reminder, e.g. the session
 * title; completed is true once the user has answered.
 */
public class SurveyTargetDTO {
    public long id;
    public long surveyId;
    public String surveyTitle;
    public String displayValue;
    public boolean completed;
}
