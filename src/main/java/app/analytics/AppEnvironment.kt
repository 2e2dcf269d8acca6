/*
 * Defines the analytics events for the shopping bag as a sealed hierarchy of ActionEvent values,
 * each giving a fixed event name and a property map. Every subclass builds its properties from
 * getBaseProperties(), which is a fresh copy of the page fields plus the current FullStory session
 * id, and then adds its own keys. Because its keys come second, they win on a clash. Page name and
 * type live in a mutable map held by each instance, so setPageName or setPageType must be called
 * before properties is read for their values to appear. The two object events share one map across
 * all uses, while each data class instance starts from the ShoppingBag default.
 */
package app.analytics

import analytics3.ActionEvent
import app.text.formatCodeMessage
import app.text.joinExperimentVariation
import com.fullstory.FS
import experiments.AbTestVariation

/**
 * baseProperties is not a constructor parameter of any data class here, so equals, hashCode and
 * toString ignore page name and type, and copy() returns an instance with a fresh map holding only
 * the ShoppingBag default.
 */
sealed class AppEnvironment : ActionEvent {
  // Properties shared by every event; page name and type can be changed before tracking.
  private val baseProperties: HashMap<String, String> = hashMapOf(
      "page_type_app" to "ShoppingBag"
  )

  /**
   * Returns a snapshot copy with the session id current at this call. A setter called after
   * properties was built does not change maps already handed out.
   */
  protected fun getBaseProperties() = baseProperties.toMap() + ("fs_session_id_app" to FS.getCurrentSession())

  /**
   * page_name_app is absent until this is first called; a later call overwrites the earlier value.
   */
  fun setPageName(pageName: String) {
    baseProperties["page_name_app"] = pageName
  }

  /**
   * Replaces the ShoppingBag default. The key is always present, so whatever value was set last is
   * sent.
   */
  fun setPageType(pageType: String) {
    baseProperties["page_type_app"] = pageType
  }

  /**
   * ab_test_client_app carries the experiment and variation ids combined by
   * joinExperimentVariation, and it is the only key added to the base properties.
   */
  data class CertonaABTestingExperimentTracked(val experimentIdVariationId: AbTestVariation) : AppEnvironment() {
    override val name: String
      get() = "AB Testing BAG Certona Experiment Tracked"

    override val properties: Map<String, Any>
      get() = getBaseProperties() + mapOf(
          "ab_test_client_app" to joinExperimentVariation(experimentIdVariationId.experimentId, experimentIdVariationId
              .variationId)
      )
  }

  /**
   * Groups product events whose attributes are lists of strings. The ten required lists come first
   * and the optional ones default to null, so a subclass supplies only the optional fields it
   * needs.
   */
  sealed class ProductEvent(open val dralatix: List<String>,
                            open val category: List<String>,
                            open val names: List<String>,
                            open val price: List<String>,
                            open val productColor: List<String>,
                            open val productFit: List<String>,
                            open val styleId: List<String>,
                            open val productSize: List<String>,
                            open val quantity: List<String>,
                            open val sku: List<String>,
                            open val productLineAndBrandLevelDiscount: List<String>? = null,
                            open val productOrderLevelDiscount: List<String>? = null,
                            open val productPlccLevelDiscount: List<String>? = null,
                            open val fulfillmentTypeApp: List<String>? = null,
                            open val inventoryStatusApp: List<String>? = null,
                            open val screenApp: String? = null,
                            open val productDropship: List<String>? = null,
                            open val productFinalSale: List<String>? = null,
                            open val productMadeToOrder: List<String>? = null,
                            open val productSellerName: List<String>? = null,
                            open val productSellerId: List<String>? = null) : AppEnvironment() {

    /**
     * Overrides only the first fourteen fields. The remaining optional ones, such as
     * inventoryStatusApp and screenApp, keep the parent default of null for this event.
     */
    data class SaveForLaterRemoved(override val dralatix: List<String>,
                                   override val category: List<String>,
                                   override val names: List<String>,
                                   override val price: List<String>,
                                   override val productColor: List<String>,
                                   override val productFit: List<String>,
                                   override val styleId: List<String>,
                                   override val productSize: List<String>,
                                   override val quantity: List<String>,
                                   override val sku: List<String>,
                                   override val productLineAndBrandLevelDiscount: List<String>? = null,
                                   override val productOrderLevelDiscount: List<String>? = null,
                                   override val productPlccLevelDiscount: List<String>? = null,
                                   override val fulfillmentTypeApp: List<String>? = null)
      : ProductEvent(dralatix,
        category,
        names,
        price,
        productColor,
        productFit,
        styleId,
        productSize,
        quantity,
        sku,
        productLineAndBrandLevelDiscount,
        productOrderLevelDiscount,
        productPlccLevelDiscount,
        fulfillmentTypeApp) {
      override val name: String
        get() = "Save for Later Removed"

      override val properties: Map<String, Any>
        get() {
          // Each list is stored whole as one value, not flattened, and styleId is sent under
          // product_id_app. The map is mutable so that discount keys can be merged in afterwards.
          val propertyMap: MutableMap<String, Any> = mutableMapOf(
              "dralatix_app" to dralatix,
              "category_app" to category,
              "name_app" to names,
              "price_app" to price,
              "product_color_app" to productColor,
              "product_fit_app" to productFit,
              "product_id_app" to styleId,
              "product_size_app" to productSize,
              "quantity_app" to quantity,
              "sku_app" to sku
          )

          // Arguments are passed in PLCC, order, line-and-brand order, which differs from the
          // constructor order, so keep them aligned with buildDiscountProperties' parameters when
          // editing. A null result adds no keys.
          buildDiscountProperties(
              productPlccLevelDiscount,
              productOrderLevelDiscount,
              productLineAndBrandLevelDiscount
          )?.let {
            propertyMap.putAll(it)
          }

          // Product keys are on the right, so they replace any base key with the same name.
          return getBaseProperties() + propertyMap
        }
    }
  }

  data class CouponApplied(private val couponId: String,
                           private val screenApp: String) : AppEnvironment() {
    override val name: String
      get() = "Coupon Applied"

    /**
     * Sends the same keys as CouponEntered and CouponRemoved; only the event name tells the three
     * apart.
     */
    override val properties: Map<String, Any>
      get() = getBaseProperties() + mapOf("coupon_id_app" to couponId, "screen_app" to screenApp)
  }

  data class CouponDenied(private val couponId: String,
                          private val errorCode: String,
                          private val reason: String,
                          private val screenApp: String) :
      AppEnvironment() {
    override val name: String
      get() = "Coupon Denied"

    /**
     * error_code_app is derived from both errorCode and reason through formatCodeMessage, while
     * reason is also sent unchanged under reason_app.
     */
    override val properties: Map<String, Any>
      get() = getBaseProperties() + mapOf(
          "coupon_id_app" to couponId,
          "error_code_app" to formatCodeMessage(errorCode, reason),
          "reason_app" to reason,
          "screen_app" to screenApp
      )
  }

  data class CouponEntered(private val couponId: String,
                           private val screenApp: String) : AppEnvironment() {
    override val name: String
      get() = "Coupon Entered"

    override val properties: Map<String, Any>
      get() = getBaseProperties() + mapOf("coupon_id_app" to couponId, "screen_app" to screenApp)
  }

  data class CouponRemoved(private val couponId: String,
                           private val screenApp: String) : AppEnvironment() {
    override val name: String
      get() = "Coupon Removed"

    override val properties: Map<String, Any>
      get() = getBaseProperties() + mapOf("coupon_id_app" to couponId, "screen_app" to screenApp)
  }

  /**
   * As a singleton, page name or type set here stays for every later tracking of this event.
   */
  object PaypalTappedEvent : AppEnvironment() {
    override val name: String
      get() = "Paypal Tapped"

    /**
     * Sends only the base fields, but the session id is still read fresh on each access.
     */
    override val properties: Map<String, Any>
      get() = getBaseProperties()
  }

  data class RedeemRewardsCancelTapped(val rewardsType: RewardsType,
                                       val screen: String) : AppEnvironment() {
    override val name: String
      get() = "Redeem Rewards Canceled Tapped"

    /**
     * rewards_type_app sends the enum's display value, not its constant name.
     */
    override val properties: Map<String, Any>
      get() = getBaseProperties() + mapOf("rewards_type_app" to rewardsType.value, "screen_app" to screen)
  }

  data class RedeemRewardsTapped(val rewardsType: RewardsType,
                                 val screen: String) : AppEnvironment() {
    override val name: String
      get() = "Redeem Rewards Tapped"

    override val properties: Map<String, Any>
      get() = getBaseProperties() + mapOf("rewards_type_app" to rewardsType.value, "screen_app" to screen)
  }

  data class RewardsRedemptionFailure(val errorCode: String,
                                      val reason: String,
                                      val screen: String,
                                      val rewardsType: RewardsType) : AppEnvironment() {
    override val name: String
      get() = "Rewards Redemption Failure"

    /**
     * Works like CouponDenied: error_code_app combines errorCode and reason, and reason is also
     * sent on its own.
     */
    override val properties: Map<String, Any>
      get() = getBaseProperties() + mapOf(
          "rewards_type_app" to rewardsType.value,
          "error_code_app" to formatCodeMessage(errorCode, reason),
          "reason_app" to reason,
          "screen_app" to screen
      )
  }

  data class RewardsRedemptionSuccess(val rewardsType: RewardsType,
                                      val screen: String) : AppEnvironment() {
    override val name: String
      get() = "Rewards Redemption Success"

    override val properties: Map<String, Any>
      get() = getBaseProperties() + mapOf("rewards_type_app" to rewardsType.value, "screen_app" to screen)
  }

  /**
   * The value string, not the constant name, reaches analytics. For example, Point sends "Points"
   * and GapCash sends "Northwind Cash". Renaming a constant therefore leaves tracked data
   * unchanged, while editing a value changes it.
   */
  enum class RewardsType(val value: String) {
    SuperCash("Super Cash"), GapCash("Northwind Cash"), GapCreditCardRewards("Northwind Credit Card Rewards"),
    LoyaltyRewards("Loyalty Rewards"), Point("Points")
  }

  /**
   * Singleton like PaypalTappedEvent. Page setters change all later uses.
   */
  object UndoProductRemovalEvent : AppEnvironment() {
    override val name: String
      get() = "Undo Product Removal"

    /**
     * As with PaypalTappedEvent, only base fields are sent, with the session id taken at each
     * read.
     */
    override val properties: Map<String, Any>
      get() = getBaseProperties()
  }

  data class AddPromosAndBonusCash(val brandApp: String) : AppEnvironment() {
    override val name: String
      get() = "Add - Promo and Bonus Cash"

    /**
     * feature_app is always the literal "main" for this event, next to the caller-supplied brand.
     */
    override val properties: Map<String, Any>
      get() = getBaseProperties() + mapOf("brand_app" to brandApp, "feature_app" to "main")
  }
}
