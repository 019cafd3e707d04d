/*
 * Holds the id and name of one of an event's speakers.
 */
package com.galvotor.api.dto;

public class SpeakerDTO {
    public long id;
    public String name;
}
