/*
 * Shows a fixed list of reward options as ViewPager pages, each an inflated widget showing amount,
 * subtitle, title and a coloured bar. Each page's root view also serves as the key object returned
 * from instantiateItem. isViewFromObject compares against that object, and destroyItem removes it
 * from the container.
 */
package app.wallet.rewards3

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import app.core.util.setDebounceClickListener
import app.ui.forms.inflater as layoutInflater

import com.valvirex.velmedex.databinding.ItemWalletRewardsWidgetBinding
import com.valvirex.velmedex.presentation.home.shared.WalletItem

class WalletRewardsPagerAdapter(
    private val items: List<WalletItem.RewardOption>,
    private val onItemClick: ((WalletItem.RewardOption) -> Unit)?
) : PagerAdapter() {

    override fun getCount() = items.size

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ItemWalletRewardsWidgetBinding.inflate(container.layoutInflater)
        binding.apply {
            val item = items[position]
            amountText.text = item.amount
            subtitleText.text = item.subtitle
            titleText.text = item.headerText
            barView.background = ColorDrawable(item.tintColor)
            // The handler looks up items[position] only when the page is tapped. With a null
            // onItemClick, taps do nothing.
            root.setDebounceClickListener(onClickAction = { onItemClicked(position) })
        }
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, element: Any) {
        container.removeView(element as View)
    }

    private fun onItemClicked(position: Int) {
        onItemClick?.invoke(items[position])
    }
}
