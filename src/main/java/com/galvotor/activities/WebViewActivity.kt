package com.galvotor.activities

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galvotor.filters.AuthorizationFilter
import com.galvotor.filters.Filter

/**
 * Shows the "url" extra in a WebView, titled with the "title" extra.
 */
class WebViewActivity : BaseActivity() {
    lateinit var webView: WebView

    override fun zOnCreate(savedInstanceState: Bundle?) {
        super.zOnCreate(savedInstanceState)
        webView = WebView(this)
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        intent.getStringExtra("title")?.let { setDefaultTitle(it) }
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    // also opened from the login flow (help links), before the user is signed in
    override fun getFiltersToSkip(): List<Class<out Filter>> = listOf(AuthorizationFilter::class.java)
}
