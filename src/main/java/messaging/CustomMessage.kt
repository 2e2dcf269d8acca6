package messaging

import androidx.annotation.DrawableRes

/**
 * A custom drop-down message: its text and the drawable behind it (DropDownMessageView).
 */
data class CustomMessage(
    val message: String?,
    @DrawableRes val backgroundRes: Int
)
