// Stand-in for Janrain Engage (social sign-in service), which can't be had here: only the members
// the app calls.
package com.janrain.android.engage;

import com.janrain.android.engage.types.JRDictionary;

public interface JREngageDelegate {
    void jrAuthenticationDidSucceedForUser(JRDictionary auth_info, String provider);

    void jrAuthenticationDidFailWithError(JREngageError error, String provider);
}
