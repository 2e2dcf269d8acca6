/*
 * Hosts a countdown timer in a RecyclerView row by setting themed composable content on the row's
 * view. The content calls TimerAppComponentMiddle, imported as CountdownTimer, with the bound item
 * and the holder's two callbacks. Each bind calls setThemedContent again with the new item.
 */
package app.carousel

import androidx.recyclerview.widget.RecyclerView
import app.carousel.TimerAppComponentMiddle as CountdownTimer
import app.config.setThemedContent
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
            countdownTimerView.setThemedContent {
                CountdownTimer(item, onTimerEnd, onHotspotClick)
            }
        }
    }
}
