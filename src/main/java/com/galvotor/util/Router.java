/*
 * Router maps paths to intents, and every public method ends in getIntent(title, urlOrPath).
 * Screens with a title go through getLinkIntent; the rest build a path and pass no title.
 * getIntent first checks the host, then looks for exact matches among the flow and fragment paths,
 * and otherwise builds a URL on the conference's own site. open() is the one method that starts
 * the activity itself, and it adds a new-task flag when the context is not an activity. showLead
 * goes to the lead editor directly instead.
 */
package com.galvotor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galvotor.activities.FlowActivity;
import com.galvotor.activities.FragmentHostActivity;
import com.galvotor.activities.LeadEditorActivity;
import com.galvotor.activities.WebViewActivity;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.config.Config;
import com.galvotor.dbext.models.helpers.FlowStepHelper;
import com.galvotor.fragments.LeadListFragment;
import com.galvotor.fragments.PendingActionsFragment;
import com.galvotor.fragments.PostStatusFormFragment;

/**
 * Turns app URLs ("https://localhost/<path>") and paths into intents: flows open FlowActivity,
 * the screens below open in FragmentHostActivity, any other path opens the conference site in
 * WebViewActivity.
 */
public class Router {
    /**
     * A bare path has no host and is routed like a localhost URL. Any other host sends the URL to
     * the web view unchanged.
     */
    private static final String APP_HOST = "localhost";

    /**
     * Used to build the intents, to start them, and to create the Config that each routing call
     * reads.
     */
    private final Context context;

    public Router(Context context) {
        this.context = context;
    }

    public Intent getIntent(String title, String urlOrPath) {
        Uri uri = Uri.parse(urlOrPath);
        if (uri.getHost() != null && !APP_HOST.equals(uri.getHost())) {
            return getWebIntent(title, urlOrPath);
        }
        String path = uri.getPath() == null ? "/" : uri.getPath();
        // Config is created on each call, so the SSO setting, subdomain and domain are read at the
        // moment the intent is built.
        Config config = new Config(context);
        if (path.equals("/flow/onboarding")) {
            return getFlowIntent("Onboarding");
        } else if (path.equals("/login")) {
            ConferenceDto conference = config.getConference();
            // With no conference loaded, the non-SSO login flow is chosen.
            return getFlowIntent(conference != null && conference.getSso() ? "Login SSO" : "Login Deprecated");
        }
        // Fragment screens get the query as their args; /posts/new is a new status post.
        String fragment = path.equals("/role/leads") ? LeadListFragment.class.getName()
                : path.equals("/posts/new") ? PostStatusFormFragment.class.getName()
                : path.equals("/actions") ? PendingActionsFragment.class.getName() : null;
        if (fragment != null) {
            Intent intent = new Intent(context, FragmentHostActivity.class);
            intent.putExtra(FragmentHostActivity.FRAGMENT, fragment);
            intent.putExtra(FragmentHostActivity.ARGS, FlowStepHelper.getArgs(urlOrPath));
            intent.putExtra(FragmentHostActivity.TITLE, title);
            return intent;
        }
        String query = uri.getQuery() == null ? "" : "?" + uri.getQuery();
        return getWebIntent(title, "https://" + config.getSubdomain() + "." + config.getDomain() + path + query);
    }

    /**
     * The web view or fragment host then gets a null title.
     */
    public Intent getIntent(String urlOrPath) {
        return getIntent(null, urlOrPath);
    }

    private Intent getFlowIntent(String name) {
        Intent intent = new Intent(context, FlowActivity.class);
        intent.putExtra(FlowActivity.NAME, name);
        return intent;
    }

    private Intent getWebIntent(String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        return intent;
    }

    public void open(String urlOrPath) {
        Intent intent = getIntent(urlOrPath);
        // An activity cannot be started from a context outside an activity unless it opens a new
        // task. getIntent's intents carry no flags, so setFlags replaces nothing.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * No screen is registered for this path, so it opens the site page.
     */
    public Intent getHomeIntent() {
        return getIntent("/conference/home");
    }

    public Intent getLinkIntent(String title, String url) {
        return getIntent(title, url);
    }

    /**
     * Takes the local id, the server id negated (see Meeting); the site knows the server id.
     */
    public Intent getMeetingIntent(long id) {
        // For example, a local id of -42 gives "/meeting/42".
        return getIntent("/meeting/" + -id);
    }

    public Intent getMeetingsIntent() {
        return getIntent("/meeting");
    }

    public Intent getEventIntent(long id) {
        return getIntent("/event/" + id);
    }

    public Intent getInboxIntent() {
        return getIntent("/message");
    }

    public Intent getMyContactsIntent() {
        return getIntent("/role/contacts");
    }

    public Intent getUserIntent(long id) {
        return getIntent("/user/member/" + id);
    }

    public void showLead(long id) {
        Intent intent = new Intent(context, LeadEditorActivity.class);
        intent.putExtra(LeadEditorActivity.LEAD_ID, id);
        context.startActivity(intent);
    }

    /**
     * "/actions" routes to PendingActionsFragment with a null title.
     */
    public void showMyActions() {
        open("/actions");
    }
}
