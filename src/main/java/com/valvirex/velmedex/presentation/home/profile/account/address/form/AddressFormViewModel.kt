package com.valvirex.velmedex.presentation.home.profile.account.address.form

import addresses.PlaceAutocomplete
import addresses.PlaceSuggestion
import addressform.AddressHintProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.address.AddressValidator
import app.address.PlaceDetailsFetcher
import app.address.StatesFetcher
import app.core.util.formatPhoneNumber
import app.core.util.removeNonDigits
import app.session.SingleLiveData
import app.validation2.FormValidator
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.account.address.form.model.AutoCompleteAddress
import com.valvirex.velmedex.framework.profile.account.address.form.StateUiMapper
import com.valvirex.velmedex.framework.profile.account.address.form.model.StateUiModel
import com.valvirex.velmedex.presentation.home.profile.account.address.form.confirm.ConfirmAddressModel
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FieldValue
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import com.valvirex.velmedex.presentation.home.account.address.form.notrecognized.AddressNotRecognizedModel
import com.google.android.libraries.places.api.net.PlacesClient
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import resiliency.ErrorTriggerSource
import resiliency.ErrorTriggerViewModel
import resiliency.RetryableError
import com.valvirex.wallet.barclays.app.presentation.common.forms.Field as FieldState
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType

/**
 * placesClient is wrapped into the autocomplete helper, and fieldsIds seeds the validity map. The
 * dispatcher is used only by the autocomplete search; every other coroutine runs on
 * viewModelScope's default context.
 */
class AddressFormViewModel(
    placesClient: PlacesClient,
    fieldsIds: List<Int>,
    address: FormAddress?,
    formAddressFieldHintsMapper: AddressHintProvider,
    private val addressValidationUseCase: AddressValidator,
    private val placesUseCase: PlaceDetailsFetcher,
    private val statesUseCase: StatesFetcher,
    private val stateUiMapper: StateUiMapper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel(), FormValidator, ErrorTriggerSource {


    /**
     * One-shot dialog requests, delivered through the SingleLiveData dialogEvents.
     */
    sealed class AddressFormEvent {
        data class ShowNotRecognizedDialog(val address: AddressNotRecognizedModel) : AddressFormEvent()
        data class ShowStatesPicker(val previousSelection: StateUiModel?) : AddressFormEvent()
        data class ShowConfirmAddress(
            val suggested: ConfirmAddressModel,
            val entered: ConfirmAddressModel
        ) : AddressFormEvent()


        /**
         * Sent from the background dispatcher with postValue, not set directly.
         */
        data class ShowAddressSelector(val items: List<PlaceSuggestion>) : AddressFormEvent()
    }

    /**
     * These lateinit values have no value until populateForm finds a non-blank prefill for them or
     * the matching change callback runs. Reading one earlier, as validateAddress or the apply
     * methods do, throws UninitializedPropertyAccessException.
     */
    private lateinit var firstName: String
    private lateinit var lastName: String
    private lateinit var addressLine1: String
    /**
     * addressLine2 and email are nullable, and populateForm assigns them even when the prefill
     * address is null.
     */
    private var addressLine2: String? = null
    private lateinit var city: String
    /**
     * This is the state later sent for validation; validateAddress does nothing while it is null.
     */
    private var selectedState: StateUiModel? = null
    /**
     * Set only when the states fetch succeeds. populateForm and selectAutoCompleteAddress look up
     * states here by id.
     */
    private lateinit var states: List<StateUiModel>
    private lateinit var zipCode: String
    private var email: String? = null
    private lateinit var dayPhone: String


    private val sideEffects = ErrorTriggerViewModel()

    private val firstNameHint = SingleLiveData<String?>()
    private val lastNameHint = SingleLiveData<String?>()
    private val addressLine1Hint = SingleLiveData<String?>()
    private val addressLine2Hint = SingleLiveData<String?>()
    private val cityHint = SingleLiveData<String?>()
    private val stateHint = SingleLiveData<String?>()
    private val zipCodeHint = SingleLiveData<String?>()
    private val dayPhoneHint = SingleLiveData<String?>()
    private val emailHint = SingleLiveData<String?>()
    /**
     * These two prefilled values are SingleLiveData, unlike the other field values below, which
     * are MutableLiveData.
     */
    private val addressLine2Flow = SingleLiveData<String?>()
    private val emailFlow = SingleLiveData<String?>()


    private val firstNameFlow = MutableLiveData<String?>()
    private val lastNameFlow = MutableLiveData<String?>()
    private val addressLine1Flow = MutableLiveData<String?>()
    private val cityFlow = MutableLiveData<String?>()
    private val stateFlow = MutableLiveData<String?>()
    private val zipCodeFlow = MutableLiveData<String?>()
    private val dayPhoneFlow = MutableLiveData<String?>()
    private val loadingState = MutableLiveData<Boolean>()
    /**
     * Computed once from the constructor address. It emits true only when that address has a
     * non-blank email, so later typing does not change it.
     */
    val hasEmailFlow: LiveData<Boolean> = liveData {
        emit(!address?.email.isNullOrBlank())
    }
    private val fieldValidationFlow = MutableLiveData<FieldState>()
    private val viewIdFlow = MutableLiveData<Int>()
    private val selectedAutoCompleteAddress = MutableLiveData<AutoCompleteAddress>()
    private val selectedStateId = MutableLiveData<String?>()
    private val addressSelectedTrigger = SingleLiveData<Unit>()
    private val stateChangedTrigger = SingleLiveData<Unit>()
    private val stateSelectedTrigger = SingleLiveData<Unit>()
    /**
     * Emitted whenever a change callback passes non-blank text.
     */
    private val emptyTextTrigger = MutableLiveData<Unit>()
    private val formAddressData = MutableLiveData<FormAddress>()
    private val validateTrigger = MutableLiveData<Unit>()
    private val validatingState = MutableLiveData<Boolean>()
    private val loadingFlag = MutableLiveData<Boolean>()
    private val dialogEvents = SingleLiveData<AddressFormEvent>()
    private val localValidationEvent = SingleLiveData<Unit>()
    private val checkoutFlow = SingleLiveData<Checkout>()
    /**
     * Maps each field id to false at the start. The same map is served as fieldValidity for
     * FormValidator.
     */
    private val fieldsVisibility = fieldsIds.associateWith { false }.toMutableMap()


    private val placesApi = PlaceAutocomplete(placesClient)

    /**
     * On each Success, states is assigned before populateForm runs, because populateForm resolves
     * the prefilled state against that list. A Failure is reported with a retry action that does
     * nothing. If the flow emits Success again, the form is filled again.
     */
    init {
        viewModelScope.launch {
            statesUseCase.fetchStates().collect { states ->
                if (states is Success) {
                    this@AddressFormViewModel.states = stateUiMapper.stateToUiState(states.value)
                    applyFieldHintsInternal(formAddressFieldHintsMapper)
                    populateForm(address)
                    loadingState.value = true
                } else if (states is Failure) {
                    handleError(states.error) {}
                }
            }
        }
    }

    val viewIdLiveData: LiveData<Int> get() = viewIdFlow
    val addressLine1Live: LiveData<String?> get() = addressLine1Flow
    val addressLine1HintLive: LiveData<String?> get() = addressLine1Hint
    val addressLine2Live: LiveData<String?> get() = addressLine2Flow
    val addressLine2HintLive: LiveData<String?> get() = addressLine2Hint
    val cityLive: LiveData<String?> get() = cityFlow
    val cityHintLive: LiveData<String?> get() = cityHint
    val dayPhoneLive: LiveData<String?> get() = dayPhoneFlow
    val emailLive: LiveData<String?> get() = emailFlow
    val emailHintLive: LiveData<String?> get() = emailHint
    val firstNameLive: LiveData<String?> get() = firstNameFlow
    val firstNameHintLive: LiveData<String?> get() = firstNameHint
    val lastNameLive: LiveData<String?> get() = lastNameFlow
    val lastNameHintLive: LiveData<String?> get() = lastNameHint
    val dayPhoneHintLive: LiveData<String?> get() = dayPhoneHint
    val stateLive: LiveData<String?> get() = stateFlow
    val stateHintLive: LiveData<String?> get() = stateHint
    val zipCodeLive: LiveData<String?> get() = zipCodeFlow
    val zipCodeHintLive: LiveData<String?> get() = zipCodeHint
    val fieldValidationLive: LiveData<FieldState> get() = fieldValidationFlow
    val validateLive: LiveData<Unit> get() = validateTrigger
    val dialogEventsLive: SingleLiveData<AddressFormEvent> get() = dialogEvents
    val addressSelectedFlow: LiveData<Unit> get() = addressSelectedTrigger
    val stateChangedFlow: LiveData<Unit> get() = stateChangedTrigger
    val loadingStateFlow: LiveData<Boolean> get() = loadingState
    val submitLoadingFlow: LiveData<Boolean> get() = loadingFlag
    val autoCompleteAddressFlow: LiveData<AutoCompleteAddress> get() = selectedAutoCompleteAddress
    val stateIdFlow: LiveData<String?> get() = selectedStateId
    val emptyTextFlow: LiveData<Unit> get() = emptyTextTrigger
    val formAddressFlow: LiveData<FormAddress> get() = formAddressData
    val validatingFlow: LiveData<Boolean> get() = validatingState
    val localValidationTrigger: LiveData<Unit> get() = localValidationEvent

    /**
     * Fires the same trigger that validateFields sets when a field fails.
     */
    fun triggerRemoteValidation() {
        validateTrigger.value = Unit
    }

    /**
     * Builds the final address from the option the user confirmed, plus the stored name, phone and
     * email. It does nothing if city, state or zip is null. The phone is stripped to digits
     * because populateForm stores it formatted, and a null email becomes an empty string.
     */
    fun applyConfirmedAddress(address: ConfirmAddressModel) {
        if (address.city != null && address.state != null && address.zipCode != null) {
            formAddressData.value = FormAddress(
                firstName =  firstName,
                lastName =  lastName,
                addressLine1 = address.addressLine1,
                addressLine2 = address.addressLine2,
                city = address.city,
                state =  address.state,
                zipCode = address.zipCode,
                dayPhone = dayPhone.removeNonDigits(),
                email = email.orEmpty()
            )
        }
    }

    /**
     * Same assembly as applyConfirmedAddress, but from the entered address the user chose to keep
     * after the not-recognized dialog.
     */
    fun applyNotRecognizedAddress(address: AddressNotRecognizedModel) {
        if (address.city != null && address.state != null && address.zipCode != null) {
            formAddressData.value = FormAddress(
                firstName =  firstName,
                lastName =  lastName,
                addressLine1 = address.addressLine1,
                addressLine2 = address.addressLine2,
                city = address.city,
                state =  address.state,
                zipCode = address.zipCode,
                dayPhone = dayPhone.removeNonDigits(),
                email = email.orEmpty()
            )
        }
    }

    fun onAddressLine1Changed(viewId: Int, charSequence: CharSequence?) {
        addressLine1 = charSequence.toString()
        this.searchAutoComplete(addressLine1)
        setViewId(viewId)
        notifyTextChanged(charSequence)
    }

    fun onAddressLine2Changed(charSequence: CharSequence?) {
        addressLine2 = charSequence.toString()
        notifyTextChanged(charSequence)
    }

    /**
     * A null sequence keeps the previous city, but the view id is still published.
     */
    fun onCityChanged(viewId: Int, charSequence: CharSequence?) {
        charSequence?.toString()?.let { city = it }
        setViewId(viewId)
        notifyTextChanged(charSequence)
    }

    fun onDayPhoneChanged(viewId: Int, charSequence: CharSequence?) {
        charSequence?.toString()?.let { dayPhone = it }
        setViewId(viewId)
        notifyTextChanged(charSequence)
    }

    /**
     * Unlike the other callbacks, this one neither publishes a view id nor signals non-empty text.
     */
    fun onEmailChanged(charSequence: CharSequence?) {
        charSequence?.toString()?.let { email = it }
    }

    /**
     * Names are trimmed before storing; the other fields are stored exactly as typed.
     */
    fun onFirstNameChanged(viewId: Int, charSequence: CharSequence?) {
        charSequence?.toString()?.let { firstName = it.trim() }
        setViewId(viewId)
        notifyTextChanged(charSequence)
    }

    fun onLastNameChanged(viewId: Int, charSequence: CharSequence?) {
        charSequence?.toString()?.let { lastName = it.trim() }
        setViewId(viewId)
        notifyTextChanged(charSequence)
    }

    /**
     * Passes the current selection so the picker can show it as preselected.
     */
    fun showStatesPicker() {
        dialogEvents.value = AddressFormEvent.ShowStatesPicker(selectedState)
    }

    /**
     * The selected state is stored for validateAddress, and its id and a change signal are
     * published. Its name counts as non-empty text.
     */
    fun onStateSelected(state: StateUiModel) {
        setSelectedState(state)
        selectedStateId.value = state.id
        stateChangedTrigger.value = Unit
        notifyTextChanged(state.name)
    }

    fun onFieldFocused(viewId: Int) {
        setViewId(viewId)
    }

    fun onZipCodeChanged(viewId: Int, charSequence: CharSequence?) {
        charSequence?.toString()?.let { zipCode = it }
        setViewId(viewId)
        notifyTextChanged(charSequence)
    }

    fun handleError(error: ApiError, retryAction: () -> Unit) {
        sideEffects.postError(error, retryAction)
    }

    /**
     * Each item is validated and published through fieldValidationFlow before allFieldsValid is
     * checked. If all are valid, the flag chooses between only signalling local success and
     * running remote validation. If any field fails, validateTrigger fires instead.
     */
    fun validateFields(itemsToValidate: List<FieldValue>, shouldOnlyValidLocalForm: Boolean) {
        itemsToValidate.forEach { (viewId, fieldType, value) ->
            validateField(viewId, fieldType, value)
        }

        if (allFieldsValid()) {
            if (shouldOnlyValidLocalForm) {
                localValidationEvent.value = Unit
            } else {
                validateAddress()
            }
        } else {
            validateTrigger.value = Unit
        }
    }


    /** FormValidator **/
    override val fieldValidity: MutableMap<Int, Boolean> get() = fieldsVisibility

    /** ErrorTriggerSource **/
    override val errorEvents: LiveData<RetryableError> get() = sideEffects.errorEvents

    /**
     * loadingFlag is true when the fetch starts and turns false on an error or on each result. On
     * Success the state is matched by id. If no state matches, selectedState becomes null, so
     * validateAddress is skipped until a state is picked. A Failure only clears the loading flag.
     */
    fun selectAutoCompleteAddress(address: PlaceSuggestion) {
        viewModelScope.launch {
            placesUseCase.fetchPlaceDetails(address.placeId)
                .onStart {
                    loadingFlag.value = true
                }
                .catch {
                    loadingFlag.value = false
                }
                .collect { result ->
                    loadingFlag.value = false
                    if (result is Success) {
                        val autoCompleteAddress = result.value
                        setSelectedState(states.firstOrNull { it.id == autoCompleteAddress.state })
                        selectedAutoCompleteAddress.value = autoCompleteAddress
                        addressSelectedTrigger.value = Unit
                        stateSelectedTrigger.value = Unit
                    }
                }
        }
    }

    /** Private methods **/
    private fun setViewId(viewId: Int) {
        viewIdFlow.value = viewId
    }

    /**
     * The state is matched against either its id or its name, so a prefill holding either form
     * selects the same model. A null address leaves all the lateinit values unset.
     */
    private fun populateForm(address: FormAddress?) {
        setSelectedState(states.firstOrNull { address?.state == it.id || address?.state == it.name })

        addressLine2 = address?.addressLine2
        addressLine2Flow.value = addressLine2

        email = address?.email
        emailFlow.value = email

        // Blank values are skipped, so their lateinit properties stay unset and their live values
        // stay empty.
        address?.firstName?.takeUnless { it.isBlank() }?.apply {
            firstNameFlow.value = this
            firstName = this
        }
        address?.lastName?.takeUnless { it.isBlank() }?.apply {
            lastNameFlow.value = this
            lastName = this
        }
        address?.addressLine1?.takeUnless { it.isBlank() }?.apply {
            addressLine1Flow.value = this
            addressLine1 = this
        }
        address?.city?.takeUnless { it.isBlank() }?.apply {
            cityFlow.value = this
            city = this
        }
        // This publishes the raw prefill text, not the matched state's name.
        address?.state?.takeUnless { it.isBlank() }?.apply {
            stateFlow.value = this
        }
        address?.zipCode?.takeUnless { it.isBlank() }?.apply {
            zipCodeFlow.value = this
            zipCode = this
        }
        // The phone is stored in formatted form, which is why every FormAddress built later calls
        // removeNonDigits on it.
        address?.dayPhone?.takeUnless { it.isBlank() }?.apply {
            val dayPhone = this.formatPhoneNumber()
            dayPhoneFlow.value = dayPhone
            this@AddressFormViewModel.dayPhone = dayPhone
        }
    }

    private fun setSelectedState(state: StateUiModel?) {
        selectedState = state
    }

    /**
     * The predictions are computed on the given dispatcher, so the result is sent with postValue
     * rather than set directly.
     */
    private fun searchAutoComplete(query: String) {
        viewModelScope.launch(dispatcher) {
            val predictions = placesApi.findPredictions(query)
            dialogEvents.postValue(
                AddressFormEvent.ShowAddressSelector(
                    predictions
                )
            )
        }
    }

    private fun applyFieldHintsInternal(formAddressFieldHintsMapper: AddressHintProvider) {
        firstNameHint.value = formAddressFieldHintsMapper.getFirstName()
        lastNameHint.value = formAddressFieldHintsMapper.getLastName()
        addressLine1Hint.value = formAddressFieldHintsMapper.getAddressLine1()
        addressLine2Hint.value = formAddressFieldHintsMapper.getAddressLine2()
        cityHint.value = formAddressFieldHintsMapper.getCity()
        stateHint.value = formAddressFieldHintsMapper.getState()
        zipCodeHint.value = formAddressFieldHintsMapper.getZipCode()
        dayPhoneHint.value = formAddressFieldHintsMapper.getDayPhone()
        emailHint.value = formAddressFieldHintsMapper.getEmail()
    }

    /**
     * Null or blank text sends no signal.
     */
    private fun notifyTextChanged(text: CharSequence?) {
        text?.apply { if (!isBlank()) emptyTextTrigger.value = Unit }
    }

    /**
     * Calls the other validateField overload with text, type and id, and wraps its result together
     * with the type and id in a FieldState.
     */
    private fun validateField(viewId: Int, fieldType: FieldType, text: CharSequence?) {
        val fieldValidationResult = validateField(text?.toString(), fieldType, viewId)
        fieldValidationFlow.value = FieldState(fieldType, viewId, fieldValidationResult)
    }

    /**
     * The address is sent with the selected state's id. On start, validatingState is set to false
     * and loading to true. On Failure, validatingState becomes true and this method itself is the
     * retry action, so a retry reads whatever field values are current at that moment.
     */
    private fun validateAddress() {
        selectedState?.apply {
            viewModelScope.launch {
                addressValidationUseCase.validateAddress(
                    addressLine1,
                    city,
                    id,
                    zipCode,
                    addressLine2
                ).onStart {
                    validatingState.value = false
                    loadingFlag.value = true
                }.catch {
                    loadingFlag.value = false
                }.collect { response ->
                    loadingFlag.value = false
                    when(response) {
                        is Success -> {
                            val fuzzyAccuracy = response.value

                            // Only these five accuracy values are handled. Any other value becomes
                            // null and falls through to the no-op branch below.
                            val okResponse = when (fuzzyAccuracy.matchAccuracy) {
                                "MATCH_FOUND",
                                "ADDRESS_LINE_SUGGESTIONS_FOUND",
                                "APPROXIMATE_MATCH_FOUND",
                                "LAST_LINE_SUGGESTIONS_FOUND",
                                "NO_MATCH_FOUND" -> fuzzyAccuracy
                                else -> null
                            }


                            when (okResponse?.matchAccuracy) {
                                "MATCH_FOUND" -> {
                                    // On an exact match the form is finished directly, carrying
                                    // the verification status of the normalized address.
                                    FormAddress(
                                        firstName = firstName,
                                        lastName = lastName,
                                        addressLine1 = addressLine1,
                                        addressLine2 = addressLine2,
                                        city = city,
                                        state = id,
                                        zipCode = zipCode,
                                        dayPhone = dayPhone.removeNonDigits(),
                                        addressVerifiedStatus = okResponse.normalizedAddress.verificationStatus,
                                        email = email.orEmpty(),
                                    ).let { address ->
                                        formAddressData.value = address
                                    }
                                }
                                "NO_MATCH_FOUND" ->
                                    AddressNotRecognizedModel(
                                        addressLine1 = addressLine1,
                                        city = city,
                                        state = id,
                                        zipCode = zipCode,
                                        addressLine2 = addressLine2
                                    ).let { entered ->
                                        dialogEvents.value = AddressFormEvent.ShowNotRecognizedDialog(entered)
                                    }
                                "ADDRESS_LINE_SUGGESTIONS_FOUND",
                                "APPROXIMATE_MATCH_FOUND",
                                "LAST_LINE_SUGGESTIONS_FOUND" -> {
                                    // Only the first suggestion is used; with no suggestions, no
                                    // dialog appears. For example, if the user entered zip 12345
                                    // and the first suggestion has 12346, the dialog pairs the
                                    // suggested address (12346, with its own status) with the
                                    // entered one (12345, with the normalized status).
                                    okResponse.suggestedAddresses.firstOrNull()?.let { suggested ->
                                        ConfirmAddressModel(
                                            suggested.addressLine1,
                                            suggested.cityName,
                                            suggested.stateProvinceCode,
                                            suggested.postalCode,
                                            suggested.addressLine2,
                                            verificationStatus = suggested.verificationStatus
                                        ) to ConfirmAddressModel(
                                            addressLine1,
                                            city,
                                            id,
                                            zipCode,
                                            addressLine2,
                                            verificationStatus = okResponse.normalizedAddress.verificationStatus
                                        )
                                    }?.let { confirm ->
                                        dialogEvents.value = AddressFormEvent.ShowConfirmAddress(confirm.first, confirm.second)
                                    }
                                }
                                else -> {/* no-op */}
                            }

                        }
                        is Failure -> {
                            // Set before the error is reported, so observers see the flag before
                            // the retryable error arrives.
                            validatingState.value = true
                            handleError(response.error, ::validateAddress)
                        }
                    }
                }
            }
        }
    }
}
