package com.galvotor.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.os.Bundle
import android.view.View

import com.galvotor.R
import com.galvotor.api.dto.TagDTO
import com.galvotor.config.Config
import com.galvotor.db.models.AccountTag
import com.galvotor.viewstates.FlowEventArgs

/**
 * The account tags the conference offers, with the ids of those the user has. Done stays hidden
 * until they have loaded. Call load() before done().
 */
class TagSelectorViewModel : FlowStepViewModel() {
    var conferenceIconUrl = ObservableField<String>()
    var titleLabel = ObservableField<String>()
    var subtitleLabel = ObservableField<String>()
    var doneBtnLabel = ObservableField<String>()
    var doneBtnVisibility = ObservableInt(View.GONE)
    var progressBarVisibility = ObservableInt(View.GONE)

    var tags = MutableLiveData<List<TagDTO>>()
    var userTagIds: Set<Long> = emptySet()

    fun load(config: Config, args: Bundle?) {
        this.config = config

        conferenceIconUrl.set(config.getConference().icon?.uri?.replace("{icon_type}", "large"))
        titleLabel.set(config.t(R.string.resources_onboarding_tags_title))
        subtitleLabel.set(config.t(R.string.resources_onboarding_tags_subtitle))
        doneBtnLabel.set(config.t(R.string.actions_save))

        // Loaded once; a recreated fragment gets the list already here.
        if (tags.value != null || progressBarVisibility.get() == View.VISIBLE) {
            return
        }
        progressBarVisibility.set(View.VISIBLE)
        serverCall({
            val service = config.getAppComponent().getNetworkModule()
                .provideGalvotorService(config.getCurrentSession())
            userTagIds = service.accountTags(1).body()!!.map { it.tagId }.toSet()
            service.accountTagOptions().body()!!
        }, { progressBarVisibility.set(View.GONE) }) {
            tags.value = it
            doneBtnVisibility.set(View.VISIBLE)
        }
    }

    /**
     * Saves the chosen tags as the user's tags on the server and in AccountTag, then moves the
     * flow on with "next".
     */
    fun done(chosen: List<TagDTO>) {
        flowCall(doneBtnVisibility, progressBarVisibility) {
            val saved = config.getAppComponent().getNetworkModule()
                .provideGalvotorService(config.getCurrentSession())
                .saveAccountTags(mapOf("tag_ids" to chosen.map { it.id }))
                .body()!!
            AccountTag.update(config.getDbHelper(), saved)
            FlowEventArgs("next", Bundle())
        }
    }
}
