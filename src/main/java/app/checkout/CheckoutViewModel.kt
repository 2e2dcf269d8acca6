/*
 * Loads the shopper's checkout, works out which checkout screen comes next, and gives the result
 * to the UI through LiveData. loadCheckoutDetails fetches the checkout and passes each successful
 * result to routeCheckout. routeCheckout looks at the bag type, the saved shipping addresses, the
 * pickup person and the payment methods. When a usable address or card exists but is not yet
 * selected, the launchWith helpers first submit it through the shipping or billing use case, then
 * continue with the checkout that call returns. Every successful path ends in handleNextStep,
 * which posts to lanmeVioState or checkoutInformationState before the loader is cleared. Each
 * failure clears the loader and posts an error whose retry repeats the failed step.
 */
package app.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvirex.velmedex.domain.home.buy.cart.BagSellerType
import com.valvirex.velmedex.domain.home.buy.cart.GetCardMemberExclusiveItemsUseCase
import com.valvirex.velmedex.domain.home.buy.cart.GetConversionListUseCase
import com.valvirex.velmedex.domain.home.buy.cart.model.CartItem
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutAddress
import com.valvirex.velmedex.domain.home.buy.checkout.model.Person
import com.valvirex.velmedex.domain.home.buy.model.BagType
import com.valvirex.velmedex.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.velmedex.domain.home.shared.rewards.model.ConversionListItems
import com.valvirex.velmedex.presentation.home.buy.checkout.TallaVanNavigation
import com.valvirex.velmedex.presentation.home.buy.checkout.model.CheckoutInformationResult

import lanmevio.LanmeVioInformationResult
import afterpay.AfterpayCopyUseCase
import app.analytics.errors.CheckoutOutOfStockError
import app.analytics4.NewRelicTracker
import app.checkout.shipping.ShippingInfoInteractor
import app.checkout.view.CheckoutGroupHelper
import app.checkout2.AcceleratedCheckoutNavigator
import app.checkout2.AcceleratedCheckoutNavigator.GuestCheckoutFlow
import app.session.SingleLiveData
import billing.BillingInfoUseCase
import checkout.mapper.BagTypeParcelableMapper
import checkout.usecase.GetCheckoutUseCase
import checkout3.AcceleratedNavigation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mapping.CheckoutParcelableMapper
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import state.ActionState

/**
 * Keeps no checkout of its own between calls. Each step gets the Checkout it should route from,
 * either from getCheckoutUseCase or from the result of a shipping or billing submission. bagType,
 * isThereBackorderCartItem and bagSellerType pass through unchanged into the posted result. The
 * dispatcher defaults to Dispatchers.IO and is used only for the first checkout load; the
 * follow-up coroutines run on viewModelScope's default dispatcher.
 */
class CheckoutViewModel(
    private val afterpayCopyUseCase: AfterpayCopyUseCase,
    private val getCheckoutUseCase: GetCheckoutUseCase,
    private val shippingInfoUseCase: ShippingInfoInteractor,
    private val billingInfoUseCase: BillingInfoUseCase,
    private val getConversionListUseCase: GetConversionListUseCase,
    private val getNextCheckoutStepUseCase: AcceleratedCheckoutNavigator,
    private val checkoutMapper: CheckoutParcelableMapper,
    private val bagTypeParcelableMapper: BagTypeParcelableMapper,
    private val newRelicClient: NewRelicTracker,
    private val cardMemberExclusiveItemsUseCase: GetCardMemberExclusiveItemsUseCase,
    private val upsUseCase: CheckoutGroupHelper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel(), ErrorTriggerSource {

    /**
     * Receives the retryable errors sent by showError and supplies the stream that errorEvents
     * delegates to.
     */
    private val analyticsDelegate = ErrorTriggerViewModel()

    /**
     * Is set true only in the onStart of loadCheckoutDetails. It is set false after a result is
     * posted or after a failure is handled. It is written with postValue because it may be set
     * from the IO dispatcher.
     */
    private val _loaderState = MutableLiveData<Boolean>()
    /**
     * Receives only errors with code 1029 from handleError. Unlike errors sent through showError,
     * these carry no retry action.
     */
    private val _errorState = SingleLiveData<ApiError>()
    /**
     * Posted by loadConversionAndPostResult when the guest navigation resolves to NoGuestFlow. It
     * carries the parcelable checkout, shipping address, points conversion list and target screen.
     */
    private val _checkoutInformationState = SingleLiveData<CheckoutInformationResult>()
    /**
     * Posted by postLanmeVioNavigation when the guest navigation resolves to
     * AcceleratedCheckoutGuestFlow. For any one step, only one of this and
     * checkoutInformationState is posted.
     */
    private val _lanmeVioState = SingleLiveData<LanmeVioInformationResult>()
    /**
     * Gets AddressEventCreate when the checkout load starts. It then gets AddressEventUpdate for
     * each checkout result, success or failure, before routing.
     */
    private val _progressState = SingleLiveData<ActionState>()

    /**
     * Read-only views of the backing fields above, so only this class posts values to them.
     */
    val loaderState: LiveData<Boolean> = _loaderState
    val errorState: LiveData<ApiError> = _errorState
    val checkoutInformationState: LiveData<CheckoutInformationResult> = _checkoutInformationState
    val lanmeVioState: LiveData<LanmeVioInformationResult> = _lanmeVioState
    val progressState: LiveData<ActionState> = _progressState
    /**
     * Delegated through a property reference to analyticsDelegate's errorEvents, so observers see
     * the errors posted through showError.
     */
    override val errorEvents: LiveData<RetryableError> by analyticsDelegate::errorEvents
    /**
     * The exclusive item ids are worked out again on every call, so the copy follows the current
     * cart.
     */
    fun buildAfterpayCopyState(
        cartItems: List<CartItem>,
        totalAmount: Double,
        bagType: String,
        isThereBackorderCartItem: Boolean
    ): AfterpayCopyState =
        afterpayCopyUseCase.resolveCopyState(
            cartItems = cartItems,
            totalAmount = totalAmount,
            bagType = bagType,
            isThereBackorderCartItem = isThereBackorderCartItem,
            cardMemberExclusiveItems = cardMemberExclusiveItemsUseCase.getItemIds()
        )

    /**
     * Entry point of the flow. It fetches the checkout on the injected dispatcher and routes each
     * successful emission. On failure, running the error's retry action repeats the whole load,
     * including the onStart loader.
     */
    fun loadCheckoutDetails(
        bagType: BagType,
        isThereBackorderCartItem: Boolean,
        bagSellerType: BagSellerType
    ) {
        // Launched on dispatcher instead of the scope default, so routeCheckout runs off the main
        // thread; this is why every LiveData write uses postValue.
        viewModelScope.launch(dispatcher) {
            getCheckoutUseCase.getCheckout()
                .onStart {
                    // Runs before the first emission is collected, so the loader appears even when
                    // the first result is a failure.
                    _progressState.postValue(ActionState.AddressEventCreate)
                    setLoading(true)
                }
                .collect {
                    // Posted for every emission before the branch, so the progress state also
                    // advances on failure.
                    _progressState.postValue(ActionState.AddressEventUpdate)
                    when (it) {
                        is Success -> {
                            // The loader stays on here. It is cleared only when the chosen step
                            // finishes launchCheckoutFlow or when a submission fails.
                            routeCheckout(
                                checkout = it.data,
                                bagType = bagType,
                                isThereBackorderCartItem = isThereBackorderCartItem,
                                bagSellerType = bagSellerType
                            )
                        }
                        is Failure -> {
                            // Cleared here because no routing step will run to clear it on this
                            // path.
                            setLoading(false)
                            // The retry lambda calls loadCheckoutDetails again with the same
                            // arguments. This starts a new fetch, so onStart shows the loader
                            // again.
                            handleError(it.error) {
                                loadCheckoutDetails(
                                    bagType = bagType,
                                    isThereBackorderCartItem = isThereBackorderCartItem,
                                    bagSellerType = bagSellerType
                                )
                            }
                        }
                    }
                }
        }
    }

    // Picks the next checkout step from the saved address, pickup person and payment data.
    fun routeCheckout(
        checkout: Checkout,
        bagType: BagType,
        isThereBackorderCartItem: Boolean,
        bagSellerType: BagSellerType
    ) {
        // An address counts as ready when any saved address is selected, or when upsUseCase finds
        // an access point group in the checkout groups. A null address list makes the first test
        // false.
        val hasAddress = checkout.shippingAddresses?.any { it.selected } == true ||
                upsUseCase.hasAccessPointGroup(checkout.checkoutGroups)

        // The first saved address, whether selected or not. It is used only when hasAddress is
        // false, and is submitted as the shipping address.
        val firstAddress = checkout.shippingAddresses?.firstOrNull()

        // A selected card that has expired does not count, so routing falls through to the
        // default-card or Payment branches. A null payment list gives false.
        val hasPayment = checkout.paymentMethods?.any { it.isSelected && !it.card.isExpired } ?: false

        // Prefer the default card, else any unexpired card that has an id.
        val defaultPaymentId: String? = checkout.paymentMethods
            ?.firstOrNull { it.isDefault && !it.card.isExpired }
            ?.card?.id
            ?: checkout.paymentMethods
                ?.firstOrNull { !it.card.id.isNullOrBlank() && !it.card.isExpired }
                ?.card?.id

        // Null unless the pickup person has a non-blank first name and a non-blank last name. It
        // drives Dralatix and Mixed routing and is sent with a submitted address.
        val person = validatePerson(checkout.pickUp?.person)

        // In every branch, hasPayment is tested before defaultPaymentId, so an already selected
        // card wins and no billing call is made. Example: a ShipToAddress bag with no selected
        // address, saved addresses [A, B], no selected card and an unexpired default card c1. It
        // goes to launchWithAddressAndId(A, c1, person, Review), which submits A, then c1, then
        // routes to Review.
        when (bagType) {
            is BagType.ShipToAddress -> {
                // Ship-to-address routing checks only the address and the card. The pickup person
                // is not checked here, but it is still sent when an address is submitted.
                when {
                    hasAddress -> {
                        when {
                            hasPayment -> {
                                launchCheckoutFlow(
                                    checkout,
                                    TallaVanNavigation.Review,
                                    bagType,
                                    isThereBackorderCartItem,
                                    bagSellerType
                                )
                            }

                            // A usable card exists but none is selected, so its id is submitted
                            // through billing before going to Review.
                            !defaultPaymentId.isNullOrBlank() -> {
                                launchWithPaymentId(
                                    defaultPaymentId,
                                    TallaVanNavigation.Review,
                                    bagType,
                                    isThereBackorderCartItem,
                                    bagSellerType
                                )
                            }

                            else -> {
                                // No usable card at all, so the user goes to the Payment screen
                                // with the current checkout.
                                launchCheckoutFlow(
                                    checkout,
                                    TallaVanNavigation.Payment,
                                    bagType,
                                    isThereBackorderCartItem,
                                    bagSellerType
                                )
                            }
                        }
                    }

                    // Saved addresses exist but none is selected. The first one is submitted
                    // through the shipping use case, and the checkout that call returns is routed.
                    firstAddress != null -> {
                        when {
                            hasPayment -> {
                                launchWithAddress(
                                    firstAddress,
                                    person,
                                    TallaVanNavigation.Review,
                                    bagType,
                                    isThereBackorderCartItem,
                                    bagSellerType
                                )
                            }

                            // The address is submitted first, and the card id only after the
                            // address call succeeds.
                            !defaultPaymentId.isNullOrBlank() -> {
                                launchWithAddressAndId(
                                    firstAddress,
                                    defaultPaymentId,
                                    person,
                                    TallaVanNavigation.Review,
                                    bagType,
                                    isThereBackorderCartItem,
                                    bagSellerType
                                )
                            }

                            else -> {
                                launchWithAddress(
                                    firstAddress,
                                    person,
                                    TallaVanNavigation.Payment,
                                    bagType,
                                    isThereBackorderCartItem,
                                    bagSellerType
                                )
                            }
                        }
                    }

                    else -> {
                        // No saved address, so the target is ShippingAddress whether or not a card
                        // is selected. Only the default-card case submits billing first.
                        when {
                            hasPayment -> {
                                launchDefaultFlow(
                                    checkout,
                                    bagType,
                                    isThereBackorderCartItem,
                                    bagSellerType
                                )
                            }

                            !defaultPaymentId.isNullOrBlank() -> {
                                launchWithPaymentId(
                                    defaultPaymentId,
                                    TallaVanNavigation.ShippingAddress,
                                    bagType,
                                    isThereBackorderCartItem,
                                    bagSellerType
                                )
                            }

                            else -> {
                                launchDefaultFlow(
                                    checkout,
                                    bagType,
                                    isThereBackorderCartItem,
                                    bagSellerType
                                )
                            }
                        }
                    }
                }
            }

            is BagType.DralatixSingleStore,
            is BagType.DralatixMultipleStore -> {
                // Pickup bags ignore addresses; the validated pickup person takes the place of the
                // address in the decision.
                when {
                    person != null -> {
                        when {
                            hasPayment -> {
                                launchCheckoutFlow(
                                    checkout,
                                    TallaVanNavigation.Review,
                                    bagType,
                                    isThereBackorderCartItem,
                                    bagSellerType
                                )
                            }

                            !defaultPaymentId.isNullOrBlank() -> {
                                launchWithPaymentId(
                                    defaultPaymentId,
                                    TallaVanNavigation.Review,
                                    bagType,
                                    isThereBackorderCartItem,
                                    bagSellerType
                                )
                            }

                            else -> {
                                launchCheckoutFlow(
                                    checkout,
                                    TallaVanNavigation.Payment,
                                    bagType,
                                    isThereBackorderCartItem,
                                    bagSellerType
                                )
                            }
                        }
                    }

                    else -> {
                        // Without a valid pickup person every case goes to PickUpPerson. The
                        // default card is still submitted first when no card is selected.
                        when {
                            hasPayment -> {
                                launchCheckoutFlow(
                                    checkout,
                                    TallaVanNavigation.PickUpPerson,
                                    bagType,
                                    isThereBackorderCartItem,
                                    bagSellerType
                                )
                            }

                            !defaultPaymentId.isNullOrBlank() -> {
                                launchWithPaymentId(
                                    defaultPaymentId,
                                    TallaVanNavigation.PickUpPerson,
                                    bagType,
                                    isThereBackorderCartItem,
                                    bagSellerType
                                )
                            }

                            else -> {
                                launchCheckoutFlow(
                                    checkout,
                                    TallaVanNavigation.PickUpPerson,
                                    bagType,
                                    isThereBackorderCartItem,
                                    bagSellerType
                                )
                            }
                        }
                    }
                }
            }

            is BagType.Mixed -> {
                // Mixed bags need both a ready address and a valid pickup person before Review or
                // Payment can be reached.
                when {
                    hasAddress -> {
                        when {
                            person != null -> {
                                when {
                                    hasPayment -> {
                                        launchCheckoutFlow(
                                            checkout,
                                            TallaVanNavigation.Review,
                                            bagType,
                                            isThereBackorderCartItem,
                                            bagSellerType
                                        )
                                    }

                                    !defaultPaymentId.isNullOrBlank() -> {
                                        launchWithPaymentId(
                                            defaultPaymentId,
                                            TallaVanNavigation.Review,
                                            bagType,
                                            isThereBackorderCartItem,
                                            bagSellerType
                                        )
                                    }

                                    else -> {
                                        launchCheckoutFlow(
                                            checkout,
                                            TallaVanNavigation.Payment,
                                            bagType,
                                            isThereBackorderCartItem,
                                            bagSellerType
                                        )
                                    }
                                }
                            }

                            else -> {
                                // The address is ready but there is no valid person, so every case
                                // goes to PickUpPerson. Billing is submitted first when only a
                                // default card exists.
                                when {
                                    hasPayment -> {
                                        launchCheckoutFlow(
                                            checkout,
                                            TallaVanNavigation.PickUpPerson,
                                            bagType,
                                            isThereBackorderCartItem,
                                            bagSellerType
                                        )
                                    }

                                    !defaultPaymentId.isNullOrBlank() -> {
                                        launchWithPaymentId(
                                            defaultPaymentId,
                                            TallaVanNavigation.PickUpPerson,
                                            bagType,
                                            isThereBackorderCartItem,
                                            bagSellerType
                                        )
                                    }

                                    else -> {
                                        launchCheckoutFlow(
                                            checkout,
                                            TallaVanNavigation.PickUpPerson,
                                            bagType,
                                            isThereBackorderCartItem,
                                            bagSellerType
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // No selected address, but saved ones exist. The first is submitted together
                    // with the person, or with null when no valid person exists.
                    firstAddress != null -> {
                        when {
                            person != null -> {
                                when {
                                    hasPayment -> {
                                        launchWithAddress(
                                            firstAddress,
                                            person,
                                            TallaVanNavigation.Review,
                                            bagType,
                                            isThereBackorderCartItem,
                                            bagSellerType
                                        )
                                    }

                                    !defaultPaymentId.isNullOrBlank() -> {
                                        launchWithAddressAndId(
                                            firstAddress,
                                            defaultPaymentId,
                                            person,
                                            TallaVanNavigation.Review,
                                            bagType,
                                            isThereBackorderCartItem,
                                            bagSellerType
                                        )
                                    }

                                    else -> {
                                        launchWithAddress(
                                            firstAddress,
                                            person,
                                            TallaVanNavigation.Payment,
                                            bagType,
                                            isThereBackorderCartItem,
                                            bagSellerType
                                        )
                                    }
                                }
                            }

                            // No valid person but a selected card. The first address is still
                            // submitted, with a null person, before going to PickUpPerson.
                            hasPayment -> {
                                launchWithAddress(
                                    firstAddress,
                                    null,
                                    TallaVanNavigation.PickUpPerson,
                                    bagType,
                                    isThereBackorderCartItem,
                                    bagSellerType
                                )
                            }

                            !defaultPaymentId.isNullOrBlank() -> {
                                launchWithAddressAndId(
                                    firstAddress,
                                    defaultPaymentId,
                                    null,
                                    TallaVanNavigation.PickUpPerson,
                                    bagType,
                                    isThereBackorderCartItem,
                                    bagSellerType
                                )
                            }

                            else -> {
                                // No valid person and no usable card. This goes to PickUpPerson
                                // with the current checkout and does not submit the first address.
                                launchCheckoutFlow(
                                    checkout,
                                    TallaVanNavigation.PickUpPerson,
                                    bagType,
                                    isThereBackorderCartItem,
                                    bagSellerType
                                )
                            }
                        }
                    }

                    else -> {
                        // No saved address at all, so routing starts at ShippingAddress without
                        // looking at the person or the payment.
                        launchDefaultFlow(
                            checkout,
                            bagType,
                            isThereBackorderCartItem,
                            bagSellerType
                        )
                    }
                }
            }

            else -> {
                // Any other bag type starts at ShippingAddress.
                launchDefaultFlow(checkout, bagType, isThereBackorderCartItem, bagSellerType)
            }
        }
    }

    /**
     * Passes the error and its retry action to analyticsDelegate, which exposes them through
     * errorEvents. Every caller in this class clears the loader before calling this.
     */
    fun showError(error: ApiError, retryAction: () -> Unit) {
        analyticsDelegate.postError(error, retryAction)
    }

    /**
     * postValue lets this be called from the IO dispatcher in loadCheckoutDetails as well as from
     * the viewModelScope coroutines.
     */
    private fun setLoading(shouldDisplayLoader: Boolean) {
        _loaderState.postValue(shouldDisplayLoader)
    }

    /**
     * Keeps the person only when both names are non-blank. A null person, or one whose first or
     * last name is null or only whitespace, gives null.
     */
    private fun validatePerson(person: Person?): Person? =
        person?.takeIf {
            !it.firstName.isNullOrBlank() && !it.lastName.isNullOrBlank()
        }

    /**
     * Bundles the routing inputs and the guest navigation into one LanmeVioInformationResult, so
     * the observer receives them together.
     */
    private fun postLanmeVioNavigation(
        checkout: Checkout,
        bagType: BagType,
        isThereBackorderCartItem: Boolean,
        bagSellerType: BagSellerType,
        lanmeVioNavigation: AcceleratedNavigation,
    ) {
        _lanmeVioState.postValue(
            LanmeVioInformationResult(
                checkout,
                bagType,
                isThereBackorderCartItem,
                bagSellerType,
                lanmeVioNavigation
            )
        )
    }

    /**
     * Fetches the points conversion list for this checkout and maps it and the checkout into
     * parcelables. It then posts them together with the target screen. A null conversion result
     * goes to the mapper as is.
     */
    private suspend fun loadConversionAndPostResult(
        checkout: Checkout,
        tallaVanNavigation: TallaVanNavigation,
        bagType: BagType,
        isThereBackorderCartItem: Boolean,
        bagSellerType: BagSellerType,
    ) {
        val conversionListItems: ConversionListItems? =
            getConversionListUseCase.getConversionListResponse(checkout)
        val conversionList = checkoutMapper.toPointsConversionItemListParcelable(conversionListItems)
        // The checkout, shipping address and bag type are all mapped at post time from the
        // checkout passed in. This is the checkout returned by the last submission, when there was
        // one.
        _checkoutInformationState.postValue(
            CheckoutInformationResult(
                checkoutParcelable = checkoutMapper.toCheckoutParcelable(checkout),
                shippingAddress = checkoutMapper.toShippingAddressParcelable(checkout),
                tallaVanNavigation = tallaVanNavigation,
                bagTypeParcelable = bagTypeParcelableMapper.toBagTypeParcelable(
                    bagType,
                ),
                getConversionList = conversionList,
                isThereBackorderCartItem = isThereBackorderCartItem,
                bagSellerType = bagSellerType
            )
        )
    }

    /**
     * Runs the final step in a new coroutine and clears the loader only after handleNextStep has
     * posted its result. This way the loader covers the conversion list load.
     */
    private fun launchCheckoutFlow(
        checkout: Checkout,
        navigation: TallaVanNavigation,
        bagType: BagType,
        isThereBackorderCartItem: Boolean,
        bagSellerType: BagSellerType
    ) {
        // No dispatcher is passed, so this runs on viewModelScope's default dispatcher, not on the
        // injected one.
        viewModelScope.launch {
            handleNextStep(
                checkout = checkout,
                tallaVanNavigation = navigation,
                bagType = bagType,
                isThereBackorderCartItem = isThereBackorderCartItem,
                bagSellerType = bagSellerType
            )
            setLoading(false)
        }
    }

    /**
     * Shorthand for launchCheckoutFlow with ShippingAddress as the target screen.
     */
    private fun launchDefaultFlow(
        checkout: Checkout,
        bagType: BagType,
        isThereBackorderCartItem: Boolean,
        bagSellerType: BagSellerType
    ) {
        launchCheckoutFlow(
            checkout,
            TallaVanNavigation.ShippingAddress,
            bagType,
            isThereBackorderCartItem,
            bagSellerType
        )
    }

    /**
     * Code 1029 goes to errorState with no retry and is recorded through newRelicClient as a
     * CheckoutOutOfStockError breadcrumb. Every other code becomes a retryable error through
     * showError.
     */
    private fun handleError(error: ApiError, retryAction: () -> Unit) {
        if (error.code == 1029) {
            _errorState.postValue(error)
            newRelicClient.recordBreadcrumb(CheckoutOutOfStockError(error))
        } else {
            showError(error, retryAction)
        }
    }

    /**
     * Submits the address and the person, which may be null, through the shipping use case. It
     * returns the flow that the launchWith helpers collect, and always passes null as the first
     * two arguments.
     */
    private fun fetchCheckoutFlow(checkoutAddress: CheckoutAddress, person: Person?) =
        shippingInfoUseCase.submitShippingInfo(null, null, checkoutAddress, person)

    /**
     * Submits the card id through billing and routes the checkout that call returns, so the next
     * step sees the card as selected.
     */
    private fun launchWithPaymentId(
        paymentId: String,
        navigation: TallaVanNavigation,
        bagType: BagType,
        isThereBackorderCartItem: Boolean,
        bagSellerType: BagSellerType,
    ) {
        // Uses viewModelScope.launch, so it starts a separate coroutine even when called from
        // inside another helper's collect.
        viewModelScope.launch {
            // Each emission is handled on its own, so every Success launches its own final step.
            billingInfoUseCase.submitBillingInfo(paymentId).collect {
                when (it) {
                    is Success -> {
                        launchCheckoutFlow(
                            it.data,
                            navigation,
                            bagType,
                            isThereBackorderCartItem,
                            bagSellerType
                        )
                    }

                    is Failure -> {
                        // Cleared here because this failure ends the path without reaching
                        // launchCheckoutFlow. The retry resubmits the same card id toward the same
                        // screen.
                        setLoading(false)
                        showError(
                            it.error,
                            retryAction = {
                                launchWithPaymentId(
                                    paymentId,
                                    navigation,
                                    bagType,
                                    isThereBackorderCartItem,
                                    bagSellerType
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Submits the address together with the person, then routes the checkout returned by the
     * shipping call toward the given screen.
     */
    private fun launchWithAddress(
        address: CheckoutAddress,
        person: Person?,
        navigation: TallaVanNavigation,
        bagType: BagType,
        isThereBackorderCartItem: Boolean,
        bagSellerType: BagSellerType
    ) {
        viewModelScope.launch {
            fetchCheckoutFlow(address, person).collect {
                when (it) {
                    is Success -> {
                        launchCheckoutFlow(
                            checkout = it.data,
                            navigation = navigation,
                            bagType = bagType,
                            isThereBackorderCartItem = isThereBackorderCartItem,
                            bagSellerType = bagSellerType
                        )
                    }
                    is Failure -> {
                        // Cleared because the path stops here. The retry resubmits the same
                        // address and person.
                        setLoading(false)
                        showError(
                            error = it.error,
                            retryAction = {
                                launchWithAddress(
                                    address,
                                    person,
                                    navigation,
                                    bagType,
                                    isThereBackorderCartItem,
                                    bagSellerType
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Chains the two submissions: the address is submitted first and, once it succeeds, the card
     * id.
     */
    private fun launchWithAddressAndId(
        address: CheckoutAddress,
        paymentId: String,
        person: Person?,
        navigation: TallaVanNavigation,
        bagType: BagType,
        isThereBackorderCartItem: Boolean,
        bagSellerType: BagSellerType
    ) {
        viewModelScope.launch {
            fetchCheckoutFlow(address, person).collect {
                when (it) {
                    is Success -> {
                        // The checkout from the shipping call is not used. The step is routed with
                        // the checkout that the billing call in launchWithPaymentId returns.
                        launchWithPaymentId(
                            paymentId,
                            navigation,
                            bagType,
                            isThereBackorderCartItem,
                            bagSellerType
                        )
                    }
                    is Failure -> {
                        // A retry runs both calls again, starting with the address submission.
                        setLoading(false)
                        showError(
                            error = it.error,
                            retryAction = {
                                launchWithAddressAndId(
                                    address,
                                    paymentId,
                                    person,
                                    navigation,
                                    bagType,
                                    isThereBackorderCartItem,
                                    bagSellerType
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Asks getNextCheckoutStepUseCase whether a guest flow applies to the target screen, the
     * pickup person and the addresses, and posts the result that matches.
     */
    private suspend fun handleNextStep(
        checkout: Checkout,
        tallaVanNavigation: TallaVanNavigation,
        bagType: BagType,
        isThereBackorderCartItem: Boolean,
        bagSellerType: BagSellerType
    ) {
        // Passes the raw pickup person from the checkout, not the result of validatePerson.
        val request = getNextCheckoutStepUseCase.resolveGuestNavigation(
            tallaVanNavigation,
            checkout.pickUp?.person,
            checkout.shippingAddresses,
        )
        // A guest navigation result posts only to lanmeVioState and skips the conversion
        // list load. Only NoGuestFlow fills checkoutInformationState.
        when (request) {
            is GuestCheckoutFlow.AcceleratedCheckoutGuestFlow -> {
                postLanmeVioNavigation(
                    checkout,
                    bagType,
                    isThereBackorderCartItem,
                    bagSellerType,
                    request.guestNavigation,
                )
            }

            GuestCheckoutFlow.NoGuestFlow -> {
                loadConversionAndPostResult(
                    checkout,
                    tallaVanNavigation,
                    bagType,
                    isThereBackorderCartItem,
                    bagSellerType,
                )
            }
        }
    }
}
