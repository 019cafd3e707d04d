package com.galvotor.db1

import com.galvotor.application.GalvotorApplication

/**
 * Token housekeeping for the current session's account.
 */
class SessionAccountManager(private val sessionManager: SessionManager) {

    fun invalidateAuthToken() {
        sessionManager.session()?.account?.token = null
        sessionManager.save()
    }

    /**
     * Gets a fresh token from the server when the account has none, or always with force.
     */
    fun updateAuthToken(force: Boolean) {
        val session = sessionManager.session() ?: return
        if (!force && session.account.token != null) {
            return
        }
        // The account's client still sends the token it was built with, which the server trades
        // for a new one.
        val appComponent = (sessionManager.context.applicationContext as GalvotorApplication).appComponent
        val token = appComponent.networkModule.provideGalvotorService(session).refreshToken().body()!!.get("token").asString
        session.account.token = token
        sessionManager.save()
        appComponent.resetNetworkModule()
    }
}
