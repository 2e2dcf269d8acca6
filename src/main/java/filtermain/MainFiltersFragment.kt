/*
 * Builds the first page's rows in code from the key list the sheet passes to setFilterKeys. The
 * rows are redrawn whenever keys arrive or the view is created, and each row hands its raw key
 * back through onFilterPageSelected.
 */
package filtermain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.core.util.toTitleCase
import com.valvirex.velmedex.presentation.home.shop.filter.FilterBottomFragment

/** The filter sheet's first page: one row per filter key; a row opens that key's page. */
class MainFiltersFragment(private val filterHost: FilterBottomFragment) : Fragment(), FilterKeysView {
    /**
     * rows is null whenever no view exists. Keys set at that time are kept and drawn once the view
     * is made.
     */
    private var rows: LinearLayout? = null
    private var keys: List<String> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }.also { rows = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showKeys()
    }

    override fun onDestroyView() {
        rows = null
        super.onDestroyView()
    }

    override fun setFilterKeys(keys: List<String>) {
        this.keys = keys
        showKeys()
    }

    private fun showKeys() {
        val rows = rows ?: return
        // The rows are cleared first, so repeated calls never duplicate them.
        rows.removeAllViews()
        keys.forEach { key ->
            rows.addView(TextView(rows.context).apply {
                text = key.toTitleCase()
                // The padding is in pixels (24 above and below), not dp.
                setPadding(0, 24, 0, 24)
                // The title-cased text is only the label; the click passes the key as given.
                setOnClickListener { filterHost.onFilterPageSelected(key) }
            })
        }
    }
}
