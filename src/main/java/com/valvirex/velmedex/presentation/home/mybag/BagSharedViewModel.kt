/*
 * Holds the bag screen's shared state. Each user action (load, add, delete, change quantity, move
 * between bag and saved-for-later, switch to ship, add or remove a promo code) launches a
 * coroutine that collects a use-case flow of Result. A success goes through handleResult to
 * updateWithPromoCodeSectionAndSavingsCalculator, which reads the wallet, may compute rewards
 * points, and then lets notifyBagChanges push the model to the count, contents, empty-state and
 * saved-items LiveData. A failure goes through handleError, either to a one-off error event or to
 * errorHandler with a lambda that repeats the original call. Every request shares pickupStores and
 * shippingThreshold; only getCartInfo loads the threshold, so calls made before it pass null.
 */
package com.valvirex.velmedex.presentation.home.mybag

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvirex.velmedex.common.extensions.toCurrency
import com.valvirex.velmedex.domain.ams.model.AmsSupportedKeys
import com.valvirex.velmedex.domain.home.account.store.model.PickupType
import com.valvirex.velmedex.domain.home.mybag.cart.model.AddToCartBody
import com.valvirex.velmedex.domain.home.buy.checkout.model.Adjustment
import com.valvirex.velmedex.domain.home.mybag.model.MyBagContentsModel
import com.valvirex.velmedex.domain.home.buy.model.MyBagModel
import com.valvirex.velmedex.domain.home.shared.rewards.model.RewardType
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import app.core.Brand
import com.valvirex.velmedex.presentation.home.mybag.model.MyBagUIContentsModel
import com.valvirex.velmedex.presentation.home.mybag.model.MyBagUIOutOfStockProductItemParcelable
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel

import account.AccountUseCase
import app.account.session.LoggedStatusResolver as SignedInStatusUseCase
import ams.AmsKeyValueLocalContentUseCase
import branding.currency
import checkout.AddToCartUseCase
import cart.ModifyCartUseCase
import cartupdate.CartUpdate
import container.AppContainer
import app.ui.BrandConfig
import app.session.SingleLiveData as MutableLiveEvent
import errorhandling.ErrorHandler
import errorhandling.ErrorState
import errorhandling.PromoCodeItemSource
import result.ApiError as ErrorInfo
import event.Event
import experiments.OptimizelyHelper
import leapfrog.LeapFrogValidationHelper
import mapper.CardPromoUiMapper
import app.bag.mapping.MyBagUIMapper
import mybag.MyBagUseCase
import mybag.PromoCodesUseCase
import promocode.BagCollector
import promocode.PromoCodeItem
import com.valvirex.velmedex.barclays.domain.utils.result.Failure as ErrorResult
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import savings.SavingCalculatorUseCase
import wallet.WalletUseCase

import com.valvirex.mobile.gap.R

import kotlin.math.floor

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * The overrides from BagCollector and PromoCodeItemSource send promo-code selection to
 * promoCodeItem and error reporting to errorHandler, so callers holding only those interfaces
 * reach the same state as the bag screen.
 */
class BagSharedViewModel(
    private val myBagUseCase: MyBagUseCase,
    private val addToCartUseCase: AddToCartUseCase,
    private val modifyCartUseCase: ModifyCartUseCase,
    private val promoCodesUseCase: PromoCodesUseCase,
    private val walletUseCase: WalletUseCase,
    private val appContainer: AppContainer,
    private val savingCalculatorUseCase: SavingCalculatorUseCase,
    private val amsKeyValueLocalContentUseCase: AmsKeyValueLocalContentUseCase,
    private val accountUseCase: AccountUseCase,
    private val cardPromoUiMapper: CardPromoUiMapper,
    private val leapFrogValidationHelper: LeapFrogValidationHelper,
    private val myBagUIMapper: MyBagUIMapper,
    private val optimizelyHelper: OptimizelyHelper,
    private val signedInStatusUseCase: SignedInStatusUseCase
) : ViewModel(), BagCollector, PromoCodeItemSource {

    /**
     * Local selection state for promo codes, kept apart from the server bag; a successful
     * removePromoCode clears its code from here once the wallet flow finishes.
     */
    private val promoCodeItem = PromoCodeItem(R.string.text_my_bag_promo_codes_item_header)

    /**
     * Only getCartInfo assigns this, so cancelCartJob stops only the most recent load and never
     * the mutation calls.
     */
    private var cartJob: Job? = null
    /**
     * Passed unchanged into every cart and promo request; getPickupStoresMap hands out a copy of
     * it, so callers cannot change it.
     */
    private var pickupStores = mutableMapOf<String, PickupType.SimpleStoreInfo>()
    private var shippingThreshold: Double? = null

    private val errorHandler = ErrorHandler()
    private val bagEmptyEvent = MutableLiveEvent<Unit>()
    private val outOfStockItems = MutableLiveEvent<List<MyBagUIOutOfStockProductItemParcelable>>()
    private val bagContents = MutableLiveData<MyBagUIContentsModel>()
    private val isLoading = MutableLiveData<Boolean>()
    private val bagRefreshed = MutableLiveEvent<Boolean>()
    private var promoState = MutableLiveData<Boolean>()
    private val bagStateEvent = MutableLiveData<BagEvent>()
    private val savedItemsState = MutableLiveData<BagEvent>()
    private val cartMessage = MutableLiveEvent<CharSequence>()
    private val bagCountState = MutableLiveData<BagCountState>()
    private val snackbarMessage = MutableLiveEvent<CharSequence>()
    private val infoMessage = MutableLiveEvent<CharSequence>()
    private val savingsVisible = MutableLiveEvent<Boolean>()
    private val cartUpdateEvent = MutableLiveEvent<CartUpdate>()
    /**
     * The same object as cartUpdateEvent, typed as read-only for observers.
     */
    private val cartUpdates: LiveData<CartUpdate> = cartUpdateEvent
    private val promoCodeResult = MutableLiveData<String>()
    private val walletState = MutableLiveData<Wallet>()
    /**
     * Refers to the same LiveData as walletState, and getWalletStateView exposes it as mutable, so
     * outside writes reach what prepareWalletInfoFromCache updates.
     */
    private val walletStateView = walletState
    private val loadErrorEvent = MutableLiveEvent<Event<ErrorInfo>>()

    // Error codes that are published as one-off events instead of going through the retry flow
    private val restrictedErrorCodes = setOf(1008, 1021, 1029, 1030, 1043, 1064, 1065, 1066)
    /**
     * Resolved once at construction. It supplies the currency for the savings calculation and the
     * fallback id in addToCart.
     */
    private val resourceProvider: Brand = BrandConfig.getDefault().get()
    /**
     * Recomputed on every bagContents update. It yields the promo-code adjustments from the first
     * promo-code row, or an empty list when there is no such row.
     */
    private val adjustments: LiveData<List<Adjustment>> = Transformations.map(onCartUpdate) { model: MyBagUIContentsModel ->
        extractPromoCodes(model)
    }

    /**
     * Backed by bagContents, which notifyCartUpdate sets; reload and hasOutOfStockItems read its
     * current value.
     */
    val onCartUpdate: LiveData<MyBagUIContentsModel>
        get() = bagContents

    override fun getAdjustments(): LiveData<List<Adjustment>> = adjustments

    fun clearBagState() {
        bagStateEvent.value = BagEvent.IdleState
    }

    /**
     * Returns an empty list when no contents have been published yet or the contents hold no
     * out-of-stock list.
     */
    private fun getOutOfStockItemsOrEmpty(): List<MyBagUIOutOfStockProductItemParcelable> = onCartUpdate.value?.outOfStockItems.orEmpty()

    /**
     * Codes in restrictedErrorCodes go to loadErrorEvent without a retry. Any other error reaches
     * errorHandler with retryAction. It runs in a coroutine because the account lookup suspends.
     */
    private fun handleError(error: ErrorInfo, retryAction: () -> Unit) {
        viewModelScope.launch {
            if (error.code in restrictedErrorCodes) {
                loadErrorEvent.value = Event(error)
            } else if (error is ErrorInfo.Unauthorized) {
                // A signed-in user gets the generic error instead of the unauthorized one
                val signed = accountUseCase.get()?.userLoggedIn ?: false
                // A null account counts as signed out, so the original unauthorized error is
                // reported.
                if (signed) reportError(ErrorInfo.Generic(), retryAction) else reportError(error, retryAction)
            } else reportError(error, retryAction)
        }
    }

    /**
     * The order matters: bagContents is set before the empty and saved states, so observers that
     * react to those states already see the new contents. bagRefreshed fires last, once everything
     * else is published.
     */
    private fun notifyBagChanges(model: MyBagContentsModel) {
        viewModelScope.launch {
            hideLoading()
            updateBagCount(model)
            notifyCartUpdate(model)
            updateBagEmptyState(model)
            notifyToSavedForLater(model)
            bagRefreshed.value = true
        }
    }

    /**
     * Counts sum quantities rather than rows. Example: bag items with quantity 2 and 3 plus one
     * saved item with quantity 1 give BagCountState(5, 1).
     */
    private fun updateBagCount(model: MyBagContentsModel) {
        val bag = model.myBagItems.filterIsInstance<MyBagModel.MyBagItem>()
        val save = model.savedItems.filterIsInstance<MyBagModel.MyBagItem>()
        bagCountState.value = BagCountState(
            bagItems = countQuantity(bag),
            savedItems = countQuantity(save)
        )
    }

    /**
     * The model is mapped again with the current signed-in status on each call, so the UI rows
     * depend on both.
     */
    private suspend fun notifyCartUpdate(model: MyBagContentsModel) {
        bagContents.value = myBagUIMapper.map(model, signedInStatusUseCase.fetchSignedInStatus())
    }

    /**
     * Counts item rows, not quantities. A bag that holds only a promo-code row or other non-item
     * rows is reported as empty.
     */
    private fun updateBagEmptyState(model: MyBagContentsModel) {
        val count = model.myBagItems.filterIsInstance<MyBagModel.MyBagItem>().size
        bagStateEvent.value = if (count <= 0) BagEvent.EmptyBagState else BagEvent.NonEmptyBagState
    }

    /**
     * The model is mapped a second time here, not reused from notifyCartUpdate, so this LiveData
     * gets its own UI model.
     */
    private suspend fun notifyToSavedForLater(model: MyBagContentsModel) {
        val savedItems = model.savedItems.filterIsInstance<MyBagModel.MyBagItem>()
        // Publishes the refreshed contents first, then whether any saved items remain
        savedItemsState.value = BagEvent.OnCartUpdate(myBagUIMapper.map(model, signedInStatusUseCase.fetchSignedInStatus()))
        // Observers of savedItemsState see two values in a row; only the last one stays as the
        // current value.
        savedItemsState.value = if (savedItems.isEmpty()) BagEvent.EmptyBagState else BagEvent.NonEmptyBagState
    }

    /**
     * Uses only the first promo-code row; any later ones are ignored.
     */
    private fun extractPromoCodes(model: MyBagUIContentsModel): List<Adjustment> {
        val promoCode = model.myBagItems.filterIsInstance<MyBagUIModel.MyBagUIPromoCode>().firstOrNull()
        return promoCode?.promoCodes.orEmpty()
    }

    /**
     * promoCodeResponse is set only by removePromoCode, so only that path clears a code from
     * promoCodeItem after success.
     */
    private fun handleResult(result: Result<MyBagContentsModel, ErrorInfo>, promoCodeResponse: String? = null, retryAction: () -> Unit) {
        when (result) {
            is Success -> updateWithPromoCodeSectionAndSavingsCalculator(result.data, promoCodeResponse)
            is ErrorResult -> handleError(result.error, retryAction)
        }
    }

    /**
     * offer and thresh come from local content and become null when missing or non-numeric; the
     * use case receives those nulls unchanged.
     */
    private suspend fun addSavingsCalculator(model: MyBagContentsModel, wallet: Wallet) {
        // When this flag reports disabled, the bag is published without calculating rewards points.
        if (!optimizelyHelper.isSavingsCalculatorEnabled()) return notifyBagChanges(model)
        val offer = amsKeyValueLocalContentUseCase.get(AmsSupportedKeys.BARCLAYS_SAVINGS_CALCULATOR_OFFER_PERCENTAGE)?.toDoubleOrNull()
        val thresh = amsKeyValueLocalContentUseCase.get(AmsSupportedKeys.BARCLAYS_SAVINGS_CALCULATOR_THRESHOLD)?.toDoubleOrNull()
        // An exception from the calculation clears the loading flag and nothing more: no bag
        // update and no error are published for that model.
        savingCalculatorUseCase.calculate(model, wallet, resourceProvider.currency(), BrandConfig.getDefault().threshold(), offer, thresh)
            .catch { hideLoading() }
            .collect { rewardsPoints ->
                applyRewardsPoints(model, rewardsPoints)
                // Runs once per emission, so a flow that emits several times republishes the bag
                // each time with the latest points.
                notifyBagChanges(model)
            }
    }

    /**
     * Only item rows add to the total; other MyBagModel subtypes count as zero.
     */
    private fun countQuantity(list: List<MyBagModel>): Int = list.filterIsInstance<MyBagModel.MyBagItem>().sumOf { it.quantity }

    private fun postPromoCodeResult(promoCode: String) {
        promoCodeResult.value = promoCode
    }

    /**
     * Changes the domain model in place before notifyBagChanges maps it, which is how the points
     * reach the UI. A null result leaves the promo row unchanged.
     */
    private fun applyRewardsPoints(model: MyBagContentsModel, rewardsPoints: Double?) {
        if (rewardsPoints == null) return
        // The value is floored before formatting. Example: 12.7 becomes 12.0 and then goes through
        // toCurrency; a bag with no promo-code row ignores the points.
        model.myBagItems.filterIsInstance<MyBagModel.MyBagPromoCode>().firstOrNull()?.let { promo ->
            promo.rewardsPoints = floor(rewardsPoints).toCurrency()
        }
    }

    fun getSavingsVisible(): LiveData<Boolean> = savingsVisible
    fun getBagCountState(): LiveData<BagCountState> = bagCountState
    fun getCartUpdates(): LiveData<CartUpdate> = cartUpdates
    fun getIsLoading(): LiveData<Boolean> = isLoading
    fun getBagRefreshed(): LiveData<Boolean> = bagRefreshed
    fun getSavedItemsState(): LiveData<BagEvent> = savedItemsState
    fun getOutOfStockItems(): LiveData<List<MyBagUIOutOfStockProductItemParcelable>> = outOfStockItems
    fun getPickupStoresMap(): Map<String, PickupType.SimpleStoreInfo> = pickupStores.toMap()
    fun getSnackbarMessage(): LiveData<CharSequence> = snackbarMessage
    fun getInfoMessage(): LiveData<CharSequence> = infoMessage
    fun getCartMessages(): LiveData<CharSequence> = cartMessage
    fun getBagState(): LiveData<BagEvent> = bagStateEvent
    fun getBagEmptyEvent(): LiveData<Unit> = bagEmptyEvent
    override fun getErrorEvent(): LiveData<Event<ErrorInfo>> = loadErrorEvent
    override fun getPromoState(): LiveData<Boolean> = promoState
    override fun getWalletStateView(): MutableLiveData<Wallet> = walletStateView
    override fun getErrorState(): LiveData<ErrorState> = errorHandler.errorState()
    override fun getPromoCodeItemCount(): Int = promoCodeItem.count()
    fun getPromoCodeResult(): LiveData<String> = promoCodeResult
    /**
     * Needs both a non-empty out-of-stock list in the current contents and the out-of-stock flag
     * from optimizelyHelper to be on.
     */
    private fun hasOutOfStockItems(): Boolean = !onCartUpdate.value?.outOfStockItems.isNullOrEmpty() && optimizelyHelper.isOutOfStockEnabled()
    /**
     * Uses postValue so it can be called from any thread, including the catch blocks. Because of
     * that, it can land after a later value set directly.
     */
    fun hideLoading() { isLoading.postValue(false) }
    /**
     * Shows the out-of-stock list when hasOutOfStockItems holds; otherwise it fires bagEmptyEvent,
     * even if the bag has items.
     */
    fun reload() { if (hasOutOfStockItems()) outOfStockItems.value = getOutOfStockItemsOrEmpty() else bagEmptyEvent.value = Unit }

    override fun prepareWalletInfoFromCache() {
        viewModelScope.launch {
            // Keeps collecting for as long as the wallet flow emits, mirroring each wallet into
            // walletState.
            walletUseCase.get().collect { wallet -> walletState.value = wallet }
        }
    }

    fun switchToShip(item: MyBagUIModel.MyBagUIProductItem) {
        viewModelScope.launch {
            // When the validation helper reports enabled, no request is sent. A generic error is
            // reported with a retry that calls this method again, and that retry checks the helper
            // again.
            if (leapFrogValidationHelper.isEnabled()) { reportError(ErrorInfo.Generic()) { switchToShip(item) }; return@launch }
            modifyCartUseCase.switchToShip(item.id, pickupStores, shippingThreshold, leapFrogValidationHelper.getValidationKey(), leapFrogValidationHelper.getValidationValue())
                .onStart { isLoading.value = true }
                .catch { hideLoading() }
                .collect { result -> handleResult(result) { switchToShip(item) } }
        }
    }

    /**
     * imageUrl and itemName take no part in the request; they are only carried into the retry
     * lambda.
     */
    fun addToCart(addToCartBody: AddToCartBody, message: String?, imageUrl: String = "", itemName: String = "") {
        viewModelScope.launch {
            if (leapFrogValidationHelper.isEnabled()) { reportError(ErrorInfo.Generic()) { addToCart(addToCartBody, message, imageUrl, itemName) }; return@launch }
            // The cart key is looked up by message; a null message falls back to the brand's
            // default id.
            val key = appContainer.getKey(message ?: resourceProvider.defaultId())
            addToCartUseCase.add(addToCartBody, key, pickupStores, shippingThreshold, leapFrogValidationHelper.getValidationKey(), leapFrogValidationHelper.getValidationValue(), optimizelyHelper.isOutOfStockEnabled())
                .onStart { isLoading.value = true }
                .catch { hideLoading() }
                .collect { result -> handleResult(result) { addToCart(addToCartBody, message, imageUrl, itemName) } }
        }
    }

    fun cancelCartJob() = cartJob?.cancel()

    fun deleteCartItem(item: MyBagUIModel.MyBagUIProductItem, forMoveToSaveForLater: Boolean) {
        viewModelScope.launch {
            if (leapFrogValidationHelper.isEnabled()) { reportError(ErrorInfo.Generic()) { deleteCartItem(item, forMoveToSaveForLater) }; return@launch }
            // forMoveToSaveForLater does not change the request; it is only kept for the retry.
            modifyCartUseCase.delete(item.id, item.skuId, pickupStores, shippingThreshold, leapFrogValidationHelper.getValidationKey(), leapFrogValidationHelper.getValidationValue())
                .onStart { isLoading.value = true }
                .catch { hideLoading() }
                .collect { result -> handleResult(result) { deleteCartItem(item, forMoveToSaveForLater) } }
        }
    }

    fun getCartInfo() {
        // Each call overwrites cartJob without cancelling the previous job, so an earlier load
        // keeps running.
        cartJob = viewModelScope.launch {
            if (leapFrogValidationHelper.isEnabled()) { reportError(ErrorInfo.Generic()) { getCartInfo() }; return@launch }
            // Refreshes the shared threshold on every load, before the request uses it, so later
            // mutations reuse the latest value.
            shippingThreshold = amsKeyValueLocalContentUseCase.get(AmsSupportedKeys.VALUE_LOYALTY_SHIPPING_THRESHOLD)?.toDoubleOrNull()
            myBagUseCase.get(pickupStores, shippingThreshold, leapFrogValidationHelper.getValidationKey(), leapFrogValidationHelper.getValidationValue(), optimizelyHelper.isOutOfStockEnabled())
                .onStart { isLoading.value = true }
                .catch { hideLoading() }
                .collect { result -> handleResult(result) { getCartInfo() } }
        }
    }

    override fun addPromoCode(promoCode: String, cartItemId: String?, forSaveForLater: RewardType?) {
        viewModelScope.launch {
            if (leapFrogValidationHelper.isEnabled()) { reportError(ErrorInfo.Generic()) { addPromoCode(promoCode, cartItemId, forSaveForLater) }; return@launch }
            // cartItemId and forSaveForLater do not change the request; only the retry lambda
            // keeps them.
            promoCodesUseCase.add(promoCode, pickupStores, shippingThreshold, leapFrogValidationHelper.getValidationKey(), leapFrogValidationHelper.getValidationValue())
                .onStart { isLoading.value = true }
                .catch { hideLoading() }
                .collect { result -> handleResult(result) { addPromoCode(promoCode, cartItemId, forSaveForLater) } }
        }
    }

    override fun removePromoCode(promoCode: String, type: String?, callback: RewardType?) {
        viewModelScope.launch {
            if (leapFrogValidationHelper.isEnabled()) { reportError(ErrorInfo.Generic()) { removePromoCode(promoCode, type, callback) }; return@launch }
            promoCodesUseCase.remove(promoCode, pickupStores, shippingThreshold, leapFrogValidationHelper.getValidationKey(), leapFrogValidationHelper.getValidationValue())
                .onStart { isLoading.value = true }
                .catch { hideLoading() }
                .collect { result -> handleResult(result, promoCode) { removePromoCode(promoCode, type, callback) } }
        }
    }

    /**
     * The quantity goes to the use case as given, with no range check in this class.
     */
    fun modifyItemQty(cartId: String, skuId: String, quantity: Int) {
        viewModelScope.launch {
            if (leapFrogValidationHelper.isEnabled()) { reportError(ErrorInfo.Generic()) { modifyItemQty(cartId, skuId, quantity) }; return@launch }
            modifyCartUseCase.modify(cartId, skuId, quantity, pickupStores, shippingThreshold, leapFrogValidationHelper.getValidationKey(), leapFrogValidationHelper.getValidationValue())
                .onStart { isLoading.value = true }
                .catch { hideLoading() }
                .collect { result -> handleResult(result) { modifyItemQty(cartId, skuId, quantity) } }
        }
    }

    fun moveToMyBag(itemId: String, itemName: String) {
        viewModelScope.launch {
            if (leapFrogValidationHelper.isEnabled()) { reportError(ErrorInfo.Generic()) { moveToMyBag(itemId, itemName) }; return@launch }
            modifyCartUseCase.moveToMyBag(itemId, pickupStores, shippingThreshold, leapFrogValidationHelper.getValidationKey(), leapFrogValidationHelper.getValidationValue())
                .onStart { isLoading.value = true }
                .catch { hideLoading() }
                .collect { result -> handleResult(result) { moveToMyBag(itemId, itemName) } }
        }
    }

    fun moveToSaveForLater(itemId: String, itemName: String) {
        viewModelScope.launch {
            if (leapFrogValidationHelper.isEnabled()) { reportError(ErrorInfo.Generic()) { moveToSaveForLater(itemId, itemName) }; return@launch }
            modifyCartUseCase.moveToSaveForLater(itemId, pickupStores, shippingThreshold, leapFrogValidationHelper.getValidationKey(), leapFrogValidationHelper.getValidationValue())
                .onStart { isLoading.value = true }
                .catch { hideLoading() }
                .collect { result -> handleResult(result) { moveToSaveForLater(itemId, itemName) } }
        }
    }

    override fun clear() { promoCodeItem.clear() }
    override fun applyPromoCodeItem(code: String) { promoCodeItem.apply(code) }
    override fun removePromoCodeItem(code: String) { promoCodeItem.remove(code) }
    override fun isPromoCodeItemApplied(): Boolean = promoCodeItem.isApplied()
    override fun togglePromoCodeItem() { promoCodeItem.toggle() }

    override fun reportError(error: ErrorInfo, retryAction: () -> Unit) {
        errorHandler.handle(error, retryAction)
    }

    /**
     * The wallet flow drives the savings calculation for each wallet it emits. The promo-code item
     * is removed only after that collection finishes, so a wallet flow that never completes keeps
     * the code selected.
     */
    private fun updateWithPromoCodeSectionAndSavingsCalculator(model: MyBagContentsModel, promoCode: String?) {
        viewModelScope.launch {
            walletUseCase.get().collect { wallet -> addSavingsCalculator(model = model, wallet = wallet) }
            promoCode?.let { removePromoCodeItem(it) }
        }
    }

    /**
     * Kept from shrinking. hasBagItems looks only at bag quantities; saved items do not count.
     */
    @Keep
    data class BagCountState(val bagItems: Int, val savedItems: Int) {
        fun hasBagItems(): Boolean = bagItems > 0
    }

    /**
     * IdleState is set only by clearBagState. OnCartUpdate is sent only on savedItemsState, and
     * the other three states are used on both the bag and saved LiveData.
     */
    sealed class BagEvent {
        object IdleState : BagEvent()
        object EmptyBagState : BagEvent()
        object NonEmptyBagState : BagEvent()
        data class OnCartUpdate(val model: MyBagUIContentsModel) : BagEvent()
    }
}
