/*
 * Binds the create-account inputs to RegisterViewModel. The view model checks each change and
 * reports field errors, form validity, loading and password rule states, and it also sends events.
 * The create button sends a RegistrationAccount built from the current field text. The event that
 * follows either shows a toast, goes back up on an email already in use, or finishes the activity
 * with RESULT_OK, after a biometric offer where biometrics are available but off. loadAccount runs
 * last, once every observer is in place. EmailTriageFragment also uses the companion's factory to
 * build its own instance.
 */
package com.valvirex.velmedex.presentation.session.profile.register

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import account2.RegisterAccountAction
import account2.RegisterAccountService
import app.auth.BiometricPreferences
import app.flags.StateFacade
import biometric.BiometricCryptoController
import app.keystore.KeyStoreCipher
import app.registration.RegisterAccountRepository
import app.wallet.ValueCenterPreferences
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.preferences.impl.BiometricsPreferences
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelperImpl
import com.valvirex.velmedex.presentation.session.profile.signin.SessionDependencies
import registration.RegisterAccountUseCase
import com.google.android.material.textfield.TextInputLayout
import com.valvirex.velmedex.R
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.domain.home.profile.account.model.RegistrationAccount
import com.valvirex.velmedex.presentation.session.profile.register.RegisterViewModel.RegisterEvent
import com.valvirex.wallet.barclays.app.presentation.common.forms.Field as FieldState
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType

/**
 * Create account: names, email, password (checked rule by rule) and an optional phone; the view
 * model registers and then signs the new account in.
 */
class RegisterFragment : Fragment(R.layout.fragment_register) {

    /**
     * The required inputs handed to the view model. The phone input is not among them.
     */
    private val fieldIds = listOf(R.id.first_name_input, R.id.last_name_input, R.id.email_input, R.id.password_input)

    /**
     * Fragment-scoped. It is given the application context, not the activity's.
     */
    private val viewModel: RegisterViewModel by viewModels { registerViewModelFactory(requireContext().applicationContext, fieldIds) }

    private val biometrics = BiometricCryptoController()
    private lateinit var biometricPrefs: BiometricPreferences

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val config = VelmedexConfig.getInstance(requireContext())
        biometricPrefs = BiometricsPreferences(requireContext().applicationContext)
        // No decryption callback is passed, so only the encryption result is handled here.
        biometrics.initBiometricPromptManager(
            requireContext(), requireActivity(), config.sessionTracker, ProfileFeatureFlagsHelperImpl(config.featureFlags),
            BiometricEncryptionReference(this), null
        )
        bindField(R.id.first_name_input, FieldType.FIRST_NAME_REGISTER, viewModel::updateFieldState)
        bindField(R.id.last_name_input, FieldType.LAST_NAME, viewModel::updateFieldState)
        bindField(R.id.email_input, FieldType.EMAIL, viewModel::updateFieldState)
        // The phone input goes through its own reference instead of updateFieldState.
        bindField(R.id.phone_input, FieldType.OPTIONAL_DAY_PHONE, PhoneNumberTextChangedReference(viewModel))
        // This order (length, number, lowercase, uppercase, special) is the order handed to
        // updateImageViewRules on each password change.
        val ruleImages = listOf(
            R.id.rule_length_image, R.id.rule_number_image, R.id.rule_lowercase_image,
            R.id.rule_uppercase_image, R.id.rule_special_image
        ).map { view.requireViewById<ImageView>(it) }
        // Password changes bypass updateFieldState and update the rule images instead, with the
        // text passed as a String.
        bindField(R.id.password_input, FieldType.PASSWORD) { id, type, text ->
            viewModel.updateImageViewRules(ruleImages, id, type, text.toString())
        }

        val createButton = view.requireViewById<View>(R.id.create_account_button)
        createButton.setOnClickListener { viewModel.registerAccount(registrationAccount()) }
        // The phone is the last input, so its keyboard action listener is given the create button.
        input(R.id.phone_input).editText?.setOnEditorActionListener(EditorDoneActionListener(createButton, this))

        val updateRuleImage = PasswordRuleImageReference(this)
        // Each emission is a list of image and validity pairs, applied one by one.
        viewModel.getImageViewStates().observe(viewLifecycleOwner) { rules -> rules.forEach { (image, valid) -> updateRuleImage(image, valid) } }
        viewModel.getFieldState().observe(viewLifecycleOwner, ::updateFieldState)
        viewModel.getFormValid().observe(viewLifecycleOwner) { createButton.isEnabled = it }
        viewModel.getLoadingState().observe(viewLifecycleOwner) { view.requireViewById<View>(R.id.loader).isVisible = it }
        viewModel.getAccountState().observe(viewLifecycleOwner, PrefillUserDataReference(this)::invoke)
        viewModel.getEventChannel().observe(viewLifecycleOwner, ::handleEvent)
        // Called only after every observer is registered.
        viewModel.loadAccount()
    }

    private fun input(id: Int): TextInputLayout = requireView().requireViewById(id)

    private fun bindField(id: Int, fieldType: FieldType, onChanged: (Int, FieldType, CharSequence?) -> Unit) {
        input(id).editText?.doAfterTextChanged { onChanged(id, fieldType, it) }
    }

    /**
     * Trimmed, so spaces around names, email or password never reach the account.
     */
    private fun text(id: Int): String = input(id).editText?.text.toString().trim()

    /**
     * Read at click time, so it holds what the fields show then. newAccount is always true here.
     */
    private fun registrationAccount() = RegistrationAccount(
        userName = text(R.id.first_name_input),
        userLastName = text(R.id.last_name_input),
        account = Account(
            userEmail = text(R.id.email_input),
            userPassword = text(R.id.password_input),
            newAccount = true,
            phoneNumber = text(R.id.phone_input)
        )
    )

    /**
     * Either outcome closes the screen; only Succeeded turns biometric sign-in on.
     */
    fun onBiometricEncryption(status: BiometricCryptoController.EncryptionResult) {
        if (status == BiometricCryptoController.EncryptionResult.Succeeded) biometricPrefs.setBiometricEnabled(true)
        finishSignedIn()
    }

    /** The new account is signed in: the opener (welcome, onboarding) goes on as after a sign-in. */
    private fun finishSignedIn() {
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    internal fun updatePasswordRuleImage(imageView: ImageView, isValid: Boolean) {
        // Met rules show at full opacity and unmet ones at 0.4, as on the email step.
        imageView.alpha = if (isValid) 1f else 0.4f
    }

    internal fun prefillUserData(account: Account) {
        // A null value leaves the input as it is. setText fires the doAfterTextChanged listeners,
        // so prefilled values are checked like typed ones.
        account.userEmail?.let { input(R.id.email_input).editText?.setText(it) }
        account.phoneNumber?.let { input(R.id.phone_input).editText?.setText(it) }
    }

    private fun updateFieldState(fieldState: FieldState) {
        // A missing message id clears the error.
        input(fieldState.viewId).error = fieldState.validationResult.errorMessageId()?.let(::getString)
    }

    private fun handleEvent(event: RegisterEvent) {
        when (event) {
            // Registered and signed in; where biometrics can be used but are not enabled yet, they are offered.
            is RegisterEvent.SignInBiometricPromptNeeded ->
                if (biometrics.isBiometricAvailable() && !biometricPrefs.isBiometricEnabled()) biometrics.startEncryption(event.password)
                else finishSignedIn()
            is RegisterEvent.EmailAlreadyAssociated -> {
                Toast.makeText(requireContext(), R.string.session_email_already_associated, Toast.LENGTH_SHORT).show()
                // After the toast, the screen goes back up the navigation stack.
                findNavController().navigateUp()
            }
            is RegisterEvent.AutomaticSignError ->
                Toast.makeText(requireContext(), event.errorMessageId, Toast.LENGTH_SHORT).show()
            RegisterEvent.NoAction -> Unit
        }
    }

    companion object {
        /** Also makes the account on the email step's create-account fields (EmailTriageFragment). */
        internal fun registerViewModelFactory(context: Context, fieldIds: List<Int>) = viewModelFactory {
            // Each new view model gets freshly built dependencies. fieldIds is the only argument
            // that differs between callers.
            initializer {
                RegisterViewModel(
                    SessionDependencies.accountSessionCoordinator(context),
                    RegisterAccountUseCase(RegisterAccountRepository(RegisterAccountAction(
                        VelmedexConfig.getInstance(context).retrofit.create(RegisterAccountService::class.java)
                    ))),
                    KeyStoreCipher(context),
                    SessionDependencies.authenticationClient(context),
                    StateFacade(ValueCenterPreferences(context)),
                    SessionDependencies.personalizationService(context),
                    fieldIds,
                )
            }
        }

        /**
         * Hands the fragment's view model to code outside the class.
         */
        internal fun getAccountStateOf(fragment: RegisterFragment): RegisterViewModel = fragment.viewModel

        /**
         * Builds the RegistrationAccount from the current field text, the same way the create
         * button does.
         */
        internal fun getLoadingStateOf(fragment: RegisterFragment): RegistrationAccount = fragment.registrationAccount()
    }
}
