/*
 * Configures a fragment's toolbar with title, brand-dependent title color and font, and an
 * up-navigation click handler, and registers itself on the fragment lifecycle. On ON_DESTROY it
 * clears the toolbar's click listener and unregisters, so the toolbar no longer holds the fragment
 * through that listener.
 */
package com.valvirex.velmedex.presentation.utils.toolbar

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController

import com.valvirex.common.ui.toolbar.GapToolbar

import toolbars.setToolbarTitleTextColor
import toolbars.setupGapToolbar

import di.AppComponentHolder

import brand.BagConfigProvider

internal class ToolbarSheetViewImpl : LifecycleEventObserver {
    /**
     * Resolved from the app component on first access, which happens inside setupToolbar.
     */
    private val brand: BagConfigProvider by lazy { AppComponentHolder.component().bagConfigProvider() }
    /**
     * Assigned in setupToolbar before the observer is registered, so onStateChanged never sees it
     * uninitialized.
     */
    private lateinit var toolbar: GapToolbar

    fun setupToolbar(
        toolbar: GapToolbar,
        fragment: Fragment,
        toolbarTitle: String
    ) {
        this.toolbar = toolbar
        fragment.lifecycle.addObserver(this)

        fragment.setupGapToolbar(
            toolbar,
            toolbarTitle
        )
        fragment.setToolbarTitleTextColor(toolbar, brand.getToolbarTitleTextColorByBrand())
        // The title font flag is true for a single brand value and false for all others.
        toolbar.setToolbarTitleFont(brand == BagConfigProvider.BananaRepublic)
        toolbar.setNavigationOnClickListener {
            navigateUp(fragment, it)
        }
    }

    /**
     * Only ON_DESTROY is acted on; it clears the listener and removes this observer so a destroyed
     * fragment is not retained.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                toolbar.setNavigationOnClickListener(null)
                source.lifecycle.removeObserver(this)
            }
            else -> {}
        }
    }

    /**
     * Goes one level up through the fragment's NavController.
     */
    private fun navigateUp(fragment: Fragment, view: View) {
        fragment.findNavController().navigateUp()
    }
}
