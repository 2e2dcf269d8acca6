/*
 * Looks up the account by the typed email, then offers the ways to reset it. Email edits are
 * validated by OtpResetPasswordViewModel, and its lookup result decides whether the SMS option is
 * shown. The SMS and email options go through OtpSmsCodeViewModel, and its success moves on to the
 * code screen or the check-email screen. Both view models come from factories of one
 * AccountViewModel. The phone number from the lookup is kept here until the SMS step needs it.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.di.ServiceLocator
import app.profile.viewmodel.AccountViewModel
import app.ui.BrandConfig
import com.google.android.material.textfield.TextInputLayout
import com.valvirex.velmedex.R
import com.valvirex.velmedex.presentation.session.profile.signin.password.otp.OtpResetPasswordViewModel.ResetPasswordState
import com.valvirex.velmedex.presentation.session.profile.signin.password.otp.OtpSmsCodeViewModel.EmailResetState
import com.valvirex.velmedex.presentation.session.profile.signin.password.otp.OtpSmsCodeViewModel.SmsResetState
import com.valvirex.wallet.barclays.app.presentation.common.forms.Field as FieldState
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType

/**
 * First step of the password reset: find the account by email, then reset by a code sent to its
 * phone (when it has one) or by an email link.
 */
class OtpResetOptionsFragment : Fragment(R.layout.fragment_otp_reset_options) {

    /**
     * Built lazily, on first use by a view model factory, after the app context is set for the
     * service locator. The email layout id is the one field it validates.
     */
    private val holder by lazy {
        ServiceLocator.setAppContext(requireContext().applicationContext)
        AccountViewModel(listOf(R.id.email_input))
    }
    private val viewModel: OtpResetPasswordViewModel by viewModels { holder.getOtpFactory() }
    private val resetViewModel: OtpSmsCodeViewModel by viewModels { holder.getOtpStateFactory() }
    /**
     * Set only by a lookup that found a phone number, and passed on to the code screen for its
     * message.
     */
    private var phone = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emailInput = view.requireViewById<TextInputLayout>(R.id.email_input)
        val findButton = view.requireViewById<View>(R.id.find_account_button)
        emailInput.editText?.doAfterTextChanged { viewModel.onFieldChanged(emailInput.id, FieldType.EMAIL, it) }
        findButton.setOnClickListener { viewModel.requestPasswordReset(email(), BrandConfig.getDefault().getBrand()) }
        view.requireViewById<View>(R.id.sms_option_button).setOnClickListener { resetViewModel.requestSmsReset(email()) }
        view.requireViewById<View>(R.id.email_option_button).setOnClickListener { resetViewModel.recoverPassword(email()) }

        // Setting the text fires the text watcher above, so an email supplied by the view model is
        // validated the same way as a typed one.
        viewModel.email.observe(viewLifecycleOwner) { emailInput.editText?.setText(it) }
        viewModel.isFormValid().observe(viewLifecycleOwner) { findButton.isEnabled = it }
        viewModel.fieldState().observe(viewLifecycleOwner, ::updateFieldState)
        viewModel.resultLiveData.observe(viewLifecycleOwner, ::handleResult)
        resetViewModel.isLoading.observe(viewLifecycleOwner) { view.requireViewById<View>(R.id.loader).isVisible = it }
        // The SMS step needs the phone number from the lookup, together with the device id and
        // customer id that the SMS request returned.
        resetViewModel.smsResetState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SmsResetState.SuccessSmsReset -> findNavController().navigate(
                    OtpResetOptionsFragmentDirections.actionOtpResetOptionsDestToOtpSmsCodeDest(
                        phone, state.deviceId, email(), state.externalCustomerId
                    )
                )
                SmsResetState.ErrorSmsReset -> showError()
            }
        }
        resetViewModel.emailResetState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is EmailResetState.Success -> findNavController().navigate(
                    OtpResetOptionsFragmentDirections.actionOtpResetOptionsDestToOtpCheckEmailDest(state.email)
                )
                EmailResetState.Error -> showError()
            }
        }
    }

    /**
     * Read from the field each time and trimmed, so the lookup and both reset requests use the
     * address as shown, without surrounding spaces.
     */
    private fun email(): String =
        requireView().requireViewById<TextInputLayout>(R.id.email_input).editText?.text.toString().trim()

    private fun updateFieldState(fieldState: FieldState) {
        requireView().requireViewById<TextInputLayout>(fieldState.viewId).error =
            fieldState.validationResult.errorMessageId()?.let(::getString)
    }

    /**
     * With a phone number, the SMS option is labelled with it and both options are shown; without
     * one, only the email option is offered. An unknown account shows its message on the email
     * field, and a failed lookup shows the generic toast.
     */
    private fun handleResult(state: ResetPasswordState) {
        val smsOption = requireView().requireViewById<Button>(R.id.sms_option_button)
        val emailOption = requireView().requireViewById<View>(R.id.email_option_button)
        when (state) {
            is ResetPasswordState.OnExistingAccountLocated -> {
                phone = state.phone
                smsOption.text = getString(R.string.session_reset_by_sms, state.phone)
                smsOption.isVisible = true
                emailOption.isVisible = true
            }
            is ResetPasswordState.OnExistingAccountLocatedWithoutPhoneNumber -> {
                smsOption.isVisible = false
                emailOption.isVisible = true
            }
            ResetPasswordState.OnAccountNotFoundError ->
                requireView().requireViewById<TextInputLayout>(R.id.email_input).error = getString(R.string.session_account_not_found)
            ResetPasswordState.OnExistingAccountLocationError -> showError()
        }
    }

    private fun showError() {
        Toast.makeText(requireContext(), R.string.text_generic_error, Toast.LENGTH_SHORT).show()
    }
}
