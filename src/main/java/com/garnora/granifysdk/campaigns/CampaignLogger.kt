package com.garnora.granifysdk.campaigns

import com.garnora.granifysdk.logging.Level
import com.garnora.granifysdk.logging.Logger
import kotlinx.serialization.json.JsonElement

/**
 * Writes what a campaign's page logs, tagged with its offer; a sendOnce message is written only the
 * first time for that offer.
 */
internal object CampaignLogger {
    private val sentOnce = HashSet<String>()

    fun write(offerId: String, message: String, level: String, sendOnce: Boolean, context: Map<String, JsonElement>?) {
        if (sendOnce && !synchronized(sentOnce) { sentOnce.add("$offerId:$message") }) return
        val logLevel = Level.entries.firstOrNull { it.name.equals(level, ignoreCase = true) } ?: Level.INFO
        Logger.write({ "Campaign $offerId: $message" + (context?.let { " $it" } ?: "") }, logLevel)
    }
}
