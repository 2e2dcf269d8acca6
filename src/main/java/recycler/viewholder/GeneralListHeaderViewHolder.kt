/*
 * Binds a list header title and shows or hides its divider according to the flag given at
 * construction.
 */
package recycler.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.common.databinding.ItemGeneralListHeaderBinding

class GeneralListHeaderViewHolder(
    private val binding: ItemGeneralListHeaderBinding,
    private val hideSeparator: Boolean,
) : RecyclerView.ViewHolder(binding.root) {

    fun bindText(
        text: String,
        letterSpacing: Float? = null
    ) {
        binding.titleView.text = text
        binding.dividerView.visibility = if (hideSeparator) View.GONE else View.VISIBLE
		// A null spacing keeps the title's current letter spacing, including one set by an earlier
		// bind.
		letterSpacing?.let {
			binding.titleView.letterSpacing = it
		}
    }
}
