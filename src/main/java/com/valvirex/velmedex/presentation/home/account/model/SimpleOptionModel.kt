/*
 * Immutable option entry pairing an integer id with a title and an icon id.
 */
package com.valvirex.velmedex.presentation.home.account.model

import kl.OptionModel

data class SimpleOptionModel(
    val id: Int,
    val title: String,
    val iconId: Int
): OptionModel
