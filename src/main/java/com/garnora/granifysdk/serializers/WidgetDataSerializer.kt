package com.garnora.granifysdk.serializers

import com.garnora.granifysdk.campaigns.webview.WidgetData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The widget data handed to a campaign's page in its config script: the campaign and offer ids, how
 * it is displayed, where its page comes from and whether to display it. Only ever written.
 */
internal object WidgetDataSerializer : KSerializer<WidgetData> {
    override val descriptor = buildClassSerialDescriptor("BeltatoWidgetData")

    override fun serialize(encoder: Encoder, value: WidgetData) {
        (encoder as JsonEncoder).encodeJsonElement(buildJsonObject {
            put("campaignId", value.campaign.id)
            put("offerId", value.campaign.offerId)
            put("displayType", value.campaign.displayType.name.lowercase())
            put("assetURL", value.assetURL)
            put("shouldDisplay", value.shouldDisplay)
        })
    }

    override fun deserialize(decoder: Decoder): WidgetData = throw SerializationException("WidgetData is only written")
}
