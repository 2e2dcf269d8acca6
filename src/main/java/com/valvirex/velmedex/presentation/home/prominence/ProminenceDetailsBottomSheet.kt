/*
 * Shows a full-height bottom sheet with a title and a product description, taken from navigation
 * arguments and rendered as HTML in a WebView. onCreate applies the sheet theme and onCreateView
 * inflates the binding. onViewCreated then sizes and expands the sheet, wires the close button and
 * finally fills in the content. buildDescriptionHtml turns the description into a page with a
 * fixed viewport and the brand's regular font, rewriting certain class attributes into inline
 * styles.
 */
package com.valvirex.velmedex.presentation.home.prominence

import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.fullstory.FS
import app.core.Brand
import app.extensions.CaseStyle
import app.extensions.applyCaseType
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.BottomSheetProminenceDetailsBinding
import com.valvirex.mobile.gap.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import font.FontLoader
import prominence.ProminenceDetailsBottomSheetArgs

class ProminenceDetailsBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: BottomSheetProminenceDetailsBinding

    /**
     * Despite its name, this holds the navigation arguments read from the fragment's arguments.
     */
    private val viewModel: ProminenceDetailsBottomSheetArgs by navArgs()

    private fun buildDescriptionHtml(description: String?): String {
        val fontName = FontLoader.loadFontFamily(requireContext(), BrandConfig.getDefault().getBrand().brandRegularFontFamily)

        val font = "<font face=\"$fontName\">"
        // Each replace swaps an exact class attribute for an inline style, so class="ql-size-huge"
        // becomes style="font-size:150%"; any other class passes through untouched.
        val data = description
            ?.replace("class=\"ql-size-huge\"", "style=\"font-size:150%\"")
            ?.replace("class=\"ql-size-large\"", "style=\"font-size:125%\"")
            ?.replace("class=\"ql-size-small\"", "style=\"font-size:50%\"")
            ?.replace("class=\"ql-align-right\"", "style=\"text-align:right\"")
        // The viewport pins the scale at 1 and disables pinch zoom, so the page lays out at device
        // width.
        val meta = "<head><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'></head>"

        return meta + font + data + "</font>"
    }

    private fun setupBottomSheet(view: View) {
        // Stretch the container to the screen height and open the sheet expanded
        binding.llContainer.minimumHeight = Resources.getSystem().displayMetrics.heightPixels
        binding.llContainer.layoutParams.height = Resources.getSystem().displayMetrics.heightPixels

        // view.parent is the sheet container that the dialog wraps around this view; its behavior
        // is set to expanded so the sheet opens at full height.
        val bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        val color = ContextCompat.getColor(binding.ivClose.context, R.color.black_100)
        val colorStateList = ColorStateList.valueOf(color)
        binding.ivClose.setImageTintList(colorStateList)

        binding.ivClose.setOnClickListener { dismiss() }
    }

    private fun populateContent() {
        binding.tvTitle.text = getString(R.string.prominence_details).applyCaseType(CaseStyle.SENTENCE)
        // The title is sentence-cased, but every brand except GAP then shows it in all caps.
        binding.tvTitle.isAllCaps = BrandConfig.getDefault().getBrand() != Brand.GAP

        binding.llContainer.setBackgroundResource(R.drawable.background_bottom_sheet_prominence)

        val htmlData = buildDescriptionHtml(viewModel.productDescription)
        val webView = binding.wv
        FS.trackWebView(webView)
        webView.loadData(htmlData, "text/html", "utf-8")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The dialog style must be set before the dialog is created, which is why it is set here.
        this.setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetProminenceDetailsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBottomSheet(view)
        populateContent()
    }
}
