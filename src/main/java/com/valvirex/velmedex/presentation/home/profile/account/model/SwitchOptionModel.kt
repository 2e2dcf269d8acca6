/*
 * A toggle account option. isChecked is a var, so it can change after creation, which changes
 * equals and hashCode.
 */
package com.valvirex.velmedex.presentation.home.profile.account.model

import account.options.AccountOption

data class SwitchOptionModel(
    val id: Int,
    val title: String,
    val iconId: Int = 0,
    var isChecked: Boolean,
) : AccountOption
