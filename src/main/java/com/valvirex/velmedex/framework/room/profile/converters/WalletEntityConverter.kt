/*
 * Room type converter that turns lists of card wallet, multi-tender reward and offers wallet
 * entities into JSON text columns and back. Every method shares one GsonConverter and passes a
 * private TypeToken, so Gson knows the element class of the list when parsing. Room picks a
 * converter by its parameter and return types, so each list type has one reader and one writer
 * here.
 */
package com.valvirex.velmedex.framework.room.profile.converters

import androidx.room.TypeConverter
import com.valvirex.velmedex.framework.profile.wallet.model.CardWalletEntity
import com.valvirex.velmedex.framework.profile.wallet.model.MultiTenderLoyaltyRewardEntity
import com.valvirex.velmedex.framework.profile.wallet.model.OffersWalletEntity
import com.valvirex.velmedex.framework.room.converters.GsonConverter
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class WalletEntityConverter {

    private val converter = GsonConverter()

    @TypeConverter
    fun parseCardWalletList(data : String) : List<CardWalletEntity> { // wallets list
        return fromJson(data, CardWalletListType().type)
    }

    @TypeConverter
    fun serializeCardWalletList(entity : List<CardWalletEntity>) : String {
        return toJson(entity, CardWalletListWriteType().type)
    }

    fun <T> toJson(entity: T, type: Type): String {
        return converter.toJson(entity, type)
    }

    fun <T> fromJson(data: String, type: Type): T {
        return converter.fromJson(data, type)
    }

    @TypeConverter
    fun parseMultiTenderRewardList(data : String) : List<MultiTenderLoyaltyRewardEntity> {
        return fromJson(data, MultiTenderRewardListType().type)
    }

    @TypeConverter
    fun serializeMultiTenderRewardList(entity : List<MultiTenderLoyaltyRewardEntity>) : String {
        return toJson(entity, MultiTenderRewardListWriteType().type)
    }

    @TypeConverter
    fun parseOffersWalletList(data: String) : List<OffersWalletEntity> {
        return fromJson(data, OffersWalletListType().type)
    }

    @TypeConverter
    fun serializeOffersWalletList(entity : List<OffersWalletEntity>) : String {
        return toJson(entity, OffersWalletListWriteType().type)
    }

    /**
     * The read and write token classes describe the same list type; each one gives Gson the
     * element class at runtime.
     */
    private class CardWalletListType: TypeToken<List<CardWalletEntity>>()
    private class CardWalletListWriteType: TypeToken<List<CardWalletEntity>>()
    private class MultiTenderRewardListType: TypeToken<List<MultiTenderLoyaltyRewardEntity>>()
    private class MultiTenderRewardListWriteType: TypeToken<List<MultiTenderLoyaltyRewardEntity>>()
    private class OffersWalletListType: TypeToken<List<OffersWalletEntity>>()
    private class OffersWalletListWriteType: TypeToken<List<OffersWalletEntity>>()

}
