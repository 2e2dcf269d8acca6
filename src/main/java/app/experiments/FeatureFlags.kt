/*
 * Declares the boolean checks used to switch individual features and experiment variants on.
 */
package app.experiments

interface FeatureFlags {
  fun isUpsAccessPointPickupEnabled(): Boolean
  fun isEstDeliveryDateBelowShippingLine(): Boolean
  fun isPaypalConfigurationEnabled(): Boolean
  fun isSavingsBreakdownEnabled(): Boolean
}
