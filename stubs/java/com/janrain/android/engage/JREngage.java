// Stand-in for Janrain Engage (social sign-in service), which can't be had here: only the members
// the app calls. The authentication dialog signs in at once with a made-up profile for the provider.
package com.janrain.android.engage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.janrain.android.engage.types.JRDictionary;

public class JREngage {
    private static JREngage instance;

    private JREngageDelegate delegate;
    private int signIns;

    /** Keeps one instance; a non-null delegate replaces the previous one. */
    public static synchronized JREngage initInstance(Activity activity, String appId, String tokenUrl,
                                                     JREngageDelegate delegate) {
        if (instance == null) {
            instance = new JREngage();
        }
        if (delegate != null) {
            instance.delegate = delegate;
        }
        return instance;
    }

    /** Answers on the main thread after the call returns, as the dialog would. */
    public void showAuthenticationDialog(Activity fromActivity, final String provider) {
        final JREngageDelegate target = delegate;
        final int signIn = ++signIns;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target == null) {
                    return;
                }
                if (TextUtils.isEmpty(provider)) {
                    target.jrAuthenticationDidFailWithError(new JREngageError("No provider"), provider);
                } else {
                    target.jrAuthenticationDidSucceedForUser(authInfo(provider, signIn), provider);
                }
            }
        });
    }

    private static JRDictionary authInfo(String provider, int signIn) {
        JRDictionary profile = new JRDictionary();
        profile.put("providerName", provider);
        profile.put("identifier", "https://" + provider + ".example/users/standin" + signIn);
        profile.put("preferredUsername", "standin" + signIn);
        profile.put("displayName", "Stand-in User " + signIn);
        JRDictionary authInfo = new JRDictionary();
        authInfo.put("token", "standin-" + provider + "-" + signIn);
        authInfo.put("profile", profile);
        return authInfo;
    }
}
