/*
 * Shows a product's description tab: the product from arguments is pushed into the shared PDP view
 * model, the tab's HTML text plus a footer is parsed and bound with tappable links, and in STYLE
 * merge mode the text is rebuilt on each color selection. Link taps navigate to the web page
 * destination titled with the details string.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.navigation.fragment.findNavController
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.CdpFragmentDirections
import com.valvirex.mobile.gap.R
import app.core.util.makeGone
import app.core.util.makeVisible
import htmltext.HtmlParser
import app.colorpicker.ProductDetailTabsAdapter
import app.core.text.TextLinkUtils

class ProductDescriptionTabFragment : ProductInfoTabDarkFragment() {
    /**
     * Resolved lazily on first access; a missing or wrongly typed argument gives null.
     */
    private val productDetailLazy = lazy { readProductArgument(this) }
    private val productDetail: ProductDetailModel? by productDetailLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pushed before binding, so the content lookups below run after the view model holds this
        // tab's product, which may be null.
        pdpViewModel.updateProductDetail(productDetail)
        bindDescription()
        observeStyleVisibility()
    }

    private fun bindDescription() {
        // The footer HTML goes in with the DESCRIPTION position, and the combined result is parsed
        // with flags 0 before being set.
        binding.txtInfoContent.setText(
            HtmlParser.fromHtml(
                pdpViewModel.getInfoTabContent(
                    ProductDetailTabsAdapter.TabType.DESCRIPTION.position,
                    "<br>All quilted clothing (filled apparel & accessories) - To view a copy of the product\u2019s label, copy the style number above and search this database: <a href='https://prod.globalrsinc.com/lawlabellookup/search/gap'>Law Label Lookup</a><br>"
                ),
                0
            )
        )
        // LinkMovementMethod makes anchors in the parsed HTML tappable. setLinkClickHandler then sends
        // the taps to the in-app web page.
        binding.txtInfoContent.setMovementMethod(LinkMovementMethod.getInstance())
        // Must follow setText, because it is handed the text already in the view.
        TextLinkUtils.setLinkClickHandler(
            binding.txtInfoContent,
            binding.txtInfoContent.getText(),
            { navigateToLink(this, it) }
        )
    }

    private fun observeStyleVisibility() {
        // Only the STYLE merge type shows the style-number block and re-renders on color changes;
        // any other value hides the block and keeps the text set once.
        if (pdpViewModel.getMergeType() == "STYLE") {
            binding.layoutStyleNumber.getRoot().makeVisible()
            pdpViewModel.colorSelected
                .observe(viewLifecycleOwner) { showDescription(this, it) }
            return
        }
        binding.layoutStyleNumber.getRoot().makeGone()
    }

    companion object {
        /**
         * Rebuilds the text through formatTabContent with the same footer; unlike bindDescription
         * it skips HtmlParser and does not re-register link handling.
         */
        private fun showDescription(fragment: ProductDescriptionTabFragment, unit: Unit): Unit {
            fragment.binding.txtInfoContent.setText(
                fragment.formatTabContent(
                    ProductDetailTabsAdapter.TabType.DESCRIPTION.position,
                    "<br>All quilted clothing (filled apparel & accessories) - To view a copy of the product\u2019s label, copy the style number above and search this database: <a href='https://prod.globalrsinc.com/lawlabellookup/search/gap'>Law Label Lookup</a><br>"
                )
            )
        }

        private fun navigateToLink(fragment: ProductDescriptionTabFragment, url: String): Unit {
            fragment.findNavController().navigate(
                CdpFragmentDirections.actionToWebPage(
                    url,
                    fragment.getResources().getString(R.string.details)
                )
            )
        }

        /**
         * Returns null when arguments are absent or PRODUCT_EXTRA is not a ProductDetailModel.
         */
        private fun readProductArgument(
            fragment: ProductDescriptionTabFragment
        ): ProductDetailModel? {
            val serializable =
                fragment.getArguments()?.getSerializable("PRODUCT_EXTRA")
            return serializable as? ProductDetailModel
        }
    }
}
