package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.databinding.FragmentProductInfoTabDarkBinding
import htmltext.HtmlParser

/**
 * An info tab of the product page (a page of ProductDetailTabsAdapter, whose pager ProductDetailFragment holds): the
 * tab's copy, the style number row (shown by the tab for merged "STYLE" products) and, on the fit tab, the size guide
 * link. The copy comes from the product page's view model, ProductDetailViewModel.getInfoTabContent.
 */
abstract class ProductInfoTabDarkFragment : Fragment(R.layout.fragment_product_info_tab_dark) {

    private var _binding: FragmentProductInfoTabDarkBinding? = null
    val binding: FragmentProductInfoTabDarkBinding get() = _binding!!

    /** The product page's view model: the tabs are pages of its pager. */
    val pdpViewModel: ProductDetailViewModel get() = (requireParentFragment() as ProductDetailFragment).viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentProductInfoTabDarkBinding.bind(view)
        pdpViewModel.productDetail.observe(viewLifecycleOwner) {
            binding.layoutStyleNumber.root.text = getString(R.string.p16h_style_number, it.styleId)
        }
    }

    /** The tab's copy at [position] (ProductDetailTabsAdapter.TabType), with [hyperLinkContent] where the flag allows. */
    fun formatTabContent(position: Int, hyperLinkContent: String = ""): CharSequence =
        HtmlParser.fromHtml(pdpViewModel.getInfoTabContent(position, hyperLinkContent), 0)

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
