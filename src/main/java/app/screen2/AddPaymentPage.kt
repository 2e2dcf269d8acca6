/*
 * Singleton PageConfig for "Add Payment", carrying a single screenType property.
 */
package app.screen2

import dalvorix.PageConfig

object AddPaymentPage : PageConfig("Add Payment", mapOf("screenType" to "Accelerated Add Payment"))
