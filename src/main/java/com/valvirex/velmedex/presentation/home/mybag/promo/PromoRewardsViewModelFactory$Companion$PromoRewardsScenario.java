/*
 * Names three promo and rewards scenarios; @Keep stops code shrinking from removing or renaming
 * them.
 */
package com.valvirex.velmedex.presentation.home.mybag.promo;

import androidx.annotation.Keep;

@Keep
public enum PromoRewardsViewModelFactory$Companion$PromoRewardsScenario {
    PROMO_CODES_MY_BAG,
    PROMO_AND_REWARDS_CHECKOUT,
    PROMO_ADD_EXPIRED_CASH_CODE
}
