/*
 * Turns a received GCM push into local work. onHandleWork passes regular messages to
 * processMessage, which reads the payload's conference ID, user ID, resource path and alert text.
 * The resource path's prefix, tested by the is...Uri predicates in a fixed branch order, picks one
 * of three actions: a sync request to the conference content provider with a numeric sync type, a
 * local meeting cancel, or a change to sync settings. The same predicates then pick the screen a
 * notification opens, and sendNotification posts the alert with that intent. Each phase looks up
 * the conference's session through getSessionForConferenceId and builds its own Config from it.
 */
package com.galvotor.services;

import android.accounts.Account;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.galvotor.R;
import com.galvotor.activities.MainActivity;
import com.galvotor.api.Session;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.config.Config;
import com.galvotor.db.models.Meeting;
import com.galvotor.receivers.GcmBroadcastReceiver;
import com.galvotor.syncadapters.BaseSyncAdapter;
import com.galvotor.util.Log;
import com.galvotor.util.Router;

public class GcmIntentService extends GalvotorJobIntentService {

    /**
     * JobIntentService needs the same job ID for every enqueue of a given class; this one differs
     * from MyScheduleAlarmService's 2000.
     */
    static final int JOB_ID = 3000;
    /**
     * The work intent later reaches onHandleWork on a background thread.
     */
    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, GcmIntentService.class, JOB_ID, work);
    }

    private static final String TAG = "GcmIntentService";
    public static final int NOTIFICATION_ID = 1;
    private NotificationManager mNotificationManager;

    /**
     * Payload keys read by processMessage. USER_ID and CONFERENCE_ID hold decimal strings,
     * RESOURCE holds a URI path that selects the sync and the target screen, and ALERT holds the
     * notification text.
     */
    public static final String USER_ID = "user_id";
    public static final String CONFERENCE_ID = "conference_id";
    public static final String RESOURCE = "r";
    public static final String ALERT = "alert";

    @Override public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each predicate tests only the path prefix, so longer paths pass too: /map matches /map/3 and
     * also /maps. Several prefixes nest (/meeting covers /meeting/rsvp and /meeting/member), which
     * is why processMessage checks them in a fixed order.
     */
    public boolean isCoreSyncUri(Uri uri) {
        return uri.getPath().startsWith("/core");
    }

    public boolean isBannersUri(Uri uri) {
        return uri.getPath().startsWith("/admin/banner");
    }

    public boolean isMapsUri(Uri uri) {
        return uri.getPath().startsWith("/map");
    }

    public boolean isLocationsUri(Uri uri) {
        return uri.getPath().startsWith("/admin/feature");
    }

    public boolean isMyExhibitorsUri(Uri uri) {
        return uri.getPath().startsWith("/role/exhibitors");
    }

    public boolean isMyScheduleUri(Uri uri) {
        return uri.getPath().startsWith("/meeting/rsvp");
    }

    public boolean isNotificationsUri(Uri uri) {
        return uri.getPath().startsWith("/notification/myfeed");
    }

    public boolean isTranslationsUri(Uri uri) {
        return uri.getPath().startsWith("/admin/translation");
    }

    public boolean isActionsUri(Uri uri) { return uri.getPath().startsWith("/actions"); }

    public boolean isDisabledActionTypesUri(Uri uri) {
        return uri.getPath().startsWith("/actions/disabled");
    }

    public boolean isMessagesUri(Uri uri) {
        return uri.getPath().startsWith("/message");
    }

    /**
     * True only for a /meeting/member path whose method query parameter is exactly the lowercase
     * word delete, e.g. /meeting/member/42?method=delete. The isEmpty check keeps a missing
     * parameter from reaching equals.
     */
    public boolean isMeetingDeleteUri(Uri uri) {
        String method = uri.getQueryParameter("method");

        return uri.getPath().startsWith("/meeting/member") && !TextUtils.isEmpty(method) && method.equals("delete");
    }

    public boolean isMeetingsUri(Uri uri) {
        return uri.getPath().startsWith("/meeting");
    }

    public boolean isMyContactsUri(Uri uri) {
        return uri.getPath().startsWith("/role/contacts");
    }

    public boolean isLeadsUri(Uri uri) {
        return uri.getPath().startsWith("/role/leads");
    }

    public boolean isUserProfileUri(Uri uri) {
        return uri.getPath().startsWith("/user/member");
    }

    public boolean isUpdateNotificationsUri(Uri uri) {
        return uri.getPath().startsWith("/notification/updates");
    }

    public boolean isDeleteNotificationsUri(Uri uri) {
        return uri.getPath().startsWith("/notification/deletes");
    }

    public boolean isMyNotificationsUri(Uri uri) {
        return uri.getPath().startsWith("/notification/mine_summarized");
    }

    public boolean isDisableSyncUri(Uri uri) {
        return uri.getPath().startsWith("/disable_sync");
    }

    public boolean isEnableSyncUri(Uri uri) {
        return uri.getPath().startsWith("/enable_sync");
    }

    public boolean isResetSyncStatusUri(Uri uri) {
        return uri.getPath().startsWith("/reset_sync_status");
    }
    /**
     * Handles a received GCM message: regular messages are passed on to {@link #processMessage(Bundle)}, which may
     * trigger a sync and post a notification.
     */
    @Override
    protected void onHandleWork(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        // only regular GCM messages are processed; send errors and deleted messages are ignored
        if (!extras.isEmpty()
                && !GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)
                && !GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)
                && GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
            Log.v(TAG, "Received: " + extras.toString());
            Log.v(TAG, "Alert = " + extras.getString(ALERT));
            Log.v(TAG, "Resource = " + extras.getString(RESOURCE));
            processMessage(extras);
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    // Put the message into a notification and post it.
    private void sendNotification(int id, String msg, Intent targetIntent) {
        // Same channel name and ID as MyScheduleAlarmService, so both services post to one
        // channel.
        final String channelName = "Galvotor Push Notifications";
        final String channelId = "galvotor_pushes";
        mNotificationManager =
                (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                // The notification ID doubles as the request code, so each notification slot keeps
                // its own pending intent. FLAG_UPDATE_CURRENT overwrites the extras of an existing
                // matching one.
                PendingIntent contentIntent = PendingIntent.getActivity(this, id,
                        targetIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder;
        // Channels exist from Android O on. Creating a channel that already exists keeps the
        // user's settings, so doing it on every post does not reset them. Older versions use the
        // channel-less builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(this, channel.getId());
        } else {
            builder = new NotificationCompat.Builder(this);
        }

        builder.setSmallIcon(R.drawable.ic_stat_action_info)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon))
                .setContentTitle(getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setContentText(msg);

        // From Android O the channel's settings govern sound instead of this call.
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // Tapping dismisses the notification.
        builder.setAutoCancel(true);
        builder.setContentIntent(contentIntent);
        mNotificationManager.notify(id, builder.build());
    }

    /**
     * Works in two phases that share the parsed conference ID and resource. First comes a sync or
     * local change chosen by the resource path. Then, only when an alert is present, it posts a
     * notification whose target is chosen by the same path. A push with an alert still notifies
     * even when its sync phase does nothing.
     */
    public void processMessage(Bundle extras) {
        String alert = extras.getString(ALERT);
        String resource = extras.getString(RESOURCE);
        String userId = extras.getString(USER_ID);
        String conferenceId = extras.getString(CONFERENCE_ID);
        // A missing conference ID becomes -1; a non-numeric one makes Long.parseLong throw
        // NumberFormatException out of this method.
        long confId = !TextUtils.isEmpty(conferenceId) ? Long.parseLong(conferenceId) : -1;
        // Both -1 (absent) and 0 end processing here, so such a push neither syncs nor notifies.
        if (confId == -1 || confId == 0) {
            return;
        }
        Context context = getApplicationContext();
        // A push without a resource path is dropped entirely, including its alert.
        if (TextUtils.isEmpty(resource)) {
            return;
        }
        // When the payload names a user, the push is handled only if that ID matches the locally
        // stored user ID compared as decimal text: local 17 matches "17" but not "017". Without a
        // user ID this check is skipped.
        if (!TextUtils.isEmpty(userId)) {
            Config config = new Config(context);
            Long localUserId = config.getUserId();
            if (localUserId == null || !localUserId.toString().equals(userId)) {
                return;
            }
        }
        Router router = new Router(context);
        Log.v(TAG, "Resource = " + resource);
        if (!TextUtils.isEmpty(resource)) {
            Uri uri = Uri.parse(resource);
            // get the session using the conference ID; by default we should assume that we need to sync the conference
            // specified in the push notification
            Session session = getSessionForConferenceId(confId);
            // Without a session for the conference no sync phase runs, and the notification phase
            // falls back to a link intent.
            if (session != null) {
                ConferenceDto conference = session.getConference();
                Log.v(TAG, "Conference ID = " + conference.getId());
                Config config = new Config(context, session);

                // if the first sync is required then we don't need to do anything else
                if (!config.isFirstSyncRequired(conference.getId())) {
                    // Every sync request below carries the conference ID and the manual-sync flag;
                    // each branch adds only its own SYNC_TYPE_KEY value.
                    Account account = config.getAccount();
                    Bundle bundle = new Bundle();
                    bundle.putLong(BaseSyncAdapter.CONFERENCE_ID_KEY, conference.getId());
                    bundle.putBoolean(BaseSyncAdapter.MANUAL_SYNC_KEY, true);
                    // Branch order matters for overlapping prefixes: the meeting delete check
                    // precedes isMeetingsUri, and disabled action types precede isActionsUri.
                    // The schedule route (/meeting/rsvp) is left to isMyScheduleUri.
                    if (isMeetingDeleteUri(uri)) {
                        // The last path segment is negated, so /meeting/member/42?method=delete
                        // cancels the meeting stored under ID -42. A cancel failure is logged, and
                        // the alert is still posted.
                        long id = Long.parseLong(uri.getLastPathSegment()) * -1;
                        try {
                            Meeting.cancel(config.getDbHelper(), id);
                        } catch (Exception e) {
                            Log.e(TAG, e.toString(), e);
                        }
                    } else if (isMessagesUri(uri)) {
                        // sync all new messages
                        bundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 700);
                        // Requests a sync for the config's account on the conference provider
                        // authority. The framework queues it and runs it later through the sync
                        // adapter.
                        ContentResolver.requestSync(account, "com.galvotor.ieee.contentproviders.ConferenceProvider", bundle);
                    } else if (isMyContactsUri(uri) || isUserProfileUri(uri)) {
                        bundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 500);
                        ContentResolver.requestSync(account, "com.galvotor.ieee.contentproviders.ConferenceProvider",
                                bundle);
                    } else if (isMeetingsUri(uri) && !isMyScheduleUri(uri)) {
                        bundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 800);
                        ContentResolver.requestSync(account, "com.galvotor.ieee.contentproviders.ConferenceProvider", bundle);
                    } else if (isCoreSyncUri(uri)) {
                        bundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 1);
                        ContentResolver.requestSync(account, "com.galvotor.ieee.contentproviders.ConferenceProvider", bundle);
                    } else if (isNotificationsUri(uri)) {
                        bundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 900);
                        ContentResolver.requestSync(account, "com.galvotor.ieee.contentproviders.ConferenceProvider", bundle);
                    } else if (isMapsUri(uri)) {
                        bundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 600);
                        ContentResolver.requestSync(account, "com.galvotor.ieee.contentproviders.ConferenceProvider", bundle);
                    } else if (isBannersUri(uri)) {
                        bundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 1200);
                        ContentResolver.requestSync(account, "com.galvotor.ieee.contentproviders.ConferenceProvider", bundle);
                    } else if (isTranslationsUri(uri)) {
                        bundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 1000);
                        ContentResolver.requestSync(account, "com.galvotor.ieee.contentproviders.ConferenceProvider", bundle);
                    } else if (isDisabledActionTypesUri(uri)) {
                        bundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY,
                                1100);
                        ContentResolver.requestSync(account, "com.galvotor.ieee.contentproviders.ConferenceProvider", bundle);
                    } else if (isLocationsUri(uri)) {
                        bundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 601);
                        ContentResolver.requestSync(account, "com.galvotor.ieee.contentproviders.ConferenceProvider",
                                bundle);
                    } else if (isMyExhibitorsUri(uri)) {
                        bundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 301);
                        ContentResolver.requestSync(account, "com.galvotor.ieee.contentproviders.ConferenceProvider",
                                bundle);
                    } else if (isMyScheduleUri(uri)) {
                        bundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 400);
                        ContentResolver.requestSync(account, "com.galvotor.ieee.contentproviders.ConferenceProvider",
                                bundle);
                    } else if (isUpdateNotificationsUri(uri)) {
                        Log.v(TAG, "Sending request for notifications");
                        bundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY,
                                1400);
                        ContentResolver.requestSync(account, "com.galvotor.ieee.contentproviders.ConferenceProvider", bundle);
                    } else if (isDeleteNotificationsUri(uri)) {
                        bundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY,
                                1500);
                        ContentResolver.requestSync(account, "com.galvotor.ieee.contentproviders.ConferenceProvider", bundle);
                    } else if (isMyNotificationsUri(uri)) {
                        bundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY,
                                1300);
                        ContentResolver.requestSync(account, "com.galvotor.ieee.contentproviders.ConferenceProvider", bundle);

                    } else if (isActionsUri(uri)) {
                        bundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY,
                                1700);
                        ContentResolver.requestSync(account, "com.galvotor.ieee.contentproviders.ConferenceProvider", bundle);
                    } else if (isDisableSyncUri(uri)) {

                        // Disabling and enabling sync change the config's sync setup instead of
                        // requesting a sync.
                        config.disableSync();
                    } else if (isEnableSyncUri(uri)) {
                        config.setupSync();

                    } else if (isResetSyncStatusUri(uri)) {

                        // Stores two notification sync markers as strings in the config's user
                        // data: status 2 and timestamp 0. No sync is requested.
                        config.setUserData("notification_sync_status", Integer.toString(2));
                        config.setUserData("notification_sync_timestamp", "0");
                    }
                }
            }
        }
        Log.v(TAG, "Alert = " + alert);
        if (!TextUtils.isEmpty(alert)) {
            // The notification ID starts as the alert's hash code and is replaced by the
            // resource's. Pushes with the same resource therefore reuse one notification slot,
            // with the newer replacing the older, while different resources show side by side.
            int id = alert.hashCode();
            // This home intent stays the target when a session exists but the user is not signed
            // in.
            Intent intent = router.getHomeIntent();
            if (!TextUtils.isEmpty(resource)) {
                id = resource.hashCode();
                Uri uri = Uri.parse(resource);
                // get the session using the conference ID; by default we should assume that we need to sync the
                // conference specified in the push notification
                Session session = getSessionForConferenceId(confId);
                if (session != null) {
                    ConferenceDto conference = session.getConference();
                    Config config = new Config(context, session);
                    // Signed in means an account exists, the user is not anonymous and the config
                    // reports authorization; any screen-specific target needs all three.
                    boolean signedIn = config.getAccount() != null && !config.isAnonymousUser() && config.isAuthorized();

                    // if the first sync is required, open the main screen for the conference
                    if (signedIn && config.isFirstSyncRequired(conference.getId())) {
                        // Selects this conference in the session manager and builds a plain launch
                        // intent for MainActivity, used while the conference still needs its first
                        // sync.
                        config.getSessionManager().setConference(conference);
                        intent = new Intent(Intent.ACTION_MAIN);
                        intent.setClass(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    } else if (signedIn) {
                        if (isMeetingDeleteUri(uri)) {
                            // negative value is meant to supply a local meeting ID
                            long meetingId = Long.parseLong(uri.getLastPathSegment()) * -1;
                            if (Meeting.exists(config.getDbHelper(), meetingId)) {
                                // if the meeting is in the db, the intent works
                                intent = router.getMeetingIntent(meetingId);
                            } else {
                                // if the meeting is not in the db, send the user to the list
                                intent = router.getMeetingsIntent();
                            }
                        } else if (isMessagesUri(uri)) {
                            intent = router.getInboxIntent();
                        } else if (isMyContactsUri(uri)) {
                            intent = router.getMyContactsIntent();
                        } else if (isMeetingsUri(uri)) {
                            // Here /meeting/rsvp is not excluded, so schedule pushes also open the
                            // meetings list.
                            intent = router.getMeetingsIntent();
                        } else if (isUserProfileUri(uri)) {
                            // The profile's user ID is the last path segment, so /user/member/55
                            // opens user 55.
                            long profileUserId = Long.parseLong(uri.getLastPathSegment());
                            intent = router.getUserIntent(profileUserId);
                        } else {
                            // any other resource is opened as a link
                            intent = router.getLinkIntent(resource, resource);
                            // The link is launched through a pending intent from outside an
                            // activity, hence FLAG_ACTIVITY_NEW_TASK. setFlags replaces any flags
                            // the router set.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                    }
                } else {
                    // Without a session, the resource is opened as a link whatever its path.
                    intent = router.getLinkIntent(resource, resource);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            }
            // The ID passed here is also the pending intent's request code in sendNotification.
            sendNotification(id, alert, intent);
        }
    }
}
