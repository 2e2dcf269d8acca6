/*
 * Gson type token for a nullable list of nullable CashRewardEntity values.
 */
package com.valvirex.velmedex.framework.room.profile.converters

import com.valvirex.velmedex.framework.profile.wallet.model.CashRewardEntity
import com.google.gson.reflect.TypeToken

internal class CashRewardListType : TypeToken<List<CashRewardEntity?>?>()
