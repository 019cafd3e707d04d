/*
 * Answers configuration questions for one session: the one given, or else the session manager's
 * current one. From it, it derives the conference and user ids, a per-account, per-conference
 * preferences file, the database name, provider URIs, API services and the Android account that
 * syncs. Nothing session-bound is cached, so each call follows the session as it changes.
 * Translations, theme and sync flags live in that preferences file. login switches the session,
 * resets the network module, registers the account and sets up its sync.
 */
package com.galvotor.config;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.galvotor.R;
import com.galvotor.api.GalvotorService;
import com.galvotor.api.NetworkModule;
import com.galvotor.api.Session;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.application.GalvotorApplication;
import com.galvotor.db.AppConfig;
import com.galvotor.db.DbHelper;
import com.galvotor.db.prefs.PrefsManager;
import com.galvotor.db1.SessionManager;
import com.galvotor.util.MyScheduleAlarmHelper;
import com.galvotor.viewmodels.MainViewModel;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.Map;

/**
 * The app's configuration for one session: the current one, or the one given.
 */
public class Config implements AppConfig {
    public static final String ACCOUNT_TYPE = "com.galvotor.account";
    /**
     * Authority whose automatic sync setupSync and disableSync turn on and off for the account.
     */
    public static final String AUTHORITY = "com.galvotor.ieee.contentproviders.ConferenceProvider";
    private static final String DOMAIN_KEY = "api_domain";
    private static final String FIRST_SYNC_STATUS = "first_sync_status";
    private static final String TRANSLATIONS = "translations";
    private static final String THEME = "theme";

    private final Context context;
    private final Session session;

    public Config(Context context) {
        // No fixed session: each lookup follows the session manager's current one.
        this(context, null);
    }

    public Config(Context context, Session session) {
        this.context = context;
        this.session = session;
    }

    public Context getContext() {
        return context;
    }

    public ContentResolver getContentResolver() {
        return context.getContentResolver();
    }

    @Override
    public File getFilesDir() {
        return context.getFilesDir();
    }

    public AppComponent getAppComponent() {
        // Requires the application context to be a GalvotorApplication whose onCreate has built
        // appComponent.
        return ((GalvotorApplication) context.getApplicationContext()).appComponent;
    }

    public AppInfo getAppInfo() {
        // A new AppInfo per call, which reads the package info again.
        return new AppInfo(context);
    }

    public PrefsManager getPrefsManager() {
        return new PrefsManager(context);
    }

    public SessionManager getSessionManager() {
        return getAppComponent().getSessionManager();
    }

    public Session getCurrentSession() {
        // null when no session was given and none is current; the getters below then return null,
        // or true for isAnonymousUser.
        return session != null ? session : getSessionManager().session();
    }

    @Override
    public Session getSession() {
        return getCurrentSession();
    }

    public ConferenceDto getConference() {
        Session s = getCurrentSession();
        return s == null ? null : s.getConference();
    }

    public Long getConferenceId() {
        ConferenceDto conference = getConference();
        return conference == null ? null : conference.getId();
    }

    public String getSubdomain() {
        ConferenceDto conference = getConference();
        return conference == null ? null : conference.getSubdomain();
    }

    /**
     * The API host, e.g. "galvotor.example"; conferences live at "<subdomain>.<domain>".
     */
    public static String getDomain(Context context) {
        String domain = new PrefsManager(context).getPrefs().getString(DOMAIN_KEY, null);
        // An empty stored value falls back to config_domain just like a missing one.
        return TextUtils.isEmpty(domain) ? context.getString(R.string.config_domain) : domain;
    }

    public static void setDomain(Context context, String domain) {
        // commit writes before returning; the next getNetworkModule call then builds against the
        // new domain.
        new PrefsManager(context).getPrefs().edit().putString(DOMAIN_KEY, domain).commit();
    }

    public String getDomain() {
        return getDomain(context);
    }

    public boolean isProduction() {
        return context.getResources().getBoolean(R.bool.config_production);
    }

    public UserDTO getUser() {
        Session s = getCurrentSession();
        return s == null ? null : s.getUser();
    }

    public Long getUserId() {
        UserDTO user = getUser();
        // The user's id wins; otherwise the account's user id, or null without a session.
        if (user != null && user.id != null) {
            return user.id;
        }
        Session s = getCurrentSession();
        return s == null ? null : s.getAccount().getUserId();
    }

    public Long getExhibitorId() {
        Session s = getCurrentSession();
        return s == null ? null : s.getExhibitorId();
    }

    public boolean isAnonymousUser() {
        Session s = getCurrentSession();
        return s == null || s.getAccount().isAnonymous();
    }

    public boolean isAuthorized() {
        Session s = getCurrentSession();
        // Needs a session whose account token is non-empty.
        return s != null && !TextUtils.isEmpty(s.getAccount().getToken());
    }

    /**
     * A string resource, or its synced translation (keyed by the resource name).
     */
    public String t(int resId) {
        // Looks up by resource entry name, e.g. R.string.filter_all under the key "filter_all",
        // falling back to the bundled string.
        String text = getTranslations().get(context.getResources().getResourceEntryName(resId));
        return text != null ? text : context.getString(resId);
    }

    /**
     * The synced translation of an i18n key, or the key itself.
     */
    public String t(String key) {
        String text = getTranslations().get(key);
        return text != null ? text : key;
    }

    private Map<String, String> getTranslations() {
        // Parsed from JSON on each call, so every t() reads preferences and runs Gson again.
        String json = getUserData(TRANSLATIONS);
        if (TextUtils.isEmpty(json)) {
            return java.util.Collections.emptyMap();
        }
        return NetworkModule.Companion.getGSON().fromJson(json, new TypeToken<Map<String, String>>() {}.getType());
    }

    private SharedPreferences getUserDataPrefs(Long conferenceId) {
        Session s = getCurrentSession();
        String account = s == null ? "" : s.getAccount().getIdentifier();
        // For example, the anonymous account in conference 42 uses user_data_anonymous_42; a null
        // conference id gives a name ending in _null.
        return context.getSharedPreferences("user_data_" + account + "_" + conferenceId, Context.MODE_PRIVATE);
    }

    public String getUserData(String key) {
        return getUserDataPrefs(getConferenceId()).getString(key, null);
    }

    public void setUserData(String key, String value) {
        // Writes into the current session's file for the current conference.
        getUserDataPrefs(getConferenceId()).edit().putString(key, value).commit();
    }

    public String getDbName() {
        Long userId = getUserId();
        // For example, conference 42 with user 7 gives content_42_7.db; an anonymous or unknown
        // user gives content_42_anonymous.db.
        return "content_" + getConferenceId() + "_" + (userId != null && !isAnonymousUser() ? userId : "anonymous") + ".db";
    }

    @Override
    public DbHelper getDbHelper() {
        return DbHelper.getInstance(context, getDbName());
    }

    /**
     * Adds the current conference and user to a provider URI.
     */
    public Uri buildUri(Uri uri) {
        Uri.Builder builder = uri.buildUpon();
        // Each id is appended only when known, so without a session the URI is returned unchanged.
        if (getConferenceId() != null) {
            builder.appendQueryParameter("conference_id", String.valueOf(getConferenceId()));
        }
        if (getUserId() != null) {
            builder.appendQueryParameter("user_id", String.valueOf(getUserId()));
        }
        return builder.build();
    }

    @Override
    public GalvotorService getService() {
        // Built per call from the network module for the current session.
        return getAppComponent().getNetworkModule().provideGalvotorService(getCurrentSession());
    }

    public GalvotorService anonymousRootGalvotorService() {
        return getAppComponent().getNetworkModule().provideAnonymousRootGalvotorService();
    }

    public boolean isFirstSyncRequired(long conferenceId) {
        // A missing status counts as SYNC_NOT_YET_STARTED, so the first sync is required until
        // SYNC_FINISHED is stored.
        return getUserDataPrefs(conferenceId).getInt(FIRST_SYNC_STATUS, MainViewModel.SYNC_NOT_YET_STARTED) != MainViewModel.SYNC_FINISHED;
    }

    public void setFirstSyncStatus(long conferenceId, int status) {
        getUserDataPrefs(conferenceId).edit().putInt(FIRST_SYNC_STATUS, status).commit();
    }

    /**
     * The user's notifications are fetched until a notification sync has finished (status "2").
     */
    public boolean isNotificationSyncRequired() {
        // A missing status also means the sync is required.
        return !"2".equals(getUserData("notification_sync_status"));
    }

    public Account getAccount() {
        Session s = getCurrentSession();
        if (s == null) {
            return null;
        }
        for (Account account : AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE)) {
            // Matched by the session account's identifier, the user's email or "anonymous" as
            // login sets it.
            if (account.name.equals(s.getAccount().getIdentifier())) {
                return account;
            }
        }
        return null;
    }

    public Account getAccountWithError() throws AccountNotFoundException {
        Account account = getAccount();
        if (account == null) {
            // The message carries the session's string form, or null.
            throw new AccountNotFoundException("No account for " + getCurrentSession());
        }
        return account;
    }

    public void disableSync() {
        Account account = getAccount();
        if (account != null) {
            // Only automatic sync is turned off; the account stays syncable.
            ContentResolver.setSyncAutomatically(account, AUTHORITY, false);
        }
    }

    public void setupSync() {
        Account account = getAccount();
        if (account != null) {
            // The account is made syncable for the authority before automatic sync is turned on.
            ContentResolver.setIsSyncable(account, AUTHORITY, 1);
            ContentResolver.setSyncAutomatically(account, AUTHORITY, true);
        }
    }

    /**
     * Only on a first launch, before any session exists.
     */
    public boolean canAddAnonymousAccount() {
        // Reads the session manager directly, ignoring a session this Config was given.
        return getSessionManager().session() == null;
    }

    /**
     * Signs the user in to the conference: the session becomes current and the Android account
     * that syncs it exists.
     */
    public void login(UserDTO user, ConferenceDto conference) {
        // Anonymous users share the fixed identifier "anonymous"; others are keyed by email.
        String identifier = user.anonymous ? "anonymous" : user.email;
        Session.Account account = new Session.Account(identifier, user.token, user.anonymous, user.id);
        // The conference's texts and theme go on showing for a new account until its own sync.
        boolean sameConference = Long.valueOf(conference.getId()).equals(getConferenceId());
        // Read from the old session's preferences file, before login makes the new session
        // current.
        String translations = getUserData(TRANSLATIONS);
        String theme = getUserData(THEME);
        getSessionManager().login(account, conference, user);
        // Dropped so services are rebuilt for the new session.
        getAppComponent().resetNetworkModule();
        // getUserData now reads the new session's file; both values are copied only when it has no
        // translations yet.
        if (sameConference && getUserData(TRANSLATIONS) == null) {
            setUserData(TRANSLATIONS, translations);
            setUserData(THEME, theme);
        }
        // If the account already exists, the call leaves it as is and setupSync still runs.
        AccountManager.get(context).addAccountExplicitly(new Account(identifier, ACCOUNT_TYPE), null, null);
        setupSync();
    }

    public MyScheduleAlarmHelper getMyScheduleAlarmHelper() {
        return new MyScheduleAlarmHelper(this);
    }
}
