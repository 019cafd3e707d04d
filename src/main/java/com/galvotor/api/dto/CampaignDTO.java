/*
 * Holds a campaign's id and the list of its tags.
 */
package com.galvotor.api.dto;

import java.util.List;

public class CampaignDTO {
    public long id;
    public List<TagDTO> tags;
}
