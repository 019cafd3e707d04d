/*
 * Shows the upload-photo step of a flow, set up like the other step fragments: view model, toolbar
 * title from the current step, bindings with a ThemeBinder, a load with the config and step args,
 * and observation of error and flow events. Choosing a photo first asks the base activity for the
 * image-picker permission, and only a grant starts the picker for a result. onActivityResult
 * matches the request code, reads the image URI from the result and passes it to the view model
 * when it is not null.
 */
package com.galvotor.fragments

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galvotor.databinding.FragmentUploadPhotoBinding
import com.galvotor.dbext.models.helpers.FlowStepHelper
import com.galvotor.interfaces.PermissionHandler
import com.galvotor.ui.ThemeBinder
import com.galvotor.util.ImagePicker
import com.galvotor.viewmodels.UploadPhotoViewModel

/**
 * Choose photo opens the image picker once permission is granted; the done button calls the view
 * model directly.
 */
class UploadPhotoFragment : FlowStepFragment() {
    companion object {
        /**
         * Request code that ties the picker's result in onActivityResult to the launch in
         * onClickChoosePhoto.
         */
        private const val PICK_IMAGE = 1
    }

    lateinit var binding: FragmentUploadPhotoBinding
    lateinit var viewModel: UploadPhotoViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentUploadPhotoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(UploadPhotoViewModel::class.java)
        val currentStep = flowActivity?.viewState?.currentStep
        if (currentStep != null) {
            flowActivity?.setupActionBar(binding.toolbar, FlowStepHelper.getPageTitle(config, currentStep.resource))
        }

        binding.fragment = this
        binding.viewModel = viewModel
        binding.theme = ThemeBinder(config)
        viewModel.load(config, viewState()?.args)
        observeStepEvents(viewModel.errorEvent, viewModel.flowEvent)
    }

    fun onClickChoosePhoto(view: View) {
        baseActivity.requestImagePickerPermission(object : PermissionHandler {
            override fun onPermissionGranted() {
                // The picker starts from this fragment, so its result comes back to this
                // fragment's onActivityResult.
                startActivityForResult(ImagePicker.getIntent(baseActivity), PICK_IMAGE)
            }

            // A denied permission starts nothing, and the chosen photo stays as it was.
            override fun onPermissionDenied() {
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code pass through untouched.
        if (requestCode == PICK_IMAGE) {
            // A cancelled pick gives no URI and changes nothing.
            val uri = ImagePicker.getImageUriFromResult(requireActivity(), resultCode, data)
            if (uri != null) {
                viewModel.photoChosen(uri)
            }
        }
    }
}
