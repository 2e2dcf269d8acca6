package com.garnora.granifysdk.models

/**
 * Whether campaigns may be shown on a page: they are shown only when UNRESTRICTED.
 */
enum class RestrictionState {
    UNRESTRICTED,
    RESTRICTED
}
