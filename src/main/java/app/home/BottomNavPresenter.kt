/*
 * Contract for a bottom navigation host: it attaches the Material nav view, exposes tab labels and
 * selection, and drives the brand selector, coach mark and shop analytics.
 */
package app.home

import android.widget.ImageButton
import app.analytics2.ScreenAnalyticsTracker
import app.core.Brand
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textview.MaterialTextView

interface BottomNavPresenter {

    val tabCount: Int

    fun getSelectedTabIndex(): Int

    fun attachBottomNav(bottomNavView: BottomNavigationView)

    fun getTabLabels(): List<MaterialTextView>

    fun dismissCoachMark()

    fun getBrandSelectorButton(): ImageButton

    fun logShopAnalytics(shopAnalytics: ScreenAnalyticsTracker)

    fun isFlagshipBrand(): Boolean {
        // The default ignores the implementer's state and compares one fixed brand constant's name
        // with a literal.
        return Brand.OldNavy.brandName == "northwind"
    }

    fun onBrandSelectorClick(customCoachMarkNextFocusable: Boolean = false)
}
