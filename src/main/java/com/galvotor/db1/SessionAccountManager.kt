package com.galvotor.db1

/**
 * Token housekeeping for the current session's account.
 */
class SessionAccountManager(private val sessionManager: SessionManager) {

    fun invalidateAuthToken() {
        sessionManager.session()?.account?.token = null
        sessionManager.save()
    }

    fun updateAuthToken(force: Boolean) {
        // the token refresh endpoint arrives with the sync-adapter issue
    }
}
