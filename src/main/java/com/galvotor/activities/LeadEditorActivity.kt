/*
 * Builds four labelled EditTexts and a save button in code. COLUMNS and LABELS are parallel
 * arrays, so index i ties together a field, its hint, its cursor column and its JSON key. A lead
 * id of 0 means a new lead: nothing is loaded, and save creates the lead instead of updating it.
 * Loading reads the lead from the content provider on first creation only. Saving runs the network
 * calls and the local store update on an io thread and returns to the main thread to finish or
 * show a toast.
 */
package com.galvotor.activities

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast

import com.galvotor.R
import com.galvotor.contentproviders.ConferenceProvider
import com.galvotor.db.models.Lead
import com.galvotor.db.querybuilders.UserQueryBuilder
import com.galvotor.util.UriUtils

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * Adds or edits an exhibitor's lead: the scanned user's fields as the lead list shows them. Save
 * sends them to the server, then stores the exhibitor's leads as the server has them.
 */
class LeadEditorActivity : BaseActivity() {

    companion object {
        const val LEAD_ID = "lead_id"
        /**
         * Column names read from the lead-list projection, also used as the keys sent to the
         * server, in the same order as LABELS.
         */
        private val COLUMNS = arrayOf("first_name", "last_name", "company", "position")
        private val LABELS = intArrayOf(R.string.lead_first_name, R.string.lead_last_name,
                R.string.lead_company, R.string.lead_position)
    }

    lateinit var fields: List<EditText>

    override fun zOnCreate(savedInstanceState: Bundle?) {
        super.zOnCreate(savedInstanceState)
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        // Fixed ids, so the fields keep their text across recreation.
        fields = LABELS.mapIndexed { i, label ->
            EditText(this).also {
                it.id = i + 1
                it.hint = config.t(label)
                layout.addView(it)
            }
        }
        val saveBtn = Button(this)
        saveBtn.text = config.t(R.string.actions_save)
        saveBtn.setOnClickListener { save() }
        layout.addView(saveBtn)
        setContentView(layout)
        // Skipped on recreation so restored text is not overwritten; a new lead (id 0) has nothing
        // to load.
        if (savedInstanceState == null && leadId() != 0L) {
            load()
        }
    }

    /**
     * A missing extra gives 0, the new-lead case.
     */
    private fun leadId() = intent.getLongExtra(LEAD_ID, 0)

    private fun load() {
        val uri = config.buildUri(UriUtils.appendParameter(ConferenceProvider.tableUri("users"), "query_type", 8))
        // A null cursor is skipped by ?.use, and use closes the cursor afterwards. Only the first
        // matching row fills the fields.
        contentResolver.query(uri, UserQueryBuilder.LEAD_LIST_PROJECTION, "leads._id = ?",
                arrayOf(leadId().toString()), null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                COLUMNS.forEachIndexed { i, column -> fields[i].setText(cursor.getString(cursor.getColumnIndex(column))) }
            }
        }
    }

    private fun save() {
        // Without an exhibitor id there is nowhere to save, so the click does nothing.
        val exhibitorId = config.exhibitorId ?: return
        val leadId = leadId()
        // Builds {"user": {"first_name": ..., "last_name": ..., "company": ..., "position": ...}},
        // each value being the field's current text, or an empty string when blank.
        val body = mapOf<String, Any>("user" to COLUMNS.indices.associate { COLUMNS[it] to fields[it].text.toString() })
        Completable.fromAction {
            val service = config.service
            if (leadId == 0L) service.createLead(exhibitorId, body) else service.updateLead(exhibitorId, leadId, body)
            // A failing call throws before this line, so the store is not touched and the error
            // branch shows the toast. The store is refreshed from the exhibitor's full lead list,
            // not just the saved lead.
            Lead.update(config.dbHelper, service.leads(exhibitorId).body())
            // Tells observers of the users table that its content changed, so lists built on it
            // can query again.
            contentResolver.notifyChange(ConferenceProvider.tableUri("users"), null)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ finish() }, { e ->
                    Timber.e(e, "Saving lead %d failed", leadId)
                    Toast.makeText(this, config.t(R.string.resources_action_failed_state), Toast.LENGTH_LONG).show()
                })
    }
}
