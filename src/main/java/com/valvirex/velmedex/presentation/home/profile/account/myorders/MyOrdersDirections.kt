/*
 * Builds the navigation actions that leave the order history screen, each as a NavDirections
 * pairing a fixed action id with a Bundle of arguments. Callers use the companion factory
 * functions, which return private data classes that hold the values and pack them into a Bundle
 * only when arguments is read. Product detail and web view actions carry strings and a flag, while
 * the two order actions also carry objects stored as Parcelable or Serializable depending on their
 * declared class. Because the actions are data classes, two built from equal values compare equal.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvirex.velmedex.presentation.home.profile.account.customer.CustomerServiceEmailParcelable
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsParcelable
import com.valvirex.mobile.gap.R
import java.io.Serializable

class MyOrdersDirections private constructor() {
  public companion object {
    /**
     * Takes no arguments, so ActionOnlyNavDirections supplies an empty Bundle with the action id.
     */
    public fun actionPurchaseHistoryDestToBuyItAgainDest(): NavDirections =
        ActionOnlyNavDirections(R.id.action_purchase_history_dest_to_buy_it_again_dest)

    public fun actionPurchaseHistoryDestToProductDetailDest(
      productId: String?,
      isFavorite: Boolean,
      brand: String?,
    ): NavDirections = ActionPurchaseHistoryDestToProductDetailDest(productId, isFavorite, brand)

    /**
     * Puts the same keys and values as the plain product detail action; only the action id
     * differs, so the caller picks the destination by choosing the function.
     */
    public fun actionPurchaseHistoryDestToProductDetailDarkDest(
      productId: String?,
      isFavorite: Boolean,
      brand: String?,
    ): NavDirections = ActionPurchaseHistoryDestToProductDetailDarkDest(productId, isFavorite,
        brand)

    /**
     * Both strings are required here, so the empty-string defaults on the data class are never
     * used through this factory.
     */
    public fun actionPurchaseHistoryDestToWebViewDest(url: String, title: String): NavDirections =
        ActionPurchaseHistoryDestToWebViewDest(url, title)

    /**
     * isShippingAddressUpdated defaults to false, so callers that omit it send false rather than
     * leaving the key out.
     */
    public fun actionPurchaseDestToMyOrderDetailsDest(
      orderDetailsParcelable: MyOrderDetailsParcelable,
      customerServicePhoneNumber: String,
      customerServiceEmailParcelable: CustomerServiceEmailParcelable,
      brandName: String,
      zipcode: String,
      isShippingAddressUpdated: Boolean = false,
    ): NavDirections = ActionPurchaseDestToMyOrderDetailsDest(orderDetailsParcelable,
        customerServicePhoneNumber, customerServiceEmailParcelable, brandName, zipcode,
        isShippingAddressUpdated)

    public fun
        /**
         * The order details object and the order id are passed separately, and both end up in the
         * Bundle under their own keys.
         */
        actionPurchaseHistoryDestToMyOrdersCancelItemsDest(orderDetailsParcelable:
        MyOrderDetailsParcelable, cancellationWindowLimit: String, orderId: String): NavDirections
        = ActionPurchaseHistoryDestToMyOrdersCancelItemsDest(orderDetailsParcelable,
        cancellationWindowLimit, orderId)
  }

  private data class ActionPurchaseHistoryDestToProductDetailDest(
    private val productId: String?,
    private val isFavorite: Boolean,
    private val brand: String?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_purchase_history_dest_to_product_detail_dest

    /**
     * The getter builds a new Bundle on every read, so editing a returned Bundle does not change
     * later reads. A null productId or brand is still stored under its key as a null string.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("productId", this.productId)
        result.putBoolean("isFavorite", this.isFavorite)
        result.putString("brand", this.brand)
        return result
      }
  }

  private data class ActionPurchaseHistoryDestToProductDetailDarkDest(
    private val productId: String?,
    private val isFavorite: Boolean,
    private val brand: String?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_purchase_history_dest_to_product_detail_dark_dest

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("productId", this.productId)
        result.putBoolean("isFavorite", this.isFavorite)
        result.putString("brand", this.brand)
        return result
      }
  }

  private data class ActionPurchaseHistoryDestToWebViewDest(
    private val url: String = "",
    private val title: String = "",
  ) : NavDirections {
    override val actionId: Int = R.id.action_purchase_history_dest_to_web_view_dest

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("url", this.url)
        result.putString("title", this.title)
        return result
      }
  }

  private data class ActionPurchaseDestToMyOrderDetailsDest(
    private val orderDetailsParcelable: MyOrderDetailsParcelable,
    private val customerServicePhoneNumber: String,
    private val customerServiceEmailParcelable: CustomerServiceEmailParcelable,
    private val brandName: String,
    private val zipcode: String,
    private val isShippingAddressUpdated: Boolean,
  ) : NavDirections {
    override val actionId: Int = R.id.action_purchase_dest_to_my_order_details_dest

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check uses the declared class, not the runtime object, so every instance takes the
        // same branch. If that class implements neither interface, reading arguments throws, which
        // happens at navigation time rather than when the action is built.
        if (Parcelable::class.java.isAssignableFrom(MyOrderDetailsParcelable::class.java)) {
          result.putParcelable("orderDetailsParcelable", this.orderDetailsParcelable as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MyOrderDetailsParcelable::class.java)) {
          result.putSerializable("orderDetailsParcelable", this.orderDetailsParcelable as
              Serializable)
        } else {
          throw UnsupportedOperationException(MyOrderDetailsParcelable::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("customerServicePhoneNumber", this.customerServicePhoneNumber)
        // Applies the same Parcelable-then-Serializable choice to the customer service email
        // object, after the phone number has already been put.
        if (Parcelable::class.java.isAssignableFrom(CustomerServiceEmailParcelable::class.java)) {
          result.putParcelable("customerServiceEmailParcelable", this.customerServiceEmailParcelable
              as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomerServiceEmailParcelable::class.java)) {
          result.putSerializable("customerServiceEmailParcelable", this.customerServiceEmailParcelable
              as Serializable)
        } else {
          throw UnsupportedOperationException(CustomerServiceEmailParcelable::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("brandName", this.brandName)
        result.putString("zipcode", this.zipcode)
        // The flag is always written, so the receiver sees false rather than a missing key when
        // the default was used.
        result.putBoolean("isShippingAddressUpdated", this.isShippingAddressUpdated)
        return result
      }
  }

  private data class ActionPurchaseHistoryDestToMyOrdersCancelItemsDest(
    private val orderDetailsParcelable: MyOrderDetailsParcelable,
    private val cancellationWindowLimit: String,
    private val orderId: String,
  ) : NavDirections {
    override val actionId: Int = R.id.action_purchase_history_dest_to_my_orders_cancel_items_dest

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Uses the same storage rule for the order details object as the details action, so both
        // destinations receive it in the same form under the same key.
        if (Parcelable::class.java.isAssignableFrom(MyOrderDetailsParcelable::class.java)) {
          result.putParcelable("orderDetailsParcelable", this.orderDetailsParcelable as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MyOrderDetailsParcelable::class.java)) {
          result.putSerializable("orderDetailsParcelable", this.orderDetailsParcelable as
              Serializable)
        } else {
          throw UnsupportedOperationException(MyOrderDetailsParcelable::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // cancellationWindowLimit travels as a plain string, and the Bundle does not parse or
        // check it.
        result.putString("cancellationWindowLimit", this.cancellationWindowLimit)
        result.putString("orderId", this.orderId)
        return result
      }
  }
}
