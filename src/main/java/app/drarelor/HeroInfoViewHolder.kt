/*
 * Binds a product's hero section: title, rating summary, a horizontal image and video carousel,
 * sold-out badge, colour swatches, and size and fit text. The constructor wires listeners once.
 * Each call to bindHeroInfo replaces the image list, the carousel helper and the image adapter,
 * but reuses the colour adapter. When carousel scrolling settles, the shared linear layout
 * manager's visible range goes to carouselHelper, so bindHeroInfo must run before any scroll
 * settles. Colour taps go through notifyColorPosition to the owner, which passes the chosen index
 * and offset back in the next item.
 */
package app.drarelor

import android.view.MotionEvent
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.colorpicker.ProductOptionsAdapter2
import app.core.Brand
import app.core.util.RecyclerEffects
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.orZero
import app.core.util.setDebounceClickListener
import app.ui.BrandConfig
import carousel.CarouselHelper
import carousel.CustomTargeting
import carousel.ImageCarouselHelper
import com.valvirex.velmedex.databinding.ItemSeldeZoHeroInfoBinding
import com.valvirex.velmedex.libraries.videoplayer.ui.MediaPlayerWrapper
import com.valvirex.velmedex.presentation.home.browse.shop.drarelor.adapter.model.SeldeZoItem
import com.valvirex.mobile.gap.R
import pdp.zoom.carousel.ZoomCarouselAdapter
import product.horizontal.ProductHorizontalItem
import scroll.LinearScrollHelper
import scroll.ScrollHelper

class HeroInfoViewHolder(
    private val binding: ItemSeldeZoHeroInfoBinding,
    private val onRatingClick: () -> Unit,
    private val onImageClick: (SeldeZoItem.SeldeZoHeroInfo, Int) -> Unit,
    private val onColorPositionChange: (colorPosition: Int, scrollXPosition: Int) -> Unit,
    private val onVideoError: (Int, Int, String, MediaPlayerWrapper.MediaPlayerState) -> Unit,
    private val isProductImageExpired: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Rebuilt from productImages on every bind, so it must not be read before bindHeroInfo has
     * assigned it.
     */
    private lateinit var carouselHelper: CarouselHelper
    /**
     * Set once in init around the carousel's layout manager, and passed to carouselHelper each
     * time scrolling settles.
     */
    private var scrollHelper: ScrollHelper? = null
    /**
     * Picked once per holder from the default brand. The when has no else branch, so it must list
     * every Brand value, and a new value stops this from compiling.
     */
    private val soldOutTextAppearance = when (BrandConfig.getDefault().getBrand()) {
        Brand.GAP -> R.style.TextAppearance_ProductDetail_SoldOut_GAP
        Brand.OldNavy -> R.style.TextAppearance_ProductDetail_SoldOut_ON
        Brand.BananaRepublic -> R.style.TextAppearance_ProductDetail_SoldOut_BR
        Brand.Athleta -> R.style.TextAppearance_ProductDetail_SoldOut_AT
    }

    private lateinit var productImages: List<ProductHorizontalItem>

    init {
        with(binding) {
            // Returning true consumes every touch, so the bar cannot be dragged to a new rating;
            // only lifting the finger fires onRatingClick.
            ratingbarProductOverall.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    onRatingClick.invoke()
                }
                true
            }
            textOverallProductRating.setDebounceClickListener { onRatingClick.invoke() }
            textOverallProductReviewsCount.setDebounceClickListener { onRatingClick.invoke() }

            recyclerProductImages.apply {
                val linearLayoutManager = LinearLayoutManager(
                    root.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                layoutManager = linearLayoutManager
                // The helper and the scroll listener below share this manager, so both read the
                // same visible range.
                scrollHelper = LinearScrollHelper(linearLayoutManager, recyclerProductImages)

                // Reports the visible images once scrolling has settled
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(
                        recyclerView: RecyclerView,
                        newState: Int
                    ) {
                        super.onScrollStateChanged(recyclerView, newState)

                        // Only the idle state counts, so a fling reports once when it comes to
                        // rest, not on every drag or settle step; an empty image list reports
                        // nothing.
                        if (newState != RecyclerView.SCROLL_STATE_IDLE || productImages.isEmpty()) {
                            return
                        }

                        // Both positions are RecyclerView.NO_POSITION (-1) when no item is
                        // visible.
                        val firstVisiblePosition =
                            linearLayoutManager.findFirstVisibleItemPosition()
                        val lastVisiblePosition =
                            linearLayoutManager.findLastVisibleItemPosition()

                        carouselHelper.trackVisibleItems(
                            scrollHelper,
                            firstVisiblePosition,
                            lastVisiblePosition,
                            false
                        )
                    }
                })
            }
        }
    }

    /**
     * Reads holder.productImages, so productImages must be assigned before this is called.
     */
    private fun createCarouselHelper(holder: HeroInfoViewHolder): ImageCarouselHelper {
        val customTargeting = CustomTargeting()
        return ImageCarouselHelper(customTargeting, holder.productImages)
    }

    fun bindHeroInfo(item: SeldeZoItem.SeldeZoHeroInfo) {
        // Must come before createCarouselHelper, which builds the helper from this list.
        productImages = item.productVideoPlayers
        carouselHelper = createCarouselHelper(this)

        with(binding) {
            textProductTitle.text = item.title
            // The check ignores case, so "style" or "Style" also shows the message; a null
            // mergeType hides it.
            txtSuperPdpMessage.isVisible = item.mergeType?.uppercase() == "STYLE"

            // A null average rating hides all four rating views; a value shows them and fills the
            // bar, the formatted rating and the review count.
            item.averageRating?.let { rating ->
                ratingbarProductOverall.run {
                    this.rating = rating
                    makeVisible()
                }

                textOverallProductRating.run {
                    text = item.formattedAverageRating
                    makeVisible()
                }

                ratingSeparator.makeVisible()

                textOverallProductReviewsCount.run {
                    text = item.reviewsCounter
                    makeVisible()
                }
            } ?: run {
                textOverallProductRating.makeGone()
                ratingSeparator.makeGone()
                textOverallProductReviewsCount.makeGone()
                ratingbarProductOverall.makeGone()
            }

            val recyclerView: RecyclerView = binding.recyclerProductImages

            // A new adapter is made on each bind, so the image click and video error callbacks
            // always see the current item.
            val imageAdapter: ZoomCarouselAdapter = ZoomCarouselAdapter(
                item.productViewPagerItems,
                { position, _ ->
                    onImageClick(
                        item,
                        position
                    )
                },
                onVideoError
            )

            imageAdapter.submitList(item.productVideoPlayers)

            // Tells RecyclerView that content changes never resize the list view itself, so it can
            // skip a full relayout.
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = imageAdapter
            // Jumps without animation to the item's starting image.
            recyclerView.scrollToPosition(item.initialItemPositionToScroll)

            textSoldOut.apply {
                // Depends only on the constructor flag, so every bind of this holder shows or
                // hides the badge the same way.
                isVisible = isProductImageExpired

                if (this.isVisible) {
                    this.setTextAppearance(soldOutTextAppearance)
                }
            }

            // currentColorSelected must be a valid index into colorProductOptionUiModels, or the
            // lookup throws IndexOutOfBoundsException.
            textColorName.text =
                item.colorProductOptionUiModels.let { options -> options[item.currentColorSelected].label }

            // Created only on the first bind and reused afterwards with just its list replaced, so
            // the swatch callback stays tied to this row.
            if (recyclerColorOptions.adapter == null) {
                recyclerColorOptions.adapter = ProductOptionsAdapter2(
                    ProductOptionsAdapter2.OptionType.RoundedColorSelection,
                    item.brand,
                    onSelectionCallback = { colorPosition, _ ->
                        notifyColorPosition(
                            recyclerColorOptions,
                            colorPosition,
                            onColorPositionChange
                        )
                    })
            }

            (recyclerColorOptions.adapter as ProductOptionsAdapter2).submitList(item.colorProductOptionUiModels)

            // The layout manager must be a LinearLayoutManager, or the cast fails. This restores
            // the swatch row: if a tap on position 3 reported a left edge of 120 px, the next item
            // scrolls 3 back to 120 px from the start.
            with(recyclerColorOptions.layoutManager as LinearLayoutManager) {
                scrollToPositionWithOffset(item.currentColorSelected, item.selectedColorScrollXPosition)
            }

            RecyclerEffects.applyEffects(recyclerColorOptions)

            // A null label hides the value and its heading together, so neither is left showing
            // alone.
            item.selectedColorLabel?.let { sizes ->
                textProductSizes.text = sizes
                textProductSizes.makeVisible()
                textLabelProductSizes.makeVisible()
            } ?: run {
                textProductSizes.makeGone()
                textLabelProductSizes.makeGone()
            }

            // Same show-or-hide rule as the sizes row, applied to the fit text.
            item.selectedFitText?.let { fit ->
                textProductFits.text = fit
                textProductFits.makeVisible()
                textLabelProductFits.makeVisible()
            } ?: run {
                textProductFits.makeGone()
                textLabelProductFits.makeGone()
            }
        }
    }

    /**
     * Reports the tapped swatch index and its view's left edge in pixels. The owner hands these
     * back as currentColorSelected and selectedColorScrollXPosition for
     * scrollToPositionWithOffset.
     */
    private fun notifyColorPosition(
        pickerView: RecyclerView,
        position: Int,
        onColorPositionChange: (colorPosition: Int, scrollXPosition: Int) -> Unit
    ) {
        // If the swatch view is not laid out, the holder lookup gives null, and orZero reports an
        // offset of 0.
        val colorWidth = pickerView.findViewHolderForAdapterPosition(position)?.itemView?.left.orZero()
        onColorPositionChange.invoke(position, colorWidth)
    }
}
