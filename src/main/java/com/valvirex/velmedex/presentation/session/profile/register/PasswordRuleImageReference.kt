/*
 * Passes an image view and its rule's validity to the fragment's updatePasswordRuleImage as one
 * function value.
 */
package com.valvirex.velmedex.presentation.session.profile.register

import android.widget.ImageView

internal class PasswordRuleImageReference(private val fragment: RegisterFragment) :
	(ImageView, Boolean) -> Unit {
	override fun invoke(imageView: ImageView, isValid: Boolean) {
		this.fragment.updatePasswordRuleImage(imageView, isValid)
	}
}
