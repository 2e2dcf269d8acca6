/*
 * Shows the email triage screen and connects the email field and buttons to the view model. It
 * observes the view model's field errors, submit state and click outcomes, and sends errors
 * through a display controller. All setup happens in onViewCreated in a fixed order: first the nav
 * controller, which click outcomes need; then observers, input, buttons and the toolbar; and last
 * the error triggers, tied to the view lifecycle. A card application click opens a URL string
 * resource in the web view screen, while a continue click only shows a toast with the email.
 */
package com.valvirex.wallet.barclays.app.presentation.session.emailtriage

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.valvirex.wallet.barclays.R
import com.valvirex.wallet.barclays.app.presentation.common.forms.Field
import com.valvirex.wallet.barclays.app.presentation.common.forms.validations.FieldType
import com.valvirex.wallet.barclays.app.presentation.session.emailtriage.EmailTriageViewModel.TypeClickStatus
import com.newrelic.agent.android.instrumentation.Instrumented
import directions.WebViewDirections
import app.errorhandling.ErrorDisplayController
import app.errorhandling.ErrorHandlerHost
import app.errorhandling.ErrorMessageHandler
import app.errorhandling.ErrorTriggerSource
import app.ui.forms.bindFieldInput
import app.ui.forms.debounceClick
import app.ui.util.setupToolbar
import app.ui.forms.showFieldError
import viewbinding.viewBinding

@Instrumented
class EmailTriageFragment : Fragment(R.layout.fragment_email_triage), ErrorHandlerHost {
    internal val binding by viewBinding(EmailBindingFunction)

    /**
     * Created on first access. The factory reads binding.textFieldEmail.id, so the first access
     * must come after the view exists; here that is initObservers in onViewCreated. After that,
     * ViewModelProvider returns the same instance for this fragment.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this, EmailTriageViewModelFactory(this)).get(EmailTriageViewModel::class.java)
    }
    private val viewModel get() = viewModelLazy.value
    private lateinit var navController: NavController
    /**
     * Holds the error handling state; the ErrorHandlerHost methods below only delegate to it.
     */
    private val errorHandler = ErrorDisplayController()

    override fun setErrorHandler(barclaysNetworkExceptionHandler: ErrorMessageHandler) {
        errorHandler.setErrorHandler(barclaysNetworkExceptionHandler)
    }

    override fun clearHandler() {
        errorHandler.clearHandler()
    }

    fun observeErrorTriggers(errorTriggerViewModelList: List<ErrorTriggerSource>, lifecycleOwner: LifecycleOwner) {
        errorHandler.observeErrorTriggers(errorTriggerViewModelList, lifecycleOwner)
    }

    override fun retry() {
        errorHandler.retry()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // navController is lateinit and openUrl uses it, so it is assigned before any observer or
        // click can reach openUrl.
        navController = findNavController()
        initObservers()
        bindEmailField()
        bindButtons()
        setupToolbar(binding.toolbarLayout.toolbarBarclays, String(), true)
        // The view model is the only error source, and it is observed with the view's lifecycle
        // rather than the fragment's.
        observeErrorTriggers(listOf(viewModel), viewLifecycleOwner)
    }

    private fun bindEmailField() {
        // Text changes are passed to onTextChanged, with the field tagged as an EMAIL field.
        binding.textFieldEmail.bindFieldInput(FieldType.EMAIL, viewModel::onTextChanged)
        binding.emailEditText.setLifecycleOwner(viewLifecycleOwner)
    }

    /**
     * Binds the buttons to a specific action
     */
    private fun bindButtons() {
        binding.buttonStartCardApplication.debounceClick {
            viewModel.startCardApplication()
        }
        binding.buttonContinue.apply {
            debounceClick {
                // The email is read from the edit text when the click happens, not taken from view
                // model state.
                viewModel.continueEmailTriage(email = binding.emailEditText.text.toString())
            }
            // Returning true marks the long press as consumed, so no ordinary click is fired after
            // it.
            setOnLongClickListener {
                viewModel.onLongClick()
                return@setOnLongClickListener true
            }
        }
    }

    private fun initObservers() {
        viewModel.apply {
            // Registering with viewLifecycleOwner removes these observers when the view is
            // destroyed, so a recreated view does not stack duplicates. Each wrapper casts the
            // untyped value back to its expected type, so a value of another type throws
            // ClassCastException.
            fieldUpdates.observe(viewLifecycleOwner, EmailTriageObserverWrapper { updateField(it as Field?) })
            // The continue button is enabled only while the view model reports true; a null value
            // here fails the cast to Boolean.
            submitEnabled.observe(viewLifecycleOwner, EmailTriageObserverWrapper { binding.buttonContinue.isEnabled = it as Boolean })
            clickStatus.observe(viewLifecycleOwner, EmailTriageObserverWrapper { handleClickStatus(it as TypeClickStatus) })
        }
    }

    /**
     * Goes to the web view screen with the URL as its argument, using the action generated from
     * the credit card details screen.
     */
    private fun openUrl(url: String) {
        val action = WebViewDirections.actionCreditCardDetailsFragmentToWebView().setUrl(url)
        navController.navigate(action)
    }

    private fun handleClickStatus(clickStatus: TypeClickStatus) {
        when (clickStatus) {
            is TypeClickStatus.CardApplication -> {
                // The outcome carries a string resource id, which is resolved here into the URL
                // text before navigating.
                openUrl(getString(clickStatus.urlStringId))
            }
            is TypeClickStatus.ContinueEmailTriage -> {
                // Only shows a short toast with the submitted email and does not navigate.
                val message = "Click on Continue email -> ${clickStatus.email}"
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun updateField(field: Field?) {
        // A null field leaves the email field's current error display as it is.
        if (field != null) {
            binding.apply {
                textFieldEmail.apply {
                    showFieldError(field)
                }
            }
        }
    }
}
