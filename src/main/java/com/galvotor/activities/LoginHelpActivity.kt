/*
 * Shows a padded TextView with the help text and a translated title. The padding is 16dp converted
 * to pixels, for example 32 px at density 2.0. It skips the authorization filter so it can open
 * before sign-in.
 */
package com.galvotor.activities

import android.os.Bundle
import android.widget.TextView
import com.galvotor.R
import com.galvotor.filters.AuthorizationFilter
import com.galvotor.filters.Filter

/**
 * Tells a user who cannot sign in how to get help.
 */
class LoginHelpActivity : BaseActivity() {

    override fun zOnCreate(savedInstanceState: Bundle?) {
        super.zOnCreate(savedInstanceState)
        setDefaultTitle(config.t(R.string.actions_user_login_help))
        val text = TextView(this)
        val padding = (16 * resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding, padding, padding)
        text.text = config.t(R.string.login_help_text)
        setContentView(text)
    }

    override fun getFiltersToSkip(): List<Class<out Filter>> = listOf(AuthorizationFilter::class.java)
}
