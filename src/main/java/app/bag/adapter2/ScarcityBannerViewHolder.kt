/*
 * Shows a scarcity banner row that the user can dismiss. bind copies the message text and icon
 * from the UI model and scales the text to a fixed dimension resource. A debounced click on the
 * close icon calls the callback with no item data.
 */
package app.bag.adapter2

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ScarcityBannerMessageBinding
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.mobile.gap.R
import app.extensions.scaleTextSize
import app.core.util.setDebounceClickListener

class ScarcityBannerViewHolder(
    private val binding: ScarcityBannerMessageBinding,
    private val onCloseButtonClicked: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.scarcityBannerCloseIcon.setDebounceClickListener { invokeCloseButtonClicked() }
    }

    private fun invokeCloseButtonClicked() = this.onCloseButtonClicked()

    fun bind(item: MyBagUIModel.MyBagScarcityBannerMessageItem) {
        with(binding) {
            scarcityBannerMessageText.text = item.text
            ivIcon.setImageResource(item.icon)
            // Scaling runs on every bind with the same dimension size, after the new text is set.
            scarcityBannerMessageText.scaleTextSize(
                root.context.resources.getDimension(R.dimen.xxxs_text_size)
            )
        }
    }
}
