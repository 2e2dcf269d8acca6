/*
 * Binds a titled horizontal product carousel and builds a new adapter on every bind from the
 * item's callbacks, price flag and index. Each scroll reports the layout manager's saved state
 * through onCarouselScroll under the carousel name. On bind, a state stored under that same name
 * in carouselsSavedStates is restored, so the scroll position comes back. Banana Republic gets its
 * own padding, background, margins, item spacing and a centred title. The Athleta title style is
 * applied last.
 */
package app.carousel

import android.os.Parcelable
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.setMargins
import app.extensions.setPaddingDp
import app.featured2.ProductCarouselAdapter2
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemFeaturedCarouselBinding
import com.valvirex.velmedex.framework.home.browse.shop.departments.shared.model.ProductUiModel.ProductItemUiModel
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem.ProductCarouselItem
import com.valvirex.velmedex.presentation.utils.adapter.SpaceDecorator
import com.valvirex.mobile.gap.R

class ProductCarouselViewHolder2(
    private val binding: ItemFeaturedCarouselBinding,
    private val onProductCarouselItemSelected: (productId: String, isRegistry: Boolean, position: Int?) -> Unit,
    private val onProductCarouselLastSelected: (carouselCategoryId: String) -> Unit,
    private val onFavoriteClicked: (productItem: ProductItemUiModel) -> Unit,
    private val onCarouselScroll: (carouselName: String, carouselState: Parcelable?) -> Unit,
    private val carouselsSavedStates: Map<String, Parcelable?>) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaced on every bind; the previous adapter is dropped.
     */
    private var carouselAdapter: ProductCarouselAdapter2? = null
    /**
     * Kept so the previous listener can be removed on rebind; otherwise a recycled holder would
     * also report scrolls under earlier carousel names.
     */
    private var carouselScrollListener: RecyclerView.OnScrollListener? = null

    private fun bindProducts(carouselName: String, products: List<ProductItemUiModel>) {
        // The products were already submitted in bind. With a saved state, only the scroll
        // position is restored; without one, the same list is submitted again.
        if (carouselsSavedStates[carouselName] != null) {
            (binding.recyclerCarousel.layoutManager as LinearLayoutManager).onRestoreInstanceState(carouselsSavedStates[carouselName])
        } else {
            carouselAdapter?.submitList(products)
        }
    }

    private fun applyAthletaTitleStyle() {
        if (BrandConfig.getDefault().getBrand() == Brand.Athleta) {
            binding.carouselTitle.setTextAppearance(R.style.TextAppearance_CertonaCarousel_Title_Text_AT_New)
        }
    }

    fun bind(productCarouselItem: ProductCarouselItem) {
        binding.carouselTitle.text = productCarouselItem.carouselName
        // The last-item callback captures this item's category id, so a rebind with another item
        // gets its own id.
        carouselAdapter = ProductCarouselAdapter2(onProductCarouselItemSelected, { onProductCarouselLastSelected(productCarouselItem.carouselCategoryId) }, onFavoriteClicked, productCarouselItem.showPrice, productCarouselItem.carouselIndex)

        binding.recyclerCarousel.adapter = carouselAdapter
        carouselAdapter?.submitList(productCarouselItem.products)

        if (BrandConfig.getDefault().getBrand() == Brand.BananaRepublic) {
            binding.constraintCarouselSection.setPaddingDp(0)
            binding.constraintCarouselSection.setBackgroundResource(R.color.banana_republic_dark_background_color)
            binding.recyclerCarousel.setMargins(
                binding.recyclerCarousel.resources.getInteger(R.integer.margin_8),
                binding.recyclerCarousel.resources.getInteger(R.integer.margin_32),
                0,
                0
            )
            // Recycled holders keep their item decorations, so the spacer is added only when none
            // is present; otherwise spacing would stack on every bind.
            if ((0 until binding.recyclerCarousel.itemDecorationCount).none { binding.recyclerCarousel.getItemDecorationAt(it) is SpaceDecorator }) {
                binding.recyclerCarousel.addItemDecoration(SpaceDecorator(0, binding.recyclerCarousel.resources.getDimension(R.dimen.margin_2x).toInt(), false))
            }
            binding.carouselTitle.gravity = Gravity.CENTER_HORIZONTAL
            binding.carouselTitle.setTextAppearance(R.style.TextAppearance_FeaturedBRCarousel_Title)
        }

        carouselScrollListener?.let { binding.recyclerCarousel.removeOnScrollListener(it) }
        carouselScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Captures the state after every scroll step, so the stored position is always the
                // latest.
                onCarouselScroll(productCarouselItem.carouselName, binding.recyclerCarousel.layoutManager?.onSaveInstanceState())
            }
        }.also { binding.recyclerCarousel.addOnScrollListener(it) }

        bindProducts(productCarouselItem.carouselName, productCarouselItem.products)

        // Runs after the Banana Republic block; only Athleta is affected.
        applyAthletaTitleStyle()
    }
}
