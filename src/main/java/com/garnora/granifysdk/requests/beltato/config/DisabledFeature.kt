package com.garnora.granifysdk.requests.beltato.config

/**
 * Display features the site configuration can switch off.
 */
enum class DisabledFeature {
    INLINE_DISPLAY,
    SLIDER_DISPLAY
}
