/*
 * Shows the sign-up step of a flow. Once the activity exists, it gets the view model and titles
 * the toolbar from the flow's current step. It then binds itself and the view model to the layout,
 * loads the view model with the config and the step's args, and observes the view model's error
 * and flow events. The submit handler hides the keyboard and then leaves the rest to the view
 * model.
 */
package com.galvotor.fragments

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvotor.databinding.FragmentSignUpBinding
import com.galvotor.dbext.models.helpers.FlowStepHelper
import com.galvotor.util.UIUtils
import com.galvotor.viewmodels.SignUpViewModel

class SignUpFragment : FlowStepFragment() {
    lateinit var binding: FragmentSignUpBinding
    lateinit var viewModel: SignUpViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSignUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(SignUpViewModel::class.java)
        // Without a current step, setupActionBar is not called at all.
        val currentStep = flowActivity?.viewState?.currentStep
        if (currentStep != null) {
            flowActivity?.setupActionBar(binding.toolbar, FlowStepHelper.getPageTitle(config, currentStep.resource))
        }

        binding.fragment = this
        binding.viewModel = viewModel
        viewModel.load(config, viewState()?.args)
        observeStepEvents(viewModel.errorEvent, viewModel.flowEvent)
    }

    fun onClickSubmit(view: View) {
        UIUtils.hideKeyboard(activity)
        viewModel.submit()
    }
}
