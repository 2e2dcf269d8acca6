package app.carousel

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.databinding.RecyclerCategoryCarouselBinding
import com.valvirex.velmedex.databinding.RecyclerFullWidthProductCarouselBinding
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

    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppThemeGap)
    )

    @Test
    fun tappedCellsReportTheirItem() {
        val selected = mutableListOf<String>()
        val category = CategoryCarouselViewHolder(RecyclerCategoryCarouselBinding.inflate(inflater)) { selected += it }
        val curated = CuratedCarouselViewHolder(RecyclerFullWidthProductCarouselBinding.inflate(inflater)) { selected += it }

        category.bind(FeaturedItem.CuratedCarouselModel("cat-42", null))
        category.itemView.performClick()
        curated.bind(FeaturedItem.CuratedCarouselModel("prod-7", null))
        curated.itemView.performClick()

        assertEquals(listOf("cat-42", "prod-7"), selected)
    }
}
