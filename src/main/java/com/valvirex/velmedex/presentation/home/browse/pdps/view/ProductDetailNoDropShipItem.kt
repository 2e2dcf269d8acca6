/*
 * Renders a web-exclusive header: a toolbar and a message are inflated into this frame at
 * construction, then styled by brand and theme when bindWebExclusiveHeader is called. That call
 * registers a lifecycle observer on the owner. The observer installs the toolbar as the host
 * activity's support action bar on create and drops the binding on destroy. The owner must be a
 * Fragment, and no view access works after it is destroyed.
 */
package com.valvirex.velmedex.presentation.home.browse.pdps.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.Brand
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ViewProductDetailNoDropShipMessageBinding
import com.valvirex.mobile.gap.R

class ProductDetailNoDropShipItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr, defStyleRes)
{

    /**
     * Non-null access to binding; it throws NullPointerException once the owner's onDestroy has
     * cleared it.
     */
    private val requireBinding: ViewProductDetailNoDropShipMessageBinding
        get() = binding!!

    private var binding: ViewProductDetailNoDropShipMessageBinding? = null
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * The dark theme gets the white icon so it stays visible on the dark background from
     * getBackgroundColor.
     */
    private fun getCloseIconRes(isDarkTheme: Boolean): Int {
        return if (isDarkTheme) {
            R.drawable.ic_close_white
        } else {
            R.drawable.ic_close
        }
    }

    private fun getDropShipTextColor(): Int {
        // Looked up from the default BrandConfig on each call; Banana Republic uses its dark
        // primary variant, while the other brands use their plain primary color.
        val color = when (BrandConfig.getDefault().getBrand()) {
            Brand.Athleta -> R.color.athleta_primary_color
            Brand.OldNavy -> R.color.old_navy_primary_color
            Brand.GAP -> R.color.gap_primary_color
            Brand.BananaRepublic -> R.color.banana_republic_dark_primary_color
        }
        return ContextCompat.getColor(requireBinding.root.context, color)
    }

    private fun getBackgroundColor(isDarkTheme: Boolean): Int {
        // The dark background is the same Banana Republic resource whatever the brand; the light
        // theme is plain white.
        val color = if(isDarkTheme) {
            R.color.banana_republic_dark_background_color
        } else {
            R.color.white
        }
        return ContextCompat.getColor(requireBinding.root.context, color)
    }

    private fun initBinding() {
        // With attachToParent true, the inflated layout becomes this frame's content without a
        // separate addView.
        binding = ViewProductDetailNoDropShipMessageBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun setLifecycleOwner(value: LifecycleOwner?) {
        // A newly added observer is brought up to the owner's current state, so if the owner is
        // already created, onCreate fires at once and the action bar is set up during this call.
        value?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                setupActionBar(owner)
            }
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                binding = null
            }
        })
        lifecycleOwner = value
    }

    private fun setupActionBar(owner: LifecycleOwner) {
        // Throws ClassCastException for any owner that is not a Fragment; requireActivity throws
        // if the fragment is detached.
        val fragment: Fragment = owner as Fragment
        fragment.setHasOptionsMenu(false)
        val activity = fragment.requireActivity() as AppCompatActivity
        activity.setSupportActionBar(requireBinding.toolbar)
        // Replaces all display options with SHOW_CUSTOM alone, which clears the up flag, so the
        // next line must turn the up arrow back on.
        activity.supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun bindWebExclusiveHeader(lifecycleOwner: LifecycleOwner, isDarkTheme: Boolean) {
        setLifecycleOwner(value = lifecycleOwner)
        requireBinding.toolbar.setCustomTitle(requireBinding.root.context.getString(R.string.web_exclusive))
        requireBinding.toolbar.setNavigationIcon(getCloseIconRes(isDarkTheme))
        requireBinding.toolbar.setTitleColor(getDropShipTextColor())
        requireBinding.toolbar.setBackgroundColor(getBackgroundColor(isDarkTheme))
        requireBinding.textDropShipMessage.setTextColor(getDropShipTextColor())
        requireBinding.root.setBackgroundColor(getBackgroundColor(isDarkTheme))
    }

    init {
        initBinding()
    }
}
