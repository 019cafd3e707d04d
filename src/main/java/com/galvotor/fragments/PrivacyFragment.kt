/*
 * A flow step that titles the toolbar from the current step and binds the fragment, view model and
 * theme. It loads the view model with the config alone and routes error and flow events as the
 * other steps do. It then shows the privacy page in a WebView, with a spinner the WebViewClient
 * toggles as pages start and finish.
 */
package com.galvotor.fragments

import android.arch.lifecycle.ViewModelProviders
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galvotor.databinding.FragmentPrivacyBinding
import com.galvotor.dbext.models.helpers.FlowStepHelper
import com.galvotor.ui.ThemeBinder
import com.galvotor.viewmodels.PrivacyViewModel

/**
 * Shows the conference's privacy page; agreeing moves the flow on.
 */
class PrivacyFragment : FlowStepFragment() {
    lateinit var binding: FragmentPrivacyBinding
    lateinit var viewModel: PrivacyViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPrivacyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(PrivacyViewModel::class.java)
        val currentStep = flowActivity?.viewState?.currentStep
        if (currentStep != null) {
            // Without a current step the toolbar keeps no page title.
            flowActivity?.setupActionBar(binding.toolbar, FlowStepHelper.getPageTitle(config, currentStep.resource))
        }

        binding.fragment = this
        binding.viewModel = viewModel
        binding.theme = ThemeBinder(config)
        // Unlike the other steps, load gets no step arguments.
        viewModel.load(config)
        observeStepEvents(viewModel.errorEvent, viewModel.flowEvent)

        // The spinner shows while the page loads.
        binding.privacyWebview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.privacyWebviewProgress.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding.privacyWebviewProgress.visibility = View.GONE
            }
        }
        // Shown before loadUrl so the spinner is visible even before onPageStarted fires.
        binding.privacyWebviewProgress.visibility = View.VISIBLE
        // The address is built from the config's subdomain and domain plus the /privacy path.
        binding.privacyWebview.loadUrl("https://${config.getSubdomain()}.${config.getDomain()}/privacy")
    }
}
