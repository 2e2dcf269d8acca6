/*
 * Supplies a toolbar title and a navigation icon that can be overridden or set to null.
 */
package app.toolbar

import com.valvirex.mobile.gap.R

interface ToolbarConfig {
    fun getNavigationIcon(): Int? = R.drawable.ic_arrow_back

    fun getTitleResId(): Int
}
