/*
 * Uses the same OnboardingWelcomeViewModel and event wiring as OnboardingWelcomeFragment, but with
 * its own layout binding and no theme object bound.
 */
package com.galvotor.fragments

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvotor.databinding.FragmentOnboardingWelcomeGalvotorBinding
import com.galvotor.util.UIUtils
import com.galvotor.viewmodels.OnboardingWelcomeViewModel

class OnboardingWelcomeGalvotorFragment : FlowStepFragment() {
    lateinit var binding: FragmentOnboardingWelcomeGalvotorBinding
    lateinit var viewModel: OnboardingWelcomeViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOnboardingWelcomeGalvotorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(OnboardingWelcomeViewModel::class.java)

        binding.fragment = this
        binding.viewModel = viewModel
        // viewState() may be null, in which case load receives null arguments.
        viewModel.load(config, viewState()?.args)
        observeStepEvents(viewModel.errorEvent, viewModel.flowEvent)
    }

    /**
     * Hides the keyboard, then starts the email check. The outcome arrives through the error or
     * flow event observed above.
     */
    fun onClickContinue(view: View) {
        UIUtils.hideKeyboard(activity)
        viewModel.checkEmail()
    }
}
