/*
 * Shows a dismissible message banner whose text may carry tappable links; the close icon hides
 * only the inner container, and each later setMessage call shows it again.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.view

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.InfoBannerMessageBinding

class GiftInfoBannerView(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    /**
     * Inflated with attachToParent true, so the banner layout becomes a child of this view.
     */
    private val binding =
        InfoBannerMessageBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.closeImage.setDebounceClickListener {
            hideInfoBanner()
        }
    }

    private fun hideInfoBanner() {
        binding.container.makeGone()
    }

    fun setMessage(itemMessage: CharSequence) {
        binding.container.makeVisible()
        // Lets link spans in the message respond to taps.
        binding.messageText.movementMethod = LinkMovementMethod()
        binding.messageText.text = itemMessage
        // Screen readers announce the same text that is shown.
        binding.messageText.contentDescription = itemMessage
    }
}
