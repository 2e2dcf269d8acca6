/*
 * Collects the new password and its confirmation, then submits them with the OTP session id and
 * customer id passed on from the code step. Each edit of either field goes to
 * OtpResetNewPasswordViewModel, which validates it, updates the five rule icons and enables the
 * reset button. The fragment only renders the LiveData it gets back. On success, if biometric
 * sign-in is on and available, the new password is encrypted first and the screen closes once that
 * finishes; otherwise it closes at once.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import app.auth.BiometricPreferences
import biometric.BiometricCryptoController
import account.AccountTrackerImpl
import app.di.ServiceLocator
import app.di.UseCaseRegistry
import app.ui.BrandConfig
import com.google.android.material.textfield.TextInputLayout
import com.valvirex.velmedex.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.framework.preferences.impl.BiometricsPreferences
import com.valvirex.velmedex.framework.profile.account.ProfileFeatureFlagsHelperImpl
import com.valvirex.velmedex.presentation.session.profile.signin.password.otp.OtpResetNewPasswordViewModel.PasswordResetState
import com.valvirex.wallet.barclays.app.presentation.common.forms.Field as FieldState
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType

/**
 * Last step of the SMS reset: the new password (checked rule by rule) and its confirmation, sent
 * with the OTP session of the code step.
 */
class OtpResetNewPasswordFragment : Fragment(R.layout.fragment_otp_reset_new_password) {

    /**
     * The initializer runs only when the view model is first created for this fragment, so the app
     * context is set for the service locator before the use case is taken from the registry. Only
     * the new-password layout id is registered as a validated field.
     */
    private val viewModel: OtpResetNewPasswordViewModel by viewModels {
        viewModelFactory {
            initializer {
                val config = VelmedexConfig.getInstance(requireContext())
                ServiceLocator.setAppContext(requireContext().applicationContext)
                OtpResetNewPasswordViewModel(
                    listOf(R.id.new_password_input),
                    UseCaseRegistry.otpResetPasswordUseCase,
                    BrandConfig.getDefault().getBrand(),
                    AccountTrackerImpl(config.eventBus)
                )
            }
        }
    }

    /**
     * Bound to this fragment's observers in onViewCreated, which has to run before a successful
     * reset can start encryption.
     */
    private val biometrics = BiometricCryptoController()
    private lateinit var biometricPrefs: BiometricPreferences

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val config = VelmedexConfig.getInstance(requireContext())
        biometricPrefs = BiometricsPreferences(requireContext().applicationContext)
        biometrics.initBiometricPromptManager(
            requireContext(), requireActivity(), config.sessionTracker, ProfileFeatureFlagsHelperImpl(config.featureFlags),
            BiometricEncryptionObserver(this), BiometricDecryptionObserver(this)
        )
        val args = NewPasswordArgumentsProvider(this).invoke()
        val newPassword = view.requireViewById<TextInputLayout>(R.id.new_password_input)
        val confirmation = view.requireViewById<TextInputLayout>(R.id.confirm_password_input)
        // The icon order must match the rule order in the view model (length, digit, lowercase,
        // uppercase, special), because the two lists are paired by position.
        val ruleImages = listOf(
            R.id.rule_length_image, R.id.rule_number_image, R.id.rule_lowercase_image,
            R.id.rule_uppercase_image, R.id.rule_special_image
        ).map { view.requireViewById<ImageView>(it) }
        val resetButton = view.requireViewById<View>(R.id.reset_password_button)

        newPassword.editText?.doAfterTextChanged {
            // The layout's own id is passed as the view id. It is the id registered in the factory
            // above, and updateFieldState later uses it to find the field that shows the error.
            viewModel.onFieldChanged(it.toString(), confirmation.editText?.text.toString(), newPassword.id, FieldType.PASSWORD)
            viewModel.updateRuleIcons(ruleImages, it.toString())
        }
        confirmation.editText?.doAfterTextChanged {
            viewModel.onConfirmationChanged(newPassword.editText?.text.toString(), it.toString())
        }
        // The button is enabled only while the rules and the match both hold, because its state
        // follows requiredFieldsValid. Missing navigation arguments are sent as empty strings.
        resetButton.setOnClickListener {
            viewModel.requestPasswordReset(
                newPassword.editText?.text.toString(),
                args.getString("otpSessionId").orEmpty(),
                args.getString("externalCustomerId").orEmpty()
            )
        }

        val updateRuleImage = PasswordRuleImageUpdater(this)
        viewModel.ruleIconVisibility.observe(viewLifecycleOwner) { rules -> rules.forEach { (image, valid) -> updateRuleImage(image, valid) } }
        viewModel.fieldState.observe(viewLifecycleOwner, ::updateFieldState)
        viewModel.requiredFieldsValid.observe(viewLifecycleOwner) { resetButton.isEnabled = it }
        viewModel.resultState.observe(viewLifecycleOwner, ::handleResult)
    }

    /**
     * Valid rules show at full opacity, and failed ones are dimmed to 0.4.
     */
    internal fun updatePasswordRuleImage(imageView: ImageView, isValid: Boolean) {
        imageView.alpha = if (isValid) 1f else 0.4f
    }

    /**
     * A null message id clears the error, so fixing the field removes the text.
     */
    private fun updateFieldState(fieldState: FieldState) {
        requireView().requireViewById<TextInputLayout>(fieldState.viewId).error =
            fieldState.validationResult.errorMessageId()?.let(::getString)
    }

    private fun handleResult(state: PasswordResetState) {
        when (state) {
            PasswordResetState.PasswordResetSuccess -> {
                // The password kept for biometric sign-in is the old one: it is stored again.
                if (biometricPrefs.isBiometricEnabled() && biometrics.isBiometricAvailable()) {
                    biometrics.startEncryption(
                        requireView().requireViewById<TextInputLayout>(R.id.new_password_input).editText?.text.toString()
                    )
                } else {
                    finishReset()
                }
            }
            PasswordResetState.PreviouslyUsedPasswordError ->
                requireView().requireViewById<TextInputLayout>(R.id.new_password_input).error =
                    getString(R.string.session_password_previously_used)
            PasswordResetState.GeneralPasswordResetError ->
                Toast.makeText(requireContext(), R.string.session_password_reset_error, Toast.LENGTH_SHORT).show()
        }
    }

    fun onBiometricEncryption(status: BiometricCryptoController.EncryptionResult) {
        // Without the new password stored, biometric sign-in would send the old one: it goes off.
        if (status != BiometricCryptoController.EncryptionResult.Succeeded) biometricPrefs.setBiometricEnabled(false)
        finishReset()
    }

    /**
     * Only a changed biometric signature turns biometric sign-in off; any other decryption result
     * leaves the setting as it is.
     */
    fun onBiometricDecryption(status: BiometricCryptoController.DecryptionResult) {
        if (status == BiometricCryptoController.DecryptionResult.FailedBiometricSignatureChanged) {
            biometricPrefs.setBiometricEnabled(false)
        }
    }

    /**
     * Reached either directly after a successful reset or from the biometric encryption callback,
     * so the success toast and the step back happen on both paths.
     */
    private fun finishReset() {
        Toast.makeText(requireContext(), R.string.session_password_reset_success, Toast.LENGTH_SHORT).show()
        findNavController().navigateUp()
    }
}
