/*
 * Shows the address the reset link was sent to and a tappable line with the current brand's phone
 * number. The email comes from the fragment arguments, and a missing one shows as an empty string
 * in the message. Tapping the number opens the dialer.
 */
package com.valvirex.velmedex.presentation.session.profile.signin.password.otp

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.support.PhoneNumberProvider
import app.ui.BrandConfig
import com.valvirex.velmedex.R

/**
 * Tells the shopper the reset link went to their email, with the brand's phone number to call.
 */
class OtpCheckEmailFragment : Fragment(R.layout.fragment_otp_check_email) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val email = requireArguments().getString("email").orEmpty()
        view.requireViewById<TextView>(R.id.check_email_message).text = getString(R.string.session_check_email, email)
        val phoneNumber = PhoneNumberProvider().getPhoneNumber(BrandConfig.getDefault().getBrand())
        view.requireViewById<TextView>(R.id.contact_phone).apply {
            text = getString(R.string.session_call_us, phoneNumber)
            setOnClickListener { openDialerWithPhoneNumber(phoneNumber) }
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and places no call, so no call
     * permission is needed.
     */
    fun openDialerWithPhoneNumber(phoneNumber: String) {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
    }
}
