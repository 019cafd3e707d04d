/*
 * A welcome flow step that inflates its binding and, once the activity exists, binds the fragment,
 * a fragment-scoped view model and a ThemeBinder. It then loads the view model with the config and
 * step arguments and routes the error and flow events through observeStepEvents.
 */
package com.galvotor.fragments

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvotor.databinding.FragmentOnboardingWelcomeBinding
import com.galvotor.ui.ThemeBinder
import com.galvotor.util.UIUtils
import com.galvotor.viewmodels.OnboardingWelcomeViewModel

class OnboardingWelcomeFragment : FlowStepFragment() {
    lateinit var binding: FragmentOnboardingWelcomeBinding
    lateinit var viewModel: OnboardingWelcomeViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOnboardingWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(OnboardingWelcomeViewModel::class.java)

        binding.fragment = this
        binding.viewModel = viewModel
        binding.theme = ThemeBinder(config)
        viewModel.load(config, viewState()?.args)
        observeStepEvents(viewModel.errorEvent, viewModel.flowEvent)
    }

    /**
     * Hides the keyboard first, then asks the view model to check the email. The outcome comes
     * back as an error or flow event.
     */
    fun onClickContinue(view: View) {
        UIUtils.hideKeyboard(activity)
        viewModel.checkEmail()
    }
}
