/*
 * Returns the type and message of the first server-supplied cart message, or an info-type message
 * with the default text when the list is null or empty.
 */
package checkout

import com.valvirex.velmedex.domain.home.buy.cart.model.CartMessageData

class CartMessageSelector {
    fun selectCartMessage(
        cartMessagesResponse: List<CartMessageData>?,
        defaultMessage: String
    ): CartMessageData {
        return if (!cartMessagesResponse.isNullOrEmpty()) {
            CartMessageData(
                type = cartMessagesResponse.first().type,
                message = cartMessagesResponse.first().message
            )
        } else CartMessageData(message = defaultMessage, type = "info")
    }
}
