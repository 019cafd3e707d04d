package com.galvotor.api.dto;

import java.util.List;

/**
 * The conference's content for the legacy database, as DbDownloadStep fetches it.
 */
public class ConferenceContentDTO {
    public List<EventDTO> events;
    public List<CampaignDTO> campaigns;
}
