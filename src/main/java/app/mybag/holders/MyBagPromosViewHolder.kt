/*
 * Binds one cart row that shows applied promo codes, a horizontal carousel of available bonus cash
 * and a total-savings line. Each bind stores the applied promos and passes bonus cash to a
 * PromoBonusCashAdapter and applied promos to a PromoRewardsAdapter; both adapters are created on
 * first use. The bonus-cash adapter takes a name height that exists only after a hidden shimmer
 * item is laid out. So the first bind defers the carousel until a global layout pass, and later
 * binds reuse the cached height. The promo list and expand icon are recomputed by
 * refreshPromoCodes on every bind and on every toggle.
 */
package app.mybag.holders

import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import app.core.util.setMargins
import app.extensions.scaleTextSize
import app.promos.view.PromoBonusCashAdapter
import app.promos.view.PromoRewardsAdapter
import com.valvirex.velmedex.databinding.ItemMyBagPromosAndBonusCashBinding
import com.valvirex.velmedex.presentation.home.buy.rewards.model.PromoRewardsModel
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.mobile.gap.R

class MyBagPromosViewHolder(
    private val binding: ItemMyBagPromosAndBonusCashBinding,
    private val onAddOrEditPromoClick: () -> Unit,
    private val onBonusCashLegalInfoClick: (String, String, Boolean) -> Unit,
    private val onBonusCashApplyPromoClick: (PromoRewardsModel.PromoBonusCashItem) -> Unit,
    private val onMtlOfferClick: (String, String) -> Unit,
    private val onPromoCodeRemoveAction: (PromoRewardsModel.PromoRewardsItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The value -1 means the height is not measured yet. bindBonusCash uses it to choose between
     * waiting for layout and binding the carousel directly.
     */
    private var bonusCashNameHeight: Int = -1
    /**
     * While this is true, refreshPromoCodes gives the promo adapter an empty list and shows
     * ic_show_all_collapsed. A new holder therefore starts with applied promos hidden until the
     * row is tapped.
     */
    private var isExpanded: Boolean = true
    /**
     * bindBonusCash sets this before refreshPromoCodes reads it, so bind must run before the
     * expand row can be toggled.
     */
    private lateinit var appliedPromos: List<PromoRewardsModel>

    init {
        binding.buttonEnterPromo.setDebounceClickListener { invokeAddOrEditPromo() }
        binding.expandCollapseRow.setOnClickListener {
            toggleExpanded()
        }
        // Applied once per holder, not on each bind.
        binding.root.setMargins(0, 0, 0, 16)
    }

    fun bind(item: MyBagUIModel.MyBagPromosAndBonusCashItem) {
        binding.apply {
            buttonEnterPromo.paint.isUnderlineText = item.isEnterPromoButtonUnderlined
            setTotalSavingsQuantity(item.totalSavingsQuantity)
            textViewAppliedPromos.text = item.appliedPromosQuantity
            // This must precede refreshPromoCodes (reached through bindPromoRecycler), because it
            // assigns appliedPromos, which that method reads.
            bindBonusCash(
                item.appliedPromos,
                item.availableBonusCash,
                item.isThereProductBonusCashImage,
                item.longestProductBonusCashName
            )
            updateSectionVisibility(item.appliedPromos, item.availableBonusCash)
            buttonEnterPromo.scaleTextSize(root.context.resources.getDimension(R.dimen.xxxxs_text_size))
            tvPromos.scaleTextSize(root.context.resources.getDimension(R.dimen.xxxxs_text_size))
            textViewAppliedPromos.scaleTextSize(root.context.resources.getDimension(R.dimen.xxxxs_text_size))
            textTotalPromosDiscount.scaleTextSize(root.context.resources.getDimension(R.dimen.xxxxs_text_size))
            itemBonusCashShimmer.bonusCashName.scaleTextSize(root.context.resources.getDimension(R.dimen.xxxxs_text_size))
            itemBonusCashShimmer.bonusCashApplyButton.scaleTextSize(root.context.resources.getDimension(R.dimen.xxxxs_text_size))
            itemBonusCashShimmer.bonusCashExpirationDate.scaleTextSize(root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        }
    }

    private fun setTotalSavingsQuantity(totalSavingsQuantity: CharSequence) {
        binding.textTotalPromosDiscount.text = totalSavingsQuantity
    }

    private fun bindBonusCash(
        appliedPromos: List<PromoRewardsModel>,
        availableBonusCash: List<PromoRewardsModel>,
        isThereProductBonusCashImage: Boolean,
        longestProductBonusCashName: String
    ) {
        this.appliedPromos = appliedPromos
        // On the first bind the height is still -1, so the carousel waits for layout. If the
        // shimmer name then measures, say, 48 px, later binds pass 48 straight to
        // bindBonusCashRecycler.
        if (bonusCashNameHeight == -1) {
            waitForBonusCashLayout(isThereProductBonusCashImage, longestProductBonusCashName) {
                // Runs after layout with the availableBonusCash list captured from the bind that
                // registered it.
                updateBonusCashList(availableBonusCash)
            }
        } else {
            bindBonusCashRecycler(availableBonusCash, bonusCashNameHeight)
        }

        // Runs at once even when the carousel is deferred, so the promo list never waits for the
        // shimmer measurement.
        bindPromoRecycler()
    }

    private fun updateBonusCashList(list: List<PromoRewardsModel>) {
        bindBonusCashRecycler(list, bonusCashNameHeight)
    }

    private fun updateSectionVisibility(
        appliedPromos: List<PromoRewardsModel>,
        availableBonusCash: List<PromoRewardsModel>
    ) {
        // The applied-promos group and its divider share one condition, so they always appear or
        // hide together.
        binding.groupAppliedPromos.visibility =
            if (appliedPromos.isNotEmpty()) View.VISIBLE else View.GONE
        binding.dividerAppliedPromos.visibility =
            if (appliedPromos.isNotEmpty()) View.VISIBLE else View.GONE
        binding.groupCardCarousel.visibility =
            if (availableBonusCash.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun invokeAddOrEditPromo() {
        onAddOrEditPromoClick()
    }

    private fun toggleExpanded() {
        isExpanded = !isExpanded
        refreshPromoCodes()
    }

    // Lays out the shimmer item with the longest name to measure the name height, then removes the shimmer.
    private fun waitForBonusCashLayout(
        isThereProductBonusCashImage: Boolean,
        longestProductBonusCashName: String,
        onHeightReady: () -> Unit
    ) {
        val shimmer = binding.itemBonusCashShimmer
        shimmer.bonusCashImage.isVisible = isThereProductBonusCashImage
        shimmer.bonusCashName.text = longestProductBonusCashName

        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first so the measurement and callback happen on one
                // layout pass only.
                shimmer.root.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // The shimmer holds the longest name and the same image visibility as the real
                // items, so this height fits the tallest name the carousel will show.
                bonusCashNameHeight = shimmer.bonusCashName.height
                onHeightReady()

                // Runs after onHeightReady, so the carousel already has its adapter and items when
                // the placeholder leaves the layout.
                binding.root.removeView(binding.bonusCashShimmerView)
            }
        }
        shimmer.root.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    private fun refreshPromoCodes() {
        val rotateIcon = if (isExpanded) R.drawable.ic_show_all_collapsed else R.drawable.ic_show_less_expanded
        // With isExpanded true the adapter gets an empty list and the collapsed icon. One tap
        // flips it to false, which shows every applied promo with ic_show_less_expanded, and a
        // second tap hides them again.
        val promoList = if (isExpanded) emptyList<PromoRewardsModel>() else appliedPromos
        (binding.promoRecycler.adapter as PromoRewardsAdapter).items = promoList
        val newIcon = ContextCompat.getDrawable(binding.root.context, rotateIcon)
        binding.expandCollapseRow.findViewById<AppCompatImageView>(R.id.iv_expand_collapse_icon)
            .setImageDrawable(newIcon)
    }

    private fun bindBonusCashRecycler(
        availableBonusCash: List<PromoRewardsModel>,
        bonusCashNameHeight: Int
    ) {
        // The adapter is created once, so the name height it receives is fixed at that moment.
        // Later calls only replace its items.
        if (binding.bonusCashRecycler.adapter == null) {
            binding.bonusCashRecycler.apply {
                layoutManager =
                    LinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                adapter =
                    PromoBonusCashAdapter(
                        onBonusCashApplyPromoClick,
                        onBonusCashLegalInfoClick,
                        onMtlOfferClick,
                        bonusCashNameHeight
                    )
            }
        }
        (binding.bonusCashRecycler.adapter as PromoBonusCashAdapter).items = availableBonusCash
    }

    private fun bindPromoRecycler() {
        binding.promoRecycler.also { recyclerView ->
            if (recyclerView.adapter == null) {
                recyclerView.adapter =
                    PromoRewardsAdapter(
                        onPromoCodeRemoveAction,
                        onBonusCashLegalInfoClick
                    )
            }
        }
        refreshPromoCodes()
    }
}
