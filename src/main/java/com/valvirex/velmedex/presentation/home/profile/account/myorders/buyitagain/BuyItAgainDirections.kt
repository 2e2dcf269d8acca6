/*
 * Builds the navigation actions that lead away from the buy-it-again screen: one to order history,
 * carrying an order id and purchase type, and two to product detail screens (a regular and a dark
 * variant), carrying product id, favorite flag, brand and source. Callers get a NavDirections only
 * through the companion factories, because the implementing classes are private. The navigation
 * library reads actionId to choose the transition and arguments to get the values under fixed
 * string keys. Each action compares and hashes by all its fields, so actions built from the same
 * inputs are equal.
 */
package com.valvirex.velmedex.presentation.home.profile.account.myorders.buyitagain

import android.os.Bundle
import com.valvirex.mobile.gap.R
import androidx.navigation.NavDirections

class BuyItAgainDirections {
  private class ActionToMyOrdersHistoryDest(
    private val orderId: String = "",
    private val orderPurchaseType: String = ""
  ) : NavDirections {
    /**
     * Fixed per class; this resource id selects the navigation action, while the arguments below
     * only supply data for it.
     */
    override val actionId: Int =
      R.id.action_buy_it_again_dest_to_my_orders_history_dest

    override
    /**
     * A fresh Bundle is built on every read, so changing a returned Bundle never affects the
     * action; the receiving side must look values up under these exact keys.
     */
    val arguments: Bundle get() {
      val __outBundle = Bundle()
      val back: String
      back = this@ActionToMyOrdersHistoryDest.orderId
      __outBundle.putString("orderId", back)
      val back_1: String
      back_1 = this@ActionToMyOrdersHistoryDest.orderPurchaseType
      __outBundle.putString("orderPurchaseType", back_1)
      return __outBundle
    }

    /**
     * Both fields are compared, so two actions made with the factory defaults are equal to each
     * other.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToMyOrdersHistoryDest) return false
      if (orderId != other.orderId) return false
      if (orderPurchaseType != other.orderPurchaseType) return false

      return true
    }

    /**
     * Standard 31-multiplier combination; for example, orderId "a" (hash 97) and type "b" (hash
     * 98) give 31*97+98 = 3105.
     */
    override fun hashCode(): Int {
      var result = orderId.hashCode()
      result = 31 * result + orderPurchaseType.hashCode()
      return result
    }

    override fun toString(): String =
      "ActionBuyItAgainDestToMyOrdersHistoryDest(orderId=$orderId, orderPurchaseType=$orderPurchaseType)"
  }

  /**
   * Holds nullable strings, so any of productId, brand or productSource may be absent when
   * navigating.
   */
  private class ActionToProductDetailDest(
    private val productId: String?,
    private val isFavorite: Boolean,
    private val brand: String?,
    private val productSource: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_buy_it_again_dest_to_product_detail_dest

    override
    val arguments: Bundle get() {
      val __outBundle = Bundle()
      val back: String?
      back = this@ActionToProductDetailDest.productId
      // Bundle.putString accepts null, so a null productId is stored as a null entry under the key
      // rather than being skipped.
      __outBundle.putString("productId", back)
      val back_1: Boolean
      back_1 = this@ActionToProductDetailDest.isFavorite
      __outBundle.putBoolean("isFavorite", back_1)
      val back_2: String?
      back_2 = this@ActionToProductDetailDest.brand
      __outBundle.putString("brand", back_2)
      val back_3: String?
      back_3 = this@ActionToProductDetailDest.productSource
      __outBundle.putString("productSource", back_3)
      return __outBundle
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToProductDetailDest) return false
      if (productId != other.productId) return false
      if (isFavorite != other.isFavorite) return false
      if (brand != other.brand) return false
      if (productSource != other.productSource) return false

      return true
    }

    override fun hashCode(): Int {
      // Null fields contribute 0; for example, productId, brand and source null with isFavorite
      // true (hash 1231) give 0, then 1231, then 38161, then 1182991.
      var result = productId?.hashCode() ?: 0
      result = 31 * result + isFavorite.hashCode()
      result = 31 * result + (brand?.hashCode() ?: 0)
      result = 31 * result + (productSource?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
      "ActionBuyItAgainDestToProductDetailDest(productId=$productId, isFavorite=$isFavorite, brand=$brand" +
        ", productSource=$productSource)"
  }

  /**
   * Carries the same fields and keys as the regular detail action but a different action id; the
   * type check in equals keeps a dark action from ever equaling a regular one with the same
   * values.
   */
  private class ActionToProductDetailDarkDest(
    private val productId: String?,
    private val isFavorite: Boolean,
    private val brand: String?,
    private val productSource: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_buy_it_again_dest_to_product_detail_dark_dest

    override
    val arguments: Bundle get() {
      val __outBundle = Bundle()
      val back: String?
      back = this@ActionToProductDetailDarkDest.productId
      __outBundle.putString("productId", back)
      val back_1: Boolean
      back_1 = this@ActionToProductDetailDarkDest.isFavorite
      __outBundle.putBoolean("isFavorite", back_1)
      val back_2: String?
      back_2 = this@ActionToProductDetailDarkDest.brand
      __outBundle.putString("brand", back_2)
      val back_3: String?
      back_3 = this@ActionToProductDetailDarkDest.productSource
      __outBundle.putString("productSource", back_3)
      return __outBundle
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToProductDetailDarkDest) return false
      if (productId != other.productId) return false
      if (isFavorite != other.isFavorite) return false
      if (brand != other.brand) return false
      if (productSource != other.productSource) return false

      return true
    }

    override fun hashCode(): Int {
      var result = productId?.hashCode() ?: 0
      result = 31 * result + isFavorite.hashCode()
      result = 31 * result + (brand?.hashCode() ?: 0)
      result = 31 * result + (productSource?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
      "ActionBuyItAgainDestToProductDetailDarkDest(productId=$productId, isFavorite=$isFavorite, brand=$brand" +
        ", productSource=$productSource)"
  }

  companion object {
    /**
     * Both parameters are optional, so the order history action can be built with no arguments at
     * all.
     */
    fun actionToMyOrdersHistory(orderId: String = "", orderPurchaseType: String = ""):
        NavDirections = ActionToMyOrdersHistoryDest(orderId, orderPurchaseType)

    fun actionToProductDetail(productId: String?, isFavorite: Boolean, brand: String?, productSource: String?):
        NavDirections = ActionToProductDetailDest(productId, isFavorite, brand, productSource)

    /**
     * Chooses the dark detail transition; the caller decides between this factory and the regular
     * one.
     */
    fun actionToProductDetailDark(productId: String?, isFavorite: Boolean, brand: String?, productSource: String?):
        NavDirections = ActionToProductDetailDarkDest(productId, isFavorite, brand, productSource)
  }
}
