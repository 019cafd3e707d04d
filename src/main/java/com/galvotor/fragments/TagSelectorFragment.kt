/*
 * Shows a flow step where the user checks tags in a multiple-choice list. Each time the view
 * model's tags emit a non-null list, the list gets a new adapter of tag names, and a row is
 * checked when its tag id is in userTagIds. On done, the checked rows are mapped back to tags by
 * position and passed to the view model.
 */
package com.galvotor.fragments

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ListView
import com.galvotor.R
import com.galvotor.databinding.FragmentTagSelectorBinding
import com.galvotor.dbext.models.helpers.FlowStepHelper
import com.galvotor.ui.ThemeBinder
import com.galvotor.viewmodels.TagSelectorViewModel

/**
 * Lists the tags in the checkable list view tag_list, which the binding does not know.
 */
class TagSelectorFragment : FlowStepFragment() {
    lateinit var binding: FragmentTagSelectorBinding
    lateinit var viewModel: TagSelectorViewModel
    lateinit var tagList: ListView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTagSelectorBinding.inflate(inflater, container, false)
        // The !! makes a layout without tag_list fail here, not later at first use of tagList.
        tagList = binding.root.findViewById<ListView>(R.id.tag_list)!!
        // Multiple choice makes checkedItemPositions keep each row's state, which onClickDone
        // reads.
        tagList.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(TagSelectorViewModel::class.java)
        val currentStep = flowActivity?.viewState?.currentStep
        if (currentStep != null) {
            flowActivity?.setupActionBar(binding.toolbar, FlowStepHelper.getPageTitle(config, currentStep.resource))
        }

        binding.fragment = this
        binding.viewModel = viewModel
        binding.theme = ThemeBinder(config)
        viewModel.load(config, viewState()?.args)
        viewModel.tags.observe(this, Observer { tags ->
            if (tags != null) {
                tagList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_multiple_choice, tags.map { it.name })
                // Row i shows tags[i], so checking by index matches rows to tags; e.g. ids 4, 7
                // and 9 with userTagIds {7} check only row 1.
                tags.forEachIndexed { i, tag -> tagList.setItemChecked(i, viewModel.userTagIds.contains(tag.id)) }
            }
        })
        observeStepEvents(viewModel.errorEvent, viewModel.flowEvent)
    }

    fun onClickDone(view: View) {
        // Positions mean something only against the loaded tag list, so with none loaded nothing
        // is sent.
        val tags = viewModel.tags.value ?: return
        val checked = tagList.checkedItemPositions
        // Rows never checked read false, so they are left out.
        viewModel.done(tags.filterIndexed { i, _ -> checked.get(i) })
    }
}
