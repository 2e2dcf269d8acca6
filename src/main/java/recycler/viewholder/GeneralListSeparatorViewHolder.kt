/*
 * Shows a row with a top and a bottom separator, each shown or hidden on its own.
 */
package recycler.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.common.databinding.ItemGeneralListSeparatorBinding

class GeneralListSeparatorViewHolder(
    private val binding: ItemGeneralListSeparatorBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun setSeparatorVisibility(
        hideTopSeparator: Boolean,
        hideBottomSeparator: Boolean,
    ) {
        // Both visibilities are set on every call, so a recycled holder does not keep a previous
        // call's state.
        binding.topSeparator.visibility = if (hideTopSeparator) View.GONE else View.VISIBLE
        binding.bottomSeparator.visibility = if (hideBottomSeparator) View.GONE else View.VISIBLE
    }
}
