/*
 * Inflates carousel view holders with the AppThemeGap style and checks what they report or show.
 * One test binds two holders to the same callback list and taps each, so the order of the list
 * shows which id each tap reported. The other test switches the BrandConfig brand around a single
 * bind and restores it afterwards.
 */
package app.carousel

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import app.core.Brand
import app.ui.BrandConfig
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.databinding.RecyclerCategoryCarouselBinding
import com.valvirex.velmedex.databinding.RecyclerFullWidthProductCarouselBinding
import com.valvirex.velmedex.databinding.ViewHolderFeaturedProductRecommendationsBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The home feed's carousel cells report the category or product they show when tapped. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CarouselViewHoldersTest {

    /**
     * Layouts are inflated through a ContextThemeWrapper with the AppThemeGap style rather than
     * with the bare application.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppThemeGap)
    )

    @Test
    fun tappedCellsReportTheirItem() {
        val selected = mutableListOf<String>()
        // Both holders append to the same list, so its order follows the order of the taps below.
        val category = CategoryCarouselViewHolder(RecyclerCategoryCarouselBinding.inflate(inflater)) { selected += it }
        val curated = CuratedCarouselViewHolder(RecyclerFullWidthProductCarouselBinding.inflate(inflater)) { selected += it }

        category.bind(FeaturedItem.CuratedCarouselModel("cat-42", null))
        // A click on the whole cell reports the id of the model bound just before it.
        category.itemView.performClick()
        curated.bind(FeaturedItem.CuratedCarouselModel("prod-7", null))
        curated.itemView.performClick()

        // Each tap reported the id of its own model, and the category tap came first.
        assertEquals(listOf("cat-42", "prod-7"), selected)
    }

    @Test
    fun anAthletaRecommendationBindsWithoutCarouselColors() {
        // The item is built from positional arguments, with "29.99" passed before "19.99".
        val item = Item("410001", "Studio tee", "/webcontent/410001/p1.jpg", "", "", 0, true, "29.99", "19.99", "", "", "4.5", "12")
        // The home feed hands its recommendation carousels an empty colour map.
        val holder = ProductRecommendationViewHolder(
            ViewHolderFeaturedProductRecommendationsBinding.inflate(inflater), null, {}, null, emptyMap(), "1", ""
        )
        // The current brand is saved so it can be put back after the bind.
        val brand = BrandConfig.getDefault().getBrand()
        BrandConfig.getDefault().setBrand(Brand.Athleta)
        // The finally block puts the saved brand back even when bind throws.
        try {
            holder.bind(item)
        } finally {
            BrandConfig.getDefault().setBrand(brand)
        }

        // The price text shows 19.99 before 29.99, the reverse of the order in which the item
        // received them, with one space between.
        assertEquals("19.99 29.99", holder.itemView.findViewById<TextView>(R.id.txt_product_recommendation_price).text.toString())
    }
}
