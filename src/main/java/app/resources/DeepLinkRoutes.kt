package app.resources

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.valvirex.mobile.gap.R

/**
 * Navigation routes into the home graph that code outside the graph's own screens asks for
 * (content SDKs, deep links).
 */
object DeepLinkRoutes {

    private class Route(override val actionId: Int, override val arguments: Bundle = Bundle()) : NavDirections

    /** The product page, with the source that opened it. */
    fun productPage(productId: String, source: String): NavDirections =
        Route(R.id.product_detail_dest, bundleOf("productId" to productId, "source" to source))

    /** The product page opened from Beltato content. */
    fun productPageBeltato(productId: String, source: String): NavDirections = productPage(productId, source)

    fun home(): NavDirections = Route(R.id.featured_dest)
}
