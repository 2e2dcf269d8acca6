/*
 * Binds one applied-filter chip or the clear-all chip. Use the secondary constructor, which sets
 * the remove image and the lateinit text view. With the primary constructor alone, textFilterTag
 * stays unset and bindTag throws. bindTag picks the text and content description by filter key and
 * brand. It sends remove clicks to onTagRemove with the absolute adapter position and item clicks
 * to onItemClick. Then it applies the brand font or background.
 */
package ui.filter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import accessibility.AccessibilityUtils
import app.core.Brand
import app.core.util.applyUnderline
import app.extensions.CaseStyle
import app.extensions.applyCaseType
import optimizely.OptimizelyClient
import androidx.core.content.res.ResourcesCompat
import app.search.filter.HorizontalFilterTag
import app.ui.BrandConfig
import com.valvirex.velmedex.presentation.home.browse.shop.filter.FilterKey
import com.valvirex.mobile.gap.R

open class FilterTagViewHolder(
    itemView: View,
    private val onTagRemove: (Int, HorizontalFilterTag) -> Unit,
    private val onItemClick: (() -> Unit)?,
    private val featureFlagHelper: OptimizelyClient
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Optional. When it is null, no remove listener or remove label is set.
     */
    private var removeTagImage: View? = null
    private lateinit var textFilterTag: TextView

    constructor(
        itemView: View,
        ivRemoveTag: View? = null,
        textView: TextView,
        onTagRemove: (Int, HorizontalFilterTag) -> Unit,
        onItemClick: (() -> Unit)? = null,
        featureFlagHelper: OptimizelyClient
    ) : this(itemView, onTagRemove, onItemClick, featureFlagHelper) {
        removeTagImage = ivRemoveTag
        this.textFilterTag = textView
    }

    private fun notifyTagRemoved(tag: HorizontalFilterTag, view: View) {
        onTagRemove(absoluteAdapterPosition, tag)
    }

    private fun notifyItemClicked(view: View) {
        onItemClick?.invoke()
    }

    fun bindTag(tag: HorizontalFilterTag) {
        with(tag) {
            // Clear-all is underlined for every brand except GAP, which gets sentence case
            // instead.
            if (filterKey == FilterKey.CLEAR_ALL) {
                if (BrandConfig.getDefault().getBrand() != Brand.GAP) textFilterTag.text =
                    tag.displayString.applyUnderline()
                else textFilterTag.setText(tag.displayString.applyCaseType(CaseStyle.SENTENCE))

                itemView.contentDescription =
                    itemView.context.getString(R.string.text_accessibility_clear_all_applied_filters)
            } else {
                // Inserts " stars" after the first character, so "4+" becomes "4 stars+" before
                // title case. The display string needs at least one character, or the insert
                // throws.
                val text: String = if (tag.filterKey == FilterKey.REVIEWSCORE) {
                    val scoreText = StringBuilder(tag.displayString)
                    scoreText.insert(1, " stars")
                    scoreText.toString()
                } else {
                    tag.displayString
                }
                textFilterTag.setText(text.applyCaseType(CaseStyle.TITLE))

                // The description uses the raw displayString, not the text with stars added or
                // title case applied.
                itemView.contentDescription =
                    itemView.context.getString(
                        R.string.text_accessibility_applied_filter,
                        tag.displayString
                    )
            }

            // The listener is set again on each bind, so removal reports the tag that is bound
            // now.
            removeTagImage?.apply {
                setOnClickListener { notifyTagRemoved(tag, it) }
                AccessibilityUtils.setAccessibilityLabel(
                    this,
                    itemView.context.getString(
                        R.string.text_accessibility_remove_filter,
                        tag.displayString
                    )
                )
            }

            itemView.setOnClickListener { notifyItemClicked(it) }
            // The font applies to both clear-all and regular chips.
            if (BrandConfig.getDefault().getBrand() == Brand.OldNavy)
                textFilterTag.setTypeface(
                    ResourcesCompat.getFont(
                        textFilterTag.context,
                        R.font.gotham_medium
                    )
                )

            // Only non-clear-all GAP chips get the bordered background. All other cases keep the
            // existing background.
            if (
                tag.filterKey != FilterKey.CLEAR_ALL &&
                BrandConfig.getDefault().getBrand() == Brand.GAP
            ) {
                itemView.setBackgroundResource(R.drawable.rectangle_border_gap)
            }
        }
    }
}
