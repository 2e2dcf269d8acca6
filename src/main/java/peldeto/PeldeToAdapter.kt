/*
 * Shows each DiscoverParcelable as one PeldeToViewHolder row. The list is fixed at construction,
 * and every holder gets the same hotspot click callback.
 */
package peldeto

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.peldeto.view.PeldeToViewHolder
import com.valvirex.velmedex.common.databinding.ItemPeldeToBinding
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Hotspot
import com.valvirex.velmedex.presentation.home.browse.nativepromodrawer.model.DiscoverParcelable

/** The promo drawer's pages, one image row each with its hotspots. */
class PeldeToAdapter(
    private val items: List<DiscoverParcelable>,
    private val onHotspotClick: (Hotspot) -> Unit
) : RecyclerView.Adapter<PeldeToViewHolder>() {

    /**
     * attachToParent is false because RecyclerView attaches the row itself. The callback is given
     * once per holder, not on each bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PeldeToViewHolder(ItemPeldeToBinding.inflate(LayoutInflater.from(parent.context), parent, false), onHotspotClick)

    override fun onBindViewHolder(holder: PeldeToViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size
}
