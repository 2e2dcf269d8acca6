/*
 * Renders product info sections in a ListAdapter whose diff matches items by title and compares
 * their contents by equality. Each bind builds the section's HTML, hands its links to
 * onHyperLinkClick through TextLinkUtils, and shows or hides the body from the item's isCollapsed
 * flag. The title's click listener flips that flag on the item itself.
 */
package drarelor.adapters

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.text.TextLinkUtils
import app.ui.forms.inflateLayout as inflate
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.presentation.home.shop.drarelor.InStoreProductItemsInfo

/**
 * The in-store view's product info sections. A section with a shown title opens and closes when the title is
 * tapped (opening reports the title); the "Product Details" section ends with [hyperlinkContent], whose links go
 * to [onHyperLinkClick].
 */
class ProductInfoAdapter(
    private val onProductInfoExpandedSection: (String) -> Unit,
    private val hyperlinkContent: String,
    private val onHyperLinkClick: (String) -> Unit,
) : ListAdapter<InStoreProductItemsInfo, ProductInfoAdapter.InfoViewHolder>(InfoDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder =
        InfoViewHolder(parent.inflate(R.layout.recycler_product_info))

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title
        holder.title.isVisible = item.displayTitle
        // A null section renders as empty text. Only a title equal to exactly "Product Details"
        // gets hyperlinkContent appended.
        val text = StringBuilder(item.section ?: "")
        if (item.title == "Product Details") text.append(hyperlinkContent)
        holder.contentView.text = HtmlCompat.fromHtml(text.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // LinkMovementMethod lets the HTML links take taps, and the handler set on the next line
        // passes each tapped link on to onHyperLinkClick.
        holder.contentView.movementMethod = LinkMovementMethod.getInstance()
        TextLinkUtils.setLinkClickHandler(holder.contentView, holder.contentView.text) { onHyperLinkClick(it) }
        holder.contentView.isVisible = !item.isCollapsed
        holder.title.setOnClickListener {
            // Collapse state is written to the item rather than the holder, so a later rebind of
            // this position restores it. Only expanding reports the title; collapsing reports
            // nothing.
            item.isCollapsed = !item.isCollapsed
            holder.contentView.isVisible = !item.isCollapsed
            if (!item.isCollapsed) onProductInfoExpandedSection(item.title)
        }
    }

    class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.txt_info_title)
        val contentView: TextView = view.findViewById(R.id.txt_info_content)
    }

    private class InfoDiffCallback : DiffUtil.ItemCallback<InStoreProductItemsInfo>() {
        /**
         * Identity is the title alone, so two sections with the same title count as the same item.
         */
        override fun areItemsTheSame(oldItem: InStoreProductItemsInfo, newItem: InStoreProductItemsInfo) = oldItem.title == newItem.title
        override fun areContentsTheSame(oldItem: InStoreProductItemsInfo, newItem: InStoreProductItemsInfo) = oldItem == newItem
    }
}
