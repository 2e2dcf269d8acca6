/*
 * Gives DiffUtil the sizes and comparisons for an old and a new list of recent searches. Two
 * positions count as the same item only when they hold the same object, and their content counts
 * as unchanged when the two are equal.
 */
package search2

import androidx.recyclerview.widget.DiffUtil

import com.valvirex.velmedex.framework.home.search.RecentSearch

/**
 * Callback for calculating the diff between two non-null lists of RecentSearches
 */
 class RecentSearchDiffCallback(
     private val oldList: List<RecentSearch>,
     private val newList: List<RecentSearch>
): DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] === newList[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] == newList[newItemPosition]
}
