package com.galvotor.api.dto;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * The conference's content for the legacy database, as DbDownloadStep fetches it. Exhibitors,
 * attendees, groups and institutions come as the rows of their tables (with "id" for _id);
 * attendees also carry their "tags".
 */
public class ConferenceContentDTO {
    public List<EventDTO> events;
    public List<CampaignDTO> campaigns;
    public List<JsonObject> exhibitors;
    public List<JsonObject> attendees;
    public List<JsonObject> groups;
    public List<JsonObject> institutions;
}
