/*
 * Shows how a product's ratings split across star levels, one row per level, each with a star
 * label, a percent text and a progress bar. The list holds one count per level, highest star
 * first. The adapter derives each row's star number from its position and passes it, with the
 * count and a stored total, to the view holder. When the holder is created, it restyles itself
 * once if the configured brand is Banana Republic. Text sizes are not rescaled here.
 */
package app.colorpicker

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.ui.BrandConfig
import app.ui.forms.inflateLayout as inflate
import com.valvirex.mobile.gap.R

class RatingPercentAdapter(
    private var totalCount: Int,
) : ListAdapter<Int, RecyclerView.ViewHolder>(RatingDiffCallback()) {

    /**
     * Only stores the total that later binds divide by. It requests no rebind, so rows already
     * shown keep their old percent until they are bound again.
     */
    fun setTotalCount(totalCount: Int) {
        this.totalCount = totalCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = parent.inflate(R.layout.layout_horizontal_rating_percent)
        return RatingPercentViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows run from the highest star rating down to one star.
        val rate = currentList.size - position
        // With five counts, position 0 gets star label 5 and position 4 gets label 1.
        // onCreateViewHolder creates only RatingPercentViewHolder, so this check matches every
        // holder made here.
        if (holder is RatingPercentViewHolder) {
            holder.bind(rate, getItem(position), totalCount)
        }
    }

    /**
     * Items are bare counts whose star level comes from position, so rows are never treated
     * as moved; only the count value is compared as content.
     */
    private class RatingDiffCallback : DiffUtil.ItemCallback<Int>() {
        /**
         * Because every pair matches, a changed count is dispatched as an in-place change at its
         * position and never as a move, even when two star levels hold equal counts.
         */
        override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean {
            return true
        }

        override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean {
            return oldItem == newItem
        }
    }

    class RatingPercentViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {

        private val leftText = itemView.findViewById<TextView>(R.id.txt_left)
        private val rightText = itemView.findViewById<TextView>(R.id.txt_right)
        private val ratingBar =
            itemView.findViewById<ProgressBar>(R.id.horizontal_rating_bar_indicator)

        /**
         * The brand is read once per holder creation, not per bind, so a recycled holder keeps
         * whatever styling it got when it was built.
         */
        init {
            if (BrandConfig.getDefault().getBrand() == Brand.BananaRepublic) applyBananaRepublicStyle()
        }

        /**
         * Overrides the layout's text appearance on both labels and tints the bar's track and fill
         * with fixed colors. Holders for other brands keep the layout's own styling.
         */
        private fun applyBananaRepublicStyle() {
            leftText.setTextAppearance(R.style.TextAppearance_Paragraph_Medium_BR)
            rightText.setTextAppearance(R.style.TextAppearance_Paragraph_Medium_BR)
            ratingBar.progressBackgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    ratingBar.context,
                    R.color.inactive_color
                )
            )
            ratingBar.progressTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        ratingBar.context,
                        R.color.black_100
                    )
                )
        }

        /**
         * Integer division truncates, so 7 of 20 gives 35 and 2 of 3 gives 66. A zero total yields
         * 0 instead of throwing ArithmeticException.
         */
        private fun calculatePercent(count: Int, totalCount: Int): Int {
            return if (totalCount == 0) {
                0
            } else {
                (count * 100 / totalCount)
            }
        }

        /**
         * rateName is the star level, used as both the plural quantity and its argument, and rate
         * is the row's count. The single computed percent sets both the percent text and the bar
         * progress.
         */
        fun bind(rateName: Int, rate: Int, totalCount: Int) {
            val percent = calculatePercent(rate, totalCount)
            leftText.text = itemView.context.resources
                .getQuantityString(R.plurals.star, rateName, rateName)
            rightText.text = itemView.context.getString(R.string.star_rating_percent, percent)
            ratingBar.progress = percent
        }
    }
}
