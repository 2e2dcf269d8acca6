/*
 * Adjusts the hosting activity's window and action bar from a Fragment: status and navigation bar
 * colors, status bar icon contrast, the notification permission request and toolbar setup. Window
 * changes go through activity?.window, so they are skipped while the fragment has no activity.
 * setupToolbar needs an AppCompatActivity host and a toolbar layout with a title TextView.
 */
package app.ui.util

import android.Manifest
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment
import app.core.util.getThemeColor
import app.core.util.requestPermission
import app.core.util.resolveAttributeResourceId
import com.valvirex.mobile.gap.R
import com.valvirex.common.ui.toolbar.GapToolbar

/**
 * Applies the brand status bar color if [isBR] is true.
 *
 * @param isBR whether the brand status bar color should be applied
 */
fun Fragment.applyBrandStatusBar(isBR: Boolean) {
    if (isBR) {
        activity?.window?.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.statusBar))
    }
}

fun Fragment.resetStatusBarColor() {
    activity?.window?.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.surface))
}

/**
 * barColor is a theme attribute; it is resolved to a color resource before the color is read.
 */
fun Fragment.setStatusBarColorDarkIcons(barColor: Int) {
    val colorId = requireContext().resolveAttributeResourceId(barColor)
    activity?.window?.setStatusBarColor(ContextCompat.getColor(requireContext(), colorId))
    activity?.window?.decorView?.let {
        // Set the light status bar flag so the status bar icons are drawn dark
        it.systemUiVisibility = it.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}


/**
 * textColorRes is read as a plain color resource with no theme applied.
 */
fun Fragment.setToolbarTitleColor(toolBar: GapToolbar, textColorRes: Int) {
    val titleColor = resources.getColor(textColorRes,null)
    toolBar.setTitleColor(titleColor)
}

/**
 * The first branch runs only when the decor view flags equal the light-status-bar flag exactly.
 * Any other flag value, even in a dark theme, goes to the else branch, which sets that flag and
 * the accent color.
 */
fun Fragment.toggleStatusBarTheme(isDarkTheme: Boolean) {
    val windowInsetsController = activity?.window?.decorView ?: return
    if (isDarkTheme &&
        windowInsetsController.systemUiVisibility == View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    ) {
        windowInsetsController.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        activity?.window?.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.surface))
    } else {
        windowInsetsController.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        activity?.window?.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.accent))
    }
}

fun Fragment.setNavigationBarTheme(isDarkTheme: Boolean) {
    val navBarColor = when {
        isDarkTheme -> {
            R.color.surface
        }
        else -> {
            // Light themes use a black navigation bar
            android.R.color.black
        }
    }

    activity?.window?.apply {
        setNavigationBarColor(ContextCompat.getColor(requireContext(), navBarColor))
    }
}

fun Fragment.resetNavigationBarColor() {
    activity?.window?.apply {
        setNavigationBarColor(ContextCompat.getColor(requireContext(), R.color.statusBar))
    }
}

/**
 * POST_NOTIFICATIONS is a runtime permission only from API 33, so nothing is requested on older
 * versions.
 */
fun Fragment.requestNotificationPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        requestPermission(
            fragment = this,
            permissionName = Manifest.permission.POST_NOTIFICATIONS
        )
    }
}

/**
 * true asks for a light status bar appearance, which draws dark icons.
 */
fun Fragment.setStatusBarIconsLight(isLightTheme: Boolean) {
    val window = activity?.window ?: return
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isLightTheme
}

/**
 * isDark paints the surface background, uses the text color for the title and sets the dark up
 * indicator. withCloseButton replaces the up indicator and its description afterwards, so it wins
 * over isDark.
 */
fun Fragment.setupToolbar(
    toolBar: Toolbar,
    title: String,
    withCloseButton: Boolean = false,
    withBackButton: Boolean = true,
    isDark: Boolean = false,
) {
    if (isDark) {
        toolBar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.surface))
    }

    val titleColor = if (isDark) {
        ContextCompat.getColor(requireContext(), R.color.text)
    } else {
        requireContext().getThemeColor(R.attr.titleColor)
    }

    // The toolbar layout must contain a TextView with R.id.toolbarTitle.
    val toolBarTitle = toolBar.findViewById<TextView>(R.id.toolbarTitle)

    toolBarTitle.text = title
    toolBarTitle.setTextColor(titleColor)
    // Moves screen reader focus to the new title so it is announced first.
    ViewCompat.performAccessibilityAction(
        toolBarTitle,
        AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS,
        null
    )

    // Throws ClassCastException if the host is not an AppCompatActivity. setSupportActionBar must
    // run before the supportActionBar calls below, which act on this toolbar.
    val activity: AppCompatActivity = requireActivity() as AppCompatActivity
    activity.setSupportActionBar(toolBar)
    if (isDark) {
        activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.homeIndicator)
    }
    activity.supportActionBar?.setDisplayHomeAsUpEnabled(withBackButton)
    // The title is shown in the custom TextView, so the action bar's own title is hidden.
    activity.supportActionBar?.setDisplayShowTitleEnabled(false)
    activity.supportActionBar?.setHomeActionContentDescription(activity.getString(R.string.back))
    if (withCloseButton) {
        activity.supportActionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(requireContext(), R.drawable.close))
        activity.supportActionBar?.setHomeActionContentDescription(activity.getString(R.string.close))
    }
}
