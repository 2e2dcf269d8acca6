/*
 * Binds one left-aligned product card in the bag list and routes the card's taps to callbacks
 * supplied by the host. The constructor sets up the strikethrough paint, the notifications adapter
 * and the debounced click listeners once, and bind() is then called for each item it shows. bind()
 * stores the item in a shared field that every click handler reads, so bind() must run before any
 * tap can be handled. Each bind helper either fills a view or hides it, which lets a recycled
 * holder drop values left over from its previous item.
 */
package app.mybag.productcard

import android.graphics.Paint
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.bag.adapter.ProductNotificationAdapter
import app.core.util.capitalizeWords
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.extensions.loadTransformedWithCallbacks
import com.valvirex.velmedex.databinding.ItemNorthStarLeftAlignedProductCardBinding
import com.valvirex.velmedex.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import java.util.Locale

class MyBagLeftAlignedProductCardViewHolder(
    private val binding: ItemNorthStarLeftAlignedProductCardBinding,
    private val onProductCardPopUpMenuClick: (
        view: View,
        item: MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem,
        menuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>
    ) -> Unit,
    private val onItemQtyClick: ((MyBagUIModel.MyBagUIProductItem) -> Unit)?,
    private val onProductClick: ((MyBagUIModel.MyBagUIProductItem) -> Unit)?,
    private val onInfoActionClicked: (() -> Unit)?,
    private val onSavingsLeftAlignedClick: ((MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem.SavingLeftAligned) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set only by bind(); a tap handled before the first bind() would read it uninitialized.
     */
    private lateinit var item: MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem
    /**
     * Created once in setupViews() and reused for every bound item, so only its list changes
     * between binds.
     */
    private lateinit var notificationsAdapter: ProductNotificationAdapter
    /**
     * Remembers whether the decoration is already on notificationsList, since adding it again on
     * each bind would stack one more copy each time.
     */
    private var notificationsDecorationAdded = false

    /**
     * Runs once per holder, so views and listeners are not set up again on each bind().
     */
    init {
        setupViews()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.root.setDebounceClickListener {
            invokeProductClick()
        }
        binding.tvProductCount.setDebounceClickListener {
            invokeItemQtyClick()
        }
        binding.tvSaving.setDebounceClickListener {
            invokeSavingsClick()
        }
        binding.expandIcon.setDebounceClickListener {
            invokeExpandSavingsClick()
        }
        binding.buttonThreeDots.setDebounceClickListener {
            invokeThreeDotsMenu()
        }
    }

    private fun invokeProductClick() {
        onProductClick?.invoke(item)
    }

    private fun invokeItemQtyClick() {
        onItemQtyClick?.invoke(item)
    }

    /**
     * Nothing is sent when the bound item has no saving, even though the view stays tappable.
     */
    private fun invokeSavingsClick() {
        item.saving?.let {
            onSavingsLeftAlignedClick?.invoke(it)
        }
    }

    /**
     * The expand icon sends the same saving as the savings text, so both lead to the same handler.
     */
    private fun invokeExpandSavingsClick() {
        item.saving?.let {
            onSavingsLeftAlignedClick?.invoke(it)
        }
    }

    private fun invokeThreeDotsMenu() {
        // The three-dots button is passed as the anchor view, together with the menu options of
        // the item bound at that moment.
        onProductCardPopUpMenuClick.invoke(binding.buttonThreeDots, item, item.menuOptions)
    }

    private fun setupViews() {
        with(binding) {
            // OR-ing the flag keeps the paint flags already set and adds the strikethrough, which
            // then applies to every price shown in this view.
            priceStrikethrough.paintFlags = priceStrikethrough.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            notificationsAdapter = ProductNotificationAdapter(onInfoActionClicked)
            notificationsList.adapter = notificationsAdapter
        }
    }

    private fun bindProductImage(productImage: MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductImage?) = with(binding) {
        // A null image clears whatever image the view already shows.
        if (productImage != null) {
            productImage.run {
                ivProductImage.loadTransformedWithCallbacks(url = url, cornerRadius = cornerRadius)
            }
        } else {
            ivProductImage.setImageDrawable(null)
        }
    }

    /**
     * A null value hides no view here; it passes null to submitList for the current item.
     */
    private fun bindNotifications(productNotifications: MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductNotifications?) = with(binding) {
        // The item decoration is added only once per holder
        if (productNotifications != null && !notificationsDecorationAdded) {
            // The first non-null notifications value decides which decoration stays for the life
            // of this holder; the decorations of later items are ignored.
            productNotifications.itemDecoration.let {
                notificationsList.addItemDecoration(it)
                notificationsDecorationAdded = true
            }
        }
        notificationsAdapter.submitList(productNotifications?.productNotificationItems)
    }

    /**
     * Each price is handled on its own, so a card can show the strikethrough price, the per-item
     * price, both or neither.
     */
    private fun bindPrices(priceStrikethrough: String?, priceEach: String?) = with(binding) {
        priceStrikethrough?.let {
            this@with.priceStrikethrough.text = it
            this@with.priceStrikethrough.makeVisible()
        } ?: run { this@with.priceStrikethrough.makeGone() }
        priceEach?.let {
            this@with.priceEach.text = it
            this@with.priceEach.makeVisible()
        } ?: run {
            this@with.priceEach.makeGone()
        }
    }

    private fun bindSaving(saving: MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem.SavingLeftAligned?) = with(binding) {
        // A saving whose text is null or blank is hidden the same way as a missing saving.
        if (saving == null || saving.savingsText.isNullOrBlank()) {
            tvSaving.makeGone()
        } else {
            tvSaving.apply {
                text = saving.savingsText
                makeVisible()
            }
        }
    }


    private fun bindSeller(sellerText: String?) = with(binding) {
        if (!sellerText.isNullOrBlank()) {
            seller.text = sellerText
            seller.makeVisible()
        } else {
            seller.makeGone()
        }
    }

    private fun bindTotalPrice(productTotalPrice: MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductTotalPrice) = with(binding) {
        totalPrice.run {
            text = productTotalPrice.formattedPrice
            setTextColor(productTotalPrice.color)
        }
    }

    fun bind(
        item: MyBagUIModel.MyBagShippingNorthStarLeftAlignedProductCardItem
    ) = with(binding) {
        this@MyBagLeftAlignedProductCardViewHolder.item = item
        // When there is no icon the view is hidden and keeps its previous drawable, which stays
        // out of sight.
        ivBrandLogo.isVisible = item.brandIcon != null
        item.brandIcon?.let { ivBrandLogo.setImageResource(it) }
        tvProductCount.text = item.quantityText
        productName.text = item.productName
        // Lowercasing with Locale.ROOT gives the same result on every device locale before
        // capitalizeWords is applied.
        sizeAndColor.text = item.sizeAndColorText?.lowercase(Locale.ROOT)?.capitalizeWords()
        bindProductImage(item.productImage)
        bindSeller(item.sellerText)
        bindPrices(item.productPriceStrikethrough, item.productPriceEach)
        bindSaving(item.saving)
        bindTotalPrice(item.productTotalPrice)
        bindNotifications(item.productNotifications)
    }
}
