/*
 * Two mapping tests, with no rendering. The first resolves a DataImage node against an offer whose
 * creative maps "creativeImage" to a light and a dark url. The second uses a StaticImage node that
 * has its own url and alt text. Each node goes through toChildModel with OfferValueBinder and then
 * toBrush with a dark-mode flag, and the url of the ImageUiModel it returns is checked.
 */
package app.layout

import android.app.Application
import network.model.Creative
import network.model.DataImageModel
import network.model.LayoutVariant
import network.model.NetworkOffer
import network.model.StaticImageModel
import network.model.StaticImageUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.model.ImageUiModel
import ui.model.toBrush

/**
 * An offer layout's DataImage node shows the offer's own image, found by its key in the
 * creative's images (mapCreativeLayout through OfferValueBinder, then toBrush); a StaticImage its
 * own url (mapStaticLayout).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataImageLayoutTest {

    @Test
    fun dataImageTakesTheOffersImageByKey() {
        val offer = NetworkOffer(
            "C100",
            Creative("R1", "guid-1", "token-1", images = mapOf("creativeImage" to StaticImageUrl("https://img.test/kit.png", "https://img.test/kit-dark.png"))),
        )
        // The imageKey must match the map key in the offer's creative images.
        val node = LayoutVariant.DataImage(DataImageModel(imageKey = "creativeImage"))

        // toBrush(false) gives the first url of the pair and toBrush(true) the second, as the two
        // assertions below expect.
        val light = node.toChildModel(null, offer, OfferValueBinder)?.toBrush(false) as ImageUiModel
        val dark = node.toChildModel(null, offer, OfferValueBinder)?.toBrush(true) as ImageUiModel

        assertEquals("https://img.test/kit.png", light.url)
        assertEquals("https://img.test/kit-dark.png", dark.url)
    }

    @Test
    fun staticImageKeepsItsOwnUrl() {
        val node = LayoutVariant.StaticImage(StaticImageModel(alt = "Logo", url = StaticImageUrl("https://img.test/logo.png")))

        // No offer is passed (null). Even with the dark flag true, the one url the node holds is
        // used.
        val image = node.toChildModel(null, null, OfferValueBinder)?.toBrush(true) as ImageUiModel

        assertEquals("https://img.test/logo.png", image.url)
        assertEquals("Logo", image.alt)
    }
}
