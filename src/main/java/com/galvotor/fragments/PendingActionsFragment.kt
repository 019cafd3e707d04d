/*
 * Reads action_type and created_at from sync_actions on an IO thread. Each row is formatted as the
 * type followed by a localized date and time, and the rows are shown on the main thread as a plain
 * list.
 */
package com.galvotor.fragments

import android.os.Bundle
import android.support.v4.app.ListFragment
import android.widget.ArrayAdapter

import com.galvotor.activities.BaseActivity

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.DateFormat
import java.util.Date

import timber.log.Timber

/**
 * The sync actions queued in the conference database, oldest first: type and time.
 */
class PendingActionsFragment : ListFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val config = (activity as BaseActivity).config
        // Opens the conference database for the current session.
        val database = config.appComponent.databaseModule.provideConferenceDatabase(config.currentSession)
        Single.fromCallable {
            val rows = mutableListOf<String>()
            // ORDER BY with no direction sorts ascending, so the oldest action comes first. The
            // use block closes the cursor even if reading fails.
            database.query("SELECT action_type, created_at FROM sync_actions ORDER BY created_at", null).use { cursor ->
                while (cursor.moveToNext()) {
                    // created_at is read as a long and given to Date, so it is taken as epoch
                    // milliseconds.
                    rows.add(cursor.getString(0) + " " + DateFormat.getDateTimeInstance().format(Date(cursor.getLong(1))))
                }
            }
            rows
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ rows ->
                    if (isAdded) {
                        listAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, rows)
                    }
                }, { e -> Timber.e(e, "Reading pending actions failed") })
    }
}
