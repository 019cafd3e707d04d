package com.galvotor.api.dto;

import java.util.List;

/**
 * start and finish are ISO-8601 times as the server sends them. location, track, surveyTarget,
 * parentId and speakers may be null; tags may not.
 */
public class EventDTO {
    public long id;
    public String title;
    public String start;
    public String finish;
    public LocationDTO location;
    public TrackDTO track;
    public Long parentId;
    public String hashtags;
    public SurveyTargetDTO surveyTarget;
    public List<TagDTO> tags;
    public List<SpeakerDTO> speakers;
}
