/*
 * Runs the password step of the native sign-in for the email that arrives as an argument. On a
 * fresh view the fragment asks the view model to start the sign-in for that email. The password
 * field reports every change for validation, and the view model's LiveData drive the button
 * states, the loader and the error toasts. Sign-in events either close the activity with
 * RESULT_OK, put an error on the password field, open a password reset, or store the password
 * through BiometricCryptoController. That controller's callbacks come back to
 * onBiometricEncryption and onBiometricDecryption.
 */
package com.valvirex.velmedex.presentation.session.profile.signin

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
import app.core.util.resolveAttributeResourceId
import app.support.PrivacyPolicyUrlProvider
import com.valvirex.velmedex.config.WebViewNavigator
import biometric.BiometricCryptoController
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.framework.preferences.impl.BiometricsPreferences
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelperImpl
import com.google.android.material.textfield.TextInputLayout
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.session.profile.signin.SignInViewModel.SignInEvent
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType

/**
 * The native sign-in step after the email triage found the account ("email" argument): the
 * identity flow is prepared for that email, then the password completes it. On success the
 * session screen closes with the shopper signed in.
 */
class SignInNativeFragment : Fragment(R.layout.fragment_sign_in_native) {

    /**
     * Read from the arguments on every access; a missing argument gives an empty string.
     */
    private val email: String get() = requireArguments().getString(ARG_EMAIL).orEmpty()

    /**
     * The view model is retained across configuration changes. It is built with the application
     * context and validates both the email and the password fields.
     */
    private val viewModel: SignInViewModel by viewModels {
        viewModelFactory {
            initializer {
                SessionDependencies.signInViewModel(requireContext().applicationContext, listOf(R.id.sign_in_email, R.id.password_sign_in_input))
            }
        }
    }

    /**
     * Assigned in onViewCreated, so passwordInputOf works only after the view has been created.
     */
    private lateinit var passwordInput: TextInputLayout
    private val biometrics = BiometricCryptoController()
    private lateinit var biometricPrefs: BiometricPreferences

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        passwordInput = view.requireViewById(R.id.password_sign_in_input)
        val signInButton = view.requireViewById<Button>(R.id.sign_in_button)
        view.requireViewById<TextView>(R.id.sign_in_email).text = email

        // The email is shown, not typed, so its fixed value is reported to the view model once for
        // validation. The password, below, is reported after every change.
        OtherTextChangedReference(viewModel)(R.id.sign_in_email, FieldType.EMAIL, email)
        passwordInput.editText?.doAfterTextChanged {
            TextChangedReference(viewModel)(R.id.password_sign_in_input, FieldType.MATCH_PASSWORD, it)
        }
        // The keyboard's action on the password field goes through EditorActionListener, which is
        // given the sign-in button.
        passwordInput.editText?.setOnEditorActionListener(EditorActionListener(signInButton, this))
        val config = VelmedexConfig.getInstance(requireContext())
        biometricPrefs = BiometricsPreferences(requireContext().applicationContext)
        biometrics.initBiometricPromptManager(
            requireContext(), requireActivity(), config.sessionTracker, ProfileFeatureFlagsHelperImpl(config.featureFlags),
            BiometricEncryptionCallback(this), BiometricDecryptionCallback(this)
        )
        // Where biometrics can be used but are not enabled yet, a successful sign-in offers them.
        signInButton.setOnClickListener {
            // The second argument is false only when biometrics are available and not yet enabled;
            // for example, available and disabled gives !true || false, which is false.
            viewModel.signInWithAccount(
                Account(userEmail = email, userPassword = passwordInput.currentText()),
                !biometrics.isBiometricAvailable() || biometricPrefs.isBiometricEnabled()
            )
        }
        // Shown only when biometrics are both enabled and available. The button stays disabled
        // until reauthCompleted emits, because the decrypted password is signed in through that
        // same prepared flow.
        val biometricButton = view.requireViewById<View>(R.id.sign_in_biometric_button).apply {
            isVisible = biometricPrefs.isBiometricEnabled() && biometrics.isBiometricAvailable()
            isEnabled = false
            setOnClickListener { biometrics.startDecryption() }
        }
        view.requireViewById<View>(R.id.forgot_password_button).setOnClickListener {
            // The SMS-code reset replaces the email-link one where its flag is on.
            if (ProfileFeatureFlagsHelperImpl(config.featureFlags).isOTPForPasswordReset()) OtpResetPasswordNavigation(this)()
            else ForgotPasswordLegacyNavigation(this)()
        }
        view.requireViewById<View>(R.id.sign_in_terms_button).setOnClickListener { TermsNavigation(this)() }
        view.requireViewById<View>(R.id.sign_in_privacy_button).setOnClickListener { PrivacyNavigation(this)() }

        // Enabled once the identity flow is ready for this email (reauthCompleted) and, for the password, the form is valid.
        val enableSignIn = { signInButton.isEnabled = viewModel.reauthCompleted.value == true && viewModel.isFormValid.value == true }
        // Both observers recompute the same condition, so the sign-in button is updated whichever
        // of the two values changes last.
        viewModel.reauthCompleted.observe(viewLifecycleOwner) { enableSignIn(); biometricButton.isEnabled = it }
        viewModel.isFormValid.observe(viewLifecycleOwner) { enableSignIn() }
        viewModel.isLoading.observe(viewLifecycleOwner) { view.requireViewById<View>(R.id.loader).isVisible = it }
        viewModel.errorMessage.observe(viewLifecycleOwner) { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        viewModel.events2.observe(viewLifecycleOwner, ::handleSignInEvent)

        // Runs only on a first creation; after recreation the retained view model keeps the flow
        // it already started, so starting again is not needed.
        if (savedInstanceState == null) viewModel.startSignIn(emailEntered = email)
    }

    /**
     * Lock and credential failures are written on the password field so the shopper can retry in
     * place. Access and generic errors only show a toast.
     */
    private fun handleSignInEvent(event: SignInEvent) {
        when (event) {
            SignInEvent.SignInSuccess -> finishSignedIn()
            // The password is kept under the biometric key; the screen closes whatever the outcome.
            is SignInEvent.SignInBiometricPromptNeeded -> biometrics.startEncryption(event.password)
            SignInEvent.WrongCredentials -> passwordInput.error = getString(R.string.session_sign_in_wrong_credentials)
            SignInEvent.AccountLocked -> passwordInput.error = getString(R.string.session_sign_in_account_locked)
            SignInEvent.TemporaryAccountLocked -> passwordInput.error = getString(R.string.session_sign_in_temporary_locked)
            // Opens the reset with isMustResetPassword set, so RecoverPasswordFragment shows the
            // texts for a reset that the sign-in required.
            SignInEvent.PasswordResetRequired -> findNavController().navigate(
                R.id.recover_password_dest, bundleOf("isMustResetPassword" to true)
            )
            SignInEvent.AccessDenied -> Toast.makeText(requireContext(), R.string.session_access_denied, Toast.LENGTH_SHORT).show()
            SignInEvent.GenericError -> Toast.makeText(requireContext(), R.string.text_sign_in_general_default_error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Ends the hosting activity with RESULT_OK, so the screen that started it sees a completed
     * sign-in.
     */
    private fun finishSignedIn() {
        Toast.makeText(requireContext(), R.string.session_sign_in_success, Toast.LENGTH_SHORT).show()
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    /**
     * Biometrics are marked enabled only when encryption succeeded. The screen closes in every
     * case, because the sign-in itself has already succeeded.
     */
    fun onBiometricEncryption(status: BiometricCryptoController.EncryptionResult) {
        if (status == BiometricCryptoController.EncryptionResult.Succeeded) biometricPrefs.setBiometricEnabled(true)
        finishSignedIn()
    }

    /**
     * A success signs in with the decrypted password and passes true, so no new biometric offer
     * follows. Decryption results other than the two handled here leave the screen unchanged.
     */
    fun onBiometricDecryption(status: BiometricCryptoController.DecryptionResult) {
        when (status) {
            is BiometricCryptoController.DecryptionResult.Succeeded ->
                viewModel.signInWithAccount(Account(userEmail = email, userPassword = status.decryptedValue), true)
            // The stored password can no longer be read: biometrics go off until enabled again.
            BiometricCryptoController.DecryptionResult.FailedBiometricSignatureChanged -> {
                biometricPrefs.setBiometricEnabled(false)
                requireView().requireViewById<View>(R.id.sign_in_biometric_button).isVisible = false
            }
            else -> Unit
        }
    }

    fun navigateToTerms() {
        // The terms URL is resolved from the current theme's termsAndConditionsUrl attribute.
        WebViewNavigator(requireContext()).openUrl(getString(requireContext().resolveAttributeResourceId(R.attr.termsAndConditionsUrl)))
    }

    fun navigateToPrivacy() {
        WebViewNavigator(requireContext()).openUrl(PrivacyPolicyUrlProvider().getClientId())
    }

    fun navigateToForgotPasswordLegacy() {
        findNavController().navigate(R.id.recover_password_dest)
    }

    fun navigateToOtpResetPasswordFlow() {
        findNavController().navigate(R.id.otp_reset_options_dest)
    }

    /**
     * Accessors for helper objects that are constructed with this fragment and need its view
     * model, email or password field.
     */
    companion object {
        const val ARG_EMAIL = "email"

        internal fun viewModelOf(fragment: SignInNativeFragment): SignInViewModel = fragment.viewModel

        fun emailOf(fragment: SignInNativeFragment): String = fragment.email

        fun passwordInputOf(fragment: SignInNativeFragment): TextInputLayout = fragment.passwordInput
    }
}

/** The text typed in the field, empty when it has none. */
internal fun TextInputLayout.currentText(): String = editText?.text?.toString().orEmpty()
