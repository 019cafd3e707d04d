// Stand-in for Janrain Engage (social sign-in service), which can't be had here: only the members
// the app calls.
package com.janrain.android.engage;

public class JREngageError {
    private final String message;

    public JREngageError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
