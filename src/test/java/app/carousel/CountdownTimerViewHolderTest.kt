/*
 * Renders the countdown timer row in a Robolectric activity and inspects its Compose semantics to
 * check both the text and the font it is drawn with. The view tree is walked down to each Compose
 * host, whose semantics tree gives the text nodes. The single node found supplies its text layout,
 * whose font family lists resource fonts.
 */
package app.carousel

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontListFontFamily
import androidx.compose.ui.text.font.ResourceFont
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemFeaturedCountdownTimerBinding
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Countdown timer in the brand theme: the Home feed's timer row (CountdownTimerViewHolder) sets its Compose
 * content through app.config.setThemedContent, so the time left shows in the brand's font (ComposeVelmedexTheme).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountdownTimerViewHolderTest {

    @Test
    fun theTimeLeftShowsInTheBrandFont() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val binding = ItemFeaturedCountdownTimerBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        // The drop is 2 days, 3 hours and 90 seconds ahead.
        val dropDate = Date(System.currentTimeMillis() + 2 * 86_400_000L + 3 * 3_600_000L + 90_000L)

        // Both callbacks are no-ops, and the item carries only the date, three nulls and an empty
        // list.
        CountdownTimerViewHolder(binding, {}, {}).bind(FeaturedItem.CountdownTimerItem(dropDate, null, null, null, emptyList()))
        // Idling lets Compose build the content before the tree is searched.
        shadowOf(Looper.getMainLooper()).idle()

        // single() requires exactly one text node in the whole row.
        val node = textNodes(binding.root).single()
        // The 90 seconds show as 1m: the leftover half minute, less the time spent between
        // building the date and binding, does not make a second minute.
        assertEquals("2d 3h 1m", node.config[SemanticsProperties.Text].single().text)
        val layouts = mutableListOf<TextLayoutResult>()
        // The action fills the list with the node's text layout results.
        node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        // The casts fail the test if the style's font family is not a list of resource fonts.
        val fonts = (layouts.single().layoutInput.style.fontFamily as FontListFontFamily).fonts.map { (it as ResourceFont).resId }
        val brand = BrandConfig.getDefault().getBrand()
        // The fonts must be regular then medium, in that order, for whichever brand is current.
        assertEquals(listOf(brand.brandRegularFontFamily, brand.brandMediumFontFamily), fonts)
    }

    /**
     * ViewRootForTest is checked before ViewGroup because a Compose host is also a view group, and
     * walked as a plain view group it would give no text nodes.
     */
    private fun textNodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> textNodes(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { textNodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Keeps a node that has a Text property and then recurses into its children, so nested texts
     * are found depth first, each parent before its children.
     */
    private fun textNodes(node: SemanticsNode): List<SemanticsNode> =
        (if (node.config.getOrNull(SemanticsProperties.Text) != null) listOf(node) else emptyList()) + node.children.flatMap { textNodes(it) }
}
