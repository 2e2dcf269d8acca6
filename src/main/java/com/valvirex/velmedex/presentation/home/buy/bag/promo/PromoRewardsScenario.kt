/*
 * Lists the promo and rewards flows a screen can be opened for; parcels store each constant's name
 * and restore it through valueOf.
 */
package com.valvirex.velmedex.presentation.home.buy.bag.promo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
enum class PromoRewardsScenario : Parcelable {
    PROMO_CODES_MY_BAG,
    PROMO_AND_REWARDS_CHECKOUT,
    PROMO_ADD_EXPIRED_CASH_CODE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<PromoRewardsScenario> {
        override fun createFromParcel(parcel: Parcel): PromoRewardsScenario {
            // Throws if the string is null or matches no constant, so a renamed constant cannot be
            // read back from data written under its old name.
            return PromoRewardsScenario.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PromoRewardsScenario?> {
            return arrayOfNulls(size)
        }
    }
}
