/*
 * Confirms the shopper's password in a bottom sheet before biometrics are enabled, and passes the
 * password back. On a fresh view the sheet loads the stored account. Each account emission starts
 * the sign-in flow for that account's email, and the continue button is enabled once
 * reauthCompleted is true and the field is not empty. Signing in with the typed password produces
 * an event that either puts an error on the field or closes the sheet with an outcome. All
 * outcomes leave through sendResult, which delivers at most one fragment result for each sheet
 * instance.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password.biometrics

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.presentation.session.profile.signin.SessionDependencies
import com.valvirex.velmedex.presentation.session.profile.signin.SignInViewModel
import com.valvirex.velmedex.presentation.session.profile.signin.SignInViewModel.SignInEvent

/**
 * The sheet that asks for the password before biometrics are turned on. The password is checked by signing the
 * stored shopper in again (the sign-in's SignInViewModel); the account screen gets the outcome as a fragment
 * result ([REQUEST_KEY], read with [resultFrom]).
 */
class PasswordForBiometricsBottomSheetFragment : BottomSheetDialogFragment() {

    /** How the sheet closed: the password entered, or why none was. */
    sealed class PasswordForBiometricsResult {
        data object CancelledByUser : PasswordForBiometricsResult()
        data object CancelledByError : PasswordForBiometricsResult()
        data object ResetPasswordNeeded : PasswordForBiometricsResult()
        data class Error(val message: String? = null) : PasswordForBiometricsResult()
        data class Success(val password: String) : PasswordForBiometricsResult()
    }

    /**
     * Only the password field is validated, because the email comes from the stored account.
     */
    private val viewModel: SignInViewModel by viewModels {
        viewModelFactory {
            initializer {
                SessionDependencies.signInViewModel(requireContext().applicationContext, listOf(R.id.password_sign_in_input))
            }
        }
    }

    /**
     * Set from the stored account; the continue button signs in with it.
     */
    private var email: String = ""
    /**
     * Lets sendResult deliver only the first outcome, whether it comes from finish or from
     * onCancel.
     */
    private var resultSent = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_password_for_biometrics, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val passwordInput = view.findViewById<TextInputLayout>(R.id.password_sign_in_input)
        val continueButton = view.findViewById<Button>(R.id.sign_in_button)
        // Holds the last reauthCompleted value. Each recompute of enable needs both this and a
        // non-empty password, and typing clears any earlier error before recomputing.
        var ready = false
        val enable = { continueButton.isEnabled = ready && !passwordInput.editText?.text.isNullOrEmpty() }
        passwordInput.editText?.doAfterTextChanged { passwordInput.error = null; enable() }
        // The stored shopper's email starts the identity flow that the password then completes.
        viewModel.accountState.observe(viewLifecycleOwner) { account ->
            email = account.userEmail.orEmpty()
            // Every account emission starts the sign-in for that account's email again.
            viewModel.startSignIn(emailEntered = email)
        }
        viewModel.reauthCompleted.observe(viewLifecycleOwner) { ready = it; enable() }
        viewModel.isLoading.observe(viewLifecycleOwner) { view.findViewById<View>(R.id.loader).isVisible = it }
        viewModel.events2.observe(viewLifecycleOwner) { event ->
            when (event) {
                is SignInEvent.SignInBiometricPromptNeeded -> finish(PasswordForBiometricsResult.Success(event.password))
                SignInEvent.SignInSuccess -> finish(PasswordForBiometricsResult.Success(passwordInput.editText?.text.toString()))
                // Credential and lock errors keep the sheet open with the message on the field, so
                // the shopper can try again.
                SignInEvent.WrongCredentials -> passwordInput.error = getString(R.string.session_sign_in_wrong_credentials)
                SignInEvent.AccountLocked -> passwordInput.error = getString(R.string.session_sign_in_account_locked)
                SignInEvent.TemporaryAccountLocked -> passwordInput.error = getString(R.string.session_sign_in_temporary_locked)
                SignInEvent.PasswordResetRequired -> finish(PasswordForBiometricsResult.ResetPasswordNeeded)
                // Access-denied and generic errors both close the sheet with an Error that carries
                // no message.
                SignInEvent.AccessDenied, SignInEvent.GenericError -> finish(PasswordForBiometricsResult.Error())
            }
        }
        continueButton.setOnClickListener {
            // False is the value the native sign-in passes when a biometric offer applies, so the
            // view model may answer with SignInBiometricPromptNeeded, which is handled above.
            viewModel.signInWithAccount(Account(userEmail = email, userPassword = passwordInput.editText?.text.toString()), false)
        }
        // Loads the account only on a first creation; after recreation the retained view model
        // already holds it.
        if (savedInstanceState == null) viewModel.loadAccount()
    }

    /**
     * A back press or a tap outside the sheet reports CancelledByUser, unless an outcome has
     * already been sent.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendResult(PasswordForBiometricsResult.CancelledByUser)
    }

    /**
     * The result is sent before the sheet is dismissed; dismissing then closes it without a second
     * result, because resultSent is already set.
     */
    private fun finish(result: PasswordForBiometricsResult) {
        sendResult(result)
        dismiss()
    }

    private fun sendResult(result: PasswordForBiometricsResult) {
        if (resultSent) return
        resultSent = true
        // Each outcome becomes a string under KEY_RESULT, with the password or the message under
        // KEY_VALUE where the outcome has one; resultFrom reads them back the same way.
        val bundle = when (result) {
            is PasswordForBiometricsResult.Success -> bundleOf(KEY_RESULT to RESULT_SUCCESS, KEY_VALUE to result.password)
            is PasswordForBiometricsResult.Error -> bundleOf(KEY_RESULT to RESULT_ERROR, KEY_VALUE to result.message)
            PasswordForBiometricsResult.ResetPasswordNeeded -> bundleOf(KEY_RESULT to RESULT_RESET)
            PasswordForBiometricsResult.CancelledByError -> bundleOf(KEY_RESULT to RESULT_CANCELLED_BY_ERROR)
            PasswordForBiometricsResult.CancelledByUser -> bundleOf(KEY_RESULT to RESULT_CANCELLED)
        }
        setFragmentResult(REQUEST_KEY, bundle)
    }

    companion object {
        const val TAG = "PasswordForBiometricsBottomSheetFragment"
        const val REQUEST_KEY = "password_for_biometrics"
        private const val KEY_RESULT = "result"
        private const val KEY_VALUE = "value"
        private const val RESULT_SUCCESS = "success"
        private const val RESULT_ERROR = "error"
        private const val RESULT_RESET = "reset"
        private const val RESULT_CANCELLED = "cancelled"
        private const val RESULT_CANCELLED_BY_ERROR = "cancelled_by_error"

        /** The sheet's outcome from its fragment result. */
        fun resultFrom(bundle: Bundle): PasswordForBiometricsResult = when (bundle.getString(KEY_RESULT)) {
            // A missing value gives an empty password. A missing or unknown result string falls
            // through to CancelledByUser.
            RESULT_SUCCESS -> PasswordForBiometricsResult.Success(bundle.getString(KEY_VALUE).orEmpty())
            RESULT_ERROR -> PasswordForBiometricsResult.Error(bundle.getString(KEY_VALUE))
            RESULT_RESET -> PasswordForBiometricsResult.ResetPasswordNeeded
            RESULT_CANCELLED_BY_ERROR -> PasswordForBiometricsResult.CancelledByError
            else -> PasswordForBiometricsResult.CancelledByUser
        }
    }
}
