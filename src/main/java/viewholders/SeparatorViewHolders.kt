package viewholders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemLineSeparatorBinding
import com.valvirex.velmedex.databinding.ItemSpaceSeparatorBinding

/** A divider row of the history lists; [bind] sets the line's height in px. */
class LineSeparatorViewHolder(private val binding: ItemLineSeparatorBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(value: Int) = setHeight(binding.root, value)
}

/** A blank row of the history lists; [bind] sets its height in px. */
class SpaceSeparatorViewHolder(private val binding: ItemSpaceSeparatorBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(value: Int) = setHeight(binding.root, value)
}

/** The row the separator adapters give any item that is not a separator. */
class UnlockBenefitsViewHolder(view: View) : RecyclerView.ViewHolder(view)

private fun setHeight(view: View, height: Int) {
    view.layoutParams = (view.layoutParams ?: RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        .apply { this.height = height }
}
