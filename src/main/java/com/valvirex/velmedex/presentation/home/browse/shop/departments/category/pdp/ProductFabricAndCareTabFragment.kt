/*
 * Shows the fabric-and-care tab: the product from arguments is pushed to the shared PDP view
 * model, the text for the tab's position is set once, and in STYLE merge mode the style-number
 * block is shown and the text is rebuilt on each color selection.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.os.Bundle
import android.view.View
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import app.core.util.makeGone
import app.core.util.makeVisible
import app.colorpicker.ProductDetailTabsAdapter

class ProductFabricAndCareTabFragment : ProductInfoTabDarkFragment() {
    private val productDetailLazy = lazy { readProductArgument(this) }
    private val productDetail: ProductDetailModel? by productDetailLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the content lookup, so that lookup happens after the view model has this
        // tab's product, which may be null.
        pdpViewModel.updateProductDetail(productDetail)
        binding.txtInfoContent.setText(
            pdpViewModel.getInfoTabContent(
                ProductDetailTabsAdapter.TabType.FABRIC_AND_CARE.position
            )
        )
        if (pdpViewModel.getMergeType() == "STYLE") {
            binding.layoutStyleNumber.getRoot().makeVisible()
            pdpViewModel.colorSelected
                .observe(viewLifecycleOwner) { showFabricText(this, it) }
            return
        }
        binding.layoutStyleNumber.getRoot().makeGone()
    }

    companion object {
        /**
         * The observer delivers Unit, so nothing is read from the event; the current content is
         * simply formatted again.
         */
        private fun showFabricText(fragment: ProductFabricAndCareTabFragment, unit: Unit): Unit {
            fragment.binding.txtInfoContent.setText(
                fragment.formatTabContent(
                    ProductDetailTabsAdapter.TabType.FABRIC_AND_CARE.position
                )
            )
        }

        private fun readProductArgument(
            fragment: ProductFabricAndCareTabFragment
        ): ProductDetailModel? {
            val serializable =
                fragment.getArguments()?.getSerializable("PRODUCT_EXTRA")
            return serializable as? ProductDetailModel
        }
    }
}
