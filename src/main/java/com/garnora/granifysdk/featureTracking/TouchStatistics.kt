package com.garnora.granifysdk.featureTracking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * How the shopper touched the page's images, sent with a match request: the touch time in seconds
 * ("tt") and the touch count ("ts"); touchTimeStart (epoch ms of the first touch) stays local.
 */
@Serializable
class TouchStatistics(
    @SerialName("tt") var touchTime: TouchTime = TouchTime(0.0),
    @SerialName("ts") var touchStart: TouchStart = TouchStart(0),
    @Transient var touchTimeStart: Long? = null
)

/** The number of touches, sent under "im". */
@Serializable
class TouchStart(@SerialName("im") var images: Int)
