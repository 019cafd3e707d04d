package com.galvotor.db.models;

public class Tag {

    /**
     * Tag names may carry a group prefix before a colon, e.g. "Industry:Robotics"; the display
     * name drops it ("Robotics").
     */
    public static String displayName(String rawName) {
        if (rawName == null) {
            return "";
        }
        int index = rawName.indexOf(':');
        return (index == -1 ? rawName : rawName.substring(index + 1)).trim();
    }
}
