/*
 * After the toolbar's layout pass, moves focus to the toolbar and shows the keyboard, then stops
 * listening for layouts.
 */
package com.valvirex.velmedex.presentation.home.shop.departments.category.cdp

import android.view.ViewTreeObserver
import app.core.util.showKeyboard
import com.valvirex.velmedex.databinding.ToolbarProductListBinding

class ToolbarFocusLayoutListener(private val binding: ToolbarProductListBinding) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing itself first makes this run only on the first layout pass, not on every later
        // one.
        binding.toolbarProductList.viewTreeObserver.removeOnGlobalLayoutListener(this)
        binding.toolbarProductList.requestFocus()
        binding.toolbarProductList.showKeyboard()
    }
}
