/*
 * Shows the fields of a submitted review as read-only rows, choosing among six row layouts.
 * getItemViewType derives a type id from each field's fieldType, key and inputType;
 * onCreateViewHolder inflates the binding for that id; onBindViewHolder passes the field to
 * whichever holder class was created. The diff callback matches rows by key and compares their
 * contents by equality, so updated lists animate per field.
 */
package app.writereview

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.forms.inflater as layoutInflater
import app.review.DisabledRadioViewHolder
import app.review.SuccessCommentViewHolder
import app.review.SuccessHeadlineViewHolder
import app.review.SuccessNameViewHolder
import app.review.WriteReviewRatingViewHolder
import app.review.WriteReviewTextViewHolder
import com.valvirex.velmedex.databinding.ItemReviewDisabledHorizontalRadioBinding
import com.valvirex.velmedex.databinding.ItemWriteReviewSuccessCommentBinding
import com.valvirex.velmedex.databinding.ItemWriteReviewSuccessHeadlineBinding
import com.valvirex.velmedex.databinding.ItemWriteReviewSuccessNameBinding
import com.valvirex.velmedex.databinding.ItemWriteReviewSuccessRatingBinding
import com.valvirex.velmedex.databinding.ItemWriteReviewSuccessTextWithLabelBinding
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.WriteReviewField

class WriteReviewSuccessAdapter : ListAdapter<WriteReviewField, RecyclerView.ViewHolder>(WriteReviewDiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Null fieldType, inputType and key are read as empty strings, so a field missing them
        // takes the else branches below.
        val fieldType = item.fieldType.orEmpty()
        val fieldInputType = item.inputType.orEmpty()
        val key = item.key.orEmpty()
        // Simple fields choose a layout by key, and any other simple key falls back to the plain
        // text layout. A collection uses the disabled radio row for RadioHorizontalLinked and the
        // text layout for Dropdown. Any other field returns 0, which onCreateViewHolder rejects: a
        // collection with inputType "Checkbox", for example, maps to 0 and throws
        // IllegalArgumentException when its row is created.
        return when {
            fieldType == "simple" -> {
                when (key) {
                    "headline" -> SUCCESS_HEADLINE_TYPE_ID
                    "rating" -> RATING_TYPE_ID
                    "comments" -> SUCCESS_COMMENT_TYPE_ID
                    "name" -> SUCCESS_NAME_TYPE_ID
                    else -> WRITE_REVIEW_TEXT_TYPE_ID
                }
            }
            fieldType == "collection" && fieldInputType == "RadioHorizontalLinked" -> DISABLED_RADIO_TYPE_ID
            fieldType == "collection" && fieldInputType == "Dropdown" -> WRITE_REVIEW_TEXT_TYPE_ID
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder that onCreateViewHolder can return matches one branch here, so the lack of
        // an else case leaves no created row unbound.
        when(holder) {
            is WriteReviewRatingViewHolder -> holder.bind(getItem(position))
            is SuccessHeadlineViewHolder -> holder.bind(getItem(position))
            is SuccessNameViewHolder -> holder.bind(getItem(position))
            is SuccessCommentViewHolder -> holder.bind(getItem(position))
            is WriteReviewTextViewHolder -> holder.bind(getItem(position))
            is DisabledRadioViewHolder -> holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            RATING_TYPE_ID -> WriteReviewRatingViewHolder(ItemWriteReviewSuccessRatingBinding.inflate(parent.layoutInflater, parent, false))
            SUCCESS_HEADLINE_TYPE_ID -> SuccessHeadlineViewHolder(ItemWriteReviewSuccessHeadlineBinding.inflate(parent.layoutInflater, parent, false))
            SUCCESS_COMMENT_TYPE_ID -> SuccessCommentViewHolder(ItemWriteReviewSuccessCommentBinding.inflate(parent.layoutInflater, parent, false))
            SUCCESS_NAME_TYPE_ID -> SuccessNameViewHolder(ItemWriteReviewSuccessNameBinding.inflate(parent.layoutInflater, parent, false))
            WRITE_REVIEW_TEXT_TYPE_ID -> WriteReviewTextViewHolder(ItemWriteReviewSuccessTextWithLabelBinding.inflate(parent.layoutInflater, parent, false))
            DISABLED_RADIO_TYPE_ID -> DisabledRadioViewHolder(ItemReviewDisabledHorizontalRadioBinding.inflate(parent.layoutInflater, parent, false))
            else -> throw IllegalArgumentException("This is not a valid view type for WriteReviewSuccessAdapter")
        }
    }

    private class WriteReviewDiffCallback : DiffUtil.ItemCallback<WriteReviewField>() {
        /**
         * Fields are identified by key alone, so two fields whose keys are both null count as the
         * same row.
         */
        override fun areItemsTheSame(oldItem: WriteReviewField, newItem: WriteReviewField) = oldItem.key == newItem.key

        /**
         * A field that keeps its key but changes content is rebound in place rather than removed
         * and inserted.
         */
        override fun areContentsTheSame(oldItem: WriteReviewField, newItem: WriteReviewField) = oldItem == newItem

    }

    companion object {
        /**
         * All six ids are distinct and nonzero, because 0 is the value getItemViewType returns for
         * unsupported fields.
         */
        private const val RATING_TYPE_ID = 1
        private const val SUCCESS_HEADLINE_TYPE_ID = 2
        private const val SUCCESS_NAME_TYPE_ID = 3
        private const val SUCCESS_COMMENT_TYPE_ID = 4
        private const val WRITE_REVIEW_TEXT_TYPE_ID = 5
        private const val DISABLED_RADIO_TYPE_ID = 6
    }
}
