/*
 * Serializable fill styling holding only optional background and border settings.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class SlideStateTriggerFillStyles (
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
)
