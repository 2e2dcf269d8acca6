/*
 * Shows how a product's ratings split across star levels, one row per level, each with a star
 * label, a percent text and a progress bar in the dark row layout. The submitted list holds one
 * count per star level, highest star first. The adapter derives each row's star number from its
 * position and passes it, with that row's count and a stored total, to the view holder. The holder
 * turns the count into a whole percent and writes it to the text and the bar.
 */
package app.colorpicker

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.scaleTextSize
import app.ui.forms.inflateLayout as inflate
import com.valvirex.mobile.gap.R

class DarkRatingPercentAdapter(
    private var totalCount: Int,
) : ListAdapter<Int, RecyclerView.ViewHolder>(DarkRatingDiffCallback()) {

    /**
     * Only stores the total that later binds divide by. It requests no rebind, so rows already on
     * screen keep their old percent until they are bound again.
     */
    fun setTotalCount(totalCount: Int) {
        this.totalCount = totalCount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = parent.inflate(R.layout.layout_horizontal_rating_percent_dark)
        return DarkRatingPercentViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows run from the highest star rating down to one star.
        val rate = currentList.size - position
        // With five counts, position 0 gets star label 5 and position 4 gets label 1, while
        // getItem supplies that row's count.
        if (holder is DarkRatingPercentViewHolder) {
            holder.bind(rate, getItem(position), totalCount)
        }
    }

    /**
     * Items are bare counts tied to their star row by position, so rows are matched in order
     * and content compares the count value.
     */
    private class DarkRatingDiffCallback : DiffUtil.ItemCallback<Int>() {
        /**
         * Any old and new count are matched as the same row, so a changed count is dispatched as a
         * change in place rather than a move, even when two star levels hold equal counts.
         */
        override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean {
            return true
        }

        override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean {
            return oldItem == newItem
        }
    }

    class DarkRatingPercentViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {

        private val leftText = itemView.findViewById<TextView>(R.id.txt_left_dark)
        private val rightText = itemView.findViewById<TextView>(R.id.txt_right_dark)
        private val ratingBar =
            itemView.findViewById<ProgressBar>(R.id.horizontal_rating_bar_indicator_dark)


        /**
         * Integer division truncates, so 7 of 20 gives 35 and 1 of 3 gives 33. A zero total yields
         * 0 instead of a division error.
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
         * is the count. The one computed percent feeds both the percent text and the bar progress.
         */
        fun bind(rateName: Int, rate: Int, totalCount: Int) {
            val percent = calculatePercent(rate, totalCount)
            leftText.text = itemView.context.resources
                .getQuantityString(R.plurals.star, rateName, rateName)
            rightText.text = itemView.context.getString(R.string.star_rating_percent, percent)
            ratingBar.progress = percent
            // Both labels are rescaled from the same dimension resource on every bind, so recycled
            // rows get it again each time.
            leftText.scaleTextSize(
                itemView.context.resources.getDimension(R.dimen.xxxxxxs_text_size)
            )
            rightText.scaleTextSize(
                itemView.context.resources.getDimension(R.dimen.xxxxxxs_text_size)
            )
        }
    }
}
