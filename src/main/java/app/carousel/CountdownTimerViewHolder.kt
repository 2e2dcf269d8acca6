package app.carousel

import androidx.recyclerview.widget.RecyclerView
import app.carousel.TimerAppComponentMiddle as CountdownTimer
import com.valvirex.velmedex.databinding.ItemFeaturedCountdownTimerBinding
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Hotspot
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem

class CountdownTimerViewHolder(
    private val binding: ItemFeaturedCountdownTimerBinding,
    private val onTimerEnd: () -> Unit,
    private val onHotspotClick: (Hotspot) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FeaturedItem.CountdownTimerItem) {
        with(binding) {
            // Timer content is set on every bind, and both callbacks pass straight through to
            // CountdownTimer unchanged.
            // The brand theme wrapper (app.config.setThemedContent) is not in the build; the timer takes
            // the default Material theme.
            countdownTimerView.setContent {
                CountdownTimer(item, onTimerEnd, onHotspotClick)
            }
        }
    }
}
