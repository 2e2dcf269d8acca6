/*
 * Answers feature checks from a weakly held OptimizelyClient; once the client has been collected,
 * every check returns false.
 */
package app.experiments

import optimizely.OptimizelyClient
import java.lang.ref.WeakReference

class WeakFeatureFlags(
  featureFlagHelper: OptimizelyClient
) : FeatureFlags {
  /**
   * The weak reference does not keep the client alive, so each check reads it again.
   */
  private val helperRef = WeakReference(featureFlagHelper)

  override fun isUpsAccessPointPickupEnabled(): Boolean {
    return helperRef.get()?.isFeatureEnabled("enable_ups_access_point_pickup") ?: false
  }

  override fun isEstDeliveryDateBelowShippingLine(): Boolean {
    val experimentStatus = helperRef.get()
        ?.getExperimentStatus("est_delivery_date_in_order_summary")

    // For example, a null status or "control_xy_business_days" gives false; only the challenger
    // variant gives true.
    return experimentStatus != "control_xy_business_days" &&
        experimentStatus == "challenger_est_delivery_date_below_shipping_line"
  }

  override fun isPaypalConfigurationEnabled(): Boolean {
    // Comparing with true turns a null result from a missing client into false.
    return helperRef.get()?.isFeatureEnabled("paypalConfiguration") == true
  }

  override fun isSavingsBreakdownEnabled(): Boolean {
    val experimentStatus = helperRef.get()?.getExperimentStatus("order_summary_savings_breakdown")

    // Only the "savings_breakdown" variant turns the breakdown on.
    return when (experimentStatus) {
      "savings_breakdown" -> true
      "savings_and_rewards" -> false
      else -> false
    }
  }
}
