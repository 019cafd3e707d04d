package com.galvotor.db1

import android.content.Context
import com.galvotor.api.NetworkModule
import com.galvotor.api.Session
import com.galvotor.api.dto.ConferenceDto
import com.galvotor.api.dto.UserDTO
import com.google.gson.reflect.TypeToken

/**
 * Keeps the signed-in sessions (account + conference + user) in preferences, so they persist
 * across launches. One of them is current.
 */
class SessionManager(val context: Context) {
    private val prefs = context.getSharedPreferences("galvotor_sessions", Context.MODE_PRIVATE)
    private var sessions: MutableList<Session> = load()
    private var current: Session? = sessions.find { key(it) == prefs.getString("current", null) }

    private fun load(): MutableList<Session> {
        val json = prefs.getString("sessions", null) ?: return mutableListOf()
        return NetworkModule.GSON.fromJson(json, object : TypeToken<MutableList<Session>>() {}.type)
    }

    private fun key(session: Session) = session.account.identifier + "/" + session.conference.id

    @Synchronized
    fun save() {
        prefs.edit()
                .putString("sessions", NetworkModule.GSON.toJson(sessions))
                .putString("current", current?.let { key(it) })
                .apply()
    }

    @Synchronized
    fun session(): Session? = current

    @Synchronized
    fun sessions(): List<Session> = sessions.toList()

    /**
     * True while nobody is signed in: no session, or only the anonymous one.
     */
    @Synchronized
    fun canAddAccount(): Boolean = current == null || current!!.account.isAnonymous

    /**
     * Makes the given account's session for this conference current, replacing an older one.
     */
    @Synchronized
    fun login(account: Session.Account, conference: ConferenceDto, user: UserDTO?): Session {
        val session = Session(account, conference, user)
        sessions.removeAll { key(it) == key(session) || it.account.isAnonymous && !account.isAnonymous }
        sessions.add(session)
        current = session
        save()
        return session
    }

    /**
     * Switches the current account to the given conference, reusing its stored session.
     */
    @Synchronized
    fun setConference(conference: ConferenceDto) {
        val session = current ?: return
        current = sessions.find { it.account.identifier == session.account.identifier && it.conference.id == conference.id }
                ?: Session(session.account, conference, session.user).also { sessions.add(it) }
        current!!.conference = conference
        save()
    }

    @Synchronized
    fun setExhibitor(exhibitorId: Long?) {
        current?.exhibitorId = exhibitorId
        save()
    }

    @Synchronized
    fun setUser(user: UserDTO?) {
        sessions.filter { it.account.identifier == current?.account?.identifier }.forEach { it.user = user }
        save()
    }

    fun getAccountManager(): SessionAccountManager = SessionAccountManager(this)
}
