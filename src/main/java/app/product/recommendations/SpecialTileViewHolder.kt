/*
 * Shows a special recommendation tile: bind copies a SpecialProductTile's title and subtitle into
 * the two text views taken from the binding at construction.
 */
package app.product.recommendations

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ViewHolderSpecialProductRecommendationsTileBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.SpecialProductTile
import androidx.core.text.HtmlCompat

class SpecialTileViewHolder(
    binding: ViewHolderSpecialProductRecommendationsTileBinding
) : RecyclerView.ViewHolder(binding.root) {

    private val titleView: TextView = binding.txtPrSpecialTileTitle
    private val subtitleView: TextView = binding.txtPrSpecialTileSubtitle

    fun bind(specialProductTile: SpecialProductTile) {
        // Flag 0 makes fromHtml parse the title's markup, and toString keeps just the resulting
        // text, with no spans; the subtitle is set as given.
        titleView.text = HtmlCompat.fromHtml(specialProductTile.title, 0).toString()
        subtitleView.text = specialProductTile.subtitle
    }
}
