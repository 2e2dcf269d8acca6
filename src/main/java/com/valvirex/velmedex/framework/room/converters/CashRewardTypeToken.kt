/*
 * Gson type token for a nullable mutable list of nullable CashReward values.
 */
package com.valvirex.velmedex.framework.room.converters

import com.google.gson.reflect.TypeToken

internal class CashRewardTypeToken : TypeToken<MutableList<com.valvirex.velmedex.domain.home.shared.wallet.model.CashReward?>?>()
