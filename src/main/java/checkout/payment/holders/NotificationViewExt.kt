package checkout.payment.holders

import android.text.SpannedString
import com.valvirex.common.ui.view.CustomNotificationView

/**
 * The payment rows' form of CustomNotificationView.setContent: the background drawable, the colour
 * of the left bar, the icon and the message (the one-page review's card notification, as
 * paymentsection's mappers build it). The notification has no second line; the content
 * description goes to the view.
 */
internal fun CustomNotificationView.showNotification(
    imageDrawable: Int,
    colorBackground: Int,
    icon: Int?,
    message: CharSequence,
    contentDescription: CharSequence?,
) {
    setContent(imageDrawable, colorBackground, icon, SpannedString(message), null)
    this.contentDescription = contentDescription
}
