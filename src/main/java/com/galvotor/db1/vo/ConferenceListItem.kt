package com.galvotor.db1.vo

import android.arch.persistence.room.ColumnInfo

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A query result, not an entity. start and finish are ISO 8601 times; dates are shown in the
 * conference's timezone (the device's when it has none).
 */
data class ConferenceListItem(val id: Long,
                              val name: String?,
                              val start: String?,
                              val finish: String?,
                              val subdomain: String?,
                              val host: String?,
                              val timezone: String?,
                              @ColumnInfo(name = "icon_uri")
                              val iconUri: String?,
                              val json: String?) {

    fun hasDates(): Boolean {
        return parse(start) != null && parse(finish) != null
    }

    /**
     * "Mar 3 - Mar 5, 2027"; one date for a one-day conference, both years when they differ.
     * Null without both dates.
     */
    fun dateRange(): String? {
        val startDate = parse(start) ?: return null
        val finishDate = parse(finish) ?: return null

        val startDay = format("yyyy-MM-dd", startDate)
        val finishDay = format("yyyy-MM-dd", finishDate)
        return when {
            startDay == finishDay -> format("MMM d, yyyy", startDate)
            startDay.substring(0, 4) == finishDay.substring(0, 4) ->
                format("MMM d", startDate) + " - " + format("MMM d, yyyy", finishDate)
            else -> format("MMM d, yyyy", startDate) + " - " + format("MMM d, yyyy", finishDate)
        }
    }

    private fun timeZone(): TimeZone {
        return if (timezone.isNullOrBlank()) TimeZone.getDefault() else TimeZone.getTimeZone(timezone)
    }

    private fun format(pattern: String, date: Date): String {
        val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        dateFormat.timeZone = timeZone()
        return dateFormat.format(date)
    }

    private fun parse(value: String?): Date? {
        if (value.isNullOrBlank()) {
            return null
        }

        // A time without an offset, or a bare date, is taken in the conference's timezone.
        for (pattern in PATTERNS) {
            val dateFormat = SimpleDateFormat(pattern, Locale.US)
            dateFormat.isLenient = false
            dateFormat.timeZone = timeZone()
            val position = ParsePosition(0)
            val date = dateFormat.parse(value, position)
            if (date != null && position.index == value.length) {
                return date
            }
        }
        return null
    }

    companion object {
        private val PATTERNS = arrayOf(
                "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
                "yyyy-MM-dd'T'HH:mm:ssXXX",
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd")
    }
}
