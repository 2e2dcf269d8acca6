/*
 * Binds one tappable row with a description; the separator can be hidden once at construction, and
 * the text style can be set on each bind.
 */
package recycler.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.core.util.makeGone
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.common.databinding.ItemGeneralListActionBinding

class GeneralListActionViewHolder(
    private val binding: ItemGeneralListActionBinding,
    var onActionListener: (() -> Unit)? = null,
    hideSeparator: Boolean = false
): RecyclerView.ViewHolder(binding.root) {

    init {
        with(binding) {
            root.setDebounceClickListener {
                // The listener is read at click time, so a listener assigned after construction is
                // used, and taps do nothing while it is null.
                onActionListener?.invoke()
            }
            if (hideSeparator) {
                separator.makeGone()
            }
        }
    }

    fun bindDescription(description: String, descriptionTextAppearance: Int? = null) {
        binding.textDescription.apply {
            text = description
            // A null appearance leaves the current appearance in place.
            descriptionTextAppearance?.let {
                setTextAppearance(it)
            }
        }
    }
}
