/*
 * Hands a loaded account to the fragment's prefillUserData so the form can be filled from it.
 */
package com.valvirex.velmedex.presentation.session.profile.register

import com.valvirex.velmedex.domain.home.profile.account.model.Account

internal class PrefillUserDataReference(private val fragment: RegisterFragment) :
	(Account) -> Unit {
	override fun invoke(account: Account) {
		this.fragment.prefillUserData(account)
	}
}
