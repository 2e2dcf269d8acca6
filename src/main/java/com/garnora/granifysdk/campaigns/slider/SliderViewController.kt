/*
 * Shows a slider campaign as a DialogFragment. prepareArgs packs the campaign's settings into a
 * Bundle, and create attaches that Bundle and keeps the host FragmentManager. display shows the
 * dialog through that manager, onCreateView builds the layout from the Bundle alone, and destroy
 * dismisses the dialog.
 */
package com.garnora.granifysdk.campaigns.slider

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garnora.granifysdk.campaigns.CampaignWidgetViewController
import com.garnora.granifysdk.campaigns.webview.BaseWebViewDelegate
import com.garnora.granifysdk.campaigns.webview.CampaignWebViewProvider
import com.garnora.granifysdk.campaigns.webview.WidgetData
import com.garnora.granifysdk.config.CloseButtonStyle
import com.garnora.granifysdk.models.PageType
import com.garnora.granifysdk.models.SliderMargins
import com.garnora.granifysdk.util.ThreadDispatcher

/**
 * A slider campaign: a dialog over the page, kept clear of the page's safe-area margins and at least
 * minSliderSize dp tall, holding the campaign's web view and a close button in the site's style.
 */
internal class SliderViewController : DialogFragment(), CampaignWidgetViewController {

    /**
     * Set only by create and not kept in the arguments, so a controller made any other way returns
     * false from display.
     */
    private var hostFragmentManager: FragmentManager? = null
    /**
     * Throws when no arguments are set, so onCreateView needs a controller built through create.
     */
    private val args get() = requireArguments()

    /**
     * Null before arguments are set; it is read back from the name that prepareArgs stored.
     */
    override val pageType: PageType?
        get() = arguments?.getString(PAGE_TYPE)?.let { PageType.valueOf(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val density = context.resources.displayMetrics.density
        val root = FrameLayout(context)
        // minSliderSize 120 at density 3.0 makes the root at least 360 px tall.
        root.minimumHeight = (args.getInt(MIN_SIZE) * density).toInt()
        val margins = args.getIntArray(SAFE_AREA)
        // The array is top, bottom, left, right, as prepareArgs packs it, while setPadding takes
        // left, top, right, bottom; hence the index order.
        if (margins != null) root.setPadding(margins[2], margins[0], margins[3], margins[1])
        val webView = CampaignWebViewProvider().provide(
            context, args.getString(ASSET_URL).orEmpty(), args.getString(CONFIG_SCRIPT).orEmpty(),
            BaseWebViewDelegate(this, args.getString(OFFER_ID))
        )
        root.addView(webView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        val close = TextView(context).apply {
            text = "✕"
            contentDescription = "Close"
            // Only the OUTLINE style gets the system button background; any other style keeps the
            // bare glyph.
            if (args.getString(CLOSE_STYLE) == CloseButtonStyle.OUTLINE.identifier) setBackgroundResource(android.R.drawable.btn_default)
            // The button reaches the same delegate method that the page's window.Beltato.close
            // call reaches.
            setOnClickListener { BaseWebViewDelegate(this@SliderViewController, args.getString(OFFER_ID)).campaignWebViewClose() }
        }
        root.addView(close, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP))
        return root
    }

    override fun display(widgetData: WidgetData): Boolean {
        val fragmentManager = hostFragmentManager ?: return false
        ThreadDispatcher().runOnMain {
            // show commits a transaction, which isn't allowed after the host has saved its state,
            // so it is skipped then; display still returns true either way.
            if (!fragmentManager.isStateSaved) show(fragmentManager, TAG)
        }
        return true
    }

    override fun destroy() {
        // isAdded skips a dialog that was never shown or is already gone. Allowing state loss lets
        // the dismissal run after the host has saved its state.
        ThreadDispatcher().runOnMain { if (isAdded) dismissAllowingStateLoss() }
    }

    companion object {
        const val TAG = "BeltatoSlider"
        private const val ASSET_URL = "assetURL"
        private const val CLOSE_STYLE = "closeButtonStyle"
        private const val SAFE_AREA = "safeArea"
        private const val MIN_SIZE = "minSliderSize"
        private const val OFFER_ID = "offerId"
        private const val PAGE_TYPE = "pageType"
        private const val CONFIG_SCRIPT = "configScript"

        fun create(fragmentManager: FragmentManager, args: Bundle) = SliderViewController().apply {
            arguments = args
            hostFragmentManager = fragmentManager
        }

        /**
         * The keys are the companion's constants, read back by onCreateView and pageType. A null
         * safeArea leaves the slider without padding.
         */
        fun prepareArgs(
            assetURL: String,
            closeButtonStyle: CloseButtonStyle,
            safeArea: SliderMargins?,
            minSliderSize: Int,
            offerId: String,
            pageType: PageType,
            configScript: String
        ) = bundleOf(
            ASSET_URL to assetURL,
            CLOSE_STYLE to closeButtonStyle.identifier,
            SAFE_AREA to safeArea?.let { intArrayOf(it.top, it.bottom, it.left, it.right) },
            MIN_SIZE to minSliderSize,
            OFFER_ID to offerId,
            PAGE_TYPE to pageType.name,
            CONFIG_SCRIPT to configScript
        )
    }
}
