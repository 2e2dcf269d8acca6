/*
 * Holds the trailing "view all" cell of a product carousel. A tap anywhere on the row invokes the
 * callback given at construction. For the BananaRepublic brand, init hides the arrow and draws the
 * title in black, underlined, in a dedicated font.
 */
package app.carousel

import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import androidx.core.content.res.ResourcesCompat
import app.core.util.makeGone
import app.core.util.setDebounceClickListener
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ProductCarouselViewAllBinding
import com.valvirex.mobile.gap.R

class ProductCarouselViewAllHolder(
    binding: ProductCarouselViewAllBinding,
    onProductCarouselLastSelected: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read once when the holder is created; the styling in init depends on it.
     */
    private val isBananaRepublic = BrandConfig.getDefault().getBrand() == Brand.BananaRepublic

    init {
        binding.root.setDebounceClickListener {
            onProductCarouselLastSelected.invoke()
        }
        with(binding) {
            if (isBananaRepublic) {
              appCompatImageViewArrow.makeGone()
              productCarouselViewAllTitle.setTextColor(ContextCompat.getColor(binding.root.context,R.color.black_color))
              // Or-s the underline flag into the existing paint flags, so the flags already set on
              // the title are kept.
              productCarouselViewAllTitle.paintFlags = productCarouselViewAllTitle.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG;
              productCarouselViewAllTitle.typeface = ResourcesCompat.getFont(binding.root.context, R.font.lynstone_semibold)
            }
        }
    }
}
