/*
 * Keeps a bottom navigation bar in step with a NavController and carries out the controller
 * operations on the bar's frame and the host view. bind must run first, because every lateinit
 * view is set only there. After bind, the first global layout records the bar height as padding
 * and attaches the bag count badge. Each destination change then runs onNavigate, which logs tab
 * changes, keeps the current tab disabled and recolors the badge. The controller methods move the
 * frame, pad the host, or attach and detach the hide-on-scroll behavior on the frame's
 * CoordinatorLayout params.
 */
package app.bottomnav

import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.analytics.storage.AnalyticsStorage
import app.analytics6.AnalyticsEvent
import app.core.util.LocaleProvider
import app.core.util.getThemeColor
import app.extensions.scaleTextSize
import app.navigation.NavigationSetup
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.config.NameStore
import com.valvirex.mobile.gap.R
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomNavView : BottomNavController {
    /**
     * The lateinit fields are set only in bind; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navHostFragment: View
    private lateinit var frameBottomNav: FrameLayout
    private lateinit var navController: NavController
    private lateinit var bottomNavigationView: BottomNavigationView
    private lateinit var analyticsService: AnalyticsStorage

    private var myBagCountText: TextView? = null
    /**
     * Holds the bar height in pixels from the first layout and stays 0 until then, so
     * applyBottomPadding adds no padding before that layout.
     */
    private var bottomPadding: Int = 0

    /**
     * Holds the tab for the current destination, which stays disabled so it cannot be tapped
     * again; it is null when the destination is not a tab.
     */
    private var currentMenuItem: MenuItem? = null
    /**
     * Holds the last non-null tab seen while a badge is bound; isBagSelected falls back to it.
     */
    private var bagMenuItem: MenuItem? = null

    /**
     * The config is created on first read, and that read needs navHostFragment to be bound
     * already.
     */
    private val config: VelmedexConfig by lazy { createConfig() }

    /**
     * Kept in a field so unregisterDestinationListener removes the same instance that bind added.
     */
    private val listener =
        NavController.OnDestinationChangedListener { _, destination, _ -> onNavigate(destination) }

    private fun createConfig() = VelmedexConfig.getOrCreate(navHostFragment.context)

    private fun disableItem(currentMenu: MenuItem): MenuItem {
        currentMenu.isEnabled = false
        return currentMenu
    }

    // The bag counts as selected when the current item or the last navigated item is the bag tab.
    private fun isBagSelected(): Boolean {
        val current = currentMenuItem
        if (current != null &&
            current.itemId == bottomNavigationView.menu.findItem(R.id.my_bag_dest).itemId
        ) {
            return true
        }
        // This line is reached when currentMenuItem is null or is another tab, so the result
        // depends only on bagMenuItem.
        return bagMenuItem == bottomNavigationView.menu.findItem(R.id.my_bag_dest)
    }

    private fun attachBagBadge() {
        val bottomNavView = bottomNavigationView
        // Returns early when bind never received a badge view.
        val myBagBubble = myBagCountText ?: return
        // requireViewById throws when no view with the bag id exists under the bar.
        val bagCountMenu: ViewGroup = ViewCompat.requireViewById(bottomNavView, R.id.my_bag_dest)
        myBagBubble.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            bottomNavView.resources.getDimension(R.dimen.mybag_count_text_size)
        )
        myBagBubble.scaleTextSize(
            bottomNavView.resources.getDimension(R.dimen.line_spacing_all_6)
        )

        myBagBubble.gravity = Gravity.CENTER
        myBagBubble.setPadding(
            0, 0, 0,
            bottomNavView.resources.getDimension(R.dimen.mybag_count_padding_bottom).toInt()
        )
        bagCountMenu.addView(myBagBubble)
    }

    private fun onNavigate(destination: NavDestination) {
        // findItem returns null for destinations that have no tab.
        val activeMenu = bottomNavigationView.menu.findItem(destination.id)

        when {
            // The destination has no tab, so the previous tab is enabled again and can be tapped
            // to return.
            activeMenu == null -> {
                currentMenuItem?.isEnabled = true
                currentMenuItem = null
            }
            // On a new tab the tap is logged, the stored name is cleared so it is reported only
            // once, and the disabled item moves to the new tab.
            currentMenuItem != activeMenu -> {
                val title = activeMenu.title
                // Uses the item's toString() in lowercase for the current locale; a null or empty
                // title logs "Home" as written.
                val tabName = if (!title.isNullOrEmpty()) {
                    activeMenu.toString().lowercase(LocaleProvider.getLocale())
                } else {
                    "Home"
                }
                analyticsService.logEvent(
                    AnalyticsEvent.NavigationTabTapped(
                        tabName,
                        NameStore.storedName,
                    )
                )
                NameStore.storedName = null
                currentMenuItem?.isEnabled = true
                currentMenuItem = disableItem(activeMenu)
            }

            currentMenuItem == null -> currentMenuItem = disableItem(activeMenu)
        }

        // The badge work runs only when a badge view was bound.
        myBagCountText?.let {
            if (activeMenu != null) {
                bagMenuItem = activeMenu
            }

            // The non-short-circuit `or` reads both flags, and either one being true picks the
            // dark colors.
            if (config.isMultiMatchEnabled() or config.isBeltatoEnabled()) {
                updateBadgeColor(true)
            } else {
                updateBadgeColor(false)
            }
        }
    }

    fun bind(
        navHostFragment: View?,
        frameBottomNav: FrameLayout?,
        navController: NavController?,
        bottomNavigationView: BottomNavigationView?,
        myBagCountText: TextView?,
        bottomResId: Int,
        analyticsService: AnalyticsStorage,
    ) {
        // All four views must be non-null to be stored; otherwise the lateinit fields stay unset.
        if (navHostFragment != null && frameBottomNav != null && navController != null && bottomNavigationView != null) {
            this.navHostFragment = navHostFragment
            this.frameBottomNav = frameBottomNav
            this.navController = navController
            this.bottomNavigationView = bottomNavigationView
        }

        // A null badge argument keeps any badge view bound earlier.
        if (myBagCountText != null) {
            this.myBagCountText = myBagCountText
        }
        this.analyticsService = analyticsService

        if (navController != null && bottomNavigationView != null) {
            NavigationSetup.setupWithNavController(bottomNavigationView, navController)
        }

        if (bottomNavigationView != null) {
            // Waits for layout so that height is measured; the listener removes itself, so the
            // padding and the badge attach run once per bind.
            bottomNavigationView.viewTreeObserver?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    bottomNavigationView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    bottomPadding = bottomNavigationView.height
                    applyBottomPadding()
                    attachBagBadge()
                }
            })
        }

        navController?.addOnDestinationChangedListener(listener)
    }

    fun updateBadgeColor(isDarkTheme: Boolean) {
        val myBag = myBagCountText ?: return
        // The dark theme uses fixed color resources, and the light theme reads theme attributes
        // from the badge's context.
        val activeColor = if (isDarkTheme) {
            ContextCompat.getColor(myBag.context, R.color.banana_republic_bottom_nav_color)
        } else {
            myBag.context.getThemeColor(R.attr.myBagActiveTextColor)
        }

        val inActiveColor = if (isDarkTheme) {
            ContextCompat.getColor(myBag.context, R.color.colorBlack)
        } else {
            myBag.context.getThemeColor(R.attr.myBagInActiveTextColor)
        }

        if (isBagSelected()) {
            myBag.setTextColor(activeColor)
        } else {
            myBag.setTextColor(inActiveColor)
        }
    }

    fun unregisterDestinationListener() {
        navController.removeOnDestinationChangedListener(listener)
    }

    /**
     * Returns true only when translationY is exactly 0, so a bar that is partly animated counts as
     * not visible.
     */
    fun isBarVisible(): Boolean = frameBottomNav.translationY == 0f

    override fun addScrollBehavior() {
        // The cast throws ClassCastException unless the frame's layout params are
        // CoordinatorLayout params.
        val params = frameBottomNav.layoutParams as CoordinatorLayout.LayoutParams
        // A behavior is created only when none is set, so repeated calls keep the existing
        // behavior and its state.
        if (params.behavior == null) {
            params.behavior = HideBottomViewOnScrollBehavior<View>()
        }
    }

    override fun showBar() {
        // Clears any view Animation, then animates translationY back to 0 over 300 ms.
        frameBottomNav.clearAnimation()
        frameBottomNav.animate().translationY(0f).duration = 300L
    }

    override fun resetPadding() {
        navHostFragment.setPadding(0, 0, 0, 0)
    }

    override fun translateBar(heightAmount: Float) {
        frameBottomNav.clearAnimation()
        frameBottomNav.animate()
            .translationY(heightAmount)
            .duration = 300L
    }

    override fun applyBottomPadding() {
        // Only the bottom edge gets padding; the other three sides are set to 0.
        navHostFragment.setPadding(0, 0, 0, bottomPadding)
    }

    override fun removeScrollBehavior() {
        val params = frameBottomNav.layoutParams as CoordinatorLayout.LayoutParams
        // Detaching the behavior leaves the bar at whatever translation it had.
        params.behavior = null
    }
}
