package com.garnora.granifysdk.requests

import kotlinx.serialization.json.Json

/**
 * The JSON form of what the SDK sends: defaults written, nulls left out, unknown keys ignored.
 */
internal class RequestEncoder {
    val format = Json {
        encodeDefaults = true
        explicitNulls = false
        ignoreUnknownKeys = true
    }
}
