/*
 * Bottom navigation bar that can be re-themed at runtime. applyTheme picks an icon tint and sets
 * the background and item text color from theme attributes. For the Athleta redesign it also uses
 * one bold text appearance for both active and inactive items. The tint captured at construction
 * lets the default case restore it after an earlier call switched to a fixed color.
 */
package com.valvirex.common.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.valvirex.mobile.gap.R
import app.core.util.getThemeColor

class CustomBottomNavigationView : BottomNavigationView {

    /**
     * Captured at construction, before applyTheme replaces itemIconTintList, so the else branch
     * can restore the original tint.
     */
    private var defaultIconTint = itemIconTintList

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private fun getColorCompat(resId: Int) = ContextCompat.getColor(context, resId)

    fun applyTheme(
        isBr: Boolean,
        isAthletaRedesign: Boolean,
        menuRes: Int
    ) {
        // isBr is checked first, so white wins when both flags are true.
        val iconTint = when {
            isBr -> ColorStateList.valueOf(getColorCompat(R.color.white))
            isAthletaRedesign -> ColorStateList.valueOf(getColorCompat(R.color.pdpNavyPrimary))
            else -> defaultIconTint
        }

        itemIconTintList = iconTint
        setBackgroundColor(context.getThemeColor(R.attr.customBottomNavigationBackground))
        // A single-color state list, so selected and unselected item labels share the inactive
        // color.
        itemTextColor = ColorStateList.valueOf(
            context.getThemeColor(R.attr.customBottomNavigationItemTextInactive)
        )

        if (isAthletaRedesign) {
            setItemTextAppearanceActive(R.style.b5bold)
            setItemTextAppearanceInactive(R.style.b5bold)
        }
    }
}
