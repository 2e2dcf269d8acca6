package com.garnora.granifysdk.campaigns.inlineView

import org.json.JSONObject

/**
 * The label that ties a campaign to the inline view that should show it.
 */
data class BeltatoInlineViewLabel(val name: String) {

    fun matches(other: BeltatoInlineViewLabel) = name == other.name

    override fun toString() = name

    /**
     * Reads a label of the campaign's label list: {"name": "..."}.
     */
    class BeltatoInlineViewLabelDeserializer {
        fun toModel(json: JSONObject) = BeltatoInlineViewLabel(json.getString("name"))
    }
}
