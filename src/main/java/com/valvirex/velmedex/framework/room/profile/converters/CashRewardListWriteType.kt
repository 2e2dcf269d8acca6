/*
 * Gson type token with the same shape as the read token: a nullable list of nullable
 * CashRewardEntity values.
 */
package com.valvirex.velmedex.framework.room.profile.converters

import com.valvirex.velmedex.framework.profile.wallet.model.CashRewardEntity
import com.google.gson.reflect.TypeToken

internal class CashRewardListWriteType : TypeToken<List<CashRewardEntity?>?>()
