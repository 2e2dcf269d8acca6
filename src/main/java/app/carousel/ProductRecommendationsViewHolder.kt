/*
 * Renders a horizontal product recommendation carousel with brand-specific title and styling, and
 * reports its scroll position so it can be restored. On every bind a new
 * FeaturedRecommendationsAdapter is built for the item, its taps are routed through
 * notifyProductSelected, and it is attached to the inner RecyclerView; fixed size and spacing
 * decorations are set only on the holder's first bind. A scroll listener passes the layout
 * manager's saved state under the carousel name to onCarouselScroll. applyCarouselState then looks
 * up carouselsSavedStates under that same name. Athleta colors come from certonaATDerivationsMap,
 * under keys built from the digits of the scheme id.
 */
package app.carousel

import android.graphics.Color
import android.os.Parcelable
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.FeaturedContentAnalytics
import app.core.Brand
import app.core.util.applyTextStyle
import app.core.util.setMargins
import app.extensions.isHexColor
import app.extensions.toSentenceCase
import app.featured2.FeaturedRecommendationsAdapter
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemFeaturedProductRecommendationsBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem
import com.valvirex.velmedex.presentation.utils.adapter.SpaceDecorator
import com.valvirex.mobile.gap.R

/**
 * onProductSelected receives, in order, the product id, variant flag, scheme id, carousel index as
 * a string and the item's analytics; carouselsSavedStates is keyed by carousel name.
 */
class ProductRecommendationsViewHolder(
    private val binding: ItemFeaturedProductRecommendationsBinding,
    private val onProductSelected: (String, Boolean, String, String, FeaturedContentAnalytics) -> Unit,
    private val onFavoriteClicked: (Item) -> Unit,
    private val certonaATDerivationsMap: Map<String, String>,
    private val certonaPriceRatingDisplayKey: String,
    private val onCarouselScroll: (String, Parcelable?) -> Unit,
    private val carouselsSavedStates: Map<String, Parcelable?>,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Created again on each bind for the item being shown.
     */
    private var adapter: FeaturedRecommendationsAdapter? = null

    /**
     * Kept so the listener from the previous bind can be removed; without it each rebind would
     * stack another listener still reporting under an older carousel name.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Turns the adapter's three-value tap into the five-value onProductSelected by adding the
     * scheme id and analytics of the item the adapter was built for; an index of 3 is sent as "3".
     */
    private fun notifyProductSelected(
        item: FeaturedItem.ProductRecommendationItem,
        productId: String,
        isVariant: Boolean,
        carouselIndex: Int
    ) {
        onProductSelected(
            productId,
            isVariant,
            item.schemeId,
            carouselIndex.toString(),
            item.featureContentAnalytics
        )
    }

    private fun applyCarouselState(carouselName: String, products: List<Item>) {
        // The list is always submitted; when a saved scroll state exists, the layout manager is
        // restored as well.
        adapter?.submitList(products)
        // A missing name and a stored null both skip the restore, leaving the layout manager where
        // the new adapter put it.
        if (carouselsSavedStates[carouselName] != null) {
            (binding.recyclerView.layoutManager as LinearLayoutManager).onRestoreInstanceState(
                carouselsSavedStates[carouselName]
            )
        }
    }

    /**
     * For keyWord "_text" and id "123" this gives "at_certona_app_component_123_text".
     */
    private fun buildCertonaKey(keyWord: String, id: String): String =
        "at_certona_app_component_$id$keyWord"

    /**
     * Each color is set only when the map has the key and the value passes isHexColor; otherwise
     * the view keeps its current color, which on a reused holder may come from an earlier item.
     */
    private fun applyCertonaColors(text: String, background: String) {
        // Title Text
        certonaATDerivationsMap[text]?.let { hexColor ->
            if (hexColor.isHexColor()) {
                binding.textTitle.setTextColor(Color.parseColor(hexColor))
            }
        }
        // Background
        certonaATDerivationsMap[background]?.let { hexColor ->
            if (hexColor.isHexColor()) {
                binding.background.setBackgroundColor(Color.parseColor(hexColor))
            }
        }
    }

    fun bind(productRecommendationItem: FeaturedItem.ProductRecommendationItem) {
        with(binding) {
            // Only the GAP brand passes the carousel name through toSentenceCase; every other
            // brand shows it unchanged.
            textTitle.text = BrandConfig.getDefault().getBrand().let { brand ->
                when (brand) {
                    Brand.GAP -> productRecommendationItem.carouselName.toSentenceCase()
                    else -> productRecommendationItem.carouselName
                }
            }
            // Keeps only the digits of the scheme id, so "ab12c3" gives "123".
            val certonaId = productRecommendationItem.schemeId.filter { it.isDigit() }
            // The adapter is created for this item on every bind; the fixed-size flag and the base
            // spacing decoration are set up once per holder.
            val firstBind = adapter == null
            // The tap lambda captures this bind's item, so taps report its scheme id and
            // analytics; isVariant == true turns a null flag into false.
            adapter = FeaturedRecommendationsAdapter(
                productRecommendationItem.imageCornerRadius,
                onFavoriteClicked,
                certonaATDerivationsMap,
                certonaId,
                { productId, isVariant, carouselIndex ->
                    notifyProductSelected(
                        productRecommendationItem,
                        productId,
                        isVariant == true,
                        carouselIndex,
                    )
                },
                certonaPriceRatingDisplayKey
            ).apply {
                // The same list is submitted again by applyCarouselState at the end of bind.
                submitList(productRecommendationItem.products)
            }
            recyclerView.apply {
                this.adapter = this@ProductRecommendationsViewHolder.adapter
                // Decorations accumulate on a RecyclerView, so adding them only on the first bind
                // keeps spacing from growing each time the holder is reused.
                if (firstBind) {
                    setHasFixedSize(true)
                    addItemDecoration(
                        SpaceDecorator(
                            resources.getDimension(R.dimen.margin_all_16).toInt(),
                            0
                        )
                    )
                }
            }

            // Brands other than BananaRepublic and Athleta get no extra styling here.
            when (BrandConfig.getDefault().getBrand()) {
                Brand.BananaRepublic -> {
                    background.setBackgroundResource(R.color.banana_republic_dark_background_color)

                    // Cloning the background layout's current constraints and then applying them
                    // keeps everything else and only adds the title's END-to-parent connection.
                    ConstraintSet().also {
                        it.clone(binding.background)
                        it.connect(
                            binding.textTitle.id,
                            ConstraintSet.END,
                            ConstraintSet.PARENT_ID,
                            ConstraintSet.END
                        )
                        it.applyTo(binding.background)
                    }

                    recyclerView.apply {
                        setPadding(0, 0, 0, 0)
                        // Left and top margins come from integer resources passed as dp values;
                        // right and bottom are zero.
                        setMargins(
                            leftMarginDp = resources.getInteger(R.integer.margin_8),
                            topMarginDp = resources.getInteger(R.integer.margin_32),
                            rightMarginDp = 0,
                            bottomMarginDp = 0
                        )
                        // Adds a second SpaceDecorator alongside the base one, likewise only once
                        // per holder.
                        if (firstBind) {
                            addItemDecoration(
                                SpaceDecorator(
                                    resources.getDimension(R.dimen.margin_all_16).toInt(),
                                    resources.getDimension(R.dimen.margin_2x).toInt(),
                                    false
                                )
                            )
                        }
                    }

                    textTitle.applyTextStyle(0)
                    textTitle.setTextAppearance(R.style.TextAppearance_FeaturedBRRecommendation_Title)

                }
                Brand.Athleta -> {
                    // For certonaId "42" the keys are at_certona_app_component_42_text and
                    // at_certona_app_component_42_background.
                    applyCertonaColors(
                        buildCertonaKey("_text", certonaId),
                        buildCertonaKey("_background", certonaId)
                    )
                    textTitle.setTextAppearance(R.style.TextAppearance_CertonaCarousel_Title_Text_AT_New)
                }
                else -> {}
            }

            // Removes the previous bind's listener before adding one tied to this item's carousel
            // name.
            scrollListener?.let { recyclerView.removeOnScrollListener(it) }
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Each scroll event reports the current layout manager state under the
                    // carousel name, the key applyCarouselState uses to read carouselsSavedStates.
                    onCarouselScroll(
                        productRecommendationItem.carouselName,
                        binding.recyclerView.layoutManager?.onSaveInstanceState()
                    )
                }
            }.also { scrollListener = it })

            // Runs last, after the new adapter is attached, so any restored state applies to this
            // item's list.
            applyCarouselState(productRecommendationItem.carouselName, productRecommendationItem.products)
        }
    }
}
