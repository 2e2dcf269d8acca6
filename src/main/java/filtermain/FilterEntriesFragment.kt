package filtermain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel
import com.valvirex.velmedex.presentation.home.shop.filter.FilterBottomFragment
import com.valvirex.velmedex.presentation.home.shop.filter.FilterKey
import java.util.LinkedList

/**
 * A detail page of the filter sheet: the entries of one key as check rows (under a title per
 * group where the key has groups), the selected ones checked. It tells the sheet how many are
 * selected, and can clear its key's selection.
 */
abstract class FilterEntriesFragment(
    protected val filterHost: FilterBottomFragment,
    private val key: FilterKey
) : Fragment() {
    private var rows: LinearLayout? = null
    private var groups: List<Pair<String?, List<FilterEntryModel>>> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ScrollView(inflater.context).apply {
            addView(LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }.also { rows = it })
        }

    override fun onDestroyView() {
        rows = null
        super.onDestroyView()
    }

    /** Tapping an entry: the page selects or unselects it through the sheet. */
    protected abstract fun onEntryClick(entry: FilterEntryModel, group: String?)

    protected fun show(newGroups: List<Pair<String?, List<FilterEntryModel>>>) {
        groups = newGroups
        val rows = rows ?: return
        rows.removeAllViews()
        newGroups.forEach { (title, entries) ->
            title?.let { rows.addView(TextView(rows.context).apply { text = it }) }
            entries.forEach { entry ->
                rows.addView(CheckBox(rows.context).apply {
                    text = entry.label
                    isChecked = entry.isSelected
                    setOnClickListener { onEntryClick(entry, title) }
                })
            }
        }
        filterHost.onFilterCountChanged(key, newGroups.sumOf { (_, entries) -> entries.count { it.isSelected } })
    }

    /** Unchecks the entry of a tag the sheet cleared. */
    protected fun uncheck(tag: FilterTag) {
        groups.forEach { (_, entries) -> entries.filter { it.value == tag.value }.forEach { it.isSelected = false } }
        show(groups)
    }

    /** Clears this key's selection: its tags leave the sheet and the results are counted again. */
    protected fun clearPage() {
        filterHost.onClearedTags { tags ->
            LinkedList(tags.filter { it.key == key }).also { tags.removeAll(it) }
        }
        groups.forEach { (_, entries) -> entries.forEach { it.isSelected = false } }
        show(groups)
    }

    /** Unselecting removes the entry's tag, matched by key and value. */
    protected fun unselect(entry: FilterEntryModel, parent: String? = null) =
        filterHost.onFilterEntrySelected(entry) { value, tagKey, tagParent, _ ->
            tagKey == key && value == entry.value && (parent == null || tagParent == parent)
        }
}
