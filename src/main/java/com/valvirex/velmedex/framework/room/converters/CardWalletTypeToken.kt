/*
 * Gson type token for a nullable mutable list of CardWallet objects.
 */
package com.valvirex.velmedex.framework.room.converters

import com.google.gson.reflect.TypeToken

internal class CardWalletTypeToken : TypeToken<MutableList<com.valvirex.velmedex.domain.home.shared.wallet.model.CardWallet>?>()
