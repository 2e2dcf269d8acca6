/*
 * Builds the same ordered bag rows as MyBagUiMapper, but places the tender shift message inside
 * the order total row instead of beside the rewards item. buildTotal takes the builder's total
 * item and copies its fields into a tender shift variant that carries the formatted message.
 * buildItems puts that total in the totals slot, and toMyBagContents hands the list and the cart
 * data to the builder's buildContents. Only the signed-in rewards row needs the weakly held
 * context.
 */
package app.bag

import android.content.Context
import app.bag.mapping.MyBagContentsMapper
import app.checkout.cards.RewardsMyBagMapper
import app.mybag3.MyBagUiModelBuilder
import app.promos.view.PromoRewardsMapper
import com.valvirex.velmedex.domain.home.buy.cart.model.CartDataComposedWithNewData
import com.valvirex.velmedex.domain.home.shared.rewards.model.ConversionListItems
import com.valvirex.velmedex.presentation.home.mybag.model.MyBagUIContentsModel
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import java.lang.ref.WeakReference

/**
 * A UI Mapper for [MyBagUIModel]
 *
 * **/

class TenderShiftMyBagUiMapper(
    context: Context,
    private val promoRewardsUiMapper: PromoRewardsMapper,
    private val pointsConversionMapper: RewardsMyBagMapper,
    private val myBagUiMapperNorthStar: MyBagUiModelBuilder,
    private val tenderShiftUiMessageUiMapper: TenderShiftMessageUiMapper
) : MyBagContentsMapper<CartDataComposedWithNewData> {

    /**
     * If the context has been cleared, the signed-in rewards row is left out of the list.
     */
    private val contextRef = WeakReference(context)


    /**
     * The message is formatted once before the type check, so both total variants get the same
     * text, and a null message gives an empty string.
     */
    private fun buildTotal(cartDomainData: CartDataComposedWithNewData): MyBagUIModel.MyBagUITotal {
        val untypedTotal: MyBagUIModel.MyBagUITotal = myBagUiMapperNorthStar.createTotalItem(cartDomainData)

        val tenderShiftMessage = tenderShiftUiMessageUiMapper.formatTenderShiftMessage(
            cartDomainData.tenderShiftMessage,
            cartDomainData.cartData.points.potential
        )

        // The builder must return one of two total shapes: the enhancements total maps to
        // MyBagTenderShiftUITotal, and every other type goes through an unchecked cast to
        // MyBagUITotalWithSavingsBreakdown, which throws ClassCastException for any other subtype.
        return when (untypedTotal) {

            is MyBagUIModel.MyBagEnhancementsUITotal -> untypedTotal.run {
                // Arguments are positional, so they must follow the constructor's parameter order
                // exactly; the tender shift message goes last.
                MyBagUIModel.MyBagTenderShiftUITotal(subtotal, savings, shippingCost, estimatedTotal, estimatedTotalCount,
                    afterpayCopyState, itemTotalDescription, itemTotal, savingsValue, rewardsValue, shippingDescription,
                    shippingCostValue, shippingGetItByDateDescription, totalCost, tenderShiftMessage)
            }

            else -> (untypedTotal as MyBagUIModel.MyBagUITotalWithSavingsBreakdown).run {
                // The breakdown variant also copies discountPricing, promosDescription and
                // promosValue; this list is positional too and ends with the message.
                MyBagUIModel.MyBagTenderShiftUITotalWithSavingsBreakdown(subtotal, savings, shippingCost, estimatedTotal,
                    estimatedTotalCount, afterpayCopyState, itemTotalDescription, itemTotal, savingsValue, discountPricing,
                    promosDescription, promosValue, rewardsValue, shippingDescription, shippingCostValue, shippingGetItByDateDescription
                    , totalCost, tenderShiftMessage)
            }
        }
    }

    /**
     * Same row order as MyBagUiMapper; here the rewards row is the plain rewards item and the
     * totals row is the variant from buildTotal.
     */
    fun buildItems(cartDomainData: CartDataComposedWithNewData): List<MyBagUIModel> {
        val listItems = ArrayList<MyBagUIModel>()

        listItems.add(myBagUiMapperNorthStar.buildHeaderSavingsSections(cartDomainData.cartData))

        cartDomainData.cartData.scarcityBannerMessage?.let {
            listItems.add(myBagUiMapperNorthStar.createScarcityBannerItem(message = it.value))
        }
        //Shipping Items
        listItems.addAll(myBagUiMapperNorthStar.buildShippingSections(cartDomainData))

        //Pick in Store Items
        listItems.addAll(myBagUiMapperNorthStar.buildPickupSections(cartDomainData))

        //Footer items
        listItems.addAll(myBagUiMapperNorthStar.buildFooterItems(cartDomainData))

        //Savings string
        listItems.add(myBagUiMapperNorthStar.buildSavingsHeader())

        //Promos selector
        listItems.add(
            promoRewardsUiMapper.toMyBagPromosItem(
                cartDomainData.cartData,
                cartDomainData.wallet,
                cartDomainData.mtlOffers
            )
        )

        //Rewards
        if (cartDomainData.isAuthenticated) {
            // The points list is only built when the context is still available, and a null list
            // falls back to an empty ConversionListItems.
            contextRef.get()?.let {
                val pointsList = cartDomainData.pointsConversionList ?: ConversionListItems()

                val rewardsUIModel = pointsConversionMapper.buildRewardsItem(
                    cartDomainData.cartData,
                    cartDomainData.activePoints,
                    pointsList,
                    it
                )
                // Added unwrapped, since the message already lives in the total row.
                listItems.add(rewardsUIModel)
            }
        } else {
            listItems.add(pointsConversionMapper.buildPotentialRewards(cartDomainData.cartData.points))
        }

        // Order Summary String
        listItems.add(myBagUiMapperNorthStar.buildOrderSummaryHeader())

        // Order totals
        listItems.add(buildTotal(cartDomainData))

        // Recommendations are optional and always added last.
        cartDomainData.cartData.recommendationsInfo?.let {
            listItems.addAll(myBagUiMapperNorthStar.buildRecommendationSections(it))
        }

        return listItems
    }


    /**
     * The item list is rebuilt on every call.
     */
    override fun toMyBagContents(cartDomainData: CartDataComposedWithNewData): MyBagUIContentsModel {
        return myBagUiMapperNorthStar.buildContents(cartDomainData = cartDomainData, myBagItems = buildItems(cartDomainData))
    }
}
