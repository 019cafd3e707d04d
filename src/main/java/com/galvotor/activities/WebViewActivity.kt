package com.galvotor.activities

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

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
}
