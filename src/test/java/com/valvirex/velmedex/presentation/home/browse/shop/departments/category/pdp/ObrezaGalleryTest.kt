package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartApp
import stubs.backend.StubServer

/** Under the Obreza experiment's test variation the product page shows the customer photos; a tagged product's tooltip opens its page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ObrezaGalleryTest {

    private val server = StubServer.start(0).also { System.setProperty(VelmedexConfig.API_URL, it.url()) }

    @After
    fun stop() = server.stop()

    @Test
    fun thePhotosShowAndATaggedProductOpensItsPage() {
        val activity = StartApp.launch("gap://products/410001")
        val root = activity.window.decorView
        StartApp.waitFor { texts(root).contains("Women's Cotton Crew Tee in White") }
        assert(texts(root).containsAll(listOf("Recommended for you", "Women's Cotton Crew Tee in White"))) { texts(root) }

        // The first hotspot tags the product itself: its tooltip shows the $19.95 price in whole dollars, rounded.
        hotspots(root)[0].config[SemanticsActions.OnClick].action!!.invoke()
        StartApp.waitFor { texts(root).any { it.contains("$20") } }
        assert(texts(root).any { it.contains("$20") }) { texts(root) }
        // The first photo's second hotspot tags the neighbour; its tooltip names it, and a tap opens its page.
        hotspots(root)[1].config[SemanticsActions.OnClick].action!!.invoke()
        StartApp.waitFor { texts(root).contains("Women's Linen Button Shirt") }
        // The innermost clickable holding the title: the bubble (the outer box only swallows taps).
        val tooltip = nodes(root).last { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.children.any { it.texts().contains("Women's Linen Button Shirt") } }
        tooltip.config[SemanticsActions.OnClick].action!!.invoke()
        StartApp.waitFor { activity.findViewById<TextView>(R.id.text_product_detail_name)?.text?.toString() == "Women's Linen Button Shirt" }
        assertEquals("Women's Linen Button Shirt", activity.findViewById<TextView>(R.id.text_product_detail_name).text.toString())
    }

    private fun hotspots(root: View) = nodes(root).filter { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null &&
            n.children.any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Tooltip arrow") }
    }

    private fun texts(root: View) = nodes(root).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
