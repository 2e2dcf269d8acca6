/*
 * Assembles the ordered list of rows for the bag screen from composed cart data, then passes that
 * list and the same cart data to the builder's buildContents to produce the screen contents model.
 * buildItems adds rows in a fixed order: header, optional scarcity banner, shipping, pickup and
 * footer sections, savings header, promos selector, a rewards row, order summary header, totals
 * and optional recommendations. The injected builder makes most rows. The promo mapper makes the
 * promos row, and the rewards row comes from the rewards mapper and the tender shift formatter.
 * The context is held weakly and only the signed-in rewards row needs it.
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

class MyBagUiMapper(
   context: Context,
   private val promoRewardsUiMapper: PromoRewardsMapper,
   private val pointsConversionMapper: RewardsMyBagMapper,
   private val myBagUiMapperNorthStar: MyBagUiModelBuilder,
   private val tenderShiftMessageUiMapper: TenderShiftMessageUiMapper
): MyBagContentsMapper<CartDataComposedWithNewData> {

    /**
     * Held weakly so the mapper does not keep the context alive. Once it is cleared, the signed-in
     * rewards row is left out without notice and the list has one row fewer.
     */
    private val contextRef = WeakReference(context)

    /**
     * The order of the adds below is the display order. Each call builds a fresh list and keeps
     * nothing between calls.
     */
    fun buildItems(cartDomainData: CartDataComposedWithNewData): List<MyBagUIModel> {
        val listItems = ArrayList<MyBagUIModel>()

        listItems.add(myBagUiMapperNorthStar.buildHeaderSavingsSections(cartDomainData.cartData))

        // The banner row is added only when a message is present, and only its value is passed on.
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

        //Rewards with tender shift message
        val pointsList = cartDomainData.pointsConversionList ?: ConversionListItems()

        // Signed-in users get one row that wraps the rewards item together with the formatted
        // tender shift message; the points list falls back to an empty ConversionListItems when it
        // is null. Signed-out users get a potential-rewards row built from the cart points alone,
        // which needs no context.
        if (cartDomainData.isAuthenticated) {
            // A cleared context skips the whole rewards row, not just part of it.
            contextRef.get()?.let {
                listItems.add(
                    MyBagUIModel.MyBagRewardsTenderShiftItem(
                        pointsConversionMapper.buildRewardsItem(
                            cartDomainData.cartData,
                            cartDomainData.activePoints,
                            pointsList,
                            it
                        ),
                        tenderShiftMessageUiMapper.formatTenderShiftMessage(
                            cartDomainData.tenderShiftMessage,
                            cartDomainData.cartData.points.potential
                        )
                    )
                )
            }
        } else {
            listItems.add(pointsConversionMapper.buildPotentialRewards(cartDomainData.cartData.points))
        }

        // Order Summary String
        listItems.add(myBagUiMapperNorthStar.buildOrderSummaryHeader())

        // Order totals
        listItems.add(myBagUiMapperNorthStar.createTotalItem(cartDomainData))

        // Recommendations are added only when present and always come last.
        cartDomainData.cartData.recommendationsInfo?.let {
            listItems.addAll(myBagUiMapperNorthStar.buildRecommendationSections(it))
        }

        return listItems
    }


    /**
     * Rebuilds the full item list on every call.
     */
    override fun toMyBagContents(cartDomainData: CartDataComposedWithNewData): MyBagUIContentsModel {
        return myBagUiMapperNorthStar.buildContents(cartDomainData = cartDomainData, myBagItems = buildItems(cartDomainData))
    }
}
