/*
 * Lists a product's info tabs, each shown as a title above a body of rich text. onBindViewHolder
 * turns the tab's sections into an HTML string and adds the hyperlink content only to the tab
 * titled Product Details. It then parses the string with HtmlCompat and routes link taps back to
 * onHyperLinkClick. Athleta gets its own text styles at bind time. Diffing keys tabs by title and
 * compares them by equality.
 */
package app.colorpicker

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.InfoTabsModel
import com.valvirex.mobile.gap.R
import app.ui.BrandConfig
import app.core.text.TextLinkUtils
import app.ui.forms.inflateLayout as inflate
import androidx.core.text.HtmlCompat

/**
 * Display a collection of [InfoViewHolder] contains information of the given [InfoTabsModel]
 */
internal class ProductInfoAdapter(
    private val hyperlinkContent: String,
    private val onHyperLinkClick: (content: String) -> Unit,
) : ListAdapter<InfoTabsModel, ProductInfoAdapter.InfoViewHolder>(InfoDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        // Inflates the row layout against the parent; InfoViewHolder looks up the title and
        // content views once.
        return parent.inflate(R.layout.recycler_product_info).let {
            InfoViewHolder(it)
        }
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        holder.title.text = getItem(position).title

        // Styles are applied only for this brand; other brands keep the layout's styles.
        if (BrandConfig.getDefault().getBrand() == Brand.Athleta) {
            holder.title.setTextAppearance(R.style.TextAppearance_Product_Info_Title)
            holder.contentView.setTextAppearance(R.style.TextAppearance_Product_Info_Description)
        }

        val formattedDescription = StringBuilder()
        val sections = getItem(position).sections
        val lastIndex = sections?.lastIndex
        // Each section adds its title and copy only when they are not blank; a section titled Care
        // with copy Wash cold and bullets Cotton and Imported gives Care<br>Wash cold<br><br>-
        // Cotton<br>- Imported<br>. With null sections, nothing but any hyperlink content is
        // added.
        sections?.forEachIndexed { index, sectionsModel ->
            if (!sectionsModel.title.isNullOrBlank()) {
                formattedDescription.append("${sectionsModel.title}<br>")
            }

            if (!sectionsModel.copy.isNullOrBlank()) {
                formattedDescription.append("${sectionsModel.copy}<br><br>")
            }

            // An empty bullet list still appends one <br>.
            formattedDescription.append(sectionsModel.bulletsList.joinToString(separator = "<br>") { bullet -> "- " + bullet } + "<br>")

            // Every section except the last is followed by one extra line break.
            if (index != lastIndex) formattedDescription.append("<br>")
        }

        // Matches the displayed title text exactly, so the hyperlink is added only to a tab with
        // exactly this title.
        if (holder.title.text == "Product Details") { // Handling of Hyperlink for Product Description tab
            formattedDescription.append(hyperlinkContent)
        }

        // Flag 0 is HtmlCompat's legacy parsing mode.
        holder.contentView.text = HtmlCompat.fromHtml(formattedDescription.toString(), 0)
        holder.contentView.movementMethod = LinkMovementMethod.getInstance() // Make Hyperlink Clickable for Description
        // Link taps on the parsed text go through TextLinkUtils to onHyperLinkClick, which
        // receives the value the handler passes.
        TextLinkUtils.setLinkClickHandler(holder.contentView, holder.contentView.text) {
            onHyperLinkClick.invoke(it)
        }
    }

    /**
     * Holds the [title] and [contentView] views of one info tab.
     */
    class InfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.txt_info_title)
        val contentView: TextView = view.findViewById(R.id.txt_info_content)
    }

    /**
     * An internal [DiffUtil.ItemCallback] that allows us to compare if the data received inside
     * the [ListAdapter.submitList] is different or not.
     */
    private class InfoDiffCallback : DiffUtil.ItemCallback<InfoTabsModel>() {
        override fun areItemsTheSame(
            oldItem: InfoTabsModel,
            newItem: InfoTabsModel
        ): Boolean {
            // Tabs are keyed by title, so two tabs with the same title count as the same item.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(
            oldItem: InfoTabsModel,
            newItem: InfoTabsModel
        ): Boolean {
            return oldItem == newItem
        }
    }
}
