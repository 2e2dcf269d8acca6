package com.valvirex.velmedex.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import theme.ThemeColors;

/**
 * Represents a view to render the bottom navigation bar
 */
public final class CustomBottomNavigationView extends BottomNavigationView {
    /**
     * Icon tint captured at construction, kept so the dark theme can restore it after the light
     * theme overrides it.
     */
    private ColorStateList defaultIconTintList;

    public CustomBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read right after super so it holds the tint set by XML attributes and style, before
        // applyTheme changes it.
        this.defaultIconTintList = getItemIconTintList();
    }

    // ---------------------------------------------------------------------------------------------
    // Private Methods
    // ---------------------------------------------------------------------------------------------

    /**
     * Helper method to get color resource from resource id compatible with all API levels
     *
     * @param resourceId int id of the resource
     *
     * @return an int containing the resource color values
     */
    private int resolveColor(int resourceId) {
        return ContextCompat.getColor(getContext(), resourceId);
    }

    // ---------------------------------------------------------------------------------------------
    // Public Methods
    // ---------------------------------------------------------------------------------------------

    /**
     * Applies the current theme (light/dark) to the bottom site navigation.
     */
    public final void applyTheme(boolean isLightTheme, int backgroundColor) {
        // Light theme tints icons and text with the accent over BACKGROUND_SELECTED. Dark theme
        // uses the accent as the background and restores the original icon tint.
        if (isLightTheme) {
            // Change background color
            setBackgroundColor(resolveColor(ThemeColors.BACKGROUND_SELECTED));
            // Change icon colors
            int accent = ThemeColors.ACCENT;
            setItemIconTintList(ColorStateList.valueOf(resolveColor(accent)));
            // Change text color
            setItemTextColor(ColorStateList.valueOf(resolveColor(accent)));
        } else {
            // Change background
            setBackgroundColor(resolveColor(ThemeColors.ACCENT));
            // Revert icon colors to defaults
            setItemIconTintList(defaultIconTintList);
            // Change text colors
            setItemTextColor(ColorStateList.valueOf(resolveColor(ThemeColors.TEXT)));
        }
    }
}
