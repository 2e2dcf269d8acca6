/*
 * Binds one product notification row in the bag: a first message line, an optional second line, an
 * info icon and a divider. Text colours come from two lazily resolved colours. The first line
 * turns red for out-of-stock or cardmember-exclusive items, and the second line only for exclusive
 * ones. The info icon appears only for low-stock items, and its click is forwarded to an optional
 * callback. The divider depends on the list size and on whether this row is last.
 */
package app.bag.adapter2

import android.text.Spanned
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.ItemNorthStarProductNotificationBinding
import com.valvirex.velmedex.presentation.home.shared.dropship.model.ProductNotificationItem
import com.valvirex.mobile.gap.R

@Suppress("MagicNumber")
class NorthStarProductNotificationViewHolder(
    private val binding: ItemNorthStarProductNotificationBinding,
    private val onInfoActionClicked: (() -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each colour is resolved from the root view's context on first use and then cached for this
     * holder, so rebinding does not look it up again.
     */
    private val errorRedColor by lazy { resolveErrorRedColor() }
    private val blackColor by lazy { resolveBlackColor() }

    init {
        binding.ivInfo.setDebounceClickListener { onInfoIconClicked() }
    }

    /**
     * With a null onInfoActionClicked the icon still takes clicks, but nothing happens.
     */
    private fun onInfoIconClicked() {
        onInfoActionClicked?.let { it() }
    }

    private fun setFirstLine(
        firstLine: Spanned?,
        isOutOfStock: Boolean,
        isCardmemberExclusiveItem: Boolean
    ) {
        binding.tvProductMessageFirstLine.text = firstLine
        val firstLineTextColor =
            if (isOutOfStock || isCardmemberExclusiveItem) {
                errorRedColor
            } else {
                blackColor
            }
        binding.tvProductMessageFirstLine.setTextColor(firstLineTextColor)
    }

    private fun setSecondLine(secondLine: CharSequence?, isCardmemberExclusiveItem: Boolean) {
        // isNullOrBlank also catches whitespace-only text, so "  " hides the line just like null
        // does.
        if (secondLine.isNullOrBlank()) {
            binding.tvProductMessageSecondLine.makeGone()
        } else {
            binding.tvProductMessageSecondLine.makeVisible()
            binding.tvProductMessageSecondLine.text = secondLine
            val secondLineTextColor =
                if (isCardmemberExclusiveItem) {
                    errorRedColor
                } else {
                    blackColor
                }
            binding.tvProductMessageSecondLine.setTextColor(secondLineTextColor)
        }
    }

    private fun resolveBlackColor() = ContextCompat.getColor(binding.root.context, R.color.colorBlack)

    private fun resolveErrorRedColor() = ContextCompat.getColor(binding.root.context, R.color.error_red)

    @Suppress("LongMethod")
    fun bind(notificationItem: ProductNotificationItem, itemCount: Int, isLastItem: Boolean) {
        setFirstLine(
            notificationItem.firstLine,
            notificationItem.isOutOfStock,
            notificationItem.isCardmemberExclusiveItem
        )
        setSecondLine(
            notificationItem.secondLine,
            notificationItem.isCardmemberExclusiveItem
        )

        // Visibility is set in both branches so a recycled holder cannot keep the icon from a
        // low-stock row.
        if (notificationItem.isLowStock) {
            binding.ivInfo.makeVisible()
        } else {
            binding.ivInfo.makeGone()
        }
        // isVisible false maps to GONE. Example: with itemCount 3, rows one and two show a divider
        // and the last does not; with itemCount 1 the divider is hidden whatever isLastItem says.
        binding.divider.isVisible = itemCount != 1 && !isLastItem
    }
}
