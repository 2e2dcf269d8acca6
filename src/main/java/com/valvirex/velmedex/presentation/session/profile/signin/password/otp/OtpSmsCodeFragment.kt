/*
 * Checks the code the shopper received and, on success, moves to the new-password step with the
 * OTP session id. The email, device id, phone number and customer id come in as navigation
 * arguments. The device id is replaced whenever a new code is sent, so verification uses the id of
 * the latest request. Resending and switching to the email link go through OtpSmsCodeViewModel and
 * are handled by its LiveData.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.di.ServiceLocator
import app.di.UseCaseRegistry
import app.profile.viewmodel.AccountViewModel
import com.google.android.material.textfield.TextInputLayout
import com.valvirex.velmedex.R
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.velmedex.presentation.session.profile.signin.password.otp.OtpSmsCodeViewModel.EmailResetState
import com.valvirex.velmedex.presentation.session.profile.signin.password.otp.OtpSmsCodeViewModel.SmsResetState
import kotlinx.coroutines.launch

/**
 * Second step of the SMS reset: the code sent to the account's phone is checked, which opens the
 * OTP session the new password is set under. A new code or the email link can be asked for instead.
 */
class OtpSmsCodeFragment : Fragment(R.layout.fragment_otp_sms_code) {

    private val holder by lazy {
        ServiceLocator.setAppContext(requireContext().applicationContext)
        AccountViewModel(listOf(R.id.otp_code_input))
    }
    private val viewModel: OtpSmsCodeViewModel by viewModels { holder.getOtpStateFactory() }
    /**
     * The device id the code is checked against. It starts from the arguments and is overwritten
     * by each successful resend.
     */
    private var deviceId = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = NewPasswordArgumentsProvider(this).invoke()
        val email = args.getString("email").orEmpty()
        deviceId = args.getString("deviceId").orEmpty()
        val codeInput = view.requireViewById<TextInputLayout>(R.id.otp_code_input)
        view.requireViewById<TextView>(R.id.code_sent_message).text =
            getString(R.string.session_otp_code_sent, args.getString("phone").orEmpty())
        view.requireViewById<View>(R.id.verify_code_button).setOnClickListener {
            validateCode(codeInput, email, args.getString("externalCustomerId").orEmpty())
        }
        // The email from the arguments is reused for a resend, so the shopper does not type it
        // again here.
        view.requireViewById<View>(R.id.resend_code_button).setOnClickListener { viewModel.requestSmsReset(email) }
        view.requireViewById<View>(R.id.reset_by_email_button).setOnClickListener { viewModel.recoverPassword(email) }

        viewModel.isLoading.observe(viewLifecycleOwner) { view.requireViewById<View>(R.id.loader).isVisible = it }
        // A successful resend only swaps the device id and stays on this screen.
        viewModel.smsResetState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SmsResetState.SuccessSmsReset -> deviceId = state.deviceId
                SmsResetState.ErrorSmsReset -> showError()
            }
        }
        viewModel.emailResetState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is EmailResetState.Success ->
                    findNavController().navigate(OtpSmsCodeFragmentDirections.toOtpCheckEmailDest(state.email))
                EmailResetState.Error -> showError()
            }
        }
    }

    /**
     * The trimmed code is checked against the current device id in the view's lifecycle scope, so
     * collection stops if the view is destroyed. Success passes the OTP session id, the customer
     * id and the email to the new-password step. A Failure of any kind is shown as a wrong code on
     * the input.
     */
    private fun validateCode(codeInput: TextInputLayout, email: String, externalCustomerId: String) {
        val code = codeInput.editText?.text.toString().trim()
        viewLifecycleOwner.lifecycleScope.launch {
            UseCaseRegistry.otpResetPasswordUseCase.validateOtp(deviceId, code).collect { result ->
                when (result) {
                    is Success -> findNavController().navigate(
                        OtpSmsCodeFragmentDirections.toOtpResetNewPasswordDest(
                            result.value.otpSessionId, externalCustomerId, email
                        )
                    )
                    is Failure -> codeInput.error = getString(R.string.session_otp_wrong_code)
                }
            }
        }
    }

    /**
     * Used when a resend or the email-link request fails.
     */
    private fun showError() {
        Toast.makeText(requireContext(), R.string.text_generic_error, Toast.LENGTH_SHORT).show()
    }
}
