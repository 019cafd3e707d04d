/*
 * Turns a flow step's resource into what showing that step needs: the fragment class to create, a
 * Bundle built from its query, and a localized title. Each method parses the resource with
 * Uri.parse and decides by the path alone, except that the setup step also reads its mode
 * parameter. The three methods run independently and share no state.
 */
package com.galvotor.dbext.models.helpers;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.fragments.LoginFragment;
import com.galvotor.fragments.OnboardingSetupAccountFragment;
import com.galvotor.fragments.OnboardingWelcomeFragment;
import com.galvotor.fragments.OnboardingWelcomeGalvotorFragment;
import com.galvotor.fragments.PrivacyFragment;
import com.galvotor.fragments.SignUpFragment;
import com.galvotor.fragments.TagSelectorFragment;
import com.galvotor.fragments.UpdateProfileFragment;
import com.galvotor.fragments.UploadPhotoFragment;

import java.util.Set;

/**
 * Maps a flow step's resource, a path with an optional query such as
 * "/onboarding/setup?mode=verify", to the fragment that shows it, its arguments and its title.
 */
public class FlowStepHelper {

    /**
     * Paths are compared exactly, so "/login/" or "/Login" matches none and is treated as unknown.
     */
    private static final String LOGIN = "/login";
    private static final String PRIVACY = "/privacy";
    private static final String WELCOME = "/onboarding/welcome";
    private static final String WELCOME_GALVOTOR = "/onboarding/welcome_galvotor";
    private static final String SETUP_ACCOUNT = "/onboarding/setup";
    private static final String SIGN_UP = "/sign_up";
    private static final String TAGS = "/onboarding/tags";
    private static final String PROFILE = "/onboarding/profile";
    private static final String PHOTO = "/onboarding/photo";

    /**
     * Null for an empty or unknown resource, and for the setup step with a mode other than
     * verify or reset_password.
     */
    public static String getClassName(Config config, String resource) {
        if (TextUtils.isEmpty(resource)) {
            return null;
        }
        // A path-only string parses as a relative URI whose path is everything before the ?, and
        // the rest becomes its query.
        Uri uri = Uri.parse(resource);
        String path = uri.getPath();
        // A resource with no path, such as an opaque URI, counts as unknown.
        if (path == null) {
            return null;
        }
        switch (path) {
            case LOGIN:
                return LoginFragment.class.getName();
            case PRIVACY:
                return PrivacyFragment.class.getName();
            case WELCOME:
                return OnboardingWelcomeFragment.class.getName();
            case WELCOME_GALVOTOR:
                return OnboardingWelcomeGalvotorFragment.class.getName();
            case SETUP_ACCOUNT:
                // Example: "?mode=verify" and "?mode=reset_password" give the setup fragment,
                // while no mode or another value gives null, so that step has no fragment.
                String mode = uri.getQueryParameter("mode");
                if ("verify".equals(mode) || "reset_password".equals(mode)) {
                    return OnboardingSetupAccountFragment.class.getName();
                }
                return null;
            case SIGN_UP:
                return SignUpFragment.class.getName();
            case TAGS:
                return TagSelectorFragment.class.getName();
            case PROFILE:
                return UpdateProfileFragment.class.getName();
            case PHOTO:
                return UploadPhotoFragment.class.getName();
            default:
                return null;
        }
    }

    /**
     * The query parameters as strings, or null when the resource has none.
     */
    public static Bundle getArgs(String resource) {
        if (TextUtils.isEmpty(resource)) {
            return null;
        }
        Uri uri = Uri.parse(resource);
        Set<String> names = uri.getQueryParameterNames();
        // An empty set means there is no query, so "/login" gives null while "/login?x=1" gives a
        // Bundle with x = "1".
        if (names.isEmpty()) {
            return null;
        }
        Bundle args = new Bundle();
        for (String name : names) {
            // For a repeated name only the first value is read: "?a=1&a=2" gives a = "1".
            String value = uri.getQueryParameter(name);
            // Only the exact lowercase words become booleans: "?skip=true" stores a boolean, while
            // "?skip=TRUE" or "?n=1" stay strings.
            if ("true".equals(value) || "false".equals(value)) {
                args.putBoolean(name, Boolean.parseBoolean(value));
            } else {
                args.putString(name, value);
            }
        }
        return args;
    }

    /**
     * The app name for a step without a title of its own.
     */
    public static String getPageTitle(Config config, String resource) {
        // Null becomes an empty string, which matches no path below, so the step keeps the app
        // name.
        Uri uri = Uri.parse(resource == null ? "" : resource);
        String path = uri.getPath();
        // This is the default, and the two welcome paths have no branch below, so they keep it
        // too.
        int resId = R.string.app_name;
        if (LOGIN.equals(path)) {
            resId = R.string.resources_login_title;
        } else if (PRIVACY.equals(path)) {
            resId = R.string.resources_privacy_title;
        } else if (SETUP_ACCOUNT.equals(path)) {
            // Unlike getClassName, any mode other than reset_password, including no mode, gets the
            // verify title, so a setup step without a fragment still has a title.
            resId = "reset_password".equals(uri.getQueryParameter("mode"))
                    ? R.string.resources_onboarding_reset_password_title
                    : R.string.resources_onboarding_verify_title;
        } else if (SIGN_UP.equals(path)) {
            resId = R.string.resources_sign_up_title;
        } else if (TAGS.equals(path)) {
            resId = R.string.resources_onboarding_tags_title;
        } else if (PROFILE.equals(path)) {
            resId = R.string.resources_onboarding_profile_title;
        } else if (PHOTO.equals(path)) {
            resId = R.string.resources_onboarding_photo_title;
        }
        return config.t(resId);
    }
}
