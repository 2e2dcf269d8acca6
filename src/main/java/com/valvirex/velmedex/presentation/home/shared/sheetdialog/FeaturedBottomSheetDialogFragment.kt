/*
 * Shows a bottom sheet that lists a featured hotspot's menus under its title and reports which
 * menu the user picks. The companion show builds the fragment, calls setData and setCallback, then
 * shows it, so the title, menus and callback are in the fields before onViewCreated calls
 * setUpViews. Then the recycler gets a MenuAdapter, and a menu click dismisses the sheet before
 * passing the menu's category id, its name and the hotspot name to the callback.
 */
package com.valvirex.velmedex.presentation.home.shared.sheetdialog

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.valvirex.velmedex.databinding.BottomsheetFeaturedBinding
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Menu
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.core.Brand
import app.core.util.autoCleared
import app.extensions.CaseStyle
import app.extensions.applyCaseType
import app.ui.BrandConfig
import featured.MenuAdapter

class FeaturedBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private var binding: BottomsheetFeaturedBinding by autoCleared()
    /**
     * Starts empty, so the adapter gets an empty list when setData only ever received null.
     */
    private var menus: List<Menu> = listOf()
    /**
     * Set only by setData; it must be set before setUpViews reads it.
     */
    private lateinit var name: String
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    // Call back to notify hotspot selection
    private var callback: ((id: String, name: String, origin: String) -> Unit)? = null

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog_Rounded_TopCorners
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomsheetFeaturedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The behavior lives on the dialog's container around this view, so it is looked up from
        // the parent.
        bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        // Peek height is the full display height in pixels, e.g. 2400 on a 2400-pixel screen, so
        // even collapsed the sheet opens as tall as the screen allows.
        bottomSheetBehavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        setUpViews()
    }

    private fun setUpViews() {
        binding.header.setOnCloseClickListener { dismiss() }
        binding.header.setTitle(name.applyCaseType(CaseStyle.SENTENCE))
        if (BrandConfig.getDefault().getBrand() == Brand.GAP) {
            binding.header.applyAltTextAppearance()
        }
        binding.menuRecyclerView.apply {
            setHasFixedSize(true)
            adapter = MenuAdapter(name, menus) { menu, hotspotName ->
                // Close bottomsheet
                dismiss()
                // Notify parent list
                notifyCallback(menu, hotspotName)
            }
        }
    }

    private fun notifyCallback(menu: Menu, hotspotName: String) {
        // Fills the callback's (id, name, origin) with the menu's categoryId, its name and the
        // hotspot name; does nothing if no callback was set.
        callback?.invoke(menu.categoryId, menu.name, hotspotName)
    }

    /**
     * Current data
     */
    fun setData(name: String, list: List<Menu>?) {
        this.name = name
        // A null list leaves menus unchanged.
        list?.let {
            menus = list
        }
    }

    /**
     * Set callback
     */
    fun setCallback(callback: (id: String, name: String, origin: String) -> Unit) {
        this.callback = callback
    }

    companion object {

        /**
         * Creates the dialog and displays it
         */
        fun show(
            fragmentManager: FragmentManager,
            name: String,
            menu: List<Menu>?,
            callback: (id: String, name: String, origin: String) -> Unit
        ) {
            // The setters run before show, since the view is built only later and setUpViews then
            // reads name and menus.
            FeaturedBottomSheetDialogFragment().apply {
                setData(name, menu)
                setCallback(callback)
                show(fragmentManager, "bottom_sheet_featured")
            }
        }
    }
}
