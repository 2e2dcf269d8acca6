package timings

import kotlinx.serialization.Serializable

/** The timings of one execute, in milliseconds since the epoch, by name. */
@Serializable
data class EventData(
    val timings: Map<String, Long>,
)
