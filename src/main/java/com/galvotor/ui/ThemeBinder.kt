package com.galvotor.ui

import android.graphics.Color
import android.support.v4.content.ContextCompat

import com.galvotor.R
import com.galvotor.api.NetworkModule
import com.galvotor.api.dto.ThemeDTO
import com.galvotor.config.Config

import timber.log.Timber

/**
 * Colours of the synced theme, which SyncThemeStep stores as JSON under the user-data key "theme".
 */
class ThemeBinder(private val config: Config) {

    /**
     * The theme's accent colour, or the app's colorAccent when no theme is stored or its colour
     * cannot be parsed.
     */
    fun getAccentColor(): Int {
        val color = themeSettings()?.body?.accentColor
        if (!color.isNullOrEmpty()) {
            try {
                return Color.parseColor(color)
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
            }
        }
        return ContextCompat.getColor(config.getContext(), R.color.colorAccent)
    }

    fun themeSettings(): ThemeDTO.ThemeSettingsDTO? {
        val json = config.getUserData("theme")
        if (json.isNullOrEmpty()) {
            return null
        }
        return NetworkModule.GSON.fromJson(json, ThemeDTO::class.java)?.settings
    }
}
