package filtermain

import androidx.lifecycle.ViewModel
import java.util.LinkedList

/** The tags of the sheet's current selection, and whether they were applied. */
class FilterSelectionViewModel : ViewModel() {
    private val tags = LinkedList<FilterTag>()
    var isApplied = false
        private set

    fun setTags(newTags: LinkedList<FilterTag>) {
        if (newTags === tags) return
        tags.clear()
        tags.addAll(newTags)
    }

    fun allTags(): List<FilterTag> = tags.toList()

    fun setApplied(applied: Boolean) {
        isApplied = applied
    }
}
