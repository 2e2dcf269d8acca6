/*
 * Shows an editable address form whose fields mirror an AddressFormViewModel, and hands the
 * finished address to the host. Each field observes a hint and a value from the view model, and
 * each edit goes back to the view model with its layout id. Work the view model asks for comes
 * back through observed streams: field errors, autocomplete fill-ins, dialog events, loading state
 * and the final address. Dialog choices call back into the view model. The fragment also loads its
 * own copy of the state list, which the state picker and the autocomplete's state-name lookup both
 * use.
 */
package com.valvirex.velmedex.presentation.home.profile.account.address.form

import addressform.AddressHintProvider
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.address.AddressValidator
import app.address.PlaceDetailsFetcher
import app.address.StatesFetcher
import app.keystore.KeyStoreCipher
import com.google.android.libraries.places.api.Places
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.common.view.TextInputLayout
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.home.profile.account.address.form.AddressFormApi
import com.valvirex.velmedex.framework.home.profile.account.address.form.AddressFormDataSource
import com.valvirex.velmedex.framework.home.profile.account.address.form.StatesRepositoryImpl
import com.valvirex.velmedex.framework.profile.account.address.form.PlacesApiServiceImpl
import com.valvirex.velmedex.framework.profile.account.address.form.StateUiMapper
import com.valvirex.velmedex.framework.profile.account.address.form.model.StateUiModel
import com.valvirex.velmedex.presentation.home.profile.account.address.form.AddressFormViewModel.AddressFormEvent
import com.valvirex.velmedex.presentation.home.profile.account.address.form.confirm.ConfirmAddressModel
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FieldValue
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddress
import com.valvirex.velmedex.presentation.home.profile.account.address.form.model.FormAddressFieldHints
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType
import kotlinx.coroutines.launch
import listeners.AddressFormListener
import repository.AddressValidationRepository
import repository.PlacesRepository

/**
 * The address form used inside the checkout sheets: names, address with autocomplete, state picker, ZIP, phone and
 * email, run by [AddressFormViewModel]. [submitForm] checks the fields and then the address on the server; the
 * address that comes out (as entered, or as confirmed in the suggestion dialogs) goes to the parent's
 * [AddressFormListener].
 */
class FormAddressFragment : Fragment(R.layout.fragment_form_address) {

    /**
     * The parent fragment is tried before the activity; when neither implements the listener this
     * is null, and the loading and address callbacks are dropped.
     */
    private val listener: AddressFormListener?
        get() = parentFragment as? AddressFormListener ?: activity as? AddressFormListener

    /**
     * The factory runs on the first read of viewModel, in onViewCreated, so the context and
     * arguments are already attached there.
     */
    private val viewModel: AddressFormViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val context = requireContext()
                val retrofit = VelmedexConfig.getOrCreate(context).retrofit
                // Either argument may be null: newInstance stores whatever it was given, including
                // null.
                val args = requireArguments()
                return AddressFormViewModel(
                    Places.createClient(context),
                    REQUIRED_FIELDS.map { it.first },
                    args.getParcelable(ARG_FORM_ADDRESS),
                    AddressHintProvider(context, args.getParcelable(ARG_FIELD_HINTS)),
                    AddressValidator(AddressValidationRepository(AddressFormDataSource(retrofit.create(AddressFormApi::class.java)))),
                    PlaceDetailsFetcher(PlacesRepository(getString(R.string.GOOGLE_API_KEY), PlacesApiServiceImpl(KeyStoreCipher(context), VelmedexConfig.getOrCreate(context).apiBaseUrl))),
                    statesFetcher(),
                    StateUiMapper(),
                ) as T
            }
        }
    }

    /**
     * Stays empty until the states flow below emits a Success. While it is empty, the picker lists
     * nothing and autocomplete shows the raw state value.
     */
    private var states: List<StateUiModel> = emptyList()

    /**
     * Each call opens the raw resource anew: one fetcher goes to the view model, and another feeds
     * this fragment's own list.
     */
    private fun statesFetcher() = StatesFetcher(StatesRepositoryImpl(resources.openRawResource(R.raw.states)))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected in the view's lifecycle scope, so it stops with the view; a non-Success
            // result leaves the previous list in place.
            statesFetcher().fetchStates().collect { result ->
                if (result is Success) states = StateUiMapper().stateToUiState(result.value)
            }
        }

        // The layout id passed with each edit lets the view model tie later validation errors back
        // to that field.
        bindText(R.id.layout_first_name, viewModel.firstNameHintLive, viewModel.firstNameLive) { id, text -> viewModel.onFirstNameChanged(id, text) }
        bindText(R.id.layout_last_name, viewModel.lastNameHintLive, viewModel.lastNameLive) { id, text -> viewModel.onLastNameChanged(id, text) }
        bindText(R.id.layout_address_line_1, viewModel.addressLine1HintLive, viewModel.addressLine1Live) { id, text -> viewModel.onAddressLine1Changed(id, text) }
        bindText(R.id.layout_address_line_2, viewModel.addressLine2HintLive, viewModel.addressLine2Live) { _, text -> viewModel.onAddressLine2Changed(text) }
        bindText(R.id.layout_city, viewModel.cityHintLive, viewModel.cityLive) { id, text -> viewModel.onCityChanged(id, text) }
        // State gets no text watcher: the view model learns of a state only through
        // onStateSelected, or through its own value.
        bindText(R.id.layout_state, viewModel.stateHintLive, viewModel.stateLive, onChanged = null)
        bindText(R.id.layout_zip_code, viewModel.zipCodeHintLive, viewModel.zipCodeLive) { id, text -> viewModel.onZipCodeChanged(id, text) }
        bindText(R.id.layout_day_phone, viewModel.dayPhoneHintLive, viewModel.dayPhoneLive) { id, text -> viewModel.onDayPhoneChanged(id, text) }
        bindText(R.id.layout_email, viewModel.emailHintLive, viewModel.emailLive) { _, text -> viewModel.onEmailChanged(text) }
        viewModel.hasEmailFlow.observe(viewLifecycleOwner) { hasEmail -> view.findViewById<View>(R.id.layout_email).isVisible = hasEmail }

        // The view model answers with ShowStatesPicker on dialogEventsLive, handled in
        // onDialogEvent.
        view.findViewById<EditText>(R.id.edit_state).setOnClickListener { viewModel.showStatesPicker() }

        // A null message id clears the error; an id not found in this layout is skipped.
        viewModel.fieldValidationLive.observe(viewLifecycleOwner) { field ->
            view.findViewById<TextInputLayout>(field.viewId)?.error = field.validationResult.errorMessageId()?.let { getString(it) }
        }
        // Goes through setText, so a field whose text already matches does not fire its watcher
        // again.
        viewModel.autoCompleteAddressFlow.observe(viewLifecycleOwner) { address ->
            setText(R.id.layout_address_line_1, address.street)
            setText(R.id.layout_city, address.city)
            setText(R.id.layout_zip_code, address.zipCode)
            // A state id that matches an entry in states is shown by that entry's name; with no
            // match, the value as given is shown.
            setText(R.id.layout_state, states.firstOrNull { it.id == address.state }?.name ?: address.state)
        }
        viewModel.dialogEventsLive.observe(viewLifecycleOwner) { event -> onDialogEvent(event) }
        viewModel.submitLoadingFlow.observe(viewLifecycleOwner) { isLoading -> listener?.onLoadingChanged(isLoading) }
        // The form-level error text is visible exactly while this emits true.
        viewModel.validatingFlow.observe(viewLifecycleOwner) { failed -> view.findViewById<View>(R.id.text_form_error).isVisible = failed }
        // Loading is turned off before the address goes out, so the host does not keep a spinner
        // after it has the result.
        viewModel.formAddressFlow.observe(viewLifecycleOwner) { address ->
            listener?.onLoadingChanged(false)
            listener?.onAddressSelected(address)
        }
    }

    private fun onDialogEvent(event: AddressFormEvent) {
        when (event) {
            is AddressFormEvent.ShowStatesPicker -> {
                // Names keep the same order as states, so the dialog's which index is also an
                // index into states.
                val names = states.map { it.name }.toTypedArray()
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.part9g_states_title)
                    .setSingleChoiceItems(names, states.indexOf(event.previousSelection)) { dialog, which ->
                        val state = states[which]
                        // The text is written directly because the state field has no watcher; the
                        // view model is told separately on the next line.
                        setText(R.id.layout_state, state.name)
                        viewModel.onStateSelected(state)
                        dialog.dismiss()
                    }
                    .show()
            }
            is AddressFormEvent.ShowAddressSelector -> if (event.items.isNotEmpty()) {
                // An empty suggestion list shows no dialog at all.
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.part9g_address_suggestions_title)
                    .setItems(event.items.map { it.fullAddress }.toTypedArray()) { _, which ->
                        viewModel.selectAutoCompleteAddress(event.items[which])
                    }
                    .show()
            }
            is AddressFormEvent.ShowConfirmAddress -> {
                // Loading ends here because the check now waits on the user's choice, which goes
                // to applyConfirmedAddress.
                listener?.onLoadingChanged(false)
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.part9g_confirm_address_title)
                    .setMessage(getString(R.string.part9g_use_suggested) + ": " + event.suggested.lines() + "\n\n" +
                        getString(R.string.part9g_use_entered) + ": " + event.entered.lines())
                    .setPositiveButton(R.string.part9g_use_suggested) { _, _ -> viewModel.applyConfirmedAddress(event.suggested) }
                    .setNegativeButton(R.string.part9g_use_entered) { _, _ -> viewModel.applyConfirmedAddress(event.entered) }
                    .show()
            }
            is AddressFormEvent.ShowNotRecognizedDialog -> {
                // The edit button only dismisses the dialog and leaves the form as it was.
                listener?.onLoadingChanged(false)
                val address = event.address
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.part9g_not_recognized_title)
                    .setMessage(listOfNotNull(address.addressLine1, address.addressLine2, address.city, address.state, address.zipCode).joinToString(", "))
                    .setPositiveButton(R.string.part9g_use_entered) { _, _ -> viewModel.applyNotRecognizedAddress(address) }
                    .setNegativeButton(R.string.part9g_edit_address, null)
                    .show()
            }
        }
    }

    /**
     * Null parts and a blank second line are dropped, so ("1 Main St", " ", "Springfield", null,
     * "12345") gives "1 Main St, Springfield, 12345".
     */
    private fun ConfirmAddressModel.lines(): String =
        listOfNotNull(addressLine1, addressLine2?.takeIf { it.isNotBlank() }, city, state, zipCode).joinToString(", ")

    /**
     * Uses requireView, so this can only be called once the view exists; a null onChanged adds no
     * watcher.
     */
    private fun bindText(layoutId: Int, hint: LiveData<String?>, value: LiveData<String?>, onChanged: ((Int, CharSequence?) -> Unit)?) {
        val layout = requireView().findViewById<TextInputLayout>(layoutId)
        hint.observe(viewLifecycleOwner) { layout.hint = it }
        value.observe(viewLifecycleOwner) { setText(layoutId, it) }
        if (onChanged != null) {
            layout.editText?.doOnTextChanged { text, _, _, _ -> onChanged(layoutId, text) }
        }
        // This replaces any earlier focus listener on the edit text, and it reports focus for
        // every bound field, state included.
        layout.editText?.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) viewModel.onFieldFocused(layoutId) }
    }

    private fun setText(layoutId: Int, text: String?) {
        // A layout without an edit text makes this a no-op.
        val edit = requireView().findViewById<TextInputLayout>(layoutId).editText ?: return
        // Null and empty compare as equal; skipping an unchanged value avoids firing
        // doOnTextChanged again, which would echo the value back to the view model.
        if (edit.text.toString() != text.orEmpty()) edit.setText(text)
    }

    private fun fieldValues(): List<FieldValue> = REQUIRED_FIELDS.map { (layoutId, fieldType) ->
        FieldValue(layoutId, fieldType, requireView().findViewById<TextInputLayout>(layoutId).editText?.text?.toString())
    }

    /** Checks every field, then the address on the server; the result goes to the [AddressFormListener]. */
    fun submitForm() {
        // Loading and the outcome come back asynchronously through the observers set up in
        // onViewCreated.
        viewModel.validateFields(fieldValues(), shouldOnlyValidLocalForm = false)
    }

    /** The same check as [submitForm], for a host that asks the form to bring its address up to date. */
    fun updateForm() {
        submitForm()
    }

    companion object {
        /**
         * These keys are shared by newInstance and the factory; both sides must use the same ones.
         */
        private const val ARG_FORM_ADDRESS = "formAddress"
        private const val ARG_FIELD_HINTS = "formAddressFieldHints"

        /**
         * The first members of these pairs are also handed to the view model as its field ids, so
         * adding a pair here changes both what is collected and what the view model receives.
         */
        private val REQUIRED_FIELDS = listOf(
            R.id.layout_first_name to FieldType.FIRST_NAME,
            R.id.layout_last_name to FieldType.LAST_NAME,
            R.id.layout_address_line_1 to FieldType.ADDRESS_LINE_1,
            R.id.layout_city to FieldType.CITY,
            R.id.layout_state to FieldType.STATE,
            R.id.layout_zip_code to FieldType.ZIP_CODE,
            R.id.layout_day_phone to FieldType.DAY_PHONE,
        )

        /** [formAddress] fills the form (null starts it empty); [formAddressFieldHints] replace the default hints. */
        fun newInstance(formAddress: FormAddress?, formAddressFieldHints: FormAddressFieldHints?) = FormAddressFragment().apply {
            arguments = bundleOf(ARG_FORM_ADDRESS to formAddress, ARG_FIELD_HINTS to formAddressFieldHints)
        }
    }
}
