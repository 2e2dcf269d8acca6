/*
 * Starts account registration when the keyboard's done action fires on an enabled view.
 */
package com.valvirex.velmedex.presentation.session.profile.register

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EditorDoneActionListener(
	private val viewModelStoreProvider: View,
	private val creationExtrasProducer: RegisterFragment,
) : TextView.OnEditorActionListener {
	/**
	 * Returns true, consuming the action, only for IME_ACTION_DONE while the view is enabled;
	 * otherwise nothing is registered.
	 */
	override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean =
		(actionId == EditorInfo.IME_ACTION_DONE && this.viewModelStoreProvider.isEnabled).also {
			if (it) {
				RegisterFragment.getAccountStateOf(this.creationExtrasProducer).registerAccount(
					RegisterFragment.getLoadingStateOf(this.creationExtrasProducer),
				)
			}
		}
}
