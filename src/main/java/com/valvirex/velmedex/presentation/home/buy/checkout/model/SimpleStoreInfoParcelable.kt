package com.valvirex.velmedex.presentation.home.buy.checkout.model

import android.os.Parcelable
import com.valvirex.velmedex.domain.home.shared.account.store.model.PickupType
import kotlinx.parcelize.Parcelize

/**
 * The pickup stores of the bag's items, by store id.
 */
@Parcelize
data class SimpleStoreInfoParcelable(
    val storesInfo: Map<String, PickupType.SimpleStoreInfo>
) : Parcelable
