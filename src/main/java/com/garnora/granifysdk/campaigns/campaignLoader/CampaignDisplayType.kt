/*
 * Lists the two campaign display kinds; rawValue is not stored as a property.
 */
package com.garnora.granifysdk.campaigns.campaignLoader

enum class CampaignDisplayType(rawValue: String) {
    INLINE("inline"),
    SLIDER("slider")
}
