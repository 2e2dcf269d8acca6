/*
 * An account option with an id, a title and an iconId. isActionRequired defaults to false and
 * description defaults to null.
 */
package com.valvirex.velmedex.presentation.home.profile.account.model

import account.options.AccountOption

data class SimpleOptionModel(
    val id: Int,
    val title: String,
    val iconId: Int,
    val isActionRequired: Boolean = false,
    val description: String? = null
) : AccountOption
