/*
 * Serializable event record with short wire keys e, et and ed, convertible to an org.json
 * JSONObject, plus a factory stamping the current time and matching group.
 */
package com.garnora.granifysdk.models

import com.garnora.granifysdk.requests.RequestEncoder
import com.garnora.granifysdk.requests.matching.events.EventTypes
import com.garnora.granifysdk.serializers.DateSerializer
import com.garnora.granifysdk.serializers.EventTypesSerializer
import com.garnora.granifysdk.state.State
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import org.json.JSONObject
import java.util.Date

@Serializable
data class Event(
  @Serializable(with = EventTypesSerializer::class) @SerialName("e") val event: EventTypes,
  @Serializable(with = DateSerializer::class) @SerialName("et") val eventTime: Date,
  @SerialName("ed") val data: Map<String, String>
) {
  /**
   * Encodes with RequestEncoder's format, then reparses that string, so the JSONObject carries the
   * same short keys.
   */
  fun toJSONObject(): JSONObject {
    val format = RequestEncoder().format
    return JSONObject(format.encodeToString(this))
  }

  companion object {
    /**
     * Reads the group id inside state.runSynced; with no session, group or group id, "mg" becomes
     * "missing".
     */
    fun createEventWithMatchingGroup(eventType: EventTypes, state: State) =
      Event(eventType, Date(), state.runSynced {
        mapOf("mg" to if (session?.matchingGroup?.groupId != null) session?.matchingGroup?.groupId.toString() else "missing")
      })
  }
}
