/*
 * Wires the checkout delivery screen to two view models: a shared one that holds the checkout for
 * all steps, and DeliveryViewModel, which is built here from the activity's use cases. Each new
 * shared checkout either goes to the gift message handler or re-runs init. init picks a
 * DeliveryMode from the saved addresses and hands the checkout to DeliveryViewModel. The view
 * model's live data then rebuild the address and speed radio groups, show progress and errors, and
 * drive navigation through onDeliveryState. The public methods let callers outside this class
 * reach the view model or navigation.
 */
package com.valvirex.velmedex.presentation.home.mybag.checkout.delivery

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import app.di.ServiceLocator2
import app.di.UseCaseRegistry
import checkout.mapper.BagTypeParcelableMapper
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.data.home.buy.checkout.delivery.gift.GiftMessageRepositoryImpl
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.framework.home.buy.delivery.GiftMessageDataSourceImpl
import com.valvirex.velmedex.framework.home.buy.delivery.GiftMessageService
import com.valvirex.velmedex.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import com.valvirex.velmedex.presentation.home.mybag.checkout.chooserlist.model.ChooserItem
import com.valvirex.velmedex.presentation.home.mybag.checkout.delivery.mode.DeliveryMode
import com.valvirex.velmedex.presentation.webview.WebViewActivity
import giftmessage.GiftMessageUseCase
import leapfrog.LeapFrogValidationHelper
import mapping.AddressMapper
import promo.PromoEventsAnalytics

/**
 * The delivery step of the checkout stepper. DeliveryViewModel lists its sections: the saved
 * addresses to choose from (or the new one), the delivery speeds, the sign-in/join offer and the
 * gift message. Continue validates the forms the mode asks for, then sends the shipping info; the
 * checkout it answers with goes to the shared view model and the stepper moves on to payment.
 */
class DeliveryFragment : Fragment(R.layout.fragment_checkout_delivery) {

    /**
     * Comes from ActivityViewModelStoreProvider and ActivityViewModelFactoryProvider over this
     * fragment. setCheckout on it is how the payment step and the observer below receive a new
     * checkout.
     */
    private val checkoutSharedViewModel: CheckoutSharedViewModel by createViewModelLazy(
        CheckoutSharedViewModel::class,
        ActivityViewModelStoreProvider(this),
        factoryProducer = ActivityViewModelFactoryProvider(this),
    )

    /**
     * This lambda runs only when viewModel is first read, so requireActivity and requireContext
     * are called once the fragment is attached. The cast throws if the host is not
     * TallaVanActivity. Bag type handling is passed in off: bagType is null and bagTypeEnabled is
     * false.
     */
    private val viewModel: DeliveryViewModel by viewModels {
        val activity = requireActivity() as TallaVanActivity
        val config = VelmedexConfig.getInstance(requireContext())
        val analytics = TallaVanActivity.getAnalyticsStorage(activity)
        viewModelFactory {
            initializer {
                DeliveryViewModel(
                    shippingInfoUseCase = activity.shippingInfoUseCase,
                    giftMessageUseCase = GiftMessageUseCase(
                        GiftMessageRepositoryImpl(
                            GiftMessageDataSourceImpl(config.retrofit.create(GiftMessageService::class.java)),
                            activity.cartStore
                        ),
                        UseCaseRegistry.getCheckoutUseCase,
                        config.featureFlags
                    ),
                    deliveryUiMapper = DeliveryUiMapper(requireContext()),
                    addressMapper = AddressMapper(),
                    accountUseCase = UseCaseRegistry.accountUseCase,
                    signedInStatusUseCase = TallaVanActivity.getLoggedStatusResolver(activity),
                    walletUseCase = ServiceLocator2.getWallet(),
                    analytics = analytics,
                    bagType = null,
                    bagTypeEnabled = false,
                    bagTypeParcelableMapper = BagTypeParcelableMapper(),
                    leapFrogValidationHelper = LeapFrogValidationHelper(),
                    promoEventsAnalytics = PromoEventsAnalytics(analytics),
                )
            }
        }
    }

    /**
     * Only a starting value. init sets it from each checkout before the view model receives it.
     */
    private var deliveryMode = DeliveryMode.DELIVERY_CHOOSE_ADDRESS_MODE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each click builds a new adapter around this fragment and invokes it.
        view.findViewById<Button>(R.id.button_continue).setOnClickListener { ValidateFormsAdapter(this).invoke() }
        view.findViewById<Button>(R.id.button_remove_gift_message).setOnClickListener { RemoveGiftMessageClickAdapter(this).invoke() }
        view.findViewById<CheckBox>(R.id.checkbox_sign_in_join).setOnClickListener { MemberEnrollingAdapter(this).invoke() }

        // showItems and showAddresses both rebuild group_addresses, so whichever emits last
        // decides the rows.
        viewModel.showUiItems.observe(viewLifecycleOwner, ::showItems)
        viewModel.chooserItemsLiveData.observe(viewLifecycleOwner, ::showAddresses)
        // The progress bar shows while the emitted value is true and hides when it is false.
        viewModel.memberEnrollingLiveData.observe(viewLifecycleOwner) { view.findViewById<View>(R.id.progress_delivery).isVisible = it }
        viewModel.deliveryModeLiveData.observe(viewLifecycleOwner, ::onDeliveryState)
        // The plain and local-only address form events lead to the same shipping destination; this
        // screen does not tell them apart.
        viewModel.addressFormEventLiveData.observe(viewLifecycleOwner) { findNavController().navigate(R.id.checkout_shipping_dest) }
        viewModel.addressFormLocalOnlyEventLiveData.observe(viewLifecycleOwner) { findNavController().navigate(R.id.checkout_shipping_dest) }
        // An error with no message falls back to the generic string. text_error stays visible
        // until validateForms hides it.
        viewModel.errorEvents.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.text_error).apply {
                text = it.error.message ?: getString(R.string.part8g_error)
                isVisible = true
            }
        }
        // The checkout changes here after a gift message is saved or removed: the sections follow it.
        checkoutSharedViewModel.getCheckoutState().observe(viewLifecycleOwner) { checkout ->
            val message = checkout.giftOptions?.giftMessage
            // A non-blank message that differs from shownGiftMessage goes to
            // GiftMessageSavedHandler; anything else runs init. Example: shown "Hi" and checkout
            // "Hi" runs init; checkout "Hello" goes to the handler. On the first emission
            // shownGiftMessage is still null, so a checkout that already has a message takes the
            // handler path.
            if (!message.isNullOrBlank() && message != shownGiftMessage) GiftMessageSavedHandler(this).invoke(message) else init(checkout)
        }
    }

    /** The gift message the sections show; a checkout with another one comes from the gift message sheet's save. */
    private var shownGiftMessage: String? = null

    private fun init(checkout: Checkout) {
        // Storing the message here sends the next checkout with the same message to init rather
        // than to the handler.
        shownGiftMessage = checkout.giftOptions?.giftMessage
        // Both a null and an empty address list choose add-new mode; one or more addresses choose
        // the chooser.
        deliveryMode = if (checkout.shippingAddresses.isNullOrEmpty()) DeliveryMode.DELIVERY_ADD_NEW_ADDRESS_MODE
        else DeliveryMode.DELIVERY_CHOOSE_ADDRESS_MODE
        viewModel.initWithCheckout(checkout, deliveryMode)
    }

    /**
     * Items are applied in list order. All three address kinds write text_address_title, so a
     * later one overwrites an earlier one. PickupPerson and PickupPhone fall to else and show
     * nothing here.
     */
    private fun showItems(items: List<DeliveryItem>) {
        val view = requireView()
        items.forEach { item ->
            when (item) {
                is DeliveryItem.NewAddress -> {
                    view.findViewById<TextView>(R.id.text_address_title).text = item.title
                    // text_new_address is made visible here, but nothing in this class hides it
                    // again.
                    view.findViewById<TextView>(R.id.text_new_address).apply { text = item.address; isVisible = true }
                }
                is DeliveryItem.AddressChooser -> {
                    view.findViewById<TextView>(R.id.text_address_title).text = item.title
                    showAddresses(item.addresses)
                }
                is DeliveryItem.AddressList -> {
                    view.findViewById<TextView>(R.id.text_address_title).text = item.title
                    showAddresses(item.addresses)
                }
                is DeliveryItem.ShippingMethods -> showShippingMethods(item)
                is DeliveryItem.Gift -> view.findViewById<TextView>(R.id.text_gift_message).apply {
                    val message = item.giftOptions
                    // With no message the "add" prompt shows; otherwise the message goes into the
                    // formatted string. The click passes "" when there is no message.
                    text = message?.let { getString(R.string.part8l_gift_message, it) } ?: getString(R.string.part8l_add_gift_message)
                    setOnClickListener { GiftMessageNavigationAdapter(this@DeliveryFragment).invoke(message.orEmpty()) }
                    // The remove button shows only while a message exists.
                    view.findViewById<View>(R.id.button_remove_gift_message).isVisible = message != null
                }
                else -> Unit
            }
        }
    }

    private fun showAddresses(addresses: List<ChooserItem>) {
        val group = requireView().findViewById<RadioGroup>(R.id.group_addresses)
        // The listener is detached before clearing and re-adding, so setting isChecked on the new
        // buttons does not send a selection to the view model. It is attached again at the end.
        group.setOnCheckedChangeListener(null)
        group.removeAllViews()
        // Only checked and unchecked rows become buttons; other ChooserItem kinds are skipped. The
        // text is three lines: header, description and footer.
        addresses.forEach { address ->
            val (id, text, checked) = when (address) {
                is ChooserItem.ChooserItemChecked -> Triple(address.id, "${address.header}\n${address.description}\n${address.footer}", true)
                is ChooserItem.ChooserItemUnchecked -> Triple(address.id, "${address.header}\n${address.description}\n${address.footer}", false)
                else -> return@forEach
            }
            group.addView(RadioButton(requireContext()).apply {
                // RadioGroup tracks checks by view id, so each button gets a fresh id. The address
                // id goes in tag for the listener to read back.
                this.id = View.generateViewId()
                tag = id
                this.text = text
                isChecked = checked
            })
        }
        // Reads the tag of the newly checked button as the address id. Every button added above
        // carries that id as its tag.
        group.setOnCheckedChangeListener { g, checkedId -> viewModel.selectAddress(g.findViewById<View>(checkedId).tag as String) }
    }

    private fun showShippingMethods(item: DeliveryItem.ShippingMethods) {
        val view = requireView()
        view.findViewById<TextView>(R.id.text_delivery_title).text = item.title
        val group = view.findViewById<RadioGroup>(R.id.group_delivery_speeds)
        group.setOnCheckedChangeListener(null)
        group.removeAllViews()
        // Only Method rows become buttons. MemberEnrolling controls the checkbox below, and Empty
        // is ignored.
        item.options.filterIsInstance<ShippingOption.Method>().forEach { method ->
            group.addView(RadioButton(requireContext()).apply {
                id = View.generateViewId()
                tag = method
                text = method.text
                isChecked = method.selected
            })
        }
        group.setOnCheckedChangeListener { g, checkedId ->
            val method = g.findViewById<View>(checkedId).tag as ShippingOption.Method
            // A null typeId becomes "" here. updateDeliverySpeedSelected turns "" back into null.
            DeliverySpeedAdapter(this).invoke(method.id, method.typeId.orEmpty())
        }
        // Shown only when the options contain the MemberEnrolling object, so it also hides again
        // after a rebuild without it.
        view.findViewById<View>(R.id.checkbox_sign_in_join).isVisible = ShippingOption.MemberEnrolling in item.options
    }

    private fun onDeliveryState(state: DeliveryViewModel.DeliveryState) {
        when (state) {
            is DeliveryViewModel.DeliveryState.ShippingInfoAdded -> {
                // The new checkout is stored in the shared view model before navigating, so
                // payment starts from the checkout that the shipping info call answered with.
                checkoutSharedViewModel.setCheckout(state.checkout)
                findNavController().navigate(R.id.action_to_payment)
            }
            is DeliveryViewModel.DeliveryState.GiftRemoved -> checkoutSharedViewModel.setCheckout(state.checkout)
            DeliveryViewModel.DeliveryState.AddNewAddress -> findNavController().navigate(R.id.checkout_shipping_dest)
            // Rebuilds the sections from the shared checkout; nothing happens when there is none.
            DeliveryViewModel.DeliveryState.ChooseAddress -> checkoutSharedViewModel.getCurrentCheckout()?.let(::init)
            // Both statuses ask the activity for credentials, passing the customer's e-mail or
            // null when the checkout or email is missing.
            DeliveryViewModel.DeliveryState.AuthenticatedStatus, DeliveryViewModel.DeliveryState.GuestStatus ->
                (requireActivity() as TallaVanActivity).requestCredentialsForAuthentication(
                    checkoutSharedViewModel.getCurrentCheckout()?.customer?.email
                )
        }
    }

    fun updateDeliverySpeedSelected(id: String, typeId: String) {
        // An empty typeId reaches the view model as null.
        viewModel.selectShipping(id, typeId.ifEmpty { null })
    }

    fun navigateToGiftMessage(message: String) {
        // The message travels under "giftMessage" and is an empty string when the order has none.
        findNavController().navigate(R.id.accelerated_gift_message_dest, bundleOf("giftMessage" to message))
    }

    /** The gift message sheet saved a message: the sections show again from the checkout it answered with. */
    fun onGiftMessageSaved() {
        // Does nothing when the shared view model holds no checkout.
        checkoutSharedViewModel.getCurrentCheckout()?.let(::init)
    }

    /** The pickup person's phone is taken off; the person goes with the shipping info without it. */
    fun onRemovePhoneNumber() {
        viewModel.removePickupPhone()
    }

    /** A link of the step (AccountLinkDelegate's) opens in the app's web view. */
    fun navigateToWebView(url: String) {
        // The web view receives the link with an empty title.
        startActivity(Intent(requireContext(), WebViewActivity::class.java).putExtra("url", url).putExtra("title", ""))
    }

    fun onMemberEnrollingClick() {
        viewModel.memberEnrollingClick()
    }

    fun onRemoveGiftMessageClick() {
        viewModel.removeGiftMessage()
    }

    fun validateForms() {
        // Any earlier error is hidden first. The forms queue is then reset before validateNextForm
        // takes the first form from it.
        requireView().findViewById<View>(R.id.text_error).isVisible = false
        viewModel.resetFormsQueue()
        viewModel.validateNextForm()
    }
}
