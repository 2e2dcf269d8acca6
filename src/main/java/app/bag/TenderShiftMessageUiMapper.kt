/*
 * Formats the tender shift text shown in the bag by inserting the potential points and bolding the
 * message's leading part.
 */
package app.bag

import app.core.util.applyBoldRange

class TenderShiftMessageUiMapper {
    fun formatTenderShiftMessage(tenderShiftMessage: String?, potentialPoints: Int):CharSequence {
        return if (tenderShiftMessage != null) {
            // For example, with potentialPoints 250, every "<amount earned>" token becomes "250";
            // a null message yields an empty string.
            val replacedMessage = tenderShiftMessage.replace("<amount earned>", potentialPoints.toString())
            // Styles all but the last 28 characters of the message
            val tenderShiftText = replacedMessage
                .applyBoldRange(start = 0, end = replacedMessage.length - 28)
            tenderShiftText
        } else ""
    }
}
