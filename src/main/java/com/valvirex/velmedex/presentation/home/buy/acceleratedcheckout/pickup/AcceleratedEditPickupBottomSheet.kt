/*
 * Shows a bottom sheet where the user edits the pickup person's first name, last name and optional
 * phone during an accelerated checkout. The fields are filled from the person cached in the
 * activity-scoped CheckoutSharedViewModel, or else from the current checkout's pickup person.
 * Submitting collects the visible layouts into FieldValue entries and asks AddressFormViewModel
 * for a local-only validation. Its localValidationTrigger then builds a Person, reloads the
 * checkout through CheckoutViewModel and caches the person. When the new checkout arrives, it is
 * stored in the shared view model and the sheet dismisses itself, while loading state drives a
 * LottieLoader overlay and blocks cancelling.
 */
package com.valvirex.velmedex.presentation.home.buy.acceleratedcheckout.pickup

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.address.AddressValidator
import app.address.PlaceDetailsFetcher
import app.address.StatesFetcher
import app.bottomsheet.applyRoundedBackground
import app.checkout.shipping.ShippingInfoInteractor
import app.checkout3.CheckoutViewModel
import com.valvirex.velmedex.common.extensions.LocaleExtensions.currentLocale
import app.core.util.hideKeyboard
import app.core.util.setDebounceClickListener
import app.format.PhoneNumberFormatter
import app.keystore.KeyStoreCipher
import app.ui.util.showFieldError
import resiliency.ErrorHandler
import resiliency.ErrorHandlingHost
import resiliency.RetryQueueManager
import app.screen2.PickUpPage
import app.shell.CheckoutScreen
import addressform.AddressHintProvider
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.databinding.BottomSheetDialogFragmentAcceleratedEditPickupBinding
import com.valvirex.velmedex.domain.home.buy.checkout.model.Person
import com.valvirex.velmedex.framework.home.profile.account.address.form.AddressFormApi
import com.valvirex.velmedex.framework.home.profile.account.address.form.AddressFormDataSource
import com.valvirex.velmedex.framework.home.profile.account.address.form.StatesRepositoryImpl
import com.valvirex.velmedex.framework.profile.account.address.form.PlacesApiServiceImpl
import com.valvirex.velmedex.framework.profile.account.address.form.StateUiMapper
import com.valvirex.velmedex.presentation.home.buy.checkout.CheckoutSharedViewModel
import com.valvirex.velmedex.presentation.home.profile.account.address.form.AddressFormViewModel
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FieldValue
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import com.valvirex.velmedex.common.view.TextInputLayout
import com.valvirex.mobile.gap.R
import com.google.android.libraries.places.api.Places
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvirex.velmedex.presentation.home.buy.tallavan.TallaVanActivity
import repository.AddressValidationRepository
import repository.PlacesRepository
import java.lang.ref.WeakReference
import dalvorix.FullStoryPageObserver
import dalvorix.PageConfig
import ui.overlay.LoadingIndicator
import ui.overlay.LottieLoader
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType

/**
 * Serves as ErrorHandlingHost and LoadingIndicator by forwarding those calls to its own
 * RetryQueueManager and LottieLoader.
 */
internal class AcceleratedEditPickupBottomSheet : BottomSheetDialogFragment(),
    ErrorHandlingHost,
    CheckoutScreen,
    LoadingIndicator {

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws
     * NullPointerException outside that window, so the lazy lists and listeners below must first
     * run while the view exists.
     */
    private var binding: BottomSheetDialogFragmentAcceleratedEditPickupBinding? = null
    private fun requireBinding() = binding!!
    /**
     * Both lateinit view models are assigned in initViewModels, which onViewCreated runs before
     * initObservers reads them.
     */
    private lateinit var viewModel: CheckoutViewModel
    private lateinit var formAddressViewModel: AddressFormViewModel
    private var formAddress: FormAddress? = null
    private val retryQueueManager = RetryQueueManager()
    private val lottieLoader: LottieLoader = LottieLoader()

    private val velmedexConfig: VelmedexConfig by lazy {
        VelmedexConfig.getInstance(requireContext())
    }

    /**
     * Requires the host activity to be TallaVanActivity; any other host makes this cast throw on
     * first access, which happens inside the CheckoutViewModel factory.
     */
    private val shippingInfoInteractor: ShippingInfoInteractor by lazy {
        (requireActivity() as TallaVanActivity).shippingInfoUseCase
    }

    private val fullStoryPageObserver: FullStoryPageObserver = FullStoryPageObserver()
    /**
     * Built lazily from the binding, so it must first be read after onCreateView; the ids of these
     * two layouts are passed as fieldsIds to AddressFormViewModel.
     */
    private val layoutsWithoutPhone: List<TextInputLayout> by lazy {
        listOf(
            requireBinding().h,
            requireBinding().j
        )
    }

    /**
     * Same layouts as layoutsWithPhone's two-entry sibling plus l, used when l is visible at
     * submit time.
     */
    private val layoutsWithPhone: List<TextInputLayout> by lazy {
        listOf(
            requireBinding().h,
            requireBinding().j,
            requireBinding().l
        )
    }
    /**
     * Maps each watcher to the view it was added to, so setTextWatchers can later remove exactly
     * those watchers.
     */
    private val watcherViews: HashMap<TextWatcher, TextView> = HashMap()
    private val viewCache = HashMap<Int, WeakReference<View>>()
    /**
     * Finds a view under the binding root by id and caches it weakly; a missing or cleared
     * reference falls back to findViewById and refreshes the entry.
     */
    private fun cachedView(id: Int): View {
        val existingRef = viewCache[id]
        val existingView = existingRef?.get()
        if (existingView != null) {
            return existingView
        }
        else {
            val newView = binding!!.root.findViewById<View>(id)
            viewCache[id] = WeakReference(newView)
            return newView
        }
    }

    /**
     * Scoped to the activity, so the pickup person and checkout set here stay available to other
     * screens of the same activity.
     */
    private val checkoutViewModel: CheckoutSharedViewModel by activityViewModels()

    /**
     * Each factory runs only when no instance of that class is stored yet for this fragment;
     * otherwise ViewModelProvider returns the stored one and these arguments are unused.
     */
    private fun initViewModels() {
        viewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <U : ViewModel> create(modelClass: Class<U>): U {
                    return CheckoutViewModel(
                        shippingInfoInteractor
                    ) as U
                }
            }
        )[CheckoutViewModel::class.java]
        // AddressFormViewModel gets only the two name layout ids as fieldsIds, plus clients for
        // place lookup, address validation, and a state list read from the raw states resource.
        formAddressViewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <U : ViewModel> create(modelClass: Class<U>): U {
                    return AddressFormViewModel(
                        placesClient = Places.createClient(requireContext()),
                        fieldsIds = layoutsWithoutPhone.map { it.id },
                        address = formAddress,
                        formAddressFieldHintsMapper = AddressHintProvider(requireContext()),
                        addressValidationUseCase =
                        AddressValidator(
                            AddressValidationRepository(
                                AddressFormDataSource(velmedexConfig.retrofit.create(AddressFormApi::class.java))
                            )
                        ),
                        placesUseCase = PlaceDetailsFetcher(
                            PlacesRepository(
                                getString(R.string.GOOGLE_API_KEY),
                                PlacesApiServiceImpl(KeyStoreCipher(requireContext()), velmedexConfig.apiBaseUrl),
                            )
                        ),
                        statesUseCase = StatesFetcher(StatesRepositoryImpl(resources.openRawResource(R.raw.states))),
                        stateUiMapper = StateUiMapper()
                    ) as U
                }
            }
        )[AddressFormViewModel::class.java]
    }

    private fun setUpViews() {
        val viewBinding = requireBinding()
        // The loader overlay is attached to k's root here, before any loading state can call show.
        attachContainer(viewBinding.k.root)
        viewBinding.s.apply {
            setTitle(getString(R.string.text_accelerated_review_edit_pickup_header))
            setOnCloseClickListener {
                dismiss()
            }
        }
        viewBinding.c.apply {
            // Registered before the fields are filled, so setting isChecked below also toggles l's
            // visibility through this listener.
            setOnCheckedChangeListener { _, isChecked ->
                viewBinding.l.visibility = if (isChecked) View.VISIBLE else View.GONE
            }
        }
        // Phone formatting follows the country of the current locale.
        viewBinding.f.addTextChangedListener(
            PhoneNumberFormattingTextWatcher(currentLocale().country)
        )

        // Pre-populate fields from checkout state or cached pickup person
        val cachedPerson = checkoutViewModel.getPickupPersonInfo()
        // The person cached in the shared view model wins over the checkout's own pickup person; c
        // ends up checked only when the chosen phone is non-empty.
        if (cachedPerson != null) {
            requireBinding().g.setText(cachedPerson.firstName)
            requireBinding().i.setText(cachedPerson.lastName)
            requireBinding().f.setText(cachedPerson.phone)
            requireBinding().c.isChecked = !cachedPerson.phone.isNullOrEmpty()
        } else {
            checkoutViewModel.getCurrentCheckout()?.pickUp?.person?.let { person ->
                requireBinding().g.setText(person.firstName)
                requireBinding().i.setText(person.lastName)
                requireBinding().f.setText(person.phone)
                requireBinding().c.isChecked = !person.phone.isNullOrEmpty()
            }
        }

        // Hides the soft keyboard, then starts validation; the outcome arrives later through
        // localValidationTrigger in initObservers, not from this call.
        requireBinding().n.setDebounceClickListener {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view?.windowToken, 0)
            submitAddressForm()
        }

        requireBinding().b.setDebounceClickListener {
            dismiss()
        }
    }

    private fun submitAddressForm() {
        val fieldValues = mutableListOf<FieldValue>()
        // Only layouts whose id is a key here produce a FieldValue; the phone key is added only
        // when l is visible. Example: with l visible, three layouts are matched against three
        // keys; with l gone, two against two.
        val variationMap = hashMapOf(
            R.id.first_name_input_layout to FieldType.FIRST_NAME,
            R.id.last_name_input_layout to FieldType.LAST_NAME
        )
        val layoutsToValidate = if (requireBinding().l.visibility == View.VISIBLE) {
            variationMap[R.id.phone_number_input_layout] = FieldType.DAY_PHONE
            layoutsWithPhone
        } else {
            layoutsWithoutPhone
        }

        layoutsToValidate.forEach {
            val variations = variationMap[it.id]
            if (variations != null) {
                fieldValues.add(
                    FieldValue(
                        viewId = it.id,
                        fieldType = variations,
                        value = it.editText?.text.toString()
                    )
                )
            }
        }

        // shouldOnlyValidLocalForm = true asks for local checks only; a passing result is reported
        // through localValidationTrigger, which calls submitPickup.
        formAddressViewModel.validateFields(itemsToValidate = fieldValues, shouldOnlyValidLocalForm = true)
    }

    /**
     * With isLoading true it adds two watchers to f, one forwarding each edit to onDayPhoneChanged
     * and one PhoneNumberFormatter; with false it removes every recorded watcher and clears the
     * map.
     */
    private fun setTextWatchers(isLoading: Boolean) {
        if (!isLoading) {
            watcherViews.onEach {
                it.value.removeTextChangedListener(it.key)
            }
            watcherViews.clear()
        } else {
            val myWatcher: TextWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    formAddressViewModel.onDayPhoneChanged(
                        viewId = requireBinding().f.id,
                        charSequence = s
                    )
                }
            }
            requireBinding().f.apply {
                addTextChangedListener(myWatcher)
                watcherViews[myWatcher] = this
                val phoneFormatter = PhoneNumberFormatter(requireBinding().f)
                addTextChangedListener(phoneFormatter)
                watcherViews[phoneFormatter] = this
            }
        }
    }

    private fun submitPickup() {
        // The phone is sent only when c is checked, otherwise null even if f holds text; names are
        // trimmed but the phone is not. Example: first name " Ana " becomes "Ana".
        val phone = if (requireBinding().c.isChecked) requireBinding().f.text.toString() else null
        val person = Person(
            requireBinding().g.text.toString().trim(),
            requireBinding().i.text.toString().trim(),
            phone
        )
        // loadCheckout produces the value observed on viewModel.checkout; the person is also
        // cached so reopening the sheet shows it.
        viewModel.loadCheckout(person = person)
        checkoutViewModel.setPickupPersonInfo(person = person)
    }

    private fun initObservers() {
        // Observers use viewLifecycleOwner, so they stop with the view and are registered again on
        // the next onViewCreated.
        formAddressViewModel.loadingStateFlow.observe(this.viewLifecycleOwner) { isLoading ->
            setTextWatchers(isLoading)
        }
        formAddressViewModel.localValidationTrigger.observe(viewLifecycleOwner) {
            submitPickup()
        }
        formAddressViewModel.run {
            validateLive.observe(viewLifecycleOwner) {
                requireBinding().root.hideKeyboard()
            }
            // Errors are shown only for non-null states whose field type allows display; the view
            // id is resolved through cachedView and cast to TextInputLayout.
            fieldValidationLive.observe(viewLifecycleOwner) { fieldState ->
                if (fieldState != null && fieldState.fieldType.isDisplayErrorEnable) {
                    (cachedView(fieldState.viewId) as TextInputLayout).showFieldError(fieldState)
                }
            }
        }
        // Each emitted checkout is copied into the shared view model and then closes the sheet.
        viewModel.checkout.observe(viewLifecycleOwner) { checkout ->
            checkoutViewModel.setCheckout(checkout)
            dismiss()
        }

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            onDisplayLoader(isLoading)
        }
    }

    override fun release() {
        lottieLoader.release()
    }

    /**
     * onViewCreated calls this with the fragment lifecycle and PickUpPage.
     */
    fun attachFsPage(lifecycle: Lifecycle, fSPageConfig: PageConfig) {
        fullStoryPageObserver.attach(lifecycle, fSPageConfig)
    }

    override fun show() {
        lottieLoader.show()
    }

    override fun hide() {
        lottieLoader.hide()
    }

    /**
     * While loading, the sheet cannot be cancelled by back press or outside touch, so the user
     * cannot close it during the checkout request.
     */
    fun onDisplayLoader(isLoading: Boolean) {
        if (isLoading) {
            isCancelable = false
            show()
        } else {
            isCancelable = true
            hide()
        }
    }

    /**
     * The ErrorHandlingHost calls here all delegate to retryQueueManager.
     */
    override fun retryPending() {
        retryQueueManager.retryPending()
    }

    override fun detach() {
        retryQueueManager.detach()
    }

    override fun attachErrorHandler(errorHandler: ErrorHandler) {
        retryQueueManager.attachErrorHandler(errorHandler)
    }

    fun attachContainer(viewGroup: ViewGroup) {
        lottieLoader.attachContainer(viewGroup)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetDialogFragmentAcceleratedEditPickupBinding.inflate(
            inflater,
            container,
            false
        )
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Click listeners are cleared before the binding is dropped; after this, requireBinding
        // throws until the next onCreateView.
        requireBinding().n.setOnClickListener(null)
        requireBinding().b.setOnClickListener(null)
        binding = null
    }

    override fun onStop() {
        // Hides the soft keyboard whenever the sheet stops.
        hideKeyboard()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The behavior is taken from the sheet's parent view; state EXPANDED with a peek height
        // equal to the full screen height opens the sheet fully.
        val behavior = BottomSheetBehavior.from(view.parent as View)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels

        applyRoundedBackground(binding!!.root)
        // Order matters: the view models must exist before initObservers reads them, and
        // setUpViews then attaches the loader container and fills the fields.
        initViewModels()
        initObservers()
        setUpViews()
        attachFsPage(lifecycle, PickUpPage)
    }
}
