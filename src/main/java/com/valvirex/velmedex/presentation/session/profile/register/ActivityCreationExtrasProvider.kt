/*
 * Supplies view model creation extras, preferring the producer's result over the hosting
 * activity's defaults.
 */
package com.valvirex.velmedex.presentation.session.profile.register

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
	private val creationExtrasProducer: (() -> CreationExtras?)?,
	private val fragment: Fragment,
) : () -> CreationExtras {

	/**
	 * A null producer or a null result falls back; requireActivity throws if the fragment is
	 * detached.
	 */
	override fun invoke(): CreationExtras =
		this.creationExtrasProducer?.invoke() ?: this.fragment.requireActivity().defaultViewModelCreationExtras
}
