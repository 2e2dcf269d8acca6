/*
 * Models the active orders section as one row per order with ready-to-show texts and image, plus a
 * row holding styled view-all text.
 */
package profile.account.state

import android.text.Spannable

import com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign.model.ActiveOrderProductImage

sealed class ActiveOrderState {
    /**
     * trackingUrl may be null; the Spannable fields carry text that is already styled.
     */
    data class ActiveOrderItem(
        val orderId: String,
        val image: ActiveOrderProductImage,
        val orderStatus: String,
        val orderPurchaseDate: String,
        val trackingUrl: String?,
        val trackingButtonText: Spannable,
        val itemsQty: String,
        val orderPurchaseType: String
    ) : ActiveOrderState()

    data class ActiveOrderViewAllItem(
        val viewAllText: Spannable
    ) : ActiveOrderState()
}
