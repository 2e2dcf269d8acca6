/*
 * Runs the checkout review screen: it inflates the review layout, shares a CheckoutSharedViewModel
 * with the host activity and turns user actions into navigation. Small nested classes wrap the
 * private methods as function objects, so listeners and view-model callbacks can call back into
 * the fragment; for example, PickupSectionClickHandler calls onEditPickupSectionClick, which links
 * to the edit-pickup destination. A placed order goes through ReviewFragmentPlaceOrderHandler,
 * which records tracking and then hands off to ReviewNavigationHandler for the confirmation
 * screen. The binding exists only after onCreateView has run.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.review

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.braze.Braze
import com.fullstory.FS
import com.valvirex.velmedex.databinding.FragmentReviewBinding
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.review.model.CheckoutPlaceOrder
import dx.AppComponentHolder
import ir.ReviewTypeStrategy
import kotlinx.coroutines.CoroutineScope
import lk.BagConfigProvider
import rg.PaymentEligibility
import ue.AccountUseCase

class ReviewFragment 
    : BaseCheckoutFragment() {

    // Like the other lateinit fields, reading this before it is assigned throws
    // UninitializedPropertyAccessException.
    private lateinit var checkout: Checkout

    private lateinit var reviewTypeStrategy: ReviewTypeStrategy

    private lateinit var accountUseCase: AccountUseCase

    // The view model is created on first access in the activity's ViewModelStore, so other
    // fragments of the same activity get the same instance. Because the extras producer is null,
    // the activity's default creation extras are used.
    private val checkoutSharedViewModel: CheckoutSharedViewModel by createViewModelLazy(
        CheckoutSharedViewModel::class,
        ReviewActivityStoreProvider(this),
        ReviewCreationExtrasProvider(null, this),
        ReviewDefaultFactoryProvider(this)
    )

    private lateinit var cartDataSourceProvider: CartDataSourceProvider

    // Resolved once, on first use, from the application component, then cached for the fragment's
    // lifetime.
    private val bagConfigProvider: BagConfigProvider by lazy(BagConfigProviderLoader)

    // requireContext throws when the fragment is detached, so this getter works only while the
    // fragment is attached.
    private val appContext: Context
        get() = requireContext().applicationContext

    private val navController: NavController
        get() = findNavController()

    private var _binding: FragmentReviewBinding? = null
        // The !! makes any read before onCreateView fail with a NullPointerException.
        val binding: FragmentReviewBinding
            get() {
                return _binding!!
            }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        _binding = FragmentReviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    // The arguments are parsed lazily on first read; navArgs throws if the fragment has no
    // arguments bundle at that point.
    private val args by navArgs<ReviewFragmentArgs>()

    // Resolves the signed-in user's e-mail address, or an empty string when none is available.
    private val userEmailLoader: suspend CoroutineScope.() -> String = {
        accountUseCase.getAccount()?.userEmail ?: ""
    }

    private fun onDisplayLoader(
        isLoading: Boolean
    ) {
        // true shows the loader view and false hides it.
        if (isLoading) {
            binding.loader.onShowLoader()
        } else {
            binding.loader.onHideLoader()
        }
    }

    private fun onEditShippingSectionClick() {
        // The anonymous function receives the NavigationBundle chosen by the handler and links to
        // the edit-shipping destination with it. REVIEW is passed as the shipping source.
        CheckoutNavigationHandler(
            defaultCheckoutNavigation = object : Function1<NavigationBundle, Unit> {
                override fun invoke(p1: NavigationBundle) {
                    val editShippingDestination = ReviewFragmentDirections.actionToEditShipping(p1)
                    linkTo(editShippingDestination)
                }
            }).handleCheckoutNavigation(
                shippingSource = ShippingSource.REVIEW,
                checkout = checkoutSimple,
                pickupLocation = requireContext().getCheckoutSimple(),
                isPickupLocationSearchEnabled = Utils.isPickupLocationSearchEnabled()
            )
    }

    private fun onEditPaymentSectionClick() {
        // PlaceOrderSource.REVIEW is passed as an argument of the payment-edit destination.
        val reviewPaymentDirections = ReviewFragmentDirections.actionToEditPaymentMethod(
            placeOrderSource = PlaceOrderSource.REVIEW
        )
        linkTo(reviewPaymentDirections)
    }

    private fun onEditPickupSectionClick() {
        val reviewPickupDirections = ReviewFragmentDirections.actionToEditPickup()
        linkTo(reviewPickupDirections)
    }

    private fun navigateToStateRegulatoryDialog() {
        // This call and navigateToShippingScreen pass the same arguments except the fourth flag:
        // false here and true there.
        NavigationManagerKt.navigate(reviewFragmentNavManager(
            this,
            StaticPickupSeason.REVIEW,
            false,
            false,
            false
        ))
    }

    private fun navigateToShippingScreen() {
        NavigationManagerKt.navigate(reviewFragmentNavManager(
            this,
            StaticPickupSeason.REVIEW,
            false,
            true,
            false
        ))
    }

    private fun navigateToExternalBrowser(
        url: String
    ) {
        // newInstance builds the intent that opens the URL inside GAPWebViewActivity.
        val gAPWebViewActivity = GAPWebViewActivity.newInstance(requireContext(), url)
        startActivity(gAPWebViewActivity)
    }

    private fun handleCheckoutNavigation(
        navigationType: ReviewViewModel.CheckoutNavigationType
    ) {
        linkTo(ReviewFragmentDirections.actionToCheckoutNavigation(navigationType))
    }

    private fun onAfterPayCopyClick() {
        // Copies the psp_afterpay_msg text to the system clipboard and shows
        // psp_afterpay_success_copy as the toast message.
        Clipboard.SystemService.setClipWithToast(
            getString(R.string.psp_afterpay_msg),
            getString(R.string.psp_afterpay_success_copy),
            requireContext())
    }

    private fun navigateToOrderConfirmation(
        order: CheckoutPlaceOrder
    ) {
        // The loader handler is passed as showError. onSendCheckout adds the placed order's number
        // to the finish destination and links to it. The shipping source comes from this screen's
        // navigation arguments.
        ReviewNavigationHandler(
            showError = ReviewFragmentLoaderDisplayHandler(this),
            onSendCheckout = fun(shippingSource, checkout, pickupLocation, isPickupLocationSearchEnabled) {
                val orderNumber = order.orderNumber
                val checkoutDirections = ReviewFragmentDirections.actionToCheckoutFinish(shippingSource, checkout, pickupLocation, isPickupLocationSearchEnabled, orderNumber)
                linkTo(checkoutDirections)
            },
            onSendBackToShipping = {
                Utils.isPickupLocationSearchEnabled()
            }
        ).navigateToOrderConfirmation(
            checkout = checkout,
            shippingSource = args.shippingSource,
            pickupLocation = requireContext().getCheckoutSimple(),
            isPickupLocationSearchEnabled = Utils.isPickupLocationSearchEnabled(),
            order = order
        )
    }

    object ReviewFragmentFsExcludeAction : (View) -> Unit {
        override fun invoke(view: View) {
            // Tags the given view with the fs-exclude class through the FullStory API.
            FS.addClass(view, "fs-exclude")
        }
    }

    // Kotlin lets a nested class call the outer class's private members, so this and the similar
    // handlers below can forward straight to private fragment methods.
    class ShippingSectionClickHandler(
        private val fragment: ReviewFragment
    ) : () -> Unit {
        override fun invoke() {
            fragment.onEditShippingSectionClick()
        }
    }

    class PaymentSectionClickHandler(
        private val fragment: ReviewFragment
    ) : () -> Unit {
        override fun invoke() {
            fragment.onEditPaymentSectionClick()
        }
    }

    class PickupSectionClickHandler(
        private val fragment: ReviewFragment
    ) : () -> Unit {
        override fun invoke() {
            fragment.onEditPickupSectionClick()
        }
    }

    class AfterPayCopyClickHandler(
        private val fragment: ReviewFragment
    ) : () -> Unit {
        override fun invoke() {
            fragment.onAfterPayCopyClick()
        }
    }

    class ShippingScreenNavigationHandler(
        private val fragment: ReviewFragment
    ) : () -> Unit {
        override fun invoke() {
            fragment.navigateToShippingScreen()
        }
    }

    class StateRegulatoryDialogNavigationHandler(
        private val fragment: ReviewFragment
    ) : () -> Unit {
        override fun invoke() {
            fragment.navigateToStateRegulatoryDialog()
        }
    }

    // Returns the activity's store, which makes the shared view model outlive this fragment.
    class ReviewActivityStoreProvider(
        private val fragment: Fragment
    ) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            val viewModelStore = fragment.requireActivity().viewModelStore
            return viewModelStore
        }
    }

    class ReviewCreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val fragment: Fragment
    ) : Function0<CreationExtras> {
        /**
         * A non-null producer result takes priority. Otherwise the activity defaults are used,
         * which is always the case for the null producer passed above.
         */
        override fun invoke(): CreationExtras {
            val localExtras = extrasProducer?.invoke()
            return localExtras
                ?: fragment.requireActivity().defaultViewModelCreationExtras
        }
    }

    class ReviewDefaultFactoryProvider(
        private val fragment: Fragment
    ) : Function0<ViewModelProvider.Factory> {
        override fun invoke(): ViewModelProvider.Factory {
            val defaultViewModelProviderFactory = fragment.requireActivity().defaultViewModelProviderFactory
            return defaultViewModelProviderFactory
        }
    }

    object BagConfigProviderLoader : () -> BagConfigProvider {
        override fun invoke(): BagConfigProvider {
            // Reads the provider from the AppComponentHolder singleton.
            return AppComponentHolder.getInstance().getBagConfigProvider()
        }
    }

    object CardValidatorProvider : () -> CardValidatorImpl {
        /**
         * Each call returns a new CardValidatorImpl; no instance is reused.
         */
        override fun invoke(): CardValidatorImpl {
            return CardValidatorImpl()
        }
    }

    class ReviewFragmentExternalBrowserHandler(
        private val fragment: ReviewFragment
    ) : (String) -> Unit {
        override fun invoke(url: String) {
            fragment.navigateToExternalBrowser(url)
        }
    }

    // Tracks the placed order and then moves on to the order confirmation.
    class ReviewFragmentPlaceOrderHandler(
        private val viewModel: ReviewViewModel,
        private val fragment: ReviewFragment
    ) : (CheckoutPlaceOrder) -> Unit {
        override fun invoke(order: CheckoutPlaceOrder) {
            // The order is always tracked first, together with the shared tracking info and the
            // Braze instance for the application context.
            viewModel.trackOrderPlaced(
                order,
                fragment.checkout,
                fragment.checkoutSharedViewModel.getTrackingInfo(),
                Braze.getInstance(fragment.appContext)
            )
            // A new PaymentEligibility is checked for each order, and cart tracking runs only when
            // it reports eligible.
            if (PaymentEligibility(fragment.bagConfigProvider).isEligible()) {
                viewModel.trackOrderPlacedCart(
                    fragment.cartDataSourceProvider.cartDataSource,
                    order,
                    fragment.checkout
                )
            }
            // Navigation is requested only after both tracking calls have returned.
            fragment.navigateToOrderConfirmation(order)
        }
    }

    class ReviewFragmentCheckoutNavigationHandler(
        private val fragment: ReviewFragment
    ) : (ReviewViewModel.CheckoutNavigationType) -> Unit {
        override fun invoke(navigationType: ReviewViewModel.CheckoutNavigationType) {
            fragment.handleCheckoutNavigation(navigationType)
        }
    }

    class ReviewTypeNavigationAction(
        private val fragment: ReviewFragment
    ) : () -> Unit {
        override fun invoke() {
            // The destination depends on the navigation type that reviewTypeStrategy reports at
            // the time of the call.
            val actionToDestination = ReviewFragmentDirections.actionToDestination(fragment.reviewTypeStrategy.getNavigationType())
            fragment.navController.navigate(actionToDestination)
        }
    }

    class ReviewFragmentLoaderDisplayHandler(
        private val fragment: ReviewFragment
    ) : (Boolean) -> Unit {
        override fun invoke(isLoading: Boolean) {
            // The Boolean passes straight through, so true shows the loader and false hides it.
            fragment.onDisplayLoader(isLoading)
        }
    }
}
