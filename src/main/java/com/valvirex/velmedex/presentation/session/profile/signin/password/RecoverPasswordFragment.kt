/*
 * Lets the shopper ask for a password reset link for an email. The view model wraps a reset use
 * case over the password recovery API, together with the analytics tracker and a UI mapper. The
 * fragment reports each email change for validation, enables the button from isFormValid and shows
 * field errors from fieldState. updateModel picks the title and message from the navigation flag,
 * and the one-off events either go back up after a toast or show an error toast.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import app.recoverpassword.RecoverPasswordRepositoryImpl
import com.google.android.material.textfield.TextInputLayout
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.presentation.session.profile.SessionAnalyticsTracker
import com.valvirex.velmedex.presentation.session.profile.signin.password.Arrangement.RecoverPasswordEvent
import com.valvirex.wallet.barclays.app.presentation.common.forms.Field as FieldState
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType
import mappers.RecoverPasswordUiMapper
import passwordreset.PasswordRecoveryApi
import passwordreset.PasswordRecoveryRepository
import recoverpassword.RecoverPasswordUseCase

/**
 * Forgot password: sends a reset link to the email (POST ux/mobile/v1/user/password-reset) and goes
 * back once it is sent. "isMustResetPassword" shows the texts of a reset the sign-in asked for.
 */
class RecoverPasswordFragment : Fragment(R.layout.fragment_recover_password) {

    /**
     * Created once per retained view model; email_input is the only field this form validates.
     */
    private val viewModel: Arrangement by viewModels {
        viewModelFactory {
            initializer {
                val config = VelmedexConfig.getInstance(requireContext())
                Arrangement(
                    RecoverPasswordUseCase(
                        RecoverPasswordRepositoryImpl(PasswordRecoveryRepository(config.retrofit.create(PasswordRecoveryApi::class.java)))
                    ),
                    SessionAnalyticsTracker(config.eventBus),
                    RecoverPasswordUiMapper(),
                    listOf(R.id.email_input),
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getBoolean defaults to false, so a missing flag gives the ordinary forgot-password
        // texts.
        val arguments = FragmentArgumentsGetter(this).invoke()
        val emailInput = view.requireViewById<TextInputLayout>(R.id.email_input)
        val resetButton = view.requireViewById<View>(R.id.reset_password_button)
        emailInput.editText?.doAfterTextChanged { viewModel.onFieldChanged(R.id.email_input, FieldType.EMAIL, it) }
        // The email is trimmed before it is submitted, so spaces typed around it are not sent.
        resetButton.setOnClickListener { viewModel.submitEmail(emailInput.editText?.text.toString().trim()) }

        viewModel.model.observe(viewLifecycleOwner) {
            view.requireViewById<TextView>(R.id.recover_password_title).setText(it.titleRes)
            view.requireViewById<TextView>(R.id.recover_password_message).setText(it.messageRes)
        }
        viewModel.isFormValid().observe(viewLifecycleOwner) { resetButton.isEnabled = it }
        viewModel.fieldState().observe(viewLifecycleOwner, ::updateFieldState)
        viewModel.isLoading.observe(viewLifecycleOwner) { view.requireViewById<View>(R.id.loader).isVisible = it }
        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)
        // Called after the observers are attached, so the model it produces reaches the title and
        // message views.
        viewModel.updateModel(arguments.getBoolean("isMustResetPassword", false))
    }

    /**
     * A null message id clears the error, so a field that becomes valid loses its old text.
     */
    private fun updateFieldState(fieldState: FieldState) {
        requireView().requireViewById<TextInputLayout>(fieldState.viewId).error =
            fieldState.validationResult.errorMessageId()?.let(::getString)
    }

    /**
     * Only Navigate leaves the screen; after either error the shopper stays on it and can submit
     * again.
     */
    private fun handleEvent(event: RecoverPasswordEvent) {
        when (event) {
            RecoverPasswordEvent.Navigate -> {
                Toast.makeText(requireContext(), R.string.session_reset_link_sent, Toast.LENGTH_SHORT).show()
                findNavController().navigateUp()
            }
            RecoverPasswordEvent.AccessDeniedError ->
                Toast.makeText(requireContext(), R.string.session_access_denied, Toast.LENGTH_SHORT).show()
            RecoverPasswordEvent.Error ->
                Toast.makeText(requireContext(), R.string.text_generic_error, Toast.LENGTH_SHORT).show()
        }
    }
}
