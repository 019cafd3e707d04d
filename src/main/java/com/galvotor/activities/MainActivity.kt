/*
 * Builds a progress bar and a status text, then observes what MainViewModel.load returns for the
 * config and for whether fine location is granted. Every non-null state goes to render. An error
 * hides the bar and shows the message; otherwise the bar follows progress. Once loading has ended
 * with a redirect URL, the router opens it and this activity finishes. The view model comes from
 * ViewModelProviders, so it outlives configuration changes.
 */
package com.galvotor.activities

import android.Manifest
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.galvotor.db.prefs.GlobalPrefs
import com.galvotor.db.viewstates.MainViewState
import com.galvotor.filters.AuthorizationFilter
import com.galvotor.filters.Filter
import com.galvotor.viewmodels.MainViewModel

/**
 * The launcher: runs the start-up sequence, shows its progress or error, then opens the redirect.
 */
class MainActivity : BaseActivity() {
    lateinit var progressBar: ProgressBar
    lateinit var statusText: TextView

    override fun zOnCreate(savedInstanceState: Bundle?) {
        super.zOnCreate(savedInstanceState)

        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        progressBar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal)
        statusText = TextView(this)
        layout.addView(progressBar)
        layout.addView(statusText)
        setContentView(layout)

        val gimbalPermissions = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val viewModel = ViewModelProviders.of(this).get(MainViewModel::class.java)
        // The observer is tied to this activity's lifecycle, and a null state is ignored.
        viewModel.load(config, gimbalPermissions).observe(this, Observer { state -> state?.let { render(it) } })
    }

    /**
     * Runs before sign-in, so the authorization filter is skipped.
     */
    override fun getFiltersToSkip(): List<Class<out Filter>> = listOf(AuthorizationFilter::class.java)

    private fun render(state: MainViewState) {
        // Nothing is shown once the redirect has been opened.
        if (isFinishing) {
            return
        }
        if (state.errorMsg != null) {
            progressBar.visibility = View.GONE
            statusText.text = state.errorMsg
            return
        }
        // A negative progress hides the bar; 0 or more shows it at that value.
        progressBar.visibility = if (state.progress < 0) View.GONE else View.VISIBLE
        progressBar.progress = state.progress
        val redirectUrl = state.redirectUrl
        // Opens the redirect only when loading is false and a URL is set. A state that has a URL
        // but is still loading only updates the bar.
        if (!state.loading && redirectUrl != null) {
            // The beacon benefits are explained once.
            if (redirectUrl.endsWith("/beacon_benefits")) {
                GlobalPrefs.setGimbalPermissionAsked(config.prefsManager)
            }
            router.open(redirectUrl)
            // finish makes isFinishing true, so render ignores any later state.
            finish()
        }
    }
}
