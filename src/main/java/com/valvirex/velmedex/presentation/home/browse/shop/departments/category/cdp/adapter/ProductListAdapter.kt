/*
 * Binds a paged product list in which each entry is a category heading, a product tile, or a
 * single or full-width marketing banner, each with its own view type and holder. Product tiles do
 * most of the work: they show colour swatches, an image carousel, prices, a percentage-off label,
 * badges, favourites and a marketing flag whose text and colour can be replaced by audience-based
 * or flag-based overrides. Holders reach the adapter through weak references and read its shared
 * settings and callbacks at bind or click time. Favourite state arrives from outside through a
 * load-state listener that repaints the affected rows once paging has reached its end.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.adapter

import app.shell.AccessibilityDescriptions
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.text.HtmlCompat
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import autofit.fitTextToWidth
import app.core.Brand
import com.valvirex.velmedex.databinding.RowAmsBinding
import com.valvirex.velmedex.databinding.RowCategoryProductBinding
import com.valvirex.velmedex.databinding.RowProductLightBinding
import com.valvirex.velmedex.domain.home.browse.search.model.ColorModel
import com.valvirex.velmedex.domain.home.browse.search.model.ImagesModel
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
import com.google.android.material.color.MaterialColors
import app.ui.BrandConfig
import app.imagedialog.showProductImageDialog
import com.valvirex.velmedex.common.extensions.LocaleExtensions.getAppLocale
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.orDefault
import app.core.util.setDebounceClickListener
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.price.buildPrice
import app.productlist.PriceRangeMapper
import app.extensions.CaseStyle
import app.config.getDimensionFromAttr
import utils.isValidColor
import app.extensions.loadWithError
import app.extensions.setHorizontalPaddingRes
import app.extensions.setVerticalPaddingRes
import app.extensions.applyCaseType

/**
 * Paging adapter whose constructor parameters are fixed display switches, click and tracking
 * callbacks, override lists and the wallet used to decide which marketing-flag overrides apply to
 * this shopper.
 */
class ProductListAdapter(
    val isReviewStarRatingsEnable: Boolean,
    val onProductClick: (ProductItemUiModel, Int, ImagesModel, Int) -> Unit,
    onFavoriteClick: ((ProductItemUiModel, Boolean) -> Unit)?,
    val onShareClick: (ProductItemUiModel) -> Unit,
    val onISMClick: (ProductUiModel) -> Unit,
    val onSingleCategoryBannerViewed: (ProductUiModel) -> Unit,
    private var productListener: ProductListener?,
    private val isFromSearch: Boolean,
    var isPeekSlided: Boolean,
    val onPeekSlided: () -> Unit,
    private val amsMarketingFlagOverride: List<MarketingFlagOverride>?,
    private val wallet: Wallet?,
    private val onFirstTimeBind: () -> Unit,
    val percentageOffVariation: PercentageOffVariation?,
    val showSoldOutExperience: Boolean,
    val showProductBadge: Boolean,
    private val marketingFlagsOverride: List<AmsFlagOverride>
) : PagingDataAdapter<ProductUiModel, RecyclerView.ViewHolder>(ProductDiffCallback()) {

    /**
     * Kept as a mutable property so clearListeners can null it; holders read it through the
     * adapter at click time, so clearing it takes effect for rows that already exist.
     */
    var onFavoriteClick = onFavoriteClick
        private set

    /**
     * One builder shared by every product holder to compose the row-level accessibility
     * description.
     */
    private val accessibilityBuilder = AccessibilityDescriptions()

    /**
     * Locale read once at construction and used to title-case product names for brands other than
     * Gap.
     */
    private val locale: Locale = getAppLocale()

    /**
     * Visual variants of the percentage-off label; both constants set only a text style, so the
     * optional background and padding fields are null and their branches in onColorSelect are
     * skipped.
     */
    enum class PercentageOffVariation(
        val style: Int,
        val backgroundColor: Int? = null,
        val horizontalPadding: Int? = null,
        val verticalPadding: Int? = null
    ) {
        DesignA(R.style.ProductList_Item_PercentageOff_DesignA),
        DesignB(R.style.ProductList_Item_PercentageOff_DesignB)
    }

    /**
     * Switches product rows between the single-wide and the dual grid text styles, icons and
     * paddings; rows pick up a change only when they are bound again.
     */
    private var singleGridSelected = false
    /**
     * Guards onFirstTimeBind so it fires once for the life of this adapter, on the first row
     * bound.
     */
    private var firstBindDone = false

    /**
     * Filled in by each product holder's init from dimension resources and used as top and end
     * padding of the favourite icon.
     */
    private var favoritePadding = 0
    private var singleGridFavoritePadding = 0

    /**
     * Scans every override and keeps the label of the last one whose original label matches and
     * whose audience applies; with no match it returns the flag itself, or an empty string for
     * null.
     */
    private fun resolveMarketingFlagLabel(
        productMarketingFlag: String?
    ): String {

        // Starts from the product's own flag so a flag without a matching override passes through
        // unchanged.
        var labelFlag = productMarketingFlag ?: ""

        amsMarketingFlagOverride?.forEach { markingFlagOverride ->
            if (
                markingFlagOverride.originalMarketingFlagLabel == productMarketingFlag &&
                isOverrideApplicable(markingFlagOverride)
            ) {
                // Writing the colour here is a side effect that getOverrideColor depends on, so
                // callers must call this before reading the override colour.
                labelFlag = markingFlagOverride.overrideMarketingFlagLabel.orDefault("")
                this.overrideColor = markingFlagOverride.color
            }
        }
        return labelFlag
    }

    /**
     * Turns the wallet into the audience values this shopper belongs to; a null wallet yields an
     * empty list, so only overrides without an audience can apply.
     */
    private fun buildAudienceList(): MutableList<String?> {
        val audiencesList = mutableListOf<String?>()

        // Counts wallet offers per brand; for example two Gap offers give gapCash 2, which adds
        // the Gap cash audience below.
        val gapCash =
            wallet?.offers?.filter {
                it.brand == OfferWalletBrand.GAP.brand
            }?.size
                ?: 0
        val superCash =
            wallet?.offers?.filter {
                it.brand == OfferWalletBrand.OLD_NAVY.brand
            }?.size
                ?: 0

        // Compared with true because hasCards is reached through a nullable wallet; null counts as
        // not a card holder.
        if (wallet?.hasCards == true) {
            audiencesList.add(AudienceType.CARD_HOLDER.value)
        }

        if (wallet?.isLoyaltyMember() == true) {
            audiencesList.add(AudienceType.MTL_MEMBER.value)
        }

        if (gapCash > 0) {
            audiencesList.add(AudienceType.GAP_CASH.value)
        }

        if (superCash > 0) {
            audiencesList.add(AudienceType.SUPER_CASH.value)
        }

        return audiencesList
    }

    /**
     * Colour of the most recently resolved override, shared across rows; it is only meaningful
     * right after resolveMarketingFlagLabel.
     */
    private var overrideColor: String? = null

    private fun getOverrideColor(): String? = overrideColor

    /**
     * Old Navy gets its own description style and every other brand shares the default one.
     */
    private fun getDescriptionStyle(): Int {
        val brand: Brand = BrandConfig.getDefault().getBrand()
        return when (brand) {
            Brand.OldNavy -> R.style.ProductList_Item_Description_ON
            else -> R.style.ProductList_Item_Description
        }
    }

    /**
     * Looks only at the first listed audience of an override; for example audiences [card holder,
     * loyalty] match a shopper who has cards even without loyalty membership.
     */
    private fun matchesAudience(marketingFlagOverride: MarketingFlagOverride?): Boolean {
        val audience = marketingFlagOverride?.audiences?.firstOrNull()
        return buildAudienceList().contains(audience)
    }

    /**
     * An override whose first audience is null or empty targets everyone.
     */
    private fun hasNoAudience(marketingFlagOverride: MarketingFlagOverride?): Boolean {
        val audience = marketingFlagOverride?.audiences?.firstOrNull()
        return audience.isNullOrEmpty()
    }

    /**
     * Same match rule as resolveMarketingFlagLabel but without side effects, so callers can test
     * for an override before resolving it.
     */
    private fun hasOverrideFlag(productMarketingFlag: String?): Boolean {
        var isOverrideApplied = false

        amsMarketingFlagOverride?.forEach { markingFlagOverride ->
            if (
                markingFlagOverride.originalMarketingFlagLabel == productMarketingFlag
                && isOverrideApplicable(markingFlagOverride)
            ) {
                isOverrideApplied = true
            }
        }

        return isOverrideApplied
    }

    /**
     * An override applies when its first audience is one of the shopper's audiences or when it
     * names no audience.
     */
    private fun isOverrideApplicable(marketingFlagOverride: MarketingFlagOverride?): Boolean {
        return matchesAudience(marketingFlagOverride) || hasNoAudience(marketingFlagOverride)
    }

    /**
     * Shows a flag on b with the description style, then either the resolved override text and its
     * colour (only if the colour string is valid) or the default colour passed in.
     */
    private fun bindFlagLabel(binding: RowProductLightBinding, flag: String?, color: Int) {
        binding.b.makeVisible()
        binding.b.text = flag
        binding.b.setTextAppearance(getDescriptionStyle())
        // When an override matches but its colour is invalid, b keeps whatever text colour it
        // already had.
        if (hasOverrideFlag(flag)) {
            binding.b.text = resolveMarketingFlagLabel(flag)
            getOverrideColor()?.takeIf { it.isValidColor() }?.let {
                binding.b.setTextColor(Color.parseColor(it))
            }
        } else {
            binding.b.setTextColor(color)
        }
    }

    /**
     * Replaces any earlier favourite listener with one bound to the new id list.
     */
    fun registerFavoriteUpdates(productIds: List<String>) {
        favoriteUpdateListener?.let { removeLoadStateListener(it) }
        favoriteUpdateListener = { loadStates ->
            updateFavorites(productIds, loadStates)
        }

        // The earlier listener was removed above, so one stays registered when this is called
        // repeatedly.
        favoriteUpdateListener?.let { addLoadStateListener(it) }
    }

    /**
     * Runs on every load-state change but acts only once appending has reached the end, so the
     * snapshot holds the whole loaded list.
     */
    private fun updateFavorites(productIds: List<String>, it: CombinedLoadStates) {
        // Favourite changes are pushed with notifyItemChanged because ProductDiffCallback does not
        // compare isFavorite, so a new paging list would not repaint them.
        if (it.append.endOfPaginationReached) {
            val items = snapshot().items

            items.forEachIndexed { index, item ->
                if (item is ProductItemUiModel) {
                    // Ids are compared by their part before the first hyphen, for example
                    // "123-456" becomes "123"; an id with no hyphen is used whole.
                    val baseId = item.id.substringBefore("-")
                    if (productIds.contains(baseId)) {
                        // Favorito
                        item.isFavorite = true
                        notifyItemChanged(index)
                    } else {
                        // Desfavorito
                        if (item.isFavorite) {
                            item.isFavorite = false
                            notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    fun isSingleGridSelected(): Boolean = singleGridSelected

    fun setSingleGridSelected(isSingleGridSelected: Boolean) {
        this.singleGridSelected = isSingleGridSelected
    }

    /**
     * peek reads the item without triggering a page load; null placeholders fall into the product
     * type 200, and onBindViewHolder leaves their row unbound.
     */
    override fun getItemViewType(position: Int): Int {
        return when (peek(position)) {
            is ProductCategoryUiModel ->
                100

            is ProductAmsSingleUiModel ->
                300

            is ProductAmsFullUiModel ->
                400

            else ->
                200
        }
    }

    /**
     * getItem may trigger loading of the next page; each branch casts the holder, which relies on
     * getItemViewType and onCreateViewHolder using the same type codes for the same model class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val product = getItem(position)

        when (product) {
            is ProductCategoryUiModel -> {
                (holder as CategoryViewHolder).bindCategory(product)
            }

            is ProductItemUiModel -> {
                (holder as ProductItemViewHolder).bindProduct(product)
            }

            is ProductAmsSingleUiModel -> {
                (holder as AmsSingleViewHolder).bindAmsSingle(product)
            }

            is ProductAmsFullUiModel -> {
                (holder as AmsFullViewHolder).bindAmsFull(product)
            }

            null -> {}
        }

        // Fires the callback after the first row has been bound, including a null placeholder row.
        if (!firstBindDone) {
            onFirstTimeBind()
            firstBindDone = true
        }
    }

    /**
     * Type codes match getItemViewType: 100 category, 300 single banner, 400 full banner, anything
     * else a product tile; both banner types share one layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            100 -> {
                val binding = RowCategoryProductBinding.inflate(inflater)
                CategoryViewHolder(binding)
            }

            300 -> {
                val binding = RowAmsBinding.inflate(inflater)
                AmsSingleViewHolder(binding, this)
            }

            400 -> {
                val binding = RowAmsBinding.inflate(inflater)
                AmsFullViewHolder(binding, this)
            }

            else -> {
                val binding = RowProductLightBinding.inflate(inflater)
                ProductItemViewHolder(
                    binding,
                    productListener,
                    marketingFlagsOverride,
                    this
                )
            }
        }
    }

    /**
     * Drops the favourite listener so it is not left attached after the list goes away;
     * registerFavoriteUpdates must be called again to resume updates.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        favoriteUpdateListener?.let {
            removeLoadStateListener(it)
        }
        favoriteUpdateListener = null
    }

    /**
     * The single registered favourite listener, or null when none is attached.
     */
    private var favoriteUpdateListener: ((CombinedLoadStates) -> Unit)? = null

    /**
     * Holders keep the productListener value they were created with, so nulling it here reaches
     * only holders created afterwards.
     */
    fun clearListeners() {
        this.productListener = null
        this.onFavoriteClick = null
    }

    /**
     * Product tile holder that drives swatches, carousel, prices, flags and favourite state, and
     * receives swatch, image page and image click events as the listener of its own swatch adapter
     * and carousel.
     */
    class ProductItemViewHolder(
        private val binding: RowProductLightBinding,
        private val listener: ProductListener?,
        private val marketingFlagsOverride: List<AmsFlagOverride>,
        productListAdapter: ProductListAdapter
    ) : RecyclerView.ViewHolder(binding.root),
        ColorSwatchListener,
        ImagePageListener,
        ImageClickListener {

        /**
         * Set by bindProduct; the click handlers registered in init read it, so a click before the
         * first bind would find it uninitialised.
         */
        private lateinit var product: ProductItemUiModel
        /**
         * Makes the swatch selection report fire at most once per holder, not once per product,
         * because it is not reset on rebind.
         */
        private var impressionTracked = false
        /**
         * Same once-per-holder rule for the image swipe report in onImagePageChanged.
         */
        private var colorChangeTracked = false
        /**
         * Index into product.colors of the swatch last selected; it is not reset on rebind and is
         * read by the flag and badge logic.
         */
        private var selectedColorIndex = 0
        /**
         * Position reported with product clicks; onImageClick sets it to the product's 1-based
         * index among product rows.
         */
        private var imageIndex = 0
        /**
         * The adapter is held weakly, and every path that needs it returns quietly once it has
         * been collected.
         */
        private val adapterRef = WeakReference(productListAdapter)
        /**
         * Created lazily with this holder as its selection listener, so swatch taps come back to
         * onColorSelected.
         */
        private val swatchAdapter by lazy { ColorSwatchAdapter(this) }
        private val imageCarousel by lazy { createImageCarousel() }
        /**
         * Claims every touch on the swatch list; it is attached only when there are more than six
         * colours, which makes that list non-interactive.
         */
        private val swatchTouchBlocker = object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = true
        }

        private var currentImage = ImagesModel()

        /**
         * The whole row and c both use debounced clicks, which limits rapid repeat taps from
         * firing several callbacks.
         */
        init {
            binding.root.setDebounceClickListener { onImageClick() }
            binding.c.setDebounceClickListener { onFavoriteClick() }

            // Every holder writes the same resource values into the adapter, so the last holder
            // created wins, and values are identical by construction.
            adapterRef.get()?.let { adapter ->
                adapter.singleGridFavoritePadding = binding.root.resources.getDimension(
                    R.dimen.padding_cdp_row_single_wide_product_favorite
                ).toInt()
            }
            adapterRef.get()?.let { adapter ->
                adapter.favoritePadding = binding.root.resources.getDimension(
                    R.dimen.padding_cdp_row_product_favorite
                ).toInt()
            }
        }

        /**
         * Theme colour from the plpMarketingFlag attribute, used as the default flag colour when
         * no override applies.
         */
        private var marketingFlagColor = MaterialColors.getColor(itemView, R.attr.plpMarketingFlag)

        /**
         * Wraps p in a carousel with this holder as both page and click listener; only Old Navy
         * passes a corner-radius resource.
         */
        private fun createImageCarousel(): SectionUiModel {
            val brand: Brand = BrandConfig.getDefault().getBrand()
            val viewPager: ViewPager2 = binding.p
            val carousel: SectionUiModel =
                SectionUiModel(
                    viewPager,
                    this,
                    this,
                    if (brand == Brand.OldNavy) R.dimen.radius_corner_16 else null
                )

            return carousel
        }

        /**
         * Nudges the pager by swipeOffset pixels and back as a hint that more images exist, using
         * a fake drag driven by an animator.
         */
        private fun animateSwipe(
            viewPager: ViewPager2,
            swipeOffset: Int
        ) {

            // Animates 0 to offset and back to 0; with offset 10 the deltas add up to +10 then
            // -10, leaving the pager where it started.
            val animator = ValueAnimator.ofInt(0, swipeOffset, 0)
            var prev = 0

            // fakeDragBy takes relative movement, so each frame sends only the change since the
            // previous frame.
            animator.addUpdateListener { valueAnimator ->
                val current = valueAnimator.animatedValue as Int
                val delta = current - prev
                viewPager.fakeDragBy(delta.toFloat())
                prev = current
            }

            // beginFakeDrag must precede any fakeDragBy and endFakeDrag lets the pager settle; the
            // drag starts when the animation does.
            animator.addListener(
                object : android.animation.Animator.AnimatorListener {
                    override fun onAnimationStart(animation: android.animation.Animator) {
                        viewPager.beginFakeDrag()
                    }

                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        viewPager.endFakeDrag()
                    }

                    override fun onAnimationCancel(animation: android.animation.Animator) {}
                    override fun onAnimationRepeat(animation: android.animation.Animator) {}
                }
            )
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.duration = 1000L
            animator.start()
        }

        /**
         * Binds one product. Out-of-stock products and products without colours show a single
         * image and hide b's swatch companions; others show swatches and the selected colour. Then
         * the marketing flag, favourite icon, rating, badge and grid-specific styles are applied,
         * and applyOverrideFlag runs last so its text and colour win.
         */
        @SuppressLint("SetTextI18n")
        fun bindProduct(product: ProductItemUiModel) {
            // Nothing is bound once the adapter is gone, so the row keeps its previous content.
            val adapter = adapterRef.get() ?: return
            this.product = product
            val context = itemView.context

            // This branch builds a single-image carousel from product.imageUrl; an absent URL
            // becomes an empty string.
            if (product.colors.isEmpty() || product.outOfStock) {
                binding.i.makeGone()
                binding.j.makeGone()
                binding.l.makeGone()
                imageCarousel.setImages(listOf(ImagesModel("", product.imageUrl.orEmpty())))
                binding.root.contentDescription = adapter.accessibilityBuilder.buildDescription(
                    product.name,
                    product.priceRange.regular?.value,
                    product.priceRange.current.value,
                    product.description,
                    product.reviewScore,
                    product.reviewCount,
                    context
                )

                // fromHtml with flags 0 and toString strip markup from the name; Gap keeps the
                // name as given while other brands upper-case its first letter in the app locale.
                binding.k.text = HtmlCompat.fromHtml(
                    if (BrandConfig.getDefault().getBrand() == Brand.GAP) {
                        product.name
                    } else {
                        product.name.replaceFirstChar { it.titlecase(adapter.locale) }
                    },
                    0
                ).toString()
                binding.f.text = product.priceRange.buildPrice(context)

                bindSoldOutOverlay(product, adapter.showSoldOutExperience)
            } else {
                binding.i.makeVisible()

                // Up to six colours show as an interactive list; more colours switch to a
                // wrap-content list that ignores touches plus a count in j.
                if (product.colors.size <= 6) {
                    binding.j.makeGone()
                    binding.i.removeOnItemTouchListener(swatchTouchBlocker)
                    swatchAdapter.colorModels = product.colors
                    swatchAdapter.notifyDataSetChanged()
                    binding.i.adapter = swatchAdapter
                } else {
                    // Width is set to wrap content only in this branch and is not restored when
                    // the holder is later rebound with six or fewer colours.
                    binding.i.layoutParams.width =
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    // Removing before adding keeps exactly one blocker attached when a reused
                    // holder is bound again.
                    binding.i.removeOnItemTouchListener(swatchTouchBlocker)
                    binding.i.addOnItemTouchListener(swatchTouchBlocker)

                    swatchAdapter.apply {
                        binding.j.makeVisible()
                        // Shows how many colours lie beyond the first five; for example 8 colours
                        // give "+3".
                        binding.j.text = "+${product.colors.size - 5}"
                        colorModels = product.colors
                        notifyDataSetChanged()
                    }
                    binding.i.adapter = swatchAdapter
                }

                binding.p.apply {
                    offscreenPageLimit = 1
                }

                // Ties the one-time peek animation to the carousel for this product.
                imageCarousel.setOnPeekListener {
                    bindProductImages(adapter, product)
                }

                // Applies the colour marked selected; with no selected colour, selectedColorIndex
                // keeps its previous value.
                val selectedColor = product.colors.indexOfFirst { it.isSelected }
                if (selectedColor != -1) onColorSelect(product.colors[selectedColor], selectedColor)

                binding.root.contentDescription = adapter.accessibilityBuilder.buildDescription(
                    product.name,
                    product.priceRange.regular?.value,
                    product.priceRange.current.value,
                    product.description,
                    product.reviewScore,
                    product.reviewCount,
                    context
                )

                bindSoldOutOverlay(product, adapter.showSoldOutExperience)
            }

            // The flag is computed here after onColorSelect, so the text written to b below
            // replaces what onColorSelect wrote.
            binding.k.maxLines = 3
            var marketingFlag = ""
            // Fallback order for the flag: the colour's first marketing flag, else its first
            // cc-level flag content, else its first flag from colours, else its first cc detail
            // name; for example marketingFlags ["", "NEW"] counts as empty because only the first
            // entry is checked.
            if (product.colors.size > selectedColorIndex) {
                marketingFlag =
                    if (product.colors[selectedColorIndex].marketingFlags.firstOrNull().isNullOrEmpty()) {
                        if (product.colors[selectedColorIndex].ccLevelMarketingFlags.isNotEmpty()) {
                            product.colors[selectedColorIndex].ccLevelMarketingFlags.firstOrNull()?.content
                                ?: ""
                        } else {
                            ""
                        }
                    } else {
                        product.colors[selectedColorIndex].marketingFlags.firstOrNull() ?: ""
                    }

                // The later sources are read only when the first two both give an empty string.
                if (marketingFlag.isEmpty()) {
                    val marketingFlagFromColor =
                        product.colors[selectedColorIndex].marketingFlagsFromColors?.firstOrNull()
                    val ccMarketingFlagsDetails =
                        product.colors[selectedColorIndex].ccMarketingFlagsDetails?.firstOrNull()?.name
                            ?: ""

                    marketingFlag = marketingFlagFromColor ?: ccMarketingFlagsDetails
                }
            } else {
                // With no colour at selectedColorIndex the description stands in for the flag.
                marketingFlag =
                    if (product.description.isNullOrEmpty()) "" else product.description
                        ?: ""
            }

            // Kept before any override rewrites marketingFlag, so applyOverrideFlag matches
            // against the flag as the product gave it.
            currentFlag = marketingFlag

            var isOverrideMarketingFlagProvided = false
            binding.b.setTextAppearance(adapter.getDescriptionStyle())

            // Resolving also updates the adapter's shared override colour, which is read right
            // after.
            if (adapter.hasOverrideFlag(marketingFlag)) {
                marketingFlag = adapter.resolveMarketingFlagLabel(marketingFlag)

                // An invalid colour string leaves b's colour unchanged.
                adapter.getOverrideColor()?.takeIf { it.isValidColor() }?.let {
                    binding.b.setTextColor(Color.parseColor(it))
                }
                isOverrideMarketingFlagProvided = true
            } else {
                binding.b.setTextColor(marketingFlagColor)
            }

            binding.b.maxLines = 3
            binding.b.text = marketingFlag
            binding.b.visibility =
                if (marketingFlag.isEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

            // Picks the dual-grid icon here; the grid branches below set the icon again for their
            // own layout.
            val favoriteResId =
                if (product.isFavorite) {
                    R.drawable.ic_favorite_selected
                } else {
                    R.drawable.ic_favorite_unselected
                }
            binding.c.setImageResource(favoriteResId)
            binding.c.contentDescription = getFavoriteDescription(product.isFavorite)

            binding.g.rating = product.reviewScore
            binding.g.contentDescription = product.reviewScore.toString()
            binding.n.text = "(${product.reviewCount})"

            // Rating count and stars show only when the feature is enabled and the product has a
            // score.
            if (adapter.isReviewStarRatingsEnable && product.isReviewScoreAvailable) {
                binding.n.makeVisible()
                binding.h.makeVisible()
            } else {
                binding.h.makeGone()
            }

            // The badge shows only when badges are enabled and the selected colour has at least
            // one; Gap badges keep their casing while other brands use all caps.
            val badgeView = binding.m
            badgeView.visibility =
                if (adapter.showProductBadge && hasBadges()) View.VISIBLE else View.GONE
            badgeView.setAllCaps(BrandConfig.getDefault().getBrand() != Brand.GAP)

            if (badgeView.visibility == View.VISIBLE) {
                badgeView.text = getBadgeText()
            }

            // Styles and icons are set on every bind because holders are reused across grid modes.
            if (adapter.isSingleGridSelected()) {
                binding.k.setTextAppearance(R.style.ProductList_SingleGrid_Title)
                binding.f.setTextAppearance(R.style.ProductList_SingleGrid_Price)
                binding.b.setTextAppearance(
                    if (BrandConfig.getDefault().getBrand() == Brand.OldNavy) {
                        adapter.getDescriptionStyle()
                    } else {
                        R.style.ProductList_SingleGrid_Description
                    }
                )
                binding.n.setTextAppearance(R.style.ProductList_SingleGrid_RatingCount)
                // Padding is applied only at the top and end of the favourite icon.
                binding.c.setPadding(0, adapter.singleGridFavoritePadding, adapter.singleGridFavoritePadding, 0)

                binding.c.setImageResource(
                    if (product.isFavorite) {
                        R.drawable.ic_favourite_on_plp_single_grid_selected
                    } else {
                        R.drawable.ic_favourite_on_plp_single_grid_unselected
                    }
                )

                val productListBadgeFontSize = context.getDimensionFromAttr(R.attr.productListBadgeFontSizeSingleGrid)
                binding.m.setTextSize(productListBadgeFontSize)
            } else {
                binding.k.setTextAppearance(R.style.ProductList_Item_Title)
                binding.f.setTextAppearance(R.style.ProductList_Item_Price)
                binding.b.setTextAppearance(
                    if (BrandConfig.getDefault().getBrand() == Brand.OldNavy) {
                        adapter.getDescriptionStyle()
                    } else {
                        R.style.ProductList_Item_Description
                    }
                )
                binding.n.setTextAppearance(R.style.ProductList_Item_RatingCount)
                binding.c.setPadding(0, adapter.favoritePadding, adapter.favoritePadding, 0)
                binding.c.setImageResource(
                    if (product.isFavorite) {
                        R.drawable.ic_favorite_selected
                    } else {
                        R.drawable.ic_favorite_unselected
                    }
                )
                val productListDualGridBadgeFontSize = context.getDimensionFromAttr(R.attr.productListBadgeFontSizeDualGrid)
                binding.m.setTextSize(productListDualGridBadgeFontSize)
            }

            // Shrinks m's text to fit, with the xxxxxs text size passed as the limit.
            binding.m.fitTextToWidth(binding.root.context.resources.getDimension(R.dimen.xxxxxs_text_size))

            // Reapplied because the grid branch above reset b's text appearance, which can replace
            // the override colour set earlier.
            if (isOverrideMarketingFlagProvided) {
                adapter.getOverrideColor()?.takeIf { it.isValidColor() }?.let {
                    binding.b.setTextColor(Color.parseColor(it))
                }
            }

            // Flag-based overrides run after the audience-based ones, so a match here sets the
            // final text and colour of b.
            applyOverrideFlag()
        }

        private fun getFavoriteDescription(isFavorite: Boolean) =
            itemView.context.getString(
                if (isFavorite) {
                    R.string.text_my_favorites_accessibility_added_to_favorites
                } else {
                    R.string.text_my_favorites_accessibility_add_to_favorites
                }
            )

        /**
         * Reads the colour at selectedColorIndex safely; an out-of-range index counts as no
         * badges.
         */
        private fun hasBadges(): Boolean {
            val selectedColor = product.colors.getOrNull(selectedColorIndex)
            return selectedColor?.badges?.isNotEmpty() == true
        }

        /**
         * Returns the first badge's content in sentence case, or an empty string when there is
         * none.
         */
        private fun getBadgeText(): String {
            val selectedColor = product.colors.getOrNull(selectedColorIndex)
            return selectedColor?.badges?.firstOrNull()
                ?.content
                ?.applyCaseType(CaseStyle.SENTENCE) ?: ""
        }

        /**
         * The overlay e and text o show only for out-of-stock products when the sold-out
         * experience is enabled; the text style is picked per brand with Gap's as the default.
         */
        private fun bindSoldOutOverlay(
            product: ProductItemUiModel,
            showSoldOutExperience: Boolean
        ) {
            if (product.outOfStock && showSoldOutExperience) {
                binding.e.makeVisible()
                binding.o.makeVisible()

                when (BrandConfig.getDefault().getBrand()) {
                    Brand.OldNavy ->
                        binding.o.setTextAppearance(R.style.ProductList_Item_Sold_Out_ON_Text)

                    Brand.Athleta ->
                        binding.o.setTextAppearance(R.style.ProductList_Item_Sold_Out_AT_Text)

                    else ->
                        binding.o.setTextAppearance(R.style.ProductList_Item_Sold_Out_GAP_Text)
                }
            } else {
                binding.e.makeGone()
                binding.o.makeGone()
            }
        }

        /**
         * Plays the peek hint once for the whole adapter, because isPeekSlided is shared and set
         * before the animation starts.
         */
        private fun bindProductImages(
            adapter: ProductListAdapter,
            product: ProductItemUiModel
        ) {
            // Out-of-stock products never trigger the hint.
            if (!adapter.isPeekSlided && !product.outOfStock) {
                adapter.isPeekSlided = true
                CoroutineScope(Dispatchers.Main).launch {
                    adapter.onPeekSlided.invoke()
                    animateSwipe(binding.p, 10)
                }
            }
        }

        /**
         * Flag text computed in bindProduct before any override, used as the lookup key in
         * applyOverrideFlag.
         */
        private var currentFlag = ""

        /**
         * Replaces b's text and colour with the first override whose original flag equals
         * currentFlag; with no match b is left as it is.
         */
        private fun applyOverrideFlag() {
            // Sorting is stable, so among overrides with the same original flag the one listed
            // first in marketingFlagsOverride is used.
            val override = marketingFlagsOverride
                .sortedBy { it.originalFlag }
                .firstOrNull { it.originalFlag == currentFlag }

            override?.let {
                binding.b.apply {
                    text = it.overrideFlag
                    setTextColor(Color.parseColor(it.overrideColor))
                }
            }
        }

        /**
         * Selects a colour: updates the index, resets the carousel to its first page, loads that
         * colour's images and prices, shows the percentage off, binds a flag and marks the swatch
         * selected.
         */
        private fun onColorSelect(ui: ColorModel, position: Int) {
            val adapter = adapterRef.get() ?: return

            selectedColorIndex = position
            // Skips the jump back to the first page while the peek animation's fake drag is
            // running.
            if (!binding.p.isFakeDragging) {
                binding.p.setCurrentItem(0, true)
            }
            // Single-grid rows prefer the large images and fall back to the regular ones when the
            // large list is empty.
            imageCarousel.setImages(
                if (adapter.singleGridSelected) {
                    ui.productLargeImageUrl.ifEmpty { ui.productImageUrl }
                } else {
                    ui.productImageUrl
                }
            )

            // The colour's effective and regular prices are each passed twice, so the price shown
            // comes from this colour alone.
            val builder = PriceRangeMapper(BrandConfig.getDefault().getBrand())
            var priceRange = builder.toPriceRange(
                ui.effectivePrice,
                ui.effectivePrice,
                ui.regularPrice,
                ui.regularPrice
            )

            val context = itemView.context
            binding.f.text = priceRange.buildPrice(context)

            // A colour-specific name replaces the product name when present.
            if (ui.nameFromColors.isNotEmpty()) {
                binding.k.text = HtmlCompat.fromHtml(ui.nameFromColors, 0).toString()
            } else {
                binding.k.text = HtmlCompat.fromHtml(product.name, 0).toString()
            }

            // Scrolls the swatch list so the selected swatch is in view.
            binding.i.scrollToPosition(position)

            val percentageOffView = binding.l

            // Whole-percent value; for example 24.9 shows as 24, and anything under 1 hides the
            // label.
            adapter.percentageOffVariation?.let { variation ->
                val percentageOff = ui.percentageOff.toInt()
                // With no variation configured the label is hidden altogether.
                percentageOffView.visibility = if (percentageOff <= 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                if (percentageOffView.visibility == View.VISIBLE) {
                    percentageOffView.setTextAppearance(variation.style)
                    variation.horizontalPadding?.let { percentageOffView.setHorizontalPaddingRes(it) }
                    variation.verticalPadding?.let { percentageOffView.setVerticalPaddingRes(it) }

                    percentageOffView.text = percentageOffView.context.getString(
                        R.string.percentage_off,
                        percentageOff
                    )

                    // A variation without a background colour clears any background left from an
                    // earlier bind.
                    percentageOffView.background = variation.backgroundColor?.let { color ->
                        ColorDrawable(
                            percentageOffView.context.getColor(color)
                        )
                    }
                }

                if (variation == PercentageOffVariation.DesignA) {
                    percentageOffView.visibility = View.GONE
                }
            } ?: run {
                percentageOffView.visibility = View.GONE
            }

            // First entry of each flag source, read with getOrNull so empty lists give null.
            val flagFromColors = ui.marketingFlags.getOrNull(0)
            val detailsFlagsFromColors = ui.marketingFlagsFromColors.getOrNull(0)
            val ccLevelMarketingFlags = ui.ccLevelMarketingFlags.getOrNull(0)?.content
            val ccMarketingFlagsDetails = ui.ccMarketingFlagsDetails.getOrNull(0)

            // Priority for the swatch flag: cc-level content, then the colour's marketing flag,
            // then the product's first tag, then flags from colours, then the cc detail name; if
            // all are empty b is hidden.
            when {
                !ccLevelMarketingFlags.isNullOrEmpty() -> {
                    adapter.bindFlagLabel(binding, ccLevelMarketingFlags, marketingFlagColor)
                }

                !flagFromColors.isNullOrEmpty() -> {
                    adapter.bindFlagLabel(binding, flagFromColors, marketingFlagColor)
                }

                !product.tags?.firstOrNull().isNullOrEmpty() -> {
                    adapter.bindFlagLabel(
                        binding,
                        product.tags?.firstOrNull(),
                        marketingFlagColor
                    )
                }

                !detailsFlagsFromColors.isNullOrEmpty() -> {
                    adapter.bindFlagLabel(
                        binding,
                        detailsFlagsFromColors,
                        marketingFlagColor
                    )
                }

                !ccMarketingFlagsDetails?.name.isNullOrEmpty() -> {
                    adapter.bindFlagLabel(
                        binding,
                        ccMarketingFlagsDetails?.name,
                        marketingFlagColor
                    )
                }

                else -> {
                    binding.b.makeGone()
                }
            }

            // Called last so the swatch list shows the new selection after the images and prices
            // have been updated.
            swatchAdapter.selectColor(ui)
        }

        /**
         * Whole-row tap opens the product with the current colour, the image currently shown and
         * the stored imageIndex.
         */
        private fun onImageClick() {
            adapterRef.get()?.onProductClick?.invoke(
                product,
                selectedColorIndex,
                currentImage,
                imageIndex
            )
        }

        /**
         * Flips the local favourite state first so the rebind triggered by notifyItemChanged shows
         * the new icon.
         */
        private fun onFavoriteClick() {
            product.isFavorite = !product.isFavorite
            // An out-of-stock product passes true to the callback only on its first favourite tap;
            // the flag stored on the product keeps later taps at false.
            if (product.outOfStock && !product.outOfStockBannerShowed) {
                product.outOfStockBannerShowed = true
                adapterRef.get()?.onFavoriteClick?.invoke(product, true)
                adapterRef.get()?.notifyItemChanged(bindingAdapterPosition)
            } else {
                adapterRef.get()?.onFavoriteClick?.invoke(product, false)
                adapterRef.get()?.notifyItemChanged(bindingAdapterPosition)
            }
        }

        /**
         * A user tap on a swatch applies the colour and also reports it as a product click with
         * that colour's first image.
         */
        override fun onColorSelected(ui: ColorModel, position: Int) {
            val adapter = adapterRef.get() ?: return

            onColorSelect(ui, position)

            // A colour without images sends an empty ImagesModel.
            adapter.onProductClick(
                product,
                position,
                product.colors[position].productImageUrl.firstOrNull() ?: ImagesModel(),
                imageIndex
            )

            // Reports the first swatch tap this holder sees, with the tapped colour's id.
            if (!impressionTracked) {
                listener?.onColorSwatchSelected(ui.id)
                impressionTracked = true
            }

            // Run again because onColorSelect rebinds b from the colour's flags, which would
            // otherwise replace a flag override.
            applyOverrideFlag()
        }

        /**
         * Long press marks the product and opens an image dialog whose favourite action goes
         * through the adapter's callback and rebinds this row, and whose share action goes through
         * onShareClick.
         */
        override fun onImageLongClick(image: ImagesModel) {
            val adapter = adapterRef.get() ?: return

            product.longPress = true
            val context = binding.root.context
            context.showProductImageDialog(image, product, {
                adapter.onFavoriteClick?.invoke(product, it)
                adapter.notifyItemChanged(bindingAdapterPosition)
            }, {
                adapter.onShareClick(product)
            })
        }

        /**
         * Image tap inside the carousel reports the tapped image rather than the stored
         * currentImage.
         */
        override fun onImageClick(image: ImagesModel) {
            val adapter = adapterRef.get() ?: return
            val products = adapter.snapshot().items.filterIsInstance<ProductItemUiModel>()
            // Position counts only product rows and starts at 1; for example a product that is the
            // third product row gives 3, and one not in the snapshot gives 0.
            imageIndex = products.indexOf(product) + 1
            adapter.onProductClick.invoke(product, selectedColorIndex, image, imageIndex)
        }

        /**
         * Keeps currentImage in step with the visible page for whole-row taps.
         */
        override fun onImagePageChanged(position: Int) {
            val images = imageCarousel.getImages()
            // Guards against a page index past the carousel's current image list.
            if (position < images.size) {
                currentImage = images[position]
            }
            // Uses the page position as a colour index, with the size check keeping it in range,
            // and reports only the first swipe per holder.
            if (!colorChangeTracked && position < product.colors.size) {
                listener?.onImageSwiped(product.colors[position].id)
                colorChangeTracked = true
            }
        }
    }

    /**
     * Heading row that shows the category description in sentence case.
     */
    private class CategoryViewHolder(
        private val binding: RowCategoryProductBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindCategory(categorySection: ProductCategoryUiModel) {
            binding.b.text = categorySection.description.applyCaseType(CaseStyle.SENTENCE)
        }
    }

    /**
     * Banner row: loads the image with the shimmer colour as both placeholder and error, sets its
     * alt text and forwards taps.
     */
    private class AmsSingleViewHolder(
        private val binding: RowAmsBinding,
        productListAdapter: ProductListAdapter
    ) : RecyclerView.ViewHolder(binding.root) {

        private val adapterRef = WeakReference(productListAdapter)
        private val shimmerColor = R.color.shimmer_color

        fun bindAmsSingle(amsSection: ProductAmsSingleUiModel) {
            val adapter = adapterRef.get() ?: return

            binding.b.loadWithError(amsSection.imageUrl, shimmerColor, shimmerColor)
            binding.b.contentDescription = amsSection.accessibilityAltText
            // The viewed callback fires on every bind, so a banner scrolled back into view reports
            // again.
            adapter.onSingleCategoryBannerViewed(amsSection)

            binding.b.setDebounceClickListener {
                adapter.onISMClick.invoke(amsSection)
            }
        }
    }

    /**
     * Same binding as the single banner, for the full-width banner model.
     */
    private class AmsFullViewHolder(
        private val binding: RowAmsBinding,
        productListAdapter: ProductListAdapter
    ) : RecyclerView.ViewHolder(binding.root) {

        private val adapterRef = WeakReference(productListAdapter)
        private val shimmerColor = R.color.shimmer_color

        fun bindAmsFull(amsSection: ProductAmsFullUiModel) {
            val adapter = adapterRef.get() ?: return

            binding.b.loadWithError(amsSection.imageUrl, shimmerColor, shimmerColor)
            binding.b.contentDescription = amsSection.accessibilityAltText
            adapter.onSingleCategoryBannerViewed(amsSection)

            binding.b.setDebounceClickListener {
                adapter.onISMClick.invoke(amsSection)
            }
        }
    }

    /**
     * Decides row identity and content equality for paging updates; items of different classes are
     * never treated as the same row.
     */
    private class ProductDiffCallback : DiffUtil.ItemCallback<ProductUiModel>() {
        /**
         * Products match by id, headings by description text, banners by itemId.
         */
        override fun areItemsTheSame(oldItem: ProductUiModel, newItem: ProductUiModel): Boolean =
            when {
                oldItem is ProductItemUiModel &&
                    newItem is ProductItemUiModel -> {
                    oldItem.id == newItem.id
                }

                oldItem is ProductCategoryUiModel &&
                    newItem is ProductCategoryUiModel -> {
                    oldItem.description == newItem.description
                }

                oldItem is ProductAmsSingleUiModel &&
                    newItem is ProductAmsSingleUiModel -> {
                    oldItem.itemId == newItem.itemId
                }

                oldItem is ProductAmsFullUiModel &&
                    newItem is ProductAmsFullUiModel -> {
                    oldItem.itemId == newItem.itemId
                }

                else -> {
                    false
                }
            }

        /**
         * Products compare name, price range, description and image URL only, so changes to
         * favourite state or colours do not cause a rebind from a new list.
         */
        override fun areContentsTheSame(oldItem: ProductUiModel, newItem: ProductUiModel): Boolean =
            when {
                oldItem is ProductItemUiModel &&
                    newItem is ProductItemUiModel -> {
                    oldItem.name == newItem.name &&
                        oldItem.priceRange == newItem.priceRange &&
                        oldItem.description == newItem.description &&
                        oldItem.priceRange == newItem.priceRange &&
                        oldItem.imageUrl == newItem.imageUrl
                }

                // Headings and banners whose identity already matches are treated as unchanged, so
                // a changed banner image with the same itemId is not redrawn.
                oldItem is ProductCategoryUiModel &&
                    newItem is ProductCategoryUiModel -> {
                    true
                }

                oldItem is ProductAmsSingleUiModel &&
                    newItem is ProductAmsSingleUiModel -> {
                    true
                }

                oldItem is ProductAmsFullUiModel &&
                    newItem is ProductAmsFullUiModel -> {
                    true
                }

                else -> {
                    false
                }
            }
    }
}
