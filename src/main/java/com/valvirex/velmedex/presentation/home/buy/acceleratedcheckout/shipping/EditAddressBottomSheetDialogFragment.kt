/*
 * A bottom sheet that edits one checkout shipping address by hosting FormAddressFragment in its
 * form container. Save asks the child form to submit, and the address comes back through
 * onAddressSelected, which passes it to the sheet's own CheckoutAddressViewModel2. When that view
 * model publishes a checkout, the sheet marks itself saved, hands the checkout to the
 * activity-scoped CheckoutSharedViewModel and closes. Loading state drives the delegated Lottie
 * loader and whether the sheet can be cancelled, and errors from both view models go through the
 * delegated retry queue. setupViewModel must run before anything touches shippingViewModel.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.shipping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import app.auth.status.CheckoutShippingRepository
import app.bottomsheet.applyRoundedBackground
import app.checkout.analytics.CheckoutAnalyticsTracker2
import app.checkout.cards.CheckoutAddressMapper
import app.checkout.mapper.BillingAddressMapper
import app.checkout.shipping.ShippingInfoInteractor
import app.core.util.hideKeyboard
import app.core.util.setDebounceClickListener
import app.shipping.address.CheckoutAddressViewModel2
import cart.CartStore
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.databinding.BottomSheetAddAddressAcceleratedBinding
import com.valvirex.velmedex.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import com.valvirex.velmedex.presentation.home.profile.account.address.form.FormAddressFragment
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddressFieldHints
import data.checkout.mapper.CartMapper
import dialog.args.EditAddressBottomSheetDialogFragmentArgs
import listeners.AddressFormListener
import remote.ShippingInfoApi
import remote.ShippingInfoRemoteDataSource
import resiliency.ErrorHandlingHost
import resiliency.RetryQueueManager
import ui.overlay.LoadingIndicator
import ui.overlay.LottieLoader

/**
 * The address sheet's Edit: the address form filled with the chosen checkout address. Save sends the edited address as
 * the checkout's shipping address; closing without saving goes back to the address list.
 */
class EditAddressBottomSheetDialogFragment(
    private val retryQueueManager: RetryQueueManager = RetryQueueManager(),
    private val lottieLoader: LottieLoader = LottieLoader(),
) : BottomSheetDialogFragment(),
    ErrorHandlingHost by retryQueueManager,
    LoadingIndicator by lottieLoader,
    AddressFormListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; it is non-null only while the view exists.
     */
    private var binding: BottomSheetAddAddressAcceleratedBinding? = null
    private val checkoutViewModel: CheckoutSharedViewModel by activityViewModels()
    private val args: EditAddressBottomSheetDialogFragmentArgs by navArgs()
    /**
     * lateinit: reading it before setupViewModel runs throws UninitializedPropertyAccessException.
     */
    private lateinit var shippingViewModel: CheckoutAddressViewModel2
    /**
     * Set when a checkout arrives; onDestroy reads it to decide whether to go back to the address
     * list.
     */
    private var saved = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetAddAddressAcceleratedBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null local copy for the rest of the set-up.
        val binding = binding!!
        applyRoundedBackground(binding.root)
        // The delegated show and hide draw into this container, so it must be attached before
        // loading is observed.
        lottieLoader.attachContainer(binding.layoutLoading.root)
        binding.header.apply {
            setOnCloseClickListener { dismiss() }
            setTitle(getString(R.string.part9g_edit_address))
        }
        // The cast relies on the form added below in the same container; a valid address returns
        // through onAddressSelected.
        binding.buttonSaveAddress.setDebounceClickListener {
            hideKeyboard()
            (childFragmentManager.findFragmentById(binding.formAddressContainer.id) as FormAddressFragment).submitForm()
        }
        binding.buttonCancel.setDebounceClickListener {
            hideKeyboard()
            dismiss()
        }
        // Must come before the observers below, which read the lateinit view model.
        setupViewModel()
        // Each checkout the view model publishes counts as a save: it is shared with the activity
        // and the sheet closes.
        shippingViewModel.checkout.observe(viewLifecycleOwner) { checkout ->
            saved = true
            checkoutViewModel.setCheckout(checkout)
            dismiss()
        }
        shippingViewModel.loading.observe(viewLifecycleOwner, ::onLoadingChanged)
        // Errors from both view models feed one retry queue, bound to the view lifecycle so
        // observing stops with the view.
        retryQueueManager.observeErrorTriggers(listOf(checkoutViewModel, shippingViewModel), viewLifecycleOwner)
        // After recreation the fragment manager restores the child form with its state, so the
        // form is added only when the container is empty; replacing it would drop the user's
        // edits.
        if (childFragmentManager.findFragmentById(binding.formAddressContainer.id) == null) {
            childFragmentManager.commit {
                replace(
                    binding.formAddressContainer.id,
                    FormAddressFragment.newInstance(
                        formAddress = args.formAddressParcelable,
                        formAddressFieldHints = FormAddressFieldHints(
                            addressLine1 = getString(R.string.text_checkout_form_address_address_1_hint),
                            addressLine2 = getString(R.string.text_checkout_form_address_address_2_optional_hint),
                            dayPhone = getString(R.string.text_checkout_form_address_address_phone_number_hint),
                        )
                    )
                )
            }
        }
    }

    private fun setupViewModel() {
        val config = VelmedexConfig.getInstance(requireContext())
        // The cast requires TallaVanActivity as host; any other activity throws
        // ClassCastException.
        val activity = requireActivity() as TallaVanActivity
        val interactor = ShippingInfoInteractor(
            CheckoutShippingRepository(
                ShippingInfoRemoteDataSource(config.baseRetrofit.create(ShippingInfoApi::class.java)),
                BillingAddressMapper(),
                CartStore(cartMapper = CartMapper())
            ),
            config.featureFlags
        )
        // Scoped to this fragment, so the view model outlives configuration changes; the factory
        // ignores modelClass, always builds CheckoutAddressViewModel2 and casts it to U.
        shippingViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <U : ViewModel> create(modelClass: Class<U>): U = CheckoutAddressViewModel2(
                signedInStatusUseCase = TallaVanActivity.getLoggedStatusResolver(activity),
                checkoutAnalytics = CheckoutAnalyticsTracker2(TallaVanActivity.getAnalyticsStorage(activity)),
                shippingInfoUseCase = interactor,
                formAddressCheckoutAddressMapper = CheckoutAddressMapper()
            ) as U
        }).get(CheckoutAddressViewModel2::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone while the fragment lives on.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Going back to the list is skipped after a save and during a configuration change, which
        // recreates the sheet; with no activity, != true holds and it still navigates.
        if (!saved && activity?.isChangingConfigurations != true) checkoutViewModel.navigateToAddressList()
    }

    override fun onAddressSelected(formAddress: FormAddress) {
        // The edited address goes to the view model, whose checkout result closes the sheet.
        shippingViewModel.submitAddress(formAddress)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // While loading, back and outside taps cannot dismiss the sheet; show and hide go to the
        // delegated loader.
        isCancelable = !isLoading
        if (isLoading) show() else hide()
    }
}
