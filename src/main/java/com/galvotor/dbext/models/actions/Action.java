package com.galvotor.dbext.models.actions;

import java.util.HashMap;
import java.util.Map;

/**
 * App actions, named by their action type.
 */
public class Action {
    private static final Map<String, String> ICONS = new HashMap<>();

    static {
        ICONS.put("DISCOVER_USERS_VIEW", "fa-users");
    }

    /**
     * The icon font name of an action type, or null when it has none.
     */
    public static String getIconString(String actionType) {
        return ICONS.get(actionType);
    }
}
