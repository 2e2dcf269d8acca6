/*
 * Builds the mappers that view models take, as companion members of an abstract locator level
 * above BagDependencies. Except for the lazy account mapper, every member builds a new object on
 * each read or call. Text mappers therefore get whichever activity context getActivityContext
 * returns at that moment. Some builders share work: the bag's UI model builder reuses the rewards
 * mapper getter and one cart item mapper, and the tender-shift mapper wraps that builder.
 */
package app.di

import account.data2.AccountMapper
import account.ui.AccountUiMapper
import addressform.AddressMapper
import app.orders.tracker.MyOrderDetailItemParcelableMapper
import app.orders.tracker.MyOrderDetailsParcelableMapper
import android.content.Context
import app.wallet.ui.LoyaltyTierMapper
import bonuscash.AccountRedesignRequest
import loyalty2.LoyaltyWalletInfo
import myorders.mapper.OrderStatusMapper
import app.productlist.PriceRangeMapper
import app.savings3.WeakFeatureToggles
import app.text.html.SpannableFactoryImpl
import app.wallet3.BarclaysCardWalletMapper
import app.wallet3.EditAccountTextProvider
import com.valvirex.velmedex.presentation.home.buy.bag.mapper.FavoritesRecommendationsUIMapper
import com.valvirex.velmedex.presentation.home.buy.bag.mapper.ShippingBannerTextMapper
import favorites.FavoritesUiMapper
import wallet.barclays.launch.BarclaysFlowModelFactory
import wallet.barclays.launch.DefaultBarclaysFlowModelFactory

/**
 * The mapper level of the locators, under the view-model holders: the mappers the view models
 * take. Text mappers are built on the current activity context on each read.
 */
abstract class BagMapperHolder : BagDependencies() {
    /**
     * Companion members are reached through the class name, and only the lazy mapper below keeps
     * an instance between reads.
     */
    companion object {
        /**
         * Built once on first access and then shared; it takes no context, so caching it ties it
         * to no activity.
         */
        val mapper: AccountMapper by lazy { AccountMapper() }

        /**
         * Takes resourceTracker from an outer locator level; a fresh mapper per read means each
         * caller gets the current activity's resources.
         */
        val shippingBannerTextMapper: ShippingBannerTextMapper
            get() = ShippingBannerTextMapper(getActivityContext(), resourceTracker)

        /**
         * Each call builds a new text provider on the activity context that is current at that
         * call.
         */
        fun getEditAccountMapper(): EditAccountTextProvider = EditAccountTextProvider(getActivityContext())

        /**
         * Pairs the activity context with a fresh SpannableFactoryImpl on every call.
         */
        fun getBarclaysUiMapper(): BarclaysCardWalletMapper =
            BarclaysCardWalletMapper(getActivityContext(), SpannableFactoryImpl())

        /**
         * Needs no context: the feature flags are wrapped in WeakFeatureToggles, and the browse
         * and access-token dependencies are read from ServiceLocator2 and UseCaseRegistry at call
         * time.
         */
        fun getOpenBarclaysFlowMapper(): BarclaysFlowModelFactory = DefaultBarclaysFlowModelFactory(
            WeakFeatureToggles(ServiceLocator2.getFeatureFlags()),
            ServiceLocator2.sharedBrowse,
            UseCaseRegistry.localAccessTokenUseCase
        )

        /** The account home's header, orders and rewards rows, on the screen's context. */
        fun getAcceleratedReviewUiMapper(context: Context): AccountUiMapper = AccountUiMapper(
            LoyaltyWalletInfo(LoyaltyTierMapper(), context),
            AccountRedesignRequest(context),
            SpannableFactoryImpl(),
            OrderStatusMapper(),
            context
        )

        /** An order's details to the parcel the order screens pass on. */
        val myOrderDetailsParcelableMapper: MyOrderDetailsParcelableMapper
            get() = MyOrderDetailsParcelableMapper(MyOrderDetailItemParcelableMapper())

        /** Address-book entries to and from the address form. */
        val formAddressMapper: AddressMapper
            get() = AddressMapper()

        /** Favorites lines to list items, priced in the current brand's style. */
        val favoritesDataMapper: FavoritesUiMapper
            get() = FavoritesUiMapper(PriceRangeMapper(ServiceLocator.dataService), getActivityContext())

        /**
         * Takes no arguments, so each read costs only a construction.
         */
        val favoritesRecommendationsUiMapper: FavoritesRecommendationsUIMapper
            get() = FavoritesRecommendationsUIMapper()

        /** The one-page review's mappers (AcceleratedCheckoutReviewFactory). */
        fun webViewMessageUiMapper(
            context: android.content.Context,
            onWebViewClickCallback: (String) -> Unit,
            stringResourceId: Int
        ): com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.mapper.WebViewMessageUiMapper =
            com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.mapper.WebViewMessageUiMapper(
                context, onWebViewClickCallback, stringResourceId
            )

        /**
         * Like the two getters below, builds a new mapper on the current activity context on every
         * read.
         */
        val deliveryUiMapper: com.valvirex.velmedex.presentation.home.mybag.checkout.delivery.DeliveryUiMapper
            get() = com.valvirex.velmedex.presentation.home.mybag.checkout.delivery.DeliveryUiMapper(getActivityContext())

        val redeemingStatusMessageUiMapper: bagmessage.RedeemingStatusMessageUiMapper
            get() = bagmessage.RedeemingStatusMessageUiMapper(getActivityContext())

        val payPalPaymentUiMapper: com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.mapper.PayPalPaymentUiMapper
            get() = com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.review.mapper.PayPalPaymentUiMapper(getActivityContext())

        /** The bag's message texts: BagViewModel's MyBagUiMapperMessageProvider. */
        val myBagUiMessages: bagmessages.MyBagUiMessages
            get() = bagmessages.MyBagUiMessages(getActivityContext())

        /** The rewards sheet's promotion description texts. */
        val promoRewardsUiMapper: promotext.PromoTextHelper
            get() = promotext.PromoTextHelper(getActivityContext())

        /** Promotions and rewards to the rewards sheet's rows, in the current brand's style. */
        val rewardsSelectionOutcomeMapper: app.promos.view.PromoRewardsMapper
            get() = app.promos.view.PromoRewardsMapper(
                getActivityContext(), ServiceLocator.dataService, SpannableFactoryImpl(),
                ServiceLocator2.getBagFlags().isChooseYourOwnSaleDayEnabled(), text.spannable.SpannableBuilder()
            )

        /**
         * The bag's UI model builder (cart data to the bag's rows and totals), built as
         * BagViewModelFactory builds it, on the current activity context.
         */
        val myBagUiStateMapper: app.mybag3.MyBagUiModelBuilder
            get() {
                // Read once so every part of this builder shares one activity context, though the
                // rewardsSelectionOutcomeMapper getter below reads it again for itself.
                val context = getActivityContext()
                // Called brand here: its brandCode keys both cart mappers, and the whole service
                // goes to BagItemCardMapper.
                val brand = ServiceLocator.dataService
                // Read once; the flag answers passed below are taken at construction, so a later
                // flag change only shows in a builder from a new read of this getter.
                val bagFlags = ServiceLocator2.getBagFlags()
                // Used only by the shipping banner mapper; the rewards mapper builds its own
                // SpannableBuilder.
                val spannables = text.spannable.SpannableBuilder()
                // One instance serves ProductTypeMapperHelper and the builder itself, so both map
                // cart items with the same brand code.
                val cartItemMapper = com.valvirex.velmedex.domain.home.buy.cart.mapper.CartItemMapper(brand.brandCode)
                // The arguments are positional, so their order must match the builder's
                // constructor. The decoration gets half of dimen_all_16: for example, 32 px
                // becomes 16 px, with integer division dropping any odd pixel.
                // rewardsSelectionOutcomeMapper is a getter, so a fresh rewards mapper is built
                // here.
                return app.mybag3.MyBagUiModelBuilder(
                    context,
                    ShippingBannerTextMapper(context, spannables),
                    app.bag.product.ProductTypeMapperHelper(
                        cartItemMapper, com.valvirex.velmedex.domain.home.buy.cart.mapper.OutOfStockItemMapper(brand.brandCode)
                    ),
                    app.bag.card.BagItemCardMapper(
                        context,
                        com.valvirex.velmedex.presentation.home.shared.dropship.mapper.ProductNotificationUiMapperStrategy(
                            com.valvirex.velmedex.presentation.home.shared.dropship.mapper.ProductNotificationUIMapper(context)
                        ),
                        app.bag.view.ProductNotificationBuilder(
                            context, com.valvirex.velmedex.presentation.home.shared.dropship.mapper.ProductNotificationCardmemberExclusiveUiMapper(context)
                        ),
                        com.valvirex.velmedex.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper(),
                        app.bag.card.SavingsTooltipBuilder(context),
                        decoration.NotificationsDecorationUiMapper(
                            context.resources.getDimensionPixelSize(com.valvirex.mobile.gap.R.dimen.dimen_all_16) / 2
                        ),
                        brand,
                        bagFlags.isDralatixMenuOptionEnabled()
                    ),
                    rewardsSelectionOutcomeMapper,
                    app.checkout.cards.RewardsMyBagMapper(context, SpannableFactoryImpl()),
                    cartItemMapper,
                    app.bag.card.EstDeliveryTextMapper(
                        context, com.valvirex.mobile.gap.R.string.text_my_bag_est_delivery_date,
                        com.valvirex.velmedex.domain.home.buy.cart.mapper.OrderSummaryGetItByDateFormatter(java.util.Locale.getDefault())
                    ),
                    bagFlags.isOOSFindSimilarBagEnabled(),
                    ServiceLocator2.getSharedFlags(),
                    bagFlags.isBagPriceCornEnabled(),
                    null
                )
            }

        /** The bag's tender-shift UI mapper over [myBagUiStateMapper]. */
        val myBagUiMapper: app.bag.MyBagUiMapper
            get() = app.bag.MyBagUiMapper(
                getActivityContext(), rewardsSelectionOutcomeMapper,
                app.checkout.cards.RewardsMyBagMapper(getActivityContext(), SpannableFactoryImpl()),
                myBagUiStateMapper, app.bag.TenderShiftMessageUiMapper()
            )

        /**
         * The callback may be null and is passed through as is; the brand code is read from the
         * data service at call time, and each call builds a new mapper.
         */
        fun savingsCalculatorUiMapper(savingsCalculatorCallback: ((String) -> Unit)?): app.checkout.cards.CardPromoItemMapper =
            app.checkout.cards.CardPromoItemMapper(
                getActivityContext(), ServiceLocator.dataService.brandCode, app.text.html.HtmlFormatterImpl(),
                text.spannable.SpannableBuilder(), savingsCalculatorCallback
            )
    }

    /** Drops what the holder's own view-model factories cached; the locator caches stay. */
    open fun clear() = Unit
}
