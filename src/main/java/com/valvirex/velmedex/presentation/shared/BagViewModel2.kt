package com.valvirex.velmedex.presentation.shared

import analytics.AnalyticsEvent
import androidx.lifecycle.ViewModel
import com.valvirex.velmedex.domain.home.mybag.cart.model.CartData
import com.valvirex.velmedex.domain.home.buy.cart.model.PromoCard
import com.valvirex.velmedex.domain.home.buy.cart.model.RecommendationInfo
import com.valvirex.velmedex.domain.home.buy.model.MyBagModel
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import com.valvirex.velmedex.presentation.home.buy.bag.model.BannerMessageType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import loading.LoadState
import result.ApiError as AppError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Outcome
import com.valvirex.velmedex.barclays.domain.utils.result.Success

open class BagViewModel : ViewModel() {
    inner class CartInitLambda : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            this@BagViewModel.loadFavorites()
        }
    }

    /**
     * Handles each cart outcome in two steps: the session check, with a retry that fetches the
     * cart again, then the result handler with this collector's refresh flag.
     */
    inner class CartInfoCollector(private val refresh: Boolean) : FlowCollector<Outcome<CartData, out AppError>> {
        override suspend fun emit(value: Outcome<CartData, out AppError>) {
            this.collectCartInfo(value)
        }

        suspend fun collectCartInfo(k: Outcome<CartData, out AppError>) {
            val refreshCartInfo = CartInfoRefreshReference()
            this@BagViewModel.checkSessionResult(k, retry = refreshCartInfo)
            this@BagViewModel.handleCartResult(k, this.refresh)
        }
    }

    inner class AddToCartResultCollector(
        private val token: String,
        private val body: AddToCartBody,
        private val sessionId: String
    ) : FlowCollector<Outcome<CartData, out AppError>> {
        override suspend fun emit(value: Outcome<CartData, out AppError>) {
            this.handleResult(value)
        }

        suspend fun handleResult(result: Outcome<CartData, out AppError>) {
            val viewModel = this@BagViewModel
            // On a session problem, the retry sends the same body and sessionId again rather than
            // reloading the cart.
            this@BagViewModel.checkSessionResult(
                result,
                retry = { addToCart(viewModel, body, sessionId) }
            )

            if (result is Success) {
                this@BagViewModel.setImageUrl(token)
                this@BagViewModel.newRelicClient.trackEvent(
                    AnalyticsEvent.Track("Add to Bag click", "add to cart success")
                )
                // Only the first cart message is looked at, and it is posted only when its type
                // matches the informative blue banner. An empty list posts nothing.
                val firstMessage = (result.value as CartData).cartMessages.firstOrNull()
                if (firstMessage != null && firstMessage.type == BannerMessageType.INFORMATIVE_BLUE.value) {
                    this@BagViewModel.bagMessageEventSource.value = firstMessage.message
                }
            } else if (result is Failure) {
                val error = result.error as AppError
                // A session failure logs two events: the session failure here and the general
                // failure below.
                if (error is AppError.Session) {
                    this@BagViewModel.showCheckoutError(
                        error,
                        CartInfoRefreshReference()
                    )
                    this@BagViewModel.newRelicClient.trackEvent(
                        AnalyticsEvent.Track("Add to Bag click", "add to cart session failure")
                    )
                }
                this@BagViewModel.newRelicClient.trackEvent(
                    AnalyticsEvent.Track("Add to Bag click", "add to cart failure")
                )

                // Every failure except a 400 with code 1032 or 1029 asks for a refresh. Those two
                // codes post the server's message as a promo code event instead.
                if (error !is AppError.Api) {
                    this@BagViewModel.pendingRefreshSource.value = true
                } else {
                    // A 400 with error code 1032 or 1029 shows the message sent back by the server
                    if (error.statusCode == 400) {
                        if (error.errorCode != 1032 && error.errorCode != 1029) {
                            this@BagViewModel.pendingRefreshSource.value = true
                        } else {
                            this@BagViewModel.promoCodeEventSource.value = error.message
                        }
                    } else {
                        this@BagViewModel.pendingRefreshSource.value = true
                    }
                }
            }
        }

        private fun addToCart(viewModel: BagViewModel, body: AddToCartBody, sessionId: String) {
            viewModel.addToCart(body, sessionId)
        }
    }

    /**
     * Runs whether e is null or not, so ItemAdded with the requested quantity is posted and
     * loading is hidden after a failure as well as after success.
     */
    inner class AddToCartErrorHandler(
        private val token: String,
        private val body: AddToCartBody
    ) : suspend (FlowCollector<Outcome<CartData, out AppError>>, Throwable?) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Outcome<CartData, out AppError>>, e: Throwable?) {
            this@BagViewModel.addToBagEventSource.value =
                BagEvent.ItemAdded(token, body.quantity)
            this@BagViewModel.showLoading.value = false
        }
    }

    /**
     * Turns loading on. AddToCartErrorHandler is the step that turns it off.
     */
    inner class ShowLoadingLambda : suspend (FlowCollector<Outcome<CartData, out AppError>>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Outcome<CartData, out AppError>>) {
            this@BagViewModel.showLoading.value = true
        }
    }

    /**
     * Only refresh loads set cartLoadState, here to Started and in ErrorStateHandler to Finished.
     * Other loads leave it unchanged.
     */
    inner class SuccessStateLambda(
        private val refresh: Boolean
    ) : suspend (FlowCollector<Outcome<CartData, out AppError>>) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Outcome<CartData, out AppError>>) {
            if (refresh) {
                this@BagViewModel.cartLoadState.value = LoadState.Started
            }
        }
    }

    inner class ErrorStateHandler(
        private val refresh: Boolean
    ) : suspend (FlowCollector<Outcome<CartData, out AppError>>, Throwable?) -> Unit {
        /**
         * Sets Finished whether or not e is null.
         */
        override suspend fun invoke(collector: FlowCollector<Outcome<CartData, out AppError>>, e: Throwable?) {
            if (refresh) {
                this@BagViewModel.cartLoadState.value = LoadState.Finished
            }
        }
    }

    /**
     * Retry action that reloads the whole cart.
     */
    inner class CartInfoRefreshReference : () -> Unit {
        override fun invoke() {
            this@BagViewModel.getCartInfo()
        }
    }

    inner class FetchRecommendationsLambda(
        private val cartData: CartData,
        private val refresh: Boolean
    ) : suspend (CoroutineScope) -> RecommendationInfo {
        override suspend fun invoke(scope: CoroutineScope): RecommendationInfo {
            val cartItems = cartData.cartItems
            return this@BagViewModel.loadRecommendations(cartItems, refresh)
        }
    }

    inner class PromoCardCollector(
        private val wallet: Wallet?,
        private val promoTitle: String,
        private val cart: CartData
    ) : FlowCollector<Outcome<MyBagModel.MyBagCardPromo, out AppError>> {
        override suspend fun emit(value: Outcome<MyBagModel.MyBagCardPromo, out AppError>) {
            this.collectPromo(value)
        }

        suspend fun collectPromo(k: Outcome<MyBagModel.MyBagCardPromo, out AppError>) {
            // Any outcome other than Success leaves cart.promoCard unchanged.
            if (k !is Success) {
                return
            }

            val preApprovedMessage = this@BagViewModel.bagCardMessagesRepository.getBagCardPreApprovedMessage()
            val offerMessage = this@BagViewModel.bagCardMessagesRepository.getBagCardAcquisitionOfferMessage()
            val delegate = this@BagViewModel.cardPromoUiMapper
            val data = k.value as MyBagModel.MyBagCardPromo
            val promoItem = delegate.createCardPromoItem(
                data,
                wallet?.user?.firstName,
                preApprovedMessage,
                offerMessage,
                promoTitle
            )

            // When no promo item is built, the cart keeps its earlier promoCard. Otherwise the
            // passed-in cart is changed in place.
            promoItem?.let {
                cart.promoCard = PromoCard(
                    it.promotionDescription,
                    it.cardImg,
                    it.legalDetails,
                    it.total,
                    it.savingsWithCard,
                    it.totalWithCard,
                    it.isPreApproved,
                    it.backgroundCTA,
                    it.brand
                )
            }
        }
    }
}
