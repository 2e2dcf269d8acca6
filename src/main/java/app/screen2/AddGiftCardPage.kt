/*
 * Singleton PageConfig for "Add Gift Card", carrying a single screenType property.
 */
package app.screen2

import dalvorix.PageConfig

object AddGiftCardPage : PageConfig("Add Gift Card", mapOf("screenType" to "Accelerated Add Gift Card"))
