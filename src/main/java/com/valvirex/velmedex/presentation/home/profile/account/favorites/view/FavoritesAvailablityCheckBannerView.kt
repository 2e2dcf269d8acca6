/*
 * A ConstraintLayout that inflates a favorites info banner into itself. setMessage shows the
 * container, paints it with the theme's colorPrimary, and sets the text and its accessibility
 * description. Tapping the close image hides the container and passes a string resource's text to
 * the callback registered through setCloseMessageCallback, if there is one.
 */
package com.valvirex.velmedex.presentation.home.profile.account.favorites.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.resolveAttributeResourceId
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.InfoBannerFavoritesMessageBinding
import com.valvirex.mobile.gap.R

class FavoritesAvailablityCheckBannerView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * attachToParent is true, so the banner's views become children of this layout as soon as it
     * is built.
     */
    private val binding = InfoBannerFavoritesMessageBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Hides only the container, not this view, so a later setMessage call can show it again.
     */
    private fun dismissBanner(context: Context) {
        binding.container.makeGone()
        closeMessageCallback?.invoke(context.getString(com.valvirex.mobile.gap.R.string.empty_favrt_title))
    }

    private var closeMessageCallback: ((String) -> Unit)? = null

    fun setCloseMessageCallback(callback: (String) -> Unit) {
        closeMessageCallback = callback
    }

    /**
     * Runs after binding and closeMessageCallback are initialized, because it is declared below
     * them.
     */
    init {
        binding.closeImage.setDebounceClickListener {
            dismissBanner(context)
        }
    }

    @SuppressLint("ResourceAsColor")
    fun setMessage(bannerMessage: CharSequence) {
        binding.container.makeVisible()
        // colorPrimary is resolved from the current theme to a resource id, and getColor then
        // turns that id into a color value.
        val itemSelectedColor = context.resolveAttributeResourceId(R.attr.colorPrimary)
        val clr = ContextCompat.getColor(context, itemSelectedColor)
        binding.container.setBackgroundColor(clr)
        binding.messageText.text = bannerMessage
        binding.messageText.contentDescription = bannerMessage
    }
}
