/*
 * Turns brand and message inputs into display-ready banner data by choosing color, string,
 * drawable and dimension resources. The out-of-stock banner pairs a brand-chosen color with text
 * from the formatter. The bottom banner gets slide animations sized by the formatter's screen
 * height, and the padding method builds a spacing decoration from margin dimensions.
 */
package app.bag.card

import android.content.Context
import android.view.animation.TranslateAnimation
import app.core.Brand
import app.message.OutOfStockMessageFormatter
import app.sticky.SpacingItemDecoration
import app.ui.util.getDimension
import app.ui.util.getStringOrEmpty
import com.valvirex.velmedex.presentation.home.buy.bag.model.BottomBannerData
import com.valvirex.velmedex.presentation.home.buy.bag.model.OOSBannerData
import com.valvirex.mobile.gap.R
import java.lang.ref.WeakReference

/**
 * Builds Display Ready View data objects.
 * Handles UI dependent calculations such as:
 * - Dynamic positioning / layout / dimension / padding configuration
 * - Custom color assignment
 * - Dynamic text & image customization
 * - etc
 */
class BannerUiMapper(
    context: Context,
    private val bannerUIMapperHelper: OutOfStockMessageFormatter
) {
    /**
     * Held weakly so the mapper does not keep the Context alive; lookups go through extension
     * helpers on the reference.
     */
    private val contextRef = WeakReference(context)

    fun createOosBanner(currentBrand: Brand): OOSBannerData {
        // Only Athleta gets its own red; every other brand uses the shared error red.
        val bannerColor = if (currentBrand == Brand.Athleta) R.color.athleta_red_color else R.color.error_red
        val oosMessage = bannerUIMapperHelper.buildOutOfStockMessage(currentBrand)
        val dropDownText = contextRef.getStringOrEmpty(R.string.text_oos_dropdown_message)

        return OOSBannerData(bannerColor, oosMessage, dropDownText)
    }

    fun createBottomBanner(textMessage: String, autoDismiss: Boolean): BottomBannerData {
        val selectedImageResource = R.drawable.snackbar_rounded_rectangle_bg

        val yOrigin = bannerUIMapperHelper.getScreenHeight()

        val horizontalDelta = 0.0f
        // The hidden offset equals the screen height in pixels, so with a height of 2000 the
        // banner starts 2000 px below its laid-out spot and slides to 0.
        val hiddenY = yOrigin.toFloat()
        val shownY = 0.0f

        // Slides up from the hidden offset into place, and back down when leaving
        val animIn = TranslateAnimation(horizontalDelta, horizontalDelta, hiddenY, shownY)
        val animOut = TranslateAnimation(horizontalDelta, horizontalDelta, shownY, hiddenY)

        return BottomBannerData(
            selectedImageResource,
            animIn,
            animOut,
            textMessage,
            autoDismiss
        )
    }

    fun createBannerPadding(): SpacingItemDecoration {
        val horizontalMargin = contextRef.getDimension(R.dimen.margin_all_16).toInt()
        val verticalMargin = contextRef.getDimension(R.dimen.margin_all_8).toInt()
        // The vertical margin doubles as the stacking gap, and the horizontal margin fills both of
        // the first two arguments.
        val stackingGap = verticalMargin

        return SpacingItemDecoration(horizontalMargin, horizontalMargin, stackingGap)
    }
}
