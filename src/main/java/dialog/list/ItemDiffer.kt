/*
 * Gives any RecyclerView adapter an extension that diffs two lists and dispatches the resulting
 * inserts, removals, moves and changes to it.
 */
package dialog.list

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

internal interface ItemDiffer {

  // Calculates the diff between both lists and dispatches the updates to this adapter
  fun <T> RecyclerView.Adapter<*>.dispatchDiff(
    old: List<T>,
    new: List<T>,
    compare: (T, T) -> Boolean
  ) {

    val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
      override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
          compare(old[oldItemPosition], new[newItemPosition])

      override fun getOldListSize() = old.size

      override fun getNewListSize() = new.size

      // compare decides identity and equals decides contents, so items that match by compare but
      // differ by equals are dispatched as changes.
      override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
          old[oldItemPosition] == new[newItemPosition]
    })

    diff.dispatchUpdatesTo(this)
  }
}
