/*
 * Shows the update-profile step of a flow. Once the activity exists, it gets the view model and
 * titles the toolbar from the flow's current step when there is one. It then binds itself, the
 * view model and a ThemeBinder built from the config to the layout. Finally, it loads the view
 * model with the config and the step's args and observes its error and flow events.
 */
package com.galvotor.fragments

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvotor.databinding.FragmentUpdateProfileBinding
import com.galvotor.dbext.models.helpers.FlowStepHelper
import com.galvotor.ui.ThemeBinder
import com.galvotor.viewmodels.UpdateProfileViewModel

/**
 * The done button calls the view model directly.
 */
class UpdateProfileFragment : FlowStepFragment() {
    lateinit var binding: FragmentUpdateProfileBinding
    lateinit var viewModel: UpdateProfileViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentUpdateProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(UpdateProfileViewModel::class.java)
        val currentStep = flowActivity?.viewState?.currentStep
        // Without a current step, setupActionBar is not called.
        if (currentStep != null) {
            flowActivity?.setupActionBar(binding.toolbar, FlowStepHelper.getPageTitle(config, currentStep.resource))
        }

        binding.fragment = this
        binding.viewModel = viewModel
        binding.theme = ThemeBinder(config)
        viewModel.load(config, viewState()?.args)
        observeStepEvents(viewModel.errorEvent, viewModel.flowEvent)
    }
}
