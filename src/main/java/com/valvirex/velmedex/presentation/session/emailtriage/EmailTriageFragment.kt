/*
 * Runs the email step, where the continue button's meaning depends on viewModel.screenState. In
 * EMAIL_VALIDATION the button looks up the typed email; in CREATE_ACCOUNT it registers through a
 * RegisterViewModel of this fragment's own. Lookup results arrive as EmailTriageEvent. A found
 * account leaves for the native sign-in destination with the email, and a missing one switches to
 * the create-account fields through showScreen. Each text change goes to viewModel.onFieldChanged,
 * whose LiveData drive field errors, password rule styling, the loader and whether the button is
 * enabled. Registration ends with RESULT_OK and finish, after a biometric offer where biometrics
 * are available but off.
 */
package com.valvirex.velmedex.presentation.session.emailtriage

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import app.auth.BiometricPreferences
import app.email.EmailLookupApi
import app.email.EmailLookupRepository as EmailLookupDataSource
import app.mail.lookup.EmailLookupRepository
import app.validation.CharacterRule
import biometric.BiometricCryptoController
import com.google.android.material.textfield.TextInputLayout
import com.valvirex.velmedex.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.domain.home.profile.account.model.RegistrationAccount
import com.valvirex.velmedex.framework.preferences.impl.BiometricsPreferences
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelperImpl
import com.valvirex.velmedex.presentation.session.emailtriage.EmailTriageViewModel.EmailTriageEvent
import com.valvirex.velmedex.presentation.session.emailtriage.EmailTriageViewModel.ScreenState
import com.valvirex.velmedex.presentation.session.profile.register.RegisterFragment
import com.valvirex.velmedex.presentation.session.profile.register.RegisterViewModel
import com.valvirex.velmedex.presentation.session.profile.register.RegisterViewModel.RegisterEvent
import com.valvirex.velmedex.presentation.session.profile.signin.SignInNativeFragment
import com.valvirex.wallet.barclays.app.presentation.common.forms.Field as FieldState
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType
import email.EmailLookupUseCase

/**
 * Email first: the lookup decides between the sign-in fields (account found) and the
 * account-creation fields (404). Field checks and the password rules come from the view model; the
 * account is made as on the Create account tab (RegisterFragment's view model).
 */
class EmailTriageFragment : Fragment(R.layout.fragment_session_email_triage) {

    /**
     * The view model gets its lookup chain and the ids of the fields it tracks, here only the
     * email input.
     */
    private val viewModel: EmailTriageViewModel by viewModels {
        viewModelFactory {
            initializer {
                val api = VelmedexConfig.getInstance(requireContext()).retrofit.create(EmailLookupApi::class.java)
                EmailTriageViewModel(
                    EmailLookupUseCase(EmailLookupRepository(EmailLookupDataSource(api))),
                    listOf(R.id.email_input)
                )
            }
        }
    }

    /**
     * Scoped to this fragment, so it is a separate instance from the one RegisterFragment uses.
     * The empty list hands it no field ids.
     */
    private val registerViewModel: RegisterViewModel by viewModels {
        RegisterFragment.registerViewModelFactory(requireContext().applicationContext, emptyList())
    }

    /**
     * Constructed with the fragment, but it needs initBiometricPromptManager in onViewCreated
     * before use. Its results come back through the two reference objects.
     */
    private val biometrics = BiometricCryptoController()
    private lateinit var biometricPrefs: BiometricPreferences

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val config = VelmedexConfig.getInstance(requireContext())
        // The register event handlers read this lateinit field, so it is set before any observer
        // is registered.
        biometricPrefs = BiometricsPreferences(requireContext().applicationContext)
        biometrics.initBiometricPromptManager(
            requireContext(), requireActivity(), config.sessionTracker, ProfileFeatureFlagsHelperImpl(config.featureFlags),
            BiometricEncryptionReference(this), BiometricDecryptionReference(this)
        )
        // All six inputs are bound even while hidden. Each one pairs a validation type with the
        // triage field type that onFieldChanged routes on.
        bindField(R.id.email_input, FieldType.EMAIL, EmailTriageFieldType.EMAIL_FIELD)
        bindField(R.id.password_sign_in_input, FieldType.MATCH_PASSWORD, EmailTriageFieldType.PASSWORD_SIGN_IN_FIELD)
        bindField(R.id.first_name_input, FieldType.FIRST_NAME_REGISTER, EmailTriageFieldType.FIRST_NAME_FIELD)
        bindField(R.id.last_name_input, FieldType.LAST_NAME, EmailTriageFieldType.LAST_NAME_FIELD)
        bindField(R.id.password_input, FieldType.PASSWORD, EmailTriageFieldType.PASSWORD_FIELD)
        bindField(R.id.phone_input, FieldType.OPTIONAL_DAY_PHONE, EmailTriageFieldType.PHONE_NUMBER_FIELD)

        view.requireViewById<View>(R.id.forgot_password_button).setOnClickListener {
            findNavController().navigate(EmailTriageFragmentDirections.toRecoverPassword())
        }
        val continueButton = view.requireViewById<Button>(R.id.continue_button)
        continueButton.setOnClickListener {
            when (viewModel.screenState) {
                // The lookup uses the trimmed text of the email input.
                ScreenState.EMAIL_VALIDATION -> viewModel.lookupEmail(text(R.id.email_input))
                ScreenState.CREATE_ACCOUNT -> registerViewModel.registerAccount(RegistrationAccount(
                    userName = text(R.id.first_name_input),
                    userLastName = text(R.id.last_name_input),
                    account = Account(userEmail = viewModel.email, userPassword = text(R.id.password_input), newAccount = true, phoneNumber = text(R.id.phone_input))
                ))
                ScreenState.SIGN_IN -> Unit
            }
        }
        // The three validity sources emit independently. Each one drives the button only in its
        // own state, so a value from a hidden step cannot enable it.
        viewModel.emailValidity.observe(viewLifecycleOwner) {
            if (viewModel.screenState == ScreenState.EMAIL_VALIDATION) continueButton.isEnabled = it
        }
        viewModel.passwordSignInValidity.observe(viewLifecycleOwner) {
            if (viewModel.screenState == ScreenState.SIGN_IN) continueButton.isEnabled = it
        }
        viewModel.allFieldsValid.observe(viewLifecycleOwner) {
            if (viewModel.screenState == ScreenState.CREATE_ACCOUNT) continueButton.isEnabled = it
        }
        viewModel.passwordRules.observe(viewLifecycleOwner, ::updatePasswordRule)
        // These reference objects call back into the internal methods below.
        viewModel.formState.observe(viewLifecycleOwner, UpdateFieldStateReference(this)::invoke)
        viewModel.loading.observe(viewLifecycleOwner, ShowLoaderReference(this)::invoke)
        viewModel.events.observe(viewLifecycleOwner, EmailTriageEventReference(this)::invoke)
        // Registration uses the same loader view as the lookup.
        registerViewModel.getLoadingState().observe(viewLifecycleOwner, ::showLoader)
        registerViewModel.getEventChannel().observe(viewLifecycleOwner, ::handleRegisterEvent)
    }

    /**
     * Trimmed, so leading or trailing spaces never reach the lookup or the new account.
     */
    private fun text(id: Int): String = requireView().requireViewById<TextInputLayout>(id).editText?.text.toString().trim()

    /** As on the Create account tab: the new account is signed in; where biometrics can be used but are not on yet, they are offered. */
    private fun handleRegisterEvent(event: RegisterEvent) {
        // Unlike RegisterFragment, an email that is already in use only shows the toast and stays
        // on this screen.
        when (event) {
            is RegisterEvent.SignInBiometricPromptNeeded ->
                if (biometrics.isBiometricAvailable() && !biometricPrefs.isBiometricEnabled()) biometrics.startEncryption(event.password)
                else finishSignedIn()
            is RegisterEvent.EmailAlreadyAssociated -> Toast.makeText(requireContext(), R.string.session_email_already_associated, Toast.LENGTH_SHORT).show()
            is RegisterEvent.AutomaticSignError -> Toast.makeText(requireContext(), event.errorMessageId, Toast.LENGTH_SHORT).show()
            RegisterEvent.NoAction -> Unit
        }
    }

    /** The biometric offer's outcome: the password is kept for biometric sign-in where it succeeded; the screen closes. */
    fun onBiometricEncryption(status: BiometricCryptoController.EncryptionResult) {
        if (status == BiometricCryptoController.EncryptionResult.Succeeded) biometricPrefs.setBiometricEnabled(true)
        finishSignedIn()
    }

    /** A kept password that can no longer be read: biometric sign-in goes off until it is turned on again. */
    fun onBiometricDecryption(status: BiometricCryptoController.DecryptionResult) {
        if (status == BiometricCryptoController.DecryptionResult.FailedBiometricSignatureChanged) biometricPrefs.setBiometricEnabled(false)
    }

    /**
     * The result is set before finish so that the opening screen receives RESULT_OK.
     */
    private fun finishSignedIn() = requireActivity().run { setResult(Activity.RESULT_OK); finish() }

    private fun bindField(inputId: Int, fieldType: FieldType, emailTriageFieldType: EmailTriageFieldType) {
        // requireView makes this work only once the view exists. The listener passes the Editable
        // as it stands after each change.
        requireView().requireViewById<TextInputLayout>(inputId).editText?.doAfterTextChanged {
            viewModel.onFieldChanged(inputId, fieldType, it, emailTriageFieldType)
        }
    }

    internal fun showLoader(show: Boolean) {
        requireView().requireViewById<View>(R.id.loader).isVisible = show
    }

    internal fun updateFieldState(fieldState: FieldState?) {
        // A null state is ignored. A state with no message id clears the input's error, because
        // the error is then set to null.
        fieldState ?: return
        val input = requireView().requireViewById<TextInputLayout>(fieldState.viewId)
        input.error = fieldState.validationResult.errorMessageId()?.let(::getString)
    }

    internal fun handleEmailTriageEvent(event: EmailTriageEvent) {
        when (event) {
            is EmailTriageEvent.AccountFound -> findNavController().navigate(R.id.sign_in_native_dest, bundleOf(SignInNativeFragment.ARG_EMAIL to event.email))
            EmailTriageEvent.AccountNotFound -> showScreen(ScreenState.CREATE_ACCOUNT)
            is EmailTriageEvent.Error -> Toast.makeText(requireContext(), event.message, Toast.LENGTH_SHORT).show()
            is EmailTriageEvent.ErrorRes -> Toast.makeText(requireContext(), event.res, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showScreen(screenState: ScreenState) {
        // Set first, so the validity observers test the new state from here on.
        viewModel.screenState = screenState
        showLoader(false)
        val view = requireView()
        view.requireViewById<View>(R.id.password_sign_in_input).isVisible = screenState == ScreenState.SIGN_IN
        view.requireViewById<View>(R.id.forgot_password_button).isVisible = screenState == ScreenState.SIGN_IN
        view.requireViewById<View>(R.id.create_account_section).isVisible = screenState == ScreenState.CREATE_ACCOUNT
        // The button stays disabled until the validity LiveData for the new state next delivers a
        // value while that state is current.
        view.requireViewById<View>(R.id.continue_button).isEnabled = false
    }

    private fun updatePasswordRule(rule: CharacterRule) {
        // The when must cover every CharacterRule type, so a new rule type needs a branch and a
        // matching view.
        val ruleId = when (rule) {
            is CharacterRule.Length -> R.id.rule_length
            is CharacterRule.Number -> R.id.rule_number
            is CharacterRule.LowerCase -> R.id.rule_lowercase
            is CharacterRule.UpperCase -> R.id.rule_uppercase
            is CharacterRule.Special -> R.id.rule_special
        }
        // Met rules show at full opacity and unmet ones at 0.4.
        requireView().requireViewById<TextView>(ruleId).alpha = if (rule.isValid) 1f else 0.4f
    }
}
