package com.valvirex.velmedex.presentation.session.profile.register

import android.widget.ImageView

/**
 * Adapts updatePasswordRuleImage to an (ImageView, Boolean) callback, arguments passed unchanged.
 */
internal class PasswordRuleImageReference(private val fragment: RegisterFragment) :
	(ImageView, Boolean) -> Unit {
	override fun invoke(p1: ImageView, p2: Boolean) {
		this.fragment.updatePasswordRuleImage(p1, p2)
	}
}
