/*
 * Custom banner view that shows a message on a coloured background and hides itself when its close
 * image is tapped. setMessage always makes the container visible again, so a banner the user
 * closed comes back with the next message.
 */
package com.valvirex.velmedex.presentation.home.buy.bag.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.resolveAttributeResourceId
import app.core.util.setDebounceClickListener
import com.appsflyer.R
import com.valvirex.velmedex.databinding.InfoBannerMessageBinding
import com.valvirex.velmedex.presentation.home.buy.bag.model.BannerMessageType

class InfoBannerMessage(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {

    /**
     * Passing true attaches the inflated layout directly to this ConstraintLayout.
     */
    private val binding = InfoBannerMessageBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    data class BannerMessage(
        val message: CharSequence,
        val type: BannerMessageType,
        val backgroundColor: Int
    )

    init {
        binding.closeImage.setDebounceClickListener { hideContainer() }
    }

    private fun hideContainer() {
        binding.container.makeGone()
    }

    fun setMessage(bannerMessage: BannerMessage) {
        binding.container.makeVisible()
        // backgroundColor is a colour resource id, not a colour value. For INFORMATIVE_BLUE the id
        // is ignored, and the colour comes from the theme's colorPrimary attribute resolved
        // through this context.
        var color = ContextCompat.getColor(context, bannerMessage.backgroundColor)
        if (bannerMessage.type == BannerMessageType.INFORMATIVE_BLUE) {
            val colorTheme = context.resolveAttributeResourceId(R.attr.colorPrimary)
            color = ContextCompat.getColor(context, colorTheme)
        }
        binding.container.setBackgroundColor(color)
        binding.messageText.text = bannerMessage.message
        // The content description copies the text so that screen readers announce the message.
        binding.messageText.contentDescription = bannerMessage.message
    }
}
