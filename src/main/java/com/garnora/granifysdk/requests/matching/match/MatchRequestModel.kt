package com.garnora.granifysdk.requests.matching.match

import com.garnora.granifysdk.featureTracking.TouchStatistics
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The body of a match request: the shopper's behaviour on the page since the last one.
 */
@Serializable
class MatchRequestModel(@SerialName("ms") var mouseStatistics: TouchStatistics? = null)
