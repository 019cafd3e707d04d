package com.galvotor.ui

import com.galvotor.R

/**
 * Drawables for a Janrain provider row, called from ListItemJanrainAuth1Binding.
 */
object JanrainProviderListItemHelper {

    /**
     * A null or unknown provider name gets the app icon.
     */
    fun imageResId(name: String?): Int {
        return when (name?.lowercase()) {
            "facebook" -> R.drawable.ic_facebook
            "twitter" -> R.drawable.ic_twitter
            "linkedin" -> R.drawable.ic_linkedin
            else -> R.drawable.icon
        }
    }

    /**
     * A linked provider shows the unlink button, an unlinked one the link button.
     */
    fun linkButtonResId(isLinked: Boolean): Int {
        return if (isLinked) R.drawable.ic_unlink else R.drawable.ic_link
    }
}
