// Stand-in for Janrain Engage (social sign-in service), which can't be had here: only the members
// the app calls.
package com.janrain.android.engage.types;

import java.util.HashMap;

public class JRDictionary extends HashMap<String, Object> {
    public String getAsString(String key) {
        Object value = get(key);
        return value != null ? value.toString() : null;
    }

    public JRDictionary getAsDictionary(String key) {
        return (JRDictionary) get(key);
    }
}
