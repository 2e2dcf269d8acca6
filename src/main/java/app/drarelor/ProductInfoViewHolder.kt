/*
 * Binds a titled vertical list of product info sections, handing the expand and hyperlink
 * callbacks and the hyperlink content to a list adapter.
 */
package app.drarelor

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import drarelor.adapters.ProductInfoAdapter
import com.valvirex.velmedex.databinding.ItemSeldeZoProductInfoBinding
import com.valvirex.velmedex.presentation.home.browse.shop.drarelor.adapter.model.SeldeZoItem

class ProductInfoViewHolder(
    private val binding: ItemSeldeZoProductInfoBinding,
    private val hyperlinkContent: String,
    private val onProductInfoExpandedSection: (String) -> Unit,
    private val onHyperLinkClick: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bindProductInfo(inStoreProductInfo: SeldeZoItem.InStoreProductInfo) {
        binding.textTitle.text = inStoreProductInfo.title
        binding.recyclerProductInfo.apply {
            layoutManager = LinearLayoutManager(context)
            // A fresh layout manager and adapter are set on every bind, replacing any left from an
            // earlier item.
            adapter = ProductInfoAdapter(onProductInfoExpandedSection, hyperlinkContent, onHyperLinkClick)
            // Decorations pile up across rebinds, so the divider is added only once.
            if (itemDecorationCount == 0) {
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            }
        }
        (binding.recyclerProductInfo.adapter as ProductInfoAdapter).submitList(inStoreProductInfo.items)
    }
}
