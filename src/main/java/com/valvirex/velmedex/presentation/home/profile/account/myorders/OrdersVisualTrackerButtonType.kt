/*
 * The choices for the tracker's action button: none, track, or cancel.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders

import androidx.annotation.Keep

@Keep
enum class OrdersVisualTrackerButtonType {
    NONE,
    TRACK_ORDER,
    CANCEL_ORDER
}
