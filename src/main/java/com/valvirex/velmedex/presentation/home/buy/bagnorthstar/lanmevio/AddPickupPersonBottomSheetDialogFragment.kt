/*
 * Shows a bottom sheet where a pickup person's first name, last name and optional phone are
 * entered, prefilled from the shared CheckoutViewModel. Validation runs through a fragment-scoped
 * AddressFormViewModel that this fragment builds itself. The save button hides the keyboard and
 * sends the field values to validateFields. The localValidationTrigger observer then builds a
 * Person and hands it to CheckoutViewModel.savePerson, and personSavedLiveData dismisses the
 * sheet. Per-field errors arrive on fieldValidationLive. Progress and loading-state events toggle
 * the loader and start or record a tracker interaction.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar.lanmevio

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.address.AddressValidator
import app.address.PlaceDetailsFetcher
import app.address.StatesFetcher
import app.analytics4.NewRelicTracker
import app.bottomsheet.applyRoundedBackground
import app.core.Brand
import app.core.util.LocaleProvider
import app.core.util.hideKeyboard
import app.core.util.setDebounceClickListener
import app.keystore.KeyStoreCipher
import app.registration.fields.FieldTypeRegistry
import app.screen2.GuestFlowAddPickupPage
import app.shell.CheckoutScreen
import app.ui.BrandConfig
import app.format.PhoneNumberFormatter
import addressform.AddressHintProvider
import checkout3.CheckoutViewModel
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.databinding.BottomSheetAddPickupPersonBinding
import com.valvirex.velmedex.domain.home.buy.checkout.model.Person
import com.valvirex.velmedex.framework.home.profile.account.address.form.AddressFormApi
import com.valvirex.velmedex.framework.home.profile.account.address.form.AddressFormDataSource
import com.valvirex.velmedex.framework.home.profile.account.address.form.StatesRepositoryImpl
import com.valvirex.velmedex.framework.profile.account.address.form.PlacesApiServiceImpl
import com.valvirex.velmedex.framework.profile.account.address.form.StateUiMapper
import com.valvirex.velmedex.presentation.home.profile.account.address.form.AddressFormViewModel
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FieldValue
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import com.valvirex.velmedex.common.view.TextInputLayout
import com.valvirex.mobile.gap.R
import com.google.android.libraries.places.api.Places
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import repository.AddressValidationRepository
import repository.PlacesRepository
import datalayer.DataLayerHelper
import dalvorix.FullStoryPageObserver
import resiliency.ErrorHandlingHost
import resiliency.RetryQueueManager
import mapper.AddressMapper
import interaction.AddressKeyRegistry
import state.ActionState
import ui.overlay.LoadingIndicator
import ui.overlay.LottieLoader
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType
import views.ViewInflater
import theme.ThemeBuilder
import java.lang.ref.WeakReference

class AddPickupPersonBottomSheetDialogFragment :
    BottomSheetDialogFragment(),
    ErrorHandlingHost by RetryQueueManager(),
    CheckoutScreen by FullStoryPageObserver(),
    LoadingIndicator by LottieLoader() {

    /**
     * Set in onCreateView, so every lazy property and method below that touches it must run after
     * the view is inflated.
     */
    private lateinit var binding: BottomSheetAddPickupPersonBinding
    private lateinit var formAddressViewModel: AddressFormViewModel
    /**
     * Holds views only weakly, so a cleared entry is simply looked up again by findCachedView.
     */
    private val cachedViews: HashMap<Int, WeakReference<View>> by lazy { hashMapOf() }
    /**
     * Keyed by watcher so each one can be detached from the exact view it was added to when edit
     * mode turns off.
     */
    private val textWatchersByView = mutableMapOf<TextWatcher, TextView>()
    private val config: VelmedexConfig by lazy { VelmedexConfig.getInstance(requireContext()) }
    private val viewModel: CheckoutViewModel by activityViewModels()
    private val dataLayerHelper: DataLayerHelper by lazy { config.featureFlags }
    /**
     * Always null, so the address form model is created without an initial address.
     */
    private val address: FormAddress? = null
    /**
     * Lazy because binding is not ready at construction; these two ids also become the field list
     * given to AddressFormViewModel.
     */
    private val requiredInputLayouts: List<TextInputLayout> by lazy { listOf(binding.firstNameInputLayout, binding.lastNameInputLayout) }
    private val allInputLayouts: List<TextInputLayout> by lazy { listOf(binding.firstNameInputLayout, binding.lastNameInputLayout, binding.phoneNumberInputLayout) }
    /**
     * Holds the interaction id between an AddressEventCreate and the next AddressEventUpdate; null
     * means no interaction is open.
     */
    private var pendingRequestId: String? = null

    private val checkoutRepo: NewRelicTracker by lazy { config.sessionTracker }

    /**
     * Built once and reused, so the same instance is added in onStart and removed in onStop.
     */
    private val keyboardListener by lazy {
        requireActivity().window.decorView.rootView?.let { rootView ->
            ViewTreeObserver.OnGlobalLayoutListener {
                val rect = Rect()
                rootView.getWindowVisibleDisplayFrame(rect)
                val screenHeight = rootView.height

                // The part of the root view below the visible frame is taken as the keyboard
                // height, e.g. a 2000 px root with rect.bottom 1400 gives 600 px.
                val keypadHeight = screenHeight - rect.bottom

                // 600 px is above 15% of 2000 (300 px), so the keyboard counts as shown; a
                // rect.bottom of 1950 gives 50 px and counts as hidden.
                if (keypadHeight > screenHeight * 0.15) { // Keyboard is visible
                    // Add bottom padding to the scroll view content
                    val padding = resources.getDimension(R.dimen.margin_all_60).toInt()
                    binding.scrollViewContent.setPadding(
                        binding.scrollViewContent.paddingLeft,
                        binding.scrollViewContent.paddingTop,
                        binding.scrollViewContent.paddingRight,
                        padding
                    )
                } else {
                    // Reset the padding when the keyboard is hidden
                    binding.scrollViewContent.setPadding(0, 0, 0, 0)
                }
            }
        }
    }

    /**
     * Returns the cached view while its weak reference is alive, otherwise finds it under
     * binding.root and caches it again.
     */
    private fun findCachedView(id: Int): View {
        return cachedViews[id]?.get() ?: binding.root.findViewById<View>(id).also {
            cachedViews[id] = WeakReference(it)
        }
    }

    private fun createViewModel() {
        // create runs only when this fragment's ViewModelStore has no AddressFormViewModel yet, so
        // the dependencies below are built once per store, not on every view creation.
        val addressViewModelFactory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val placesClient = Places.createClient(requireContext())
                // Needs binding, which is why createViewModel runs from onViewCreated and not
                // earlier.
                val fieldIdList = requiredInputLayouts.map { it.id }
                val addressHintProvider = AddressHintProvider(requireContext())
                val placesRepository = PlacesRepository(getString(R.string.GOOGLE_API_KEY), PlacesApiServiceImpl(KeyStoreCipher(requireContext()), config.apiBaseUrl))

                return AddressFormViewModel(
                    placesClient,
                    fieldIdList,
                    address,
                    addressHintProvider,
                    AddressValidator(AddressValidationRepository(AddressFormDataSource(config.retrofit.create(AddressFormApi::class.java)))),
                    PlaceDetailsFetcher(placesRepository),
                    StatesFetcher(StatesRepositoryImpl(resources.openRawResource(R.raw.states))),
                    StateUiMapper()
                ) as T
            }
        }

        // Scoped to this fragment, unlike viewModel, which is shared with the activity.
        formAddressViewModel = ViewModelProvider(this, addressViewModelFactory).get(AddressFormViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetAddPickupPersonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop so the layout listener only runs while the sheet is
        // started.
        requireActivity().window.decorView.rootView?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardListener)
    }

    override fun onStop() {
        // Hides the keyboard before the listener is removed and the sheet stops.
        hideKeyboard()
        requireActivity().window.decorView.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardListener)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must precede initObservers, which reads formAddressViewModel.
        createViewModel()
        initObservers()
        bindFormFields()
        trackPage(lifecycle, GuestFlowAddPickupPage)
        val parentView = view.parent as View
        val behavior = BottomSheetBehavior.from(parentView)
        // A peek height equal to the full screen height makes the sheet open fully expanded
        // instead of half-collapsed.
        behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        applyRoundedBackground(this, binding.root)
    }

    private fun bindFormFields() {
        val theme = ThemeBuilder.build(this, BrandConfig.getDefault().getBrand())
        binding.header.applyTextStyle(
            theme.textColor,
            theme.textSize,
            theme.textStyle,
            theme.textAppearance
        )

        binding.phoneNumberCheckbox.setButtonDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                checkboxDrawableRes
            )
        )
        setupRootView(binding.loadingLayout.root)
        binding.header.apply {
            setTitle(getString(R.string.text_add_pickup_person_bottom_sheet_header))
            setOnCloseClickListener { dismiss() }
        }

        // Registered before the prefill below sets isChecked, so a prefilled phone also makes the
        // phone field visible.
        binding.phoneNumberCheckbox.setOnCheckedChangeListener { _, isChecked ->
            binding.phoneNumberInputLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        // Added before the prefill, so a restored phone number is formatted for the locale's
        // country too.
        binding.phoneNumberEditText.addTextChangedListener(
            PhoneNumberFormattingTextWatcher(
                LocaleProvider.getLocale().country
            )
        )

        // Prefers the person held by getPickUpPerson and falls back to the pickup person in the
        // current checkout data; with neither, the form starts empty.
        var cachedPerson = viewModel.getPickUpPerson() ?: viewModel.checkoutLiveData.value?.pickUp?.person
        cachedPerson?.let {
            binding.firstNameEditText.setText(it.firstName)
            binding.lastNameEditText.setText(it.lastName)
            binding.phoneNumberEditText.setText(it.phone)
            // An empty or missing phone leaves the checkbox unchecked and the phone field hidden.
            binding.phoneNumberCheckbox.isChecked = !it.phone.isNullOrEmpty()
        }

        binding.saveButton.setDebounceClickListener {
            val inputMethodManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
            // Only starts validation; saving happens later in submitPerson, from the
            // localValidationTrigger observer.
            submitFormAddress()
        }

        binding.cancelButton.setDebounceClickListener { dismiss() }
        binding.firstNameEditText.requestFocus()
    }

    private val checkboxDrawableRes: Int
        get() = when (BrandConfig.getDefault().getBrand()) {
            Brand.OldNavy -> R.drawable.ic_item_checkbox_selector_accelerated_review_old_navy
            else -> R.drawable.ic_item_checkbox_selector_accelerated_review_all_brands
        }

    private fun submitPerson() {
        // Text typed into the phone field is dropped when the checkbox is unchecked, and the phone
        // is not trimmed like the names.
        val phone = if (binding.phoneNumberCheckbox.isChecked) binding.phoneNumberEditText.text.toString() else null
        val person = Person(
            firstName = binding.firstNameEditText.text.toString().trim(),
            lastName = binding.lastNameEditText.text.toString().trim(),
            phone = phone
        )
        viewModel.savePerson(person)
    }

    /**
     * true attaches a change-reporting watcher and a formatting watcher to the phone field and
     * records both; false detaches every recorded watcher and empties the map.
     */
    private fun setAddressTextWatchers(isInEditMode: Boolean) {
        if (isInEditMode) {
            binding.phoneNumberEditText.apply {
                val dayPhoneWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable) {
                        // id here is the phone EditText's id, from the apply receiver, not the
                        // fragment's id.
                        formAddressViewModel.onDayPhoneChanged(id, s)
                    }
                }
                addTextChangedListener(dayPhoneWatcher)
                textWatchersByView[dayPhoneWatcher] = this

                val phoneNumberWatcher = PhoneNumberFormatter(this)
                addTextChangedListener(phoneNumberWatcher)
                textWatchersByView[phoneNumberWatcher] = this
            }
        } else {
            // Only watchers recorded in the map are removed, so the
            // PhoneNumberFormattingTextWatcher added in bindFormFields stays attached.
            textWatchersByView.forEach { (watcher, view) ->
                view.removeTextChangedListener(watcher)
            }
            textWatchersByView.clear()
        }
    }

    private fun submitFormAddress() {
        val values = mutableListOf<FieldValue>()
        // Maps each input layout id to the field type the validator expects.
        val typeToIdMap = mutableMapOf(
            R.id.first_name_input_layout to FieldType.FIRST_NAME,
            R.id.last_name_input_layout to FieldType.LAST_NAME
        )

        // Visibility follows the checkbox, so the phone is validated only when the user chose to
        // give one.
        val inputLayouts = if (binding.phoneNumberInputLayout.visibility == View.VISIBLE) {
            typeToIdMap += R.id.phone_number_input_layout to FieldType.DAY_PHONE
            allInputLayouts
        } else {
            requiredInputLayouts
        }

        // A layout whose id is not in the map adds no FieldValue; with the checkbox unchecked, two
        // values are sent, first and last name.
        inputLayouts.forEach {
            typeToIdMap[it.id]?.run {
                FieldValue(it.id, this, it.editText?.text.toString())
            }?.let { fieldValue ->
                values.add(fieldValue)
            }
        }

        formAddressViewModel.validateFields(values, true)
    }

    private fun initObservers() {
        // Edit-mode changes switch the phone watchers on or off.
        formAddressViewModel.isInEditModeLiveData.observe(viewLifecycleOwner, ::setAddressTextWatchers)
        formAddressViewModel.localValidationTrigger.observe(viewLifecycleOwner, { submitPerson() })
        // Moves focus to the root once validation is signalled, taking it away from the field
        // being edited.
        formAddressViewModel.validateLive.observe(viewLifecycleOwner, { ViewInflater.requestRootFocus(binding.root) })
        formAddressViewModel.fieldValidationLive.observe(viewLifecycleOwner) {
            // States with error display disabled are ignored, so their fields keep whatever error
            // or icon they already show.
            it?.takeIf { fieldState -> fieldState.validation.isDisplayErrorEnable }?.run {
                with(findCachedView(viewId) as TextInputLayout) {
                    // A null resId clears the error, which then shows the validation flag as the
                    // end icon; an error message removes that icon.
                    val errorMessage = message.resId?.run { getString(this) }
                    error = errorMessage

                    if (errorMessage != null) {
                        setEndIconDrawable(null)
                    } else {
                        setEndIconDrawable(FieldTypeRegistry.getFieldFlag(validation))
                    }
                }
            }
        }

        // Any save event closes the sheet.
        viewModel.personSavedLiveData.observe(
            viewLifecycleOwner
        ) {
            dismiss()
        }

        viewModel.showProgressLiveData.observe(
            viewLifecycleOwner
        ) { show ->
            onDisplayLoader(show)
        }

        viewModel.loadingStateLiveData.observe(
            viewLifecycleOwner
        ) { state ->
            val mapper = AddressMapper(dataLayerHelper)

            when (state) {
                is ActionState.AddressEventCreate -> {
                    // Opens a tracker interaction and keeps its id until the matching update
                    // arrives.
                    pendingRequestId = checkoutRepo.startInteraction(
                        AddressKeyRegistry.Pickup.PERSON,
                        mapper.interactionStart,
                        mapper.interactionStartParams)
                }

                is ActionState.AddressEventUpdate -> {
                    // Records the screen load only once per opened interaction; an update with no
                    // pending id is ignored.
                    pendingRequestId?.let { id ->
                        checkoutRepo.recordScreenLoad(
                            id,
                            mapper.interactionStart,
                            mapper.interactionStartParams)
                        pendingRequestId = null
                    }
                }
            }
        }
    }

    /**
     * While loading, the sheet cannot be cancelled by back press or outside touch, so it stays up
     * during the save; cancellation returns when loading ends.
     */
    fun onDisplayLoader(isLoading: Boolean) {
        if (isLoading) {
            isCancelable = false
            this.show()
        } else {
            isCancelable = true
            this.hide()
        }
    }
}
