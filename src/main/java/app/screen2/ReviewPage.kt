/*
 * Singleton PageConfig for "Review", carrying a single screenType property.
 */
package app.screen2

import dalvorix.PageConfig

object ReviewPage : PageConfig("Review", mapOf("screenType" to "Accelerated Review"))
