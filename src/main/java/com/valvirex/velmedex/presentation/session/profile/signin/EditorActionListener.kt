/*
 * Submits the email and password for sign-in when the keyboard's Done action fires and the submit
 * button is enabled.
 */
package com.valvirex.velmedex.presentation.session.profile.signin

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EditorActionListener(
    private val submitButton: View,
    private val fragment: SignInNativeFragment
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Checking isEnabled keeps the Done key from submitting while the button itself would not.
        val shouldHandle = actionId == EditorInfo.IME_ACTION_DONE && submitButton.isEnabled
        if (shouldHandle) {
            SignInNativeFragment.viewModelOf(fragment).signInWithCredentials(
                SignInNativeFragment.emailOf(fragment),
                SignInNativeFragment.passwordInputOf(fragment).currentText()
            )
        }
        // Returning false for other actions or a disabled button leaves the event to the default
        // handling.
        return shouldHandle
    }
}
