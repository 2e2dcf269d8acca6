package com.garnora.granifysdk.campaigns

/**
 * A loaded campaign kept in the session's active offers; show() displays it when it may be shown.
 */
interface CampaignWidget {
    val id: String
    fun show(): Boolean
    fun hide()
}
