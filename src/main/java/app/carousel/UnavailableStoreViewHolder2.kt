/*
 * Shows a row whose c click reports a fixed value of 0 to onFindStoreClicked. For the GAP brand it
 * also sets c's elevation from a dimension and adds an end drawable to f. All of this is set up
 * once in init. Nothing is rebound per item.
 */
package app.carousel

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemFeaturedUnavailableStoreBinding
import com.valvirex.mobile.gap.R

class UnavailableStoreViewHolder2(
    binding: ItemFeaturedUnavailableStoreBinding,
    private val onFindStoreClicked: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.c.setOnClickListener {
            this.onFindStoreClick(it)
        }

        // Other brands keep the layout's own elevation and drawables on c and f.
        if(BrandConfig.getDefault().getBrand() == Brand.GAP){
            with(binding) {
                c.cardElevation =
                    root.context.resources.getDimension(R.dimen.no_elevation)
                f.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ResourcesCompat.getDrawable(
                        root.context.resources,
                        R.drawable.ic_arrow_next_black,
                        null
                    ),
                    null
                )
            }
        }
    }

    private fun onFindStoreClick(view: View) {
        // The clicked view and the adapter position are not used; the callback always receives 0.
        onFindStoreClicked(0)
    }
}
