package com.galvotor.activities

/**
 * Adds or edits an exhibitor's lead.
 */
class LeadEditorActivity : BaseActivity() {

    companion object {
        const val LEAD_ID = "lead_id"
    }
}
