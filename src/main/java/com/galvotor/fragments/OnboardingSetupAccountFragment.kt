/*
 * A flow step that inflates its binding in onCreateView and wires everything else in
 * onActivityCreated. That wiring gets a fragment-scoped view model, titles the toolbar from the
 * current step and binds the fragment, view model and theme settings. It then loads the view model
 * with the config and step arguments and observes the error, flow and progress events. The binding
 * must exist before onActivityCreated runs, because that method fills it.
 */
package com.galvotor.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvotor.databinding.FragmentOnboardingSetupAccountBinding
import com.galvotor.dbext.models.helpers.FlowStepHelper
import com.galvotor.ui.ThemeBinder
import com.galvotor.viewmodels.OnboardingSetupAccountViewModel

/**
 * The setup step for "?mode=verify" and "?mode=reset_password"; the buttons call the view model
 * directly.
 */
class OnboardingSetupAccountFragment : FlowStepFragment() {
    lateinit var binding: FragmentOnboardingSetupAccountBinding
    lateinit var viewModel: OnboardingSetupAccountViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOnboardingSetupAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model is scoped to this fragment, so it outlives configuration changes while
        // the observers are attached again.
        viewModel = ViewModelProviders.of(this).get(OnboardingSetupAccountViewModel::class.java)
        val currentStep = flowActivity?.viewState?.currentStep
        // Without a current step the toolbar keeps no page title.
        if (currentStep != null) {
            flowActivity?.setupActionBar(binding.toolbar, FlowStepHelper.getPageTitle(config, currentStep.resource))
        }

        binding.fragment = this
        binding.viewModel = viewModel
        binding.themeSettings = ThemeBinder(config).themeSettings()
        // viewState() may be null, in which case the view model gets null arguments.
        viewModel.load(config, viewState()?.args)
        observeStepEvents(viewModel.errorEvent, viewModel.flowEvent)
        // Peeked, not consumed, as on the login step: a recreated fragment re-applies the dialog.
        viewModel.progressEvent.observe(this, Observer { event ->
            if (event != null) {
                // A processed event hides the dialog and an unprocessed one shows it with the
                // peeked value. The shared tag ties the show to the hide.
                if (event.processed) {
                    flowActivity?.hideDialog("ONBOARDING_SETUP_ACCOUNT_PROGRESS")
                } else {
                    flowActivity?.showProgressDialog("ONBOARDING_SETUP_ACCOUNT_PROGRESS", event.peek())
                }
            }
        })
    }
}
