/*
 * A paging list adapter that turns a mixed stream of product cards, category headers and two
 * banner layouts into rows, picking a row layout per item type and binding it through a matching
 * view holder. Holders keep only a weak link back to the adapter. On every bind they pull click
 * callbacks, search mode, the swatch variant and the layout toggle from it. Product rows build one
 * marketing tag line from several flag sources, an optional badge and audience-based label
 * overrides that depend on the user's wallet; the override lookup stores a color that is read
 * right after it. Favorites are synced by a load-state listener that walks the loaded snapshot
 * once paging reaches its end.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.adapter

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.text.HtmlCompat
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.valvirex.velmedex.databinding.RowCategoryProductDarkBinding
import com.valvirex.velmedex.databinding.RowDarkAmsBinding
import com.valvirex.velmedex.databinding.RowDarkAmsFullBinding
import com.valvirex.velmedex.databinding.RowProductDarkBinding
import com.valvirex.velmedex.domain.home.browse.search.model.ColorModel
import com.valvirex.velmedex.domain.home.browse.search.model.ImagesModel
import com.valvirex.velmedex.domain.home.browse.search.model.MarketingFlagDetailSubType
import com.valvirex.velmedex.domain.home.browse.search.model.fileNameFromPath
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.AmsFlagOverride
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.AudienceType
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.MarketingFlagOverride
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.OfferWalletBrand
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.framework.home.browse.shop.departments.shared.model.ProductUiModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.shared.model.ProductUiModel.ProductAmsFullUiModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.shared.model.ProductUiModel.ProductAmsSingleUiModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.shared.model.ProductUiModel.ProductCategoryUiModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.shared.model.ProductUiModel.ProductItemUiModel
import com.valvirex.mobile.gap.R
import app.shell.AccessibilityDescriptions
import app.ui.BrandConfig
import app.core.util.getDefaultLocale
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.orDefault
import app.core.util.setDebounceClickListener
import app.extensions.isValidHexColor
import app.extensions.loadFitCenter
import app.extensions.scaleTextSize
import app.core.util.setMargins
import app.price.buildPrice
import app.productlist.PriceRangeMapper
import app.ui.model.ColorSwatchModel
import app.imagedialog.showProductImageDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Constructor-only arguments (search mode, peek state, item listener, favorite callback) are
 * copied into the fields below. The rest are kept as properties that holders read through the
 * getters further down.
 */
class OfferCalculator(
    isSearch: Boolean,
    isPeekSlided: Boolean,
    productItemListener: ProductItemListener?,
    private val onProductClick: (
        product: ProductItemUiModel,
        pictureIndex: Int,
        image: ImagesModel,
        pictures: List<String>,
        productIndex: Int,
    ) -> Unit,
    onFavoriteClick: ((ProductItemUiModel, Boolean) -> Unit)?,
    private val onShareClick: (ProductItemUiModel) -> Unit,
    private val onISMClick: (productData: ProductUiModel) -> Unit,
    private val onPeekSlided: () -> Unit,
    private val amsMarketingFlagOverride: List<MarketingFlagOverride>?,
    private val wallet: Wallet?,
    private val onSingleCategoryBannerViewed: (categoryCardPriority: ProductUiModel) -> Unit,
    private val onFirstTimeBind: () -> Unit,
    private val onColorSwatchesTapped: (String) -> Unit,
    private val onColorSwatchesArrowTapped: (String) -> Unit,
    private val plpColorSwatchesVariant: String?,
    private val showProductBadge: Boolean,
    private val marketingFlagsOverride: List<AmsFlagOverride>,
) : PagingDataAdapter<ProductUiModel, RecyclerView.ViewHolder>(DiffCallback()) {

    /**
     * Handed to each product holder when it is created; clearing it later in clearListeners does
     * not reach holders that already exist.
     */
    private var productItemListener: ProductItemListener? = productItemListener
    /**
     * Nullable so clearListeners can drop it; holders call it with safe calls, so once it is
     * cleared the favorite report is skipped.
     */
    private var onFavoriteClick: ((ProductItemUiModel, Boolean) -> Unit)? = onFavoriteClick
    /**
     * Kept so the same listener instance can be removed again, since removeLoadStateListener needs
     * the exact reference that was added.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null
    private val isSearch = isSearch
    /**
     * Shared by all holders: once one row schedules the peek animation this becomes true, and
     * other rows skip it.
     */
    private var isPeekSlided: Boolean = isPeekSlided
    /**
     * Written only by overrideMarketingFlagLabel when an override matches and read through
     * getCurrentColorBadgeHexColor, so it holds the color of the latest match across all rows.
     */
    private var overrideColor: String? = null
    private val accessibilityDescriptions = AccessibilityDescriptions()

    /**
     * Selects single-grid layout and large images for every product row; flipping it changes no
     * view by itself, and rows show the new mode only when they are rebound.
     */
    private var isTogglingSwatches = false

    /**
     * Guards onFirstTimeBind so it fires after the first bind of any row and not again for this
     * adapter instance.
     */
    private var isFirstBindDone = false

    /**
     * getItem can return null for placeholders, which falls to the else branch and binds nothing.
     * The casts rely on onCreateViewHolder having built the holder type that getItemViewType chose
     * for the same item class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ProductCategoryUiModel -> (holder as CategoryViewHolder).bind(categorySection = item)

            is ProductItemUiModel -> (holder as ProductItemViewHolder).bind(product = item)

            is ProductAmsSingleUiModel -> (holder as AmsSingleViewHolder).bind(amsSection = item)

            is ProductAmsFullUiModel -> (holder as AmsFullViewHolder).bind(amsSection = item)

            else -> Unit
        }

        if (!isFirstBindDone) {
            onFirstTimeBind()
            isFirstBindDone = true
        }
    }

    /**
     * peek reads the item without the load hint that getItem sends, so asking for a view type
     * doesn't trigger page loading. Null placeholders and any other subtype map to the product
     * card layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (peek(position)) {
            is ProductUiModel.ProductCategoryUiModel -> PRODUCT_CATEGORY
            is ProductUiModel.ProductAmsSingleUiModel -> PRODUCT_AMS_SINGLE
            is ProductUiModel.ProductAmsFullUiModel -> PRODUCT_AMS_FULL
            else -> PRODUCT_ITEM
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any view type not listed, PRODUCT_ITEM included, builds a product card holder with the
        // listener and flag overrides current at creation time; the banner holders get the adapter
        // itself to read its callbacks.
        return when (viewType) {
            PRODUCT_CATEGORY -> CategoryViewHolder(
                binding = RowCategoryProductDarkBinding.inflate(layoutInflater),
            )

            PRODUCT_AMS_FULL -> AmsFullViewHolder(
                RowDarkAmsFullBinding.inflate(layoutInflater), this
            )

            PRODUCT_AMS_SINGLE -> AmsSingleViewHolder(
                RowDarkAmsBinding.inflate(layoutInflater), this
            )

            else -> ProductItemViewHolder(
                RowProductDarkBinding.inflate(layoutInflater),
                productItemListener,
                marketingFlagsOverride,
                this,
            )
        }
    }

    /**
     * Unregisters the favorites listener so paging updates no longer call back into this adapter;
     * updateProductIds has to be called again to resume syncing.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        loadStateListener?.let { removeLoadStateListener(it) }
        loadStateListener = null
    }

    /**
     * Full-width banner row; its binding matches AmsSingleViewHolder: image with placeholder, alt
     * text, a view report and a debounced click.
     */
    private class AmsFullViewHolder(
        private val binding: RowDarkAmsFullBinding,
        productListDarkAdapter: OfferCalculator,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * A weak reference, so this holder doesn't keep the adapter alive; bind returns without
         * doing anything once the adapter is gone.
         */
        private val adapter: WeakReference<OfferCalculator> = WeakReference(productListDarkAdapter)
        private val resourceImagePlaceholder = R.color.shimmer_color
        fun bind(amsSection: ProductUiModel.ProductAmsFullUiModel) {
            val localAdapter = adapter.get() ?: return
            binding.mainImage.loadFitCenter(
                amsSection.imageUrl, resourceImagePlaceholder, resourceImagePlaceholder
            )
            binding.mainImage.contentDescription = amsSection.accessibilityAltText
            // Reported on every bind, so a banner scrolled away and back in is reported as viewed
            // again.
            localAdapter.getOnSingleCategoryBannerViewed().invoke(amsSection)
            binding.mainImage.setDebounceClickListener {
                localAdapter.getOnISMClick().invoke(amsSection)
            }
        }
    }

    /**
     * Each call replaces the listener, so only the newest productIds list is matched; the lambda
     * captures that list. Nothing is updated until the next load-state change arrives.
     */
    fun updateProductIds(productIds: List<String>) {
        loadStateListener?.let { removeLoadStateListener(it) }
        loadStateListener = { loadState ->
            applyFavorites(loadState, productIds)
        }

        // The earlier listener was removed above, so one stays registered when this is called
        // repeatedly.
        loadStateListener?.let { addLoadStateListener(it) }
    }

    /**
     * Drops the favorite callback and item listener held by the adapter; product holders already
     * created keep the listener they got in their constructor.
     */
    fun clearListeners() {
        productItemListener = null
        onFavoriteClick = null
    }

    /**
     * Runs only once append has reached the end of pagination, so every page is in the snapshot.
     * Ids are compared by the part before the first dash: "123-45" matches "123", and an id
     * without a dash is compared whole. Items are changed in place and only rows whose flag
     * actually flips are notified, because DiffCallback doesn't compare isFavorite.
     */
    private fun applyFavorites(loadState: CombinedLoadStates, productIds: List<String>) {
        if (loadState.append.endOfPaginationReached) {
            snapshot().items.forEachIndexed { index, item ->
                if (item is ProductUiModel.ProductItemUiModel) {
                    if (productIds.contains(item.id.substringBefore("-"))) {
                        if (!item.isFavorite) {
                            item.isFavorite = true
                            notifyItemChanged(index)
                        }
                    } else if (item.isFavorite) {
                        item.isFavorite = false
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * The override check, the label lookup and the color read must run in this order, because
     * overrideMarketingFlagLabel stores the color that getCurrentColorBadgeHexColor returns. With
     * an override but no valid hex color, the text color stays as it was.
     */
    private fun showMarketingTag(binding: RowProductDarkBinding, flag: String?, color: Int) {
        binding.txtMarketingTag.makeVisible()
        binding.txtMarketingTag.text = flag
        if (hasMarketingFlagOverride(flag)) {
            binding.txtMarketingTag.text = overrideMarketingFlagLabel(flag)
            val hexColor = getCurrentColorBadgeHexColor()
            if (hexColor != null && hexColor.isValidHexColor()) {
                binding.txtMarketingTag.setTextColor(Color.parseColor(hexColor))
            }
        } else {
            binding.txtMarketingTag.setTextColor(color)
        }
    }

    /**
     * Single banner row, bound the same way as the full banner.
     */
    private class AmsSingleViewHolder(
        private val binding: RowDarkAmsBinding,
        productListDarkAdapter: OfferCalculator,
    ) : RecyclerView.ViewHolder(binding.root) {
        private val adapter: WeakReference<OfferCalculator> = WeakReference(productListDarkAdapter)
        private val resourceImagePlaceholder = R.color.shimmer_color
        fun bind(amsSection: ProductUiModel.ProductAmsSingleUiModel) {
            val localAdapter = adapter.get() ?: return
            binding.mainImage.loadFitCenter(
                amsSection.imageUrl, resourceImagePlaceholder, resourceImagePlaceholder
            )
            binding.mainImage.contentDescription = amsSection.accessibilityAltText
            localAdapter.getOnSingleCategoryBannerViewed().invoke(amsSection)
            binding.mainImage.setDebounceClickListener {
                localAdapter.getOnISMClick().invoke(amsSection)
            }
        }
    }

    /**
     * Category header row; only the description text is bound, with no click handling.
     */
    private class CategoryViewHolder(
        private val binding: RowCategoryProductDarkBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(categorySection: ProductUiModel.ProductCategoryUiModel) {
            binding.txtCategoryDescription.text = categorySection.description
        }
    }

    /**
     * Product card holder. It is the image pager's callback target, and its swipe job drives the
     * pager with this holder as callbacks and scope. Selected color, marketing flag and tag are
     * per holder and are overwritten on each bind.
     */
    internal class ProductItemViewHolder(
        private val binding: RowProductDarkBinding,
        private val listener: ProductItemListener?,
        private val marketingFlagsOverride: List<AmsFlagOverride>,
        productListDarkAdapter: OfferCalculator,
    ) : RecyclerView.ViewHolder(binding.root), ProductImageCallbacks, TransitionSet2,
        AnimationProperty {
        private val adapter: WeakReference<OfferCalculator> = WeakReference(productListDarkAdapter)
        /**
         * Both are lazy, so the pager adapter and swipe job are built on first use and then reused
         * for every product this holder binds.
         */
        private val pagerAdapter: Lazy<ProductImagePagerAdapter> =
            lazy { ProductImagePagerAdapter(listener = this) }
        private val imageJob: Lazy<ProductImageSwipeJob> =
            lazy { ProductImageSwipeJob(pager = binding.vpMainImage, callbacks = this, scope = this) }

        /**
         * Read at construction, before any override color is applied, so it is the layout's own
         * tag color and is used to undo overrides on reused rows.
         */
        private val defaultTextColor = binding.txtMarketingTag.currentTextColor
        /**
         * Set at the start of bind; the click and image callbacks read it, so they must not run
         * before the first bind.
         */
        private lateinit var product: ProductItemUiModel
        private var isSwiping: Boolean = false
        /**
         * Index into product.colors used by the image click, badge and badge-text lookups;
         * bindColorDetails updates it.
         */
        private var selectedColorIndex: Int = 0
        /**
         * 1-based position among product rows from the last image click, reused by
         * notifyColorChanged; 0 until an image is clicked.
         */
        private var imageIndex: Int = 0

        /**
         * Saved during bind so bindColorMarketing can rebuild the tag line: currentFlag is the
         * marketing text, currentTag the badge text.
         */
        private var currentFlag: String? = null
        private var currentTag: String? = null

        init {
            // Registered once per holder; toggleFavorite reads whichever product is bound at click
            // time.
            binding.favoriteButton.setDebounceClickListener { toggleFavorite() }
            // Both texts are scaled against the same dimension resource once, at construction, not
            // on each bind.
            binding.price.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxxs_text_size))
            binding.txtMarketingTag.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxxs_text_size))
        }

        /**
         * Flips the flag before reporting, so the callback sees the new state. The first favorite
         * click on an out-of-stock product marks the banner as shown and passes true; later clicks
         * pass false. notifyItemChanged rebinds the row so the heart icon and its description
         * follow the new state.
         */
        private fun toggleFavorite() {
            val localAdapter = adapter.get()
            product.isFavorite = !product.isFavorite

            if (product.outOfStock && !product.outOfStockBannerShowed) {
                product.outOfStockBannerShowed = true
                adapter.get()?.onFavoriteClick?.invoke(product, true)
                localAdapter?.notifyItemChanged(bindingAdapterPosition)
                return
            }

            adapter.get()?.onFavoriteClick?.invoke(product, false)
            localAdapter?.notifyItemChanged(bindingAdapterPosition)
        }


        /**
         * Replaces the tag text only when an override's original flag equals currentFlag, taking
         * the lowest priority value first. The result is the tag, a bullet and the override label,
         * colored only on the label when its hex is valid: tag "New" with override "Sale" gives
         * "New • Sale" with color on "Sale".
         */
        private fun bindColorMarketing(
            marketingFlagsOverride: List<AmsFlagOverride>
        ) {
            val backupFlag = marketingFlagsOverride.sortedBy { it.priority }
                .firstOrNull { it.originalFlag == currentFlag }
            backupFlag?.let {
                val spannableBuilder = SpannableStringBuilder()
                currentTag?.let {
                    spannableBuilder.append(it)
                }
                if (currentFlag != null && currentTag != null) {
                    spannableBuilder.append(" • ")
                }
                currentFlag?.let {
                    val overrideHex = backupFlag.overrideColor
                    // The span covers exactly the appended override label, from the length before
                    // it to the length after it.
                    val startIndex = spannableBuilder.length
                    spannableBuilder.append(backupFlag.overrideFlag)
                    val endIndex = spannableBuilder.length
                    if (overrideHex != null && overrideHex.isValidHexColor()) {
                        val colorSpan = ForegroundColorSpan(
                            android.graphics.Color.parseColor(overrideHex)
                        )
                        spannableBuilder.setSpan(
                            colorSpan,
                            startIndex,
                            endIndex,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                val spannableText = SpannedString(spannableBuilder)
                binding.txtMarketingTag.text = spannableText
            }
        }

        /**
         * Applies one color to the card: pager images, price, pager color, title and marketing
         * tag. It returns early if the adapter is gone, before selectedColorIndex changes.
         */
        private fun bindColorDetails(colorModel: ColorModel, index: Int) {
            val localAdapter = adapter.get() ?: return
            selectedColorIndex = index
            // A fake drag is running during the peek animation, and jumping to page 0 then would
            // fight it, so the reset is skipped.
            if (!binding.vpMainImage.isFakeDragging) {
                binding.vpMainImage.setCurrentItem(0, true)
            }

            // Single-grid mode uses the large images and falls back to the regular ones when the
            // color has none.
            val images = if (localAdapter.isTogglingSwatches()) {
                colorModel.productLargeImageUrl.ifEmpty { colorModel.productImageUrl }
            } else {
                colorModel.productImageUrl
            }
            imageJob.value.setImages(images)
            val mapperPL = PriceRangeMapper(BrandConfig.getDefault().getBrand())
            // Effective and regular prices are passed as both ends of the range, so the color
            // shows a single price rather than a span.
            mapperPL.toPriceRange(
                colorModel.effectivePrice, colorModel.effectivePrice,
                colorModel.regularPrice, colorModel.regularPrice
            ).also {
                binding.price.text = it.buildPrice(binding.root.context)
            }
            pagerAdapter.value.setColor(colorModel)

            // Actualizar el nombre del producto basado en el color seleccionado
            val baseTitle = if (colorModel.nameFromColors.isNotEmpty()) {
                colorModel.nameFromColors
            } else {
                product.name
            }

            // Capitalization runs on the raw HTML, and the decoded text is stored without markup:
            // "tee &amp; shorts" becomes "Tee & shorts".
            binding.title.text =
                HtmlCompat.fromHtml(baseTitle.capitalizeFirst(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

            // The first non-empty flag in this order is shown as marketing tag
            val marketingFlag = colorModel.marketingFlags.firstOrNull()
            val marketingFlagFromColors = colorModel.marketingFlagsFromColors?.firstOrNull()
            val ccLevelFlag = colorModel.ccLevelMarketingFlags.firstOrNull()?.content
            val flagDetail = colorModel.ccMarketingFlagsDetails?.firstOrNull()
            // showMarketingTag may swap the label for an audience override and recolor it; when no
            // source has text the tag is hidden.
            when {
                !ccLevelFlag.isNullOrEmpty() ->
                    localAdapter.showMarketingTag(binding, ccLevelFlag, defaultTextColor)

                !marketingFlag.isNullOrEmpty() ->
                    localAdapter.showMarketingTag(binding, marketingFlag, defaultTextColor)

                !product.tags?.firstOrNull().isNullOrEmpty() ->
                    localAdapter.showMarketingTag(binding, product.tags?.firstOrNull(), defaultTextColor)

                !marketingFlagFromColors.isNullOrEmpty() ->
                    localAdapter.showMarketingTag(binding, marketingFlagFromColors, defaultTextColor)

                !flagDetail?.name.isNullOrEmpty() ->
                    localAdapter.showMarketingTag(binding, flagDetail?.name, defaultTextColor)

                else -> binding.txtMarketingTag.makeGone()
            }
        }

        /**
         * isSwiping is only ever set to true, so the listener hears about the first swipe of this
         * holder and no later ones, even after it is rebound to another product.
         */
        override fun onFlagPicked(position: Int) {
            if (!isSwiping) {
                listener?.onSwipeStarted(product.colors[position].id)
                isSwiping = true
            }
        }

        /**
         * The tag written by bindColorDetails is rebuilt afterwards so a matching entry from
         * marketingFlagsOverride can take its place.
         */
        override fun onColorChosen(colorModel: ColorModel, position: Int) {
            bindColorDetails(colorModel, position)
            bindColorMarketing(
                marketingFlagsOverride = marketingFlagsOverride
            )
        }

        /**
         * The picture list is the first entry of the selected color's pictureIds that contains the
         * image file name; an unknown color or no match gives an empty list. imageIndex counts
         * only product rows: in a snapshot of category, A, banner, B, clicking B gives 2, and a
         * product not found gives 0.
         */
        override fun onImageClicked(image: ImagesModel) {
            val adapter = adapter.get()?: return
            val colorId = image.path.fileNameFromPath()
            val pictureIds =
                product.colors.getOrNull(selectedColorIndex)?.pictureIds?.firstOrNull { it.contains(colorId) }
                    ?: emptyList()
            imageIndex = adapter.snapshot().items.filterIsInstance<ProductItemUiModel>().indexOf(product) + 1
            adapter.getOnProductClick().invoke(product, selectedColorIndex, image, pictureIds, imageIndex)
        }

        /**
         * Marks the product as long-pressed and opens the image dialog, sending its favorite and
         * share actions through the adapter's current callbacks.
         */
        override fun onImageLongPressed(image: ImagesModel) {
            val adapter = adapter.get() ?: return
            product.isLongPress = true
            binding.root.context.showProductImageDialog(
                image = image, data = product, onFavoriteClick = {
                    adapter.getOnFavoriteClick()?.invoke(product, it)
                }, onShareClick = {
                    adapter.getOnShareClick().invoke(product)
                })
        }

        private fun getImageJob() =
            imageJob.value

        /**
         * Animates 0, then offset, then 0 over 1000 ms and feeds the pager only the change since
         * the previous frame, so the drags add up to zero and the pager settles where it started.
         * A negative fake drag moves toward the next page in a left-to-right horizontal pager.
         * beginFakeDrag has to run before any fakeDragBy, hence the start listener.
         */
        private fun swipePager(viewPager: ViewPager2, swipeOffset: Int) {
            val animator = ValueAnimator.ofInt(0, swipeOffset, 0)
            var previousValue = 0
            animator.addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as Int
                viewPager.fakeDragBy((value - previousValue).toFloat())
                previousValue = value
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    viewPager.beginFakeDrag()
                }

                override fun onAnimationEnd(animation: Animator) {
                    viewPager.endFakeDrag()
                }

                // Nothing to do here; a cancelled ValueAnimator also calls onAnimationEnd, so
                // endFakeDrag still runs.
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

            })
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.duration = 1000
            animator.start()
        }

        /**
         * With colors, this rebinds the selected color, stock overlay, accessibility text, price,
         * favorite icon, swatches, tag line and layout mode; without colors it shows one image and
         * hides both swatch carousels.
         */
        fun bind(product: ProductItemUiModel) {
            val adapter = adapter.get() ?: return
            this.product = product
            // Cleared so a badge tag from the previously bound product doesn't carry into
            // bindColorMarketing.
            currentTag = null
            val context = itemView.context
            if (product.colors.isNotEmpty()) {
                val isColorSwatchTruncated =
                    adapter.getPlpColorSwatchesVariant() == PLP_VARIANT_TRUNCATED
                // Keeps one page on each side of the current image laid out.
                binding.vpMainImage.offscreenPageLimit = 1
                // The callback checks the shared peek flag and sets it before the 500 ms delay, so
                // only one row schedules the hint. The swipe offset is half the row width: a 400
                // px row drags by -200 px.
                getImageJob().setCallback {
                    // Slides the pager once as a hint that the product has more pictures
                    if (!adapter.isPeekFlagOn() && !product.outOfStock && getImageJob().getImages().size > 1) {
                        adapter.setPeekSlided(true)
                        CoroutineScope(Dispatchers.Main).launch {
                            delay(500)
                            swipePager(binding.vpMainImage, -(binding.root.width / 2))
                            adapter.getOnPeekSlided().invoke()
                        }
                    }
                }

                // When no color is marked selected, color details are not rebound here and
                // selectedColorIndex keeps its previous value.
                product.colors.indexOfFirst { it.isSelected }.takeIf { it != -1 }?.let { selectedIndex ->
                    val selectedColor = product.colors[selectedIndex]
                    bindColorDetails(selectedColor, selectedIndex)
                }
                if (product.outOfStock) {
                    binding.overlaySoldOut.makeVisible()
                    binding.txtSoldOut.makeVisible()
                    binding.colorsSwatchesCarousel.makeGone()
                    binding.colorsSwatchesCarouselTruncated.makeGone()
                } else {
                    binding.overlaySoldOut.makeGone()
                    binding.txtSoldOut.makeGone()
                }
                // Built from the product-level prices and reviews, not from the selected color's
                // price.
                binding.root.contentDescription = adapter.accessibilityDescriptions.buildDescription(
                    title = product.name,
                    price = product.priceRange.regular?.value,
                    salePrice = product.priceRange.current.value,
                    type = product.description,
                    rate = product.reviewScore,
                    rateNumber = product.reviewCount,
                    context = context
                )
                // A badge needs both the adapter flag and a badge on the selected color.
                val showBadge = adapter.getShowProductBadge() && hasBadge()
                val badgeBuilder = StringBuilder()
                // Search mode starts from an empty tag, allows two price lines and hides the tag
                // at this point when both current and regular prices are ranges. Otherwise the
                // capitalized description is the starting text.
                var marketingText: String? = if (adapter.isSearchEnabled()) {
                    binding.price.maxLines = 2
                    if (product.priceRange.current.value.contains(" - ")) {
                        if (product.priceRange.regular?.value?.contains(" - ").orDefault(false)) {
                            binding.txtMarketingTag.makeGone()
                        }
                    }
                    ""
                } else {
                    product.description?.capitalizeFirst()
                }
                binding.price.text =
                    product.priceRange.buildPrice(context, adapter.isSearchEnabled())
                if (product.isFavorite) {
                    binding.favoriteButton.setImageResource(R.drawable.ic_favorite_selected)
                } else {
                    binding.favoriteButton.setImageResource(R.drawable.ic_favorite_unselected)
                }
                binding.favoriteButton.contentDescription =
                    favoriteContentDescription(product.isFavorite)
                // Only the two known variant strings configure swatches; null or any other value
                // leaves both carousels as they were.
                when (adapter.getPlpColorSwatchesVariant()) {
                    PLP_VARIANT_CONTROL -> {
                        binding.colorsSwatchesCarouselTruncated.makeGone()
                        binding.textViewColorSwatchesTotal.makeGone()
                        binding.colorsSwatchesCarousel.makeVisible()
                        val swatchColors = product.colors.map { colorModel ->
                            ColorSwatchModel(
                                swatchImageUrl = colorModel.swatchImageUrl,
                                isSelected = colorModel.isSelected,
                                shortDescription = colorModel.shortDescription
                            )
                        }
                        binding.colorsSwatchesCarousel.setColors(swatchColors)

                        // A tap reports the product and rebinds that color's details in place.
                        binding.colorsSwatchesCarousel.setOnColorSelectedListener { position ->
                            adapter.getOnColorSwatchesTapped().invoke(product.id)
                            bindColorDetails(product.colors[position], position)
                        }
                        binding.colorsSwatchesCarousel.setOnAnyArrowClickListener {
                            adapter.getOnColorSwatchesArrowTapped().invoke(product.id)
                        }
                    }
                    PLP_VARIANT_TRUNCATED -> {
                        val total = product.colors.size
                        binding.colorsSwatchesCarousel.makeGone()
                        binding.colorsSwatchesCarouselTruncated.makeVisible()
                        if (adapter.isTogglingSwatches()) {
                            // The counter shows how many colors lie beyond the limit: 5 in single
                            // grid, 3 otherwise. With 8 colors that is "+3" or "+5"; at or below
                            // the limit it is hidden.
                            if (total <= TRUNCATED_COLORS_LIMIT) {
                                binding.textViewColorSwatchesTotal.makeGone()
                            } else {
                                binding.textViewColorSwatchesTotal.makeVisible()
                                binding.textViewColorSwatchesTotal.text =
                                    "+${total - TRUNCATED_COLORS_LIMIT}"
                            }
                        } else {
                            if (total <= 3) {
                                binding.textViewColorSwatchesTotal.makeGone()
                            } else {
                                binding.textViewColorSwatchesTotal.makeVisible()
                                binding.textViewColorSwatchesTotal.text = "+${total - 3}"
                            }
                        }
                        val swatchColors = product.colors.map { colorModel ->
                            ColorSwatchModel(
                                swatchImageUrl = colorModel.swatchImageUrl,
                                isSelected = colorModel.isSelected,
                                shortDescription = colorModel.shortDescription
                            )
                        }
                        binding.colorsSwatchesCarouselTruncated.setColors(swatchColors)

                        // Unlike the control variant, a tap here also opens the product at that
                        // color through notifyColorChanged.
                        binding.colorsSwatchesCarouselTruncated.setOnColorSelectedListener { position ->
                            adapter.getOnColorSwatchesTapped().invoke(product.id)
                            bindColorDetails(product.colors[position], position)
                            notifyColorChanged(position)
                        }
                    }
                }
                // Tapping the counter opens the product at its first color.
                binding.textViewColorSwatchesTotal.setDebounceClickListener { notifyColorChanged(0) }

                // A non-empty description replaces the text picked above, in search mode as well.
                // Otherwise the selected color supplies it: its cc-level flag content when that
                // list has entries, else its first marketing flag. If that is still empty, a flag
                // from colors wins over a detail name, and with neither the text is empty.
                val description = product.description
                if (!description.isNullOrEmpty()) {
                    marketingText = description
                } else if (product.colors.size > selectedColorIndex) {
                    val selectedColor = product.colors[selectedColorIndex]
                    if (selectedColor.ccLevelMarketingFlags.isNotEmpty()) {
                        selectedColor.ccLevelMarketingFlags.firstOrNull()?.let {
                            marketingText = it.content
                        }
                    } else {
                        selectedColor.marketingFlags.firstOrNull()?.let {
                            marketingText = it
                        }
                    }
                    if (marketingText.isNullOrEmpty()) {
                        val flagFromColors = selectedColor.marketingFlagsFromColors?.firstOrNull()
                        val detailName = selectedColor.ccMarketingFlagsDetails?.firstOrNull()?.name
                        marketingText = detailName ?: ""
                        if (flagFromColors != null) {
                            marketingText = flagFromColors
                        }
                    }
                }

                // The label lookup runs before the color read because it stores the color; rows
                // without an override go back to defaultTextColor so a reused row doesn't keep an
                // old override color.
                if (adapter.hasMarketingFlagOverride(marketingText)) {
                    marketingText = adapter.overrideMarketingFlagLabel(marketingText)
                    adapter.getCurrentColorBadgeHexColor()?.let { hexColor ->
                        if (hexColor.isValidHexColor()) {
                            binding.txtMarketingTag.setTextColor(Color.parseColor(hexColor))
                        }
                    }
                } else {
                    binding.txtMarketingTag.setTextColor(defaultTextColor)
                }

                // With a badge, the text is the badge alone or the badge, a bullet and the
                // marketing text: "Best seller" and "Sale" give "Best seller • Sale". currentTag
                // and currentFlag are saved so bindColorMarketing can rebuild the same line.
                if (showBadge) {
                    badgeBuilder.append(getDescriptionProduct())
                    currentFlag = marketingText
                    currentTag = badgeBuilder.toString()
                    if (!marketingText.isNullOrEmpty()) {
                        badgeBuilder.append(" • ")
                        badgeBuilder.append(marketingText)
                        binding.txtMarketingTag.text = badgeBuilder
                    } else {
                        binding.txtMarketingTag.text = badgeBuilder
                    }
                } else {
                    binding.txtMarketingTag.text = marketingText
                    currentFlag = marketingText
                }

                // Final visibility is decided here from the composed text, whichever branch
                // produced it.
                if (!marketingText.isNullOrEmpty() || badgeBuilder.isNotEmpty()) {
                    binding.txtMarketingTag.visibility = View.VISIBLE
                } else {
                    binding.txtMarketingTag.visibility = View.GONE
                }

                // Constraints are rewritten on every bind because holders are reused across modes;
                // the swatch row is attached below the title in single grid and below the price in
                // grid.
                if (adapter.isTogglingSwatches()) {
                    // Single grid: the price sits at the top end, beside the title
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(binding.containerProductInformation)
                    constraintSet.connect(binding.title.id, ConstraintSet.END, binding.price.id, ConstraintSet.START)
                    binding.title.gravity = Gravity.START
                    constraintSet.clear(binding.price.id, ConstraintSet.START)
                    constraintSet.connect(binding.price.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    constraintSet.connect(binding.price.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    if (!isColorSwatchTruncated) {
                        constraintSet.connect(
                            binding.colorsSwatchesCarousel.id, ConstraintSet.TOP,
                            binding.title.id, ConstraintSet.BOTTOM
                        )
                    } else {
                        constraintSet.connect(
                            binding.colorsSwatchesCarouselTruncated.id, ConstraintSet.TOP,
                            binding.title.id, ConstraintSet.BOTTOM
                        )
                    }
                    constraintSet.applyTo(binding.containerProductInformation)
                    binding.containerProductInformation.setMargins(bottom = 8)
                    binding.title.setMargins(end = 40)
                    if (!isColorSwatchTruncated) {
                        binding.colorsSwatchesCarousel.setSingleGridEnabled(adapter.isTogglingSwatches())
                    } else {
                        binding.colorsSwatchesCarouselTruncated.setSingleGridEnabled(adapter.isTogglingSwatches())
                    }
                } else {
                    // Grid: the price sits below the title
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(binding.containerProductInformation)
                    constraintSet.clear(binding.title.id, ConstraintSet.END)
                    constraintSet.clear(binding.price.id, ConstraintSet.END)
                    constraintSet.connect(binding.price.id, ConstraintSet.TOP, binding.title.id, ConstraintSet.BOTTOM)
                    constraintSet.connect(binding.price.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    if (!isColorSwatchTruncated) {
                        constraintSet.connect(
                            binding.colorsSwatchesCarousel.id, ConstraintSet.TOP,
                            binding.price.id, ConstraintSet.BOTTOM
                        )
                    } else {
                        constraintSet.connect(
                            binding.colorsSwatchesCarouselTruncated.id, ConstraintSet.TOP,
                            binding.price.id, ConstraintSet.BOTTOM
                        )
                    }
                    constraintSet.applyTo(binding.containerProductInformation)
                    binding.containerProductInformation.setMargins(bottom = 0)
                    binding.title.setMargins(end = 16)
                    if (!isColorSwatchTruncated) {
                        binding.colorsSwatchesCarousel.setSingleGridEnabled(adapter.isTogglingSwatches())
                    } else {
                        binding.colorsSwatchesCarouselTruncated.setSingleGridEnabled(adapter.isTogglingSwatches())
                    }
                }

                // Runs last so a matching override can replace the tag line composed above.
                bindColorMarketing(marketingFlagsOverride)
            } else {
                // Hide color swatches for products without colors
                binding.colorsSwatchesCarousel.makeGone()
                binding.colorsSwatchesCarouselTruncated.makeGone()

                // Handle product image for products without colors
                val images = product.imageUrl ?: ""
                // Products without colors get a single image built from imageUrl, or from an empty
                // string when it is null; the empty callback drops any peek callback left from an
                // earlier product.
                imageJob.value.setImages(listOf<ImagesModel>(ImagesModel("", images)))
                imageJob.value.setCallback { }
            }
        }

        /**
         * Accessibility text for the heart button, matching the icon state set in bind.
         */
        private fun favoriteContentDescription(isFavorite: Boolean) =
            itemView.context.getString(
                if (isFavorite) {
                    R.string.text_my_favorites_accessibility_added_to_favorites
                } else {
                    R.string.text_my_favorites_accessibility_add_to_favorites
                }
            )

        /**
         * Opens the product at the color in position, using that color's first image and the
         * picture list that contains its file name. first() requires the color to have at least
         * one image. imageIndex is whatever the last image click left, 0 if none.
         */
        private fun notifyColorChanged(position: Int) {
            val adapter = adapter.get() ?: return
            val image = product.colors[position].productImageUrl.first()
            val colorId = image.path.fileNameFromPath()
            val pictureIds =
                product.colors.getOrNull(position)?.pictureIds?.firstOrNull { it.contains(colorId) }
                    ?: emptyList()
            adapter.getOnProductClick().invoke(product, position, image, pictureIds, imageIndex)
        }

        /**
         * Search results mark badges through detail flags of BADGE subtype; other lists use the
         * color's badges list. A missing color or adapter means no badge.
         */
        private fun hasBadge(): Boolean =
            adapter.get()?.let {
                if (it.isSearchEnabled()) {
                    product.colors.getOrNull(selectedColorIndex)
                        ?.ccMarketingFlagsDetails?.any { flag ->
                            flag.subType == MarketingFlagDetailSubType.BADGE.value
                        }
                } else {
                    product.colors.getOrNull(selectedColorIndex)?.badges?.isNotEmpty() == true
                }
            } ?: false

        /**
         * Text counterpart of hasBadge: the first BADGE detail name in search, else the first
         * badge content; empty when absent.
         */
        private fun getDescriptionProduct(): String =
            adapter.get()?.let {
                if (it.isSearch) {
                    product.colors.getOrNull(selectedColorIndex)
                        ?.ccMarketingFlagsDetails?.find { flag ->
                        flag.subType == MarketingFlagDetailSubType.BADGE.value
                    }?.name ?: ""
                } else {
                    product.colors.getOrNull(selectedColorIndex)?.badges?.firstOrNull()?.content
                        ?: ""
                }
            }.orEmpty()

    }

    fun isPeekFlagOn(): Boolean = isPeekSlided
    fun isSearchEnabled(): Boolean = isSearch

    /**
     * Public so the host can reset it; holders set it to true before the peek swipe.
     */
    fun setPeekSlided(isPeekSlide: Boolean) {
        this.isPeekSlided = isPeekSlide
    }

    /**
     * Flips single-grid mode for all rows; rows have to be rebound for the change to show.
     */
    fun toggleSwatchExpanded() {
        isTogglingSwatches = !isTogglingSwatches
    }

    fun isTogglingSwatches(): Boolean = isTogglingSwatches

    /**
     * True when any override has exactly this original label and applies to the current audience;
     * a null override list gives false.
     */
    private fun hasMarketingFlagOverride(productMarketingFlag: String?): Boolean =
        amsMarketingFlagOverride?.any {
            it.originalMarketingFlagLabel == productMarketingFlag && hasAudenceOverride(it)
        } ?: false

    /**
     * Walks every override, so when several match, the last one's label and color win. A match
     * with a null label gives an empty label. Without a match the input is returned, with null
     * turned into an empty string.
     */
    private fun overrideMarketingFlagLabel(productMarketingFlag: String?): String {
        var label = productMarketingFlag ?: ""
        amsMarketingFlagOverride?.forEach {
            if (it.originalMarketingFlagLabel == productMarketingFlag && hasAudenceOverride(it)) {
                label = it.overrideMarketingFlagLabel.orDefault("")
                overrideColor = it.color
            }
        }
        return label
    }

    fun getOnProductClick() = onProductClick

    fun getOnFavoriteClick() = onFavoriteClick

    fun getOnISMClick() = onISMClick

    fun getOnShareClick() = onShareClick

    fun getOnPeekSlided() = onPeekSlided

    fun getOnSingleCategoryBannerViewed() = onSingleCategoryBannerViewed

    fun getOnColorSwatchesTapped() = onColorSwatchesTapped

    fun getOnColorSwatchesArrowTapped() = onColorSwatchesArrowTapped

    fun getPlpColorSwatchesVariant() = plpColorSwatchesVariant

    fun getShowProductBadge() = showProductBadge

    /**
     * Only the override's first audience is checked against the wallet's audiences.
     */
    private fun hasWalletAudience(marketingFlagOverride: MarketingFlagOverride?): Boolean =
        marketingFlagOverride?.audiences?.firstOrNull() in walletAudiences()

    /**
     * An override whose first audience is missing or empty applies to everyone, as does one with
     * no audience list.
     */
    private fun hasNoAudience(marketingFlagOverride: MarketingFlagOverride?): Boolean =
        marketingFlagOverride?.audiences?.firstOrNull().isNullOrEmpty()

    private fun hasAudenceOverride(it: MarketingFlagOverride?) =
        hasWalletAudience(it) || hasNoAudience(it)

    /**
     * Builds the user's audience values from the wallet: card holders, loyalty members, and one
     * cash audience for each brand that has at least one offer. A null wallet gives an empty list,
     * so then only overrides without an audience apply.
     */
    private fun walletAudiences(): List<String> {
        val audiences = mutableListOf<String>()
        val priCount = wallet?.offers?.count { it.brand == OfferWalletBrand.GAP.brand }
        val supCount =
            wallet?.offers?.count { it.brand == OfferWalletBrand.OLD_NAVY.brand }

        if (wallet?.cards?.isNotEmpty() == true) {
            audiences.add(AudienceType.CARD_HOLDER.value)
        }
        if (wallet?.isLoyaltyMember == true) {
            audiences.add(AudienceType.MTL_MEMBER.value)
        }
        if (priCount != null && priCount > 0) {
            audiences.add(AudienceType.GAP_CASH.value)
        }
        if (supCount != null && supCount > 0) {
            audiences.add(AudienceType.SUPER_CASH.value)
        }
        return audiences
    }

    /**
     * View type ids only need to be distinct; PRODUCT_ITEM is also the fallback type.
     */
    companion object {
        private const val PRODUCT_ITEM = 200

        private const val PRODUCT_CATEGORY = 100

        private const val PRODUCT_AMS_SINGLE = 300

        private const val PRODUCT_AMS_FULL = 400

        /**
         * Compared against plpColorSwatchesVariant to pick which swatch carousel a row uses.
         */
        private const val PLP_VARIANT_CONTROL = "plp_br_color_swatches_control"

        private const val PLP_VARIANT_TRUNCATED = "plp_br_color_swatches_truncatedswatch"

        /**
         * Counter threshold in single-grid mode; grid mode uses 3.
         */
        private const val TRUNCATED_COLORS_LIMIT = 5
    }

    /**
     * Gets the current color badge hex color.
     */
    private fun getCurrentColorBadgeHexColor(): String? {
        // Meaningful only right after overrideMarketingFlagLabel ran for the current label.
        return overrideColor
    }

    /**
     * Items of different subtypes are never the same item; products match by id, headers by
     * description, banners by itemId.
     */
    private class DiffCallback : DiffUtil.ItemCallback<ProductUiModel>() {
        override fun areItemsTheSame(oldItem: ProductUiModel, newItem: ProductUiModel): Boolean =
            when {
                oldItem is ProductItemUiModel && newItem is ProductItemUiModel -> oldItem.id == newItem.id
                oldItem is ProductCategoryUiModel && newItem is ProductCategoryUiModel -> oldItem.description == newItem.description
                oldItem is ProductAmsSingleUiModel && newItem is ProductAmsSingleUiModel -> oldItem.itemId == newItem.itemId
                oldItem is ProductAmsFullUiModel && newItem is ProductAmsFullUiModel -> oldItem.itemId == newItem.itemId
                else -> false
            }

        /**
         * Product content covers name, price range, description and image URL, so a change in
         * colors or isFavorite alone doesn't rebind; that is why applyFavorites notifies rows
         * itself. Headers and banners with the same identity are always treated as unchanged.
         */
        override fun areContentsTheSame(oldItem: ProductUiModel, newItem: ProductUiModel): Boolean =
            when {
                oldItem is ProductItemUiModel && newItem is ProductItemUiModel -> {
                    oldItem.name == newItem.name && oldItem.priceRange == newItem.priceRange && oldItem.description == newItem.description && oldItem.priceRange == newItem.priceRange && oldItem.imageUrl == newItem.imageUrl
                }

                (oldItem is ProductCategoryUiModel && newItem is ProductCategoryUiModel) || (oldItem is ProductAmsSingleUiModel && newItem is ProductAmsSingleUiModel) || (oldItem is ProductAmsFullUiModel && newItem is ProductAmsFullUiModel) -> true

                else -> false
            }
    }
}

/**
 * Title-cases the first character with the default locale when it is lowercase: "tee" becomes
 * "Tee", and an empty string stays empty.
 */
private fun String.capitalizeFirst(): String =
    replaceFirstChar { if (it.isLowerCase()) it.titlecase(getDefaultLocale()) else it.toString() }
