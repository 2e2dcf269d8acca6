package com.valvirex.velmedex.presentation.error

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.valvirex.mobile.gap.R
import resiliency.ResiliencyErrorType

/**
 * The full-screen error that ErrorFragmentPresenter lays over a screen whose request failed: what
 * went wrong (poor connection, server error, cancelled authorization), the error's code and message,
 * and a retry button that clears the error so the presenter removes this screen.
 */
class ErrorFragment : Fragment(R.layout.fragment_error) {

    /** Takes the retry: the activity hosting the error screen implements it. */
    interface Listener {
        fun clearErrorHandler()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type = ResiliencyErrorType.valueOf(requireArguments().getString(ARG_TYPE, ResiliencyErrorType.SERVER_ERROR.name))
        view.requireViewById<TextView>(R.id.error_title).setText(
            when (type) {
                ResiliencyErrorType.POOR_CONNECTION -> R.string.error_poor_connection
                ResiliencyErrorType.SERVER_ERROR -> R.string.error_server
                ResiliencyErrorType.AUTHORIZATION_CANCELLED -> R.string.error_authorization_cancelled
            }
        )
        view.requireViewById<TextView>(R.id.error_message).text = requireArguments().getString(ARG_MESSAGE)
        view.requireViewById<View>(R.id.error_retry_button).setOnClickListener {
            (activity as? Listener)?.clearErrorHandler()
        }
    }

    companion object {
        private const val ARG_TYPE = "errorType"
        private const val ARG_MESSAGE = "errorMessage"

        fun newInstance(errorType: ResiliencyErrorType, errorMessage: String): ErrorFragment =
            ErrorFragment().apply { arguments = bundleOf(ARG_TYPE to errorType.name, ARG_MESSAGE to errorMessage) }
    }
}
