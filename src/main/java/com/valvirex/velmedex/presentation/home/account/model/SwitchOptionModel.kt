/*
 * Option entry with a mutable isChecked flag and optional callbacks for state changes and mask
 * clicks, both null by default.
 */
package com.valvirex.velmedex.presentation.home.account.model

import kl.OptionModel

data class SwitchOptionModel(
    val id: Int,
    val title: String,
    val iconId: Int = 0,
    var isChecked: Boolean,
    val onStateChanged: ((Boolean) -> Unit)? = null,
    val onClickMask: (() -> Unit)? = null
): OptionModel
