/*
 * Job service that syncs notifications for the stored session of one conference, and does nothing
 * when no session matches or the account is anonymous. The notifications JSON is stored as user
 * data. Notification settings, when the body has them, replace all rows in that account's
 * database. Then the sync status is set, and a runtime failure at any point is logged and ends the
 * job.
 */
package com.galvotor.services;

import android.content.Context;
import android.content.Intent;

import com.galvotor.api.NetworkModule;
import com.galvotor.api.Session;
import com.galvotor.application.GalvotorApplication;
import com.galvotor.config.Config;
import com.galvotor.db1.vo.NotificationSetting;
import com.galvotor.util.Log;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Fetches the user's notifications for a conference and stores them.
 */
public class NotificationSyncService extends GalvotorJobIntentService {
    static final int JOB_ID = 4000;
    private static final String TAG = "NotificationSyncService";

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, NotificationSyncService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // A missing conference_id extra reads as -1, which matches a session only if its
        // conference has the id -1.
        Session session = getSessionForConferenceId(intent.getLongExtra("conference_id", -1L));
        // anonymous users have no notifications
        if (session == null || session.getAccount().isAnonymous()) {
            return;
        }
        Config config = new Config(this, session);
        try {
            JsonObject body = config.getService().notifications().body();
            // body.get returns null when the body has no notifications, so toString throws; that
            // failure is logged below.
            config.setUserData("notifications", body.get("notifications").toString());
            if (body.has("notification_settings")) {
                List<NotificationSetting> settings = NetworkModule.Companion.getGSON().fromJson(
                        body.get("notification_settings"), new TypeToken<List<NotificationSetting>>() {}.getType());
                ((GalvotorApplication) getApplication()).appComponent.getDatabaseModule()
                        .provideGalvotorDatabase(session.getAccount()).notificationSettingDao().replaceAll(settings);
            }
            // Set only after every earlier step succeeded, so a failure leaves the previous status
            // in place.
            config.setUserData("notification_sync_status", "2");
        } catch (RuntimeException e) {
            Log.e(TAG, "Notification sync failed", e);
        }
    }
}
